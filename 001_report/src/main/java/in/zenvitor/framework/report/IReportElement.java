/*
 * Marker for elements placed in sections; Jackson resolves the names LineElement,
 * CompositeElement, ImageElement and TextElement to the same-named classes.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

@JsonSubTypes({@JsonSubTypes.Type(value = LineElement.class, name = "LineElement"), @JsonSubTypes.Type(value = CompositeElement.class, name = "CompositeElement"), @JsonSubTypes.Type(value = ImageElement.class, name = "ImageElement"),@JsonSubTypes.Type(value = TextElement.class, name = "TextElement")})
public interface IReportElement extends IElement{

}
