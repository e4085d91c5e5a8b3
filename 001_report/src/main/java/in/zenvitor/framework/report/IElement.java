/*
 * Root of the element types; makes Jackson carry a "jacksontype" name property and skip unknown
 * properties for every subtype.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
		  use = JsonTypeInfo.Id.NAME, 
		  include = JsonTypeInfo.As.PROPERTY, 
		  property = "jacksontype")
@JsonIgnoreProperties(ignoreUnknown = true)
public interface IElement {

}
