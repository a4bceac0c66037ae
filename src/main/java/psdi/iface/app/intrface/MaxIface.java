/*
 * Business object for an integration interface record. For a saved record, init sets which fields
 * can be edited. add fills the defaults for a new record, modify stamps the change date and user,
 * and appValidate enforces the interface rules before save. Validation reads the related
 * MAXIFACETYPE, MAXIFACEOUT and MAXIFACEIN sets and also queries other MAXIFACE rows, such as the
 * reply interface and any interface sharing the same interface table. duplicate copies the record
 * together with its outbound and inbound map sets, and delete removes both map sets before the
 * record. XML generation and web service deployment are passed to the MicService server object.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.iface.app.intobject.MaxIntObject;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MaxIface extends Mbo implements MaxIfaceRemote
{
	
	public static int count=1001;
	/**
	 * Set only by checkForSystemIface, which init calls for saved records. It stays false for new
	 * records and whenever intobjectname is null.
	 */
	private boolean forInternalObjects=false;
	
	/**
	 * Queries MAXINTOBJECT for the row whose intobjectname equals this record's and copies that
	 * row's isForInternalObjects result into the field. The query set is closed after the read.
	 */
	private void checkForSystemIface()
		throws MXException, RemoteException
	{
		MboSet maxIntObject;
		MaxIntObject obj;
		
		if (!isNull("intobjectname"))
		{
			maxIntObject = (MboSet)MXServer.getMXServer().getMboSet("MAXINTOBJECT", getUserInfo());
            
			// Exact match makes the query select only the row whose name equals this one, rather
			// than rows whose names only contain it.
			maxIntObject.setQbeExactMatch(true);
			maxIntObject.setQbe("intobjectname", getString("intobjectname"));
			maxIntObject.reset();
			
			obj = (MaxIntObject)maxIntObject.getMbo(0);
			
			if (obj.isForInternalObjects())
			{
				forInternalObjects = true;
			}
			else
			{
				forInternalObjects = false;
			}
			maxIntObject.close();
		}
		else
		{
			forInternalObjects = false;
		}
	}
	
	/**
	 * Meaningful only after init has run on a stored record, because no other code path sets the
	 * flag.
	 */
	public boolean isForInternalObjects()
		throws RemoteException
	{
		return forInternalObjects;
	}

    public MaxIface(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    /**
     * Asks MicService for the XML of this interface, looked up by ifacename and ifacetype, and
     * stores it in xmldata. A null result leaves xmldata unchanged.
     */
    public void createXML() throws MXException, RemoteException {
		String xmlData = ((MicService) getMboServer()).getIfaceXml(getString("ifacename"), getString("ifacetype"));
		if(xmlData!=null)
			setValue("xmldata",xmlData);
	}

    public void init() throws MXException
    {
        super.init();

        try {

        MicUtil.INTEGRATIONLOGGER.debug("------[MaxIface.init()]------in init of maxiface-------------");

        // The user can never edit these two fields; add and the deploy methods set them from code
        // instead.
        String[] readOnlyAllways = {"userdefined","iswsdeployed"};

        setFieldFlag(readOnlyAllways, READONLY, true);

        // Key fields that are locked once the record is stored.
        String[] readOnlyAfterSave = {"ifacename","ifacetype","intobjectname","messagetype","replyifacename"};

        // A wider list, which also covers description and updatesonly, locked further down for
        // records that are not user-defined.
        String[] readOnlyUserDefined = {"ifacename","description","updatesonly","ifacetype","intobjectname","messagetype","replyifacename"};


        // All the flag logic below applies only to stored records; new records keep the defaults
        // set by add.
        if(!toBeAdded())
         {
             checkForSystemIface();

             setFieldFlag(readOnlyAfterSave,READONLY, true);

             MboSetRemote ifaceTypeSet = getMboSet("MAXIFACETYPE");
             // The type's isinternal flag is copied into the internal field and first decides
             // whether ifacetbname is editable.
             if(ifaceTypeSet.getMbo(0).getBoolean("isinternal"))
             {
                 this.setValue("internal",true,11L);
                 setFieldFlag("ifacetbname",READONLY, false);
             }else
             {
                 this.setValue("internal",false,11L);
                 setFieldFlag("ifacetbname",READONLY, true);
             }

             String msgtype = this.getString("messagetype");

            // Only Query interfaces have a reply interface. For any other type the reply name is
            // cleared and locked, so appValidate's noquerynoreply check cannot trip on a leftover
            // value.
            if(msgtype.equals("Query"))
            {
                setFieldFlag("replyifacename",READONLY,false);
            }
            else
            {
                setValueNull("replyifacename",NOACCESSCHECK);
                setFieldFlag("replyifacename", READONLY, true);
            }

            // This overrides the ifacetbname flag set from isinternal above, so in the end
            // ifacetbname is editable only when the message type is Notify.
            if(msgtype.equals("Notify"))
            {
                setFieldFlag("ifacetbname",READONLY, false);
            }else
            {
                setFieldFlag("ifacetbname",READONLY, true);
            }

            if(!getBoolean("userdefined"))
            {
                setFieldFlag(readOnlyUserDefined,READONLY, true);
            }

        }

        MicUtil.INTEGRATIONLOGGER.debug("------[MaxIface.init()]------after init of maxiface-------------");

        }
        catch(RemoteException re)
        {   re.printStackTrace();}        
    }

    /**
     * Fields are validated in this fixed order; they are the same five fields that init locks
     * after save.
     */
    public String[] getValidateOrder(){

        return new String[]{"ifacename","ifacetype","intobjectname","messagetype","replyifacename"};
    }


    /**
     * Defaults for a new interface: user-defined, not deployed, type MAXIMO and message type
     * Notify, with the server date and current user stamped.
     */
    public void add() throws MXException, RemoteException
    {
        MicUtil.INTEGRATIONLOGGER.debug("----[MaxIface.add()]--------in add of maxiface-------------");

        setValue("userdefined",true,NOACCESSCHECK);
        setValue("iswsdeployed", false,11L);
        setValue("changedate",MXServer.getMXServer().getDate(),11L);
        setValue("changeby",this.getUserName(),11L);
        setValue("ifacetype", "MAXIMO",NOACCESSCHECK);
        setValue("messagetype", "Notify", NOACCESSCHECK);

        MicUtil.INTEGRATIONLOGGER.debug("---[MaxIface.add()]---------after add of maxiface-------------");

    }

    public void modify()throws MXException, RemoteException
	{
		// Every modification restamps the change date and user, using the same modifier that add
		// uses for these fields.
		setValue("changedate",MXServer.getMXServer().getDate(),11L);
        setValue("changeby",this.getUserName(),11L);		  
    }

    public void appValidate() throws MXException, RemoteException{

        MicUtil.INTEGRATIONLOGGER.debug("----[MaxIface.appValidate()]--------in appValidate of maxiface-------------");
        super.appValidate();

         // A new record that is not user-defined passes only when the transaction's INTLEVEL is
         // exactly "1"; a null or any other value rejects it.
         if(!getBoolean("userdefined") && toBeAdded() && (this.getMXTransaction().getString("INTLEVEL") == null ||
            !this.getMXTransaction().getString("INTLEVEL").equals("1")))
        {
              throw new MXApplicationException("iface","cannotadduserdefiface");
        }
        
        String ifacetype = getString("ifacetype");

        String processType = getString("messagetype");

        String replyifacename = getString("replyifacename");

        MboSetRemote ifaceTypeSet = getMboSet("MAXIFACETYPE");

        // An empty MAXIFACETYPE relation means ifacetype names no known type, and the error
        // reports that type.
        if(ifaceTypeSet.isEmpty())
        {
            String[] params = {ifacetype};
            throw new MXApplicationException("iface","InvalidIfaceType",params);
        }

        if(ifaceTypeSet.getMbo(0).getBoolean("isinternal"))
        {
            // Interface types flagged isinternal require an integration object.
            if(isNull("intobjectname"))
            {
                throw new MXApplicationException("iface","mandatoryintobject");
            }

            // an interface table may only be shared by interfaces of the same integration object
            if(!isNull("ifacetbname"))
            {
                // Only the first MAXIFACE row using the same table is compared, and the comparison
                // ignores case; for a stored record that row may be the record itself, which
                // always matches.
                MboSetRemote set = MXServer.getMXServer().getMboSet("MAXIFACE",getUserInfo());
                set.setQbeExactMatch(true);
                set.setQbe("ifacetbname",this.getString("ifacetbname"));
                set.reset();
                MboRemote mbo = set.moveFirst();
                if(mbo != null)
                {
                    if(!mbo.getString("intobjectname").equalsIgnoreCase(getString("intobjectname")))
                        throw new MXApplicationException("iface","ifacetbintobjectdiff");
                }
                set.close();
            }

        }

        // Query and Response are allowed only for MAXIMO interfaces. For example, message type
        // Query with ifacetype EXT fails with nogetshowfornonmaximo.
        if(("Query".equals(processType) || "Response".equals(processType)) && !ifacetype.equals("MAXIMO"))
                throw new MXApplicationException("iface", "nogetshowfornonmaximo");

        // A reply name made only of blanks counts as empty here, just as it does in the
        // mandatoryreply check further down.
        if(!"Query".equals(processType) && replyifacename != null && replyifacename.trim().length() > 0)
            throw new MXApplicationException("iface", "noquerynoreply");

        if(("Query".equals(processType) || "Response".equals(processType)) && !isNull("ifacetbname"))
            throw new MXApplicationException("iface", "ifacetbnotallowedforqueryresp");

        // A MAXIMO interface may hold at most one outbound map that is not marked deleted; a
        // second one fails.
        if(getMboSet("MAXIFACEOUT").count(NOTDELETED) > 1 && ifacetype.equals("MAXIMO"))
            throw new MXApplicationException("iface", "cannotaddoutmap");

        if("Query".equals(processType))
        {
            if(replyifacename == null || replyifacename.trim().length() == 0)
                throw new MXApplicationException("iface","mandatoryreply");

            MboSetRemote replyIfaceSet = MXServer.getMXServer().getMboSet("MAXIFACE", getUserInfo());
            // Both values are bound through SqlFormat against the MAXIFACE column types rather
            // than spliced into the where text.
            SqlFormat sqf1 = new SqlFormat(getUserInfo(), "ifacetype = :1 and ifacename= :2");
            sqf1.setObject(1, "MAXIFACE", "IFACETYPE", ifacetype);
            sqf1.setObject(2, "MAXIFACE", "IFACENAME", replyifacename);
            replyIfaceSet.setWhere(sqf1.format());
            replyIfaceSet.reset();
            if(replyIfaceSet.isEmpty())
            {
                String[] params = {replyifacename};
                throw new MXApplicationException("iface","InvalidReplyIface",params);
            }

            // For MAXIMO the reply interface must use the same integration object, compared with
            // case, unlike the case-insensitive table check above.
            if(ifacetype.equals("MAXIMO"))
            {
                if(!replyIfaceSet.getMbo(0).getString("intobjectname").equals(getString("intobjectname")))
                {
                    String[] params = {replyifacename};
                    throw new MXApplicationException("iface","InvalidReplyIface", params);
                }

            }
            replyIfaceSet.close();
    
            // A Query interface may have at most one inbound map that is not marked deleted;
            // MaxIfaceInSet.canAdd enforces the same limit when a map is added.
            if(getMboSet("MAXIFACEIN").count(NOTDELETED) > 1)
                throw new MXApplicationException("iface", "queryonemap");

        }

        MicUtil.INTEGRATIONLOGGER.debug("------------after appValidate of maxiface-------------");
    }

    public void save() throws MXException, RemoteException
    {
        String ifacetype = getString("ifacetype");

        String replyifacename = getString("replyifacename");
        
        super.save();
        
     }

     /**
      * Attribute names that copy leaves out. They are compared with the name reported by
      * MboValueInfo, so they are written in upper case.
      */
     private static List skipFieldCopy = new ArrayList();
     static
     {
        skipFieldCopy.add("IFACENAME");
        skipFieldCopy.add("CHANGEBY");
        skipFieldCopy.add("CHANGEDATE");
        skipFieldCopy.add("USERDEFINED");
        skipFieldCopy.add("ISWSDEPLOYED");
     }

     /**
      * Returns true for the listed fields, so the copy starts without the source's name, stamps,
      * user-defined and deployed values.
      */
     protected boolean skipCopyField(MboValueInfo mvi)
        throws MXException,java.rmi.RemoteException
    {
            if(skipFieldCopy.contains(mvi.getName())) return true;

            return false;
    }

    /**
     * Copies the record and marks the copy user-defined, so init will not lock it and canDelete
     * will allow removing it. It then copies each non-empty map set into the matching relation of
     * the copy.
     */
    public psdi.mbo.MboRemote duplicate()
			throws MXException,java.rmi.RemoteException
	{
        MboRemote newIfaceRemote = copy();
        newIfaceRemote.setValue("userdefined",true,11L);
        MboSetRemote maxIfaceOutSetRemote = getMboSet("MAXIFACEOUT");
        MboSetRemote maxIfaceInSetRemote = getMboSet("MAXIFACEIN");

        MboSetRemote newMaxIfaceOutSetRemote = newIfaceRemote.getMboSet("MAXIFACEOUT");
        MboSetRemote newMaxIfaceInSetRemote = newIfaceRemote.getMboSet("MAXIFACEIN");
        if(!maxIfaceOutSetRemote.isEmpty())
            maxIfaceOutSetRemote.copy(newMaxIfaceOutSetRemote);
        if(!maxIfaceInSetRemote.isEmpty())
            maxIfaceInSetRemote.copy(newMaxIfaceInSetRemote);
		return newIfaceRemote;
	}

     public void canDelete() throws MXException,RemoteException
    {

        super.canDelete();
        // The same INTLEVEL rule as for adding applies: a record that is not user-defined can be
        // deleted only when INTLEVEL is "1".
        if(!getBoolean("userdefined") && (this.getMXTransaction().getString("INTLEVEL") == null ||
            !this.getMXTransaction().getString("INTLEVEL").equals("1")))
        {
              throw new MXApplicationException("iface","cannotdeleteiface");
        }

    }

    public void delete(long accessModifier) throws MXException,RemoteException
    {
        // Both child map sets are deleted first, and only then the interface itself, with the
        // caller's access modifier.
        MboSetRemote outIfaceSet = getMboSet("MAXIFACEOUT");
        outIfaceSet.deleteAll();
        MboSetRemote inIfaceSet = getMboSet("MAXIFACEIN");
        inIfaceSet.deleteAll();
        super.delete(accessModifier);
    }

     /**
      * Throws cannothavexml for any ifacetype other than MAXIMO, and returns normally otherwise.
      */
     public void canHaveXML() throws MXException, RemoteException {
		String ifacetype = this.getString("ifacetype");
		if(!ifacetype.equals("MAXIMO"))
		{
			throw new MXApplicationException("iface", "cannothavexml");
		}
	}

    /**
     * The flag is set only after MicService returns, and the owning set is saved at once, so the
     * flag is stored without a separate save.
     */
    public void deployWebService() throws MXException, RemoteException {

            ((MicService) getMboServer()).deployWebService(getString("ifacename"),getString("replyifacename"));
            this.setValue("iswsdeployed", true,11L);
            getThisMboSet().save();
            MicUtil.INTEGRATIONLOGGER.debug("In deploy &&&&&&&&&&&&&&&&&&&&&&&");
    }

    /**
     * Mirrors deployWebService: MicService needs only the interface name here, and the cleared
     * flag is saved right away.
     */
    public void undeployWebService() throws MXException, RemoteException {
            ((MicService) getMboServer()).undeployWebService(getString("ifacename"));
            this.setValue("iswsdeployed", false,11L);
            getThisMboSet().save();
            MicUtil.INTEGRATIONLOGGER.debug("In undeploy &&&&&&&&&&&&&&&&&&&&&&&");
    }

}
