/*
 * Gives row access over a vector set through setObjectList. The vector is stored, not copied, so
 * later changes to it show here, and getRowCount throws a NullPointerException until a list is
 * set.
 */
package in.zenvitor.framework.ui;

import java.util.Vector;

public abstract class ListView {
	protected Vector <?> objectList;
	public final int getRowCount() {
		return objectList.size();
	}
	protected abstract String getRowValue(int row);
	public final Object getRowObject(int row) {
		return objectList.elementAt(row);
	}
	public final void setObjectList(Vector<?> objectList) {
		this.objectList = objectList;
	}
	public final Vector<?> getObjectList() {
		return objectList;
	}
}
