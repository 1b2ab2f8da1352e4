/*
 * Describes a request for the divisions of one database and renders it as XML with the StAX
 * writer. toXml wraps writeXml in a document start and end and returns the text. writeXml emits
 * only the request element, so it can also be nested in a stream the caller already has open.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMGetDivisionsRequest {
	public static String EntityTag = "GetDivisionsRequest";

	private AMDatabase m_database;

	public AMGetDivisionsRequest() {
	}

	public AMGetDivisionsRequest(AMDatabase database) {
		this.m_database = database;
	}

	public AMDatabase getDatabase() {
		return m_database;
	}

	public void setDatabase(AMDatabase database) {
		this.m_database = database;
	}

	public String toXml() throws XMLStreamException {
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
		
		writer.writeStartDocument();
		writeXml(writer);
		writer.writeEndDocument();
		// Flushing pushes any buffered output into the StringWriter before its text is read.
		writer.flush();
		
		return string.toString();
	}
	
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(EntityTag);
		
		// A null database leaves the request element empty instead of failing; a set database
		// writes its own child element.
		if (m_database != null) {
			m_database.writeXml(writer);
		}
		
		writer.writeEndElement();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the database counts here, so with none set the hash is 31*1+0 = 31.
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AMGetDivisionsRequest other = (AMGetDivisionsRequest) obj;
		if (m_database == null) {
			if (other.m_database != null) {
				return false;
			}
		} else if (!m_database.equals(other.m_database)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetDivisionsRequest {database=" + m_database + "}";
	}
}
