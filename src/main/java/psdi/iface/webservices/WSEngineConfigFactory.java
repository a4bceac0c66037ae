/*
 * Supplies the Axis engine configuration for the integration servlet. Server configuration is read
 * through a FileProvider from the global integration directory. When the file is absent there, the
 * copy packaged under /WEB-INF/ is used; if the provider cannot be built, it falls back to the
 * standard Axis servlet factory. Client configuration always comes from that standard factory,
 * which the constructor creates alongside.
 */
package psdi.iface.webservices;

import java.io.File;
import java.io.InputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.axis.ConfigurationException;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.EngineConfigurationFactory;
import org.apache.axis.configuration.EngineConfigurationFactoryServlet;
import org.apache.axis.configuration.FileProvider;

import psdi.iface.mic.MicConstants;
import psdi.iface.mic.MicUtil;
import psdi.util.logging.MXLogger;

public class WSEngineConfigFactory implements EngineConfigurationFactory {
    
    private ServletContext ctx;
    private EngineConfigurationFactory defaultEngineConfigFactory;
    protected static final MXLogger integrationLogger;
    
    
    static {
        integrationLogger = MicUtil.INTEGRATIONLOGGER;
    }
    /**
     * A factory is built only for a ServletConfig, because the constructor needs its servlet
     * context; any other param yields null.
     */
    public static EngineConfigurationFactory newFactory(Object param) {
        integrationLogger.debug("Entering WSEngineConfigFactory.newFactory()");
        if (param instanceof ServletConfig)
            return new WSEngineConfigFactory((ServletConfig) param);
        else
            return null;
    }
    
    protected WSEngineConfigFactory(ServletConfig config)
    {
        this.ctx = config.getServletContext();
        // The standard Axis servlet factory is kept as the fallback for server configuration and
        // as the only source of client configuration.
        this.defaultEngineConfigFactory = EngineConfigurationFactoryServlet.newFactory(config);
    }
    
    
    public EngineConfiguration getServerEngineConfig() {
        return getServerEngineConfig(ctx);
    }
    
    private EngineConfiguration getServerEngineConfig(ServletContext ctx)
    {    
        String configFile = WebServicesUtil.getServerConfigFileName();
        EngineConfiguration config = null;
        
        try
        {
            FileProvider fp = new FileProvider(MicConstants.meaGlobalDir, configFile);
            File file = new File(MicConstants.meaGlobalDir,configFile);
            
            // Example: if the global directory holds no config file, the stream from /WEB-INF/ is
            // handed to the provider; if that resource is missing too, the provider is returned
            // unchanged.
            if(!file.exists()){
                InputStream in = ctx.getResourceAsStream("/WEB-INF/" + configFile);
                if (in != null)
                    fp.setInputStream(in);
            }
            integrationLogger.debug("Using MEA WSEngineConfigFactory as the default EngineConfigFactory");
            return fp;
        }
        catch(ConfigurationException ce)
        {
            // use the defaultEngineConfigFactory
            if(integrationLogger.isDebugEnabled()){
                integrationLogger.debug("Error in configuring MEA WSEngineConfigFactory as the default EngineConfigFactory",ce);
                integrationLogger.debug("Defaulting back to Axis "
                        +"EngineConfigurationFactoryServlet" + "as the default EngineConfigFactory");
            }
            // Only a ConfigurationException leads to this fallback; other exceptions propagate to
            // the caller.
            return defaultEngineConfigFactory.getServerEngineConfig();
        }
    }
    
    public EngineConfiguration getClientEngineConfig()
    {
        return defaultEngineConfigFactory.getClientEngineConfig();
    }
    
}
