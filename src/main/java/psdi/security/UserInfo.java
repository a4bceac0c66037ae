package psdi.security;

/**
 * Who works with the server: the user name, the person and the language.
 */
public class UserInfo implements java.io.Serializable
{
	private String userName;
	private String personId;
	private String langCode;

	public UserInfo(String userName, String personId, String langCode)
	{
		this.userName = userName;
		this.personId = personId;
		this.langCode = langCode;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPersonId()
	{
		return personId;
	}

	public String getLangCode()
	{
		return langCode;
	}
}
