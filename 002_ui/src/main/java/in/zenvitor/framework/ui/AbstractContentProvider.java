/*
 * Supplies a structured viewer's rows by asking the subclass for its element list through
 * getElementList and, when the summary flag is on, appending one SummaryRow marker after them.
 * dispose and inputChanged do nothing.
 */
package in.zenvitor.framework.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 *
 * The abstract implementation of the content provider class.
 */
public abstract class AbstractContentProvider implements IStructuredContentProvider {
	
	private boolean hasSummaryRow;
	
	public AbstractContentProvider() {
		hasSummaryRow = false;
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer inputViewer, Object oldObject, Object newObject) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// A fresh list is built on every call, so the subclass's list is never modified. With
		// three elements and the flag on, the viewer receives four, and the fourth is a
		// SummaryRow.
		List<Object> list = new ArrayList<Object>();
		list.addAll(getElementList(inputElement));
		if(hasSummaryRow()) {
			list.add(new SummaryRow());
		} 
		return list.toArray();
	}

	public abstract List<? extends Object> getElementList(Object inputElement);

	public boolean hasSummaryRow() {
		return hasSummaryRow;
	}

	public void setHasSummaryRow(boolean hasSummaryRow) {
		this.hasSummaryRow = hasSummaryRow;
	}	

}
