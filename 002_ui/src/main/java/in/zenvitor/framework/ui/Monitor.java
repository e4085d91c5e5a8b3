/*
 * Base class that receives status text and progress values through two abstract callbacks.
 */
package in.zenvitor.framework.ui;

public abstract class Monitor {
	
	public abstract void statusUpdated(String msg);
	public abstract void progressUpdated(int progress);
	
}
