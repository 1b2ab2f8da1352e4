/*
 * Reads XML events into an AMGetFieldDataSetResponse. The root tag creates the response object.
 * Header and field data set tags each get their own child processor, which is fed all nested tags
 * and text. When the header or field data set tag closes, the child's result is stored on the
 * response and the child is discarded. Because setDataSet replaces rather than appends, a second
 * field data set element overwrites the first.
 */
package com.weltanix.awaremanager.ws.client.core.message.xml;

import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSet;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMFieldDataSetXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMGetFieldDataSetResponseXmlProcessor extends XmlProcessor<AMGetFieldDataSetResponse>
{
    /**
     * Active child processor, set only between the opening and closing of a header or field data
     * set element.
     */
    private XmlProcessor<?> m_currentProcessor = null;

    @Override
    public void processStartElement(String name)
    {
        if (name.equalsIgnoreCase(AMGetFieldDataSetResponse.EntityTag))
        {
            // Events that arrive before this root tag leave m_output null, so any header or data
            // set parsed then is dropped.
            m_output = new AMGetFieldDataSetResponse();
        }
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        }
        else if (name.equalsIgnoreCase(AMFieldDataSet.EntityTag))
        {
            m_currentProcessor = new AMFieldDataSetXmlProcessor();
        }

        if (m_currentProcessor != null)
        {
            m_currentProcessor.startElement(name);
        }
    }

    @Override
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
        else if (name.equalsIgnoreCase(AMFieldDataSet.EntityTag))
        {
            if (m_output != null)
            {
                m_output.setDataSet((AMFieldDataSet) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        }
        else if (m_currentProcessor != null)
        {
            m_currentProcessor.endElement(name);
        }
    }

    @Override
    public void processCharacters(String value)
    {
        // Text outside a header or data set element has no child to go to and is skipped.
        if (m_currentProcessor != null)
        {
            m_currentProcessor.processCharacters(value);
        }
    }
}
