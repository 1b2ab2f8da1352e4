/*
 * Builds an AMEditVisitorResponse from streamed XML events. The response's root tag creates the
 * output, while a header or visitor item tag starts a child processor that receives every later
 * start, end and text event until its closing tag. At that closing tag the child's result is
 * stored on the response and the child is dropped. Parts that close before the root tag has been
 * seen are discarded.
 */
package com.weltanix.awaremanager.ws.client.visitor.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.AMEditVisitorResponse;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;
import com.weltanix.awaremanager.ws.client.visitor.model.xml.AMVisitorItemXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMEditVisitorResponseXmlProcessor extends XmlProcessor<AMEditVisitorResponse> {

    /**
     * Child processor for the header or visitor item being read. It is null between parts, so text
     * outside them is ignored.
     */
    private XmlProcessor<?> m_currentProcessor = null;
    
    @Override
    public void processStartElement(String name) {
        if (name.equalsIgnoreCase(AMEditVisitorResponse.EntityTag)) {
            m_output = new AMEditVisitorResponse();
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
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
            if (m_output != null) {
                m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
            }
            m_currentProcessor = null;
        } else if (name.equalsIgnoreCase(AMVisitorItem.EntityTag)) {
            if (m_output != null) {
                // The edit response keeps a single item through setVisitorItem, where the search
                // and date responses append each item to a list.
                m_output.setVisitorItem((AMVisitorItem) m_currentProcessor.getOutput());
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
