/*
 * Mutable float x/y pair; the no-argument constructor leaves both at 0.
 */
package in.zenvitor.framework.report.pdf;

public class SPoint 
{
	public float x, y;
	
	public SPoint()
	{
		
	}
	public SPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
