/*
 * Rebuilds an AMWorkItem from element and text events passed in through XmlProcessor. A workItem
 * start tag creates the output. A fieldEntry start tag creates a nested AMFieldEntryXmlProcessor,
 * which takes every event until the matching end tag; its result is then appended. Text directly
 * inside marker or revision is matched by the base class's current tag and stored on the output.
 */
package com.weltanix.awaremanager.ws.client.work.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMFieldEntryXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMWorkItemXmlProcessor extends XmlProcessor<AMWorkItem>
{
    /**
     * Non-null only between a fieldEntry start tag and its end tag; while it is set, all events
     * are routed to it.
     */
    private XmlProcessor<?> m_currentProcessor = null;
    
    public AMWorkItemXmlProcessor()
    {
    }
    
    @Override
    public void processStartElement(String name)
    {
        if (name.equalsIgnoreCase(AMWorkItem.EntityTag))
        {
            m_output = new AMWorkItem();
        }
        else if (name.equalsIgnoreCase(AMFieldEntry.EntityTag))
        {
            m_currentProcessor = new AMFieldEntryXmlProcessor();
        }
        
        // This check runs after the processor is created, so the nested processor also receives
        // the fieldEntry start tag itself.
        if (m_currentProcessor != null)
        {
            m_currentProcessor.startElement(name);
        }
    }
    
    @Override
    public void processEndElement(String name)
    {
        // The closing fieldEntry tag is not forwarded; the nested output is taken as it stands. A
        // field entry that appears before any workItem start tag is dropped.
        if (name.equalsIgnoreCase(AMFieldEntry.EntityTag))
        {
            if (m_output != null)
            {
                m_output.addFieldEntry((AMFieldEntry) m_currentProcessor.getOutput());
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
        if (m_currentProcessor != null)
        {
            m_currentProcessor.processCharacters(value);
        }
        else if (m_currentTag.equalsIgnoreCase(AMWorkItem.MarkerTag))
        {
            if (m_output != null)
            {
                m_output.setMarker(value);
            }
        }
        else if (m_currentTag.equalsIgnoreCase(AMWorkItem.RevisionTag))
        {
            if (m_output != null)
            {
                m_output.setRevision(value);
            }
        }
    }
}
