/*
 * Line spanning sections: start and end sections given as strings, start and end positions, and a
 * position that can be changed.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

@JsonSubTypes({@JsonSubTypes.Type(value = SectionLineElement.class, name = "SectionLineElement") })
public interface ISectionLine extends IElement {

    public String getStartSection();

    public String getEndSection();

    public float getStartPosition();

    public float getEndPosition();
    
    public float getPosition();

    public void setPosition(float position);

}
