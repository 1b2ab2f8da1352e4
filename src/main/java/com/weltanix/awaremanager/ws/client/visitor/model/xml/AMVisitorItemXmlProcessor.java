/*
 * Rebuilds an AMVisitorItem from XML events. The visitorItem tag creates the output, and marker
 * and revision text is stored directly on it. Each field entry is read by a child
 * AMFieldEntryXmlProcessor that receives every event until the field entry closes, when its result
 * is appended to the item.
 */
package com.weltanix.awaremanager.ws.client.visitor.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMFieldEntryXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMVisitorItemXmlProcessor extends XmlProcessor<AMVisitorItem> {
    
    private XmlProcessor<?> m_currentProcessor = null;

    @Override
    public void processStartElement(String name) {
        if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            m_output = new AMVisitorItem();
        } else if (name.equalsIgnoreCase(AMFieldEntry.EntityTag)) {
            m_currentProcessor = new AMFieldEntryXmlProcessor();
        }
        
        if (m_currentProcessor != null) {
            m_currentProcessor.startElement(name);
        }
    }

    @Override
    public void processEndElement(String name) {
        if (name.equalsIgnoreCase(AMFieldEntry.EntityTag)) {
            if (m_output != null) {
                // Field entries are appended in the order they close, which keeps document order.
                m_output.addFieldEntry((AMFieldEntry) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        } else if (m_currentProcessor != null) {
            m_currentProcessor.endElement(name);
        }
    }

    @Override
    public void processCharacters(String value) {
        if (m_currentProcessor != null) {
            m_currentProcessor.processCharacters(value);
        } else if (m_currentTag.equalsIgnoreCase(AMVisitorItem.MarkerTag)) {
            if (m_output != null) {
                m_output.setMarker(value);
            }
        } else if (m_currentTag.equalsIgnoreCase(AMVisitorItem.RevisionTag)) {
            if (m_output != null) {
                m_output.setRevision(value);
            }
        }
    }

}
