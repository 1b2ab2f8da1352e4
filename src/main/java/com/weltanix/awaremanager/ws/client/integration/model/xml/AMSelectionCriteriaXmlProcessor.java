/*
 * Builds an AMSelectionCriteria from SAX events: the entity start tag creates the object, and text
 * under the name, logop or value tag goes to the matching setter as a string, with tags matched
 * ignoring case.
 */
package com.weltanix.awaremanager.ws.client.integration.model.xml;

import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionCriteria;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMSelectionCriteriaXmlProcessor extends XmlProcessor<AMSelectionCriteria> {
	@Override
	public void processStartElement(String name) {
		if(name.equalsIgnoreCase(AMSelectionCriteria.EntityTag)) {
			m_output = new AMSelectionCriteria();
		}
	}

	@Override
	public void processEndElement(String name) {
		
	}

	@Override
	public void processCharacters(String value) {
		// Text seen before the entity start tag sets nothing, because each branch checks for the
		// object first.
		if(m_currentTag.equalsIgnoreCase(AMSelectionCriteria.NameTag)) {
			if(m_output != null) {
				m_output.setName(value);
			}
		}
		else if(m_currentTag.equalsIgnoreCase(AMSelectionCriteria.LogopTag)) {
			if(m_output != null) {
				m_output.setLogop(value);
			}
		}
		else if(m_currentTag.equalsIgnoreCase(AMSelectionCriteria.ValueTag)) {
			if(m_output != null) {
				m_output.setValue(value);
			}
		}
	}
}
