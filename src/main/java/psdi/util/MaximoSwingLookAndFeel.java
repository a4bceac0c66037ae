package psdi.util;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The look and feel of the program's windows: Metal, with the borders the
 * windows put around their groups of fields.
 */
public class MaximoSwingLookAndFeel extends MetalLookAndFeel
{
	/** A titled border around a group of fields. */
	public TitledBorder getTitledBorder(String title)
	{
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
	}
}
