package psdi.iface.webservices;

/**
 * Where the schemas of the integration web services are found: the
 * integration-object schemas include the metadata schemas by paths relative
 * to their folder (schema/IntegrationObjects next to schema/MetaData).
 */
public class WebServicesUtil
{
	public static String getMetaSchemaURL()
	{
		return "../MetaData/MXIntegrationMeta.xsd";
	}

	public static String getDataTypesSchemaURL()
	{
		return "../MetaData/MXDataTypes.xsd";
	}
}
