/*
 * Checks that ClipboardUtil puts a string on the AWT system clipboard and stores null as an empty
 * string, reading stringFlavor back after each copy.
 */
package in.zenvitor.framework.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.jupiter.api.Test;

public class ClipboardUtilTest {

	@Test
	public void copiesTextAndNullAsEmpty() throws Exception {
		ClipboardUtil.copyToClipboard("Invoice 42");
		assertEquals("Invoice 42", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		ClipboardUtil.copyToClipboard(null);
		assertEquals("", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
