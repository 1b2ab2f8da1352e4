/*
 * Builds an AMSearchVisitorsResponse from streamed XML events by routing them to child processors.
 * The root tag creates the response, and a header or visitor item tag starts a child that receives
 * every event until that tag closes. The child's result is then stored: the header replaces the
 * header field, and items are appended in document order. Text or tags outside any part are
 * ignored, and parts seen before the root are lost.
 */
package com.weltanix.awaremanager.ws.client.visitor.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.AMSearchVisitorsResponse;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;
import com.weltanix.awaremanager.ws.client.visitor.model.xml.AMVisitorItemXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMSearchVisitorsResponseXmlProcessor extends XmlProcessor<AMSearchVisitorsResponse> {
    
    private XmlProcessor<?> m_currentProcessor = null;

    @Override
    public void processStartElement(String name) {
        if (name.equalsIgnoreCase(AMSearchVisitorsResponse.EntityTag)) {
            m_output = new AMSearchVisitorsResponse();
        } else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        } else if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            m_currentProcessor = new AMVisitorItemXmlProcessor();
        }
        
        if (m_currentProcessor != null) {
            m_currentProcessor.startElement(name);
        }
    }

    @Override
    public void processEndElement(String name) {
        // The header and item closing tags are tested before delegation, so the child never
        // receives its own end tag. Its output is read directly and the slot is cleared for the
        // next part.
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
            if (m_output != null) {
                m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        } else if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            if (m_output != null) {
                m_output.getVisitorItems().add((AMVisitorItem) m_currentProcessor.getOutput());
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
        }
    }

}
