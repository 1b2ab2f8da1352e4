package com.weltanix.awaremanager.ws.client.integration.model;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Class representing an AWARE record.
 */
public class AMDataRecord
{
	/**
	 * The XML tag for this class.
	 */
	public static String EntityTag = "DataRecord";
	
	/**
	 * The XML tag for the column in the XML representation of this class.
	 */
	public static String ColumnTag = "column";

	// The list of values.
	private List<String> m_values;
	
	/**
	 * Leaves the value list null. addValue creates it on first use, but writeXml iterates it, so
	 * the list must be set before writing.
	 */
	public AMDataRecord()
	{
		super();
	}

	/**
	 * The given list is stored, not copied, so later changes to it show in this record.
	 */
	public AMDataRecord(List<String> theValues)
	{
		super();
		m_values = theValues;
	}

	public List<String> getValues()
	{
		return m_values;
	}

	public void setValues(List<String> theValues)
	{
		m_values = theValues;
	}
	
	/**
	 * Creates the list lazily, so a record built without values can be filled one value at a time
	 * in order.
	 */
	public void addValue(String theValue)
	{
		if (m_values == null)
			m_values = new ArrayList<String>();
		
		m_values.add(theValue);
	}

	/**
	 * Generate the XML representation of the object.
	 */
	public String toXml() throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		
        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        
        writer.writeStartDocument();
        writeXml(writer);
        // writeEndDocument closes any elements still open before the text is read from the buffer.
        writer.writeEndDocument();
        writer.flush();
        
        return string.toString();
	}
	
	/**
	 * Generate the XML representation of the object, without the document wrapper.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException
	{
        // <DataRecord>
		writer.writeStartElement(EntityTag);
		
		// <column>column value</column>
		for (String aValue : m_values)
		{
			// Writes one column element per value, in list order; a null value gives an empty one.
			// An empty list gives an empty DataRecord element.
			writer.writeStartElement(ColumnTag);
	        if (aValue != null) writer.writeCharacters(aValue);
			writer.writeEndElement();
		}
		
        // </DataRecord>
		writer.writeEndElement();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash and equality depend only on the value list, so records with equal values in the
		// same order are equal.
		result = prime * result + ((m_values == null) ? 0 : m_values.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AMDataRecord other = (AMDataRecord) obj;
		if (m_values == null)
		{
			if (other.m_values != null)
				return false;
		} else if (!m_values.equals(other.m_values))
			return false;
		return true;
	}
	
	@Override
	public String toString()
	{
		return "AMDataRecord [m_values=" + m_values + "]";
	}
}
