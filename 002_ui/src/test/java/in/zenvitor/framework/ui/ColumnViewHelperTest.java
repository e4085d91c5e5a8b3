/*
 * Checks ColumnViewHelper, which stores named column configurations for a view key in the company
 * preferences and restores them into a ColumnView. Each test points the store at a file in its own
 * temporary directory and clears the property afterwards. The first test runs save, list, restore,
 * default and clear in one sequence. The second writes a stored value directly through the
 * preference service and checks that names with no matching column are dropped.
 */
package in.zenvitor.framework.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import in.zenvitor.nucleus.base.iservice.ICompanyPreferenceService;
import in.zenvitor.nucleus.base.iservice.ServiceFactory;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ColumnViewHelperTest {

	@TempDir
	Path dir;

	@BeforeEach
	public void pointTheStoreAtATemporaryFile() {
		// Set before each test, so the preferences go to this test's own file.
		System.setProperty("company.preferences.file", dir.resolve("prefs.properties").toString());
	}

	@AfterEach
	public void clear() {
		System.clearProperty("company.preferences.file");
	}

	static ColumnView view() {
		ColumnView view = new ColumnView();
		view.addColumn(new Column("Name", 0));
		view.addColumn(new Column("Code", 1));
		view.addColumn(new DateColumn("Date", 2));
		return view;
	}

	static List<String> names(ColumnView view) {
		List<String> names = new Vector<String>();
		for (Column column : view.getVisibleColumns()) {
			names.add(column.getName());
		}
		return names;
	}

	@Test
	public void savesListsRestoresAndClearsConfigurations() {
		ColumnView view = view();
		// The visible list is edited directly to make a view that shows Date, then Name.
		view.visibleColumns.clear();
		view.visibleColumns.add(view.getAllColumns().get(2));
		view.visibleColumns.add(view.getAllColumns().get(0));
		ColumnViewHelper.saveColumnViewState(view, "Orders", "short");
		ColumnViewHelper.saveColumnViewState(view(), "Orders", "full");
		// Saving "short" again keeps a single entry, listed where it was first saved.
		ColumnViewHelper.saveColumnViewState(view, "Orders", "short");
		assertEquals(List.of("short", "full"), ColumnViewHelper.getColumnConfigs("Orders"));

		ColumnView restored = view();
		ColumnViewHelper.restoreColumnViewState(restored, "Orders", "short");
		assertEquals(List.of("Date", "Name"), names(restored));
		// an unknown configuration leaves the view as it is
		ColumnViewHelper.restoreColumnViewState(restored, "Orders", "missing");
		assertEquals(List.of("Date", "Name"), names(restored));

		ColumnView byDefault = view();
		ColumnViewHelper.restoreDefaultColumnViewState(byDefault, "Orders");
		// With no default configuration saved, restoring the default leaves all three columns
		// visible.
		assertEquals(3, byDefault.getVisibleColumns().size());
		ColumnViewHelper.saveDefaultColumnConfigs("Orders", "short");
		ColumnViewHelper.restoreDefaultColumnViewState(byDefault, "Orders");
		assertEquals(List.of("Date", "Name"), names(byDefault));

		ColumnViewHelper.clearColumnConfigs("Orders");
		assertFalse(ColumnViewHelper.getColumnConfigs("Orders").contains("short"));
		// the columns of a cleared configuration stay stored
		ColumnView again = view();
		ColumnViewHelper.restoreColumnViewState(again, "Orders", "short");
		assertEquals(List.of("Date", "Name"), names(again));
	}

	@Test
	public void savedNamesWithoutAColumnAreDroppedOnRestore() {
		ICompanyPreferenceService service = (ICompanyPreferenceService) ServiceFactory
				.getService(ICompanyPreferenceService.class);
		// Stored as column names joined by ##, under a key made from the view key and the
		// configuration name.
		service.setCompanyPreference("COLUMN_VIEW_CONFIG__Orders__old", "Code##Gone##Name");
		// A second service instance reads the same file, which shows that the value was written
		// out.
		ICompanyPreferenceService reread = (ICompanyPreferenceService) ServiceFactory
				.getService(ICompanyPreferenceService.class);
		assertEquals("Code##Gone##Name", reread.getCompanyPreference("COLUMN_VIEW_CONFIG__Orders__old"));
		// A key that was never set reads as an empty string.
		assertEquals("", reread.getCompanyPreference("never set"));
		ColumnView view = view();
		ColumnViewHelper.restoreColumnViewState(view, "Orders", "old");
		// Gone matches no column and is dropped; the rest keep their saved order, Code before
		// Name.
		assertEquals(List.of("Code", "Name"), names(view));
	}
}
