/*
 * Checks, depth first through nested composites, whether any Text control anywhere under a
 * composite holds at least one character, returning true at the first one found.
 */
package in.zenvitor.framework.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class FrameContentHelper {

	public static boolean hasContents(Composite compo) {
		
		boolean flag = false;
		Control[] control_arr = compo.getChildren();
		
		for(int i = 0; i < control_arr.length; i++)
		{
			if(control_arr[i] instanceof Composite)
			{
				flag = hasContents((Composite)control_arr[i]);
				
				if(flag)
					return true;
			}
			
			if(control_arr[i] instanceof Text)
			{
				final Text text = (Text) control_arr[i];	
				
				if(text.getText().length() > 0)
					return true;
			}
			
		}
		
		// flag is always false here, because every true result has already returned inside the
		// loop.
		return flag;		
	}
	
}
