/*
 * Turns a stream of XML events into an AMGetDivisionsResponse. Opening the response root tag
 * creates the output. Opening a header or division tag installs a fresh child processor, and
 * nested tags and text go to that child. When the header or division tag closes, its result is
 * taken from the child and becomes the response header or is added to the divisions list. The slot
 * is then cleared, so the next child starts from nothing.
 */
package com.weltanix.awaremanager.ws.client.core.message.xml;

import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMDivisionXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMGetDivisionsResponseXmlProcessor extends XmlProcessor<AMGetDivisionsResponse>
{
    /**
     * Holds the child for whichever header or division element is open. It stays null outside
     * those elements.
     */
    private XmlProcessor<?> m_currentProcessor = null;

    public void processStartElement(String name)
    {
        if (name.equalsIgnoreCase(AMGetDivisionsResponse.EntityTag))
        {
            m_output = new AMGetDivisionsResponse();
        }
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        }
        else if (name.equalsIgnoreCase(AMDivision.EntityTag))
        {
            m_currentProcessor = new AMDivisionXmlProcessor();
        }

        // Tags that match none of the three names still reach the active child, which is how its
        // nested fields are parsed.
        if (m_currentProcessor != null)
        {
            m_currentProcessor.startElement(name);
        }
    }

    public void processEndElement(String name)
    {
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            if (m_output != null)
            {
                m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        }
        else if (name.equalsIgnoreCase(AMDivision.EntityTag))
        {
            if (m_output != null)
            {
                m_output.getDivisions().add((AMDivision) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        }
        else if (m_currentProcessor != null)
        {
            m_currentProcessor.endElement(name);
        }
    }

    public void processCharacters(String value)
    {
        if (m_currentProcessor != null)
        {
            m_currentProcessor.processCharacters(value);
        }
    }
}
