/*
 * Supplies the cell editors for a parent composite, together with the modifier that reads and
 * writes the edited values.
 */
package in.zenvitor.framework.ui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public interface ICellEditorProvider {

	public ICellDataModifier getCellModifier();
	
	public CellEditor[] getCellEditors(Composite parent);
	
}
