/*
 * Turns the element events of a SearchWork reply into an AMSearchWorkResponse. The root start tag
 * creates the output. Header and work item start tags each create a child processor that receives
 * the nested events until its own end tag. A closed header replaces the stored one, while each
 * closed work item is appended to the response's list, so repeated work item elements collect in
 * document order.
 */
package com.weltanix.awaremanager.ws.client.work.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.message.AMSearchWorkResponse;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;
import com.weltanix.awaremanager.ws.client.work.model.xml.AMWorkItemXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

/**
 *
 * AMSearchWorkResponseXmlProcessor.
 *
 */
public class AMSearchWorkResponseXmlProcessor extends XmlProcessor<AMSearchWorkResponse> {

	// Fields
	private XmlProcessor<?> m_currentProcessor;

	public AMSearchWorkResponseXmlProcessor() {
		m_currentProcessor = null;
	}

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMSearchWorkResponse.EntityTag)) {
			m_output = new AMSearchWorkResponse();
		} else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
			m_currentProcessor = new AMResponseHeaderXmlProcessor();
		} else if (name.equalsIgnoreCase(AMWorkItem.EntityTag)) {
			m_currentProcessor = new AMWorkItemXmlProcessor();
		}

		// The child receives its own opening tag first, then the tags nested inside it.
		if (m_currentProcessor != null) {
			m_currentProcessor.startElement(name);
		}
	}

	@Override
	public void processEndElement(String name) {
		// The child is not passed its own end tag; results are stored only once the root start tag
		// has created the output.
		if (name.equalsIgnoreCase(AMResponseHeader.EntityTag)) {
			if (m_output != null) {
				m_output.setHeader((AMResponseHeader) m_currentProcessor.getOutput());
			}
			m_currentProcessor = null;
		} else if (name.equalsIgnoreCase(AMWorkItem.EntityTag)) {
			if (m_output != null) {
				// Relies on the list the response constructor creates; a response whose list was
				// set to null would fail here.
				m_output.getWorkItems().add((AMWorkItem) m_currentProcessor.getOutput());
			}
			m_currentProcessor = null;
		} else if (m_currentProcessor != null) {
			m_currentProcessor.endElement(name);
		}
	}

	@Override
	public void processCharacters(String value) {
		// Text outside a header or work item is dropped.
		if (m_currentProcessor != null) {
			m_currentProcessor.processCharacters(value);
		}
	}
}
