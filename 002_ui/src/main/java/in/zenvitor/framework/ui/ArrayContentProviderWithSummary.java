/*
 * Content provider that takes a List as its input, returns that same list as the rows, and has the
 * summary row switched on from construction.
 */
package in.zenvitor.framework.ui;

import java.util.List;

public class ArrayContentProviderWithSummary extends AbstractContentProvider {
	
	public ArrayContentProviderWithSummary() {
		setHasSummaryRow(true);
	}

	@Override
	public List<? extends Object> getElementList(Object inputElement) {
		if (inputElement instanceof List) return (List<?>)inputElement;
		return null;
	}
	
}
