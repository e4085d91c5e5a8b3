/*
 * Describes a container element whose child element templates are laid out in one direction,
 * horizontal unless set otherwise. Its width, height and minimum height default to -1, and it can
 * carry an optional hidden condition.
 */
package in.zenvitor.framework.report.model.template;

import in.zenvitor.framework.report.CompositeDirection;

import java.util.Vector;

public class CompositeElementTemplate implements IReportElementTemplate {
	public int width = -1;
	public int height = -1;
	public int minHeight = -1;
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;
	public final Vector<IReportElementTemplate> reportElements = new Vector<>();
	public CompositeDirection direction = CompositeDirection.HORIZONTAL;
	public CompositeElementTemplate() {
		
	}
	public CompositeElementTemplate(CompositeDirection direction) {
		this.direction = direction;
	}
}
