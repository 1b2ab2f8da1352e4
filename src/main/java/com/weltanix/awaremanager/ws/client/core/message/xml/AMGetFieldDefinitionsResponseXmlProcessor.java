/*
 * Parses XML events into an AMGetFieldDefinitionsResponse. The root tag creates the response. Each
 * header or field definition tag starts a new child processor, which receives nested tags and text
 * until the tag closes. At that point its result is stored, either as the header or as one more
 * item added to the response's field definitions. Tag names match case-insensitively, so both
 * fieldDefinition and FIELDDEFINITION start a child.
 */
package com.weltanix.awaremanager.ws.client.core.message.xml;

import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMFieldDefinitionXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMGetFieldDefinitionsResponseXmlProcessor extends XmlProcessor<AMGetFieldDefinitionsResponse>
{
    /**
     * Child that is parsing the current header or field definition. It is reset to null after each
     * one closes.
     */
    private XmlProcessor<?> m_currentProcessor = null;

    @Override
    public void processStartElement(String name)
    {
        if (name.equalsIgnoreCase(AMGetFieldDefinitionsResponse.EntityTag))
        {
            m_output = new AMGetFieldDefinitionsResponse();
        }
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        }
        else if (name.equalsIgnoreCase(AMFieldDefinition.EntityTag))
        {
            // A new processor per definition means no state carries over from the previous
            // definition.
            m_currentProcessor = new AMFieldDefinitionXmlProcessor();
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
        else if (name.equalsIgnoreCase(AMFieldDefinition.EntityTag))
        {
            if (m_output != null)
            {
                // The cast relies on this child having been created for the same field definition
                // tag when it opened.
                m_output.getFieldDefinitions().add((AMFieldDefinition) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        }
        else if (m_currentProcessor != null)
        {
            // Nested end tags, such as those of a definition's fields, are passed down only while
            // a child is active.
            m_currentProcessor.endElement(name);
        }
    }

    @Override
    public void processCharacters(String value)
    {
        if (m_currentProcessor != null)
        {
            m_currentProcessor.processCharacters(value);
        }
    }
}
