<?xml version="1.0" encoding="UTF-8"?>
<!-- Copies the document, leaving out every element that has no text and no child elements. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:template match="@*|node()">
		<xsl:copy>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:copy>
	</xsl:template>
	<xsl:template match="*[not(*) and not(normalize-space())]"/>
</xsl:stylesheet>
