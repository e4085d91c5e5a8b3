/*
 * Callback interface whose single no-argument method, done, carries a completion notice.
 */
package in.zenvitor.framework.report.renderer;

public interface IRenderingCompleteListener {

	void done();
}
