/*
 * Business object for one inbound map of an interface, usually held in a MAXIFACE record's inbound
 * map set. For a new map, init copies the type and name from the owner and add assigns the next
 * map order. For a stored map, init locks the integration point and reloads the integration object
 * name from MAXINTPOINT. appValidate requires unique map orders across the set and an integration
 * point that fits the owner's message type and, for Query owners, its integration object.
 * canDelete blocks removing the last map while external interfaces still refer to it, or any map
 * whose object details have processing rules; copy carries each detail's processing rule sets
 * across.
 */
package psdi.iface.app.intrface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.iface.mic.MicUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MaxIfaceIn extends Mbo
{
    /**
     * Attribute names that copy leaves out, in upper case to match MboValueInfo names; a copied
     * map then takes its interface name and stamps from its new context.
     */
    private static List skipFieldCopy = new ArrayList();
    static
    {
        skipFieldCopy.add("IFACENAME");
        skipFieldCopy.add("USERDEFINED");
        skipFieldCopy.add("CHANGEBY");
        skipFieldCopy.add("CHANGEDATE");
    }
   
     protected boolean skipCopyField(MboValueInfo mvi)
        throws MXException,java.rmi.RemoteException
    {
            if(skipFieldCopy.contains(mvi.getName())) return true;
            
            return false;
    }

    public MaxIfaceIn(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);

    }


    public void init() throws MXException
    {
        super.init();

        String[] readOnlyAllways = {"userdefined"};

        setFieldFlag(readOnlyAllways, READONLY, true);

        // A new map is marked user-defined and takes ifacetype and ifacename from its owner when
        // there is one; the change stamps are set even when there is no owner.
        if(toBeAdded())
        {
            try
            {
                setValue("userdefined",true, NOACCESSCHECK);
                if(getOwner() != null)
                {
                    setValue("ifacetype",getOwner().getString("ifacetype"),NOACCESSCHECK);
                    setValue("ifacename",getOwner().getString("ifacename"),NOACCESSCHECK);
                }
                setValue("changedate",MXServer.getMXServer().getDate(),11L);
                setValue("changeby",this.getUserName(),11L);
            }
            catch(RemoteException re)
            {   re.printStackTrace();}
        }

        String[] readOnlyAfterSave = {"intpointname"};

        try{

        // The owner rules apply only when the map belongs to a MAXIFACE record.
        if(getOwner() != null && getOwner().getName().equals("MAXIFACE"))
        {
            if(!toBeAdded())
            {
                setFieldFlag(readOnlyAfterSave,READONLY, true);
                
                try
                {
                    // intobjectname is reloaded from the first MAXINTPOINT row each time a stored
                    // map is loaded, and a RemoteException here becomes an MXSystemException.
                    setValue("intobjectname",getMboSet("MAXINTPOINT").moveFirst().getString("intobjectname"),NOACCESSCHECK);
                }catch(RemoteException re)
                {
                       throw new MXSystemException("system", "unknownobject", re);
                }
                
            }
            
            // Maps of a Query interface cannot edit IFACECONTROL.
            if(getOwner().getString("messagetype").equals("Query"))
            {
                setFieldFlag("IFACECONTROL", READONLY, true);
            }

        }
        }catch(RemoteException re)
        {   re.printStackTrace();}

    }

    public void appValidate() throws MXException, RemoteException
    {
        MicUtil.INTEGRATIONLOGGER.debug("------------in appValidate of maxifacein-------------");
        
        super.appValidate();

         // A new map that is not user-defined is accepted only when INTLEVEL is exactly "1".
         if(!getBoolean("userdefined") && toBeAdded() && (this.getMXTransaction().getString("INTLEVEL") == null ||
            !this.getMXTransaction().getString("INTLEVEL").equals("1")))
        {
              throw new MXApplicationException("iface","cannotadduserdefmap");
        }

        // Runs before the owner checks and covers every map in this set, not just this one.
        checkUniqueEntries();
        
        MboSetRemote maxintPoint = getMboSet("MAXINTPOINT");

        if(getOwner() != null && getOwner().getName().equals("MAXIFACE"))
        {
            // Reset so the relation is queried again for the current integration point before its
            // first row is compared.
            maxintPoint.reset();

            // For a Query owner with a non-blank intobjectname, the integration point must belong
            // to that same object, compared with case.
            if ("Query".equals(getOwner().getString("messagetype")) && getOwner().getString("intobjectname") != null && getOwner().getString("intobjectname").trim().length() > 0 &&
            !getOwner().getString("intobjectname").equals(maxintPoint.getMbo(0).getString("intobjectname")))
                throw new MXApplicationException("iface", "intobjectmismatch");


            // For any owner with a non-blank message type, the integration point's type must
            // match. For example, a Notify owner with a point of type Query fails with
            // InvalidIntpoint, which names the point.
            if(getOwner().getString("messagetype") != null && getOwner().getString("messagetype").trim().length() > 0 &&
            !getOwner().getString("messagetype").equals(maxintPoint.getMbo(0).getString("messagetype")))
            {
                String[] params = {maxintPoint.getMbo(0).getString("intpointname")};
                throw new MXApplicationException("iface","InvalidIntpoint",params);

            }

        }

        MicUtil.INTEGRATIONLOGGER.debug("------------after appValidate of maxifacein-------------");

        }

        /**
         * Three checks run in order: the user-defined and INTLEVEL rule, external interface
         * references on the last remaining map, and processing rules on the object details.
         */
        public void canDelete() throws MXException,RemoteException
        {
            MicUtil.INTEGRATIONLOGGER.debug("in canDelete of MAXIFACEIN************************************");
            super.canDelete();

            if(!getBoolean("userdefined") && (this.getMXTransaction().getString("INTLEVEL") == null ||
                    !this.getMXTransaction().getString("INTLEVEL").equals("1")))
                throw new MXApplicationException("iface","cannotdeletemap");

            MicUtil.INTEGRATIONLOGGER.debug("in 2222222222222canDelete of MAXIFACEIN************************************");
            MboSetRemote inExtIfaceMapSet = getMboSet("MAXEXTIFACEIN");

            int i = 0;
            MboRemote mbo = inExtIfaceMapSet.getMbo(i);

            // the last map of this type cannot go while external interfaces still refer to it
            if(getThisMboSet().count(NOTDELETED) <= 1)
            {
                // Walks MAXEXTIFACEIN by index until getMbo returns null. The first row with this
                // map's ifacetype blocks the delete, and the error names the point and the
                // interface.
                while(mbo!=null)
                {
                    if(mbo.getString("ifacetype").equals(getString("ifacetype")))
                    {
                        String[] params = {getString("intpointname"),getString("ifacename")};
                        throw new MXApplicationException("iface","cannotdeleteasextifaceinref",params);
                    }
                    mbo = inExtIfaceMapSet.getMbo(++i);
                }
            }

            MboSetRemote mboSet = getMboSet("MAXINTOBJDETAIL");
            int count = mboSet.count();
            int j=0;
            // Any detail that has MAXIFACEPROCIN or MAXOBJECTPROCIN rows blocks the delete,
            // however many maps remain.
            for(j=0;j<count;j++)
            {
                int inCount = mboSet.getMbo(j).getMboSet("MAXIFACEPROCIN").count();
                int objCount = mboSet.getMbo(j).getMboSet("MAXOBJECTPROCIN").count();

                if(inCount > 0 || objCount > 0)
                    throw new MXApplicationException("iface","intptdelnotallowed");

            }

            MicUtil.INTEGRATIONLOGGER.debug("in 333333333canDelete of MAXIFACEIN************************************");

        }

        public void add() throws MXException, RemoteException
        {
            // A map with no owner gets no map order.
            if(getOwner() == null) return;

            generateMapOrder();
        }
		 
        public void modify() throws MXException, RemoteException
	{
        	// Restamps the server date and current user on every change.
        	setValue("changedate",MXServer.getMXServer().getDate(),11L);
        	setValue("changeby",this.getUserName(),11L);
        }
		
		/**
		 * Walks every map in the set and throws on the first ifacemaporder seen twice. For
		 * example, orders 1, 2, 2 fail at the third map. Only the keys of the map matter; every
		 * value is null.
		 */
		public void checkUniqueEntries() throws MXException, RemoteException
        {
            MboSetRemote set = this.getThisMboSet();
            Map procOrdersList = new HashMap();
                    
            int count = set.count();
            int i = 0;
            MboRemote mbo = null;
            
            for(;i<count;i++)
            {
                mbo = set.getMbo(i);
              
                if(procOrdersList.containsKey(String.valueOf(mbo.getInt("ifacemaporder"))))
                {
                        throw new MXApplicationException("iface","uniquemaporderviolation");
                }
                
                // The key is the order as a string, the same form the containsKey check uses.
                procOrdersList.put(""+mbo.getInt("ifacemaporder"),null);
            }
        }

    // next map order is one above the highest order of the other maps in the set
    private void generateMapOrder() throws MXException, RemoteException
    {
        MboSetRemote thisset = this.getThisMboSet();

        int count = thisset.count();

        int processorder = 0;

        int highestOrder = 0;

        MboRemote mbo = null;

        for(int i = 0; i < count;i++)
        {
            mbo = thisset.getMbo(i);

            // This map's own value is skipped so it cannot count itself. For example, other maps
            // with orders 1, 3 and 2 give 3, so this map gets 4; with no other maps it gets 1.
            if(mbo != this)
            {
                processorder = mbo.getInt("ifacemaporder");
                if(highestOrder < processorder)
                    highestOrder = processorder;
            }
        }
        setValue("ifacemaporder",highestOrder+1,NOACCESSCHECK);

    }

        /**
         * After the standard copy, pairs each MAXINTOBJDETAIL row of the source with the row at
         * the same index in the copy and copies its MAXOBJECTPROCIN and MAXMBOPROCIN sets. The
         * pairing relies on both detail sets listing rows in the same order.
         */
        public MboRemote copy(MboSetRemote newSet) throws MXException, RemoteException {
            MboRemote newMaxIfaceInRemote = super.copy(newSet);
            try
            {
                    MboSetRemote intobjSet = getMboSet("MAXINTOBJDETAIL");

                    MboSetRemote newIntobjSet = newMaxIfaceInRemote.getMboSet("MAXINTOBJDETAIL");

                    if(!intobjSet.isEmpty())
                    {
                            MboRemote intobjMbo = null;

                            MboRemote newIntobjMbo = null;

                            int i=0;

                            while(true)
                            {
                                    intobjMbo = intobjSet.getMbo(i);

                                    // getMbo returns null past the last row, which ends the loop.
                                    if(intobjMbo == null) break;

                                    newIntobjMbo = newIntobjSet.getMbo(i);

                                    MboSetRemote ifaceProcSetObj = intobjMbo.getMboSet("MAXOBJECTPROCIN");

                                    MboSetRemote ifaceProcSetMbo = intobjMbo.getMboSet("MAXMBOPROCIN");

                                    ifaceProcSetObj.copy(newIntobjMbo.getMboSet("MAXOBJECTPROCIN"));

                                    ifaceProcSetMbo.copy(newIntobjMbo.getMboSet("MAXMBOPROCIN"));

                                    i++;
                            }
                    }
            }
            catch(MXException ex)
            {
                // On failure, this map's own set is cleared with deleteAndRemove and the exception
                // is rethrown unchanged.
                getThisMboSet().deleteAndRemove();
                throw ex;
            }
            catch(RemoteException rex)
            {
                getThisMboSet().deleteAndRemove();
                throw rex;
            }

            return newMaxIfaceInRemote;
        }
}
