/*
 * Turns a ReportTemplate plus an input object into a concrete Report by asking an
 * IReportDataProvider for every value. generateReport copies page settings and border lines, then
 * builds each section group in a fixed order; each section's element templates go through
 * buildReportElement, which recurses into composites, while table templates expand into one
 * composite per data row (and per nested row). Hidden conditions are checked against the provider
 * while building, so hidden labels, composites and some text elements are left out of the report.
 * A provider that also implements IReportDataProvider2 unlocks row visibility checks, table image
 * data and nested row tables.
 */
package in.zenvitor.framework.report.model;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.ImageElement;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.template.CompositeElementTemplate;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.model.template.IReportElementTemplate;
import in.zenvitor.framework.report.model.template.IReportSectionTemplate;
import in.zenvitor.framework.report.model.template.LineElementTemplate;
import in.zenvitor.framework.report.model.template.ReportImageElementTemplate;
import in.zenvitor.framework.report.model.template.ReportLabelElementTemplate;
import in.zenvitor.framework.report.model.template.ReportPrintFunctionElementTemplate;
import in.zenvitor.framework.report.model.template.ReportTableColumnTemplate;
import in.zenvitor.framework.report.model.template.ReportTableElementTemplate;
import in.zenvitor.framework.report.model.template.ReportTableRowTemplate;
import in.zenvitor.framework.report.model.template.ReportTemplate;
import in.zenvitor.framework.report.model.template.ReportTextElementTemplate;
import in.zenvitor.framework.report.model.template.SectionLineTemplate;

import java.util.HashMap;
import java.util.Map;

public class ReportBuilder {
	
	/**
	 * Read-only layout description; every build step reads its public fields.
	 */
	private final ReportTemplate template;
	/**
	 * Shared by all build methods; its runtime type decides whether the IReportDataProvider2
	 * features are used.
	 */
	private final IReportDataProvider provider;
	
	public ReportBuilder(ReportTemplate template,IReportDataProvider provider) {
		this.template = template; 
		this.provider = provider;
	}
	
	/**
	 * Builds a fresh Report on each call, so the same builder can serve several inputs; the input
	 * is passed unchanged to every provider lookup.
	 */
	public Report generateReport(Object input){
		Report report = new Report();	
		report.setSizeInMillimeter(true);
		report.setUsePrinterOrientation(template.usePrinterOrientation);
		
		// A null or empty paper size falls back to A4.
		if(template.paperSize != null && !template.paperSize.isEmpty()){
			report.setPaperSize(template.paperSize);
		}else{
			report.setPaperSize("A4");
		}
		
		report.setLeftMargin(template.leftMargin);
		report.setRightMargin(template.rightMargin);		
		report.setTopMargin(template.topMargin);
		report.setBottomMargin(template.bottomMargin);
		
		report.setWaterMark(template.waterMark);
		
		// Each of the four border lines is created only when the template defines it, and copies
		// style, length, tag, color and direction through updateLineElement.
		if(template.topLine != null){
			LineElement le = new LineElement();
			updateLineElement(le,template.topLine);
			report.setTopLine(le);
		}
		if(template.bottomLine != null){
			LineElement le = new LineElement();
			updateLineElement(le,template.bottomLine);
			report.setBottomLine(le);			
		}
		if(template.leftLine != null){
			LineElement le = new LineElement();
			updateLineElement(le,template.leftLine);
			report.setLeftLine(le);			
		}
		
		if(template.rightLine != null){
			LineElement le = new LineElement();
			updateLineElement(le,template.rightLine);
			report.setRightLine(le);			
		}
		 
		// Maps each template section id to the id held by the built section, so section lines can
		// name sections by template id; a repeated id keeps the entry of the last section built.
		Map<String,String> sectionMap = new HashMap<String, String>();
		
		for(IReportSectionTemplate headerSectionTemplate:template.reportHeaderSections){
			ReportSection hs = new ReportSection();
			report.getReportHeaderSections().add(hs);
			hs.setSectionId(headerSectionTemplate.getSectionId());
			sectionMap.put(headerSectionTemplate.getSectionId(), hs.getSectionId());
			
			updateReportSection(headerSectionTemplate,hs,input);
		}
		
		// Page header sections also carry their template's hidden condition type and argument into
		// the report; report header, detail and report footer sections do not.
		for(IReportSectionTemplate headerSectionTemplate:template.pageHeaderSections){
			ReportSection hs = new ReportSection();
			report.getPageHeaderSections().add(hs);
			hs.setSectionId(headerSectionTemplate.getSectionId());
			hs.hiddenConditionArgument = headerSectionTemplate.getHiddenConditionArgument();
			hs.hiddenConditionType = headerSectionTemplate.getHiddenConditionType();
			sectionMap.put(headerSectionTemplate.getSectionId(), hs.getSectionId());
			updateReportSection(headerSectionTemplate,hs,input);
		}
		
		for(IReportSectionTemplate detailSection:template.reportDetailSections){
			ReportSection ds = new ReportSection();
			report.getReportDetailSections().add(ds);
			ds.setSectionId(detailSection.getSectionId());
			sectionMap.put(detailSection.getSectionId(), ds.getSectionId());
			updateReportSection(detailSection,ds,input);
		}
		
		for(IReportSectionTemplate footer:template.reportFooterSections){
			ReportSection hs = new ReportSection();
			report.getReportFooterSections().add(hs);
			hs.setSectionId(footer.getSectionId());
			sectionMap.put(footer.getSectionId(), hs.getSectionId());
			updateReportSection(footer,hs,input);
		}
		
		// Page footer sections copy the hidden condition like page headers do.
		for(IReportSectionTemplate footer:template.pageFooterSections){
			ReportSection hs = new ReportSection();
			hs.hiddenConditionArgument = footer.getHiddenConditionArgument();
			hs.hiddenConditionType = footer.getHiddenConditionType();
			report.getPageFooterSections().add(hs);
			hs.setSectionId(footer.getSectionId());			
			sectionMap.put(footer.getSectionId(), hs.getSectionId());
			updateReportSection(footer,hs,input);
		}
		
		// Section lines run after every section group is built, so all ids are already in the map.
		for(SectionLineTemplate sct:template.sectionLines){
			SectionLineElement sle = new SectionLineElement();
			sle.setStartPosition(sct.startPosition);//left #
			sle.setEndPosition(sct.endPosition);//right #
			sle.setPosition(sct.position);//top/bottom #
			// A start section id missing from the map is stored as null.
			sle.setStartSection(sectionMap.get(sct.startSection));
			String endSection = sectionMap.get(sct.endSection);
			// An unknown end section leaves the end section unset instead of setting null.
			if(endSection != null){
				sle.setEndSection(sectionMap.get(sct.endSection));	
			}
			
			report.getSectionLines().add(sle);
		}		
		return report;
	}
	
	/**
	 * Table templates are expanded directly into the section, so each table row becomes a
	 * top-level element of it; other templates that build to null (hidden or of an unhandled type)
	 * are skipped.
	 */
	private void updateReportSection(IReportSectionTemplate hst,ReportSection hs,Object obj){
		for(IReportElementTemplate element:hst.getReportElements()){
			if(element instanceof ReportTableElementTemplate){
				updateTableElement((ReportTableElementTemplate)element,hs,obj);
			}else{
				IReportElement re = buildReportElement(element,obj);
				if(re != null){
					hs.getReportElements().add(re);
				}				
			}			
		}
	}
	
	/**
	 * Returns null when the label's hidden condition holds, which drops it from its parent;
	 * otherwise copies the fixed template text and layout.
	 */
	private TextElement buildTextElementFromLabelElement(ReportLabelElementTemplate element,Object obj){
		
		// The condition argument is used as a data source with no data set; a null or empty value
		// hides the label.
		if(element.hiddenConditionType == HiddenConditionType.EMPTY_DATA_SOURCE){
			String val = provider.getData(obj,element.hiddenConditionArgument,null);
			if(val == null || val.isEmpty()){
				return null;
			}			
		}
		
		// Here the argument names a data set, and zero rows hides the label.
		if(element.hiddenConditionType == HiddenConditionType.EMPTY_DATA_SET){
			int rowCount = provider.getTableRowCount(obj,element.hiddenConditionArgument);
			if(rowCount == 0){
				return null;
			}
		}
				
		TextElement te = new TextElement();
		te.key = element.key;
		
		te.setText(element.text);
		te.setHeight(element.height);
		te.setWidth(element.width);
		te.setAlignment(element.alignment);
		te.setContentType(element.contentType);
		te.setSFont(element.sfont);
		te.setHeight(element.height);
		te.setVPadding(element.vpadding);
		te.setHPadding(element.hpadding);
		te.setWidth(element.width);
		te.setHiddenConditionType(element.hiddenConditionType);
		te.setHiddenConditionArgument(element.hiddenConditionArgument);
		return te;
		
	}
	
	/**
	 * Produces one horizontal composite per data row and row template, added straight into the
	 * section; e.g. 3 data rows and 2 row templates give up to 6 composites, in row-major order.
	 */
	private void updateTableElement(ReportTableElementTemplate element,ReportSection ds,Object obj){
		int rowCount = provider.getTableRowCount(obj,element.dataSet);
		for(int i=0;i<rowCount;i++){
			for(ReportTableRowTemplate row:element.rows){
				
				Object rowObject = null;
				
				// With a plain IReportDataProvider the row object stays null, so no row is skipped
				// and nested tables never run.
				if(provider instanceof IReportDataProvider2){
					rowObject = ((IReportDataProvider2)provider).getTableRowObject(obj,element.dataSet, i);
					if(!((IReportDataProvider2)provider).isRowHasContent(rowObject, row.visibilityDataSource)){
						continue;
					}
				}
				
				CompositeElement ce = new CompositeElement();
				ds.getReportElements().add(ce);
				
				for(ReportTableColumnTemplate col:row.cols){
										
					// Image cells get bytes only from an IReportDataProvider2; otherwise an image
					// element with null data is still added to keep the column slot.
					if(col.isImage){
						byte[] imgData = null;
						
						if(provider instanceof IReportDataProvider2){							
							imgData = ((IReportDataProvider2)provider).getColumnImageData(obj, col.dataSource, element.dataSet, i);
						}
						
						ImageElement imgElement = new ImageElement();
						imgElement.setImageData(imgData);
						imgElement.setWidth(col.width);
						imgElement.setHeight(col.imageHeight);
						imgElement.setAlignment(col.alignment);
						imgElement.setHpadding(col.hpadding);
						imgElement.setVpadding(col.vpadding);
						ce.getReportElements().add(imgElement);
						
						continue;
					}else{
						
						TextElement te = new TextElement();
						
						// Cell values are asked of the top-level input with the row index, not of
						// the row object.
						String colVa = provider.getColumnData(obj,col.dataSource,element.dataSet,i);
						
						String dataset = "";
						if(element.dataSet != null){
							dataset = element.dataSet.toString();
						}
						String dataSrc = "";
						if(col.dataSource != null){
							dataSrc = col.dataSource.toString();
						}
						
						// Null data set or data source become empty strings, so e.g. source
						// "price", set "items", row 2 gives key "price##items##2".
						te.key = getKey(dataSrc,dataset,i);
						
						// Empty or missing values become a single space so the cell still has
						// text.
						if(colVa == null || colVa.isEmpty()){
							colVa = " ";
						}
						te.setText(colVa);
						te.setWidth(col.width);
						te.setAlignment(col.alignment);
						te.setContentType(col.contentType);
						te.setSFont(col.sfont);
						te.setHeight(-1);
						te.setVPadding(col.vpadding);
						te.setHPadding(col.hpadding);
						ce.getReportElements().add(te);						
					}
				}		
				
				// Nested rows are built from the row template's own data set under the row object,
				// reusing the same column templates; each nested row gets its own composite placed
				// after the parent row's composite.
				if(rowObject != null && row.hasTable){
					int rowTableRowCount = provider.getTableRowCount(rowObject, row.tableDataSet);
					for(int irt=0;irt<rowTableRowCount;irt++){
						
						CompositeElement cerow = new CompositeElement();
						ds.getReportElements().add(cerow);
						
						for(ReportTableColumnTemplate col:row.cols){
							if(col.isImage){
								byte[] imgData = null;
								
								if(provider instanceof IReportDataProvider2){							
									imgData = ((IReportDataProvider2)provider).getColumnImageData(rowObject, col.dataSource, row.tableDataSet, irt);
								}
								
								ImageElement imgElement = new ImageElement();
								imgElement.setImageData(imgData);
								imgElement.setWidth(col.width);
								imgElement.setHeight(col.imageHeight);
								imgElement.setAlignment(col.alignment);
								imgElement.setHpadding(col.hpadding);
								imgElement.setVpadding(col.vpadding);
								cerow.getReportElements().add(imgElement);								
								
								continue;
							}else{
								
								TextElement te = new TextElement();
								
								String colVa = provider.getColumnData(rowObject,col.dataSource,row.tableDataSet,irt);
								
								String dataset = "";
								if(row.tableDataSet != null){
									dataset = row.tableDataSet.toString();
								}
								String dataSrc = "";
								if(col.dataSource != null){
									dataSrc = col.dataSource.toString();
								}
								
								te.key = getKey(dataSrc,dataset,irt);
								
								if(colVa == null || colVa.isEmpty()){
									colVa = " ";
								}
								te.setText(colVa);
								te.setWidth(col.width);
								te.setAlignment(col.alignment);
								te.setContentType(col.contentType);
								te.setSFont(col.sfont);
								te.setHeight(-1);
								te.setVPadding(col.vpadding);
								te.setHPadding(col.hpadding);
								cerow.getReportElements().add(te);
							}							
						}
					}
				}
			}					
		}
	}
	
	/**
	 * Table inside a composite: all rows go into one vertical container added to the parent, with
	 * optional border lines; unlike the section variant it skips row visibility and nested tables.
	 */
	private void updateTableElement(ReportTableElementTemplate element,CompositeElement ds,Object obj){
		int rowCount = provider.getTableRowCount(obj,element.dataSet);
		
		// Only the EMPTY_DATA_SOURCE type hides the table here, and it tests the table's own row
		// count rather than the condition argument.
		if(element.hiddenConditionType == HiddenConditionType.EMPTY_DATA_SOURCE){			
			if(rowCount == 0){
				return;
			}			
		}
		
		// The container is added even with zero rows when the table is not hidden, so a bordered
		// empty table still gets its closing line.
		CompositeElement container = new CompositeElement(CompositeDirection.VERTICAL);
		ds.getReportElements().add(container);				
		
		for(int i=0;i<rowCount;i++){
			for(ReportTableRowTemplate row:element.rows){
				CompositeElement ce = new CompositeElement();
				// With a border, a horizontal line goes above every row and a vertical line opens
				// each row.
				if(element.border){
					LineElement le = new LineElement(LineDirection.HORIZONTAL);
					le.setLength(-2);
					container.getReportElements().add(le);
				}				
				container.getReportElements().add(ce);				
				if(element.border){
					LineElement le = new LineElement(LineDirection.VERTICAL);
					le.setLength(-2);
					ce.getReportElements().add(le);
				}
				
				for(ReportTableColumnTemplate col:row.cols){
					if(col.isImage){
						byte[] imgData = null;
						
						if(provider instanceof IReportDataProvider2){							
							imgData = ((IReportDataProvider2)provider).getColumnImageData(obj, col.dataSource, element.dataSet, i);
						}
						
						ImageElement imgElement = new ImageElement();
						imgElement.setImageData(imgData);
						imgElement.setWidth(col.width);
						imgElement.setHeight(col.imageHeight);
						imgElement.setAlignment(col.alignment);
						imgElement.setHpadding(col.hpadding);
						imgElement.setVpadding(col.vpadding);
						ce.getReportElements().add(imgElement);
						
					}else{
						
						TextElement te = new TextElement();
						
						String colVa = provider.getColumnData(obj,col.dataSource,element.dataSet,i);						
																												
						String dataset = "";
						if(element.dataSet != null){
							dataset = element.dataSet.toString();
						}
						String dataSrc = "";
						if(col.dataSource != null){
							dataSrc = col.dataSource.toString();
						}
						
						te.key = getKey(dataSrc,dataset,i);
						
						if(colVa == null || colVa.isEmpty()){
							colVa = " ";
						}
						te.setText(colVa);
						te.setWidth(col.width);
						te.setAlignment(col.alignment);
						te.setContentType(col.contentType);
						te.setSFont(col.sfont);
						te.setHeight(-1);
						te.setVPadding(col.vpadding);
						te.setHPadding(col.hpadding);
						ce.getReportElements().add(te);
					}
					// With a border each cell is followed by a vertical line, so 2 columns give
					// line, cell, line, cell, line.
					if(element.border){
						LineElement le = new LineElement(LineDirection.VERTICAL);
						le.setLength(-2);
						le.setTag("ABC");
						ce.getReportElements().add(le);
					}
				}					
								
			}
		}		
		// Closes the bordered table with a final horizontal line below the last row.
		if(element.border){
			LineElement le = new LineElement(LineDirection.HORIZONTAL);
			le.setLength(-2);
			container.getReportElements().add(le);
		}
	}
	
	/**
	 * Joins source and set with "##", treating null as empty; e.g. ("total", null) gives
	 * "total##".
	 */
	public static String getKey(String dataSource,String dataSet){
		
		dataSource = dataSource != null ? dataSource:"";
		dataSet = dataSet != null ? dataSet : "";
		
		return dataSource+"##"+dataSet;
	}
	
	/**
	 * Row-specific variant used for table cells; appends "##" and the row index.
	 */
	public static String getKey(String dataSource,String dataSet,int index){
		
		dataSource = dataSource != null ? dataSource:"";
		dataSet = dataSet != null ? dataSet : "";
		
		return dataSource+"##"+dataSet+"##"+index;
	}
	
	/**
	 * Builds a text or print-function element whose text comes from the provider unless the
	 * template gives fixed text; may return null when its hidden condition holds.
	 */
	private TextElement buildTextElementFromTemplate(ReportTextElementTemplate tet,Object obj){
		TextElement te =null;
		
		if(tet instanceof ReportPrintFunctionElementTemplate){
			te = new TextElement();
			te.setFunctionName(((ReportPrintFunctionElementTemplate)tet).getFunctionName());
			te.setPrintFunctionElement(true);		
		}else{
			te = new TextElement();
		}
		
		te.setText(provider.getData(obj,tet.dataSource,tet.dataSet));		
		te.key = getKey(tet.dataSource,tet.dataSet);
		
		// Fixed template text, when present, replaces the provider value.
		if(tet.text != null){
			te.setText(tet.text);
		}
		te.key = tet.key;
		te.setHeight(tet.height);
		te.setWidth(tet.width);
		te.setAlignment(tet.alignment);
		te.setContentType(tet.contentType);
		te.setSFont(tet.sfont);
		te.setHeight(tet.height);
		te.setVPadding(tet.vpadding);
		te.setHPadding(tet.hpadding);
		te.setWidth(tet.width);
		te.setHiddenConditionType(tet.hiddenConditionType);
		te.setHiddenConditionArgument(tet.hiddenConditionArgument);
		
		// Empty text only marks the element hidden, and it is still returned; a non-empty
		// condition argument whose provider value is empty removes the element entirely by
		// returning null.
		if(te.getHiddenConditionType() == HiddenConditionType.EMPTY_DATA_SOURCE){
			if(te.getText() == null || te.getText().isEmpty()){
				te.hidden = true;
			}
			
			if(te.hiddenConditionArgument != null && !te.hiddenConditionArgument.isEmpty()){
				String conditionVal = provider.getData(obj, te.hiddenConditionArgument, null);
				 
				if(conditionVal == null ||conditionVal.isEmpty()){
					return null;
				}
			}			
		}
		return te;
	}
	
	/**
	 * Returns null when the hidden condition holds; an EMPTY_DATA_SOURCE condition is only checked
	 * when its argument is non-empty.
	 */
	private CompositeElement buildCompositeElementFromTemplate(CompositeElementTemplate cet,Object obj){
				
		if(cet.hiddenConditionType == HiddenConditionType.EMPTY_DATA_SET){
			int rowCount = provider.getTableRowCount(obj,cet.hiddenConditionArgument);
			if(rowCount == 0){
				return null;
			}
		}else if(cet.hiddenConditionType == HiddenConditionType.EMPTY_DATA_SOURCE){
		    if(cet.hiddenConditionArgument != null && !cet.hiddenConditionArgument.isEmpty()){
		        String val = provider.getData(obj,cet.hiddenConditionArgument,null);
		        if(val == null || val.isEmpty()){
		            return null;
		        }
		    }		    
		}
		
		CompositeElement celement = new CompositeElement();
		
		celement.setHeight(cet.height);
		celement.setWidth(cet.width);
		celement.setMinHeight(cet.minHeight);
		
		// Direction is copied only for HORIZONTAL or VERTICAL; any other value leaves the
		// CompositeElement's default.
		if(cet.direction == CompositeDirection.HORIZONTAL){
			celement.setDirection(CompositeDirection.HORIZONTAL);
		}
		if(cet.direction == CompositeDirection.VERTICAL){
			celement.setDirection(CompositeDirection.VERTICAL);
		}
		
		// Children build through the same paths as section elements, so composites can nest to any
		// depth and hidden children are left out.
		for(IReportElementTemplate element:cet.reportElements){
			
			if(element instanceof ReportTableElementTemplate){
				updateTableElement((ReportTableElementTemplate)element,celement,obj);
			}else{
				IReportElement re = buildReportElement(element,obj);
				if(re != null){
					celement.getReportElements().add(re);
				}				
			}			
		}		
		
		return celement;
	}
	
	/**
	 * Dispatches on template type; null means the element is hidden or its type is not handled.
	 */
	private IReportElement buildReportElement(IReportElementTemplate element,Object obj){
		
		// A hidden composite does not return at once; control falls through the later type checks
		// and ends at null unless the template also matches one of them.
		if(element instanceof CompositeElementTemplate){
			CompositeElement ce = buildCompositeElementFromTemplate((CompositeElementTemplate)element,obj);
			if(ce != null){
				return ce;
			}
		}
		
		if(element instanceof ReportTextElementTemplate){
			return buildTextElementFromTemplate((ReportTextElementTemplate)element,obj);
		}
		
		if(element instanceof ReportLabelElementTemplate){
			TextElement te = buildTextElementFromLabelElement((ReportLabelElementTemplate)element,obj);
			if(te != null){
				return te;
			}
		}
		
		if(element instanceof ReportImageElementTemplate){
			return buildImageElementFromTemplate((ReportImageElementTemplate)element,obj);
		}
		if(element instanceof LineElementTemplate){
			LineElement le = new LineElement();
			updateLineElement(le,(LineElementTemplate)element);
			return le;
		}
		return null;
	}
	
	/**
	 * Image bytes come from the template's data source with no data set.
	 */
	private ImageElement buildImageElementFromTemplate(ReportImageElementTemplate element,Object obj){
		ImageElement image = new ImageElement();
		
		image.setWidth(element.width);
		image.setHeight(element.height);
		image.setAlignment(element.alignment);
		image.setHpadding(element.hpadding);
		image.setVpadding(element.vpadding);
		
		byte[] imageData = provider.getImageData(obj,element.dataSource, null);
		image.setImageData(imageData);			
		return image;		
	}
	
	/**
	 * Copies direction, style, length, tag and color from the template onto an existing line
	 * element.
	 */
	private void updateLineElement(LineElement le,LineElementTemplate element){
		le.direction = element.direction;
		le.setStyle(element.getStyle());
		le.setLength(element.getLength());
		le.setTag(element.getTag());
		le.setColor(element.getColor());
	}

}
