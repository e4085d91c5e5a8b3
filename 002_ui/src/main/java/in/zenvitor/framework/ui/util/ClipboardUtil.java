/*
 * Places text on the system clipboard through AWT as a plain string selection.
 */
package in.zenvitor.framework.ui.util;

import in.zenvitor.nucleus.base.model.util.ConverterUtils;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class ClipboardUtil {

	public static void copyToClipboard(String text) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection stringSelection = new StringSelection(ConverterUtils.getNonNullString(text));
		// A null owner means no object is told when another program later replaces these contents.
		clipboard.setContents(stringSelection, null);
	}

}
