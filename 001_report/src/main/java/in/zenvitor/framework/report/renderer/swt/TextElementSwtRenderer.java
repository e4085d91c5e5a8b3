/*
 * Measures and draws one text element on an SWT GC, wrapping it to fit the space it is given.
 * getExtent is meant to run before drawElement: it fixes the displayed text (the print-function
 * value if the element has one, wrapped where needed), picks the font key and caches the size.
 * drawElement then positions that text by alignment and draws it in that font and colour. Fonts
 * are shared across renderers through the engine's registry, keyed by device and font attributes,
 * and the GC's own font and colour are put back after each call.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.ColorUtils;
import in.zenvitor.framework.report.ITextElement;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

public class TextElementSwtRenderer implements IReportElementSwtRenderer {
	/**
	 * Cached result of the first getExtent call; later calls return it unchanged, so the size is
	 * measured once per renderer.
	 */
	private SPoint extent;
	private String text="";
	private final ITextElement element;	
	/**
	 * Registry key set only by getExtent; while it is null, getFont returns the GC's current font,
	 * so drawing before measuring (or after the hidden-empty early return) uses whatever font the
	 * GC holds.
	 */
	private String fontHash;
	private static  String DEFAULT_FONT="DEFAULT_FONT";
	AbstractSwtRenderingStrategy engine;

	public TextElementSwtRenderer(ITextElement element, IRenderingStrategy strategy) {
		this.element =  element;		
		text=element.getText();
		// Fails with ClassCastException if the strategy is not an AbstractSwtRenderingStrategy.
		this.engine=(AbstractSwtRenderingStrategy) strategy;
	}

	@Override
	public SPoint getExtent(GC gc, float maxWidth, float maxHeight) {
		if(extent!=null) {
			return extent;
		}
		if(element.isPrintFunctionElement()) {
			text=engine.getPrintFunctionValue(element);
		}

		// An empty element hidden on empty data takes no space unless it has a fixed width or
		// height, which is kept as the size.
		if(element.getHiddenConditionType()==HiddenConditionType.EMPTY_DATA_SOURCE && (text==null || text.isEmpty())) {
			extent=new SPoint(0, 0);
			if(element.getWidth()>0) {
				extent.x=element.getWidth();
			}
			if(element.getHeight()>0) {
				extent.y=element.getHeight();
			}
			return extent;
		}
		if(element.getSFont()!=null)
		{
			System.out.println("DEVICE "+gc.getDevice().toString());
			// The device string is part of the key, so a font created for one device is not reused
			// on another.
			fontHash=gc.getDevice().toString()+"--"+element.getSFont().getFontFace()+"-"+element.getSFont().getFontSize()+"-"+element.getSFont().getStyle();}
		else
			fontHash=DEFAULT_FONT;
		Font gcfont=gc.getFont();
		gc.setFont(getFont(gc));
		// A fixed width (anything but -1) narrows the limit. With width 100, multiplier 1.5 and
		// maxWidth 200, the limit becomes 150.
		if(element.getWidth()!=-1)
			maxWidth=(float) (element.getWidth()*engine.getWidthDPIMultiplier()>maxWidth?maxWidth:element.getWidth()*engine.getWidthDPIMultiplier());
		if(element.getHeight()!=-1)
			maxHeight=(float) (element.getHeight()*engine.getHeightDPIMultiplier()>maxHeight?maxHeight:element.getHeight()*engine.getHeightDPIMultiplier());
		// DRAW_DELIMITER makes line breaks count, so multi-line text is measured as several lines.
		Point pt=gc.textExtent(text,SWT.DRAW_DELIMITER);
		extent=new SPoint(pt.x,pt.y);
		// The wrapped text replaces the field, so drawElement draws the same line breaks that were
		// measured here.
		if(extent.x>maxWidth)
			text=wrapText(text,gc,maxWidth,maxHeight);


		Point pt1=gc.textExtent(text,SWT.DRAW_DELIMITER);
		extent=new SPoint(pt1.x,pt1.y);
		if(extent.x>maxWidth)
			extent.x=maxWidth;
		// Grows the width up to the element's fixed width. With width -1 the product is negative,
		// so this has no effect.
		if(extent.x<element.getWidth()*engine.getWidthDPIMultiplier())
			extent.x=(float) (element.getWidth()*engine.getWidthDPIMultiplier());
		extent.y+=element.getVPadding()*engine.getHeightDPIMultiplier();
		if(extent.y>maxHeight)
			extent.y=maxHeight;
		if(extent.y<element.getHeight()*engine.getHeightDPIMultiplier())
			extent.y=(float) (element.getHeight()*engine.getHeightDPIMultiplier());
		gc.setFont(gcfont);
		return extent;
	}

	@Override
	public void drawElement(GC gc, float x, float y,float maxWidth,float maxHeight) {
		if(element.isPrintFunctionElement()) {
			text=engine.getPrintFunctionValue(element);
		}
		System.out.println("drawElement : TEXT : "+text+" AT "+x+" "+y);
		if(element.getWidth()!=-1)
			maxWidth=(float) (element.getWidth()*engine.getWidthDPIMultiplier()>maxWidth?maxWidth:element.getWidth()*engine.getWidthDPIMultiplier());


		Font gcfont=gc.getFont();
		gc.setFont(getFont(gc));
		Point p=gc.textExtent(text);
		// With maxWidth 200, text width 80 and padding 5 at multiplier 1, LEFT draws at x+5,
		// CENTER at x+60 (padding ignored) and RIGHT at x+115.
		if(element.getAlignment()==TextAlignment.LEFT)
			x+=element.getHPadding()*engine.getWidthDPIMultiplier();
		if(element.getAlignment()==TextAlignment.CENTER)
			x+=(maxWidth-p.x)/2.0f;
		if(element.getAlignment()==TextAlignment.RIGHT)
			x=x+maxWidth-p.x-(float) (element.getHPadding()*engine.getWidthDPIMultiplier());
		System.out.println("TEXT ELEMENT "+text+" AT "+x+" "+y);
		this.logPrintInfo(text,gc,x,y);
		Color oldcolor=gc.getForeground();
		// A colour is applied only when the font gives a non-empty colour string. Otherwise the
		// GC's current foreground is used.
		if(element.getSFont()!=null && !element.getSFont().getColor().isEmpty()) {
			gc.setForeground(ColorUtils.getColor(gc.getDevice(), element.getSFont().getColor()));
		}
		// The final true draws with a transparent background, so only the glyphs are painted.
		gc.drawText(text,(int)x,(int)y,true);
		gc.setForeground(oldcolor);
		gc.setFont(gcfont);
	}

	private void logPrintInfo(String text,GC gc,float x,float y) {
		// Only the first FontData entry of the current font is logged.
		FontData fd=gc.getFont().getFontData()[0];
		String logVal=x+", "+ y+", "+ text+" <"+fd.getName()+","+fd.getStyle()+","+fd.getHeight()+">";
		engine.logPrintInfo(logVal);
	}

	private String wrapText(String text, GC gc, float maxWidth, float maxHeight) {
		String newString="";
		// Only "\r\n" separates lines here. Each line wider than maxWidth is wrapped on its own,
		// and the lines are joined again with "\r\n".
		String tokens[]=text.split("\r\n");
		boolean firstToken=true;
		for(String tok:tokens) {
			Point p=gc.textExtent(tok);
			if(p.x>maxWidth) {
				tok=wrapLine(tok,gc,maxWidth,maxHeight);
			}
			if(firstToken) {
				newString=tok;
				firstToken=false;
			}else {
				newString=newString+"\r\n"+tok;
			}
		}
		return newString;
	}

	private String wrapLine(String text, GC gc, float maxWidth, float maxHeight) {
		String cText=text;
		// Position of the last space whose preceding text still fits; 0 means no such space yet.
		int lastValidIndex=0;
		boolean done=false;
		while(!done) {
			// Searching from lastValidIndex+1 means a space at index 0 never becomes a break
			// point.
			int index = cText.indexOf(" ",lastValidIndex+1);
			if(index>0) {
				String tok=cText.substring(0,index);
				Point p=gc.textExtent(tok);
				if(p.x>maxWidth) {
					// The text up to the next space is too wide. It breaks at the last fitting
					// space if there is one; otherwise the first word alone is too wide and is
					// split by characters.
					if(lastValidIndex>0) {
						return cText.substring(0,lastValidIndex)+"\r\n"+wrapLine(cText.substring(lastValidIndex+1),gc,maxWidth,maxHeight);
					}else {
						return wrapWord(cText.substring(lastValidIndex, index),gc,maxWidth,maxHeight)+"\r\n"+wrapLine(cText.substring(index+1),gc,maxWidth,maxHeight);
					}
				}
				lastValidIndex=index;
			}else {
				done=true;
			}
		}
		// Example with maxWidth 100, words 30 wide and spaces 5: in "aaa bbb ccc", "aaa bbb" is 65
		// and fits, but the whole line is 100, which is not below 100, so it breaks after "bbb"
		// and "ccc" is wrapped on its own.
		Point p=gc.textExtent(cText);
		if(p.x<maxWidth) {
			return cText;
		}
		if(lastValidIndex>0) {
			return cText.substring(0,lastValidIndex)+"\r\n"+wrapLine(cText.substring(lastValidIndex+1),gc,maxWidth,maxHeight);
		}else {
			return wrapWord(cText,gc,maxWidth,maxHeight);
		}

	}


	/**
	 * Breaks a single word by characters, cutting each piece before the character that would make
	 * its width reach maxWidth. An empty word yields "".
	 */
	private String wrapWord(String text, GC gc, float maxWidth, float maxHeight) {
		int startLoc=0;
		String result="";
		for(int i=0;i<text.length();i++) {
			String tok=text.substring(startLoc,i+1);
			Point p=gc.textExtent(tok);
			// i>startLoc keeps at least one character in each piece, so a character wider than
			// maxWidth still advances. For "abcdef" with 10-wide characters and maxWidth 25, the
			// result is "ab", "cd", "ef".
			if(p.x>=maxWidth && i>startLoc) {
				if(result.isEmpty()) {
					result=text.substring(startLoc,i);
				}else {
					result=result+"\r\n"+text.substring(startLoc,i);
				}
				startLoc=i;
			}
			if(i==text.length()-1) {
				if(result.isEmpty()) {
					result=text.substring(startLoc);
				}else {
					result=result+"\r\n"+text.substring(startLoc);
				}
			}
		}
		return result;
	}

	private Font getFont(GC gc) {
		// Before getExtent has set a key, the GC's font is used as it is.
		if(fontHash==null)
			return gc.getFont();
		Font font=engine.registry.get(fontHash);
		if(font==null) {
			// Each key's font is created once and stored in the shared registry, so later
			// renderers with the same key reuse it.
			if(fontHash.equals(DEFAULT_FONT))
				font=new Font(gc.getDevice(),"Arial",8,SWT.NORMAL);
			else
				font=new Font(gc.getDevice(),element.getSFont().getFontFace(),element.getSFont().getFontSize(),element.getSFont().getStyle());
			engine.registry.put(fontHash,font);
		}
		return font;
	}

}
