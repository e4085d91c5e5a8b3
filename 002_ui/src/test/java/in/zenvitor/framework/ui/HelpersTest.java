/*
 * Exercises small UI helpers, one test each: the palette colour cache and per-display colour
 * registry, a selection provider that relays to a swappable delegate, the check for typed text
 * inside nested composites, and a list view backed by an object list. The nested Provider is a
 * one-listener ISelectionProvider that fires its listener on each setSelection, so it can drive
 * DelegatingSelectionProvider from both sides. Only the composite test builds widgets; it opens a
 * Shell on the default Display and disposes it in finally.
 */
package in.zenvitor.framework.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.ui.util.ColorUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

public class HelpersTest {

	@Test
	public void colorsComeFromThePaletteAndAreReused() {
		assertEquals(new RGB(128, 0, 0), ColorUtil.getRGBColor(0).getRGB());
		assertEquals(new RGB(210, 245, 60), ColorUtil.getRGBColor(24).getRGB());
		assertSame(ColorUtil.getRGBColor(3), ColorUtil.getRGBColor(3));
		// Indexes 14 and 20 must give the very same Color object, so separate indexes can share
		// one cached instance.
		assertSame(ColorUtil.getRGBColor(14), ColorUtil.getRGBColor(20));
		// Indexes past the entries checked above and negative indexes must still give a colour
		// rather than null.
		assertTrue(ColorUtil.getRGBColor(25) != null && ColorUtil.getRGBColor(-1) != null);

		Display display = Display.getDefault();
		assertSame(ColorRegistryUtil.get(display, 1, 2, 3), ColorRegistryUtil.get(display, 1, 2, 3));
		// The same display and RGB give one cached colour, while a null display gives a different
		// object, so the display is part of the cache key.
		assertNotSame(ColorRegistryUtil.get(display, 1, 2, 3), ColorRegistryUtil.get(null, 1, 2, 3));
	}

	static class Provider implements ISelectionProvider {
		/**
		 * Holds a single listener: a second add replaces the first, and remove clears it only when
		 * the same listener is passed.
		 */
		ISelectionChangedListener listener;
		ISelection selection = StructuredSelection.EMPTY;

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			this.listener = listener;
		}

		public ISelection getSelection() {
			return selection;
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			if (this.listener == listener) {
				this.listener = null;
			}
		}

		public void setSelection(ISelection selection) {
			this.selection = selection;
			if (listener != null) {
				listener.selectionChanged(new SelectionChangedEvent(this, selection));
			}
		}
	}

	@Test
	public void delegatingSelectionProviderForwardsToTheCurrentDelegate() {
		Provider first = new Provider(), second = new Provider();
		DelegatingSelectionProvider delegating = new DelegatingSelectionProvider(first);
		List<Object> seen = new Vector<Object>();
		// This listener throws on every event; the later check that the second listener saw both
		// selections requires the delegating provider to keep notifying past a failure and not let
		// the exception escape setSelection.
		delegating.addSelectionChangedListener(event -> {
			throw new IllegalStateException("listener fails");
		});
		delegating.addSelectionChangedListener(event -> seen.add(event.getStructuredSelection().getFirstElement()));

		delegating.setSelection(new StructuredSelection("a"));
		assertEquals("a", ((StructuredSelection) first.getSelection()).getFirstElement());
		// After the swap, events from second reach the listeners and events from first must not,
		// as the missing "c" below shows.
		delegating.setSelectionDelegate(second);
		second.setSelection(new StructuredSelection("b"));
		assertEquals("b", ((StructuredSelection) delegating.getSelection()).getFirstElement());
		// the old delegate is no longer heard
		first.setSelection(new StructuredSelection("c"));
		assertEquals(List.of("a", "b"), seen);
	}

	@Test
	public void frameContentHelperLooksIntoNestedComposites() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Composite outer = new Composite(shell, SWT.NONE);
			Composite inner = new Composite(outer, SWT.NONE);
			new Label(outer, SWT.NONE).setText("label text does not count");
			Text text = new Text(inner, SWT.BORDER);
			// Label text is ignored and the inner Text is still empty, so there is no content yet;
			// a single space then counts, so whitespace is not trimmed away.
			assertFalse(FrameContentHelper.hasContents(shell));
			text.setText(" ");
			assertTrue(FrameContentHelper.hasContents(shell));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void listViewRowsAreTheObjectList() {
		ListView view = new ListView() {
			@Override
			protected String getRowValue(int row) {
				return getRowObject(row).toString();
			}
		};
		view.setObjectList(new Vector<String>(List.of("x", "y")));
		assertEquals(2, view.getRowCount());
		assertEquals("y", view.getRowObject(1));
		// An index one past the end throws ArrayIndexOutOfBoundsException rather than giving null.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> view.getRowObject(2));
	}
}
