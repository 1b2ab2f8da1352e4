/*
 * Holds the database, division and visitor item of an edit-visitor request and writes them as XML.
 * toXml builds a standalone document around writeXml, and writeXml can also write into a writer
 * that is already inside a larger document. A null part is left out of the XML, and equals and
 * hashCode treat it as equal only to another null.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMEditVisitorRequest
{

	/**
	 * Name of the wrapping element that writeXml opens; each part's own XML goes inside it.
	 */
	public static String EntityTag = "EditVisitorRequest";

	private AMDatabase		m_database;
	private AMDivision		m_division;
	private AMVisitorItem	m_visitorItem;

	public AMEditVisitorRequest()
	{

	}

	public AMEditVisitorRequest( AMDatabase databaseItem, AMDivision divisionItem, AMVisitorItem visitorItem )
	{
		m_database = databaseItem;
		m_division = divisionItem;
		m_visitorItem = visitorItem;
	}

	public AMDatabase getDatabase()
	{
		return m_database;
	}

	public AMDivision getDivision()
	{
		return m_division;
	}

	public AMVisitorItem getVisitorItem()
	{
		return m_visitorItem;
	}

	public void setDatabase( AMDatabase databaseItem )
	{
		m_database = databaseItem;
	}

	public void setDivision( AMDivision divisionItem )
	{
		m_division = divisionItem;
	}

	public void setVisitorItem( AMVisitorItem visitorItem )
	{
		m_visitorItem = visitorItem;
	}

	public String toXml()
		throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer;
		writer = xmlFactory.createXMLStreamWriter(string);
		// Emits the XML declaration first, so the result is a complete document rather than a
		// fragment.
		writer.writeStartDocument();
		writeXml(writer);
		writer.writeEndDocument();
		// Flushes so that everything the stream writer buffered reaches the StringWriter before
		// its text is read.
		writer.flush();
		return string.toString();
	}

	public void writeXml( XMLStreamWriter writer )
		throws XMLStreamException
	{
		writer.writeStartElement(EntityTag);
		// Parts are written in a fixed order: database, then division, then visitor item. A
		// request with all three null is just the bare wrapping element.
		if (m_database != null)
			m_database.writeXml(writer);
		if (m_division != null)
			m_division.writeXml(writer);
		if (m_visitorItem != null)
			m_visitorItem.writeXml(writer);
		writer.writeEndElement();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Starts from 1 and multiplies by 31 per field, so with all three fields null the result
		// is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
		int result = 1;
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
		result = prime * result + ((m_visitorItem == null) ? 0 : m_visitorItem.hashCode());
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
		AMEditVisitorRequest other = (AMEditVisitorRequest)obj;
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
		if (m_visitorItem == null)
		{
			if (other.m_visitorItem != null)
				return false;
		}
		else if (!m_visitorItem.equals(other.m_visitorItem))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "AMEditVisitorRequest {database=" + m_database + ", division=" + m_division + ", visitorItem=" + m_visitorItem + "}";
	}

}
