package in.zenvitor.framework.report.swt.printer;

import in.zenvitor.framework.report.model.SRectangle;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.swt.AbstractSwtRenderingStrategy;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.Printer;

/**
 * Rendering strategy that sends report output to an SWT Printer; each job and page hook passes
 * straight through to that printer.
 */
public class PrintEngine extends AbstractSwtRenderingStrategy
{
	private final Printer m_printer; 
	
	public PrintEngine(final Printer printer)
	{
		this.m_printer = printer;
	}
	
	@Override
	protected void startJob()
	{
		m_printer.startJob("Report");
	}
	
	@Override
	protected void startPage()
	{
		this.m_printer.startPage();
	}
	
	@Override
	protected GC createGC()
	{
		// Reuses the GC already active in the base strategy so one page is not drawn through two
		// contexts; a new printer GC is made only when none is active.
		if(super.activeGC != null)
		{
			return super.activeGC;
		}
		
		return new GC(this.m_printer);
	}
	
	@Override
	protected SPoint getDPI()
	{
		Point pt =  this.m_printer.getDPI();
		return new SPoint(pt.x,pt.y);
	}
	
	@Override
	protected SRectangle getClientArea()
	{
		// Starts from the printer's printable area, then trims it to the chosen paper size,
		// measured as inches times printer DPI.
		SRectangle rect = new SRectangle(this.m_printer.getClientArea());
		
		
		if("A4".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 8.27f;
			final float height = this.getDPI().y  * 11.69f;
			
			
			// The area is only ever shrunk, never grown, so it stays within what the printer
			// reports. For example, A4 at 300 DPI allows 8.27 * 300 = 2481 dots wide.
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
			
		}
		else if("A5".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 5.83f;
			final float height = this.getDPI().y  * 8.27f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
		}
		else if("A4_LANDSCAPE".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 11.69f;
			final float height = this.getDPI().y  * 8.27f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
			
		}
		else if("A6".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 4.13f;
			final float height = this.getDPI().y  * 5.83f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
			
		}
		else if("A6_LANDSCAPE".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 5.83f;
			final float height = this.getDPI().y  * 4.13f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
			
		}
		else if("A5_LANDSCAPE".equals(super.report.getPaperSize()))
		{
			//Paper height and width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 8.3f;
			final float height = this.getDPI().y  * 5.83f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		
			if(rect.height > height)
			{
				rect.height = height;
			}
			
		}
		else if("80MM".equals(super.report.getPaperSize()))
		{
			//Paper width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 2.837f;
						
			// Roll paper sizes clamp the width only; the height stays as the printer reports it.
			// At 203 DPI, 2.837 in gives about 576 dots.
			if(rect.width > width)
			{
				rect.width  = width;
			}
		}
		else if("100MM".equals(super.report.getPaperSize()))
		{
			//Paper width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 3.937f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		}
		else if("58MM".equals(super.report.getPaperSize()))
		{
			//Paper width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 1.85f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		}
		else if("72MM".equals(super.report.getPaperSize()))
		{
			//Paper width in inches, converted to printer dots
			
			final float width  = this.getDPI().x * 2.559f;
						
			if(rect.width > width)
			{
				rect.width  = width;
			}
		}
		
		// A paper size that matches no branch, including null, leaves the printer's area
		// unchanged.
		return rect;
	}
	
	@Override
	protected void endJob() 
	{
		this.m_printer.endJob();
	}
	
	@Override
	protected void endPage()
	{
		this.m_printer.endPage();
	}
}
