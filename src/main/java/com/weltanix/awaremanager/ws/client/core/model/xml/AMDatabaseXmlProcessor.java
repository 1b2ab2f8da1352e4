/*
 * Builds one AMDatabase from SAX callbacks: the database element creates the object, and text
 * under its code and name children fills it, with tag names compared case-insensitively.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMDatabaseXmlProcessor extends XmlProcessor<AMDatabase> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMDatabase.EntityTag))
			m_output = new AMDatabase();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMDatabase.CodeTag)) {
			// Text seen before the database element is dropped, because no object exists yet.
			if (m_output != null)
				m_output.setCode(value);
		} else if (m_currentTag.equalsIgnoreCase(AMDatabase.NameTag)) {
			if (m_output != null)
				m_output.setName(value);
		}
	}

}
