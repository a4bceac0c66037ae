/*
 * Drives the integration administration objects through the shared server, one test per area. The
 * areas are adapter install, interface types, handlers, end points, web service properties,
 * external systems and controls, integration points, interfaces and their maps, interface tables,
 * processing rules and integration objects. Changes are made in sets opened under the system user
 * and saved, and then the matching static cache (MaxIfaceType, MaxEndPoint, MaxInterface and
 * others) is read to see the change arrive. Refusals go through fails with an Action, and rows are
 * picked by setQbe with an "=" prefix for an exact value.
 */
package psdi.iface.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import psdi.TestServer;
import psdi.iface.app.extsystem.MaxIfaceTbPropsRemote;
import psdi.iface.app.intrface.MaxIfaceRemote;
import psdi.iface.mic.MaxEndPoint;
import psdi.iface.mic.MaxExtIfaceOut;
import psdi.iface.mic.MaxIfaceType;
import psdi.iface.mic.MaxIfaceTypeInfo;
import psdi.iface.mic.MicService;
import psdi.iface.proc.MaxIfaceControl;
import psdi.iface.proc.MaxIfaceProcInfo;
import psdi.iface.proc.MaxInterfaceProc;
import psdi.iface.webservices.MaxIntWSProps;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * The integration administration applications, through the business objects
 * the server creates, each job ending in the cache its commit refreshes.
 */
public class IfaceAppTest
{
	static MXServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = TestServer.get();
		// Set on the shared config before any test; the adapter test expects TSTADAPTER to be
		// offered once this path is in place.
		server.getConfig().setProperty("mxe.int.adapterinstall", "src/test/resources/psdi/iface/app/adapters.xml");
	}

	static MboSetRemote set(String object) throws Exception
	{
		// A new set on each call, under the system user.
		return server.getMboSet(object, server.getSystemUserInfo());
	}

	/** The error key of an action that must fail. */
	interface Action
	{
		/**
		 * Any exception may be thrown, but fails catches only MXException; anything else ends the
		 * test as an error.
		 */
		void run() throws Exception;
	}

	/**
	 * Passes only when the action throws an MXException with that key. If it completes, fail
	 * throws an AssertionError, which the catch does not take.
	 */
	static void fails(String key, Action action) throws Exception
	{
		try
		{
			action.run();
			fail(key);
		}
		catch (MXException e)
		{
			assertEquals(key, e.getErrorKey());
		}
	}

	static MboRemote adapterDialog(NonPersistentMboSetRemote dialog) throws Exception
	{
		// Naming the adapter fills the row's MAXADPTINSTDET set with its install and patch steps.
		MboRemote m = dialog.add();
		m.setValue("adaptername", "TSTADAPTER");
		return m;
	}

	@Test
	public void adapterInstallThenPendingPatchesLoadTheDefinitions() throws Exception
	{
		final NonPersistentMboSetRemote dialog = (NonPersistentMboSetRemote) set("MAXADAPTERINST");
		MboSetRemote steps = adapterDialog(dialog).getMboSet("MAXADPTINSTDET");
		// Steps come in order: installation 1, then patches 1.1 and 1.2.
		assertEquals("INSTALLATION 1 PATCH 1.1 PATCH 1.2", steps.getMbo(0).getString("installtype") + " "
				+ steps.getMbo(0).getString("version") + " " + steps.getMbo(1).getString("installtype") + " "
				+ steps.getMbo(1).getString("version") + " " + steps.getMbo(2).getString("installtype") + " "
				+ steps.getMbo(2).getString("version"));
		// In this first run, the install flag of step 1 is read-only.
		fails("readonly", new Action() { public void run() throws Exception { dialog.getMbo().getMboSet("MAXADPTINSTDET").getMbo(1).setValue("install", true); } });
		steps.getMbo(0).setValue("install", true);
		// Executing the chosen installation must register TSTADAPTER as a non-user-defined type at
		// XML version 1.0 with one property.
		dialog.execute();
		MaxIfaceTypeInfo type = MaxIfaceType.getMaxIfaceType().getIfaceTypeInfo("TSTADAPTER");
		assertTrue(!type.isUserDefined() && type.getXMLVersion() == 1.0 && type.getTypeProperties().size() == 1);

		// A second dialog sees step 0 installed and step 2 not. Ticking patch 1.2 and executing
		// brings the type to version 1.2 with two properties.
		NonPersistentMboSetRemote patch = (NonPersistentMboSetRemote) set("MAXADAPTERINST");
		steps = adapterDialog(patch).getMboSet("MAXADPTINSTDET");
		assertTrue(steps.getMbo(0).getBoolean("isinstalled") && !steps.getMbo(2).getBoolean("isinstalled"));
		steps.getMbo(2).setValue("install", true);
		patch.execute();
		type = MaxIfaceType.getMaxIfaceType().getIfaceTypeInfo("TSTADAPTER");
		assertTrue(type.getXMLVersion() == 1.2 && type.getTypeProperties().size() == 2);
		// An adapter name the dialog does not know is refused with InvalidAdapter.
		fails("InvalidAdapter", new Action() { public void run() throws Exception { set("MAXADAPTERINST").add().setValue("adaptername", "NOSUCH"); } });
	}

	@Test
	public void interfaceTypeWithPropertiesSystemRowsLockedDeleteCascades() throws Exception
	{
		MboSetRemote types = set("MAXIFACETYPE");
		MboRemote type = types.add();
		type.setValue("ifacetype", "TSTTYPE");
		// The property takes its ifacetype from the new type and starts with isxmltag true.
		MboRemote prop = type.getMboSet("MAXIFACETYPEPROP").add();
		prop.setValue("param", "SENDER");
		assertTrue(prop.getString("ifacetype").equals("TSTTYPE") && prop.getBoolean("isxmltag"));
		// The save reaches the type cache, which must then list one property.
		types.save();
		assertEquals(1, MaxIfaceType.getMaxIfaceType().getIfaceTypeInfo("TSTTYPE").getTypeProperties().size());

		final MboSetRemote saved = set("MAXIFACETYPE");
		saved.setQbe("ifacetype", "=TSTTYPE");
		// Deleting and saving the type must drop it from the cache and its property rows from the
		// database.
		saved.getMbo(0).delete();
		saved.save();
		assertNull(MaxIfaceType.getMaxIfaceType().getIfaceTypeInfo("TSTTYPE"));
		MboSetRemote props = set("MAXIFACETYPEPROP");
		props.setQbe("ifacetype", "=TSTTYPE");
		assertTrue(props.isEmpty());

		// MAXIMO refuses field changes and deletion. With the transaction's INTLEVEL set to 1, the
		// same delete fails with cannotdeletetype_ifaceref instead.
		final MboSetRemote system = set("MAXIFACETYPE");
		system.setQbe("ifacetype", "=MAXIMO");
		fails("readonly", new Action() { public void run() throws Exception { system.getMbo(0).setValue("interpreterclass", "x"); } });
		fails("cannotdeleteifacetype", new Action() { public void run() throws Exception { system.getMbo(0).delete(); } });
		system.getMXTransaction().setProperty("INTLEVEL", "1");
		fails("cannotdeletetype_ifaceref", new Action() { public void run() throws Exception { system.getMbo(0).delete(); } });
		// userdefined is set false with NOACCESSCHECK, and saving such a new type is refused.
		final MboSetRemote added = set("MAXIFACETYPE");
		added.add().setValue("ifacetype", "TSTSYSTYPE");
		added.getMbo(0).setValue("userdefined", false, MboConstants.NOACCESSCHECK);
		fails("cannotadduserdeftype", new Action() { public void run() throws Exception { added.save(); } });
	}

	@Test
	public void handlersOfTheSystemOrInUseStay() throws Exception
	{
		MboSetRemote handlers = set("MAXHANDLER");
		MboRemote h = handlers.add();
		h.setValue("handlername", "TSTHANDLER");
		// After an end point using the new handler is saved, the end point cache must report that
		// handler.
		h.setValue("handlerclassname", "psdi.iface.router.InterfaceTableHandler");
		handlers.save();
		MboSetRemote points = set("MAXENDPOINT");
		MboRemote point = points.add();
		point.setValue("endpointname", "TSTHEP");
		point.setValue("handlername", "TSTHANDLER");
		points.save();
		assertEquals("TSTHANDLER", MaxEndPoint.getMaxEndPoint().getEndPointInfo("TSTHEP").getHandlerName());

		final MboSetRemote saved = set("MAXHANDLER");
		saved.setOrderBy("handlername");
		// IFACETABLE refuses a class change and deletion. reset makes the set run the new qbe, so
		// TSTHANDLER, in use by TSTHEP, is refused with cannotdeletehandler.
		saved.setQbe("handlername", "=IFACETABLE");
		fails("readonly", new Action() { public void run() throws Exception { saved.getMbo(0).setValue("handlerclassname", "x"); } });
		fails("cannotdeletenuhandler", new Action() { public void run() throws Exception { saved.getMbo(0).delete(); } });
		saved.setQbe("handlername", "=TSTHANDLER");
		saved.reset();
		fails("cannotdeletehandler", new Action() { public void run() throws Exception { saved.getMbo(0).delete(); } });
	}

	@Test
	public void endPointPropertiesFollowTheHandlerAndSecureOnesStayEncrypted() throws Exception
	{
		MboSetRemote handlers = set("MAXHANDLER");
		MboRemote h = handlers.add();
		h.setValue("handlername", "TSTEPHANDLER");
		h.setValue("handlerclassname", "psdi.iface.router.InterfaceTableHandler");
		handlers.save();
		MboSetRemote points = set("MAXENDPOINT");
		MboRemote point = points.add();
		point.setValue("endpointname", "TSTEP");
		// The end point first gets IFACETABLE's property rows, and row 1 gets a value. After the
		// handler changes, the detail set must hold five rows, with row 1 empty and row 0
		// PASSWORD.
		point.setValue("handlername", "IFACETABLE");
		point.getMboSet("MAXENDPOINTDTL").getMbo(1).setValue("value", "someone");
		point.setValue("handlername", "TSTEPHANDLER");
		MboSetRemote props = point.getMboSet("MAXENDPOINTDTL");
		assertTrue(props.count() == 5 && props.getMbo(1).isNull("value"));
		assertEquals("PASSWORD", props.getMbo(0).getString("property"));
		// The secret goes in the password field of the PASSWORD row. The cache must return it as
		// typed, while the stored column bytes must not contain it.
		props.getMbo(0).setValue("password", "secret");
		points.save();
		assertEquals("secret", MaxEndPoint.getMaxEndPoint().getEndPointProperties("TSTEP").get("PASSWORD"));
		// The column is read straight through the system connection, past the business objects,
		// and its bytes are decoded as UTF-8.
		java.sql.ResultSet rs = server.getDBManager().getSystemConnection().createStatement()
				.executeQuery("select password from maxendpointdtl where endpointname = 'TSTEP' and property = 'PASSWORD'");
		rs.next();
		assertFalse(new String(rs.getBytes(1), "UTF-8").contains("secret"));

		final MboSetRemote saved = set("MAXENDPOINT");
		saved.setQbe("endpointname", "=TSTEP");
		final MboRemote again = saved.getMbo(0).getMboSet("MAXENDPOINTDTL").getMbo(0);
		// On a saved row, whichever of value or password does not fit the property is read-only:
		// password for ordinary properties, value for PASSWORD.
		fails("readonly", new Action() { public void run() throws Exception { again.setValue(again.getString("property").equals("PASSWORD") ? "value" : "password", "x"); } });
		saved.setQbe("endpointname", "=MXIFACETABLE");
		saved.reset();
		// MXIFACETABLE refuses deletion with deleteendpoint; reset runs its qbe first.
		fails("deleteendpoint", new Action() { public void run() throws Exception { saved.getMbo(0).delete(); } });
	}

	@Test
	public void webServicePropertiesKeepAValueOrASecureValue() throws Exception
	{
		MboSetRemote props = set("MAXINTWSPROPS");
		final MboRemote name = props.add();
		name.setValue("property", "MXINTUDDINAME");
		// While the property is not secure, securevalue is read-only.
		name.setValue("value", "uddiuser");
		fails("readonly", new Action() { public void run() throws Exception { name.setValue("securevalue", "x"); } });
		MboRemote password = props.add();
		password.setValue("property", "MXINTUDDIPASSWD");
		password.setValue("value", "shown");
		// Turning ispropsecure on clears value, and the cache then returns securevalue for that
		// property.
		password.setValue("ispropsecure", true);
		assertTrue(password.isNull("value"));
		password.setValue("securevalue", "uddipw");
		props.save();
		MaxIntWSProps cache = MaxIntWSProps.getMaxIntWSProps();
		assertEquals("uddiuser uddipw", cache.getPropertyValue("MXINTUDDINAME") + " " + cache.getPropertyValue("MXINTUDDIPASSWD"));
	}

	@Test
	public void externalSystemTypeBuildsControlsOutboundPointMustExistOverridesExclude() throws Exception
	{
		MboSetRemote systems = set("MAXEXTSYSTEM");
		MboRemote system = systems.add();
		system.setValue("extsysname", "TSTSYS");
		// Picking type MAXIMO creates the system's controls, BUDGETTYPE among the value controls
		// and SITEXREF among the cross-references.
		system.setValue("ifacetype", "MAXIMO");
		assertEquals("BUDGETTYPE SITEXREF", system.getMboSet("MAXCONTROLVALUE").getMbo(0).getString("ifacecontrol") + " "
				+ system.getMboSet("MAXCONTROLXREF").getMbo(0).getString("ifacecontrol"));
		system.getMboSet("MAXCONTROLVALUE").getMbo(0).setValue("value", "MAINTENANCE");
		final MboRemote out = system.getMboSet("MAXEXTIFACEOUT").add();
		out.setValue("ifacename", "BUDGETOUT");
		out.setValue("ifacetype", "MAXIMO");
		out.setValue("intpointname", "MXBUDGETOUT");
		// MXBUDGETOUT is accepted for the outbound interface and MXBUDGETIN is refused with
		// InvalidIntpoint.
		fails("InvalidIntpoint", new Action() { public void run() throws Exception { out.setValue("intpointname", "MXBUDGETIN"); } });
		systems.save();
		// After save, the control cache resolves BUDGETTYPE for the system, org and site, and the
		// outbound cache maps BUDGETOUT to its point.
		assertEquals("MAINTENANCE", MaxIfaceControl.getIfaceControl().getValueControl("TSTSYS", "BUDGETTYPE", "EAGLENA", "BEDFORD"));
		assertEquals("MXBUDGETOUT", MaxExtIfaceOut.getMaxExtIfaceOut().getIntPointName("TSTSYS", "BUDGETOUT", "MAXIMO"));
		// Switching the type to EXTXML empties the system's value and boolean controls.
		system.setValue("ifacetype", "EXTXML");
		assertTrue(system.getMboSet("MAXCONTROLVALUE").isEmpty() && system.getMboSet("MAXCONTROLBOOLEAN").isEmpty());

		MboSetRemote controls = set("MAXIFACECONTROL");
		controls.setQbe("ifacecontrol", "=BUDGETTYPE");
		final MboRemote control = controls.getMbo(0);
		// On BUDGETTYPE, setting siteoverride leaves orgoverride false. Clearing it after
		// usesystemvalue was turned off brings usesystemvalue back to true and locks it.
		control.setValue("siteoverride", true);
		assertFalse(control.getBoolean("orgoverride"));
		control.setValue("usesystemvalue", false);
		control.setValue("siteoverride", false);
		assertTrue(control.getBoolean("usesystemvalue"));
		fails("readonly", new Action() { public void run() throws Exception { control.setValue("usesystemvalue", false); } });
	}

	@Test
	public void intPointsTakeDefaultsKeepTheMessageRulesAndStayWhileUsed() throws Exception
	{
		MboSetRemote objects = set("MAXINTOBJECT");
		objects.setQbe("intobjectname", "=MXBUDGET");
		// A new inbound point under MXBUDGET takes defaults: its object, inbound Y, Notify,
		// user-defined Y and listener N.
		MboSetRemote points = objects.getMbo(0).getMboSet("MAXINTPOINTIN");
		final MboRemote point = points.add();
		assertEquals("MXBUDGET Y Notify Y N", point.getString("intobjectname") + " " + point.getString("isinbound") + " "
				+ point.getString("messagetype") + " " + point.getString("userdefined") + " " + point.getString("listener"));
		point.setValue("intpointname", "TSTQUERY");
		point.setValue("intpointclass", "x");
		// Changing the message type to Query clears the intpointclass set just before.
		point.setValue("messagetype", "Query");
		assertTrue(point.isNull("intpointclass"));
		// A Query point cannot be saved as a listener; the save fails with nooutnolistener.
		point.setValue("listener", true);
		fails("nooutnolistener", new Action() { public void run() throws Exception { point.getThisMboSet().save(); } });
		point.setValue("listener", false);
		// The duplicate keeps the message type but not the name, so it needs a name of its own
		// before the save.
		MboRemote copy = point.duplicate();
		assertTrue(copy.isNull("intpointname") && copy.getString("messagetype").equals("Query"));
		copy.setValue("intpointname", "TSTQUERY2");
		points.save();
		assertEquals("Query", psdi.iface.mic.MaxIntPoint.getMaxIntPoint().getMessageType("TSTQUERY2"));

		final MboRemote out = objects.getMbo(0).getMboSet("MAXINTPOINTOUT").add();
		out.setValue("intpointname", "TSTOUTQUERY");
		out.setValue("messagetype", "Query");
		// An outbound point is refused with Query at save but accepted with Response.
		fails("outgetnotsupported", new Action() { public void run() throws Exception { out.getThisMboSet().save(); } });
		out.setValue("messagetype", "Response");
		out.getThisMboSet().save();
		// MXBUDGETIN is in use, so deleting it is refused with cannotdeleterefipiface.
		final MboSetRemote used = set("MAXINTPOINT");
		used.setQbe("intpointname", "=MXBUDGETIN");
		fails("cannotdeleterefipiface", new Action() { public void run() throws Exception { used.getMbo(0).delete(); } });
	}

	/**
	 * Adds an unsaved interface on MXBUDGET with one row in the given map set naming the point.
	 */
	static MboRemote iface(MboSetRemote ifaces, String name, String map, String point) throws Exception
	{
		MboRemote iface = ifaces.add();
		iface.setValue("ifacename", name);
		iface.setValue("intobjectname", "MXBUDGET");
		iface.getMboSet(map).add().setValue("intpointname", point);
		return iface;
	}

	@Test
	public void interfacesWithMapsValidateOrderDuplicateAndDeleteWithTheirMaps() throws Exception
	{
		MboSetRemote ifaces = set("MAXIFACE");
		final MboRemote out = iface(ifaces, "TSTOUT", "MAXIFACEOUT", "MXBUDGETOUT");
		// An outbound interface defaults to type MAXIMO, Notify and table MXBUDGET_IFACE, and its
		// map row takes the interface's object. A second outbound map is refused.
		assertEquals("MAXIMO Notify MXBUDGET_IFACE MXBUDGET", out.getString("ifacetype") + " " + out.getString("messagetype") + " "
				+ out.getString("ifacetbname") + " " + out.getMboSet("MAXIFACEOUT").getMbo(0).getString("intobjectname"));
		fails("cannotaddoutmap", new Action() { public void run() throws Exception { out.getMboSet("MAXIFACEOUT").add(); } });
		MboRemote in = iface(ifaces, "TSTIN", "MAXIFACEIN", "MXBUDGETIN");
		// A second inbound map gets order 2; forced to 1, it collides with the first and the save
		// of the shared interface set fails. deleteAndRemove takes it out so the rest can save.
		MboRemote second = in.getMboSet("MAXIFACEIN").add();
		second.setValue("intpointname", "MXBUDGETIN");
		assertEquals(2, second.getInt("ifacemaporder"));
		second.setValue("ifacemaporder", 1);
		fails("uniquemaporderviolation", new Action() { public void run() throws Exception { out.getThisMboSet().save(); } });
		second.getThisMboSet().deleteAndRemove();
		ifaces.save();
		assertEquals("MXBUDGET", psdi.iface.mic.MaxInterface.getMaxInterface().getInterface("TSTOUT", "MAXIMO").getIntObjectName());

		// The duplicate must bring its outbound map. Deleting the copy and saving removes both the
		// map row and the cache entry.
		MboRemote copy = out.duplicate();
		copy.setValue("ifacename", "TSTOUT2");
		ifaces.save();
		MboSetRemote maps = set("MAXIFACEOUT");
		maps.setQbe("ifacename", "=TSTOUT2");
		assertEquals("MXBUDGETOUT", maps.getMbo(0).getString("intpointname"));
		copy.delete();
		ifaces.save();
		// reset runs the query again, so the deleted maps are no longer seen.
		maps.reset();
		assertTrue(maps.isEmpty() && psdi.iface.mic.MaxInterface.getMaxInterface().getInterface("TSTOUT2", "MAXIMO") == null);

		final MboRemote query = ifaces.add();
		query.setValue("ifacename", "TSTQ");
		query.setValue("intobjectname", "MXBUDGET");
		// A Query interface gets no table name. Its save is refused first for the missing reply,
		// then as Query on EXTXML, then, back to Notify on MAXIMO, with mandatoryintobject.
		query.setValue("messagetype", "Query");
		assertTrue(query.isNull("ifacetbname"));
		fails("mandatoryreply", new Action() { public void run() throws Exception { query.getThisMboSet().save(); } });
		fails("InvalidReplyIface", new Action() { public void run() throws Exception { query.setValue("replyifacename", "NOSUCH"); } });
		query.setValue("ifacetype", "EXTXML");
		fails("nogetshowfornonmaximo", new Action() { public void run() throws Exception { query.getThisMboSet().save(); } });
		query.setValue("messagetype", "Notify");
		query.setValue("ifacetype", "MAXIMO");
		fails("mandatoryintobject", new Action() { public void run() throws Exception { query.getThisMboSet().save(); } });
		// The unsaved query row is dropped from the set rather than left pending.
		query.getThisMboSet().deleteAndRemove();
		final MboSetRemote budgetIn = set("MAXIFACE");
		budgetIn.setQbe("ifacename", "=BUDGETIN");
		// BUDGETIN refuses deletion with cannotdeleteasextifaceinref.
		fails("cannotdeleteasextifaceinref", new Action() { public void run() throws Exception { budgetIn.getMbo(0).delete(); } });
	}

	@Test
	public void interfaceTableNamedInsideAnotherOnesIsNotTakenForIt() throws Exception
	{
		MboSetRemote ifaces = set("MAXIFACE");
		MboRemote iface = iface(ifaces, "TSTTB", "MAXIFACEOUT", "MXBUDGETOUT");
		iface.setValue("ifacetbname", "TRANS_IFACE");   // GLTRANS_IFACE is the table of MXGLTRANS
		ifaces.save();
		// The cache must return TRANS_IFACE itself, not the other interface whose table name ends
		// with it.
		assertEquals("TRANS_IFACE", psdi.iface.mic.MaxInterface.getMaxInterface().getInterface("TSTTB", "MAXIMO").getIfaceTbName());
		// The interface is deleted and saved again, so TSTTB does not stay in the data.
		iface.delete();
		ifaces.save();
	}

	@Test
	public void interfaceXmlOfMaximoInterfacesOnly() throws Exception
	{
		MboSetRemote ifaces = set("MAXIFACE");
		ifaces.setQbe("ifacename", "=BUDGETIN");
		MaxIfaceRemote iface = (MaxIfaceRemote) ifaces.getMbo(0);
		// canHaveXML must pass for a MAXIMO interface. createXML then fills xmldata with empty
		// elements for the object's fields, the BUDGETCOST child after the parent's fields.
		iface.canHaveXML();
		iface.createXML();
		String xml = iface.getString("xmldata");
		assertTrue(xml, xml.indexOf("<BUDGETIN><MXBUDGET><BUDGET><BUDGETID />") > 0 && xml.indexOf("<BUDGETDESC />") > 0
				&& xml.indexOf("<BUDGETCOSTID />") > xml.indexOf("<BUDGETCOST>"));
		final MaxIfaceRemote other = (MaxIfaceRemote) ifaces.add();
		other.setValue("ifacetype", "EXTXML");
		// An EXTXML interface is refused by canHaveXML with cannothavexml.
		fails("cannothavexml", new Action() { public void run() throws Exception { other.canHaveXML(); } });
	}

	@Test
	public void interfaceTablesOfAnExternalSystemsInterfacesAreCreatedAndBackedUp() throws Exception
	{
		MboSetRemote systems = set("MAXEXTSYSTEM");
		systems.setQbe("extsysname", "=EXTSYS1");
		MboRemote system = systems.getMbo(0);
		// The first table row is selected before createTable runs on a new properties row.
		system.getMboSet("MAXIFACETBDATA").getMbo(0).select();
		final MaxIfaceTbPropsRemote props = (MaxIfaceTbPropsRemote) system.getMboSet("MAXIFACETBPROPS").add();
		props.createTable();
		java.sql.Statement s = server.getDBManager().getSystemConnection().createStatement();
		s.execute("insert into budget_iface (transid, budgetid, budgetdesc, expendituretype, costcenter) values (1, 'B1', 'd', 'LABOR', 'CC')");
		props.setValue("backuptable", true);
		// With a row inserted and backuptable on, a second createTable must leave budget_iface
		// empty and the old row in budget_iface_bak, read here as "0 d".
		props.createTable();
		java.sql.ResultSet rs = s.executeQuery("select (select count(*) from budget_iface), budgetdesc from budget_iface_bak");
		rs.next();
		assertEquals("0 d", rs.getInt(1) + " " + rs.getString(2));
		// A remote table whose driver class cannot load makes createTable fail with
		// inttbcreationerr.
		props.setValue("isremote", true);
		props.setValue("driver", "no.such.Driver");
		fails("inttbcreationerr", new Action() { public void run() throws Exception { props.createTable(); } });
	}

	static MboRemote rule(MboSetRemote rules, String name) throws Exception
	{
		// Adds an unsaved SKIP rule with the given name on TSTPROC for MXBUDGETIN and BUDGET.
		MboRemote rule = rules.add();
		rule.setValue("ifacename", "TSTPROC");
		rule.setValue("ifacetype", "MAXIMO");
		rule.setValue("intpointname", "MXBUDGETIN");
		rule.setValue("objectname", "BUDGET");
		rule.setValue("procname", name);
		rule.setValue("proctype", "SKIP");
		return rule;
	}

	/**
	 * The test fails if it runs longer than 20000 ms.
	 */
	@Test(timeout = 20000)
	public void ruleParentsMakeNoCycleAndMergedFlagOnlyWithoutObjects() throws Exception
	{
		MboSetRemote rules = set("MAXIFACEPROC");
		rule(rules, "R1");
		rule(rules, "R2").setValue("parentprocname", "R1");
		final MboRemote r3 = rule(rules, "R3");
		// A rule cannot name itself as parent, and the parent it names must exist.
		fails("parentnameinvalid", new Action() { public void run() throws Exception { r3.setValue("parentprocname", "R3"); } });
		fails("noprocnamefound", new Action() { public void run() throws Exception { r3.setValue("parentprocname", "NOSUCH"); } });
		rules.save();
		rules = set("MAXIFACEPROC");
		rules.setQbe("ifacename", "=TSTPROC");
		rules.setOrderBy("procname");
		final MboRemote r1 = rules.getMbo(0);
		// Making R1 a child of R2, which is already R1's child, would close a loop, so it is
		// refused with existsinhier.
		fails("existsinhier", new Action() { public void run() throws Exception { r1.setValue("parentprocname", "R2"); } });
		MboRemote r3again = rules.getMbo(2);
		// Placed under R2, R3 becomes child 1 with parent applied set and no procsequence of its
		// own.
		r3again.setValue("parentprocname", "R2");
		assertEquals("1 TRUE Y true", r3again.getString("childsequence") + " " + r3again.getString("parentapplied") + " "
				+ r3again.getString("isparentapplied") + " " + r3again.isNull("procsequence"));
		rules.save();
		// The cache nests rules by parent: one top rule, R2 under it, and R3 under R2.
		List top = MaxInterfaceProc.getMaxInterfaceProc().getTableProcsMboIn("MAXIMO", "TSTPROC", "MXBUDGETIN", "BUDGET");
		MaxIfaceProcInfo r2 = (MaxIfaceProcInfo) ((MaxIfaceProcInfo) top.get(0)).getChildInfo().get(0);
		assertEquals("1 R2 R3", top.size() + " " + r2.getProcName() + " " + ((MaxIfaceProcInfo) r2.getChildInfo().get(0)).getProcName());

		final MboSetRemote objects = set("MAXINTOBJECT");
		objects.setQbe("intobjectname", "=MXBUDGET");
		// MXBUDGET has details, so its merge flag cannot change. A new object sets the flag before
		// adding its detail, and after save the data dictionary reports it as merged.
		fails("nochangewithdetails", new Action() { public void run() throws Exception { objects.getMbo(0).setValue("ismerge", true); } });
		MboRemote object = objects.add();
		object.setValue("intobjectname", "TSTIO");
		object.setValue("ismerge", true);
		object.getMboSet("MAXINTOBJDETAIL").add().setValue("objectname", "SITE");
		objects.save();
		assertTrue(((MicService) server.lookup("MIC")).getIntegrationDD().isMerge("TSTIO"));
	}
}
