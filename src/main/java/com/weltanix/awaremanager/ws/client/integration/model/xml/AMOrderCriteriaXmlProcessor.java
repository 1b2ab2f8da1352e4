/*
 * Builds an AMOrderCriteria from SAX events: the entity start tag creates the object, name text is
 * stored as given, and order and is-descending text are parsed as decimal integers.
 */
package com.weltanix.awaremanager.ws.client.integration.model.xml;

import com.weltanix.awaremanager.ws.client.integration.model.AMOrderCriteria;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMOrderCriteriaXmlProcessor extends XmlProcessor<AMOrderCriteria> {
	@Override
	public void processStartElement(String name) {
		if(name.equalsIgnoreCase(AMOrderCriteria.EntityTag)) {
			m_output = new AMOrderCriteria();
		}
	}

	@Override
	public void processEndElement(String name) {
		
	}

	@Override
	public void processCharacters(String value) {
		if(m_currentTag.equalsIgnoreCase(AMOrderCriteria.NameTag)) {
			if(m_output != null) {
				m_output.setName(value);
			}
		}
		else if(m_currentTag.equalsIgnoreCase(AMOrderCriteria.OrderTag)) {
			if(m_output != null) {
				// Integer.parseInt accepts text such as "2" or "-1" but throws
				// NumberFormatException on "2.0" or text with surrounding spaces, and that
				// exception leaves this callback.
				m_output.setOrder(Integer.parseInt(value));
			}
		}
		else if(m_currentTag.equalsIgnoreCase(AMOrderCriteria.IsDescendingTag)) {
			if(m_output != null) {
				m_output.setIsDescending(Integer.parseInt(value));
			}
		}
	}
}
