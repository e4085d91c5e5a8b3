/*
 * Pairs a datasource string with untyped props; Jackson skips unknown JSON properties.
 */
package in.zenvitor.framework.report.model.template;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSourceWithProps {
    public String datasource;
    public Object props;
}
