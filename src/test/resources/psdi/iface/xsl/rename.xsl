<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:import href="common.xsl"/>
	<xsl:param name="sender"/>
	<xsl:output method="xml" omit-xml-declaration="yes"/>
	<xsl:template match="/PO">
		<ORDER from="{$sender}"><xsl:call-template name="lines"/></ORDER>
	</xsl:template>
</xsl:stylesheet>
