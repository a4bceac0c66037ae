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
-- ==== Other applications

create table organization (orgid varchar(8), description varchar(100), active smallint);
create table companies (company varchar(12), name varchar(100));
create table locations (location varchar(12), siteid varchar(8), description varchar(100), type varchar(16), status varchar(16));
create table locationusercust (location varchar(12), siteid varchar(8), personid varchar(30), isuser smallint,
	iscustodian smallint, isprimary smallint);
create table labor (laborcode varchar(12), primarysiteid varchar(8), defaultstoreloc varchar(12), shiptolocation varchar(12),
	vendor varchar(12), outside smallint, iscraft smallint);
create table warrantyview (contractnum varchar(12), description varchar(100), totalcost double);
create table warrantyviewline (contractnum varchar(12), linenum integer, description varchar(100), linecost double,
	unitcost double);
create table po (ponum varchar(12), siteid varchar(8), description varchar(100), status varchar(12), statusdate timestamp,
	receipts varchar(12));
create table maxgroup (groupname varchar(30), description varchar(100), limitorgid varchar(8), rectolamt double,
	rectolpct double, invtolamt double, invtolpct double);
create table asset (assetnum varchar(12), siteid varchar(8), description varchar(100), itemnum varchar(30), location varchar(12),
	assetid bigint, serialnum varchar(64), classstructureid varchar(20));
create table workorder (wonum varchar(12), siteid varchar(8), description varchar(100), status varchar(12),
	assetnum varchar(12), wopriority integer, targstartdate timestamp, estdur double, movetoloc varchar(12),
	movetobinnum varchar(8), movetoparent varchar(12), performmoveto smallint);

insert into maxservice values ('LOCATION', 'psdi.app.location.LocationService');
insert into maxobject values ('ORGANIZATION', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('ORGANIZATION', 'ORGID', 'UPPER', 8, 1, 1, null, null, null, 'Organization', 1);
insert into maxattribute values ('ORGANIZATION', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('ORGANIZATION', 'ACTIVE', 'YORN', 1, 0, 0, null, null, '1', 'Active', 1);
insert into maxobject values ('COMPANIES', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('COMPANIES', 'COMPANY', 'UPPER', 12, 1, 1, null, null, null, 'Company', 1);
insert into maxattribute values ('COMPANIES', 'NAME', 'ALN', 100, 0, 0, null, null, null, 'Name', 1);
insert into maxobject values ('LOCATIONS', 'psdi.app.location.LocationSet', 1, 'LOCATION');
insert into maxattribute values ('LOCATIONS', 'LOCATION', 'UPPER', 12, 1, 1, null, null, null, 'Location', 1);
insert into maxattribute values ('LOCATIONS', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1);
insert into maxattribute values ('LOCATIONS', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('LOCATIONS', 'TYPE', 'UPPER', 16, 1, 0, null, 'LOCTYPE', null, 'Type', 1);
insert into maxattribute values ('LOCATIONS', 'STATUS', 'UPPER', 16, 1, 0, null, 'LOCASSETSTATUS', null, 'Status', 1);
insert into maxrelationship values ('LOCATIONUSERCUST', 'LOCATIONS', 'LOCATIONUSERCUST', 'location = :location and siteid = :siteid');
insert into maxobject values ('LOCATIONUSERCUST', 'psdi.mbo.CustomMboSet', 1, 'LOCATION');
insert into maxattribute values ('LOCATIONUSERCUST', 'LOCATION', 'UPPER', 12, 1, 1, null, null, null, 'Location', 1);
insert into maxattribute values ('LOCATIONUSERCUST', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1);
insert into maxattribute values ('LOCATIONUSERCUST', 'PERSONID', 'UPPER', 30, 1, 3, null, null, null, 'Person', 1);
insert into maxattribute values ('LOCATIONUSERCUST', 'ISUSER', 'YORN', 1, 0, 0, 'psdi.app.location.FldLocationUserCustUser', null, '1', 'User', 1);
insert into maxattribute values ('LOCATIONUSERCUST', 'ISCUSTODIAN', 'YORN', 1, 0, 0, 'psdi.app.location.FldLocationUserCustCustodian', null, '0', 'Custodian', 1);
insert into maxattribute values ('LOCATIONUSERCUST', 'ISPRIMARY', 'YORN', 1, 0, 0, 'psdi.app.location.FldLocationUserCustPrimary', null, '0', 'Primary', 1);
insert into maxobject values ('LABOR', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('LABOR', 'LABORCODE', 'UPPER', 12, 1, 1, null, null, null, 'Labor', 1);
insert into maxattribute values ('LABOR', 'PRIMARYSITEID', 'UPPER', 8, 0, 0, null, null, null, 'Primary Site', 1);
insert into maxattribute values ('LABOR', 'DEFAULTSTORELOC', 'UPPER', 12, 0, 0, 'psdi.app.labor.FldLaborDefaultStoreLoc', null, null, 'Default Storeroom', 1);
insert into maxattribute values ('LABOR', 'SHIPTOLOCATION', 'UPPER', 12, 0, 0, 'psdi.app.labor.FldLaborShipToLocation', null, null, 'Ship To', 1);
insert into maxattribute values ('LABOR', 'VENDOR', 'UPPER', 12, 0, 0, 'psdi.app.labor.FldLaborVendor', null, null, 'Vendor', 1);
insert into maxattribute values ('LABOR', 'OUTSIDE', 'YORN', 1, 0, 0, null, null, '0', 'Outside', 1);
insert into maxattribute values ('LABOR', 'ISCRAFT', 'YORN', 1, 0, 0, null, null, '0', 'Craft', 1);
insert into maxobject values ('WARRANTYVIEW', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('WARRANTYVIEW', 'CONTRACTNUM', 'UPPER', 12, 1, 1, null, null, null, 'Contract', 1);
insert into maxattribute values ('WARRANTYVIEW', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('WARRANTYVIEW', 'TOTALCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Total Cost', 1);
insert into maxrelationship values ('WARRANTYVIEWLINE', 'WARRANTYVIEW', 'WARRANTYVIEWLINE', 'contractnum = :contractnum');
insert into maxobject values ('WARRANTYVIEWLINE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('WARRANTYVIEWLINE', 'CONTRACTNUM', 'UPPER', 12, 1, 1, null, null, null, 'Contract', 1);
insert into maxattribute values ('WARRANTYVIEWLINE', 'LINENUM', 'INTEGER', 4, 1, 2, null, null, null, 'Line', 1);
insert into maxattribute values ('WARRANTYVIEWLINE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('WARRANTYVIEWLINE', 'LINECOST', 'AMOUNT', 10, 0, 0, 'psdi.app.contract.warranty.FldWarrantyViewLineLineCost', null, null, 'Line Cost', 1);
insert into maxattribute values ('WARRANTYVIEWLINE', 'UNITCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Unit Cost', 1);
insert into maxobject values ('PO', 'psdi.app.po.POSet', 1, null);
insert into maxattribute values ('PO', 'PONUM', 'UPPER', 12, 1, 1, null, null, null, 'PO', 1);
insert into maxattribute values ('PO', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1);
insert into maxattribute values ('PO', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('PO', 'STATUS', 'UPPER', 12, 1, 0, null, 'POSTATUS', 'WAPPR', 'Status', 1);
insert into maxattribute values ('PO', 'STATUSDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Status Date', 1);
insert into maxattribute values ('PO', 'RECEIPTS', 'UPPER', 12, 0, 0, null, 'RECEIPTS', 'NONE', 'Receipts', 1);
insert into maxrelationship values ('POCHANGESTATUS', 'PO', 'POCHANGESTATUS', null);
insert into maxobject values ('POCHANGESTATUS', 'psdi.app.po.virtual.POChangeStatusSet', 0, null);
insert into maxattribute values ('POCHANGESTATUS', 'STATUS', 'UPPER', 12, 1, 0, 'psdi.app.po.virtual.FldPOChangeStatusStatus', 'POSTATUS', null, 'New Status', 0);
insert into maxattribute values ('POCHANGESTATUS', 'MEMO', 'ALN', 100, 0, 0, null, null, null, 'Memo', 0);
insert into maxobject values ('MAXGROUP', 'psdi.app.signature.MaxGroupSet', 1, null);
insert into maxattribute values ('MAXGROUP', 'GROUPNAME', 'UPPER', 30, 1, 1, null, null, null, 'Group', 1);
insert into maxattribute values ('MAXGROUP', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('MAXGROUP', 'LIMITORGID', 'UPPER', 8, 0, 0, 'psdi.app.signature.FldMaxGroupLimitOrgID', null, null, 'Limit Organization', 1);
insert into maxattribute values ('MAXGROUP', 'RECTOLAMT', 'AMOUNT', 10, 0, 0, null, null, null, 'Receipt Tolerance Amount', 1);
insert into maxattribute values ('MAXGROUP', 'RECTOLPCT', 'DECIMAL', 10, 0, 0, null, null, null, 'Receipt Tolerance Percent', 1);
insert into maxattribute values ('MAXGROUP', 'INVTOLAMT', 'AMOUNT', 10, 0, 0, null, null, null, 'Invoice Tolerance Amount', 1);
insert into maxattribute values ('MAXGROUP', 'INVTOLPCT', 'DECIMAL', 10, 0, 0, null, null, null, 'Invoice Tolerance Percent', 1);
insert into maxobject values ('ASSET', 'psdi.app.asset.AssetSet', 1, null);
insert into maxattribute values ('ASSET', 'ASSETNUM', 'UPPER', 12, 1, 1, null, null, null, 'Asset', 1);
insert into maxattribute values ('ASSET', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1);
insert into maxattribute values ('ASSET', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('ASSET', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Rotating Item', 1);
insert into maxattribute values ('ASSET', 'LOCATION', 'UPPER', 12, 0, 0, null, null, null, 'Location', 1);
insert into maxobject values ('WORKORDER', 'psdi.app.workorder.WOSet', 1, null);
insert into maxattribute values ('WORKORDER', 'WONUM', 'UPPER', 12, 1, 1, null, null, null, 'Work Order', 1);
insert into maxattribute values ('WORKORDER', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1);
insert into maxattribute values ('WORKORDER', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);
insert into maxattribute values ('WORKORDER', 'STATUS', 'UPPER', 12, 0, 0, null, null, null, 'Status', 1);
insert into maxattribute values ('WORKORDER', 'ASSETNUM', 'UPPER', 12, 0, 0, null, null, null, 'Asset', 1);
insert into maxattribute values ('WORKORDER', 'WOPRIORITY', 'INTEGER', 4, 0, 0, null, null, null, 'Priority', 1);
insert into maxattribute values ('WORKORDER', 'TARGSTARTDATE', 'DATE', 10, 0, 0, null, null, null, 'Target Start', 1);
insert into maxattribute values ('WORKORDER', 'ESTDUR', 'DURATION', 8, 0, 0, null, null, null, 'Estimated Duration', 1);
insert into maxattribute values ('WORKORDER', 'MOVETOLOC', 'UPPER', 12, 0, 0, 'psdi.app.workorder.FldWOMoveToLoc', null, null, 'Move To Location', 1);
insert into maxattribute values ('WORKORDER', 'MOVETOBINNUM', 'UPPER', 8, 0, 0, 'psdi.app.workorder.FldWOMoveToBinnum', null, null, 'Move To Bin', 1);
insert into maxattribute values ('WORKORDER', 'MOVETOPARENT', 'UPPER', 12, 0, 0, 'psdi.app.workorder.FldWOMoveToParent', null, null, 'Move To Parent', 1);
insert into maxattribute values ('WORKORDER', 'PERFORMMOVETO', 'YORN', 1, 0, 0, null, null, '0', 'Perform Move', 1);
insert into maxrelationship values ('ASSET', 'WORKORDER', 'ASSET', 'assetnum = :assetnum and siteid = :siteid');

insert into synonymdomain values ('LOCTYPE', 'OPERATING', 'OPERATING', 1);
insert into synonymdomain values ('LOCTYPE', 'STOREROOM', 'STOREROOM', 1);
insert into synonymdomain values ('LOCTYPE', 'REPAIR', 'REPAIR', 1);
insert into synonymdomain values ('LOCASSETSTATUS', 'OPERATING', 'OPERATING', 1);
insert into synonymdomain values ('LOCASSETSTATUS', 'NOT READY', 'NOT READY', 1);
insert into synonymdomain values ('LOCASSETSTATUS', 'DECOMMISSIONED', 'DECOMMISSIONED', 1);
insert into synonymdomain values ('POSTATUS', 'WAPPR', 'WAPPR', 1);
insert into synonymdomain values ('POSTATUS', 'APPR', 'APPR', 1);
insert into synonymdomain values ('POSTATUS', 'CLOSE', 'CLOSE', 1);
insert into synonymdomain values ('POSTATUS', 'CAN', 'CAN', 1);
insert into synonymdomain values ('RECEIPTS', 'NONE', 'NONE', 1);
insert into synonymdomain values ('RECEIPTS', 'PARTIAL', 'PARTIAL', 1);
insert into synonymdomain values ('RECEIPTS', 'COMPLETE', 'COMPLETE', 1);

insert into maxmessages values ('labor', 'storeroomlocnotexist', 'Storeroom {1} does not exist in the primary site of the labor.');
insert into maxmessages values ('labor', 'novendor', 'Vendor {1} is not a company.');
insert into maxmessages values ('locations', 'neitherusernorcustodian', 'The person must be a user or a custodian of the location.');
insert into maxmessages values ('locations', 'needOnlyOnePrimaryPerson', 'Only one person may be the primary person of the location.');
insert into maxmessages values ('locations', 'exactlyOnePrimaryAllowed', 'Exactly one person must be the primary person of the location.');
insert into maxmessages values ('locations', 'invalidlocationsite', 'Location {0} is not a location of site {1}.');
insert into maxmessages values ('locations', 'NotValidNonInventoryLoc', '{0} {1} is a storeroom: only a rotating asset may be moved there.');
insert into maxmessages values ('asset', 'decommissionedlocation', 'Asset {0} of site {1} cannot be moved to location {2}: it is decommissioned.');
insert into maxmessages values ('po', 'closeNoReceivedPO', 'The purchase order is closed although not all of it is received.');
insert into maxmessages values ('site', 'NotValidOrg', 'Organization {1} is not an active organization.');

insert into organization values ('EAGLENA', 'Eagle North America', 1);
insert into organization values ('EAGLESA', 'Eagle South America', 1);
insert into organization values ('OLDORG', 'Closed organization', 0);
insert into companies values ('ACME', 'Acme Supplies');
insert into companies values ('TOOLCO', 'Tool Company');
insert into locations values ('CENTRAL', 'BEDFORD', 'Central storeroom', 'STOREROOM', 'OPERATING');
insert into locations values ('SHOP', 'BEDFORD', 'Machine shop', 'OPERATING', 'OPERATING');
insert into locations values ('OLDBLDG', 'BEDFORD', 'Old building', 'OPERATING', 'DECOMMISSIONED');
insert into locations values ('TXSTORE', 'TEXAS', 'Texas storeroom', 'STOREROOM', 'OPERATING');
insert into locationusercust values ('SHOP', 'BEDFORD', 'WILSON', 1, 0, 1);
insert into locationusercust values ('SHOP', 'BEDFORD', 'SMITH', 0, 1, 0);
insert into labor values ('WILSON', 'BEDFORD', 'CENTRAL', null, null, 0, 0);
insert into labor values ('CONTRACT1', 'BEDFORD', null, 'ACME', 'ACME', 1, 0);
insert into warrantyview values ('W100', 'Pump warranty', 300);
insert into warrantyviewline values ('W100', 1, 'Parts', 200, 200);
insert into warrantyviewline values ('W100', 2, 'Labor', 100, 100);
insert into po values ('1001', 'BEDFORD', 'Pump parts', 'APPR', null, 'PARTIAL');
insert into po values ('1002', 'BEDFORD', 'Filters', 'APPR', null, 'COMPLETE');
insert into maxgroup values ('BUYERS', 'Buyers', null, null, null, null, null);
insert into asset values ('11430', 'BEDFORD', 'Centrifugal pump', null, 'SHOP', 11430, null, null);
insert into asset values ('11450', 'BEDFORD', 'Spare motor', 'MOTOR100', 'SHOP', 11450, null, null);
insert into workorder values ('1001', 'BEDFORD', 'Move the pump', 'WAPPR', '11430', 2, '2026-03-02 00:00:00', 1.5, null, null, null, 0);
insert into workorder values ('1002', 'BEDFORD', 'Move the motor', 'WAPPR', '11450', 1, '2026-04-15 00:00:00', 4, null, null, null, 0);
insert into workorder values ('1003', 'BEDFORD', 'Inspect the pump', 'APPR', '11430', 3, null, 0.5, null, null, null, 0);
-- ==== Reconciliation

create table maxvars (varname varchar(30), varvalue varchar(100), orgid varchar(8), siteid varchar(8));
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
insert into maxattribute values ('ASSET', 'ASSETID', 'INTEGER', 12, 1, 0, null, null, '&AUTOKEY&', 'Asset Identifier', 1);
insert into maxattribute values ('ASSET', 'SERIALNUM', 'ALN', 64, 0, 0, null, null, null, 'Serial Number', 1);
insert into maxattribute values ('ASSET', 'CLASSSTRUCTUREID', 'UPPER', 20, 0, 0, null, null, null, 'Class Structure', 1);
insert into maxobject values ('ASSETCUST', 'psdi.app.recontask.engine.AssetCustSet', 1, null);
insert into maxattribute values ('ASSETCUST', 'ASSETCUSTID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Asset Customer Identifier', 1);
insert into maxattribute values ('ASSETCUST', 'ASSETNUM', 'UPPER', 12, 1, 0, null, null, null, 'Asset', 1);
insert into maxattribute values ('ASSETCUST', 'SITEID', 'UPPER', 8, 1, 0, null, null, null, 'Site', 1);
insert into maxattribute values ('ASSETCUST', 'CUSTOMER', 'UPPER', 12, 1, 0, null, null, null, 'Customer', 1);
insert into autokey values ('ASSETID', 20000);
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

-- ==== JMS queues

-- the integration queues under the JNDI names the code and the integration client use (bound to the
-- broker's queues in jndi.properties)
update maxqueue set queuename = 'jms/mro/int/queues/sqin' where queuename = 'jms/maximo/int/queues/sqin';
update maxqueue set queuename = 'jms/mro/int/queues/cqin' where queuename = 'jms/maximo/int/queues/cqin';
update maxqueue set queuename = 'jms/mro/int/queues/sqout' where queuename = 'jms/maximo/int/queues/sqout';
update maxextsystem set inseqqueuename = 'jms/mro/int/queues/sqin', incontqueuename = 'jms/mro/int/queues/cqin',
	outseqqueuename = 'jms/mro/int/queues/sqout' where extsysname = 'EXTSYS1';

insert into maxmessages values ('iface', 'jnditreesetuperr', '{0} is not bound in the JNDI context of its queue.');
insert into maxmessages values ('iface', 'jmssystemerr', 'The JMS provider reported an error.');
insert into maxmessages values ('iface', 'invalidextsystem', 'External system {0} does not exist.');
insert into maxmessages values ('iface', 'disable_ext_system', 'External system {0} is not enabled.');
insert into maxmessages values ('iface', 'invalidiface', 'Interface {0} ({1}) is not enabled for the external system.');
insert into maxmessages values ('iface', 'noqueue', 'External system {0} has no inbound queue.');
insert into maxmessages values ('iface', 'InvalidDestIface', 'Interface {0} does not exist.');
insert into maxmessages values ('iface', 'invalidmessagetype', 'Messages of type {0} cannot be loaded from a file.');
insert into maxmessages values ('iface', 'internal_flatfile_load', 'An internal object cannot be loaded from a flat file.');
insert into maxmessages values ('iface', 'flat_data_mismatch', 'The line does not hold one value per column: {0}');
insert into maxmessages values ('iface', 'nofile', 'File {0} does not exist.');
insert into maxmessages values ('iface', 'ioerror', 'The file could not be read or written.');
insert into maxmessages values ('iface', 'security_manager_exists', 'The security manager does not allow the file to be read.');
insert into maxmessages values ('system', 'unknownerror', 'An unexpected error occurred.');
-- ==== Inbound messages and queries

-- the exits of an inbound interface for an external system (psdi.iface.migexits.ExternalExit, UserExit)
alter table maxextifacein add column exitclass varchar(256);
alter table maxextifacein add column userexitclass varchar(256);
-- this system's id: the sender of its messages
insert into maxvars values ('MXSYSID', 'MAXIMO', null, null);

-- EXTSYS1 takes budgets in through BUDGETIN and queries them through BUDGETQUERY, answered by BUDGETRESPONSE
insert into maxintpoint values ('MXBUDGETQUERY', 'MXBUDGET', 1, 'Query', 0, null, 0);
insert into maxintpoint values ('MXBUDGETRESP', 'MXBUDGET', 0, 'Response', 0, null, 0);
insert into maxiface values ('BUDGETQUERY', 'MAXIMO', 'MXBUDGET', 'Query', 0, 'BUDGETRESPONSE', null);
insert into maxiface values ('BUDGETRESPONSE', 'MAXIMO', 'MXBUDGET', 'Response', 0, null, null);
insert into maxifacein values ('BUDGETQUERY', 'MAXIMO', 'MXBUDGETQUERY', 1);
insert into maxifaceout values ('BUDGETRESPONSE', 'MAXIMO', 'MXBUDGETRESP');
insert into maxextifacein values ('EXTSYS1', 'BUDGETQUERY', 'MAXIMO', 1, 0, null, null);
insert into maxextifaceout values ('EXTSYS1', 'BUDGETRESPONSE', 'MAXIMO', 1);

insert into maxmessages values ('iface', 'nosystem', 'External system {0} does not exist or is not enabled.');
insert into maxmessages values ('iface', 'nointerface', 'Interface {0} is not an inbound interface of the external system.');
insert into maxmessages values ('iface', 'notquery', 'The interface is not a query interface.');
insert into maxmessages values ('iface', 'notinstructure', 'Object {0} is not a primary object of integration object {1}.');
insert into maxmessages values ('iface', 'nombo', 'The {0} record {1} does not exist.');
insert into maxmessages values ('iface', 'mboexists', 'The {0} record {1} already exists.');
insert into maxmessages values ('iface', 'skip_transaction', 'The record is skipped.');
insert into maxmessages values ('iface', 'rangeoperator', 'Both bounds of the range of {0} need an operator.');
insert into maxmessages values ('iface', 'unparsedate', 'A date of the query could not be read.');
insert into maxmessages values ('iface', 'nonuniqueresult', 'The query matches more than one record.');
-- ==== Outbound

-- the exits of an outbound interface for an external system (psdi.iface.migexits.ExternalExit, UserExit)
alter table maxextifaceout add column exitclass varchar(256);
alter table maxextifaceout add column userexitclass varchar(256);

-- end points: flat files (FLATFILEDIR, relative to the integration's folder mxe.int.globaldir, and the
-- separator FLATFILESEP); EXTSYS1's interface tables are those of this database
insert into maxhandler values ('FLATFILE', 'psdi.iface.router.FlatFileHandler');
insert into maxendpoint values ('MXFLATFILE', 'Flat files of the folder flatfiles', 'FLATFILE');
insert into maxendpointdtl values ('MXFLATFILE', 'FLATFILEDIR', 'flatfiles', null);
insert into maxendpointdtl values ('MXFLATFILE', 'FLATFILESEP', ',', null);
update maxendpoint set description = 'Interface tables of this database' where endpointname = 'MXIFACETABLE';
update maxendpointdtl set value = '0' where endpointname = 'MXIFACETABLE' and property = 'ISREMOTE';

-- EXTSYS3 gets the budgets as flat files through BUDGETOUT
insert into maxextsystem values ('EXTSYS3', 'MXFLATFILE', 1, null, null, null, 'MAXIMO');
insert into maxextifaceout values ('EXTSYS3', 'BUDGETOUT', 'MAXIMO', 1, null, null);
insert into maxextsyscontrol values ('EXTSYS3', 'SKIPSTATUS', null, 0);
insert into maxextsyscontrol values ('EXTSYS3', 'SITEXREF', null, 0);

-- outbound rules of BUDGETOUT: budgets of a status the system's SKIPSTATUS lists are not sent (for EXTSYS1
-- closed ones, and drafts of EAGLESA); sites go out as the system numbers them (SITEXREF)
update maxifacecontrol set description = 'Statuses of budgets not exchanged' where ifacecontrol = 'SKIPSTATUS';
insert into maxifaceproc values ('BUDGETOUT', 'MAXIMO', 'MXBUDGETOUT', 'BUDGET', 0, 0, 1, 'SKIPSTATUS', 2, 'SKIP', 1, 1, 0,
	null, 0, null, 'Budgets of a status the system skips are not sent');
insert into maxifacecond values ('BUDGETOUT', 'MAXIMO', 'SKIPSTATUS', '1', 'STATUS', 'CONTROL', 'SKIPSTATUS');
insert into maxifaceproc values ('BUDGETOUT', 'MAXIMO', 'MXBUDGETOUT', 'BUDGET', 0, 0, 1, 'XREFSITE', 3, 'REPLACE', 1, 1, 1,
	null, 0, null, null);
insert into maxreplaceproc values ('BUDGETOUT', 'MAXIMO', 'XREFSITE', 'SITEID', 'SITEXREF', 'CONTROL', null, null, 0);

-- the interface table of BUDGETIN and BUDGETOUT: TRANSID, TRANSSEQ, then the interface columns of MXBUDGET
create table budget_iface (transid bigint not null, transseq integer, budgetid varchar(12), budgetdesc varchar(100),
	enddate timestamp, financialperiod varchar(6), orgid varchar(8), siteid varchar(8), startdate timestamp,
	status varchar(12), summary smallint, type varchar(12), actualcost double, allocatedcost double, budgetcost double,
	budgetcostid bigint, budgetvarcost double, committedcost double, expendituretype varchar(12), costcenter varchar(100));
-- ==== Integration applications

-- the tables of the integration service keep, beside what its caches read, what the applications set
alter table maxintpoint add column (description varchar(100), userdefined smallint, changedate timestamp, changeby varchar(30));
alter table maxifacetype add column (changedate timestamp, changeby varchar(30));
alter table maxiface add column (description varchar(100), updatesonly smallint, userdefined smallint, changedate timestamp,
	changeby varchar(30));
alter table maxifacein add column (userdefined smallint, ifacecontrol varchar(30), changedate timestamp, changeby varchar(30));
alter table maxifaceout add column (userdefined smallint, changedate timestamp, changeby varchar(30));
alter table maxhandler add column (userdefined smallint, changedate timestamp, changeby varchar(30));
alter table maxendpoint add column (changedate timestamp, changeby varchar(30));
alter table maxendpointdtl add column (changedate timestamp, changeby varchar(30));
alter table maxintwsprops add column (changedate timestamp, changeby varchar(30));
alter table maxifacecontrol add column ifacetype varchar(20);
alter table maxextsyscontrol add column controltype varchar(20);
alter table maxextifaceout add column intpointname varchar(30);
alter table maxifaceproc add column parentapplied varchar(10);
create table maxintmsgtype (messagetype varchar(10), description varchar(100));

-- the sample's rows: MAXIMO is the internal type of integration objects, the handler is the system's
update maxifacetype set isinternal = 1 where ifacetype = 'MAXIMO';
update maxintpoint set userdefined = 1;
update maxiface set userdefined = 1, updatesonly = 0;
update maxifacein set userdefined = 1;
update maxifaceout set userdefined = 1;
update maxhandler set userdefined = 0;
update maxifacecontrol set ifacetype = 'MAXIMO';
update maxextsyscontrol set controltype = (select c.controltype from maxifacecontrol c where c.ifacecontrol = maxextsyscontrol.ifacecontrol);
update maxextifaceout set intpointname = 'MXBUDGETOUT';
insert into maxintmsgtype values ('Notify', 'Publish changes'), ('Query', 'Answer a query'), ('Response', 'The answer to a query');

insert into maxobject values ('MAXINTOBJECT', 'psdi.iface.app.intobject.MaxIntObjectSet', 1, 'MIC', 0, null),
	('MAXINTOBJDETAIL', 'psdi.mbo.CustomMboSet', 1, 'MIC', 0, null),
	('MAXINTPOINT', 'psdi.iface.app.intpoint.MaxIntPointSet', 1, 'MIC', 0, null),
	('MAXINTMSGTYPE', 'psdi.iface.app.intrface.MaxIntMsgTypeSet', 1, 'MIC', 0, null),
	('MAXIFACETYPE', 'psdi.iface.app.intrface.MaxIfaceTypeSet', 1, 'MIC', 0, null),
	('MAXIFACETYPEPROP', 'psdi.iface.app.intrface.MaxIfaceTypePropSet', 1, 'MIC', 0, null),
	('MAXIFACE', 'psdi.iface.app.intrface.MaxIfaceSet', 1, 'MIC', 0, null),
	('MAXIFACEIN', 'psdi.iface.app.intrface.MaxIfaceInSet', 1, 'MIC', 0, null),
	('MAXIFACEOUT', 'psdi.iface.app.intrface.MaxIfaceOutSet', 1, 'MIC', 0, null),
	('MAXIFACEPROC', 'psdi.iface.app.ifaceproc.MaxIfaceProcSet', 1, 'MIC', 0, null),
	('MAXHANDLER', 'psdi.iface.app.extsystem.MaxHandlerSet', 1, 'MIC', 0, null),
	('MAXENDPOINT', 'psdi.iface.app.extsystem.MaxEndPointSet', 1, 'MIC', 0, null),
	('MAXENDPOINTDTL', 'psdi.iface.app.extsystem.MaxEndPointDtlSet', 1, 'MIC', 0, null),
	('MAXINTWSPROPS', 'psdi.iface.app.extsystem.MaxIntWSPropsSet', 1, 'MIC', 0, null),
	('MAXEXTSYSTEM', 'psdi.iface.app.extsystem.MaxExtSystemSet', 1, 'MIC', 0, null),
	('MAXEXTSYSCONTROL', 'psdi.mbo.CustomMboSet', 1, 'MIC', 0, null),
	('MAXIFACECONTROL', 'psdi.mbo.CustomMboSet', 1, 'MIC', 0, null),
	('MAXEXTIFACEIN', 'psdi.mbo.CustomMboSet', 1, 'MIC', 0, null),
	('MAXEXTIFACEOUT', 'psdi.mbo.CustomMboSet', 1, 'MIC', 0, null),
	('MAXIFACETBPROPS', 'psdi.iface.app.extsystem.MaxIfaceTbPropsSet', 0, 'MIC', 0, null),
	('MAXADAPTERINST', 'psdi.iface.app.common.MaxAdapterInstSet', 0, 'MIC', 0, null),
	('MAXADPTINSTDET', 'psdi.iface.app.common.MaxAdapterInstDetailsSet', 0, 'MIC', 0, null),
	('MAXAVLINSADAPTER', 'psdi.iface.app.common.MaxAvlInsAdapterSet', 0, 'MIC', 0, null);

insert into maxattribute values ('MAXINTOBJECT', 'INTOBJECTNAME', 'UPPER', 30, 1, 1, null, null, null, 'Integration Object', 1),
	('MAXINTOBJECT', 'ISMERGE', 'YORN', 1, 0, 0, 'psdi.iface.app.intobject.FldMerged', null, '0', 'Merged', 1),
	('MAXINTOBJECT', 'SELFREFERENCING', 'YORN', 1, 0, 0, null, null, '0', 'Self-referencing', 1),
	('MAXINTOBJDETAIL', 'INTOBJECTNAME', 'UPPER', 30, 1, 1, null, null, null, 'Integration Object', 1),
	('MAXINTOBJDETAIL', 'OBJECTNAME', 'UPPER', 30, 1, 2, null, null, null, 'Object', 1),
	('MAXINTOBJDETAIL', 'PARENTOBJNAME', 'UPPER', 30, 0, 0, null, null, null, 'Parent Object', 1),
	('MAXINTOBJDETAIL', 'RELATION', 'UPPER', 50, 0, 0, null, null, null, 'Relationship', 1),
	('MAXINTOBJDETAIL', 'OBJECTORDER', 'INTEGER', 12, 0, 0, null, null, null, 'Object Order', 1),
	('MAXINTOBJDETAIL', 'PROCESSORDER', 'INTEGER', 12, 0, 0, null, null, null, 'Process Order', 1),
	('MAXINTOBJDETAIL', 'ALTKEY', 'UPPER', 30, 0, 0, null, null, null, 'Alternate Key', 1),
	('MAXINTPOINT', 'INTPOINTNAME', 'UPPER', 30, 1, 1, null, null, null, 'Integration Point', 1),
	('MAXINTPOINT', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXINTPOINT', 'INTOBJECTNAME', 'UPPER', 30, 1, 0, 'psdi.iface.app.intpoint.FldIntegrationObject', null, null, 'Integration Object', 1),
	('MAXINTPOINT', 'ISINBOUND', 'YORN', 1, 0, 0, null, null, '0', 'Inbound', 1),
	('MAXINTPOINT', 'MESSAGETYPE', 'ALN', 10, 1, 0, 'psdi.iface.app.intpoint.FldMessageType', null, null, 'Message Type', 1),
	('MAXINTPOINT', 'UPDATESONLY', 'YORN', 1, 0, 0, null, null, '0', 'Updates Only', 1),
	('MAXINTPOINT', 'INTPOINTCLASS', 'ALN', 256, 0, 0, null, null, null, 'Processing Class', 1),
	('MAXINTPOINT', 'LISTENER', 'YORN', 1, 0, 0, null, null, '0', 'Listener', 1),
	('MAXINTPOINT', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXINTPOINT', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXINTPOINT', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXINTMSGTYPE', 'MESSAGETYPE', 'ALN', 10, 1, 1, null, null, null, 'Message Type', 1),
	('MAXINTMSGTYPE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXIFACETYPE', 'IFACETYPE', 'UPPER', 20, 1, 1, null, null, null, 'Interface Type', 1),
	('MAXIFACETYPE', 'ISINTERNAL', 'YORN', 1, 0, 0, null, null, '0', 'Internal', 1),
	('MAXIFACETYPE', 'INTERPRETERCLASS', 'ALN', 256, 0, 0, null, null, null, 'Interpreter Class', 1),
	('MAXIFACETYPE', 'EXPORTALLOWED', 'YORN', 1, 0, 0, null, null, '0', 'Export Allowed', 1),
	('MAXIFACETYPE', 'VERSIONCLASS', 'ALN', 256, 0, 0, null, null, null, 'Version Class', 1),
	('MAXIFACETYPE', 'VERSION', 'FLOAT', 10, 0, 0, null, null, null, 'Version', 1),
	('MAXIFACETYPE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXIFACETYPE', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXIFACETYPE', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXIFACETYPE', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXIFACETYPEPROP', 'IFACETYPE', 'UPPER', 20, 1, 1, null, null, null, 'Interface Type', 1),
	('MAXIFACETYPEPROP', 'PARAM', 'UPPER', 30, 1, 2, null, null, null, 'Parameter', 1),
	('MAXIFACETYPEPROP', 'VALUE', 'ALN', 100, 0, 0, null, null, null, 'Value', 1),
	('MAXIFACETYPEPROP', 'ISXMLTAG', 'YORN', 1, 0, 0, null, null, null, 'XML Tag', 1),
	('MAXIFACE', 'IFACENAME', 'UPPER', 30, 1, 1, 'psdi.iface.app.intrface.FldIfacename', null, null, 'Interface', 1),
	('MAXIFACE', 'IFACETYPE', 'UPPER', 20, 1, 2, 'psdi.iface.app.intrface.FldIfacetype', null, null, 'Interface Type', 1),
	('MAXIFACE', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXIFACE', 'INTOBJECTNAME', 'UPPER', 30, 0, 0, 'psdi.iface.app.intrface.FldIntegrationObject', null, null, 'Integration Object', 1),
	('MAXIFACE', 'MESSAGETYPE', 'ALN', 10, 1, 0, 'psdi.iface.app.intpoint.FldMessageType', null, null, 'Message Type', 1),
	('MAXIFACE', 'REPLYIFACENAME', 'UPPER', 30, 0, 0, 'psdi.iface.app.intrface.FldReplyIfacename', null, null, 'Reply Interface', 1),
	('MAXIFACE', 'IFACETBNAME', 'UPPER', 30, 0, 0, null, null, null, 'Interface Table', 1),
	('MAXIFACE', 'UPDATESONLY', 'YORN', 1, 0, 0, null, null, '0', 'Updates Only', 1),
	('MAXIFACE', 'ISWSDEPLOYED', 'YORN', 1, 0, 0, null, null, '0', 'Deployed as Web Service', 1),
	('MAXIFACE', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXIFACE', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXIFACE', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXIFACE', 'INTERNAL', 'YORN', 1, 0, 0, null, null, null, 'Internal Type', 0),
	('MAXIFACE', 'XMLDATA', 'LONGALN', 32000, 0, 0, null, null, null, 'XML', 0),
	('MAXIFACEIN', 'IFACENAME', 'UPPER', 30, 1, 1, null, null, null, 'Interface', 1),
	('MAXIFACEIN', 'IFACETYPE', 'UPPER', 20, 1, 2, null, null, null, 'Interface Type', 1),
	('MAXIFACEIN', 'INTPOINTNAME', 'UPPER', 30, 1, 3, 'psdi.iface.app.intrface.FldIntPointName', null, null, 'Integration Point', 1),
	('MAXIFACEIN', 'IFACEMAPORDER', 'INTEGER', 12, 0, 0, null, null, null, 'Map Order', 1),
	('MAXIFACEIN', 'IFACECONTROL', 'UPPER', 30, 0, 0, null, null, null, 'Enabling Control', 1),
	('MAXIFACEIN', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXIFACEIN', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXIFACEIN', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXIFACEIN', 'INTOBJECTNAME', 'UPPER', 30, 0, 0, null, null, null, 'Integration Object', 0),
	('MAXIFACEOUT', 'IFACENAME', 'UPPER', 30, 1, 1, null, null, null, 'Interface', 1),
	('MAXIFACEOUT', 'IFACETYPE', 'UPPER', 20, 1, 2, null, null, null, 'Interface Type', 1),
	('MAXIFACEOUT', 'INTPOINTNAME', 'UPPER', 30, 1, 3, 'psdi.iface.app.intrface.FldIntPointName', null, null, 'Integration Point', 1),
	('MAXIFACEOUT', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXIFACEOUT', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXIFACEOUT', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXIFACEOUT', 'INTOBJECTNAME', 'UPPER', 30, 0, 0, null, null, null, 'Integration Object', 0),
	('MAXIFACEPROC', 'IFACENAME', 'UPPER', 30, 1, 1, null, null, null, 'Interface', 1),
	('MAXIFACEPROC', 'IFACETYPE', 'UPPER', 20, 1, 2, null, null, null, 'Interface Type', 1),
	('MAXIFACEPROC', 'INTPOINTNAME', 'UPPER', 30, 1, 3, null, null, null, 'Integration Point', 1),
	('MAXIFACEPROC', 'OBJECTNAME', 'UPPER', 30, 1, 4, null, null, null, 'Object', 1),
	('MAXIFACEPROC', 'PROCNAME', 'UPPER', 30, 1, 5, null, null, null, 'Rule', 1),
	('MAXIFACEPROC', 'ISINBOUND', 'YORN', 1, 0, 0, null, null, '1', 'Inbound', 1),
	('MAXIFACEPROC', 'ISOBJECTPROC', 'YORN', 1, 0, 0, null, null, '0', 'Object Rule', 1),
	('MAXIFACEPROC', 'ENABLED', 'YORN', 1, 0, 0, null, null, '1', 'Enabled', 1),
	('MAXIFACEPROC', 'PROCSEQUENCE', 'INTEGER', 12, 0, 0, null, null, null, 'Sequence', 1),
	('MAXIFACEPROC', 'PROCTYPE', 'UPPER', 20, 0, 0, null, 'IFACEPROCTYPE', null, 'Rule Type', 1),
	('MAXIFACEPROC', 'APPLYONINSERT', 'YORN', 1, 0, 0, null, null, '1', 'On Insert', 1),
	('MAXIFACEPROC', 'APPLYONUPDATE', 'YORN', 1, 0, 0, null, null, '1', 'On Update', 1),
	('MAXIFACEPROC', 'APPLYONDELETE', 'YORN', 1, 0, 0, null, null, '0', 'On Delete', 1),
	('MAXIFACEPROC', 'PARENTPROCNAME', 'UPPER', 30, 0, 0, 'psdi.iface.app.ifaceproc.FldParentProcName', null, null, 'Parent Rule', 1),
	('MAXIFACEPROC', 'PARENTAPPLIED', 'UPPER', 10, 0, 0, 'psdi.iface.app.ifaceproc.FldProcApplyParent', 'PROCEVALTYPE', null, 'Parent Applied', 1),
	('MAXIFACEPROC', 'ISPARENTAPPLIED', 'YORN', 1, 0, 0, null, null, '0', 'Parent Is Applied', 1),
	('MAXIFACEPROC', 'CHILDSEQUENCE', 'INTEGER', 12, 0, 0, null, null, null, 'Child Sequence', 1),
	('MAXIFACEPROC', 'PROCMESSAGE', 'ALN', 100, 0, 0, null, null, null, 'Message', 1),
	('MAXHANDLER', 'HANDLERNAME', 'UPPER', 30, 1, 1, null, null, null, 'Handler', 1),
	('MAXHANDLER', 'HANDLERCLASSNAME', 'ALN', 256, 1, 0, null, null, null, 'Handler Class', 1),
	('MAXHANDLER', 'USERDEFINED', 'YORN', 1, 0, 0, null, null, '1', 'User Defined', 1),
	('MAXHANDLER', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXHANDLER', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXENDPOINT', 'ENDPOINTNAME', 'UPPER', 30, 1, 1, null, null, null, 'End Point', 1),
	('MAXENDPOINT', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXENDPOINT', 'HANDLERNAME', 'UPPER', 30, 1, 0, 'psdi.iface.app.extsystem.FldHandlerName', null, null, 'Handler', 1),
	('MAXENDPOINT', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXENDPOINT', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXENDPOINTDTL', 'ENDPOINTNAME', 'UPPER', 30, 1, 1, null, null, null, 'End Point', 1),
	('MAXENDPOINTDTL', 'PROPERTY', 'UPPER', 30, 1, 2, null, null, null, 'Property', 1),
	('MAXENDPOINTDTL', 'VALUE', 'ALN', 256, 0, 0, null, null, null, 'Value', 1),
	('MAXENDPOINTDTL', 'PASSWORD', 'CRYPTO', 256, 0, 0, null, null, null, 'Secure Value', 1),
	('MAXENDPOINTDTL', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXENDPOINTDTL', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXINTWSPROPS', 'PROPERTY', 'UPPER', 30, 1, 1, null, null, null, 'Property', 1),
	('MAXINTWSPROPS', 'ISPROPSECURE', 'YORN', 1, 0, 0, 'psdi.iface.app.extsystem.FldIsPropSecure', null, null, 'Secure', 1),
	('MAXINTWSPROPS', 'VALUE', 'ALN', 256, 0, 0, null, null, null, 'Value', 1),
	('MAXINTWSPROPS', 'SECUREVALUE', 'CRYPTO', 256, 0, 0, null, null, null, 'Secure Value', 1),
	('MAXINTWSPROPS', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('MAXINTWSPROPS', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('MAXEXTSYSTEM', 'EXTSYSNAME', 'UPPER', 30, 1, 1, null, null, null, 'External System', 1),
	('MAXEXTSYSTEM', 'ENDPOINTNAME', 'UPPER', 30, 0, 0, null, null, null, 'End Point', 1),
	('MAXEXTSYSTEM', 'ENABLED', 'YORN', 1, 0, 0, null, null, '0', 'Enabled', 1),
	('MAXEXTSYSTEM', 'INSEQQUEUENAME', 'ALN', 80, 0, 0, null, null, null, 'Inbound Sequential Queue', 1),
	('MAXEXTSYSTEM', 'INCONTQUEUENAME', 'ALN', 80, 0, 0, null, null, null, 'Inbound Continuous Queue', 1),
	('MAXEXTSYSTEM', 'OUTSEQQUEUENAME', 'ALN', 80, 0, 0, null, null, null, 'Outbound Sequential Queue', 1),
	('MAXEXTSYSTEM', 'IFACETYPE', 'UPPER', 20, 0, 0, 'psdi.iface.app.extsystem.FldMaxExtSystemType', null, null, 'Interface Type', 1),
	('MAXEXTSYSCONTROL', 'EXTSYSNAME', 'UPPER', 30, 1, 1, null, null, null, 'External System', 1),
	('MAXEXTSYSCONTROL', 'IFACECONTROL', 'UPPER', 30, 1, 2, null, null, null, 'Control', 1),
	('MAXEXTSYSCONTROL', 'CONTROLTYPE', 'UPPER', 20, 0, 0, null, 'CONTROLTYPE', null, 'Control Type', 1),
	('MAXEXTSYSCONTROL', 'VALUE', 'ALN', 100, 0, 0, null, null, null, 'Value', 1),
	('MAXEXTSYSCONTROL', 'ISTRUE', 'YORN', 1, 0, 0, null, null, '0', 'True', 1),
	('MAXIFACECONTROL', 'IFACECONTROL', 'UPPER', 30, 1, 1, null, null, null, 'Control', 1),
	('MAXIFACECONTROL', 'IFACETYPE', 'UPPER', 20, 0, 0, null, null, null, 'Interface Type', 1),
	('MAXIFACECONTROL', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 1),
	('MAXIFACECONTROL', 'CONTROLTYPE', 'UPPER', 20, 1, 0, null, 'CONTROLTYPE', null, 'Control Type', 1),
	('MAXIFACECONTROL', 'ORGOVERRIDE', 'YORN', 1, 0, 0, 'psdi.iface.app.control.FldOrgOverride', null, '0', 'Organization Override', 1),
	('MAXIFACECONTROL', 'SITEOVERRIDE', 'YORN', 1, 0, 0, 'psdi.iface.app.control.FldSiteOverride', null, '0', 'Site Override', 1),
	('MAXIFACECONTROL', 'USESYSTEMVALUE', 'YORN', 1, 0, 0, null, null, '1', 'Use System Value', 1),
	('MAXIFACECONTROL', 'DOMAINID', 'UPPER', 30, 0, 0, null, null, null, 'Domain', 1),
	('MAXEXTIFACEIN', 'EXTSYSNAME', 'UPPER', 30, 1, 1, null, null, null, 'External System', 1),
	('MAXEXTIFACEIN', 'IFACENAME', 'UPPER', 30, 1, 2, null, null, null, 'Interface', 1),
	('MAXEXTIFACEIN', 'IFACETYPE', 'UPPER', 20, 1, 3, null, null, null, 'Interface Type', 1),
	('MAXEXTIFACEIN', 'ENABLED', 'YORN', 1, 0, 0, null, null, '1', 'Enabled', 1),
	('MAXEXTIFACEIN', 'ISCONTINUOUS', 'YORN', 1, 0, 0, null, null, '0', 'Continuous Queue', 1),
	('MAXEXTIFACEOUT', 'EXTSYSNAME', 'UPPER', 30, 1, 1, null, null, null, 'External System', 1),
	('MAXEXTIFACEOUT', 'IFACENAME', 'UPPER', 30, 1, 2, null, null, null, 'Interface', 1),
	('MAXEXTIFACEOUT', 'IFACETYPE', 'UPPER', 20, 1, 3, null, null, null, 'Interface Type', 1),
	('MAXEXTIFACEOUT', 'ENABLED', 'YORN', 1, 0, 0, null, null, '1', 'Enabled', 1),
	('MAXEXTIFACEOUT', 'INTPOINTNAME', 'UPPER', 30, 0, 0, 'psdi.iface.app.extsystem.FldExtSysOutIntPointName', null, null, 'Integration Point', 1),
	('MAXIFACETBPROPS', 'ENDPOINTNAME', 'UPPER', 30, 0, 0, null, null, null, 'End Point', 0),
	('MAXIFACETBPROPS', 'BACKUPTABLE', 'YORN', 1, 0, 0, null, null, '0', 'Back Up Tables', 0),
	('MAXIFACETBPROPS', 'ISREMOTE', 'YORN', 1, 0, 0, 'psdi.iface.app.intrface.FldRemoteDatabase', null, '0', 'Remote Database', 0),
	('MAXIFACETBPROPS', 'DRIVER', 'ALN', 256, 0, 0, null, null, null, 'Driver', 0),
	('MAXIFACETBPROPS', 'URL', 'ALN', 256, 0, 0, null, null, null, 'URL', 0),
	('MAXIFACETBPROPS', 'USERNAME', 'ALN', 30, 0, 0, null, null, null, 'User', 0),
	('MAXIFACETBPROPS', 'PASSWORD', 'ALN', 30, 0, 0, null, null, null, 'Password', 0),
	('MAXIFACETBPROPS', 'ITBEXISTANCE', 'YORN', 1, 0, 0, null, null, '0', 'Tables Exist', 0),
	('MAXADAPTERINST', 'ADAPTERNAME', 'UPPER', 20, 0, 0, 'psdi.iface.app.common.FldAdapterName', null, null, 'Adapter', 0),
	('MAXADPTINSTDET', 'ADAPTERNAME', 'UPPER', 20, 0, 0, null, null, null, 'Adapter', 0),
	('MAXADPTINSTDET', 'INSTALLTYPE', 'UPPER', 20, 0, 0, null, null, null, 'Install Type', 0),
	('MAXADPTINSTDET', 'CFGFILE', 'ALN', 256, 0, 0, null, null, null, 'Data File', 0),
	('MAXADPTINSTDET', 'VERSION', 'FLOAT', 10, 0, 0, null, null, null, 'Version', 0),
	('MAXADPTINSTDET', 'DESCRIPTION', 'ALN', 100, 0, 0, null, null, null, 'Description', 0),
	('MAXADPTINSTDET', 'ISINSTALLED', 'YORN', 1, 0, 0, null, null, '0', 'Installed', 0),
	('MAXADPTINSTDET', 'INSTALL', 'YORN', 1, 0, 0, null, null, '0', 'Install', 0),
	('MAXAVLINSADAPTER', 'ADAPTERNAME', 'UPPER', 20, 0, 0, null, null, null, 'Adapter', 0);

insert into maxrelationship values ('MAXINTOBJDETAIL', 'MAXINTOBJECT', 'MAXINTOBJDETAIL', 'intobjectname = :intobjectname'),
	('MAXINTPOINTIN', 'MAXINTOBJECT', 'MAXINTPOINT', 'intobjectname = :intobjectname and isinbound = 1'),
	('MAXINTPOINTOUT', 'MAXINTOBJECT', 'MAXINTPOINT', 'intobjectname = :intobjectname and isinbound = 0'),
	('MAXIFACEIN', 'MAXINTPOINT', 'MAXIFACEIN', 'intpointname = :intpointname'),
	('MAXIFACEOUT', 'MAXINTPOINT', 'MAXIFACEOUT', 'intpointname = :intpointname'),
	('MAXIFACE', 'MAXINTPOINT', 'MAXIFACE', 'ifacename = :intpointname and ifacetype = ''MAXIMO'''),
	('MAXIFACETYPEPROP', 'MAXIFACETYPE', 'MAXIFACETYPEPROP', 'ifacetype = :ifacetype'),
	('MAXIFACECONTROL', 'MAXIFACETYPE', 'MAXIFACECONTROL', 'ifacetype = :ifacetype'),
	('INTERFACE', 'MAXIFACETYPE', 'MAXIFACE', 'ifacetype = :ifacetype'),
	('MAXEXTSYSTEM', 'MAXIFACETYPE', 'MAXEXTSYSTEM', 'ifacetype = :ifacetype'),
	('MAXIFACETYPE', 'MAXIFACE', 'MAXIFACETYPE', 'ifacetype = :ifacetype'),
	('MAXIFACEIN', 'MAXIFACE', 'MAXIFACEIN', 'ifacename = :ifacename and ifacetype = :ifacetype'),
	('MAXIFACEOUT', 'MAXIFACE', 'MAXIFACEOUT', 'ifacename = :ifacename and ifacetype = :ifacetype'),
	('MAXINTPOINT', 'MAXIFACEIN', 'MAXINTPOINT', 'intpointname = :intpointname'),
	('MAXEXTIFACEIN', 'MAXIFACEIN', 'MAXEXTIFACEIN', 'ifacename = :ifacename'),
	('MAXINTOBJDETAIL', 'MAXIFACEIN', 'MAXINTOBJDETAIL',
	'intobjectname = (select p.intobjectname from maxintpoint p where p.intpointname = :intpointname)'),
	('MAXINTPOINT', 'MAXIFACEOUT', 'MAXINTPOINT', 'intpointname = :intpointname'),
	('MAXEXTIFACEOUT', 'MAXIFACEOUT', 'MAXEXTIFACEOUT', 'ifacename = :ifacename'),
	('MAXINTOBJDETAIL', 'MAXIFACEOUT', 'MAXINTOBJDETAIL',
	'intobjectname = (select p.intobjectname from maxintpoint p where p.intpointname = :intpointname)'),
	('MAXIFACEPROCIN', 'MAXINTOBJDETAIL', 'MAXIFACEPROC', 'ifacename = :owner.ifacename and ifacetype = :owner.ifacetype and intpointname = :owner.intpointname and objectname = :objectname and isinbound = 1 and isobjectproc = 0'),
	('MAXMBOPROCIN', 'MAXINTOBJDETAIL', 'MAXIFACEPROC', 'ifacename = :owner.ifacename and ifacetype = :owner.ifacetype and intpointname = :owner.intpointname and objectname = :objectname and isinbound = 1 and isobjectproc = 0'),
	('MAXOBJECTPROCIN', 'MAXINTOBJDETAIL', 'MAXIFACEPROC', 'ifacename = :owner.ifacename and ifacetype = :owner.ifacetype and intpointname = :owner.intpointname and objectname = :objectname and isinbound = 1 and isobjectproc = 1'),
	('MAXIFACEPROCOUT', 'MAXINTOBJDETAIL', 'MAXIFACEPROC', 'ifacename = :owner.ifacename and ifacetype = :owner.ifacetype and intpointname = :owner.intpointname and objectname = :objectname and isinbound = 0'),
	('MAXENDPOINT', 'MAXHANDLER', 'MAXENDPOINT', 'handlername = :handlername'),
	('MAXHANDLER', 'MAXENDPOINT', 'MAXHANDLER', 'handlername = :handlername'),
	('MAXENDPOINTDTL', 'MAXENDPOINT', 'MAXENDPOINTDTL', 'endpointname = :endpointname'),
	('MAXEXTSYSTEM', 'MAXENDPOINT', 'MAXEXTSYSTEM', 'endpointname = :endpointname'),
	('MAXCONTROLVALUE', 'MAXEXTSYSTEM', 'MAXEXTSYSCONTROL', 'extsysname = :extsysname and controltype = ''VALUE'''),
	('MAXCONTROLBOOLEAN', 'MAXEXTSYSTEM', 'MAXEXTSYSCONTROL', 'extsysname = :extsysname and controltype = ''BOOLEAN'''),
	('MAXCONTROLLIST', 'MAXEXTSYSTEM', 'MAXEXTSYSCONTROL', 'extsysname = :extsysname and controltype = ''LIST'''),
	('MAXCONTROLXREF', 'MAXEXTSYSTEM', 'MAXEXTSYSCONTROL', 'extsysname = :extsysname and controltype = ''CROSSREFERENCE'''),
	('MAXEXTIFACEIN', 'MAXEXTSYSTEM', 'MAXEXTIFACEIN', 'extsysname = :extsysname'),
	('MAXEXTIFACEOUT', 'MAXEXTSYSTEM', 'MAXEXTIFACEOUT', 'extsysname = :extsysname'),
	('MAXIFACETBDATA', 'MAXEXTSYSTEM', 'MAXIFACE', 'ifacetbname is not null and (ifacename in (select i.ifacename from maxextifacein i where i.extsysname = :extsysname) or ifacename in (select o.ifacename from maxextifaceout o where o.extsysname = :extsysname))'),
	('MAXIFACETBPROPS', 'MAXEXTSYSTEM', 'MAXIFACETBPROPS', null),
	('MAXADPTINSTDET', 'MAXADAPTERINST', 'MAXADPTINSTDET', null);

insert into synonymdomain values ('PROCEVALTYPE', 'TRUE', 'TRUE', 1), ('PROCEVALTYPE', 'FALSE', 'FALSE', 1);

insert into maxmessages values ('system', 'unknownobject', 'A related object could not be read.'),
	('iface', 'InvalidAdapter', 'Adapter {0} cannot be installed here.'),
	('iface', 'deleteendpoint', 'The end point is used by an external system and cannot be deleted.'),
	('iface', 'cannotdeletenuhandler', 'Handler {0} belongs to the system and cannot be deleted.'),
	('iface', 'cannotdeletehandler', 'Handler {0} is used by an end point and cannot be deleted.'),
	('iface', 'invalid_controltype', 'Control type {0} is not valid.'),
	('iface', 'InvalidIntpoint', 'Integration point {0} is not valid here.'),
	('iface', 'cannot_initialise_structure', 'The interface table properties could not be set up.'),
	('iface', 'inttbcreationerr', 'The interface tables could not be created: {0}'),
	('iface', 'parentnameinvalid', 'A rule cannot be its own parent.'),
	('iface', 'noprocnamefound', 'The parent rule is not a rule of this object.'),
	('iface', 'existsinhier', 'The parent rule is already under this rule.'),
	('iface', 'nochangewithdetails', 'The merged flag cannot change while the integration object has objects.'),
	('iface', 'cannot_set_to_merged_structure', 'An integration object with a hierarchy cannot be merged.'),
	('iface', 'cannot_set_to_nonmerged_structure', 'An integration object with more than one top object must be merged.'),
	('iface', 'InvalidIO', 'Integration object {0} is not valid.'),
	('iface', 'cannotadduserdefip', 'Only a system load may add a system integration point.'),
	('iface', 'outgetnotsupported', 'A Query integration point must be inbound.'),
	('iface', 'mergegetnotsupported', 'A merged integration object cannot have a Query integration point.'),
	('iface', 'classgetnotsupported', 'A Query integration point has no processing class.'),
	('iface', 'nooutnolistener', 'Only an outbound integration point may have a listener.'),
	('iface', 'inshownotsupported', 'A Response integration point cannot be inbound.'),
	('iface', 'cannotdeleteipud', 'A system integration point cannot be deleted.'),
	('iface', 'cannotdeleterefipiface', 'The integration point is used by an interface and cannot be deleted.'),
	('iface', 'cannotadduserdeftype', 'Only a system load may add a system interface type.'),
	('iface', 'cannotdeleteifacetype', 'A system interface type cannot be deleted.'),
	('iface', 'cannotdeletetype_ifaceref', 'The interface type is used by an interface or an external system.'),
	('iface', 'cannotadduserdefiface', 'Only a system load may add a system interface.'),
	('iface', 'InvalidIfaceType', 'Interface type {0} is not valid.'),
	('iface', 'mandatoryintobject', 'An interface of an internal type needs an integration object.'),
	('iface', 'ifacetbintobjectdiff', 'The interface table is used by an interface of another integration object.'),
	('iface', 'nogetshowfornonmaximo', 'Only MAXIMO interfaces may be of type Query or Response.'),
	('iface', 'noquerynoreply', 'Only a Query interface has a reply interface.'),
	('iface', 'ifacetbnotallowedforqueryresp', 'A Query or Response interface has no interface table.'),
	('iface', 'cannotaddoutmap', 'This interface cannot have another outbound map.'),
	('iface', 'mandatoryreply', 'A Query interface needs a reply interface.'),
	('iface', 'InvalidReplyIface', 'Reply interface {0} is not valid.'),
	('iface', 'queryonemap', 'A Query interface has one map only.'),
	('iface', 'cannotdeleteiface', 'A system interface cannot be deleted.'),
	('iface', 'cannothavexml', 'Only a MAXIMO interface has XML.'),
	('iface', 'cannotaddinmap', 'This system interface cannot have another inbound map.'),
	('iface', 'cannotaddinmapshow', 'A Response interface has no inbound map.'),
	('iface', 'cannotaddoutmapquery', 'A Query interface has no outbound map.'),
	('iface', 'cannotadduserdefmap', 'Only a system load may add a system map.'),
	('iface', 'uniquemaporderviolation', 'Two maps of the interface have the same order.'),
	('iface', 'intobjectmismatch', 'The integration point is of another integration object.'),
	('iface', 'cannotdeletemap', 'A system map cannot be deleted.'),
	('iface', 'cannotdeleteasextifaceinref', 'Map {0} is the last of interface {1}, which an external system takes in.'),
	('iface', 'cannotdeleteasextifaceoutref', 'Map {0} is the last of interface {1}, which an external system sends out.'),
	('iface', 'intptdelnotallowed', 'The map has processing rules and cannot be deleted.'),
	('iface', 'intptmodnotallowed', 'The map has processing rules; its integration point cannot change.'),
	('iface', 'intobjmodnotallowed', 'The interface has maps; its integration object cannot change.'),
	('iface', 'wsnotavailable', 'Interface {0} cannot be deployed as a web service on this server.');
-- ==== Upgrade adapters

-- base currencies of the organizations (server variables, read by the CURRENCY service and the
-- integration) and the version of this system that old-format messages carry
insert into maxservice values ('CURRENCY', 'psdi.app.currency.CurrencyService');
insert into maxvars values ('BASECURRENCY1', 'USD', 'EAGLENA', null);
insert into maxvars values ('BASECURRENCY2', 'CAD', 'EAGLENA', null);
insert into maxvars values ('MAJORVERSION', '6', null, null);
insert into maxvars values ('MINORVERSION', '0', null, null);
insert into maxvars values ('BUILD', '20260105-0100', null, null);
insert into maxvars values ('DBBUILD', 'V600-10', null, null);

-- companies with their contacts; the inventory, balances and vendors of items; receipts of material;
-- the components of GL accounts
alter table companies add column contact varchar(50);
alter table companies add column sendersysid varchar(50);
create table compcontact (company varchar(12), contact varchar(50), position varchar(50), email varchar(100),
	voicephone varchar(20), faxphone varchar(20), homephone varchar(20), pagerphone varchar(20), mnetuserid varchar(30),
	procurementcardnum varchar(30), proccardexpiredate timestamp);
create table inventory (itemnum varchar(30), location varchar(12), siteid varchar(8), binnum varchar(8));
create table invbalances (itemnum varchar(30), location varchar(12), siteid varchar(8), binnum varchar(8), curbal double);
create table invvendor (itemnum varchar(30), vendor varchar(12), lastcost double);
create table matrectrans (matrectransid bigint, ponum varchar(12), itemnum varchar(30), siteid varchar(8),
	receiptquantity double);
create table glcomponents (orgid varchar(8), glorder integer, compvalue varchar(20), comptext varchar(100));

insert into maxattribute values ('COMPANIES', 'CONTACT', 'UPPER', 50, 0, 0, null, null, null, 'Primary Contact', 1);
insert into maxattribute values ('COMPANIES', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1);
insert into maxobject (objectname, classname, persistent, servicename) values ('COMPCONTACT', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('COMPCONTACT', 'COMPANY', 'UPPER', 12, 1, 1, null, null, null, 'Company', 1);
insert into maxattribute values ('COMPCONTACT', 'CONTACT', 'UPPER', 50, 1, 2, null, null, null, 'Contact', 1);
insert into maxattribute values ('COMPCONTACT', 'POSITION', 'ALN', 50, 0, 0, null, null, null, 'Position', 1);
insert into maxattribute values ('COMPCONTACT', 'EMAIL', 'ALN', 100, 0, 0, null, null, null, 'E-mail', 1);
insert into maxattribute values ('COMPCONTACT', 'VOICEPHONE', 'ALN', 20, 0, 0, null, null, null, 'Phone', 1);
insert into maxattribute values ('COMPCONTACT', 'FAXPHONE', 'ALN', 20, 0, 0, null, null, null, 'Fax', 1);
insert into maxattribute values ('COMPCONTACT', 'HOMEPHONE', 'ALN', 20, 0, 0, null, null, null, 'Home Phone', 1);
insert into maxattribute values ('COMPCONTACT', 'PAGERPHONE', 'ALN', 20, 0, 0, null, null, null, 'Pager', 1);
insert into maxattribute values ('COMPCONTACT', 'MNETUSERID', 'ALN', 30, 0, 0, null, null, null, 'Network User', 1);
insert into maxattribute values ('COMPCONTACT', 'PROCUREMENTCARDNUM', 'ALN', 30, 0, 0, null, null, null, 'Procurement Card', 1);
insert into maxattribute values ('COMPCONTACT', 'PROCCARDEXPIREDATE', 'DATE', 10, 0, 0, null, null, null, 'Card Expires', 1);
insert into maxrelationship values ('CONTACT', 'COMPANIES', 'COMPCONTACT', 'company = :company');
insert into maxrelationship values ('PRIMARYCONTACT', 'COMPANIES', 'COMPCONTACT', 'company = :company and contact = :contact');
insert into maxobject (objectname, classname, persistent, servicename) values ('INVENTORY', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('INVENTORY', 'ITEMNUM', 'UPPER', 30, 1, 1, null, null, null, 'Item', 1);
insert into maxattribute values ('INVENTORY', 'LOCATION', 'UPPER', 12, 1, 2, null, null, null, 'Storeroom', 1);
insert into maxattribute values ('INVENTORY', 'SITEID', 'UPPER', 8, 1, 3, null, null, null, 'Site', 1);
insert into maxattribute values ('INVENTORY', 'BINNUM', 'UPPER', 8, 0, 0, null, null, null, 'Default Bin', 1);
insert into maxobject (objectname, classname, persistent, servicename) values ('INVBALANCES', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('INVBALANCES', 'ITEMNUM', 'UPPER', 30, 1, 1, null, null, null, 'Item', 1);
insert into maxattribute values ('INVBALANCES', 'LOCATION', 'UPPER', 12, 1, 2, null, null, null, 'Storeroom', 1);
insert into maxattribute values ('INVBALANCES', 'SITEID', 'UPPER', 8, 1, 3, null, null, null, 'Site', 1);
insert into maxattribute values ('INVBALANCES', 'BINNUM', 'UPPER', 8, 0, 4, null, null, null, 'Bin', 1);
insert into maxattribute values ('INVBALANCES', 'CURBAL', 'FLOAT', 15, 0, 0, null, null, null, 'Current Balance', 1);
insert into maxobject (objectname, classname, persistent, servicename) values ('INVVENDOR', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('INVVENDOR', 'ITEMNUM', 'UPPER', 30, 1, 1, null, null, null, 'Item', 1);
insert into maxattribute values ('INVVENDOR', 'VENDOR', 'UPPER', 12, 1, 2, null, null, null, 'Vendor', 1);
insert into maxattribute values ('INVVENDOR', 'LASTCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Last Cost', 1);
insert into maxobject (objectname, classname, persistent, servicename) values ('MATRECTRANS', 'psdi.app.inventory.MatRecTransSet', 1, null);
insert into maxattribute values ('MATRECTRANS', 'MATRECTRANSID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Receipt', 1);
insert into maxattribute values ('MATRECTRANS', 'PONUM', 'UPPER', 12, 0, 0, null, null, null, 'PO', 1);
insert into maxattribute values ('MATRECTRANS', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1);
insert into maxattribute values ('MATRECTRANS', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1);
insert into maxattribute values ('MATRECTRANS', 'RECEIPTQUANTITY', 'FLOAT', 15, 1, 0, null, null, null, 'Quantity Received', 1);
insert into autokey values ('MATRECTRANSID', 1000);
insert into maxobject (objectname, classname, persistent, servicename) values ('GLCOMPONENTS', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('GLCOMPONENTS', 'ORGID', 'UPPER', 8, 1, 1, null, null, null, 'Organization', 1);
insert into maxattribute values ('GLCOMPONENTS', 'GLORDER', 'INTEGER', 4, 1, 2, null, null, null, 'Segment', 1);
insert into maxattribute values ('GLCOMPONENTS', 'COMPVALUE', 'UPPER', 20, 1, 3, null, null, null, 'Component', 1);
insert into maxattribute values ('GLCOMPONENTS', 'COMPTEXT', 'ALN', 100, 0, 0, null, null, null, 'Description', 1);

-- messages of the older integration format (MX5X: CONTROLAREA, DATAAREA/HEADER, UTRANSTYPE) from and to
-- external system EXT5X, as XML files in meaglobal/xmlfiles: companies in and out, the item family in
-- (one record: item, inventory, balance or vendor by the 2nd letter of its UTRANSTYPE, with its control),
-- receipts of material and GL components in
insert into maxhandler (handlername, handlerclassname) values ('XMLFILE', 'psdi.iface.router.XMLFileHandler');
insert into maxendpoint (endpointname, description, handlername) values ('MXXMLFILE', 'XML files of the folder xmlfiles', 'XMLFILE');
insert into maxendpointdtl (endpointname, property, value, password) values ('MXXMLFILE', 'XMLFILEDIR', 'xmlfiles', null);
insert into maxifacetype (ifacetype, isinternal, interpreterclass, exportallowed, versionclass, version, description, userdefined) values ('MX5X', 0, 'psdi.iface.mx5x.common.UpgradeInterpreter', 0, null, 5.0, 'Older Maximo XML', 0);
insert into maxifacetypeprop values ('MX5X', 1, 'SENDER', 'SENDER');
insert into maxextsystem values ('EXT5X', 'MXXMLFILE', 1, null, null, null, 'MX5X');

insert into maxintobject values ('MXCOMPANY', 0, 0);
insert into maxintobjdetail values ('MXCOMPANY', 'COMPANIES', null, null, 1, 1, null);
insert into maxintobjdetail values ('MXCOMPANY', 'COMPCONTACT', 'COMPANIES', 'CONTACT', 1, 2, null);
insert into maxintobject values ('MXITEM', 1, 0);
insert into maxintobjdetail values ('MXITEM', 'ITEM', null, null, 1, 1, null);
insert into maxintobjdetail values ('MXITEM', 'INVENTORY', null, null, 2, 2, null);
insert into maxintobjdetail values ('MXITEM', 'INVBALANCES', null, null, 3, 3, null);
insert into maxintobjdetail values ('MXITEM', 'INVVENDOR', null, null, 4, 4, null);
insert into maxintobject values ('MXRECEIPT', 0, 0);
insert into maxintobjdetail values ('MXRECEIPT', 'MATRECTRANS', null, null, 1, 1, null);
insert into maxintobject values ('MXGLCOMP', 0, 0);
insert into maxintobjdetail values ('MXGLCOMP', 'GLCOMPONENTS', null, null, 1, 1, null);

insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXCOMPANYIN', 'MXCOMPANY', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxComUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXCOMPANYOUT', 'MXCOMPANY', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutComUpgrade', 1);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXITEMIN', 'MXITEM', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxItemUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXINVENTORYIN', 'MXITEM', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxInventoryUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXINVBALIN', 'MXITEM', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxInvBalancesUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXINVVENDORIN', 'MXITEM', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxInvVendorUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXRECEIPTIN', 'MXRECEIPT', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxRCVUpgrade', 0);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener) values ('MXGLCOMPIN', 'MXGLCOMP', 1, 'Notify', 0, 'psdi.iface.mx5x.common.MicSetInUpgrade', 0);
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname) values ('COMPANY', 'MX5X', 'MXCOMPANY', 'Notify', 0, null, 'COMPANY_IFACE');
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname) values ('ITEM', 'MX5X', 'MXITEM', 'Notify', 0, null, 'ITEM_IFACE');
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname) values ('RECEIPTS', 'MX5X', 'MXRECEIPT', 'Notify', 0, null, 'RECEIPTS_IFACE');
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname) values ('GLCOMP', 'MX5X', 'MXGLCOMP', 'Notify', 0, null, 'GLCOMP_IFACE');
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('COMPANY', 'MX5X', 'MXCOMPANYIN', 1);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('ITEM', 'MX5X', 'MXITEMIN', 1);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('ITEM', 'MX5X', 'MXINVENTORYIN', 2);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('ITEM', 'MX5X', 'MXINVBALIN', 3);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('ITEM', 'MX5X', 'MXINVVENDORIN', 4);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('RECEIPTS', 'MX5X', 'MXRECEIPTIN', 1);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder) values ('GLCOMP', 'MX5X', 'MXGLCOMPIN', 1);
insert into maxifaceout (ifacename, ifacetype, intpointname) values ('COMPANY', 'MX5X', 'MXCOMPANYOUT');
insert into maxextifacein values ('EXT5X', 'COMPANY', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt',
	'psdi.iface.mx5x.extexit.UpgradeUserExt');
insert into maxextifacein values ('EXT5X', 'ITEM', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null);
insert into maxextifacein values ('EXT5X', 'RECEIPTS', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null);
insert into maxextifacein values ('EXT5X', 'GLCOMP', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.GLCompInExt', null);
insert into maxextifaceout (extsysname, ifacename, ifacetype, enabled, exitclass, userexitclass) values ('EXT5X', 'COMPANY', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt',
	'psdi.iface.mx5x.extexit.UpgradeUserExt');

-- the controls of the item family for EXT5X: inventory taken in, balances and vendors too
insert into maxifacecontrol (ifacecontrol, description, controltype, orgoverride, siteoverride, usesystemvalue, domainid) values ('INVENTORYIN', 'Take in inventory', 'BOOLEAN', 0, 0, 1, null);
insert into maxifacecontrol (ifacecontrol, description, controltype, orgoverride, siteoverride, usesystemvalue, domainid) values ('ITMBALXFRIN', 'Take in inventory balances', 'BOOLEAN', 0, 0, 1, null);
insert into maxifacecontrol (ifacecontrol, description, controltype, orgoverride, siteoverride, usesystemvalue, domainid) values ('ITMVNDIN', 'Take in the vendors of items', 'BOOLEAN', 0, 0, 1, null);
insert into maxextsyscontrol (extsysname, ifacecontrol, value, istrue) values ('EXT5X', 'INVENTORYIN', null, 1);
insert into maxextsyscontrol (extsysname, ifacecontrol, value, istrue) values ('EXT5X', 'ITMBALXFRIN', null, 1);
insert into maxextsyscontrol (extsysname, ifacecontrol, value, istrue) values ('EXT5X', 'ITMVNDIN', null, 1);
-- the columns the integration applications keep, for the rows above
update maxintpoint set userdefined = 1 where userdefined is null;
update maxiface set userdefined = 1, updatesonly = 0 where userdefined is null;
update maxifacein set userdefined = 1 where userdefined is null;
update maxifaceout set userdefined = 1 where userdefined is null;
update maxhandler set userdefined = 0 where userdefined is null;
update maxifacecontrol set ifacetype = 'MX5X' where ifacetype is null;
update maxextsyscontrol set controltype = (select c.controltype from maxifacecontrol c where c.ifacecontrol = maxextsyscontrol.ifacecontrol) where controltype is null;
update maxextifaceout set intpointname = (select o.intpointname from maxifaceout o where o.ifacename = maxextifaceout.ifacename and o.ifacetype = maxextifaceout.ifacetype) where intpointname is null;

-- old-format adapters of locations, purchase orders, requisitions and invoices
alter table locations add column sendersysid varchar(50);
alter table po add column (orgid varchar(8), vendor varchar(12), sendersysid varchar(50));
alter table item add column (capitalized smallint, issueunit varchar(16), lottype varchar(16), description_longdescription varchar(4000));
alter table companies add column (address1 varchar(40), address2 varchar(40), address3 varchar(40), address4 varchar(40),
	address5 varchar(40), apcontrolacc varchar(20), apsuspenseacc varchar(20), bankaccount varchar(30), banknum varchar(30),
	catalogname varchar(30), disabled smallint, dunsnum varchar(20), ecommerceenabled smallint, fax varchar(20),
	homepage varchar(100), parentcompany varchar(12), payvendor varchar(12), phone varchar(20), punchoutenabled smallint,
	useparentremitto smallint, rbniacc varchar(20), registration1 varchar(20), registration2 varchar(20),
	registration3 varchar(20), registration4 varchar(20), registration5 varchar(20), remitaddress1 varchar(40),
	remitaddress2 varchar(40), remitaddress3 varchar(40), remitaddress4 varchar(40), remitaddress5 varchar(40),
	remitcontact varchar(50), taxexemptnum varchar(20), taxexemptcode varchar(8), type varchar(1), location varchar(12));
create table poline (ponum varchar(12), siteid varchar(8), polinenum integer, itemnum varchar(30));
create table pr (prnum varchar(12), siteid varchar(8), orgid varchar(8), vendor varchar(12), sendersysid varchar(50));
create table prline (prnum varchar(12), siteid varchar(8), prlinenum integer, itemnum varchar(30));
create table invoice (invoicenum varchar(12), siteid varchar(8), orgid varchar(8), vendor varchar(12), sendersysid varchar(50));
create table invoiceline (invoicenum varchar(12), siteid varchar(8), invoicelinenum integer, ponum varchar(12), polinenum integer);

insert into maxattribute values ('LOCATIONS', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('PO', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('PO', 'VENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Vendor', 1),
	('PO', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('ITEM', 'CAPITALIZED', 'YORN', 1, 0, 0, null, null, null, 'Capitalized', 1),
	('ITEM', 'ISSUEUNIT', 'UPPER', 16, 0, 0, null, null, null, 'Issue Unit', 1),
	('ITEM', 'LOTTYPE', 'UPPER', 16, 0, 0, null, null, null, 'Lot Type', 1),
	('ITEM', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, 0, null, null, null, 'Long Description', 1),
	('COMPANIES', 'ADDRESS1', 'ALN', 40, 0, 0, null, null, null, 'Address 1', 1),
	('COMPANIES', 'ADDRESS2', 'ALN', 40, 0, 0, null, null, null, 'Address 2', 1),
	('COMPANIES', 'ADDRESS3', 'ALN', 40, 0, 0, null, null, null, 'Address 3', 1),
	('COMPANIES', 'ADDRESS4', 'ALN', 40, 0, 0, null, null, null, 'Address 4', 1),
	('COMPANIES', 'ADDRESS5', 'ALN', 40, 0, 0, null, null, null, 'Address 5', 1),
	('COMPANIES', 'APCONTROLACC', 'UPPER', 20, 0, 0, null, null, null, 'AP Control Account', 1),
	('COMPANIES', 'APSUSPENSEACC', 'UPPER', 20, 0, 0, null, null, null, 'AP Suspense Account', 1),
	('COMPANIES', 'BANKACCOUNT', 'ALN', 30, 0, 0, null, null, null, 'Bank Account', 1),
	('COMPANIES', 'BANKNUM', 'ALN', 30, 0, 0, null, null, null, 'Bank', 1),
	('COMPANIES', 'CATALOGNAME', 'ALN', 30, 0, 0, null, null, null, 'Catalog', 1),
	('COMPANIES', 'DISABLED', 'YORN', 1, 0, 0, null, null, null, 'Disabled', 1),
	('COMPANIES', 'DUNSNUM', 'ALN', 20, 0, 0, null, null, null, 'DUNS Number', 1),
	('COMPANIES', 'ECOMMERCEENABLED', 'YORN', 1, 0, 0, null, null, null, 'E-Commerce', 1),
	('COMPANIES', 'FAX', 'ALN', 20, 0, 0, null, null, null, 'Fax', 1),
	('COMPANIES', 'HOMEPAGE', 'ALN', 100, 0, 0, null, null, null, 'Home Page', 1),
	('COMPANIES', 'PARENTCOMPANY', 'UPPER', 12, 0, 0, null, null, null, 'Parent Company', 1),
	('COMPANIES', 'PAYVENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Pay To', 1),
	('COMPANIES', 'PHONE', 'ALN', 20, 0, 0, null, null, null, 'Phone', 1),
	('COMPANIES', 'PUNCHOUTENABLED', 'YORN', 1, 0, 0, null, null, null, 'Punch Out', 1),
	('COMPANIES', 'USEPARENTREMITTO', 'YORN', 1, 0, 0, null, null, null, 'Parent Remit To', 1),
	('COMPANIES', 'RBNIACC', 'UPPER', 20, 0, 0, null, null, null, 'Received Not Invoiced Account', 1),
	('COMPANIES', 'REGISTRATION1', 'ALN', 20, 0, 0, null, null, null, 'Registration 1', 1),
	('COMPANIES', 'REGISTRATION2', 'ALN', 20, 0, 0, null, null, null, 'Registration 2', 1),
	('COMPANIES', 'REGISTRATION3', 'ALN', 20, 0, 0, null, null, null, 'Registration 3', 1),
	('COMPANIES', 'REGISTRATION4', 'ALN', 20, 0, 0, null, null, null, 'Registration 4', 1),
	('COMPANIES', 'REGISTRATION5', 'ALN', 20, 0, 0, null, null, null, 'Registration 5', 1),
	('COMPANIES', 'REMITADDRESS1', 'ALN', 40, 0, 0, null, null, null, 'Remit Address 1', 1),
	('COMPANIES', 'REMITADDRESS2', 'ALN', 40, 0, 0, null, null, null, 'Remit Address 2', 1),
	('COMPANIES', 'REMITADDRESS3', 'ALN', 40, 0, 0, null, null, null, 'Remit Address 3', 1),
	('COMPANIES', 'REMITADDRESS4', 'ALN', 40, 0, 0, null, null, null, 'Remit Address 4', 1),
	('COMPANIES', 'REMITADDRESS5', 'ALN', 40, 0, 0, null, null, null, 'Remit Address 5', 1),
	('COMPANIES', 'REMITCONTACT', 'UPPER', 50, 0, 0, null, null, null, 'Remit Contact', 1),
	('COMPANIES', 'TAXEXEMPTNUM', 'ALN', 20, 0, 0, null, null, null, 'Tax Exempt Number', 1),
	('COMPANIES', 'TAXEXEMPTCODE', 'UPPER', 8, 0, 0, null, null, null, 'Tax Exempt Code', 1),
	('COMPANIES', 'TYPE', 'UPPER', 1, 0, 0, null, null, null, 'Type', 1),
	('COMPANIES', 'LOCATION', 'UPPER', 12, 0, 0, null, null, null, 'Location', 1);
insert into maxobject (objectname, classname, persistent, servicename) values ('POLINE', 'psdi.mbo.CustomMboSet', 1, null),
	('PR', 'psdi.mbo.CustomMboSet', 1, null), ('PRLINE', 'psdi.mbo.CustomMboSet', 1, null),
	('INVOICE', 'psdi.mbo.CustomMboSet', 1, null), ('INVOICELINE', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('POLINE', 'PONUM', 'UPPER', 12, 1, 1, null, null, null, 'PO', 1),
	('POLINE', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('POLINE', 'POLINENUM', 'INTEGER', 4, 1, 3, null, null, null, 'Line', 1),
	('POLINE', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1),
	('PR', 'PRNUM', 'UPPER', 12, 1, 1, null, null, null, 'PR', 1),
	('PR', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('PR', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('PR', 'VENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Vendor', 1),
	('PR', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('PRLINE', 'PRNUM', 'UPPER', 12, 1, 1, null, null, null, 'PR', 1),
	('PRLINE', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('PRLINE', 'PRLINENUM', 'INTEGER', 4, 1, 3, null, null, null, 'Line', 1),
	('PRLINE', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1),
	('INVOICE', 'INVOICENUM', 'UPPER', 12, 1, 1, null, null, null, 'Invoice', 1),
	('INVOICE', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('INVOICE', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVOICE', 'VENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Vendor', 1),
	('INVOICE', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVOICELINE', 'INVOICENUM', 'UPPER', 12, 1, 1, null, null, null, 'Invoice', 1),
	('INVOICELINE', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('INVOICELINE', 'INVOICELINENUM', 'INTEGER', 4, 1, 3, null, null, null, 'Line', 1),
	('INVOICELINE', 'PONUM', 'UPPER', 12, 0, 0, null, null, null, 'PO', 1),
	('INVOICELINE', 'POLINENUM', 'INTEGER', 4, 0, 0, null, null, null, 'PO Line', 1);
insert into maxrelationship values ('POLINE', 'PO', 'POLINE', 'ponum = :ponum and siteid = :siteid'),
	('VENDOR', 'PO', 'COMPANIES', 'company = :vendor'),
	('ITEM', 'POLINE', 'ITEM', 'itemnum = :itemnum'),
	('PRLINE', 'PR', 'PRLINE', 'prnum = :prnum and siteid = :siteid'),
	('PR_VENDOR', 'PR', 'COMPANIES', 'company = :vendor'),
	('ITEM', 'PRLINE', 'ITEM', 'itemnum = :itemnum'),
	('INVOICELINE', 'INVOICE', 'INVOICELINE', 'invoicenum = :invoicenum and siteid = :siteid'),
	('COMPANIES', 'INVOICE', 'COMPANIES', 'company = :vendor'),
	('POLINE', 'INVOICELINE', 'POLINE', 'ponum = :ponum and polinenum = :polinenum and siteid = :siteid');

-- their MX5X interfaces of EXT5X, in and out (codes L, PO, PR and IV); a record whose UTRANSTYPE is none
-- of its interface's codes is skipped
insert into maxintobject values ('MXLOCATION', 0, 0), ('MXPO', 0, 0), ('MXPR', 0, 0), ('MXINVOICE', 0, 0);
insert into maxintobjdetail values ('MXLOCATION', 'LOCATIONS', null, null, 1, 1, null),
	('MXPO', 'PO', null, null, 1, 1, null), ('MXPO', 'POLINE', 'PO', 'POLINE', 1, 2, null),
	('MXPR', 'PR', null, null, 1, 1, null), ('MXPR', 'PRLINE', 'PR', 'PRLINE', 1, 2, null),
	('MXINVOICE', 'INVOICE', null, null, 1, 1, null), ('MXINVOICE', 'INVOICELINE', 'INVOICE', 'INVOICELINE', 1, 2, null);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener, userdefined) values
	('MXLOCATIONIN', 'MXLOCATION', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxLocUpgrade', 0, 1),
	('MXLOCATIONOUT', 'MXLOCATION', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutLocUpgrade', 1, 1),
	('MXPOIN', 'MXPO', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxPOUpgrade', 0, 1),
	('MXPOOUT', 'MXPO', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutPOUpgrade', 1, 1),
	('MXPRIN', 'MXPR', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxPRUpgrade', 0, 1),
	('MXPROUT', 'MXPR', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutPRUpgrade', 1, 1),
	('MXINVOICEIN', 'MXINVOICE', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxInvoiceUpgrade', 0, 1),
	('MXINVOICEOUT', 'MXINVOICE', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutInvoiceUpgrade', 1, 1);
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname, userdefined, updatesonly) values
	('LOCATION', 'MX5X', 'MXLOCATION', 'Notify', 0, null, 'LOCATION_IFACE', 1, 0),
	('PO', 'MX5X', 'MXPO', 'Notify', 0, null, 'PO_IFACE', 1, 0),
	('PR', 'MX5X', 'MXPR', 'Notify', 0, null, 'PR_IFACE', 1, 0),
	('INVOICE', 'MX5X', 'MXINVOICE', 'Notify', 0, null, 'INVOICE_IFACE', 1, 0);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder, userdefined) values ('LOCATION', 'MX5X', 'MXLOCATIONIN', 1, 1),
	('PO', 'MX5X', 'MXPOIN', 1, 1), ('PR', 'MX5X', 'MXPRIN', 1, 1), ('INVOICE', 'MX5X', 'MXINVOICEIN', 1, 1);
insert into maxifaceout (ifacename, ifacetype, intpointname, userdefined) values ('LOCATION', 'MX5X', 'MXLOCATIONOUT', 1),
	('PO', 'MX5X', 'MXPOOUT', 1), ('PR', 'MX5X', 'MXPROUT', 1), ('INVOICE', 'MX5X', 'MXINVOICEOUT', 1);
insert into maxextifacein values ('EXT5X', 'LOCATION', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null),
	('EXT5X', 'PO', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null),
	('EXT5X', 'PR', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null),
	('EXT5X', 'INVOICE', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null);
insert into maxextifaceout (extsysname, ifacename, ifacetype, enabled, exitclass, userexitclass, intpointname) values
	('EXT5X', 'LOCATION', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXLOCATIONOUT'),
	('EXT5X', 'PO', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXPOOUT'),
	('EXT5X', 'PR', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXPROUT'),
	('EXT5X', 'INVOICE', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXINVOICEOUT');
insert into maxifaceproc (ifacename, ifacetype, intpointname, objectname, isinbound, isobjectproc, enabled, procname, procsequence,
	proctype, applyoninsert, applyonupdate, applyondelete, isparentapplied, procmessage) values
	('LOCATION', 'MX5X', 'MXLOCATIONIN', 'LOCATIONS', 1, 0, 1, 'SKIPCODE', 1, 'SKIP', 1, 1, 1, 0, 'Unknown transaction type'),
	('PO', 'MX5X', 'MXPOIN', 'PO', 1, 0, 1, 'SKIPCODE', 1, 'SKIP', 1, 1, 1, 0, 'Unknown transaction type'),
	('PR', 'MX5X', 'MXPRIN', 'PR', 1, 0, 1, 'SKIPCODE', 1, 'SKIP', 1, 1, 1, 0, 'Unknown transaction type'),
	('INVOICE', 'MX5X', 'MXINVOICEIN', 'INVOICE', 1, 0, 1, 'SKIPCODE', 1, 'SKIP', 1, 1, 1, 0, 'Unknown transaction type');
insert into maxifacecond values ('LOCATION', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLI'),
	('LOCATION', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLU'),
	('LOCATION', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLD'),
	('PO', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPOI'),
	('PO', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPOU'),
	('PO', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPOD'),
	('PR', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPRI'),
	('PR', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPRU'),
	('PR', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MPRD'),
	('INVOICE', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MIVI'),
	('INVOICE', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MIVU'),
	('INVOICE', 'MX5X', 'SKIPCODE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MIVD');
-- the interface table of COMPANY (MX5X): TRANSID, TRANSSEQ, then the interface columns of MXCOMPANY
create table company_iface (transid bigint not null, transseq integer, company varchar(12), contact varchar(50),
	name varchar(100), sendersysid varchar(50), email varchar(100), faxphone varchar(20), homephone varchar(20),
	mnetuserid varchar(30), pagerphone varchar(20), position varchar(50), proccardexpiredate timestamp,
	procurementcardnum varchar(30), voicephone varchar(20));
alter table company_iface add column (address1 varchar(40), address2 varchar(40), address3 varchar(40), address4 varchar(40),
	address5 varchar(40), apcontrolacc varchar(20), apsuspenseacc varchar(20), bankaccount varchar(30), banknum varchar(30),
	catalogname varchar(30), disabled smallint, dunsnum varchar(20), ecommerceenabled smallint, fax varchar(20),
	homepage varchar(100), parentcompany varchar(12), payvendor varchar(12), phone varchar(20), punchoutenabled smallint,
	useparentremitto smallint, rbniacc varchar(20), registration1 varchar(20), registration2 varchar(20),
	registration3 varchar(20), registration4 varchar(20), registration5 varchar(20), remitaddress1 varchar(40),
	remitaddress2 varchar(40), remitaddress3 varchar(40), remitaddress4 varchar(40), remitaddress5 varchar(40),
	remitcontact varchar(50), taxexemptnum varchar(20), taxexemptcode varchar(8), type varchar(1), location varchar(12),
	currencycode varchar(8));

-- old-format adapters of work orders, labour, issues, reservations, receipts, GL and items
-- the objects they send and take in, with the columns the adapters read
create table matusetrans (matusetransid bigint, itemnum varchar(30), siteid varchar(8), orgid varchar(8), quantity double,
	sendersysid varchar(50));
create table labtrans (labtransid bigint, laborcode varchar(12), refwo varchar(12), siteid varchar(8), orgid varchar(8),
	regularhrs double, fincntrlid varchar(8), sendersysid varchar(50));
create table invreserve (invreserveid bigint, itemnum varchar(30), location varchar(12), siteid varchar(8), orgid varchar(8),
	wonum varchar(12), reservedqty double, sendersysid varchar(50));
create table invtrans (invtransid bigint, itemnum varchar(30), siteid varchar(8), orgid varchar(8), quantity double,
	sendersysid varchar(50));
create table fincntrl (fincntrlid varchar(8), budgetid varchar(8), budgettype varchar(8), projecttype varchar(8),
	tasktype varchar(8), fcstatus varchar(8), ischargeable smallint, parentfincntrlid varchar(8), startdate date, enddate date);
create table locoper (location varchar(12), siteid varchar(8), classification varchar(20));
alter table workorder add column (orgid varchar(8), location varchar(12), fincntrlid varchar(8), sendersysid varchar(50),
	actfinish timestamp, actstart timestamp, calcpriority integer, calendar varchar(8), changeby varchar(30),
	changedate timestamp, chargestore smallint, contract varchar(8), crewid varchar(8), disabled smallint,
	faildate timestamp, failurecode varchar(8), historyflag smallint, inspector varchar(30), jpnum varchar(10),
	measuredate timestamp, measurementvalue double, observation varchar(8), parent varchar(12), phone varchar(20),
	pmnum varchar(8), pointnum varchar(8), problemcode varchar(8), reportdate timestamp, reportedby varchar(30),
	respondby timestamp, schedfinish timestamp, schedstart timestamp, statusdate timestamp, supervisor varchar(30),
	targcompdate timestamp, worktype varchar(5));
alter table asset add column (isrunning smallint, rotsuspacct varchar(20), vendor varchar(12));
alter table matrectrans add column (orgid varchar(8), issue smallint, refwo varchar(12), fincntrlid varchar(8),
	sendersysid varchar(50));
alter table inventory add column (orgid varchar(8), sendersysid varchar(50), abctype varchar(1), catalogcode varchar(30),
	category varchar(4), ccf integer, controlacc varchar(20), deliverytime integer, glaccount varchar(20), internal smallint,
	invcostadjacc varchar(20), inventoryid bigint, issue1yrago double, issue2yrago double, issue3yrago double,
	issueunit varchar(8), issueytd double, lastissuedate timestamp, manufacturer varchar(12), maxlevel double,
	minlevel double, modelnum varchar(8), orderqty double, orderunit varchar(8), shrinkageacc varchar(20), sstock double,
	storeloc varchar(12), storelocsiteid varchar(8), vendor varchar(12), avgcost double, lastcost double, stdcost double);
alter table invbalances add column (orgid varchar(8), sendersysid varchar(50));
alter table invvendor add column (orgid varchar(8), sendersysid varchar(50));

insert into maxobject (objectname, classname, persistent, servicename) values ('MATUSETRANS', 'psdi.mbo.CustomMboSet', 1, null),
	('LABTRANS', 'psdi.mbo.CustomMboSet', 1, null), ('INVRESERVE', 'psdi.mbo.CustomMboSet', 1, null),
	('INVTRANS', 'psdi.mbo.CustomMboSet', 1, null), ('FINCNTRL', 'psdi.mbo.CustomMboSet', 1, null),
	('LOCOPER', 'psdi.mbo.CustomMboSet', 1, null);
insert into maxattribute values ('MATUSETRANS', 'MATUSETRANSID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Issue', 1),
	('MATUSETRANS', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1),
	('MATUSETRANS', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1),
	('MATUSETRANS', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('MATUSETRANS', 'QUANTITY', 'FLOAT', 15, 0, 0, null, null, null, 'Quantity', 1),
	('MATUSETRANS', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('LABTRANS', 'LABTRANSID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Labor Transaction', 1),
	('LABTRANS', 'LABORCODE', 'UPPER', 12, 0, 0, null, null, null, 'Labor', 1),
	('LABTRANS', 'REFWO', 'UPPER', 12, 0, 0, null, null, null, 'Work Order', 1),
	('LABTRANS', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1),
	('LABTRANS', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('LABTRANS', 'REGULARHRS', 'FLOAT', 15, 0, 0, null, null, null, 'Regular Hours', 1),
	('LABTRANS', 'FINCNTRLID', 'UPPER', 8, 0, 0, null, null, null, 'Financial Control', 1),
	('LABTRANS', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVRESERVE', 'INVRESERVEID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Reservation', 1),
	('INVRESERVE', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1),
	('INVRESERVE', 'LOCATION', 'UPPER', 12, 0, 0, null, null, null, 'Storeroom', 1),
	('INVRESERVE', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1),
	('INVRESERVE', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVRESERVE', 'WONUM', 'UPPER', 12, 0, 0, null, null, null, 'Work Order', 1),
	('INVRESERVE', 'RESERVEDQTY', 'FLOAT', 15, 0, 0, null, null, null, 'Reserved Quantity', 1),
	('INVRESERVE', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVTRANS', 'INVTRANSID', 'INTEGER', 12, 1, 1, null, null, '&AUTOKEY&', 'Inventory Transaction', 1),
	('INVTRANS', 'ITEMNUM', 'UPPER', 30, 0, 0, null, null, null, 'Item', 1),
	('INVTRANS', 'SITEID', 'UPPER', 8, 0, 0, null, null, null, 'Site', 1),
	('INVTRANS', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVTRANS', 'QUANTITY', 'FLOAT', 15, 0, 0, null, null, null, 'Quantity', 1),
	('INVTRANS', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('FINCNTRL', 'FINCNTRLID', 'UPPER', 8, 1, 1, null, null, null, 'Financial Control', 1),
	('FINCNTRL', 'BUDGETID', 'UPPER', 8, 0, 0, null, null, null, 'Budget', 1),
	('FINCNTRL', 'BUDGETTYPE', 'UPPER', 8, 0, 0, null, null, null, 'Budget Type', 1),
	('FINCNTRL', 'PROJECTTYPE', 'UPPER', 8, 0, 0, null, null, null, 'Project Type', 1),
	('FINCNTRL', 'TASKTYPE', 'UPPER', 8, 0, 0, null, null, null, 'Task Type', 1),
	('FINCNTRL', 'FCSTATUS', 'UPPER', 8, 0, 0, null, null, null, 'Status', 1),
	('FINCNTRL', 'ISCHARGEABLE', 'YORN', 1, 0, 0, null, null, null, 'Chargeable', 1),
	('FINCNTRL', 'PARENTFINCNTRLID', 'UPPER', 8, 0, 0, null, null, null, 'Parent', 1),
	('FINCNTRL', 'STARTDATE', 'DATE', 10, 0, 0, null, null, null, 'Start', 1),
	('FINCNTRL', 'ENDDATE', 'DATE', 10, 0, 0, null, null, null, 'End', 1),
	('LOCOPER', 'LOCATION', 'UPPER', 12, 1, 1, null, null, null, 'Location', 1),
	('LOCOPER', 'SITEID', 'UPPER', 8, 1, 2, null, null, null, 'Site', 1),
	('LOCOPER', 'CLASSIFICATION', 'UPPER', 20, 0, 0, null, null, null, 'Classification', 1),
	('WORKORDER', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('WORKORDER', 'LOCATION', 'UPPER', 12, 0, 0, null, null, null, 'Location', 1),
	('WORKORDER', 'FINCNTRLID', 'UPPER', 8, 0, 0, null, null, null, 'Financial Control', 1),
	('WORKORDER', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('WORKORDER', 'ACTFINISH', 'DATETIME', 20, 0, 0, null, null, null, 'Actual Finish', 1),
	('WORKORDER', 'ACTSTART', 'DATETIME', 20, 0, 0, null, null, null, 'Actual Start', 1),
	('WORKORDER', 'CALCPRIORITY', 'INTEGER', 4, 0, 0, null, null, null, 'Calculated Priority', 1),
	('WORKORDER', 'CALENDAR', 'UPPER', 8, 0, 0, null, null, null, 'Calendar', 1),
	('WORKORDER', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null, null, 'Changed By', 1),
	('WORKORDER', 'CHANGEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Changed', 1),
	('WORKORDER', 'CHARGESTORE', 'YORN', 1, 0, 0, null, null, null, 'Charge to Store', 1),
	('WORKORDER', 'CONTRACT', 'UPPER', 8, 0, 0, null, null, null, 'Contract', 1),
	('WORKORDER', 'CREWID', 'UPPER', 8, 0, 0, null, null, null, 'Crew', 1),
	('WORKORDER', 'DISABLED', 'YORN', 1, 0, 0, null, null, null, 'Disabled', 1),
	('WORKORDER', 'FAILDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Failure Date', 1),
	('WORKORDER', 'FAILURECODE', 'UPPER', 8, 0, 0, null, null, null, 'Failure Class', 1),
	('WORKORDER', 'HISTORYFLAG', 'YORN', 1, 0, 0, null, null, null, 'History', 1),
	('WORKORDER', 'INSPECTOR', 'UPPER', 30, 0, 0, null, null, null, 'Inspector', 1),
	('WORKORDER', 'JPNUM', 'UPPER', 10, 0, 0, null, null, null, 'Job Plan', 1),
	('WORKORDER', 'MEASUREDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Measurement Date', 1),
	('WORKORDER', 'MEASUREMENTVALUE', 'DECIMAL', 15, 0, 0, null, null, null, 'Measurement', 1),
	('WORKORDER', 'OBSERVATION', 'UPPER', 8, 0, 0, null, null, null, 'Observation', 1),
	('WORKORDER', 'PARENT', 'UPPER', 12, 0, 0, null, null, null, 'Parent', 1),
	('WORKORDER', 'PHONE', 'ALN', 20, 0, 0, null, null, null, 'Phone', 1),
	('WORKORDER', 'PMNUM', 'UPPER', 8, 0, 0, null, null, null, 'PM', 1),
	('WORKORDER', 'POINTNUM', 'UPPER', 8, 0, 0, null, null, null, 'Measurement Point', 1),
	('WORKORDER', 'PROBLEMCODE', 'UPPER', 8, 0, 0, null, null, null, 'Problem', 1),
	('WORKORDER', 'REPORTDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Reported', 1),
	('WORKORDER', 'REPORTEDBY', 'UPPER', 30, 0, 0, null, null, null, 'Reported By', 1),
	('WORKORDER', 'RESPONDBY', 'DATETIME', 20, 0, 0, null, null, null, 'Respond By', 1),
	('WORKORDER', 'SCHEDFINISH', 'DATETIME', 20, 0, 0, null, null, null, 'Scheduled Finish', 1),
	('WORKORDER', 'SCHEDSTART', 'DATETIME', 20, 0, 0, null, null, null, 'Scheduled Start', 1),
	('WORKORDER', 'STATUSDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Status Date', 1),
	('WORKORDER', 'SUPERVISOR', 'UPPER', 30, 0, 0, null, null, null, 'Supervisor', 1),
	('WORKORDER', 'TARGCOMPDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Target Finish', 1),
	('WORKORDER', 'WORKTYPE', 'UPPER', 5, 0, 0, null, null, null, 'Work Type', 1),
	('ASSET', 'ISRUNNING', 'YORN', 1, 0, 0, null, null, null, 'Running', 1),
	('ASSET', 'ROTSUSPACCT', 'UPPER', 20, 0, 0, null, null, null, 'Rotating Suspense Account', 1),
	('ASSET', 'VENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Vendor', 1),
	('MATRECTRANS', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('MATRECTRANS', 'ISSUE', 'YORN', 1, 0, 0, null, null, null, 'Direct Issue', 1),
	('MATRECTRANS', 'REFWO', 'UPPER', 12, 0, 0, null, null, null, 'Work Order', 1),
	('MATRECTRANS', 'FINCNTRLID', 'UPPER', 8, 0, 0, null, null, null, 'Financial Control', 1),
	('MATRECTRANS', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVENTORY', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVENTORY', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVENTORY', 'ABCTYPE', 'UPPER', 1, 0, 0, null, null, null, 'ABC Type', 1),
	('INVENTORY', 'CATALOGCODE', 'ALN', 30, 0, 0, null, null, null, 'Catalog Code', 1),
	('INVENTORY', 'CATEGORY', 'UPPER', 4, 0, 0, null, null, null, 'Stock Category', 1),
	('INVENTORY', 'CCF', 'INTEGER', 4, 0, 0, null, null, null, 'Cycle Count Frequency', 1),
	('INVENTORY', 'CONTROLACC', 'UPPER', 20, 0, 0, null, null, null, 'Control Account', 1),
	('INVENTORY', 'DELIVERYTIME', 'INTEGER', 4, 0, 0, null, null, null, 'Lead Time', 1),
	('INVENTORY', 'GLACCOUNT', 'UPPER', 20, 0, 0, null, null, null, 'GL Account', 1),
	('INVENTORY', 'INTERNAL', 'YORN', 1, 0, 0, null, null, null, 'Internal', 1),
	('INVENTORY', 'INVCOSTADJACC', 'UPPER', 20, 0, 0, null, null, null, 'Cost Adjustment Account', 1),
	('INVENTORY', 'INVENTORYID', 'INTEGER', 12, 0, 0, null, null, null, 'Inventory', 1),
	('INVENTORY', 'ISSUE1YRAGO', 'FLOAT', 15, 0, 0, null, null, null, 'Issues Last Year', 1),
	('INVENTORY', 'ISSUE2YRAGO', 'FLOAT', 15, 0, 0, null, null, null, 'Issues 2 Years Ago', 1),
	('INVENTORY', 'ISSUE3YRAGO', 'FLOAT', 15, 0, 0, null, null, null, 'Issues 3 Years Ago', 1),
	('INVENTORY', 'ISSUEUNIT', 'UPPER', 8, 0, 0, null, null, null, 'Issue Unit', 1),
	('INVENTORY', 'ISSUEYTD', 'FLOAT', 15, 0, 0, null, null, null, 'Issues This Year', 1),
	('INVENTORY', 'LASTISSUEDATE', 'DATETIME', 20, 0, 0, null, null, null, 'Last Issue', 1),
	('INVENTORY', 'MANUFACTURER', 'UPPER', 12, 0, 0, null, null, null, 'Manufacturer', 1),
	('INVENTORY', 'MAXLEVEL', 'FLOAT', 15, 0, 0, null, null, null, 'Maximum Balance', 1),
	('INVENTORY', 'MINLEVEL', 'FLOAT', 15, 0, 0, null, null, null, 'Reorder Point', 1),
	('INVENTORY', 'MODELNUM', 'UPPER', 8, 0, 0, null, null, null, 'Model', 1),
	('INVENTORY', 'ORDERQTY', 'FLOAT', 15, 0, 0, null, null, null, 'Economic Order Quantity', 1),
	('INVENTORY', 'ORDERUNIT', 'UPPER', 8, 0, 0, null, null, null, 'Order Unit', 1),
	('INVENTORY', 'SHRINKAGEACC', 'UPPER', 20, 0, 0, null, null, null, 'Shrinkage Account', 1),
	('INVENTORY', 'SSTOCK', 'FLOAT', 15, 0, 0, null, null, null, 'Safety Stock', 1),
	('INVENTORY', 'STORELOC', 'UPPER', 12, 0, 0, null, null, null, 'Storeroom', 1),
	('INVENTORY', 'STORELOCSITEID', 'UPPER', 8, 0, 0, null, null, null, 'Storeroom Site', 1),
	('INVENTORY', 'VENDOR', 'UPPER', 12, 0, 0, null, null, null, 'Vendor', 1),
	('INVENTORY', 'AVGCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Average Cost', 1),
	('INVENTORY', 'LASTCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Last Cost', 1),
	('INVENTORY', 'STDCOST', 'AMOUNT', 10, 0, 0, null, null, null, 'Standard Cost', 1),
	('INVBALANCES', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVBALANCES', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('INVVENDOR', 'ORGID', 'UPPER', 8, 0, 0, null, null, null, 'Organization', 1),
	('INVVENDOR', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1);
insert into maxrelationship values ('LABOR', 'LABTRANS', 'LABOR', 'laborcode = :laborcode'),
	('LABTRANS_WOANDTASK', 'LABTRANS', 'WORKORDER', 'wonum = :refwo and siteid = :siteid'),
	('LOCATION', 'WORKORDER', 'LOCATIONS', 'location = :location and siteid = :siteid'),
	('LOCOPER', 'LOCATIONS', 'LOCOPER', 'location = :location and siteid = :siteid'),
	('FINCNTRL', 'WORKORDER', 'FINCNTRL', 'fincntrlid = :fincntrlid'),
	('INVENTORY', 'INVRESERVE', 'INVENTORY', 'itemnum = :itemnum and location = :location and siteid = :siteid'),
	('ITEM', 'INVRESERVE', 'ITEM', 'itemnum = :itemnum'),
	('WORKORDER', 'INVRESERVE', 'WORKORDER', 'wonum = :wonum and siteid = :siteid'),
	('ITEM', 'INVENTORY', 'ITEM', 'itemnum = :itemnum'),
	('LOCATIONS', 'INVENTORY', 'LOCATIONS', 'location = :location and siteid = :siteid'),
	('ITEM', 'INVBALANCES', 'ITEM', 'itemnum = :itemnum'),
	('INVENTORY', 'INVBALANCES', 'INVENTORY', 'itemnum = :itemnum and location = :location and siteid = :siteid'),
	('ITEM', 'INVVENDOR', 'ITEM', 'itemnum = :itemnum'),
	('VENDOR', 'INVVENDOR', 'COMPANIES', 'company = :vendor');
insert into autokey values ('MATUSETRANSID', 1000), ('LABTRANSID', 1000), ('INVRESERVEID', 1000), ('INVTRANSID', 1000);

-- columns of items and locations the adapters read
alter table item add column (sendersysid varchar(50), attachonissue smallint, commodity varchar(8),
	commoditygroup varchar(8), conditionenabled smallint, groupname varchar(10), inspectionrequired smallint, iskit smallint,
	metername varchar(10), msdsnum varchar(10), outside smallint, prorate smallint,
	sparepartautoadd smallint, orderunit varchar(8));
alter table locations add column (disabled smallint, description_longdescription varchar(2000), curvaracc varchar(20),
	gisparam1 varchar(20), gisparam2 varchar(20), gisparam3 varchar(20), intlabrec varchar(20), invoicevaracc varchar(20),
	oldcontrolacc varchar(20), oldshrinkageacc varchar(20), purchvaracc varchar(20), receiptvaracc varchar(20));
insert into maxattribute values ('ITEM', 'SENDERSYSID', 'UPPER', 50, 0, 0, null, null, null, 'Sender System', 1),
	('ITEM', 'ATTACHONISSUE', 'YORN', 1, 0, 0, null, null, null, 'Attach on Issue', 1),
	('ITEM', 'COMMODITY', 'UPPER', 8, 0, 0, null, null, null, 'Commodity', 1),
	('ITEM', 'COMMODITYGROUP', 'UPPER', 8, 0, 0, null, null, null, 'Commodity Group', 1),
	('ITEM', 'CONDITIONENABLED', 'YORN', 1, 0, 0, null, null, null, 'Condition Enabled', 1),
	('ITEM', 'GROUPNAME', 'UPPER', 10, 0, 0, null, null, null, 'Meter Group', 1),
	('ITEM', 'INSPECTIONREQUIRED', 'YORN', 1, 0, 0, null, null, null, 'Inspection Required', 1),
	('ITEM', 'ISKIT', 'YORN', 1, 0, 0, null, null, null, 'Kit', 1),
	('ITEM', 'METERNAME', 'UPPER', 10, 0, 0, null, null, null, 'Meter', 1),
	('ITEM', 'MSDSNUM', 'UPPER', 10, 0, 0, null, null, null, 'MSDS', 1),
	('ITEM', 'OUTSIDE', 'YORN', 1, 0, 0, null, null, null, 'Outside', 1),
	('ITEM', 'PRORATE', 'YORN', 1, 0, 0, null, null, null, 'Prorate', 1),
	('ITEM', 'SPAREPARTAUTOADD', 'YORN', 1, 0, 0, null, null, null, 'Add Spare Parts', 1),
	('ITEM', 'ORDERUNIT', 'UPPER', 8, 0, 0, null, null, null, 'Order Unit', 1),
	('LOCATIONS', 'DISABLED', 'YORN', 1, 0, 0, null, null, null, 'Disabled', 1),
	('LOCATIONS', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 2000, 0, 0, null, null, null, 'Long Description', 1),
	('LOCATIONS', 'CURVARACC', 'UPPER', 20, 0, 0, null, null, null, 'Currency Variance Account', 1),
	('LOCATIONS', 'GISPARAM1', 'ALN', 20, 0, 0, null, null, null, 'GIS Parameter 1', 1),
	('LOCATIONS', 'GISPARAM2', 'ALN', 20, 0, 0, null, null, null, 'GIS Parameter 2', 1),
	('LOCATIONS', 'GISPARAM3', 'ALN', 20, 0, 0, null, null, null, 'GIS Parameter 3', 1),
	('LOCATIONS', 'INTLABREC', 'UPPER', 20, 0, 0, null, null, null, 'Internal Labor Account', 1),
	('LOCATIONS', 'INVOICEVARACC', 'UPPER', 20, 0, 0, null, null, null, 'Invoice Variance Account', 1),
	('LOCATIONS', 'OLDCONTROLACC', 'UPPER', 20, 0, 0, null, null, null, 'Old Control Account', 1),
	('LOCATIONS', 'OLDSHRINKAGEACC', 'UPPER', 20, 0, 0, null, null, null, 'Old Shrinkage Account', 1),
	('LOCATIONS', 'PURCHVARACC', 'UPPER', 20, 0, 0, null, null, null, 'Purchase Variance Account', 1),
	('LOCATIONS', 'RECEIPTVARACC', 'UPPER', 20, 0, 0, null, null, null, 'Receipt Variance Account', 1);
-- the currency of companies (vendors of items)
alter table companies add column currencycode varchar(8);
insert into maxattribute values ('COMPANIES', 'CURRENCYCODE', 'UPPER', 8, 0, 0, null, null, null, 'Currency', 1);

-- EXT5X gets issues, labour, work orders, reservations, receipts, GL transactions (one merged object) and
-- the item family, and sends issues and labour (other transaction types than its own are skipped)
insert into maxintobject values ('MXISSUE', 0, 0), ('MXLABTRANS', 0, 0), ('MXWO', 0, 0), ('MXINVRESERVE', 0, 0),
	('MXGLTRANS', 1, 0);
insert into maxintobjdetail values ('MXISSUE', 'MATUSETRANS', null, null, 1, 1, null),
	('MXLABTRANS', 'LABTRANS', null, null, 1, 1, null), ('MXWO', 'WORKORDER', null, null, 1, 1, null),
	('MXINVRESERVE', 'INVRESERVE', null, null, 1, 1, null), ('MXGLTRANS', 'INVTRANS', null, null, 1, 1, null),
	('MXGLTRANS', 'MATRECTRANS', null, null, 2, 2, null), ('MXGLTRANS', 'LABTRANS', null, null, 3, 3, null);
insert into maxintpoint (intpointname, intobjectname, isinbound, messagetype, updatesonly, intpointclass, listener, userdefined) values
	('MXISSUEIN', 'MXISSUE', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxIssuesUpgrade', 0, 1),
	('MXISSUEOUT', 'MXISSUE', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutIssuesUpgrade', 1, 1),
	('MXLABTRANSIN', 'MXLABTRANS', 1, 'Notify', 0, 'psdi.iface.mx5x.app.MaxLPYUpgrade', 0, 1),
	('MXLABTRANSOUT', 'MXLABTRANS', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutLPYUpgrade', 1, 1),
	('MXWOOUT', 'MXWO', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutWOUpgrade', 1, 1),
	('MXINVRESERVEOUT', 'MXINVRESERVE', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutRSVUpgrade', 1, 1),
	('MXRECEIPTOUT', 'MXRECEIPT', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutRCVUpgrade', 1, 1),
	('MXGLTRANSOUT', 'MXGLTRANS', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutGLUpgrade', 1, 1),
	('MXITEMOUT', 'MXITEM', 0, 'Notify', 0, 'psdi.iface.mx5x.app.MoutItemUpgrade', 1, 1);
insert into maxiface (ifacename, ifacetype, intobjectname, messagetype, iswsdeployed, replyifacename, ifacetbname, updatesonly, userdefined) values
	('ISSUES', 'MX5X', 'MXISSUE', 'Notify', 0, null, 'ISSUES_IFACE', 0, 1),
	('LABORPAY', 'MX5X', 'MXLABTRANS', 'Notify', 0, null, 'LABORPAY_IFACE', 0, 1),
	('WORKORDER', 'MX5X', 'MXWO', 'Notify', 0, null, 'WORKORDER_IFACE', 0, 1),
	('RESERVATION', 'MX5X', 'MXINVRESERVE', 'Notify', 0, null, 'RESERVATION_IFACE', 0, 1),
	('GLTRANS', 'MX5X', 'MXGLTRANS', 'Notify', 0, null, 'GLTRANS_IFACE', 0, 1);
insert into maxifacein (ifacename, ifacetype, intpointname, ifacemaporder, userdefined) values
	('ISSUES', 'MX5X', 'MXISSUEIN', 1, 1), ('LABORPAY', 'MX5X', 'MXLABTRANSIN', 1, 1);
insert into maxifaceout (ifacename, ifacetype, intpointname, userdefined) values ('ISSUES', 'MX5X', 'MXISSUEOUT', 1),
	('LABORPAY', 'MX5X', 'MXLABTRANSOUT', 1), ('WORKORDER', 'MX5X', 'MXWOOUT', 1),
	('RESERVATION', 'MX5X', 'MXINVRESERVEOUT', 1), ('RECEIPTS', 'MX5X', 'MXRECEIPTOUT', 1),
	('GLTRANS', 'MX5X', 'MXGLTRANSOUT', 1), ('ITEM', 'MX5X', 'MXITEMOUT', 1);
insert into maxextifacein values ('EXT5X', 'ISSUES', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null),
	('EXT5X', 'LABORPAY', 'MX5X', 1, 0, 'psdi.iface.mx5x.extexit.UpgradeBaseInExt', null);
insert into maxextifaceout (extsysname, ifacename, ifacetype, enabled, exitclass, userexitclass, intpointname) values
	('EXT5X', 'ISSUES', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXISSUEOUT'),
	('EXT5X', 'LABORPAY', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXLABTRANSOUT'),
	('EXT5X', 'WORKORDER', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXWOOUT'),
	('EXT5X', 'RESERVATION', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXINVRESERVEOUT'),
	('EXT5X', 'RECEIPTS', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXRECEIPTOUT'),
	('EXT5X', 'GLTRANS', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXGLTRANSOUT'),
	('EXT5X', 'ITEM', 'MX5X', 1, 'psdi.iface.mx5x.extexit.UpgradeBaseExt', null, 'MXITEMOUT');
insert into maxifaceproc values ('ISSUES', 'MX5X', 'MXISSUEIN', 'MATUSETRANS', 1, 1, 1, 'SKIPTYPE', 1, 'SKIP', 1, 1, 1,
	null, 0, null, 'Other transaction types are not taken in', null), ('LABORPAY', 'MX5X', 'MXLABTRANSIN', 'LABTRANS', 1, 1, 1,
	'SKIPTYPE', 1, 'SKIP', 1, 1, 1, null, 0, null, 'Other transaction types are not taken in', null);
insert into maxifacecond values ('ISSUES', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MISUI'),
	('ISSUES', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MISUU'),
	('ISSUES', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MISUD'),
	('LABORPAY', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLPYI'),
	('LABORPAY', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLPYU'),
	('LABORPAY', 'MX5X', 'SKIPTYPE', '1', 'UTRANSTYPE', 'NOTEQUALS', 'MLPYD');

-- the financial control, operating class and running asset a work order of the sample sends with it;
-- the currency of the vendor ACME
insert into fincntrl values ('FC100', 'B100', 'CAPITAL', 'BUILD', 'LABOR', 'OPEN', 1, null, '2026-01-01', '2026-12-31');
insert into locoper values ('SHOP', 'BEDFORD', 'MACHINING');
update asset set isrunning = 1, vendor = 'ACME' where assetnum = '11430';
update companies set currencycode = 'USD' where company = 'ACME';
-- ==== Web services

-- interfaces of type MAXIMO are deployed as web services of the integration web application
-- (mxe.int.webappurl) through its admin service as MXINTWSNAME (above); their WSDL is published in
-- the UDDI registry of these URLs (the stand-in uddi.UDDIRegistry on this machine), blank = none
insert into maxintwsprops (property, ispropsecure, value, securevalue) values ('MXINTUDDIINQURL', 0,
	'http://localhost:8095/uddi/inquiry', null);
insert into maxintwsprops (property, ispropsecure, value, securevalue) values ('MXINTUDDIPUBURL', 0,
	'http://localhost:8095/uddi/publish', null);
insert into maxintwsprops (property, ispropsecure, value, securevalue) values ('MXINTUDDINAME', 0, 'mxintadm', null);
insert into maxintwsprops (property, ispropsecure, value, securevalue) values ('MXINTUDDIPASSWD', 1, null,
	encrypt('AES', stringtoutf8('MaximoCryptoKey'), stringtoutf8('uddipw')));

delete from maxmessages where msggroup = 'iface' and msgkey = 'wsnotavailable';
insert into maxmessages values ('iface', 'invalid_interface', 'Interface {0} does not exist.');
insert into maxmessages values ('iface', 'maximo_ifacetype_only', 'Only an interface of type MAXIMO has a schema.');
insert into maxmessages values ('iface', 'error_generating_schema', 'The schema of interface {0} could not be generated.');
insert into maxmessages values ('iface', 'error_genschema_intobject', 'The schema of integration object {0} could not be generated.');
insert into maxmessages values ('iface', 'load_schema_types', 'Schema {0} is missing.');
insert into maxmessages values ('iface', 'bytestostringerror', 'The text could not be read as {0}.');
insert into maxmessages values ('iface', 'wsadminerror', 'The web service {0} could not be deployed or undeployed through {1}: {2}');
insert into maxmessages values ('iface', 'uddierror', 'The UDDI registry {0} answered: {1}');
insert into maxmessages values ('iface', 'nomessagecontext', 'The request has no SOAP message context.');
insert into maxmessages values ('iface', 'content_length_exceeded', 'The request holds {0} bytes, more than the {1} allowed.');
insert into maxmessages values ('iface', 'nodocument', 'The request holds no document.');
insert into maxmessages values ('iface', 'invalid_rootelement', 'The document''s root element must be {0}.');
insert into maxmessages values ('iface', 'missing_header', 'The message has no Header.');
insert into maxmessages values ('iface', 'missing_sender', 'The message''s Header has no SenderID.');
insert into maxmessages values ('iface', 'ws_not_deployed', 'The interface is not deployed as a web service.');
insert into maxmessages values ('iface', 'message_type_not_supported', 'Messages of type {0} are not taken by web services.');
insert into maxmessages values ('iface', 'domconversion', 'The answer could not be converted to a DOM document.');
-- ==== Integration client

insert into maxmessages values ('access', 'invaliduser', 'The user name and password are not valid.');
