/*
 * Parses command-line style option pairs (-file, -name, -namespace, -url, -username, -password,
 * -wsdlurl) into string fields when the object is built, and exposes them through getters and
 * setters. Options match case-insensitively, and each one takes the token that follows it as its
 * value. If an option is repeated, the later value overwrites the earlier one, and an option that
 * is never given leaves its field null. An unknown token, or an option with no value after it,
 * makes the constructor throw.
 */
package psdi.iface.webservices;

public class Arguments
{
  public Arguments(String args[]) throws Exception
  {
    this.args = args;
    // Parsing runs eagerly, so a constructed instance already holds every value, and a bad
    // argument list means no instance is ever returned.
    parseArguments();
  }

  protected void parseArguments() throws Exception
  {
    int argsCount = args.length;
    for(int i = 0; i < argsCount; i++)
      if(args[i].equalsIgnoreCase("-file"))
      {
        // The pre-increment moves i onto the value token, and the loop's own i++ then steps past
        // it; for {"-file","a.xml","-name","X"} only indexes 0 and 2 are tested as options. When
        // an option is the last token, argsCount <= i holds and parsing stops here.
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        fileName = args[i];
      } else
      if(args[i].equalsIgnoreCase("-name"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        serviceName = args[i];
      }else
      if(args[i].equalsIgnoreCase("-namespace"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        serviceNS = args[i];
      } else
      if(args[i].equalsIgnoreCase("-url"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        endpointURL = args[i];
      } else
      if(args[i].equalsIgnoreCase("-username"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        userName = args[i];
      } else
      if(args[i].equalsIgnoreCase("-password"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        password = args[i];
      } else
      if(args[i].equalsIgnoreCase("-wsdlurl"))
      {
        if(argsCount <= ++i)
          throw new Exception("Insufficient arguments");
        wsdlURL = args[i];
      } else
      {
        // Any token that is neither a known option nor used up as a value ends up here, including
        // a stray extra word such as the third token in {"-file","a","b"}.
        throw new Exception("Unknown argument" + args[i]);
      }
  }

  public String getEndpointURL()
  {
    return endpointURL;
  }

  public String getFileName()
  {
    return fileName;
  }

  public String getPassword()
  {
    return password;
  }

  public String getServiceName()
  {
    return serviceName;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setEndpointURL(String endpointURL)
  {
    this.endpointURL = endpointURL;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getWsdlURL()
  {
    return wsdlURL;
  }

  public void setWsdlURL(String wsdlURL)
  {
    this.wsdlURL = wsdlURL;
  }

  public String getServiceNS()
  {
    return serviceNS;
  }

  public void setServiceNS(String serviceNS)
  {
    this.serviceNS = serviceNS;
  }

  private String args[];
  private String endpointURL;
  private String wsdlURL;
  private String fileName;
  private String serviceName;
  private String serviceNS;
  private String userName;
  private String password;
}
