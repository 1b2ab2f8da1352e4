/*
 * Builds one AMDivision from SAX callbacks: the division element creates the object, and text
 * under its code and name children fills it, with tag names compared case-insensitively.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMDivisionXmlProcessor extends XmlProcessor<AMDivision> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMDivision.EntityTag))
			m_output = new AMDivision();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMDivision.CodeTag)) {
			// Text seen before the division element is dropped, because no object exists yet.
			if (m_output != null)
				m_output.setCode(value);
		} else if (m_currentTag.equalsIgnoreCase(AMDivision.NameTag)) {
			if (m_output != null)
				m_output.setName(value);
		}
	}

}
