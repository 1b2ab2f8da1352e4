/*
 * Builds an AMDataRecord whose values are the texts of its column elements in document order, with
 * a null entry for each column that carries no text.
 */
package com.weltanix.awaremanager.ws.client.integration.model.xml;

import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

public class AMDataRecordXmlProcessor extends XmlProcessor<AMDataRecord> {
	// Current sub processor.
	private XmlProcessor<?> m_currentProcessor = null;
	private Boolean m_valueAdded;	// A marker to indicate if null values should be added.
	
	@Override
	public void processStartElement(String name) {
		if(name.equalsIgnoreCase(AMDataRecord.EntityTag)) {
			m_output = new AMDataRecord();
		}
		else if(name.equalsIgnoreCase(AMDataRecord.ColumnTag)) {
			// Reset at every column start so the matching column end can tell whether any text
			// arrived inside it.
			m_valueAdded = false;
		}
	}

	@Override
	public void processEndElement(String name) {
		if(name.equalsIgnoreCase(AMDataRecord.ColumnTag)) {
			// An empty column still adds an entry so later values keep their positions: a column
			// with text "a" followed by an empty column gives the values "a", null.
			if(!m_valueAdded) {
				m_output.addValue(null);
			}
		}
	}

	@Override
	public void processCharacters(String value) {
		if(m_output != null 
				&& m_currentTag.equalsIgnoreCase(AMDataRecord.ColumnTag)) 
		{
				m_output.addValue(value);
				m_valueAdded = true;
		}
	}
}
