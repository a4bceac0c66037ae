/*
 * Applies XSL stylesheets to XML and returns the output as a byte array. The six transform
 * overloads take the XML as a stream, a String or a byte array. The stylesheet is either a
 * filesystem File or a classpath path starting with '/'. Each call gets its own Transformer from
 * XSLTransformerCache, which compiles a stylesheet once and reuses the compiled template; the call
 * then sets any parameters and runs the transformation in memory. stripEmptyTags is a shortcut
 * with a fixed classpath stylesheet.
 */
package psdi.iface.xsl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 *  XSL Transformer API
 */
public class XSLTransformer {

	/**
	 * Single shared instance; the class keeps no per-call state in fields, so one object serves
	 * all callers.
	 */
	private static XSLTransformer xslTransformer = new XSLTransformer();
	/**
	 * A classpath path, so it is compiled through the String overload and its imports resolve from
	 * /psdi/iface/xsl.
	 */
	private static String stripEmptyTagXSLFile = "/psdi/iface/xsl/stripemptytags.xsl";

	
	private XSLTransformer() {
	}


	public static final XSLTransformer getTransformer() {
		return xslTransformer;
	}

	public byte[] transform(
		InputStream inputXmlStream,
		File xslFile,
		Map params)
		throws
			TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {
		// File stylesheets are cached under their absolute path.
		Transformer transformer =
			XSLTransformerCache.getInstance().getTransformer(xslFile);
		return convertToBytes(
			new StreamSource(inputXmlStream),
			transformer,
			params);
	}

	public byte[] transform(String inputXmlText, File xslFile, Map params)
		throws
			TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {
		// String input is turned into bytes with the platform default charset before parsing.
		return transform(inputXmlText.getBytes(), xslFile, params);
	}

	public byte[] transform(
			byte[] inputXmlBytes,
		File xslFile,
		Map params)
		throws
			TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {
		Transformer transformer =
			XSLTransformerCache.getInstance().getTransformer(xslFile);
		return convertToBytes(
			new StreamSource(new ByteArrayInputStream(inputXmlBytes)),
			transformer,
			params);
	}
	
	/**
	 * Transform the inputXmlStream to output stream using the given
	 * xslFileName. The filename should be specified from the class path
	 * and starting with / Map params  with parameters which should
	 * be passed to the transformer
	 */
	public byte[] transform(
		InputStream inputXmlStream,
		String xslFileName,
		Map params)
		throws TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {

		Transformer transformer =
			XSLTransformerCache.getInstance().getTransformer(xslFileName);
		return convertToBytes(
			new StreamSource(inputXmlStream),
			transformer,
			params);
	}

	public byte[] transform(String inputXmlText, String xslFileName, Map params)
		throws
			TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {
		return transform(inputXmlText.getBytes(), xslFileName, params);
	}

	public byte[] transform(
			byte[] inputXmlBytes,
		String xslFileName,
		Map params)
		throws
			TransformerException,
			FileNotFoundException,
			TransformerConfigurationException {
		Transformer transformer =
			XSLTransformerCache.getInstance().getTransformer(xslFileName);
		return convertToBytes(
			new StreamSource(new ByteArrayInputStream(inputXmlBytes)),
			transformer,
			params);
	}
	
	/**
	 * 
	 * @param xmlData
	 * @return byte[] - after stripping emtpy tags from object data
	 * @throws TransformerException
	 * @throws FileNotFoundException
	 * @throws TransformerConfigurationException
	 */
	public byte[] stripEmptyTags (byte[] xmlData) throws TransformerException, FileNotFoundException, TransformerConfigurationException{
		// Null params means no stylesheet parameters are set.
		return transform(xmlData, stripEmptyTagXSLFile,null);
	}
	/**
	 * Transforms a source Xml input to Xml using the given transformer
	 * @throws TransformerException
	 */
	private byte[] convertToBytes(
		StreamSource source,
		Transformer transformer,
		Map params)
		throws TransformerException {

		// Parameters are set before the transform runs, and the whole result is buffered in
		// memory.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		setTransformerParams(transformer, params);
		transformer.transform(source, new StreamResult(outputStream));
		return outputStream.toByteArray();
	}
	/**
	 * @throws TransformerException
	 * @param transformer
	 * @param params
	 */
	private void setTransformerParams(Transformer transformer, Map params) throws TransformerException {
		if(params == null){
			return;
		}
		// Every key and value must be a String; any other type fails the cast with a
		// ClassCastException.
		Iterator itr = params.keySet().iterator();
		while(itr.hasNext()){
			String paramName = (String)itr.next();
			String paramValue = (String)params.get(paramName);
			System.out.println(paramName + "= " + paramValue);
			transformer.setParameter(paramName, paramValue);
		}
		
	}
}
