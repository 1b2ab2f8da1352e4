/*
 * Builds one AMFieldDefinition from SAX callbacks: its element creates the object, and text under
 * the code, name, data type, config and four flag children fills the matching property, with tag
 * names compared case-insensitively.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMFieldDefinitionXmlProcessor extends XmlProcessor<AMFieldDefinition> {

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMFieldDefinition.EntityTag))
			m_output = new AMFieldDefinition();
	}

	@Override
	public void processEndElement(String name) {
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.CodeTag)) {
			if (m_output != null)
				m_output.setCode(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.NameTag)) {
			if (m_output != null)
				m_output.setName(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.DataTypeTag)) {
			// Integer.parseInt throws NumberFormatException on non-numeric or padded text such as
			// ' 3', and the exception leaves this method.
			if (m_output != null)
				m_output.setDataType(Integer.parseInt(value));
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.ConfigTag)) {
			if (m_output != null)
				m_output.setConfig(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.IsMandatoryTag)) {
			// Only 'true' in any letter case gives true; '1', 'yes' or empty text give false. The
			// same rule holds for the three flags below.
			if (m_output != null)
				m_output.setMandatory(value.equalsIgnoreCase("true"));
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.IsAddAllowedTag)) {
			if (m_output != null)
				m_output.setAddAllowed(value.equalsIgnoreCase("true"));
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.IsEditAllowedTag)) {
			if (m_output != null)
				m_output.setEditAllowed(value.equalsIgnoreCase("true"));
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDefinition.IsSearchAllowedTag)) {
			if (m_output != null)
				m_output.setSearchAllowed(value.equalsIgnoreCase("true"));
		}
	}

}
