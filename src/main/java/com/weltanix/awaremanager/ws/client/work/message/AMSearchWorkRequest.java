/*
 * Builds the body of a SearchWork request from a database, a division and two lists of plain and
 * ranged search conditions, and serializes it as XML through a StAX writer. toXml wraps writeXml
 * in an XML declaration and document end and returns the resulting text. writeXml can also be
 * called on its own to nest the request inside a stream the caller manages. Each part writes its
 * own element through its own writeXml method.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMRangedSearchCondition;
import com.weltanix.awaremanager.ws.client.core.model.AMSearchCondition;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * SearchWorkRequest request representation.
 */
public class AMSearchWorkRequest {
	public static String EntityTag = "SearchWorkRequest";

	private AMDatabase m_database;
	private AMDivision m_division;
	/**
	 * Both lists start empty, so conditions can be added through the getters right away and
	 * writeXml can iterate them without a null check.
	 */
	private List<AMSearchCondition> m_searchConditions = new ArrayList<AMSearchCondition>();
	private List<AMRangedSearchCondition> m_rangedSearchConditions = new ArrayList<AMRangedSearchCondition>();

	// Initialization
	public AMSearchWorkRequest() {
		// Do nothing
	}

	public AMSearchWorkRequest(AMDatabase database, AMDivision division) {
		m_database = database;
		m_division = division;
	}

	public AMDatabase getDatabase() {
		return m_database;
	}

	public AMDivision getDivision() {
		return m_division;
	}

	/**
	 * Returns the list held by the request itself, so adding to it changes what writeXml emits.
	 */
	public List<AMSearchCondition> getSearchConditions() {
		return m_searchConditions;
	}

	public List<AMRangedSearchCondition> getRangedSearchConditions() {
		return m_rangedSearchConditions;
	}

	public void setDatabase(AMDatabase database) {
		m_database = database;
	}

	public void setDivision(AMDivision division) {
		m_division = division;
	}

	/**
	 * Replaces the list outright; a null list makes the for-each in writeXml throw
	 * NullPointerException.
	 */
	public void setSearchConditions(List<AMSearchCondition> searchConditions) {
		m_searchConditions = searchConditions;
	}

	public void setRangedSearchConditions(List<AMRangedSearchCondition> rangedSearchConditions) {
		m_rangedSearchConditions = rangedSearchConditions;
	}

	/**
	 * Converts a Java object to Document XML(UTF8).
	 */
	public String toXml() throws XMLStreamException {
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);

		// The declaration has to come before the root element, and flush pushes any buffered
		// output into the StringWriter before its text is read.
		writer.writeStartDocument();
		writeXml(writer);
		writer.writeEndDocument();
		writer.flush();

		return string.toString();
	}

	/**
	 * Children are written in a fixed order: database, division, each plain condition, then each
	 * ranged condition, each list in its own order. A null database or division is left out, so a
	 * request built with the no-argument constructor yields only an empty root element.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(EntityTag);

		if (this.m_database != null) {
			this.m_database.writeXml(writer);
		}
		if (this.m_division != null) {
			this.m_division.writeXml(writer);
		}

		for (AMSearchCondition searchCondition : this.m_searchConditions) {
			// add search condition
			searchCondition.writeXml(writer);
		}

		for (AMRangedSearchCondition rangedSearchCondition : this.m_rangedSearchConditions) {
			// add ranged search condition
			rangedSearchCondition.writeXml(writer);
		}

		// Closes the root opened above, leaving the writer at the depth it had on entry.
		writer.writeEndElement();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both single fields null and both lists empty (an empty ArrayList hashes to 1), the
		// running result goes 31, 961, 29792, then 923553.
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
		result = prime * result + ((m_rangedSearchConditions == null) ? 0 : m_rangedSearchConditions.hashCode());
		result = prime * result + ((m_searchConditions == null) ? 0 : m_searchConditions.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AMSearchWorkRequest other = (AMSearchWorkRequest) obj;
		if (m_database == null) {
			if (other.m_database != null)
				return false;
		} else if (!m_database.equals(other.m_database))
			return false;
		if (m_division == null) {
			if (other.m_division != null)
				return false;
		} else if (!m_division.equals(other.m_division))
			return false;
		if (m_rangedSearchConditions == null) {
			if (other.m_rangedSearchConditions != null)
				return false;
		} else if (!m_rangedSearchConditions.equals(other.m_rangedSearchConditions))
			return false;
		if (m_searchConditions == null) {
			if (other.m_searchConditions != null)
				return false;
		} else if (!m_searchConditions.equals(other.m_searchConditions))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AMSearchWorkRequest {database=" + m_database + ", division=" + m_division + ", searchConditions="
				+ m_searchConditions + ", rangedSearchConditions=" + m_rangedSearchConditions + "}";
	}
}
