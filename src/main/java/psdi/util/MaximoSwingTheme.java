package psdi.util;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme of the program's windows: Metal's own colours and fonts.
 */
public class MaximoSwingTheme extends DefaultMetalTheme
{
	public String getName()
	{
		return "Maximo";
	}
}
