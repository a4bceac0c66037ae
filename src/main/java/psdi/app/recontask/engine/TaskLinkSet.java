package psdi.app.recontask.engine;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Holds the link expressions for one recon task, in CASCADEPOSITION order, plus the attribute
 * names they need, split into asset, asset spec and deployed asset sets.
 */
public class TaskLinkSet
{
   protected Set assetAttributes = null;
   protected Set assetSpecAttributes = null;
   protected ReconLinkExpression[] cascadingLinkExpressions = null;
   protected Set deployedAssetAttributes = null;

   /**
    * Constructor builds the cascading link expressions and the attribute sets
    * they need; all of which are populated from the given TASK MBO.
    * <p>
    * 
    * @param taskMbo
    *           the TASK MBO that is providing the configuration for the recon
    *           task
    * @throws MXException
    * @throws RemoteException
    */
   public TaskLinkSet(MboRemote taskMbo) throws MXException, RemoteException
   {
      setCascadingLinkRules(taskMbo);
      verifyInitializations();
   }

   /**
    * Returns the set of RECONASSETATTRIBUTE fields that need to be retrieved
    * for each of the link entities.
    * <p>
    * 
    * @return the list of RECONASSETATTRIBUTE fields that need to be retrieved
    */
   public Set getAssetAttributes()
   {
      return assetAttributes;
   }

   /**
    * Returns the list of RECONASSETSPECATTRIBUTE fields that need to be
    * retrieved for each of the link entities.
    * <p>
    * 
    * @return the list of RECONASSETSPECATTRIBUTE fields that need to be
    *         retrieved
    */
   public Set getAssetSpecAttributes()
   {
      return assetSpecAttributes;
   }

   /**
    * Returns the array of ReconLinkExpressions that define how to create the
    * search expressions on other entities from this entity.
    * <p>
    * 
    * @return the array of ReconLinkExpressions that define how to create other
    *         search expressions
    */
   public ReconLinkExpression[] getCascadingLinkRules()
   {
      return cascadingLinkExpressions;
   }

   /**
    * Returns the list of RECONDEPLOYEDASSETATTRIBUTE fields that are required
    * in order to construct link expressions for the following TASKs.
    * <p>
    * 
    * @return the list of RECONDEPLOYEDASSETATTRIBUTE fields that need to be
    *         retrieved
    */
   public Set getDeployedAssetAttributes()
   {
      return deployedAssetAttributes;
   }

   /**
    * Reads all clauses of one link rule, through RECONLINKRULE_RECONLINKCLAUSE, into a new
    * expression.
    */
   protected ReconLinkExpression buildExpression(MboRemote linkRule)
   throws MXException, RemoteException
   {
      MboSetRemote linkRuleClauses = linkRule.getMboSet("RECONLINKRULE_RECONLINKCLAUSE");
      ReconLinkExpression expression = new ReconLinkExpression();

      expression.readExpression(linkRuleClauses);

      return expression;
   }

   /**
    * Both target sets must already exist. Each attribute goes into exactly one of them, by
    * AttributeNameUtil.isAssetSpec. Every element must be a String, or the cast fails.
    */
   protected void parseAssetAttributes(Set attributeSet) throws MXSystemException
   {
      Iterator attributes = attributeSet.iterator();
      int numAttributes = attributeSet.size();

      for (int i = 0; i < numAttributes; i++)
      {
         String attribute = (String) attributes.next();

         if (AttributeNameUtil.isAssetSpec(attribute))
         {
            assetSpecAttributes.add(attribute);
         }
         else
         {
            assetAttributes.add(attribute);
         }
      }
   }

   protected void setCascadingLinkRules(MboRemote taskMbo) throws MXException, RemoteException
   {
      MboSetRemote taskLinksSet = taskMbo.getMboSet("RECONTASK_RECONTASKLINK");

      // Reset re-fetches the set so the ordering applies before count and getMbo run. Slot i of
      // the array is then the i-th cascade position.
      taskLinksSet.setOrderBy("CASCADEPOSITION");
      taskLinksSet.reset();

      int numTaskLinks = taskLinksSet.count();

      // With no task links this is an empty array, and the sets below stay empty.
      cascadingLinkExpressions = new ReconLinkExpression[numTaskLinks];

      // numTaskLinks is only a starting capacity, not a limit on how many attributes fit.
      assetAttributes = new HashSet(numTaskLinks);
      assetSpecAttributes = new HashSet(numTaskLinks);
      deployedAssetAttributes = new HashSet(numTaskLinks);

      for (int i = 0; i < numTaskLinks; i++)
      {
         MboRemote taskLink = taskLinksSet.getMbo(i);
         MboSetRemote linkRulesSet = taskLink.getMboSet("RECONTASKLINK_RECONLINKRULE");

         // There should only be one task link rule for a given task link. We
         // should probably check for this and throw an appropriate exception.
         MboRemote linkRule = linkRulesSet.getMbo(0);

         ReconLinkExpression expression = buildExpression(linkRule);

         // The call with true as first flag feeds the asset and spec split; the call with false
         // feeds the deployed asset set.
         parseAssetAttributes(expression.getAttributeSet(true, false));
         deployedAssetAttributes.addAll(expression.getAttributeSet(false, false));

         cascadingLinkExpressions[i] = expression;
      }
   }

   /**
    * After this runs, no getter returns null. A null field becomes an empty array or set.
    */
   protected void verifyInitializations()
   {
      if (cascadingLinkExpressions == null)
      {
         // Should do something here to log the fact that the task has no links
         cascadingLinkExpressions = new ReconLinkExpression[0];
      }

      if (assetAttributes == null)
      {
         assetAttributes = new HashSet(0);
      }

      if (assetSpecAttributes == null)
      {
         assetSpecAttributes = new HashSet(0);
      }

      if (deployedAssetAttributes == null)
      {
         deployedAssetAttributes = new HashSet(0);
      }
   }
}
