/*
 * Deploys and undeploys the web service for one integration interface. deployWS reads the
 * integration web-service properties and builds the schema, WSDL, admin and service URLs from the
 * web app URL. It writes the schema only if the file is missing, regenerates the WSDL, deploys
 * through the Axis admin client, optionally publishes to a UDDI registry and reloads the
 * web-service cache; if a step fails, it undoes the steps already done, in reverse. undeployWS
 * runs the reverse path with no rollback. Both methods use UDDI only when the publish and inquiry
 * URLs are both non-empty, and both report any failure as an MXException.
 */
package psdi.iface.webservices;

import java.io.File;
import java.util.Map;

import psdi.iface.mic.MicUtil;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

public class WSDeploymentManager {
    /**
     * Shared integration logger, taken from MicUtil when the class loads; both methods log through
     * it.
     */
    protected static final MXLogger integrationLogger;
    
    static {
        integrationLogger =MicUtil.INTEGRATIONLOGGER;
    }
    /**
     * Global WS deployment utility method
     * Generates Schema, WSDL descriptor files, deploys web service using Axis Admin service,
     * registers web service with UDDI, and reloads maximo cache.
     * @param interfaceName String
     * @param replyIfaceName String
     * @throws MXException
     */
    public static void deployWS(String interfaceName, String replyIfaceName) throws MXException {
        
        integrationLogger.debug("Deploying WebService for interface:" + interfaceName);
        
        // Axis admin service URL to get the deployment details
        String axisAdminServiceURL ;
        
        // Registering web service info on the UDDI registry
        UDDIClient uddiClient = null;
        // Set only after publish succeeds, so the rollback deletes a registry entry only when one
        // was actually made.
        boolean uddiReg = false;
        
        //Lets derive the web app location on deployed system.
        String meaWebAppURL = WebServicesUtil.getMEAWebAPPURL();
        if(integrationLogger.isDebugEnabled()){
            integrationLogger.debug("MXINTWSURL:"+meaWebAppURL);
        }
        
        //Properties container
        Map wsProps = MaxIntWSProps.getMaxIntWSProps().getAllPropertyValues();
        
        // The same properties map supplies the deployer credentials passed to WSDeployClient and,
        // further down, the UDDI settings; a missing key gives null.
        String meawebappUserName = (String)wsProps.get("MXINTWSNAME") ;
        String meawebappPassword = (String)wsProps.get("MXINTWSPASSWD");
        String uddiRegPubURL = (String)wsProps.get("MXINTUDDIPUBURL");
        String uddiRegInqURL = (String)wsProps.get("MXINTUDDIINQURL");
        String uddiRegUserName = null;
        String uddiRegPassword = null ;
        
        //UDDI registration only when both publish and inquiry URLs are set
        boolean bypassUDDI = true;
        // Example: a publish URL that is set with an empty inquiry URL leaves bypassUDDI true, so
        // no UDDI client is built and the UDDI user name and password are never read.
        if(uddiRegPubURL != null && !uddiRegPubURL.equals("") && uddiRegInqURL != null && !uddiRegInqURL.equals("")){
            bypassUDDI = false;
            uddiRegUserName = (String)wsProps.get("MXINTUDDINAME");
            uddiRegPassword = (String)wsProps.get("MXINTUDDIPASSWD");
            if(integrationLogger.isDebugEnabled()){
                integrationLogger.debug("UDDI Registry Publish URL:" + uddiRegPubURL);
                integrationLogger.debug("UDDI Registry Inquiry URL:" + uddiRegInqURL);
            }
        }
        
        // All four URLs derive from the one web app URL. The schema and service URLs are written
        // into the generated WSDL, and the WSDL URL is what gets published to UDDI.
        String schemaURL = WebServicesUtil.getInterfaceSchemaURL(meaWebAppURL,interfaceName);
        String wsdlURL =  WebServicesUtil.getWsdlURL(meaWebAppURL,interfaceName);
        axisAdminServiceURL = WebServicesUtil.getAdminServiceURL(meaWebAppURL);
        String webServiceURL = WebServicesUtil.getWebServiceURL(meaWebAppURL,interfaceName);
        
        if(integrationLogger.isDebugEnabled()){
            integrationLogger.debug("Schema URL:" + schemaURL);
            integrationLogger.debug("WSDL URL:" + wsdlURL);
            integrationLogger.debug("AdminService URL:" + axisAdminServiceURL);
            integrationLogger.debug("WebService URL:" + webServiceURL);
        }
        
        
        // These flags record how far deployment got; the catch block reads them so it undoes only
        // the steps that completed.
        String wsdlLocation = null;
        WSDeployClient deployClient = null;
        boolean wsdlGenerated = false;
        boolean wsDeployed = false;
        boolean savedMboData = false;
        try {
            //first generate and save schema
            
            String schemaLocation = InterfaceSchemaGenerator.getSchemaFileLoc(interfaceName);
            // An existing schema file is reused as it is and only a missing one is generated,
            // whereas the WSDL is regenerated on every deploy.
            if(!(new File(schemaLocation)).exists()) {
                InterfaceSchemaGenerator schemaGen = new InterfaceSchemaGenerator(interfaceName, replyIfaceName);
                schemaGen.generateSchema();
            }
            //Now generate and save the WSDL
            WSDLGenerator wsdlGen = new WSDLGenerator(interfaceName, replyIfaceName, webServiceURL,schemaURL);
            wsdlGen.generateWSDL();
            
            //wS webservices WSDL descriptor file generation done
            wsdlLocation = wsdlGen.getWSDLFileLocation();
            // Set before deploying, so a deploy failure still removes the freshly written WSDL
            // file.
            wsdlGenerated = true;
            
            //Deploy the web service using Axis Admin Service
            deployClient = new WSDeployClient(axisAdminServiceURL, interfaceName, wsdlLocation, meawebappUserName, meawebappPassword);
            // Deploys from the local WSDL file location rather than the WSDL URL, using the
            // deployer credentials from the properties.
            deployClient.deployWS();
            wsDeployed = true;
            
            if(!bypassUDDI){
                uddiClient = new UDDIClient(uddiRegInqURL, uddiRegPubURL, uddiRegUserName, uddiRegPassword);
                uddiClient.publish(interfaceName, "WSDL Description for " + interfaceName + " Web Service", wsdlURL);
                uddiReg = true;
            }else{
                if(integrationLogger.isDebugEnabled()){
                    integrationLogger.debug("Bypassing UDDI Registry Publish");
                }
            }
            
            //Reload cache
            MXServer.getMXServer().reloadMaximoCache(WSCache.getWSCache().getName(), true);
        }catch(Throwable mxe){
            // Throwable is caught, so even Errors trigger the rollback and reach the caller as an
            // MXException.
            if(integrationLogger.isErrorEnabled()){
                integrationLogger.error("Error deploying webservice:" + mxe.getMessage(), mxe);
            }
            
            // The rollback is nested in reverse order: undeploy runs only if the WSDL was
            // generated, and the registry delete only if the service was deployed. The schema file
            // stays on disk. Example: a UDDI publish failure deletes the WSDL file and undeploys
            // the service, with no registry delete.
            try{
                if(wsdlGenerated){
                    File wsdlFile = new File(wsdlLocation);
                    wsdlFile.delete();
                    
                    if(wsDeployed){
                        deployClient.unDeployWS();
                        
                        if(uddiReg){
                            uddiClient.delete(interfaceName);
                        }
                    }
                }
                
            }catch(Exception e){
                // A rollback failure is only logged, so the caller still receives the original
                // deployment error.
                integrationLogger.error(e.getMessage(), e);
            }
            
            // MXExceptions pass through unchanged; anything else is wrapped in an
            // MXSystemException.
            if(mxe instanceof MXException){
                throw (MXException)mxe;
            }
            throw new MXSystemException("system", "major",mxe);
        }
        
    }
    
    /**
     * 
     * @param interfaceName - Name of the Interface for which Web Service is undeployed
     * @throws MXException
     */
    public static void undeployWS(String interfaceName) throws MXException{
        
        //Properties container
        Map wsProps = MaxIntWSProps.getMaxIntWSProps().getAllPropertyValues();
        
        // Web service deployer username and password
        String meawebappUserName = (String)wsProps.get("MXINTWSNAME") ;
        String meawebappPassword = (String)wsProps.get("MXINTWSPASSWD");
        
        // UDDI handling mirrors deployWS: the registry entry is removed only when both URLs are
        // non-empty.
        String uddiRegPubURL = (String)wsProps.get("MXINTUDDIPUBURL");
        String uddiRegInqURL = (String)wsProps.get("MXINTUDDIINQURL");
        String uddiRegUserName = null;
        String uddiRegPassword = null ;
        
        boolean bypassUDDI = true;
        if(uddiRegPubURL != null && !uddiRegPubURL.equals("") && uddiRegInqURL != null && !uddiRegInqURL.equals("")){
            bypassUDDI = false;
            uddiRegUserName = (String)wsProps.get("MXINTUDDINAME");
            uddiRegPassword = (String)wsProps.get("MXINTUDDIPASSWD");
            if(integrationLogger.isDebugEnabled()){
                integrationLogger.debug("UDDI Registry Publish URL:" + uddiRegPubURL);
                integrationLogger.debug("UDDI Registry Inquiry URL:" + uddiRegInqURL);
            }
        }
        
        // Axis admin service URL to get the deployment details
        String axisAdminServiceURL = WebServicesUtil.getAdminServiceURL();
        
        // The WSDL file is located from the interface name alone; nothing is generated here.
        String wsdlLocation = WSDLGenerator.getWSDLFileLoc(interfaceName);
        
        //Undeploy the web service using Axis Admin Service
        WSDeployClient deployClient = new WSDeployClient(axisAdminServiceURL, interfaceName, null, meawebappUserName, meawebappPassword);
        
        // Steps run in order: undeploy, delete the WSDL file, remove the UDDI entry, reload the
        // cache. With no rollback, a failure partway leaves the earlier steps done and skips the
        // rest.
        try {
            deployClient.unDeployWS();
            File wsdlFile = new File(wsdlLocation);
            // The file is deleted only if it exists and is a regular file, so a missing WSDL is
            // not an error.
            if(wsdlFile.exists() && wsdlFile.isFile()){
                wsdlFile.delete();
            }
            
            
            UDDIClient uddiClient = null;
            if(!bypassUDDI){
                uddiClient = new UDDIClient(uddiRegInqURL, uddiRegPubURL, uddiRegUserName, uddiRegPassword);
                uddiClient.delete(interfaceName);
            }
            
            //Reload cache
            MXServer.getMXServer().reloadMaximoCache(WSCache.getWSCache().getName(), true);
        }catch(Exception mxe){
            if(integrationLogger.isErrorEnabled()){
                integrationLogger.error("Error undeploying webservice:" + mxe.getMessage(), mxe);
            }
            // Same error mapping as deployWS, but only Exceptions are caught here, so Errors
            // propagate unwrapped.
            if(mxe  instanceof MXException){
                throw (MXException)mxe;
            }
            throw new MXSystemException("system", "major",mxe);
        }
    }
    
}
