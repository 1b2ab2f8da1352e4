/*
 * Builds an AMGetVisitorsForDateResponse from streamed XML events. The root tag creates the
 * response, and each header or visitor item tag starts a child processor that takes all events
 * until that tag closes. At the close, the header is set or the item appended, and the child is
 * cleared. Parts that arrive before the root tag are dropped, because no output exists yet to hold
 * them.
 */
package com.weltanix.awaremanager.ws.client.visitor.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateResponse;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;
import com.weltanix.awaremanager.ws.client.visitor.model.xml.AMVisitorItemXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMGetVisitorsForDateResponseXmlProcessor extends XmlProcessor<AMGetVisitorsForDateResponse> {
    
    private XmlProcessor<?> m_currentProcessor = null;

    @Override
    public void processStartElement(String name) {
        if (name.equalsIgnoreCase(AMGetVisitorsForDateResponse.EntityTag)) {
            m_output = new AMGetVisitorsForDateResponse();
        } else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
            m_currentProcessor = new AMResponseHeaderXmlProcessor();
        } else if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            m_currentProcessor = new AMVisitorItemXmlProcessor();
        }
        
        if (m_currentProcessor != null) {
            // The opening tag is forwarded too, so a new child sees its own root element and
            // creates its output. Nested tags reach the current child the same way.
            m_currentProcessor.startElement(name);
        }
    }

    @Override
    public void processEndElement(String name) {
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
            if (m_output != null) {
                m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        } else if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            if (m_output != null) {
                // Items are appended in document order, so a response with three visitorItem
                // elements yields a list of three.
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
