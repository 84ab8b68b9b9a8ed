/*
 * Gathers the text of each element while a SAX parser walks a settings document. startElement and
 * endElement both empty one shared buffer, so at an end tag it holds only the text read since the
 * last tag of either kind. endElement then compares the local name, ignoring case, against a fixed
 * list of setting names before clearing.
 */
package com.ixvenex.antivirus.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class SettingsXmlHandler extends DefaultHandler2 {
    /**
     * The text of one element can arrive over several characters calls, so each chunk is appended
     * rather than assigned.
     */
    public final StringBuffer buffer = new StringBuffer();

    @Override
    public final void characters(char[] ch, int start, int length) {
        this.buffer.append(ch, start, length);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        // The comparison uses localName rather than qName, so with a namespace-aware parser a
        // prefixed tag such as cfg:imei still matches imei.
        super.endElement(uri, localName, qName);
        // Known elements are matched, but their text is not kept
        if (localName.equalsIgnoreCase("imsi")) {
        } else if (localName.equalsIgnoreCase("imei")) {
        } else if (localName.equalsIgnoreCase("appserver")) {
        } else if (localName.equalsIgnoreCase("updateserver")) {
        } else if (localName.equalsIgnoreCase("cloudserver")) {
        } else if (localName.equalsIgnoreCase("debuglog")) {
        } else if (localName.equalsIgnoreCase("contactserver")) {
        } else if (localName.equalsIgnoreCase("createaccounturl")) {
        } else if (localName.equalsIgnoreCase("loginaccounturl")) {
        } else if (localName.equalsIgnoreCase("changepasswordurl")) {
        } else if (localName.equalsIgnoreCase("antilostappurl")) {
        } else if (localName.equalsIgnoreCase("cainsSoftwareAppUrl")) {
        } else if (localName.equalsIgnoreCase("uninstallReportUrl")) {
        } else if (localName.equalsIgnoreCase("smsCenterNumber")) {
        } else if (localName.equalsIgnoreCase("malWebUrl")) {
        } else if (localName.equalsIgnoreCase("protectionPhone")) {
        } else if (localName.equalsIgnoreCase("typeMarkDisplay")) {
        } else if (localName.equalsIgnoreCase("typeMarkPhone")) {
        } else if (localName.equalsIgnoreCase("typeWifiMacAddr")) {
        } else if (localName.equalsIgnoreCase("avwhitelisturl")) {
        } else if (localName.equalsIgnoreCase("devicehash")) {
        } else if (localName.equalsIgnoreCase("countryISO")) {
        }
        this.buffer.setLength(0);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here drops text seen before the tag, such as the indentation between a closing
        // tag and the next opening tag.
        this.buffer.setLength(0);
    }
}
