/*
 * Builds one AMFieldDataSetEntry from SAX callbacks: the entry element creates the object, and
 * text under its code and name children fills it, with tag names compared case-insensitively.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSetEntry;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMFieldDataSetEntryXmlProcessor extends XmlProcessor<AMFieldDataSetEntry> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMFieldDataSetEntry.EntityTag))
			m_output = new AMFieldDataSetEntry();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMFieldDataSetEntry.CodeTag)) {
			// Text seen before the entry element is dropped, because no object exists yet; text
			// under other tags is ignored.
			if (m_output != null)
				m_output.setCode(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDataSetEntry.NameTag)) {
			if (m_output != null)
				m_output.setName(value);
		}
	}

}
