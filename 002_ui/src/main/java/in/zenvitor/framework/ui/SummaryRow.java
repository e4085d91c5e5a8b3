/*
 * Marker with no state; AbstractContentProvider appends a new instance after the real rows when
 * its summary flag is set.
 */
package in.zenvitor.framework.ui;

public class SummaryRow {

}
