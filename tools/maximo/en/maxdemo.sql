-- The install script: the data dictionary, the domains, the messages, the
-- services and the tables of the applications, with the rows the jobs need.
-- Maxinst runs it; a statement ends with ';' at the end of a line.

-- ==== Data dictionary and system tables

create table maxobject (objectname varchar(30), classname varchar(256), persistent smallint, servicename varchar(30));
create table maxattribute (objectname varchar(30), attributename varchar(50), maxtype varchar(10), length integer,
	required smallint, primarykeycolseq integer, classname varchar(256), domainid varchar(30), defaultvalue varchar(100),
	title varchar(80), persistent smallint);
create table maxrelationship (name varchar(50), parent varchar(30), child varchar(30), whereclause varchar(2000));
create table maxservice (servicename varchar(30), classname varchar(256));
create table synonymdomain (domainid varchar(30), maxvalue varchar(50), value varchar(50), defaults smallint);
create table maxmessages (msggroup varchar(30), msgkey varchar(50), value varchar(500));
create table autokey (autokeyname varchar(50), seed bigint);

insert into maxmessages values ('system', 'notvalid', '{0} ''{1}'' is not valid.');
insert into maxmessages values ('system', 'readonly', 'The field {0} of {1} is read-only.');
insert into maxmessages values ('system', 'readonlymbo', 'The {0} record is read-only.');
insert into maxmessages values ('system', 'null', '{0} of {1} is required.');
insert into maxmessages values ('system', 'noattribute', 'Attribute {0} does not exist on object {1}.');
insert into maxmessages values ('system', 'norelationship', 'Relationship {0} does not exist on object {1}.');
insert into maxmessages values ('system', 'noobject', 'Object {0} does not exist.');
insert into maxmessages values ('system', 'noclass', 'Class {0} could not be created.');
insert into maxmessages values ('system', 'noservice', 'Service {0} does not exist.');
insert into maxmessages values ('system', 'noautokey', 'There is no automatic key {0}.');
insert into maxmessages values ('system', 'nokey', 'Object {0} has no key.');
insert into maxmessages values ('system', 'invaliddate', '''{0}'' is not a valid date.');
insert into maxmessages values ('system', 'invalidnumber', '''{0}'' is not a valid number.');
insert into maxmessages values ('system', 'invalidyorn', '''{0}'' is not Y or N.');
insert into maxmessages values ('system', 'sql', 'A database error occurred: {0}');
insert into maxmessages values ('system', 'major', 'A major error occurred.');

-- ==== Organizations and sites, financial periods

create table site (siteid varchar(8), orgid varchar(8), description varchar(100));
create table financialperiods (financialperiod varchar(6), orgid varchar(8), periodstart timestamp, periodend timestamp);

insert into maxobject values ('SITE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('SITE', 'SITEID', 'UPPER', 8, 1, 1, null, null, null, 'Site', 1);
insert into maxattribute values ('SITE', 'ORGID', 'UPPER', 8, 1, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('SITE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('FINANCIALPERIODS', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('FINANCIALPERIODS', 'FINANCIALPERIOD', 'UPPER', 6, 1, 1, null, null, null, 'Financial Period', 1);
insert into maxattribute values ('FINANCIALPERIODS', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('FINANCIALPERIODS', 'PERIODSTART', 'DATE', 10, 1, 0, null, null, null, 'Period Start', 1);
insert into maxattribute values ('FINANCIALPERIODS', 'PERIODEND', 'DATE', 10, 1, 0, null, null, null, 'Period End', 1);

insert into site values ('BEDFORD', 'EAGLENA', 'Bedford site');
insert into site values ('TEXAS', 'EAGLESA', 'Texas site');
insert into financialperiods values ('2026Q1', 'EAGLENA', '2026-01-01 00:00:00', '2026-03-31 00:00:00');
insert into financialperiods values ('2026Q2', 'EAGLENA', '2026-04-01 00:00:00', '2026-06-30 00:00:00');

-- ==== Budgets

create table budget (budgetid varchar(12), description varchar(100), orgid varchar(8), siteid varchar(8),
	status varchar(12), type varchar(12), summary smallint, personid varchar(30), financialperiod varchar(6),
	startdate timestamp, enddate timestamp);
create table budgetcost (budgetcostid bigint, budgetid varchar(12), orgid varchar(8), siteid varchar(8),
	expendituretype varchar(12), budgetcost double, allocatedcost double, committedcost double, actualcost double,
	budgetvarcost double);

insert into maxservice values ('BUDGET', 'psdi.app.budget.BudgetService');
insert into maxobject values ('BUDGET', 'psdi.app.budget.BudgetSet', 1, 'BUDGET');
insert into maxattribute values ('BUDGET', 'BUDGETID', 'UPPER', 12, 1, 1, null, null, '&AUTOKEY&', 'Budget', 1);
insert into maxattribute values ('BUDGET', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('BUDGET', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('BUDGET', 'SITEID', 'UPPER', 8, 0, 0, 'psdi.app.budget.FldBudgetSite', null, null, 'Site', 1);
insert into maxattribute values ('BUDGET', 'STATUS', 'UPPER', 12, 1, 0, 'psdi.app.budget.FldBudgetStatus', 'BUDGETSTATUS', null, 'Status', 1);
insert into maxattribute values ('BUDGET', 'TYPE', 'UPPER', 12, 0, 0, 'psdi.app.budget.FldBudgetType', 'BUDGETTYPE', null, 'Type', 1);
insert into maxattribute values ('BUDGET', 'SUMMARY', 'YORN', 1, 0, 0, null, null, null, 'Summary', 1);
insert into maxattribute values ('BUDGET', 'PERSONID', 'UPPER', 30, 0, 0, null, null, null, 'Person', 1);
insert into maxattribute values ('BUDGET', 'FINANCIALPERIOD', 'UPPER', 6, 0, 0, 'psdi.app.budget.FldBudgetFinancialPeriod', null, null, 'Financial Period', 1);
insert into maxattribute values ('BUDGET', 'STARTDATE', 'DATE', 10, 0, 0, 'psdi.app.budget.FldBudgetStartDate', null, null, 'Start Date', 1);
insert into maxattribute values ('BUDGET', 'ENDDATE', 'DATE', 10, 0, 0, 'psdi.app.budget.FldBudgetEndDate', null, null, 'End Date', 1);
insert into maxobject values ('BUDGETCOST', 'psdi.app.budget.BudgetCostSet', 1, 'BUDGET');
insert into maxattribute values ('BUDGETCOST', 'BUDGETCOSTID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Budget Cost', 1);
insert into maxattribute values ('BUDGETCOST', 'BUDGETID', 'UPPER', 12, 1, 0, 'psdi.app.budget.FldBudgetBudgetID', null, null, 'Budget', 1);
insert into maxattribute values ('BUDGETCOST', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('BUDGETCOST', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1);
insert into maxattribute values ('BUDGETCOST', 'EXPENDITURETYPE', 'UPPER', 12, 1, 0, null, null, null, 'Expenditure Type', 1);
insert into maxattribute values ('BUDGETCOST', 'BUDGETCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Budget Cost', 1);
insert into maxattribute values ('BUDGETCOST', 'ALLOCATEDCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Allocated Cost', 1);
insert into maxattribute values ('BUDGETCOST', 'COMMITTEDCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Committed Cost', 1);
insert into maxattribute values ('BUDGETCOST', 'ACTUALCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Actual Cost', 1);
insert into maxattribute values ('BUDGETCOST', 'BUDGETVARCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Budget Variance', 1);
insert into maxrelationship values ('BUDGETCOST', 'BUDGET', 'BUDGETCOST', 'budgetid = :budgetid');
insert into autokey values ('BUDGETID', 1000);
insert into autokey values ('BUDGETCOSTID', 1000);

insert into synonymdomain values ('BUDGETSTATUS', 'DRAFT', 'DRAFT', 1);
insert into synonymdomain values ('BUDGETSTATUS', 'WAPPR', 'WAPPR', 1);
insert into synonymdomain values ('BUDGETSTATUS', 'APPR', 'APPR', 1);
insert into synonymdomain values ('BUDGETSTATUS', 'CLOSE', 'CLOSE', 1);
insert into synonymdomain values ('BUDGETTYPE', 'PURCHASING', 'PURCHASING', 1);
insert into synonymdomain values ('BUDGETTYPE', 'MAINTENANCE', 'MAINTENANCE', 1);

insert into maxmessages values ('budget', 'BudgetDoesNotExist', 'Budget {1} does not exist.');
insert into maxmessages values ('budget', 'startdate', 'The start date must be before the end date.');
insert into maxmessages values ('budget', 'enddate', 'The end date must be after the start date.');

-- ==== Crew types

create table crewtype (crewtypeid varchar(12), description varchar(100), orgid varchar(8), status varchar(12));
create table ctcraft (ctcraftid bigint, crewtypeid varchar(12), orgid varchar(8), position varchar(20), craft varchar(8),
	skilllevel varchar(15));
create table ctqualification (ctqualificationid bigint, crewtypeid varchar(12), orgid varchar(8), position varchar(20),
	qualificationid varchar(8), quantity integer, tool smallint);
create table cttool (cttoolid bigint, crewtypeid varchar(12), orgid varchar(8), itemnum varchar(30), itemsetid varchar(8));
create table ctstatushist (ctstatushistid bigint, crewtypeid varchar(12), orgid varchar(8), status varchar(12),
	changeby varchar(30), changedate timestamp);
create table craftskill (craft varchar(8), skilllevel varchar(15), orgid varchar(8), description varchar(100));
create table qualification (qualificationid varchar(8), orgid varchar(8), description varchar(100));
create table qualcraftskill (qualificationid varchar(8), orgid varchar(8), craft varchar(8), skilllevel varchar(15));
create table item (itemnum varchar(30), itemsetid varchar(8), description varchar(100), itemtype varchar(12), rotating smallint);
create table toolqual (itemnum varchar(30), itemsetid varchar(8), qualificationid varchar(8));
create table doclinks (doclinksid bigint, ownertable varchar(30), ownerid varchar(30), document varchar(30),
	description varchar(100));

insert into maxservice values ('CREWTYPE', 'psdi.app.crewtype.CrewTypeService');
insert into maxobject values ('CREWTYPE', 'psdi.app.crewtype.CrewTypeSet', 1, 'CREWTYPE');
insert into maxattribute values ('CREWTYPE', 'CREWTYPEID', 'UPPER', 12, 1, 1, null, null, '&AUTOKEY&', 'Crew Type', 1);
insert into maxattribute values ('CREWTYPE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('CREWTYPE', 'ORGID', 'UPPER', 8, 1, 0, null, null, 'EAGLENA', 'Organization', 1);
insert into maxattribute values ('CREWTYPE', 'STATUS', 'UPPER', 12, 1, 0, null, 'CTSTATUS', null, 'Status', 1);
insert into maxobject values ('CTCRAFT', 'psdi.app.crewtype.CTCraftSet', 1, 'CREWTYPE');
insert into maxattribute values ('CTCRAFT', 'CTCRAFTID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Crew Type Craft', 1);
insert into maxattribute values ('CTCRAFT', 'CREWTYPEID', 'UPPER', 12, 1, 0, null, null, null, 'Crew Type', 1);
insert into maxattribute values ('CTCRAFT', 'ORGID', 'UPPER', 8, 1, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('CTCRAFT', 'POSITION', 'UPPER', 20, 0, 0, 'psdi.app.crewtype.FldCTCraftPosition', null, null, 'Position', 1);
insert into maxattribute values ('CTCRAFT', 'CRAFT', 'UPPER', 8, 1, 0, 'psdi.app.crewtype.FldCTCraftCraft', null, null, 'Craft', 1);
insert into maxattribute values ('CTCRAFT', 'SKILLLEVEL', 'UPPER', 15, 0, 0, 'psdi.app.crewtype.FldCTCraftSkillLevel', null, null, 'Skill Level', 1);
insert into maxobject values ('CTQUALIFICATION', 'psdi.app.crewtype.CTQualificationSet', 1, 'CREWTYPE');
insert into maxattribute values ('CTQUALIFICATION', 'CTQUALIFICATIONID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Crew Type Qualification', 1);
insert into maxattribute values ('CTQUALIFICATION', 'CREWTYPEID', 'UPPER', 12, 1, 0, null, null, null, 'Crew Type', 1);
insert into maxattribute values ('CTQUALIFICATION', 'ORGID', 'UPPER', 8, 1, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('CTQUALIFICATION', 'POSITION', 'UPPER', 20, 0, 0, 'psdi.app.crewtype.FldCTQualPosition', null, null, 'Position', 1);
insert into maxattribute values ('CTQUALIFICATION', 'QUALIFICATIONID', 'UPPER', 8, 1, 0, 'psdi.app.crewtype.FldCTQualQualId', null, null, 'Qualification', 1);
insert into maxattribute values ('CTQUALIFICATION', 'QUANTITY', 'INTEGER', 4, 0, 0, 'psdi.app.crewtype.FldCTQualQuantity', null, null, 'Quantity', 1);
insert into maxattribute values ('CTQUALIFICATION', 'TOOL', 'YORN', 1, 0, 0, null, null, null, 'Tool', 1);
insert into maxobject values ('CTTOOL', 'psdi.app.crewtype.CTToolSet', 1, 'CREWTYPE');
insert into maxattribute values ('CTTOOL', 'CTTOOLID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Crew Type Tool', 1);
insert into maxattribute values ('CTTOOL', 'CREWTYPEID', 'UPPER', 12, 1, 0, null, null, null, 'Crew Type', 1);
insert into maxattribute values ('CTTOOL', 'ORGID', 'UPPER', 8, 1, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('CTTOOL', 'ITEMNUM', 'UPPER', 30, 1, 0, 'psdi.app.crewtype.FldCTToolItemNum', null, null, 'Tool', 1);
insert into maxattribute values ('CTTOOL', 'ITEMSETID', 'UPPER', 8, 1, 0, null, null, 'SET1', 'Item Set', 1);
insert into maxobject values ('CTSTATUSHIST', 'psdi.app.crewtype.CTStatusHistSet', 1, 'CREWTYPE');
insert into maxattribute values ('CTSTATUSHIST', 'CTSTATUSHISTID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Status History', 1);
insert into maxattribute values ('CTSTATUSHIST', 'CREWTYPEID', 'UPPER', 12, 1, 0, null, null, null, 'Crew Type', 1);
insert into maxattribute values ('CTSTATUSHIST', 'ORGID', 'UPPER', 8, 1, 0, null, null, null, 'Organization', 1);
insert into maxattribute values ('CTSTATUSHIST', 'STATUS', 'UPPER', 12, 1, 0, null, 'CTSTATUS', null, 'Status', 1);
insert into maxattribute values ('CTSTATUSHIST', 'CHANGEBY', 'UPPER', 30, 1, 0, null, null, null, 'Changed By', 1);
insert into maxattribute values ('CTSTATUSHIST', 'CHANGEDATE', 'DATETIME', 20, 1, 0, null, null, null, 'Change Date', 1);
insert into maxobject values ('CTCHANGESTATUS', 'psdi.app.crewtype.virtual.CTChangeStatusSet', 0, 'CREWTYPE');
insert into maxattribute values ('CTCHANGESTATUS', 'CREWTYPEID', 'UPPER', 12, 1, 0, null, null, null, 'Crew Type', 0);
insert into maxattribute values ('CTCHANGESTATUS', 'STATUS', 'UPPER', 12, 1, 0, null, 'CTSTATUS', null, 'New Status', 0);
insert into maxattribute values ('CTCHANGESTATUS', 'STATUSDATE', 'DATETIME', 20, 1, 0, null, null, null, 'Status Date', 0);
insert into maxattribute values ('CTCHANGESTATUS', 'MEMO', 'ALN', 100, 0, 0, null, null, null, 'Memo', 0);
insert into maxobject values ('CRAFTSKILL', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('CRAFTSKILL', 'CRAFT', 'UPPER', 8, 1, 1, null, null, null, 'Craft', 1);
insert into maxattribute values ('CRAFTSKILL', 'SKILLLEVEL', 'UPPER', 15, 0, 2, null, null, null, 'Skill Level', 1);
insert into maxattribute values ('CRAFTSKILL', 'ORGID', 'UPPER', 8, 1, 3, null, null, null, 'Organization', 1);
insert into maxattribute values ('CRAFTSKILL', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('QUALIFICATION', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('QUALIFICATION', 'QUALIFICATIONID', 'UPPER', 8, 1, 1, null, null, null, 'Qualification', 1);
insert into maxattribute values ('QUALIFICATION', 'ORGID', 'UPPER', 8, 1, 2, null, null, null, 'Organization', 1);
insert into maxattribute values ('QUALIFICATION', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('QUALCRAFTSKILL', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('QUALCRAFTSKILL', 'QUALIFICATIONID', 'UPPER', 8, 1, 1, null, null, null, 'Qualification', 1);
insert into maxattribute values ('QUALCRAFTSKILL', 'ORGID', 'UPPER', 8, 1, 2, null, null, null, 'Organization', 1);
insert into maxattribute values ('QUALCRAFTSKILL', 'CRAFT', 'UPPER', 8, 1, 3, null, null, null, 'Craft', 1);
insert into maxattribute values ('QUALCRAFTSKILL', 'SKILLLEVEL', 'UPPER', 15, 0, 4, null, null, null, 'Skill Level', 1);
insert into maxobject values ('ITEM', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('ITEM', 'ITEMNUM', 'UPPER', 30, 1, 1, null, null, null, 'Item', 1);
insert into maxattribute values ('ITEM', 'ITEMSETID', 'UPPER', 8, 1, 2, null, null, null, 'Item Set', 1);
insert into maxattribute values ('ITEM', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('ITEM', 'ITEMTYPE', 'UPPER', 12, 0, 0, null, 'ITEMTYPE', null, 'Item Type', 1);
insert into maxattribute values ('ITEM', 'ROTATING', 'YORN', 1, 0, 0, null, null, null, 'Rotating', 1);
insert into maxobject values ('TOOLQUAL', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('TOOLQUAL', 'ITEMNUM', 'UPPER', 30, 1, 1, null, null, null, 'Tool', 1);
insert into maxattribute values ('TOOLQUAL', 'ITEMSETID', 'UPPER', 8, 1, 2, null, null, null, 'Item Set', 1);
insert into maxattribute values ('TOOLQUAL', 'QUALIFICATIONID', 'UPPER', 8, 1, 3, null, null, null, 'Qualification', 1);
insert into maxobject values ('DOCLINKS', 'psdi.mbo.DocLinkSet', 1, null);
insert into maxattribute values ('DOCLINKS', 'DOCLINKSID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Attachment', 1);
insert into maxattribute values ('DOCLINKS', 'OWNERTABLE', 'UPPER', 30, 1, 0, null, null, null, 'Owner Object', 1);
insert into maxattribute values ('DOCLINKS', 'OWNERID', 'UPPER', 30, 1, 0, null, null, null, 'Owner', 1);
insert into maxattribute values ('DOCLINKS', 'DOCUMENT', 'UPPER', 30, 1, 0, null, null, null, 'Document', 1);
insert into maxattribute values ('DOCLINKS', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);

insert into maxrelationship values ('CTCRAFT', 'CREWTYPE', 'CTCRAFT', 'crewtypeid = :crewtypeid and orgid = :orgid');
insert into maxrelationship values ('CTQUALIFICATION', 'CREWTYPE', 'CTQUALIFICATION', 'crewtypeid = :crewtypeid and orgid = :orgid');
insert into maxrelationship values ('CTTOOL', 'CREWTYPE', 'CTTOOL', 'crewtypeid = :crewtypeid and orgid = :orgid');
insert into maxrelationship values ('CTSTATUSHIST', 'CREWTYPE', 'CTSTATUSHIST', 'crewtypeid = :crewtypeid and orgid = :orgid');
insert into maxrelationship values ('DOCLINKS', 'CREWTYPE', 'DOCLINKS', 'ownertable = ''CREWTYPE'' and ownerid = :crewtypeid');
insert into maxrelationship values ('CRAFTSKILL', 'CTCRAFT', 'CRAFTSKILL', 'craft = :craft and skilllevel = :skilllevel and orgid = :orgid');
insert into maxrelationship values ('QUALIFICATION', 'CTQUALIFICATION', 'QUALIFICATION', 'qualificationid = :qualificationid and orgid = :orgid');
insert into maxrelationship values ('QUALCRAFTSKILL', 'CTQUALIFICATION', 'QUALCRAFTSKILL', 'qualificationid = :qualificationid and orgid = :orgid');
insert into maxrelationship values ('TOOLQUAL', 'CTTOOL', 'TOOLQUAL', 'itemnum = :itemnum and itemsetid = :itemsetid');
insert into maxrelationship values ('ITEM', 'CTTOOL', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid');
insert into autokey values ('CREWTYPEID', 1000);
insert into autokey values ('CTCRAFTID', 1000);
insert into autokey values ('CTQUALIFICATIONID', 1000);
insert into autokey values ('CTTOOLID', 1000);
insert into autokey values ('CTSTATUSHISTID', 1000);
insert into autokey values ('DOCLINKSID', 1000);

insert into synonymdomain values ('CTSTATUS', 'ACTIVE', 'ACTIVE', 1);
insert into synonymdomain values ('CTSTATUS', 'INACTIVE', 'INACTIVE', 1);
insert into synonymdomain values ('ITEMTYPE', 'ITEM', 'ITEM', 1);
insert into synonymdomain values ('ITEMTYPE', 'TOOL', 'TOOL', 1);

insert into maxmessages values ('system', 'remoteexception', 'A remote call failed.');
insert into maxmessages values ('crewtype', 'deletetoolqual', 'A qualification that a tool of the crew type requires cannot be deleted; delete the tool.');
insert into maxmessages values ('crewtype', 'undeletetoolqual', 'The qualification cannot be undeleted: no tool of the crew type requires it.');
insert into maxmessages values ('crewtype', 'undeletecraftqual', 'The qualification cannot be undeleted: its position is not a craft of the crew type.');
insert into maxmessages values ('crewtype', 'cttool', 'The organization of the crew type tool could not be set.');
insert into maxmessages values ('crewtype', 'exceedcrew', '{0} {1} exceeds the number of crafts of the crew type.');

insert into craftskill values ('ELECT', 'FIRSTCLASS', 'EAGLENA', 'Electrician, first class');
insert into craftskill values ('ELECT', 'SECONDCLASS', 'EAGLENA', 'Electrician, second class');
insert into craftskill values ('MECH', 'FIRSTCLASS', 'EAGLENA', 'Mechanic, first class');
insert into qualification values ('HVLIC', 'EAGLENA', 'High-voltage licence');
insert into qualification values ('WELDCERT', 'EAGLENA', 'Welding certificate');
insert into qualification values ('FIRSTAID', 'EAGLENA', 'First aid');
insert into qualification values ('FORKLIFT', 'EAGLENA', 'Forklift operator');
insert into qualcraftskill values ('HVLIC', 'EAGLENA', 'ELECT', 'FIRSTCLASS');
insert into qualcraftskill values ('WELDCERT', 'EAGLENA', 'MECH', 'FIRSTCLASS');
insert into item values ('FORKLIFT1', 'SET1', 'Forklift truck', 'TOOL', 1);
insert into item values ('WELDER1', 'SET1', 'Welding set', 'TOOL', 1);
insert into item values ('BOLT10', 'SET1', 'Bolt M10', 'ITEM', 0);
insert into toolqual values ('FORKLIFT1', 'SET1', 'FORKLIFT');
insert into toolqual values ('FORKLIFT1', 'SET1', 'FIRSTAID');
insert into toolqual values ('WELDER1', 'SET1', 'WELDCERT');
insert into toolqual values ('WELDER1', 'SET1', 'FIRSTAID');
insert into crewtype values ('LINECREW', 'Power line crew', 'EAGLENA', 'ACTIVE');
insert into ctcraft values (1, 'LINECREW', 'EAGLENA', 'LEAD', 'ELECT', 'FIRSTCLASS');
insert into ctcraft values (2, 'LINECREW', 'EAGLENA', 'HELPER', 'ELECT', 'SECONDCLASS');
insert into ctqualification values (1, 'LINECREW', 'EAGLENA', 'LEAD', 'HVLIC', null, 0);
insert into ctqualification values (2, 'LINECREW', 'EAGLENA', null, 'FIRSTAID', 2, 0);
insert into cttool values (1, 'LINECREW', 'EAGLENA', 'FORKLIFT1', 'SET1');
insert into ctqualification values (3, 'LINECREW', 'EAGLENA', null, 'FORKLIFT', null, 1);
insert into doclinks values (1, 'CREWTYPE', 'LINECREW', 'LINESAFETY', 'Line crew safety rules');
