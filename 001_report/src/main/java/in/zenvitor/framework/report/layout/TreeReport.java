package in.zenvitor.framework.report.layout;

import in.zenvitor.framework.report.IReportLabelProvider;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * <code>TreeReport</code> is the Report class to represent the tree hierarchy 
 * 
 * 
 */
public class TreeReport extends TableReport {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Creates new <code>TreeReport</code>
	 * 
	 * @param labelProvider IReportLabelProvider
	 * @param contentProvider ITreeContentProvider
	 */
	public TreeReport(IReportLabelProvider labelProvider, ITreeContentProvider contentProvider) {
		// Wraps the tree provider so the table layout gets flat rows, each parent followed by its
		// direct children.
		super(labelProvider, new TreeContentProvider2TableContentProviderWrapper(contentProvider));
	}
	
}
