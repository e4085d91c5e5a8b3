/*
 * Lets a task report its current progress value and status text.
 */
package in.zenvitor.framework.ui;

public interface Monitorable {
	int getProgress();
	String getStatus();
}
