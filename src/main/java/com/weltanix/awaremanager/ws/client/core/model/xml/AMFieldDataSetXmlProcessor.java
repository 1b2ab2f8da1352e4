/*
 * Builds an AMFieldDataSet from SAX callbacks. Each nested entry element goes to a fresh
 * AMFieldDataSetEntryXmlProcessor, and that processor's result is appended to the set's entries
 * when the entry closes. This processor reads only the set's own name directly.
 */
package com.weltanix.awaremanager.ws.client.core.model.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSet;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSetEntry;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMFieldDataSetXmlProcessor extends XmlProcessor<AMFieldDataSet> {
	private XmlProcessor<?> m_currentProcessor = null;

	@Override
	public void processStartElement(String name) {
		if (name.equalsIgnoreCase(AMFieldDataSet.EntityTag)) {
			m_output = new AMFieldDataSet();
		} else if (name.equalsIgnoreCase(AMFieldDataSetEntry.EntityTag)) {
			m_currentProcessor = new AMFieldDataSetEntryXmlProcessor();
		}

		// The entry's own start tag is forwarded as well, so the child can create its
		// AMFieldDataSetEntry.
		if (m_currentProcessor != null)
			m_currentProcessor.startElement(name);
	}

	@Override
	public void processEndElement(String name) {
		if (name.equalsIgnoreCase(AMFieldDataSetEntry.EntityTag)) {
			if (m_output != null)
				m_output.getEntries().add((AMFieldDataSetEntry) m_currentProcessor.getOutput());
			// The entry end tag is consumed here and not forwarded; clearing the child sends later
			// text back to the set.
			m_currentProcessor = null;
		} else if (m_currentProcessor != null) {
			m_currentProcessor.endElement(name);
		}
	}

	@Override
	public void processCharacters(String value) {
		if (m_currentProcessor != null) {
			// While an entry is open, a name tag therefore names the entry, not the set.
			m_currentProcessor.processCharacters(value);
		} else if (m_currentTag.equalsIgnoreCase(AMFieldDataSet.NameTag)) {
			if (m_output != null)
				m_output.setName(value);
		}
	}

}
