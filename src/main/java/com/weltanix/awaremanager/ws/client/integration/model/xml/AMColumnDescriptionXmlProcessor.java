/*
 * Builds an AMColumnDescription from SAX events: the entity start tag creates a new object, and
 * text under the name, type or size tag goes to the matching setter as a string, with all tags
 * matched ignoring case.
 */
package com.weltanix.awaremanager.ws.client.integration.model.xml;

import com.weltanix.awaremanager.ws.client.integration.model.AMColumnDescription;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMColumnDescriptionXmlProcessor extends XmlProcessor<AMColumnDescription> {
	@Override
	public void processStartElement(String name) {
		if(name.equalsIgnoreCase(AMColumnDescription.EntityTag)) {
			m_output = new AMColumnDescription();
		}
	}

	@Override
	public void processEndElement(String name) {
		
	}

	@Override
	public void processCharacters(String value) {
		// Text that arrives before the entity start tag is dropped, because there is no object to
		// fill yet.
		if(m_output != null) {
			if(m_currentTag.equalsIgnoreCase(AMColumnDescription.NameTag)) {
				m_output.setName(value);
			}
			else if(m_currentTag.equalsIgnoreCase(AMColumnDescription.TypeTag)) {
				m_output.setType(value);
			}
			else if(m_currentTag.equalsIgnoreCase(AMColumnDescription.SizeTag)) {
				m_output.setSize(value);
			}
		}
	}
}
