/*
 * Describes a request for the field definitions of a capsule within a database and division, and
 * renders it as XML through the StAX writer. toXml opens a document over a new StringWriter,
 * delegates the element to writeXml and returns the flushed text. writeXml on its own can be
 * nested in a stream the caller already has open. Database and division write their own child
 * elements.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMGetFieldDefinitionsRequest {
	public static String EntityTag = "GetFieldDefinitionsRequest";
	public static String CapsuleTag = "capsule";

	private AMDatabase m_database;
	private AMDivision m_division;
	private String m_capsule;

	/**
	 * Leaves all three fields null. The capsule element is written without a null check, so set
	 * the capsule before calling toXml or writeXml.
	 */
	public AMGetFieldDefinitionsRequest() {
	}

	public AMGetFieldDefinitionsRequest(AMDatabase database, AMDivision division, String capsule) {
		this.m_database = database;
		this.m_division = division;
		this.m_capsule = capsule;
	}

	public AMDatabase getDatabase() {
		return m_database;
	}

	public AMDivision getDivision() {
		return m_division;
	}

	public String getCapsule() {
		return m_capsule;
	}

	public void setDatabase(AMDatabase database) {
		this.m_database = database;
	}

	public void setDivision(AMDivision division) {
		this.m_division = division;
	}

	public void setCapsule(String capsule) {
		this.m_capsule = capsule;
	}

	public String toXml() throws XMLStreamException {
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
		
		writer.writeStartDocument();
		writeXml(writer);
		writer.writeEndDocument();
		// Flush so that buffered events reach the StringWriter before its text is taken.
		writer.flush();
		
		return string.toString();
	}

	public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(EntityTag);
		
		// Database and division are each skipped when null, so a request can carry either, both or
		// neither ahead of the capsule element.
		if (m_database != null) {
			m_database.writeXml(writer);
		}

		if (m_division != null) {
			m_division.writeXml(writer);
		}

		// The capsule element is always present and always comes last, with its text escaped by
		// the writer.
		writer.writeStartElement(CapsuleTag);
		writer.writeCharacters(m_capsule);
		writer.writeEndElement();

		writer.writeEndElement();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields fold in the order capsule, database, division. With all three null the hash is
		// 31^3 = 29791.
		result = prime * result + ((m_capsule == null) ? 0 : m_capsule.hashCode());
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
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
		AMGetFieldDefinitionsRequest other = (AMGetFieldDefinitionsRequest) obj;
		if (m_capsule == null) {
			if (other.m_capsule != null) {
				return false;
			}
		} else if (!m_capsule.equals(other.m_capsule)) {
			return false;
		}
		if (m_database == null) {
			if (other.m_database != null) {
				return false;
			}
		} else if (!m_database.equals(other.m_database)) {
			return false;
		}
		if (m_division == null) {
			if (other.m_division != null) {
				return false;
			}
		} else if (!m_division.equals(other.m_division)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetFieldDefinitionsRequest {database=" + m_database + ", division=" + m_division + ", capsule=" + m_capsule + "}";
	}
}
