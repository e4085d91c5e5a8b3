/*
 * Marker type for all element templates; Jackson writes and reads a jacksontype property naming
 * each concrete type, and skips unknown properties.
 */
package in.zenvitor.framework.report.model.template;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "jacksontype")
@JsonIgnoreProperties(ignoreUnknown = true)
public interface IReportElementTemplate {

}
