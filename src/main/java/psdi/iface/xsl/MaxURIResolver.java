package psdi.iface.xsl;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

/**
 * Retrieve and provide imported xsl files
 */
public class MaxURIResolver implements URIResolver {
    
    /**
     * Class-path directory of the stylesheet being compiled. Imported hrefs are looked up relative
     * to it.
     */
    String path = null;
    
    public MaxURIResolver(String path) {
        this.path = path;
    }
    
    /**
     * Resolves the XSL:Import and return InputStream of imported xsl file.
     * @param href String
     * @param base String
     * @throws TransformerException
     * @return Source
     */
    public Source resolve(String href, String base) throws TransformerException {
       
        InputStream xslStream = getClass().getResourceAsStream(path+"/"+href);
        if (xslStream == null) {
            // Returning null hands an unfound import back to the processor's own resolution.
            return null;
        }
        return new StreamSource(xslStream);
        
    }
}
