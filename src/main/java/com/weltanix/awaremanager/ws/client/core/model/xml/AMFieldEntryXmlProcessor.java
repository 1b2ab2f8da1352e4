/*
 * Builds one AMFieldEntry from SAX callbacks: the entry element creates the object, and text under
 * its name and value children fills it, with tag names compared case-insensitively.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMFieldEntryXmlProcessor extends XmlProcessor<AMFieldEntry> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMFieldEntry.EntityTag))
			m_output = new AMFieldEntry();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMFieldEntry.NameTag)) {
			// Text before the entry element is dropped, because no object exists yet.
			if (m_output != null)
				m_output.setName(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldEntry.ValueTag)) {
			if (m_output != null)
				m_output.setValue(value);
		}
	}

}
