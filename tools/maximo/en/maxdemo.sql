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

-- ==== Reconciliation

create table maxvars (varname varchar(30), varvalue varchar(100), orgid varchar(8), siteid varchar(8));
create table asset (assetid bigint, assetnum varchar(12), siteid varchar(8), description varchar(100),
	serialnum varchar(64), classstructureid varchar(20));
create table assetcust (assetcustid bigint, assetnum varchar(12), siteid varchar(8), customer varchar(12));
create table classstructure (classstructureid varchar(20), classificationid varchar(30), description varchar(100),
	parent varchar(20));
create table classancestor (classstructureid varchar(20), ancestor varchar(20));
create table assetattribute (assetattrid varchar(50), description varchar(100));
create view lnkclauseatrname as select attributename, title description from maxattribute where objectname = 'ASSET';
create table recontask (taskname varchar(30), description varchar(100), casesensitive smallint, assetleading smallint);
create table recontaskcomp (taskname varchar(30), compname varchar(30));
create table reconcomprule (compname varchar(30), description varchar(100));
create table reconassetclause (compname varchar(30), clausenum integer, assetobjectname varchar(20),
	assetclassstructid varchar(20), assetattributename varchar(50), assetattributedesc varchar(100),
	operator varchar(10), alnvalue varchar(254));
create table recondpaclause (compname varchar(30), clausenum integer, dpaobjectname varchar(30),
	dpaattributename varchar(50), operator varchar(10), alnvalue varchar(254));
create table reconattrclause (compname varchar(30), clausenum integer, assetobjectname varchar(20),
	assetclassstructid varchar(20), assetattributename varchar(50), dpaobjectname varchar(30), dpaattributename varchar(50));
create table recontasklink (taskname varchar(30), linkname varchar(30), cascadeposition integer);
create table reconlinkrule (linkname varchar(30), description varchar(100));
create table reconlinkclause (linkname varchar(30), clausenum integer, assetobjectname varchar(20),
	assetclassstructid varchar(20), assetattributename varchar(50), assetattributedesc varchar(100),
	dpaobjectname varchar(30), dpaattributename varchar(50));

insert into maxobject values ('MAXATTRIBUTE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('MAXATTRIBUTE', 'OBJECTNAME', 'UPPER', 30, 1, 1, null, null, null, 'Object', 1);
insert into maxattribute values ('MAXATTRIBUTE', 'ATTRIBUTENAME', 'UPPER', 50, 1, 2, null, null, null, 'Attribute', 1);
insert into maxattribute values ('MAXATTRIBUTE', 'TITLE', 'ALN', 80, 0, 0, null, null, null, 'Title', 1);
insert into maxobject values ('ASSET', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('ASSET', 'ASSETID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Asset Identifier', 1);
insert into maxattribute values ('ASSET', 'ASSETNUM', 'UPPER', 12, 1, 0, null, null, null, 'Asset', 1);
insert into maxattribute values ('ASSET', 'SITEID', 'UPPER', 8, 1, 0, null, null, null, 'Site', 1);
insert into maxattribute values ('ASSET', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('ASSET', 'SERIALNUM', 'ALN', 64, 0, 0, null, null, null, 'Serial Number', 1);
insert into maxattribute values ('ASSET', 'CLASSSTRUCTUREID', 'UPPER', 20, 0, 0, null, null, null, 'Class Structure', 1);
insert into maxobject values ('ASSETCUST', 'psdi.app.recontask.engine.AssetCustSet', 1, null);
insert into maxattribute values ('ASSETCUST', 'ASSETCUSTID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Asset Customer Identifier', 1);
insert into maxattribute values ('ASSETCUST', 'ASSETNUM', 'UPPER', 12, 1, 0, null, null, null, 'Asset', 1);
insert into maxattribute values ('ASSETCUST', 'SITEID', 'UPPER', 8, 1, 0, null, null, null, 'Site', 1);
insert into maxattribute values ('ASSETCUST', 'CUSTOMER', 'UPPER', 12, 1, 0, null, null, null, 'Customer', 1);
insert into autokey values ('ASSETID', 1000);
insert into autokey values ('ASSETCUSTID', 1000);
insert into maxobject values ('CLASSSTRUCTURE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('CLASSSTRUCTURE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, 1, null, null, null, 'Class Structure', 1);
insert into maxattribute values ('CLASSSTRUCTURE', 'CLASSIFICATIONID', 'UPPER', 30, 1, 0, null, null, null, 'Classification', 1);
insert into maxattribute values ('CLASSSTRUCTURE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('CLASSSTRUCTURE', 'PARENT', 'UPPER', 20, 0, 0, null, null, null, 'Parent', 1);
insert into maxobject values ('CLASSANCESTOR', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('CLASSANCESTOR', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, 1, null, null, null, 'Class Structure', 1);
insert into maxattribute values ('CLASSANCESTOR', 'ANCESTOR', 'UPPER', 20, 1, 2, null, null, null, 'Ancestor', 1);
insert into maxobject values ('ASSETATTRIBUTE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('ASSETATTRIBUTE', 'ASSETATTRID', 'UPPER', 50, 1, 1, null, null, null, 'Attribute', 1);
insert into maxattribute values ('ASSETATTRIBUTE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('LNKCLAUSEATRNAME', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('LNKCLAUSEATRNAME', 'ATTRIBUTENAME', 'UPPER', 50, 1, 1, null, null, null, 'Attribute', 1);
insert into maxattribute values ('LNKCLAUSEATRNAME', 'DESCRIPTION', 'ALN', 80, 0, 0, null, null, null, 'Description', 1);

insert into maxobject values ('RECONTASK', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONTASK', 'TASKNAME', 'UPPER', 30, 1, 1, null, null, null, 'Task', 1);
insert into maxattribute values ('RECONTASK', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('RECONTASK', 'CASESENSITIVE', 'YORN', 1, 1, 0, null, null, '0', 'Case Sensitive', 1);
insert into maxattribute values ('RECONTASK', 'ASSETLEADING', 'YORN', 1, 1, 0, null, null, '1', 'Asset Leading', 1);
insert into maxobject values ('RECONTASKCOMP', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONTASKCOMP', 'TASKNAME', 'UPPER', 30, 1, 1, null, null, null, 'Task', 1);
insert into maxattribute values ('RECONTASKCOMP', 'COMPNAME', 'UPPER', 30, 1, 2, null, null, null, 'Comparison Rule', 1);
insert into maxobject values ('RECONCOMPRULE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONCOMPRULE', 'COMPNAME', 'UPPER', 30, 1, 1, null, null, null, 'Comparison Rule', 1);
insert into maxattribute values ('RECONCOMPRULE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('RECONASSETCLAUSE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONASSETCLAUSE', 'COMPNAME', 'UPPER', 30, 1, 1, null, null, null, 'Comparison Rule', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'CLAUSENUM', 'INTEGER', 4, 1, 2, null, null, null, 'Clause', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'ASSETOBJECTNAME', 'UPPER', 20, 0, 0, null, 'RECONASSETOBJECT', null, 'Asset Object', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'ASSETCLASSSTRUCTID', 'UPPER', 20, 0, 0, 'psdi.app.rcncmprule.FldAssetClassStructureId', null, null, 'Class Structure', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'ASSETATTRIBUTENAME', 'UPPER', 50, 0, 0, 'psdi.app.rcncmprule.FldAssetAttributeName', null, null, 'Asset Attribute', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'ASSETATTRIBUTEDESC', 'ALN', 100, 0, 0, 'psdi.app.rcncmprule.FldClassStructName', null, null, 'Attribute Description', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'OPERATOR', 'ALN', 10, 0, 0, null, null, null, 'Operator', 1);
insert into maxattribute values ('RECONASSETCLAUSE', 'ALNVALUE', 'ALN', 254, 0, 0, null, null, null, 'Value', 1);
insert into maxobject values ('RECONDPACLAUSE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONDPACLAUSE', 'COMPNAME', 'UPPER', 30, 1, 1, null, null, null, 'Comparison Rule', 1);
insert into maxattribute values ('RECONDPACLAUSE', 'CLAUSENUM', 'INTEGER', 4, 1, 2, null, null, null, 'Clause', 1);
insert into maxattribute values ('RECONDPACLAUSE', 'DPAOBJECTNAME', 'UPPER', 30, 1, 0, null, 'RECONDPAOBJECT', null, 'Deployed Object', 1);
insert into maxattribute values ('RECONDPACLAUSE', 'DPAATTRIBUTENAME', 'UPPER', 50, 1, 0, null, null, null, 'Deployed Attribute', 1);
insert into maxattribute values ('RECONDPACLAUSE', 'OPERATOR', 'ALN', 10, 0, 0, null, null, null, 'Operator', 1);
insert into maxattribute values ('RECONDPACLAUSE', 'ALNVALUE', 'ALN', 254, 0, 0, null, null, null, 'Value', 1);
insert into maxobject values ('RECONATTRCLAUSE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONATTRCLAUSE', 'COMPNAME', 'UPPER', 30, 1, 1, null, null, null, 'Comparison Rule', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'CLAUSENUM', 'INTEGER', 4, 1, 2, null, null, null, 'Clause', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'ASSETOBJECTNAME', 'UPPER', 20, 0, 0, null, 'RECONASSETOBJECT', null, 'Asset Object', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'ASSETCLASSSTRUCTID', 'UPPER', 20, 0, 0, 'psdi.app.rcncmprule.FldAttrAssetClassStructureId', null, null, 'Class Structure', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'ASSETATTRIBUTENAME', 'UPPER', 50, 0, 0, 'psdi.app.rcncmprule.FldAssetAttributeName', null, null, 'Asset Attribute', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'ASSETATTRIBUTEDESC', 'ALN', 100, 0, 0, 'psdi.app.rcncmprule.FldAttrAssetAttributeDesc', null, null, 'Attribute Description', 0);
insert into maxattribute values ('RECONATTRCLAUSE', 'DPAOBJECTNAME', 'UPPER', 30, 0, 0, null, 'RECONDPAOBJECT', null, 'Deployed Object', 1);
insert into maxattribute values ('RECONATTRCLAUSE', 'DPAATTRIBUTENAME', 'UPPER', 50, 0, 0, null, null, null, 'Deployed Attribute', 1);
insert into maxobject values ('RECONTASKLINK', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONTASKLINK', 'TASKNAME', 'UPPER', 30, 1, 1, null, null, null, 'Task', 1);
insert into maxattribute values ('RECONTASKLINK', 'LINKNAME', 'UPPER', 30, 1, 2, null, null, null, 'Link Rule', 1);
insert into maxattribute values ('RECONTASKLINK', 'CASCADEPOSITION', 'INTEGER', 4, 1, 0, null, null, null, 'Cascade Position', 1);
insert into maxobject values ('RECONLINKRULE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONLINKRULE', 'LINKNAME', 'UPPER', 30, 1, 1, null, null, null, 'Link Rule', 1);
insert into maxattribute values ('RECONLINKRULE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxobject values ('RECONLINKCLAUSE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('RECONLINKCLAUSE', 'LINKNAME', 'UPPER', 30, 1, 1, null, null, null, 'Link Rule', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'CLAUSENUM', 'INTEGER', 4, 1, 2, null, null, null, 'Clause', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'ASSETOBJECTNAME', 'UPPER', 20, 0, 0, null, 'RECONASSETOBJECT', null, 'Asset Object', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'ASSETCLASSSTRUCTID', 'UPPER', 20, 0, 0, 'psdi.app.rcnlnkrule.FldAssetClassStructureId', null, null, 'Class Structure', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'ASSETATTRIBUTENAME', 'UPPER', 50, 0, 0, 'psdi.app.rcnlnkrule.FldAssetAttributeName', null, null, 'Asset Attribute', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'ASSETATTRIBUTEDESC', 'ALN', 100, 0, 0, 'psdi.app.rcnlnkrule.FldClassStructName', null, null, 'Attribute Description', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'DPAOBJECTNAME', 'UPPER', 30, 1, 0, null, 'RECONDPAOBJECT', null, 'Deployed Object', 1);
insert into maxattribute values ('RECONLINKCLAUSE', 'DPAATTRIBUTENAME', 'UPPER', 50, 1, 0, null, null, null, 'Deployed Attribute', 1);

insert into maxrelationship values ('RECONTASK_RECONTASKCOMP', 'RECONTASK', 'RECONTASKCOMP', 'taskname = :taskname');
insert into maxrelationship values ('RECONTASKCOMP_RECONCOMPRULE', 'RECONTASKCOMP', 'RECONCOMPRULE', 'compname = :compname');
insert into maxrelationship values ('RECONCOMPRULE_RECONASSETCLAUSE', 'RECONCOMPRULE', 'RECONASSETCLAUSE', 'compname = :compname');
insert into maxrelationship values ('RECONCOMPRULE_RECONDPACLAUSE', 'RECONCOMPRULE', 'RECONDPACLAUSE', 'compname = :compname');
insert into maxrelationship values ('RECONTASK_RECONTASKLINK', 'RECONTASK', 'RECONTASKLINK', 'taskname = :taskname');
insert into maxrelationship values ('RECONTASKLINK_RECONLINKRULE', 'RECONTASKLINK', 'RECONLINKRULE', 'linkname = :linkname');
insert into maxrelationship values ('RECONLINKRULE_RECONLINKCLAUSE', 'RECONLINKRULE', 'RECONLINKCLAUSE', 'linkname = :linkname');
insert into maxrelationship values ('RECONATTRCLAUSE_ASSETDESC', 'RECONATTRCLAUSE', 'LNKCLAUSEATRNAME', 'attributename = :assetattributename');
insert into maxrelationship values ('RECONATTRCLAUSE_ASSETATTRIBUTEDESC', 'RECONATTRCLAUSE', 'ASSETATTRIBUTE', 'assetattrid = :assetattributename');

insert into synonymdomain values ('RECONASSETOBJECT', 'ASSET', 'ASSET', 1);
insert into synonymdomain values ('RECONASSETOBJECT', 'ASSETSPEC', 'ASSETSPEC', 1);
insert into synonymdomain values ('RECONDPAOBJECT', 'DEPLOYEDASSET', 'COMPUTER', 1);
insert into synonymdomain values ('RECONDPAOBJECT', 'DPANETADAPTER', 'NETADAPTER', 1);
insert into maxmessages values ('assetcatalog', 'invalidclassstructure', '{0} ''{1}'' is not valid in the asset catalog.');

-- the IT asset classes: IT and every class under it
insert into maxvars values ('ITASSET', '1000', null, null);
insert into classstructure values ('1000', 'IT', 'Information technology', null);
insert into classstructure values ('1001', 'COMPUTER', 'Computers', '1000');
insert into classstructure values ('1002', 'LAPTOP', 'Laptops', '1001');
insert into classstructure values ('2000', 'FLEET', 'Vehicles', null);
insert into classancestor values ('1000', '1000');
insert into classancestor values ('1001', '1001');
insert into classancestor values ('1001', '1000');
insert into classancestor values ('1002', '1002');
insert into classancestor values ('1002', '1001');
insert into classancestor values ('1002', '1000');
insert into classancestor values ('2000', '2000');
insert into assetattribute values ('CPUSPEED', 'Processor speed (MHz)');
insert into assetattribute values ('MACADDRESS', 'Network adapter address');

insert into recontask values ('ITRECON', 'Reconcile the IT assets with the deployed computers', 0, 1);
insert into recontaskcomp values ('ITRECON', 'LAPTOPS');
insert into reconcomprule values ('LAPTOPS', 'Fast laptops of Bedford');
insert into reconassetclause values ('LAPTOPS', 1, 'ASSET', null, 'SITEID', 'Site', '=', 'bedford');
insert into reconassetclause values ('LAPTOPS', 2, 'ASSETSPEC', '1002', 'CPUSPEED', 'Processor speed (MHz)', '>=', '2000');
insert into recondpaclause values ('LAPTOPS', 1, 'COMPUTER', 'OSNAME', '=', ' Linux ');
insert into reconattrclause values ('LAPTOPS', 1, 'ASSET', null, 'SERIALNUM', 'COMPUTER', 'SERIALNUMBER');
insert into reconattrclause values ('LAPTOPS', 2, 'ASSETSPEC', '1002', 'CPUSPEED', 'COMPUTER', 'CPUSPEED');
insert into recontasklink values ('ITRECON', 'BYHOST', 2);
insert into recontasklink values ('ITRECON', 'BYSERIAL', 1);
insert into reconlinkrule values ('BYSERIAL', 'The serial number of the asset is the computer''s');
insert into reconlinkrule values ('BYHOST', 'The asset is the host, its network adapter the computer''s');
insert into reconlinkclause values ('BYSERIAL', 1, 'ASSET', null, 'SERIALNUM', 'Serial Number', 'COMPUTER', 'SERIALNUMBER');
insert into reconlinkclause values ('BYHOST', 1, 'ASSET', null, 'ASSETNUM', 'Asset', 'COMPUTER', 'HOSTNAME');
insert into reconlinkclause values ('BYHOST', 2, 'ASSETSPEC', '1001', 'MACADDRESS', 'Network adapter address', 'NETADAPTER', 'MACADDRESS');
