<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a data-binding layout into the plain layout that aapt 1 links, as the Android Gradle plugin does:
     <layout> and <data> go, the root view is tagged layout/<file>_0, every other view with a binding
     expression binding_<n> (n from 1, in document order), and the expressions are dropped
     (a default= value stays as the attribute's value). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:param name="filename"/>
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:variable name="name" select="substring-before($filename, '.xml')"/>

  <xsl:template match="/layout">
    <xsl:apply-templates select="*[not(self::data)]"/>
  </xsl:template>

  <xsl:template match="/*[not(self::layout)]">
    <xsl:copy-of select="."/>
  </xsl:template>

  <xsl:template match="*">
    <xsl:copy>
      <xsl:copy-of select="namespace::*"/>
      <xsl:apply-templates select="@*"/>
      <xsl:choose>
        <xsl:when test="parent::layout">
          <xsl:attribute name="android:tag">layout/<xsl:value-of select="$name"/>_0</xsl:attribute>
        </xsl:when>
        <xsl:when test="@*[starts-with(., '@{') or starts-with(., '@={')]">
          <xsl:attribute name="android:tag">binding_<xsl:value-of
              select="count((preceding::* | ancestor::*)[not(parent::layout) and ancestor::*[parent::layout]]
                      [@*[starts-with(., '@{') or starts-with(., '@={')]]) + 1"/></xsl:attribute>
        </xsl:when>
      </xsl:choose>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="@*">
    <xsl:copy/>
  </xsl:template>

  <xsl:template match="@*[starts-with(., '@{') or starts-with(., '@={')]">
    <xsl:if test="contains(., 'default=')">
      <xsl:attribute name="{name()}" namespace="{namespace-uri()}">
        <xsl:value-of select="normalize-space(substring-before(substring-after(., 'default='), '}'))"/>
      </xsl:attribute>
    </xsl:if>
  </xsl:template>

  <xsl:template match="comment()|text()">
    <xsl:copy/>
  </xsl:template>
</xsl:stylesheet>
