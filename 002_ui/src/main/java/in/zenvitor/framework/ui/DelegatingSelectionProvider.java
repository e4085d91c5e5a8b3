/*
 * Presents a stable selection provider whose target can be swapped. Getting and setting the
 * selection go to the current delegate, and selection events from the delegate are forwarded to
 * the listeners registered here. Those listeners stay registered across setSelectionDelegate,
 * which detaches from the old delegate before attaching to the new one.
 */
package in.zenvitor.framework.ui;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class DelegatingSelectionProvider implements ISelectionProvider, ISelectionChangedListener {

	private ISelectionProvider delegate;
	/**
	 * Listeners are notified in the order they were added, and duplicates are not filtered, so a
	 * listener added twice is called twice.
	 */
	private ArrayList<ISelectionChangedListener> listeners = new ArrayList<ISelectionChangedListener>();
	
	public DelegatingSelectionProvider (ISelectionProvider delegate) {
		this.delegate = delegate;
		delegate.addSelectionChangedListener(this);
	}
	
	/**
	 * Method that sets the selection delegate.
	 * It also moves this selection change listener from the old delegate to the new one
	 *
	 *
	 * @param provider
	 */
	public void setSelectionDelegate(ISelectionProvider provider) {
		delegate.removeSelectionChangedListener(this);
		delegate = provider;
		delegate.addSelectionChangedListener(this);
	}
		
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	public ISelection getSelection() {
		return delegate.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		delegate.setSelection(selection);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		for (ISelectionChangedListener l: listeners) {
			try {
				l.selectionChanged(event);
			} catch(Throwable t) {
				t.printStackTrace();
			}
		}
	}

}
