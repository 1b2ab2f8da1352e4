/*
 * Describes a request for one field data set, identified by database, division, capsule and name,
 * and renders it as XML through the StAX writer. toXml opens a document over a new StringWriter,
 * calls writeXml for the request element and returns the text after flushing. writeXml writes no
 * document start, so it can be nested in a stream the caller already has open. Database and
 * division write their own child elements, and equality and hashing cover all four fields.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMGetFieldDataSetRequest {
	public static String EntityTag = "GetFieldDataSetRequest";
	/**
	 * Child element names for the capsule and name text, written inside the EntityTag element.
	 */
	public static String CapsuleTag = "capsule";
	public static String NameTag = "name";

	private AMDatabase m_database;
	private AMDivision m_division;
	private String m_capsule;
	private String m_name;

	/**
	 * Leaves all four fields null. Unlike database and division, capsule and name get no null
	 * check in writeXml, so set them before writing.
	 */
	public AMGetFieldDataSetRequest() {
	}

	public AMGetFieldDataSetRequest(AMDatabase database, AMDivision division, String capsule, String name) {
		this.m_database = database;
		this.m_division = division;
		this.m_capsule = capsule;
		this.m_name = name;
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

	public String getName() {
		return m_name;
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

	public void setName(String name) {
		this.m_name = name;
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

	/**
	 * Children always come in this order: database, division, capsule, name. The first two are
	 * skipped when null.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(EntityTag);
		
		if (m_database != null) {
			m_database.writeXml(writer);
		}

		if (m_division != null) {
			m_division.writeXml(writer);
		}

		writer.writeStartElement(CapsuleTag);
		// writeCharacters escapes markup characters such as < and &, so the capsule text needs no
		// escaping beforehand.
		writer.writeCharacters(m_capsule);
		writer.writeEndElement();

		writer.writeStartElement(NameTag);
		writer.writeCharacters(m_name);
		writer.writeEndElement();

		writer.writeEndElement();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields fold in the order capsule, database, division, name. With all four null the
		// result is 31^4 = 923521.
		result = prime * result + ((m_capsule == null) ? 0 : m_capsule.hashCode());
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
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
		AMGetFieldDataSetRequest other = (AMGetFieldDataSetRequest) obj;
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
		if (m_name == null) {
			if (other.m_name != null) {
				return false;
			}
		} else if (!m_name.equals(other.m_name)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetFieldDataSetRequest {database=" + m_database + ", division=" + m_division + ", capsule=" + m_capsule + ", name=" + m_name + "}";
	}
}
