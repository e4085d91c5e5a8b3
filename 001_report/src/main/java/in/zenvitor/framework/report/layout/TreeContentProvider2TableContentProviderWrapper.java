package in.zenvitor.framework.report.layout;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * <code>TreeContentProvider2TableContentProviderWrapper</code> is the wrapper for Tree Content Provider to Table Content Provider
 * 
 * 
 */
public class TreeContentProvider2TableContentProviderWrapper implements IStructuredContentProvider {
	
	public ITreeContentProvider provider;

	/**
	 * Creates new <code>TreeContentProvider2TableContentProviderWrapper</code>
	 * @param contentProvider ITreeContentProvider
	 */
	public TreeContentProvider2TableContentProviderWrapper(ITreeContentProvider contentProvider) {
		this.provider = contentProvider;
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Forwards the change so the wrapped provider sees the new input before getElements runs.
		provider.inputChanged(viewer, oldInput, newInput);
	}

	/**
	 * Flattens each top-level element followed by its direct children.
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// Goes only one level deep, so grandchildren are never listed. Roots A and B, where A has
		// children a1 and a2, give A, a1, a2, B.
		List<Object> list = new Vector<Object>();
		for(Object obj:provider.getElements(inputElement)){
			list.add(obj);
			for(Object child:provider.getChildren(obj)){
				list.add(child);
			}
		}
		return list.toArray();
	}
}
