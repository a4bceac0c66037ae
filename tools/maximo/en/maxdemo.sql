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

-- ==== Integration

-- the dictionary: objects the integration leaves alone, and the unique-id attribute of an object
alter table maxobject add column internal smallint default 0;
alter table maxobject add column uniquecolumnname varchar(50);
-- alternate keys: the columns of an index
create table maxsyskeys (ixname varchar(30), colname varchar(50), colseq integer);

create table maxintobject (intobjectname varchar(30), ismerge smallint, selfreferencing smallint);
create table maxintobjdetail (intobjectname varchar(30), objectname varchar(30), parentobjname varchar(30),
	relation varchar(50), objectorder integer, processorder integer, altkey varchar(30));
create table maxintobjcols (intobjectname varchar(30), objectname varchar(30), name varchar(50), intobjfldtype varchar(20));
create table maxintobjalias (intobjectname varchar(30), objectname varchar(30), name varchar(50), aliasname varchar(50));
create table maxintpoint (intpointname varchar(30), intobjectname varchar(30), isinbound smallint, messagetype varchar(10),
	updatesonly smallint, intpointclass varchar(256), listener smallint);
create table maxifacetype (ifacetype varchar(20), isinternal smallint, interpreterclass varchar(256), exportallowed smallint,
	versionclass varchar(256), version double, description varchar(100), userdefined smallint);
create table maxifacetypeprop (ifacetype varchar(20), isxmltag smallint, param varchar(30), value varchar(100));
create table maxiface (ifacename varchar(30), ifacetype varchar(20), intobjectname varchar(30), messagetype varchar(10),
	iswsdeployed smallint, replyifacename varchar(30), ifacetbname varchar(30));
create table maxifacein (ifacename varchar(30), ifacetype varchar(20), intpointname varchar(30), ifacemaporder integer);
create table maxifaceout (ifacename varchar(30), ifacetype varchar(20), intpointname varchar(30));
create table maxhandler (handlername varchar(30), handlerclassname varchar(256));
create table maxendpoint (endpointname varchar(30), description varchar(100), handlername varchar(30));
create table maxendpointdtl (endpointname varchar(30), property varchar(30), value varchar(256), password varbinary(256));
create table maxextsystem (extsysname varchar(30), endpointname varchar(30), enabled smallint, inseqqueuename varchar(80),
	incontqueuename varchar(80), outseqqueuename varchar(80), ifacetype varchar(20));
create table maxextifacein (extsysname varchar(30), ifacename varchar(30), ifacetype varchar(20), enabled smallint,
	iscontinuous smallint);
create table maxextifaceout (extsysname varchar(30), ifacename varchar(30), ifacetype varchar(20), enabled smallint);
create table maxifaceproc (ifacename varchar(30), ifacetype varchar(20), intpointname varchar(30), objectname varchar(30),
	isinbound smallint, isobjectproc smallint, enabled smallint, procname varchar(30), procsequence integer,
	proctype varchar(20), applyoninsert smallint, applyonupdate smallint, applyondelete smallint, parentprocname varchar(30),
	isparentapplied smallint, childsequence integer, procmessage varchar(100));
create table maxifacecond (ifacename varchar(30), ifacetype varchar(20), procname varchar(30), condition varchar(30),
	fieldname varchar(50), evaluation varchar(20), evalvalue varchar(100));
create table maxreplaceproc (ifacename varchar(30), ifacetype varchar(20), procname varchar(30), fieldname varchar(50),
	value varchar(100), valuetype varchar(20), mboname varchar(30), relation varchar(50), replacenull smallint);
create table maxproccols (ifacename varchar(30), ifacetype varchar(20), procname varchar(30), fieldname varchar(50),
	ifacecontrol varchar(30));
create table maxtransformproc (ifacename varchar(30), ifacetype varchar(20), procname varchar(30), fieldname varchar(50),
	transsequence integer, transfieldname varchar(50), ifacecontrol varchar(30), fieldlength integer, combinetype varchar(20));
create table maxifacecontrol (ifacecontrol varchar(30), description varchar(100), controltype varchar(20),
	orgoverride smallint, siteoverride smallint, usesystemvalue smallint, domainid varchar(30));
create table maxextsyscontrol (extsysname varchar(30), ifacecontrol varchar(30), value varchar(100), istrue smallint);
create table maxextctlval (extsysname varchar(30), ifacecontrol varchar(30), orgid varchar(8), siteid varchar(8), value varchar(100));
create table maxextboolval (extsysname varchar(30), ifacecontrol varchar(30), orgid varchar(8), siteid varchar(8), istrue smallint);
create table maxextlistval (extsysname varchar(30), ifacecontrol varchar(30), value varchar(100));
create table maxextxrefval (extsysname varchar(30), ifacecontrol varchar(30), value varchar(100), newvalue varchar(100));
create table maxlistoverval (extsysname varchar(30), ifacecontrol varchar(30), orgid varchar(8), siteid varchar(8), value varchar(100));
create table maxxrefoverval (extsysname varchar(30), ifacecontrol varchar(30), orgid varchar(8), siteid varchar(8),
	value varchar(100), newvalue varchar(100));
create table maxqueue (queuename varchar(80), isinbound smallint, issequential smallint, qconfactjndiname varchar(80),
	inconfactory varchar(256), providerurl varchar(256), emailaddr varchar(100), maxtrycount integer, userid varchar(30),
	password varbinary(256));
create table maxintwsprops (property varchar(30), ispropsecure smallint, value varchar(256), securevalue varbinary(256));

insert into maxservice values ('MIC', 'psdi.iface.mic.MicService');

insert into synonymdomain values ('IFACEPROCTYPE', 'REPLACE', 'REPLACE', 1);
insert into synonymdomain values ('IFACEPROCTYPE', 'SET', 'SET', 1);
insert into synonymdomain values ('IFACEPROCTYPE', 'COMBINE', 'COMBINE', 1);
insert into synonymdomain values ('IFACEPROCTYPE', 'SPLIT', 'SPLIT', 1);
insert into synonymdomain values ('IFACEPROCTYPE', 'SKIP', 'SKIP', 1);
insert into synonymdomain values ('CONTROLTYPE', 'VALUE', 'VALUE', 1);
insert into synonymdomain values ('CONTROLTYPE', 'BOOLEAN', 'BOOLEAN', 1);
insert into synonymdomain values ('CONTROLTYPE', 'LIST', 'LIST', 1);
insert into synonymdomain values ('CONTROLTYPE', 'CROSSREFERENCE', 'CROSSREFERENCE', 1);

insert into maxmessages values ('system', 'remoteexception', 'A remote call failed.');
insert into maxmessages values ('system', 'datadictionary', 'The data dictionary is not valid.');
insert into maxmessages values ('system', 'access', 'Class {0} could not be accessed.');
insert into maxmessages values ('system', 'nocache', 'There is no cache {0}.');
insert into maxmessages values ('system', 'decrypt', 'An encrypted value could not be read.');
insert into maxmessages values ('access', 'method', 'A method could not be accessed.');
insert into maxmessages values ('iface', 'invalidstructurename', 'Integration object {0} does not exist.');
insert into maxmessages values ('iface', 'invalid_structcoltype', 'Column type {0} of {1}.{2} is not valid.');
insert into maxmessages values ('iface', 'errorIfaceTbColUpd', 'The interface table columns of {0} could not be set.');
insert into maxmessages values ('iface', 'clonenotsupported', 'The object could not be copied.');
insert into maxmessages values ('iface', 'invalid_intpoint', 'Integration point {0} does not exist.');
insert into maxmessages values ('iface', 'invalid_endpoint', 'End point {0} does not exist.');
insert into maxmessages values ('iface', 'no_router_props', 'Handler {0} has no properties.');
insert into maxmessages values ('iface', 'InvalidHandler', 'Handler {0} does not exist.');
insert into maxmessages values ('iface', 'invalid_ifaceType', 'Interface type {0} does not exist.');
insert into maxmessages values ('iface', 'invalidxml', 'The message is not valid XML.');
insert into maxmessages values ('iface', 'ioexception', 'A file could not be read or written.');
insert into maxmessages values ('iface', 'noControlForSystem', 'Control {0} is not defined for external system {1}.');
insert into maxmessages values ('iface', 'notValueControl', 'The control is not a {0} control.');
insert into maxmessages values ('iface', 'novalueforcontrol', 'Control {0} has no value.');
insert into maxmessages values ('iface', 'invalidControlType', 'Control type {0} is not valid here.');
insert into maxmessages values ('iface', 'multi_xref_control', 'Value {0} has more than one cross-reference.');

-- a sample definition: integration object MXBUDGET (a budget and its cost lines), sent out on every
-- change and taken in, for external system EXTSYS1 through interface tables
update maxobject set uniquecolumnname = 'BUDGETCOSTID' where objectname = 'BUDGETCOST';
insert into maxsyskeys values ('BUDGETCOST_NDX1', 'BUDGETID', 1);
insert into maxsyskeys values ('BUDGETCOST_NDX1', 'EXPENDITURETYPE', 2);
insert into maxintobject values ('MXBUDGET', 0, 0);
insert into maxintobjdetail values ('MXBUDGET', 'BUDGET', null, null, 1, 1, null);
insert into maxintobjdetail values ('MXBUDGET', 'BUDGETCOST', 'BUDGET', 'BUDGETCOST', 1, 2, 'BUDGETCOST_NDX1');
insert into maxintobjcols values ('MXBUDGET', 'BUDGET', 'PERSONID', 'EXCLUDE');
insert into maxintobjcols values ('MXBUDGET', 'BUDGET', 'SUMMARY', 'SETTING');
insert into maxintobjcols values ('MXBUDGET', 'BUDGETCOST', 'BUDGETCOSTID', 'SETTING');
insert into maxintobjcols values ('MXBUDGET', 'BUDGETCOST', 'COSTCENTER', 'USERCOLUMN');
insert into maxintobjalias values ('MXBUDGET', 'BUDGET', 'DESCRIPTION', 'BUDGETDESC');

insert into maxintpoint values ('MXBUDGETIN', 'MXBUDGET', 1, 'Notify', 0, null, 0);
insert into maxintpoint values ('MXBUDGETOUT', 'MXBUDGET', 0, 'Notify', 0, null, 1);
insert into maxifacetype values ('MAXIMO', 0, null, 1, null, 6.0, 'Maximo XML', 0);
insert into maxifacetype values ('EXTXML', 0, null, 0, null, 1.0, 'Another system''s XML', 1);
insert into maxifacetypeprop values ('EXTXML', 1, 'SENDER', 'Source');
insert into maxifacetypeprop values ('EXTXML', 0, 'INTERFACE', 'BUDGETIN');
insert into maxiface values ('BUDGETIN', 'MAXIMO', 'MXBUDGET', 'Notify', 0, null, 'BUDGET_IFACE');
insert into maxiface values ('BUDGETOUT', 'MAXIMO', 'MXBUDGET', 'Notify', 0, null, 'BUDGET_IFACE');
insert into maxifacein values ('BUDGETIN', 'MAXIMO', 'MXBUDGETIN', 1);
insert into maxifaceout values ('BUDGETOUT', 'MAXIMO', 'MXBUDGETOUT');

insert into maxhandler values ('IFACETABLE', 'psdi.iface.router.InterfaceTableHandler');
insert into maxendpoint values ('MXIFACETABLE', 'Interface tables of a remote database', 'IFACETABLE');
insert into maxendpointdtl values ('MXIFACETABLE', 'ISREMOTE', '1', null);
insert into maxendpointdtl values ('MXIFACETABLE', 'URL', 'jdbc:h2:./maxdb/iface', null);
insert into maxendpointdtl values ('MXIFACETABLE', 'USERNAME', 'iface', null);
insert into maxendpointdtl values ('MXIFACETABLE', 'PASSWORD', null, encrypt('AES', stringtoutf8('MaximoCryptoKey'), stringtoutf8('ifacepw')));
insert into maxextsystem values ('EXTSYS1', 'MXIFACETABLE', 1, 'jms/maximo/int/queues/sqin', 'jms/maximo/int/queues/cqin',
	'jms/maximo/int/queues/sqout', 'MAXIMO');
insert into maxextsystem values ('EXTSYS2', null, 0, null, null, null, 'EXTXML');
insert into maxextifacein values ('EXTSYS1', 'BUDGETIN', 'MAXIMO', 1, 0);
insert into maxextifaceout values ('EXTSYS1', 'BUDGETOUT', 'MAXIMO', 1);
insert into maxqueue values ('jms/maximo/int/queues/sqin', 1, 1, 'ConnectionFactory',
	'org.apache.activemq.jndi.ActiveMQInitialContextFactory', 'vm://localhost', null, 5, null, null);
insert into maxqueue values ('jms/maximo/int/queues/cqin', 1, 0, 'ConnectionFactory',
	'org.apache.activemq.jndi.ActiveMQInitialContextFactory', 'vm://localhost', 'admin@localhost', 5, null, null);
insert into maxqueue values ('jms/maximo/int/queues/sqout', 0, 1, 'ConnectionFactory',
	'org.apache.activemq.jndi.ActiveMQInitialContextFactory', 'vm://localhost', null, 5, 'mxint',
	encrypt('AES', stringtoutf8('MaximoCryptoKey'), stringtoutf8('queuepw')));
insert into maxintwsprops values ('MXINTWSNAME', 0, 'mxintadm', null);
insert into maxintwsprops values ('MXINTWSPASSWD', 1, null, encrypt('AES', stringtoutf8('MaximoCryptoKey'), stringtoutf8('wspw')));

-- processing rules of BUDGETIN: on budgets skip the closed ones, then set the type and, under it,
-- the description; on cost lines combine the expenditure type with the site; on the way out split
-- the description
insert into maxifaceproc values ('BUDGETIN', 'MAXIMO', 'MXBUDGETIN', 'BUDGET', 1, 0, 1, 'SKIPCLOSED', 1, 'SKIP', 1, 1, 0,
	null, 0, null, 'Closed budgets are not taken in');
insert into maxifaceproc values ('BUDGETIN', 'MAXIMO', 'MXBUDGETIN', 'BUDGET', 1, 0, 1, 'SETTYPE', 2, 'SET', 1, 1, 0,
	null, 0, null, null);
insert into maxifaceproc values ('BUDGETIN', 'MAXIMO', 'MXBUDGETIN', 'BUDGET', 1, 0, 1, 'SETDESC', null, 'SET', 1, 0, 0,
	'SETTYPE', 1, 1, null);
insert into maxifaceproc values ('BUDGETIN', 'MAXIMO', 'MXBUDGETIN', 'BUDGETCOST', 1, 1, 1, 'COMBEXP', 1, 'COMBINE', 1, 1, 0,
	null, 0, null, null);
insert into maxifaceproc values ('BUDGETOUT', 'MAXIMO', 'MXBUDGETOUT', 'BUDGET', 0, 0, 1, 'SPLITDESC', 1, 'SPLIT', 1, 1, 0,
	null, 0, null, null);
insert into maxifacecond values ('BUDGETIN', 'MAXIMO', 'SKIPCLOSED', '1', 'STATUS', 'EQUALS', 'CLOSE');
insert into maxreplaceproc values ('BUDGETIN', 'MAXIMO', 'SETTYPE', 'TYPE', 'MAINTENANCE', 'VALUE', null, null, 1);
insert into maxreplaceproc values ('BUDGETIN', 'MAXIMO', 'SETDESC', 'DESCRIPTION', 'Taken in', 'VALUE', null, null, 0);
insert into maxproccols values ('BUDGETIN', 'MAXIMO', 'COMBEXP', 'EXPENDITURETYPE', null);
insert into maxtransformproc values ('BUDGETIN', 'MAXIMO', 'COMBEXP', 'EXPENDITURETYPE', 1, 'EXPENDITURETYPE', null, 8, null);
insert into maxtransformproc values ('BUDGETIN', 'MAXIMO', 'COMBEXP', 'EXPENDITURETYPE', 2, 'SITEID', null, 8, null);
insert into maxproccols values ('BUDGETOUT', 'MAXIMO', 'SPLITDESC', 'DESCRIPTION', null);
insert into maxtransformproc values ('BUDGETOUT', 'MAXIMO', 'SPLITDESC', 'DESCRIPTION', 1, 'DESCRIPTION', null, 50, null);

-- controls of EXTSYS1: a value per organization, a truth per site, a list per organization and a
-- cross-reference of sites per site
insert into maxifacecontrol values ('BUDGETTYPE', 'Type of budgets taken in', 'VALUE', 1, 0, 1, null);
insert into maxifacecontrol values ('SENDBUDGET', 'Send budgets out', 'BOOLEAN', 0, 1, 1, null);
insert into maxifacecontrol values ('SKIPSTATUS', 'Statuses of budgets not taken in', 'LIST', 1, 0, 1, null);
insert into maxifacecontrol values ('SITEXREF', 'Site numbers of the other system', 'CROSSREFERENCE', 0, 1, 1, null);
insert into maxextsyscontrol values ('EXTSYS1', 'BUDGETTYPE', 'MAINTENANCE', 0);
insert into maxextsyscontrol values ('EXTSYS1', 'SENDBUDGET', null, 1);
insert into maxextsyscontrol values ('EXTSYS1', 'SKIPSTATUS', null, 0);
insert into maxextsyscontrol values ('EXTSYS1', 'SITEXREF', null, 0);
insert into maxextctlval values ('EXTSYS1', 'BUDGETTYPE', 'EAGLESA', null, 'PURCHASING');
insert into maxextboolval values ('EXTSYS1', 'SENDBUDGET', 'EAGLESA', 'TEXAS', 0);
insert into maxextlistval values ('EXTSYS1', 'SKIPSTATUS', 'CLOSE');
insert into maxlistoverval values ('EXTSYS1', 'SKIPSTATUS', 'EAGLESA', null, 'CLOSE');
insert into maxlistoverval values ('EXTSYS1', 'SKIPSTATUS', 'EAGLESA', null, 'DRAFT');
insert into maxextxrefval values ('EXTSYS1', 'SITEXREF', 'BEDFORD', '01');
insert into maxextxrefval values ('EXTSYS1', 'SITEXREF', 'TEXAS', '02');
insert into maxxrefoverval values ('EXTSYS1', 'SITEXREF', 'EAGLESA', 'TEXAS', 'TEXAS', 'TX');
