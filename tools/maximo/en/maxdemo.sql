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

-- ==== Reports

create table crontaskdef (crontaskname varchar(50), classname varchar(256), schedule integer, active smallint);

insert into crontaskdef values ('ActuateUpdateCronTask', 'psdi.app.report.ActuateUpdateCronTask', 3600, 1);

insert into maxobject values ('REPORTDOI', 'psdi.app.report.virtual.ReportDoiSet', 0, null);
insert into maxattribute values ('REPORTDOI', 'VALUE', 'ALN', 50, 0, 0, null, null, null, 'Value', 0);
insert into maxattribute values ('REPORTDOI', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 0);
insert into maxobject values ('REPORTDOV', 'psdi.app.report.virtual.ReportDovSet', 0, null);
insert into maxattribute values ('REPORTDOV', 'VALUE', 'ALN', 50, 0, 0, null, null, null, 'Value', 0);
insert into maxattribute values ('REPORTDOV', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 0);
insert into maxobject values ('REPORTESS', 'psdi.app.report.virtual.ReportEssSet', 0, null);
insert into maxattribute values ('REPORTESS', 'VALUE', 'ALN', 50, 0, 0, null, null, null, 'Value', 0);
insert into maxattribute values ('REPORTESS', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 0);
insert into maxobject values ('REPORTROI', 'psdi.app.report.virtual.ReportRoiSet', 0, null);
insert into maxattribute values ('REPORTROI', 'VALUE', 'ALN', 50, 0, 0, null, null, null, 'Value', 0);
insert into maxattribute values ('REPORTROI', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 0);
