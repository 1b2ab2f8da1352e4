/*
 * Builds an AMGetDatabasesResponse from a stream of XML events, one call per start tag, end tag or
 * text run. The response root tag creates the output object. A header or database tag starts a new
 * child processor, which receives every event until that tag closes. On the closing tag the
 * child's result is stored in the response, either as the header or as one more entry in the
 * databases list, and the child is dropped.
 */
package com.weltanix.awaremanager.ws.client.core.message.xml;

import com.weltanix.awaremanager.ws.client.core.message.AMGetDatabasesResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMDatabaseXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMGetDatabasesResponseXmlProcessor extends XmlProcessor<AMGetDatabasesResponse>
{
    /**
     * Child for the header or database element now open. It is null between children, and while it
     * is null, text and unknown tags are ignored.
     */
    private XmlProcessor<?> m_currentProcessor = null;

    public void processStartElement(String name)
    {
        if (name.equalsIgnoreCase(AMGetDatabasesResponse.EntityTag))
        {
            m_output = new AMGetDatabasesResponse();
        }
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        }
        else if (name.equalsIgnoreCase(AMDatabase.EntityTag))
        {
            m_currentProcessor = new AMDatabaseXmlProcessor();
        }

        if (m_currentProcessor != null)
        {
            // Right after it is created, the child also receives its own opening tag.
            m_currentProcessor.startElement(name);
        }
    }

    public void processEndElement(String name)
    {
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            // If the root tag has not opened yet, the parsed header is discarded instead of
            // stored.
            if (m_output != null)
            {
                m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        }
        else if (name.equalsIgnoreCase(AMDatabase.EntityTag))
        {
            if (m_output != null)
            {
                m_output.getDatabases().add((AMDatabase) m_currentProcessor.getOutput());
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
