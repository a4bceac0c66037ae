package psdi.iface.internal.tools;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The files the integration client's browser offers: folders and XML files.
 */
public class BrowseFileFilter extends FileFilter
{
	public BrowseFileFilter(IntegrationClient.BrowseListener listener)
	{
	}

	public boolean accept(File file)
	{
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".xml");
	}

	public String getDescription()
	{
		return "XML files";
	}
}
