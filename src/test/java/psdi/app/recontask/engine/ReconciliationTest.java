/*
 * Checks reconciliation setup objects and engine classes against demo data on the shared test
 * server. It covers field rules on asset, attribute and link clauses, and how a task's comparison
 * rules and link clauses load into rule sets, cascading link expressions and attribute sets. It
 * also checks how comparison clauses become filter expressions, how the in-memory AssetValueSet
 * holds values, and how asset customer rows save. Rows come through TestServer.set, and field
 * state is read by casting to Mbo to reach each field's read-only and required flags.
 */
package psdi.app.recontask.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;

public class ReconciliationTest
{
	static MXServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
	}

	static MboRemote find(String object, String where) throws Exception
	{
		// First row of the object matching the where clause, or null when none matches.
		return TestServer.set(object, where).getMbo(0);
	}

	static String column(MboSetRemote set, String attr) throws Exception
	{
		// The values are sorted so the result does not depend on set order. For example, rows B
		// then A give "[A, B]" through ArrayList.toString.
		ArrayList values = new ArrayList();
		for (int i = 0; set.getMbo(i) != null; i++)
			values.add(set.getMbo(i).getString(attr));
		Collections.sort(values);
		return values.toString();
	}

	static boolean readOnly(MboRemote mbo, String attr) throws Exception
	{
		// The cast to Mbo throws ClassCastException unless the remote is a local Mbo.
		return ((Mbo) mbo).getMboValue(attr).isReadOnly();
	}

	static boolean required(MboRemote mbo, String attr) throws Exception
	{
		return ((Mbo) mbo).getMboValue(attr).isRequired();
	}

	/**
	 * Only MXApplicationException is caught; the AssertionError from fail passes through.
	 */
	static void assertRefused(MboRemote mbo, String attr, String value, String key) throws Exception
	{
		try
		{
			mbo.setValue(attr, value);
			fail(attr + " took " + value);
		}
		catch (MXApplicationException e)
		{
			assertEquals(key, e.getErrorKey());
		}
	}

	/** An ASSETSPEC clause: an IT asset class is required; the others are refused. */
	static void assertITClassField(MboRemote clause) throws Exception
	{
		// Shared by asset and link clause tests. The class field must be editable and required,
		// must offer exactly classes 1000, 1001 and 1002, and must refuse 9999 with
		// invalidclassstructure.
		assertFalse(readOnly(clause, "assetclassstructid"));
		assertTrue(required(clause, "assetclassstructid"));
		assertEquals("[1000, 1001, 1002]", column(clause.getList("assetclassstructid"), "classstructureid"));
		assertRefused(clause, "assetclassstructid", "9999", "invalidclassstructure");
	}

	@Test
	public void comparisonClauseClassStructureIsAnITAssetClass() throws Exception
	{
		// Clause 2 of LAPTOPS takes an IT class. Setting it leaves operator, value and attribute
		// name empty, operator and value read-only, and the attribute name editable.
		MboRemote spec = find("RECONASSETCLAUSE", "compname = 'LAPTOPS' and clausenum = 2");
		assertITClassField(spec);
		spec.setValue("assetclassstructid", "1001");
		assertTrue(spec.isNull("operator") && spec.isNull("alnvalue") && spec.isNull("assetattributename"));
		assertTrue(readOnly(spec, "operator") && readOnly(spec, "alnvalue"));
		assertFalse(readOnly(spec, "assetattributename"));

		// Clause 1 keeps the class field read-only, and its lookup is empty.
		MboRemote asset = find("RECONASSETCLAUSE", "compname = 'LAPTOPS' and clausenum = 1");
		assertTrue(readOnly(asset, "assetclassstructid"));
		assertTrue(asset.getList("assetclassstructid").isEmpty());
	}

	@Test
	public void newSpecClauseTakesItsClassWhenTheObjectIsSetFirst() throws Exception
	{
		// The where clause 1=0 gives an empty set to add into. The object is set to ASSETSPEC
		// before the class, and the class must then be accepted and saved.
		MboSetRemote clauses = TestServer.set("RECONASSETCLAUSE", "1=0");
		MboRemote clause = clauses.add();
		clause.setValue("compname", "LAPTOPS");
		clause.setValue("clausenum", 3);
		clause.setValue("assetobjectname", "ASSETSPEC");
		clause.setValue("assetclassstructid", "1001");
		clauses.save();
		assertEquals("1001", find("RECONASSETCLAUSE", "compname = 'LAPTOPS' and clausenum = 3").getString("assetclassstructid"));
	}

	@Test
	public void comparisonClauseAttributeNamesAndDescriptions() throws Exception
	{
		MboRemote clause = find("RECONASSETCLAUSE", "compname = 'LAPTOPS' and clausenum = 1");
		// The name and description lookups both list the same eleven attribute names, sorted by
		// column().
		String assetAttributes = "[ASSETID, ASSETNUM, CLASSSTRUCTUREID, DESCRIPTION, ISRUNNING, ITEMNUM, LOCATION, ROTSUSPACCT, SERIALNUM, SITEID,"
				+ " VENDOR]";
		assertEquals(assetAttributes, column(clause.getList("assetattributename"), "attributename"));
		assertEquals(assetAttributes, column(clause.getList("assetattributedesc"), "attributename"));
		clause.setValue("assetattributename", "SERIALNUM");
		// An unknown attribute is refused under the same invalidclassstructure key as a bad class.
		assertRefused(clause, "assetattributename", "NOSUCHATTR", "invalidclassstructure");

		// Attribute clauses are ordered by clausenum, and each shows its attribute's description.
		// Giving the second a new class empties both name and description but keeps the name
		// editable.
		MboSetRemote attrClauses = server.getMboSet("RECONATTRCLAUSE", server.getSystemUserInfo());
		attrClauses.setWhere("compname = 'LAPTOPS'");
		attrClauses.setOrderBy("clausenum");
		assertEquals("Serial Number", attrClauses.getMbo(0).getString("assetattributedesc"));
		MboRemote spec = attrClauses.getMbo(1);
		assertEquals("Processor speed (MHz)", spec.getString("assetattributedesc"));
		spec.setValue("assetclassstructid", "1000");
		assertTrue(spec.isNull("assetattributename") && spec.isNull("assetattributedesc"));
		assertFalse(readOnly(spec, "assetattributename"));
	}

	@Test
	public void linkClauseFieldsFollowTheAssetObject() throws Exception
	{
		// On a link clause the attribute name is required and editable only while a class is set.
		// Clearing the class makes it optional and read-only, so a new value is refused with
		// readonly.
		MboRemote spec = find("RECONLINKCLAUSE", "linkname = 'BYHOST' and clausenum = 2");
		assertITClassField(spec);
		spec.setValue("assetclassstructid", "1002");
		assertTrue(spec.isNull("assetattributename") && spec.isNull("assetattributedesc"));
		assertTrue(required(spec, "assetattributename") && !readOnly(spec, "assetattributename"));
		spec.setValueNull("assetclassstructid");
		assertTrue(!required(spec, "assetattributename") && readOnly(spec, "assetattributename"));
		assertRefused(spec, "assetattributename", "SERIALNUM", "readonly");

		// Clause 1 and a newly added clause keep the class field read-only, and the new clause's
		// lookup offers nothing.
		assertTrue(readOnly(find("RECONLINKCLAUSE", "linkname = 'BYHOST' and clausenum = 1"), "assetclassstructid"));
		MboRemote added = server.getMboSet("RECONLINKCLAUSE", server.getSystemUserInfo()).add();
		assertTrue(readOnly(added, "assetclassstructid"));
		assertTrue(added.getList("assetclassstructid").isEmpty());
	}

	@Test
	public void taskLoadsItsComparisonRulesAndCascadingLinkRules() throws Exception
	{
		MboRemote task = find("RECONTASK", "taskname = 'ITRECON'");
		// ITRECON holds one rule, LAPTOPS. getNext after getFirst returns null, and get finds the
		// rule by name.
		ComparisonRuleSet rules = new ComparisonRuleSet(new TaskDefinition(task));
		assertEquals(1, rules.getCount());
		assertEquals("LAPTOPS", rules.getFirst().getName());
		assertNull(rules.getNext());
		assertEquals("LAPTOPS", rules.get("LAPTOPS").getName());

		// Link clauses of the task become two cascading expressions, in order, plus the qualified
		// attribute names each side uses. TreeSet sorts them so the checks do not depend on
		// iteration order.
		TaskLinkSet links = new TaskLinkSet(task);
		ReconLinkExpression[] cascade = links.getCascadingLinkRules();
		assertEquals(2, cascade.length);
		assertEquals("ASSET.SERIALNUM = DEPLOYEDASSET.SERIALNUMBER", cascade[0].toString());
		assertEquals("ASSET.ASSETNUM = DEPLOYEDASSET.HOSTNAME AND ASSETSPEC1001.MACADDRESS = DPANETADAPTER.MACADDRESS",
				cascade[1].toString());
		assertEquals("[ASSET.ASSETNUM, ASSET.SERIALNUM]", new TreeSet(links.getAssetAttributes()).toString());
		assertEquals("[ASSETSPEC1001.MACADDRESS]", links.getAssetSpecAttributes().toString());
		assertEquals("[DEPLOYEDASSET.HOSTNAME, DEPLOYEDASSET.SERIALNUMBER, DPANETADAPTER.MACADDRESS]",
				new TreeSet(links.getDeployedAssetAttributes()).toString());
		// On the second expression, getAttributeSet(false, true) yields HOSTNAME and MACADDRESS,
		// the deployed-side names without their object prefix.
		assertEquals("[HOSTNAME, MACADDRESS]", new TreeSet(cascade[1].getAttributeSet(false, true)).toString());

		// An unsaved task with no clauses gives zero rules, an empty cascade array and empty
		// attribute sets rather than null.
		MboRemote empty = server.getMboSet("RECONTASK", server.getSystemUserInfo()).add();
		empty.setValue("taskname", "NOTHING");
		assertEquals(0, new ComparisonRuleSet(new TaskDefinition(empty)).getCount());
		TaskLinkSet none = new TaskLinkSet(empty);
		assertEquals(0, none.getCascadingLinkRules().length);
		assertTrue(none.getAssetAttributes().isEmpty() && none.getDeployedAssetAttributes().isEmpty());
	}

	@Test
	public void comparisonClausesBecomeFilterTokens() throws Exception
	{
		MboRemote task = find("RECONTASK", "taskname = 'ITRECON'");
		ComparisonRule rule = new ComparisonRuleSet(new TaskDefinition(task)).get("LAPTOPS");
		// Comparison clauses join with AND. The ASSET_ATTRIBUTE tokens of the authorized filter
		// are its qualified asset-side names, and the deployed filter yields its
		// DEPLOYED_ATTRIBUTE tokens.
		assertEquals("ASSET.SITEID = BEDFORD AND ASSETSPEC1002.CPUSPEED >= 2000", rule.getAuthorizedFilter().toString());
		assertEquals("[ASSET.SITEID, ASSETSPEC1002.CPUSPEED]", rule.getAuthorizedFilter().getTokens(ReconExpression.ASSET_ATTRIBUTE).toString());
		assertEquals("DEPLOYEDASSET.OSNAME = LINUX", rule.getDeployedFilter().toString());
		assertEquals("[DEPLOYEDASSET.OSNAME]", rule.getDeployedFilter().getTokens(ReconExpression.DEPLOYED_ATTRIBUTE).toString());

		MboRemote ruleMbo = find("RECONCOMPRULE", "compname = 'LAPTOPS'");
		// Built with true, reading the same clauses keeps Linux as stored, where the rule's
		// deployed filter above printed LINUX.
		ReconCompFilterExpression caseSensitive = new ReconCompDeployedFilterExpression(true);
		caseSensitive.readExpression(ruleMbo.getMboSet("RECONCOMPRULE_RECONDPACLAUSE"));
		assertEquals("DEPLOYEDASSET.OSNAME = Linux", caseSensitive.toString());
	}

	@Test
	public void assetValuesAreHeldAndCompared() throws Exception
	{
		AssetValueSet assets = new AssetValueSet(true);
		assertEquals(1, assets.addAttributes(new String[] {"serialnum", "assetid", "description"})[1]);
		assets.setObjectName("ASSET");
		assets.addValue(new Object[] {" sn-1 ", "7", null});
		assets.addValue(new Object[] {"SN-2", "3", "Laptop"}, new Object[] {"", "", "each"});
		assets.preprocessAttributes(false);
		// After preprocessAttributes, " sn-1 " reads as SN-1, found through getIndexOfAttribute by
		// upper-case name. The null description reads as an empty string, and only values given a
		// non-empty unit report hasUnit.
		assertEquals("SN-1", assets.getValue(0).getValue(assets.getIndexOfAttribute("SERIALNUM")));
		assertEquals("", assets.getValue(0).getValue(2));
		assertTrue(assets.getValue(1).hasUnit(2) && !assets.getValue(1).hasUnit(0));
		assertTrue(assets.getValue(0).compareTo(assets.getValue(1)) > 0);
		// Once values are added, the attribute list is frozen. Each value array must also match
		// the attribute count, so one value for three attributes is refused.
		try
		{
			assets.addAttribute("siteid");
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("the asset object structure is frozen", e.getMessage());
		}
		try
		{
			assets.addValue(new Object[] {"SN-3"});
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("1 values added, should be 3", e.getMessage());
		}
		// A set built with false reports the nodeid value 42 as the row's unique id.
		AssetValueSet deployed = new AssetValueSet(false);
		deployed.addAttributes(new String[] {"hostname", "nodeid"});
		deployed.addValue(new Object[] {"host1", "42"});
		assertEquals(42, deployed.getValue(0).getUniqueId());
	}

	@Test
	public void assetCustomersAreSavedAndRead() throws Exception
	{
		// ASSETCUST sets and rows must be of their own remote types. The saved row is read again
		// by the assetcustid it was given.
		MboSetRemote set = server.getMboSet("ASSETCUST", server.getSystemUserInfo());
		assertTrue(set instanceof AssetCustSetRemote);
		MboRemote cust = set.add();
		cust.setValue("assetnum", "LT-100");
		cust.setValue("siteid", "BEDFORD");
		cust.setValue("customer", "ACME");
		set.save();
		MboRemote read = find("ASSETCUST", "assetcustid = " + cust.getString("assetcustid"));
		assertTrue(read instanceof AssetCustRemote);
		assertEquals("ACME", read.getString("customer"));
	}
}
