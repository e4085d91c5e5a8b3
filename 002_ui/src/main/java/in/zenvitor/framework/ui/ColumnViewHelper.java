/*
 * Saves and restores which columns a ColumnView shows, and in what order, as named configurations
 * in the company preference service. Three keys are used per class name.
 * COLUMN_VIEW_CONFIG__class__config holds the visible column names joined by "##", and
 * COLUMN_VIEW_CONFIG__class holds the "##"-joined list of config names.
 * DEFAULT_COLUMN_VIEW_CONFIG__class holds the name of the default config.
 */
package in.zenvitor.framework.ui;

import in.zenvitor.nucleus.base.iservice.ICompanyPreferenceService;
import in.zenvitor.nucleus.base.iservice.ServiceFactory;
import in.zenvitor.nucleus.base.model.util.ConverterUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ColumnViewHelper {
		
	public static void saveColumnViewState(ColumnView columnView, String className, String configName) {
		// Example: the visible columns Date then Amount produce "Date##Amount"; the separator goes
		// only between names.
		String columns = "";
		boolean first = true;
		for (Column column: columnView.getVisibleColumns()) {
			if (! first) columns += "##";
			columns += column.getName();
			first = false;
		}
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		cps.setCompanyPreference("COLUMN_VIEW_CONFIG__" + className + "__" + configName, columns);
		String configs = cps.getCompanyPreference("COLUMN_VIEW_CONFIG__" + className);
		String [] configArray = configs.split("##");
		List<String> configList = new Vector<String>();
		configList.addAll(Arrays.asList(configArray));
		// Adding the name only when it is absent keeps the config list free of duplicates when an
		// existing config is saved again.
		if (! configList.contains(configName)) configList.add(configName); 
		String configListVal = ConverterUtils.getSeparatorSeparatedValue(configList, "##");
		cps.setCompanyPreference("COLUMN_VIEW_CONFIG__" + className, configListVal);
	}
	
	public static List<String> getColumnConfigs(String className) {
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		String configs = cps.getCompanyPreference("COLUMN_VIEW_CONFIG__" + className);
		String [] configArray = configs.split("##");
		return Arrays.asList(configArray);
	}
	
	public static void clearColumnConfigs(String className)	{
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		// Only the list of config names is blanked; the column string stored under each config's
		// own key is left in place.
		cps.setCompanyPreference("COLUMN_VIEW_CONFIG__" + className, "");	
	}
	
	public static void  saveDefaultColumnConfigs(String className, String configName) {
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		cps.setCompanyPreference("DEFAULT_COLUMN_VIEW_CONFIG__" + className, configName);
	}
	
	public static void restoreDefaultColumnViewState(ColumnView columnView, String className) {
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		String defaultConfig = cps.getCompanyPreference("DEFAULT_COLUMN_VIEW_CONFIG__" + className);
		if(defaultConfig != null && !defaultConfig.isEmpty()){
			restoreColumnViewState(columnView, className, defaultConfig);
		}
		
	}
	
	public static void restoreColumnViewState(ColumnView columnView, String className, String configName) {
		ICompanyPreferenceService cps = (ICompanyPreferenceService) ServiceFactory.getService(ICompanyPreferenceService.class);
		String columns = cps.getCompanyPreference("COLUMN_VIEW_CONFIG__" + className + "__" + configName);
		// Returning before the clear leaves the current visible columns untouched when nothing was
		// saved under this config name.
		if (columns == null || columns.isEmpty()) return; 
		String [] tokens = columns.split("##");
		columnView.visibleColumns.removeAllElements();
		// The visible order follows the stored tokens. A stored name with no matching column is
		// skipped, and when several columns share a name the first one wins. The table reflects
		// the change only when createColumns is run again on this view.
		for (String col: tokens) {
			for (Column column: columnView.getAllColumns()) {
				if (column.getName().equals(col)) {
					columnView.visibleColumns.add(column);
					break;
				}
			}
		}
	}
}
