/*
 * Builds one AMResponseHeader from SAX callbacks, filling the success flag and error code from
 * text under the header's children.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMResponseHeaderXmlProcessor extends XmlProcessor<AMResponseHeader> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
			m_output = new AMResponseHeader();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMResponseHeader.SuccessTag)) {
			if (m_output != null)
				m_output.setSuccess(value.equalsIgnoreCase("true"));
		} else if (m_currentTag.equalsIgnoreCase(AMResponseHeader.ErrorCodeTag)) {
			// Non-numeric error code text makes Integer.parseInt throw, whereas success simply
			// becomes false for any text other than 'true' in any case.
			if (m_output != null)
				m_output.setErrorCode(Integer.parseInt(value));
		}
	}

}
