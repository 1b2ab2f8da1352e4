/*
 * Builds the XML for a request that asks for visitors on one day, scoped by database and division.
 * The day is kept as a Date and converted to and from month/day/four-digit-year text by a
 * SimpleDateFormat held in each object. The string constructor and setDate(String) parse with it,
 * and writeXml formats it back when the request is serialized.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;

import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * 
 * This class represents a request to the server.
 * 
 */
public class AMGetVisitorsForDateRequest
{

	public static String				EntityTag			= "GetVisitorsForDateRequest";

	/**
	 * Name of the child element that carries the formatted day inside the request element.
	 */
	public static String				DateTag				= "date";

	private AMDatabase					m_database;
	private AMDivision					m_division;
	/**
	 * Null when the empty constructor was used or when the constructor's text failed to parse.
	 */
	private Date						m_date;

	// Date format used by the server
	private SimpleDateFormat			m_serverDateFormat	= new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * 
	 * Empty Constructor
	 * 
	 */
	public AMGetVisitorsForDateRequest()
	{

	}

	/**
	 * 
	 * Constructor
	 * 
	 */
	public AMGetVisitorsForDateRequest( AMDatabase databaseItem, AMDivision divisionItem, String date )
	{
		m_database = databaseItem;
		m_division = divisionItem;
		// The format field is initialized before this body runs, so parseDate can use it here.
		// Unlike setDate(String), a bad string gives a null date instead of an exception.
		m_date = parseDate(date);
	}

	public AMDatabase getDatabase()
	{
		return m_database;
	}

	public AMDivision getDivision()
	{
		return m_division;
	}

	/**
	 * 
	 * @return date the date used to find visitors
	 */
	public Date getDate()
	{
		return m_date;
	}

	public void setDatabase( AMDatabase databaseItem )
	{
		m_database = databaseItem;
	}

	public void setDivision( AMDivision divisionItem )
	{
		m_division = divisionItem;
	}

	public void setDate( Date date )
	{
		m_date = date;
	}

	public void setDate( String date )
		throws ParseException
	{
		// A parse failure surfaces as ParseException, and the earlier date is kept because the
		// assignment never happens.
		m_date = m_serverDateFormat.parse(date);
	}

	public String toXml()
		throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
		XMLStreamWriter writer;
		writer = xmlFactory.createXMLStreamWriter(string);
		writer.writeStartDocument();
		writeXml(writer);
		writer.writeEndDocument();
		writer.flush();
		return string.toString();
	}

	public void writeXml( XMLStreamWriter writer )
		throws XMLStreamException
	{
		writer.writeStartElement(EntityTag);
		// Database and division are skipped when null, but the date element below is always
		// written, even when no date is set.
		if (m_database != null)
			m_database.writeXml(writer);
		if (m_division != null)
			m_division.writeXml(writer);
		// Write the date tag
		writer.writeStartElement(DateTag);
		// Format the date as MM/dd/yyyy
		writer.writeCharacters(formatDate(m_date));
		writer.writeEndElement();
		writer.writeEndElement();
	}

	private Date parseDate( String date )
	{
		// Starts as null, so any exception from parse, including one for a null or malformed
		// string, makes the method return null.
		Date out = null;
		try
		{
			out = m_serverDateFormat.parse(date);
		}
		catch (Exception ex)
		{

		}
		return out;
	}

	private String formatDate( Date date )
	{
		// Starts empty, so if formatting throws, as it does for a null date, the date element is
		// still written but with no text.
		String out = "";
		try
		{
			out = m_serverDateFormat.format(date);
		}
		catch (Exception e)
		{
			;
		}
		return out;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The format object is left out, so requests with equal database, division and date are
		// equal; with all three null the hash is 29791.
		result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
		result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
		result = prime * result + ((m_date == null) ? 0 : m_date.hashCode());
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
		AMGetVisitorsForDateRequest other = (AMGetVisitorsForDateRequest)obj;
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
		if (m_date == null)
		{
			if (other.m_date != null)
				return false;
		}
		else if (!m_date.equals(other.m_date))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "AMGetVisitorsForDateRequest {database=" + m_database + ", division=" + m_division + ", date=" + m_date + "}";
	}

}
