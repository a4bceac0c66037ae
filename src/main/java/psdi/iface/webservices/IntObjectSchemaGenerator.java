/*
 * Builds an XML Schema document that describes an integration object's structure from the
 * integration data dictionary, serializes it to bytes and writes it to
 * IntegrationObjects/<name>.xsd under the schema directory. generateSchema drives the work: it
 * first copies two bundled metadata schemas into the MetaData directory (once per JVM), then
 * builds a root xsd:schema with includes, a wrapper complexType, and either one merged type or a
 * recursive tree of per-table types collected in complexTypeList. addFields turns each column into
 * an element typed by getColumnType. The static initializer creates the output directories when
 * the class loads, and the instance fields carry state between the steps of a generateSchema call.
 */
package psdi.iface.webservices;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

import psdi.iface.mic.IfaceColumnInfo;
import psdi.iface.mic.IntegrationDD;
import psdi.iface.mic.MicConstants;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicSetInfo;
import psdi.iface.mic.MicUtil;
import psdi.iface.util.XMLUtils;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SYNONYMDomainInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.MaxType;
import psdi.util.logging.MXLogger;

public class IntObjectSchemaGenerator
{
  /**
   * The target path is fixed here and always gets ".xsd" appended, unlike getSchemaFileLoc, which
   * appends it only when it is missing.
   */
  public IntObjectSchemaGenerator(String intObjectName)
  {
    complexTypeList = new HashMap();
    this.intObjectName = intObjectName;
    schemaLocation = intObjectsSchemaDir + File.separator + intObjectName + ".xsd";
  }

  // Copies the bundled metadata schemas into the MetaData directory once per JVM
  private static synchronized void checkSchemaMetaData() throws MXException
  {
    // The flag is set only after both writes return, so if either copy throws, the next call tries
    // both again; the class-level lock keeps two threads from copying at the same time.
    if(!isMetaDataCopied)
    {
      writeSchemaMetaData("MXDataTypes.xsd");
      writeSchemaMetaData("MXIntegrationMeta.xsd");
      isMetaDataCopied = true;
    }
  }

  /**
   * Streams a classpath resource found beside this class into metaDataSchemaDir under the same
   * name, overwriting any existing file. A missing resource raises load_schema_types, and an I/O
   * failure is logged and raised as ioexception.
   */
  private static void writeSchemaMetaData(String resourceName) throws MXException
  {
    BufferedInputStream inputStream = null;
    FileOutputStream out = null;
    byte buffer[] = new byte[2048];
    int bytesRead = 0;
    ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
    try
    {
      InputStream input = IntObjectSchemaGenerator.class.getResourceAsStream(resourceName);
      if(input == null)
        throw new MXApplicationException("iface", "load_schema_types", new String[] {
          resourceName
        });
      inputStream = new BufferedInputStream(input);
      File schemaFile = new File(metaDataSchemaDir, resourceName);
      out = new FileOutputStream(schemaFile);
      // Copies in chunks of up to 2048 bytes until read returns -1 at end of stream.
      while((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) 
        out.write(buffer, 0, bytesRead);
    }
    catch(IOException ioe)
    {
      if(integrationLogger.isErrorEnabled())
      {
        integrationLogger.error("IOError writing Schema MetaData files", ioe);
      }
      throw new MXApplicationException("iface", "ioexception", ioe);
    }
    finally
    {
      // Close failures are swallowed so they neither hide the exception already in flight nor fail
      // a copy that has completed.
      try
      {
        if(inputStream != null)
          inputStream.close();
        if(out != null)
        {
          out.flush();
          out.close();
        }
      }
      catch(IOException ioe) { }
    }
  }

  public Document generateSchema()
    throws MXException
  {
    integrationLogger.debug("Entering generateSchema for integration object " + intObjectName);
    try
    {
      // The metadata schemas are put in place before building a document whose includes point at
      // them.
      checkSchemaMetaData();
      MicService service = (MicService)MXServer.getMXServer().lookup("MIC");
      interDD = service.getIntegrationDD();
      List micList = interDD.getMicSetInfo(intObjectName);
      // A missing or empty structure list stops generation; the catch below re-wraps this error
      // like any other.
      if(micList == null || micList.size() <= 0)
        throw new MXApplicationException("iface", "invalidstructurename", new String[] {
          intObjectName
        });
      columnMap = interDD.getColumnsMap(intObjectName);
      boolean isMerge = interDD.isMerge(intObjectName);
      // The default namespace and targetNamespace are the same integration namespace, so
      // unprefixed type names such as MXMBO and the MX* types resolve against the included
      // schemas. Elements are qualified and attributes are unqualified.
      rootElement = new Element("schema", SCHEMA_NS);
      schemaDocument = new Document(rootElement);
      rootElement.addNamespaceDeclaration(Namespace.getNamespace("http://www.mro.com/mx/integration"));
      rootElement.setAttribute("elementFormDefault", "qualified");
      rootElement.setAttribute("attributeFormDefault", "unqualified");
      rootElement.setAttribute("targetNamespace", "http://www.mro.com/mx/integration");
      Element icElement = new Element("include", SCHEMA_NS);
      icElement.setAttribute("schemaLocation", WebServicesUtil.getMetaSchemaURL());
      Element icElement1 = new Element("include", SCHEMA_NS);
      icElement1.setAttribute("schemaLocation", WebServicesUtil.getDataTypesSchemaURL());
      rootElement.addContent(icElement);
      rootElement.addContent(icElement1);
      // The wrapper is a complexType named after the object, holding an optional, unbounded
      // element of the same name whose anonymous type holds exactly one element, el, which is
      // named and typed below.
      Element elementComplexType = new Element("complexType", SCHEMA_NS);
      elementComplexType.setAttribute("name", intObjectName);
      rootElement.addContent(elementComplexType);
      Element elementSequence = new Element("sequence", SCHEMA_NS);
      elementComplexType.addContent(elementSequence);
      Element element = new Element("element", SCHEMA_NS);
      element.setAttribute("name", intObjectName);
      element.setAttribute("maxOccurs", "unbounded");
      element.setAttribute("minOccurs", "0");
      elementSequence.addContent(element);
      Element elementCplxType = new Element("complexType", SCHEMA_NS);
      element.addContent(elementCplxType);
      Element elementSeq1 = new Element("sequence", SCHEMA_NS);
      elementCplxType.addContent(elementSeq1);
      Element el = new Element("element", SCHEMA_NS);
      elementSeq1.addContent(el);
      String name = "";
      String type = "";
      // Naming example: for object X, a merged structure gives element X of type XMergedType;
      // otherwise, with primary table T, it gives element T of type X_T, the name
      // createComplexTypes assigns.
      if(isMerge)
      {
        name = intObjectName;
        type = name + "MergedType";
        createMergedComplexTypes();
      } else
      {
        MicSetInfo sms = interDD.getPrimaryInfo(intObjectName);
        name = sms.getObjectName();
        type = intObjectName + "_" + name;
        createComplexTypes(sms);
      }
      el.setAttribute("name", name);
      el.setAttribute("type", type);
      el.setAttribute("minOccurs", "1");
      el.setAttribute("maxOccurs", "1");
      // complexTypeList is a HashMap, so the per-table types are appended in no fixed order; XSD
      // type references do not depend on declaration order.
      Iterator itr = complexTypeList.keySet().iterator();
      while(itr.hasNext()) 
        rootElement.addContent((Element)complexTypeList.get(itr.next()));
      // Serialization has to come first because writeSchemaFile writes schemaData, not the
      // document.
      convertToBytes();
      writeSchemaFile();
    }
    catch(Exception e)
    {
      // Every failure, including the MXApplicationExceptions thrown above, is logged and rethrown
      // as error_genschema_intobject naming the object.
      if(integrationLogger.isErrorEnabled())
        integrationLogger.error("Error generating schema:" + e.getMessage(), e);
      throw new MXApplicationException("iface", "error_genschema_intobject", new String[] {
        intObjectName
      }, e);
    }
    integrationLogger.debug("Leaving generateSchema");
    return schemaDocument;
  }

  /**
   * Recursively emits a complexType named <object>_<table> that extends MXMBO, containing the
   * table's fields followed by one optional, unbounded element for each child table.
   */
  private void createComplexTypes(MicSetInfo mic)
  {
    String tbname = mic.getObjectName();
    Element elementComplexType = new Element("complexType", SCHEMA_NS);
    elementComplexType.setAttribute("name", intObjectName + "_" + tbname);
    Element elementcontent = new Element("complexContent", SCHEMA_NS);
    elementComplexType.addContent(elementcontent);
    Element elementextension = new Element("extension", SCHEMA_NS);
    elementextension.setAttribute("base", "MXMBO");
    elementcontent.addContent(elementextension);
    Element elementSequence = new Element("sequence", SCHEMA_NS);
    elementextension.addContent(elementSequence);
    // Registering the type before recursing means a table reached again, through a second parent
    // or a self-reference, is referenced by name rather than generated twice; one type exists per
    // table name.
    complexTypeList.put(tbname, elementComplexType);
    List columnList = (List)columnMap.get(tbname);
    addFields(elementSequence, columnList);
    List childMics = mic.getChildren();
    if(childMics != null)
    {
      for(int j = 0; j < childMics.size(); j++)
      {
        MicSetInfo childInfo = (MicSetInfo)childMics.get(j);
        String childTable = childInfo.getObjectName();
        Element childElement = new Element("element", SCHEMA_NS);
        childElement.setAttribute("name", childTable);
        childElement.setAttribute("type", intObjectName + "_" + childTable);
        childElement.setAttribute("minOccurs", "0");
        childElement.setAttribute("maxOccurs", "unbounded");
        elementSequence.addContent(childElement);
        // Recursion happens only for tables that have no type yet, and a self-referencing child
        // with the parent's own table name is only referenced.
        if(!complexTypeList.containsKey(childTable) && (!mic.isSelfReferencing() || !childTable.equals(tbname)))
          createComplexTypes(childInfo);
      }

    }
  }

  /**
   * Adds one optional element (minOccurs 0) for each column not marked excluded, typed through
   * getColumnType; key columns get a documentation annotation.
   */
  private void addFields(Element parentElement, List columnList)
  {
    for(int i = 0; i < columnList.size(); i++)
    {
      IfaceColumnInfo columnInfo = (IfaceColumnInfo)columnList.get(i);
      if(!columnInfo.isExclude())
      {
        String columnName = columnInfo.getName();
        Element tag = new Element("element", SCHEMA_NS);
        tag.setAttribute("name", columnName);
        MboValueInfo mboValInfo = columnInfo.getMboValueInfo();
        String columnType = getColumnType(mboValInfo);
        boolean nillable = isFieldNillable(columnType);
        parentElement.addContent(tag);
        tag.setAttribute("minOccurs", "0");
        if(columnInfo.isKey())
        {
          Element annoElement = new Element("annotation", SCHEMA_NS);
          tag.addContent(annoElement);
          Element docElement = new Element("documentation", SCHEMA_NS);
          String doc = columnName + " is a key field";
          docElement.setText(doc);
          annoElement.addContent(docElement);
        }
        // A multilingual column gets an anonymous complexType whose simpleContent extends the base
        // type with the langenabled attribute, in place of a plain type attribute.
        if(mboValInfo.isMLInUse())
        {
          Element anonComplextType = new Element("complexType", SCHEMA_NS);
          tag.addContent(anonComplextType);
          Element content = new Element("simpleContent", SCHEMA_NS);
          anonComplextType.addContent(content);
          Element extension = new Element("extension", SCHEMA_NS);
          content.addContent(extension);
          extension.setAttribute("base", columnType);
          String user_tag = "langenabled";
          addAnonTypeAttribs(extension, user_tag);
        } else
        {
          tag.setAttribute("type", columnType);
        }
        // Only numeric and date types can be nillable, and only when the column is not required;
        // an optional MXLong column gets nillable="true", while an MXString column never does.
        if(nillable && !columnInfo.isRequired())
          tag.setAttribute("nillable", "true");
      }
    }

  }

  /**
   * Declares an optional boolean attribute whose value, when present, is fixed to 1.
   */
  private void addAnonTypeAttribs(Element parent, String attributeName)
  {
    Element userCol = new Element("attribute", SCHEMA_NS);
    userCol.setAttribute("name", attributeName);
    userCol.setAttribute("type", "xsd:boolean");
    userCol.setAttribute("use", "optional");
    userCol.setAttribute("fixed", "1");
    parent.addContent(userCol);
  }

  /**
   * The merged type uses xsd:all instead of sequence, so its fields may appear in any order, each
   * at most once. It is added straight to the root, not through complexTypeList.
   */
  private void createMergedComplexTypes()
  {
    Element elementComplexType = new Element("complexType", SCHEMA_NS);
    String name = intObjectName + "MergedType";
    elementComplexType.setAttribute("name", name);
    Element elementcontent = new Element("complexContent", SCHEMA_NS);
    elementComplexType.addContent(elementcontent);
    Element elementextension = new Element("extension", SCHEMA_NS);
    elementextension.setAttribute("base", "MXMBO");
    elementcontent.addContent(elementextension);
    Element elementSequence = new Element("all", SCHEMA_NS);
    elementextension.addContent(elementSequence);
    List columnList = interDD.getMergedColumnList(intObjectName);
    addFields(elementSequence, columnList);
    rootElement.addContent(elementComplexType);
  }

  /**
   * A null info is treated as ALN and yields MXString. Alphanumeric types become MXDomain only
   * when the column has a domain id and its domain is a SYNONYMDomainInfo, and any type not listed
   * falls to MXString; for example, SMALLINT gives MXInt and INTEGER gives MXLong.
   */
  public static String getColumnType(MboValueInfo mboColumnInfo)
  {
    String irSchemaType = null;
    int maxType = mboColumnInfo == null ? MaxType.ALN : mboColumnInfo.getTypeAsInt();
    switch(maxType)
    {
    default:
      irSchemaType = "MXString";
      break;

    case MaxType.ALN:
    case MaxType.UPPER:
    case MaxType.LONGALN:
    case MaxType.CRYPTO:
    case MaxType.LOWER:
      if(mboColumnInfo != null && mboColumnInfo.getDomainId() != null && mboColumnInfo.getDomainInfo() instanceof SYNONYMDomainInfo)
        irSchemaType = "MXDomain";
      else
        irSchemaType = "MXString";
      break;

    case MaxType.DATE:
    case MaxType.DATETIME:
    case MaxType.TIME:
      irSchemaType = "MXDateTime";
      break;

    case MaxType.INTEGER:
      irSchemaType = "MXLong";
      break;

    case MaxType.SMALLINT:
      irSchemaType = "MXInt";
      break;

    case MaxType.FLOAT:
      irSchemaType = "MXFloat";
      break;

    case MaxType.DECIMAL:
    case MaxType.DURATION:
    case MaxType.AMOUNT:
      irSchemaType = "MXDouble";
      break;

    case MaxType.YORN:
      irSchemaType = "MXBoolean";
      break;

    case MaxType.GL:
      irSchemaType = "MXGLAccount";
      break;
    }
    return irSchemaType;
  }

  public static boolean isFieldNillable(String type)
  {
    // True for exactly the five date and numeric schema types; MXString, MXDomain, MXBoolean and
    // MXGLAccount give false.
    return(type.equals("MXDateTime") || type.equals("MXDouble") || type.equals("MXFloat") || type.equals("MXLong") || type.equals("MXInt"));
  }

  public String getSchemaFileLocation()
  {
    return schemaLocation;
  }

  private void convertToBytes() throws MXException
  {
    schemaData = XMLUtils.convertDocumentToBytes(schemaDocument);
  }

  /**
   * Decodes the serialized bytes as UTF-8; schemaData is only filled inside generateSchema, so
   * that call has to come first.
   */
  public String getSchemaDocAsString()
    throws MXException
  {
    String value = null;
    try
    {
      value = new String(schemaData, "UTF-8");
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
      throw new MXSystemException("iface", "bytestostringerror", new String[] {
        "UTF-8"
      }, ioe);
    }
    return value;
  }

  public void writeSchemaFile()
    throws MXException
  {
    if(integrationLogger.isDebugEnabled())
      integrationLogger.debug("Writing schema file:" + schemaLocation);
    XMLUtils.writeBytesToXMLFile(schemaData, schemaLocation, null);
  }

  public static String getSchemaFileLoc(String intObjectName)
  {
    // ".xsd" is appended only when the name does not already contain it: "ABC" gives
    // <dir>/ABC.xsd, and "ABC.xsd" stays as it is.
    return intObjectsSchemaDir + File.separator + intObjectName + (intObjectName.indexOf(".xsd") == -1 ? ".xsd" : "");
  }

  private static final MXLogger integrationLogger;

  private String intObjectName;
  private IntegrationDD interDD;
  private Map columnMap;
  /**
   * Maps a table name to its generated complexType element; filled by createComplexTypes and
   * emitted under the root by generateSchema.
   */
  private Map complexTypeList;
  private Document schemaDocument;
  private Element rootElement;
  private byte schemaData[];
  public static final String intObjectsSchemaDir;
  public static final String metaDataSchemaDir;
  private String schemaLocation;
  /**
   * Shared across instances and read and written only inside the synchronized checkSchemaMetaData.
   */
  private static boolean isMetaDataCopied = false;
  public static final Namespace SCHEMA_NS = Namespace.getNamespace("xsd", "http://www.w3.org/2001/XMLSchema");

  /**
   * Runs once when the class loads: it creates the schema directory under the global directory,
   * with any missing parents, plus its IntegrationObjects and MetaData subdirectories, and stores
   * their absolute paths.
   */
  static
  {
    integrationLogger = MicUtil.INTEGRATIONLOGGER;
    File schemaDir = new File(MicConstants.meaGlobalDir, "schema");
    if(!schemaDir.exists() || !schemaDir.isDirectory())
      schemaDir.mkdirs();
    File schemaDirIO = new File(schemaDir, "IntegrationObjects");
    if(!schemaDirIO.exists() || !schemaDirIO.isDirectory())
      schemaDirIO.mkdir();
    intObjectsSchemaDir = schemaDirIO.getAbsolutePath();
    File schemaDirSM = new File(schemaDir, "MetaData");
    if(!schemaDirSM.exists() || !schemaDirSM.isDirectory())
      schemaDirSM.mkdir();
    metaDataSchemaDir = schemaDirSM.getAbsolutePath();
  }
}
