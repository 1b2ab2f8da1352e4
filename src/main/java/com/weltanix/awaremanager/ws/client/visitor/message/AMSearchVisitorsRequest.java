/*
 * Builds the XML for a visitor search scoped by database and division and narrowed by any number
 * of plain and ranged search conditions. Callers either add conditions to the lists the getters
 * return, which are the live fields, or replace those lists through the setters. toXml wraps
 * writeXml in a standalone document, and writeXml hands each part to that part's own writeXml
 * inside the request element.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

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

public class AMSearchVisitorsRequest
{

	public static String		EntityTag					= "SearchVisitorsRequest";

	private AMDatabase					m_database;
	private AMDivision					m_division;
	/**
	 * Both condition lists start empty, so a request from either constructor writes no conditions
	 * until some are added.
	 */
	private List<AMSearchCondition>		m_searchConditions			= new ArrayList<AMSearchCondition>();
	private List<AMRangedSearchCondition>	m_rangedSearchConditions	= new ArrayList<AMRangedSearchCondition>();

	public AMSearchVisitorsRequest()
	{

	}

	public AMSearchVisitorsRequest( AMDatabase databaseItem, AMDivision divisionItem )
	{
		m_database = databaseItem;
		m_division = divisionItem;
	}

	public AMDatabase getDatabase()
	{
		return m_database;
	}

	public AMDivision getDivision()
	{
		return m_division;
	}

	public List<AMSearchCondition> getSearchConditions()
	{
		return m_searchConditions;
	}

	public List<AMRangedSearchCondition> getRangedSearchConditions()
	{
		return m_rangedSearchConditions;
	}

	public void setDatabase( AMDatabase databaseItem )
	{
		m_database = databaseItem;
	}

	public void setDivision( AMDivision divisionItem )
	{
		m_division = divisionItem;
	}

	/**
	 * Keeps the given list itself; it must not be null when writeXml runs, because the loops there
	 * iterate it without a check.
	 */
	public void setSearchConditions( List<AMSearchCondition> searchConditions )
	{
		m_searchConditions = searchConditions;
	}

	public void setRangedSearchConditions( List<AMRangedSearchCondition> rangedSearchConditions )
	{
		m_rangedSearchConditions = rangedSearchConditions;
	}

	public String toXml()
		throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer;
		writer = xmlFactory.createXMLStreamWriter(string);
		writer.writeStartDocument();
		// Runs between document start and end, so the request element is the document's single
		// root.
		writeXml(writer);
		writer.writeEndDocument();
		// Flushes so the buffered output reaches the StringWriter before its text is taken.
		writer.flush();
		return string.toString();
	}

	public void writeXml( XMLStreamWriter writer )
		throws XMLStreamException
	{
		writer.writeStartElement(EntityTag);
		if (m_database != null)
			m_database.writeXml(writer);
		if (m_division != null)
			m_division.writeXml(writer);
		// Plain conditions are written in list order, all before any ranged condition, whatever
		// order they were added in; null database or division parts were skipped above.
		for (final AMSearchCondition searchCondition : m_searchConditions)
			searchCondition.writeXml(writer);
		for (final AMRangedSearchCondition rangedSearchCondition : m_rangedSearchConditions)
			rangedSearchCondition.writeXml(writer);
		writer.writeEndElement();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// A new request from the empty constructor has both lists empty, each hashing to 1, so the
		// result is 31 * (31 * (31 * (31 * 1 + 0) + 0) + 1) + 1 = 923553. Reordering conditions
		// changes the hash.
		int result = 1;
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
		result = prime * result + ((m_rangedSearchConditions == null) ? 0 : m_rangedSearchConditions.hashCode());
		result = prime * result + ((m_searchConditions == null) ? 0 : m_searchConditions.hashCode());
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AMSearchVisitorsRequest other = (AMSearchVisitorsRequest)obj;
		if (m_database == null)
		{
			if (other.m_database != null)
				return false;
		}
		else if (!m_database.equals(other.m_database))
			return false;
		if (m_division == null)
		{
			if (other.m_division != null)
				return false;
		}
		else if (!m_division.equals(other.m_division))
			return false;
		// Equality needs each condition list to match the other's element by element in the same
		// order.
		if (m_rangedSearchConditions == null)
		{
			if (other.m_rangedSearchConditions != null)
				return false;
		}
		else if (!m_rangedSearchConditions.equals(other.m_rangedSearchConditions))
			return false;
		if (m_searchConditions == null)
		{
			if (other.m_searchConditions != null)
				return false;
		}
		else if (!m_searchConditions.equals(other.m_searchConditions))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "AMSearchVisitorsRequest {database=" + m_database + ", division=" + m_division + ", searchConditions=" + m_searchConditions + ", rangedSearchConditions=" + m_rangedSearchConditions + "}";
	}

}
