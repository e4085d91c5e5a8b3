/*
 * Callback base class with one abstract method that receives an STArgument.
 */
package in.zenvitor.framework.ui;

public abstract class EventListener {
	public abstract void event(STArgument arg);
}
