/*
 * Caches compiled XSL stylesheets as Templates and hands out a new Transformer on every request,
 * so the compiled template is shared while each Transformer serves one caller. Lookups go to a
 * synchronized map without taking the instance lock. A miss compiles the stylesheet under that
 * lock and stores the template. File stylesheets are keyed by absolute path and classpath
 * stylesheets by the path string as given, so a stylesheet reached both ways is compiled into two
 * entries.
 */
package psdi.iface.xsl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * XLTransfomerCache Class to cache all xsl transformations
 */
class XSLTransformerCache {

	private static XSLTransformerCache transformerCache = new XSLTransformerCache();
	
	/**
	 * One factory serves every compile. Its URI resolver is changed while classpath stylesheets
	 * are compiled, which is why both compile methods are synchronized.
	 */
	private TransformerFactory tFactory = null;
	private Map cache = null;

	private XSLTransformerCache() {
		cache = Collections.synchronizedMap(new HashMap());
		tFactory = TransformerFactory.newInstance();
	}

	public static final XSLTransformerCache getInstance() {
		return transformerCache;
	}
	
	/**
	 * Gets the transformer for a given xsl
	 */
	public Transformer getTransformer(File xslFile)
		throws
			FileNotFoundException,
			TransformerConfigurationException {
		String name = xslFile.getAbsolutePath();
		Templates cachedTemplate = (Templates) cache.get(name);
		Transformer trans = null;

		// A miss compiles and caches the template; a hit only creates a new Transformer from the
		// stored template.
		if (cachedTemplate == null) {
			trans = createTransformer(xslFile);
		} else {
			trans = cachedTemplate.newTransformer();
		}
		return trans;
	}
	
	/**
	 * Gets the transformer for a given xsl
	 */
	public Transformer getTransformer(String xslFilePath)
		throws
			FileNotFoundException,
			TransformerConfigurationException {
		Templates cachedTemplate = (Templates) cache.get(xslFilePath);
		Transformer trans = null;

		if (cachedTemplate == null) {
			trans = createTransformer(xslFilePath);
		} else {
			trans = cachedTemplate.newTransformer();
		}
		return trans;
	}

	/**
	 * Creates a transformer from the xslFile passed
	 */
	private synchronized Transformer createTransformer(File xslFile)
		throws TransformerConfigurationException {
		String name = xslFile.getAbsolutePath();
		StreamSource xslFileSource = new StreamSource(xslFile);
		Templates template = tFactory.newTemplates(xslFileSource);
		Transformer transformer = template.newTransformer();
		cache.put(name, template);

		return transformer;
	}

	private synchronized Transformer createTransformer(String xslFilePath)
		throws TransformerConfigurationException {
		InputStream xslStream = getClass().getResourceAsStream(xslFilePath);
		// The resolver lets xsl:import hrefs load from the same classpath directory as this
		// stylesheet. The finally block clears it so later compiles, File ones included, do not
		// inherit it, and closes the stream.
		try {
		//Special uri/url resolver to resolve xsl:imports
		tFactory.setURIResolver(new MaxURIResolver(getPath(xslFilePath)));
		
		StreamSource xslFileSource = new StreamSource(xslStream);
		Templates template = tFactory.newTemplates(xslFileSource);
		Transformer transformer = template.newTransformer();
		cache.put(xslFilePath, template);
			return transformer;
		} finally {
		//reset the uri resolver
		tFactory.setURIResolver(null);
			if (xslStream != null) {
				try {
					xslStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Example: /psdi/iface/xsl/stripemptytags.xsl gives /psdi/iface/xsl, which MaxURIResolver
	 * joins with '/' to each imported href.
	 */
	private String getPath(String xslFilePath) {
		//Extract the path from xslfilequalified path.
		int lastIndex = xslFilePath.lastIndexOf('/');
		return xslFilePath.substring(0,lastIndex);
	}
}
