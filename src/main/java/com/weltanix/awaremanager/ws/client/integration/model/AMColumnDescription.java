/*
 * Describes one table column by its name, type and size, all kept as strings, and writes that
 * description as XML with StAX. writeXml writes a ColumnDescription element with name, type and
 * size children into a writer the caller supplies, and toXml puts a whole document around the same
 * output. equals and hashCode use all three fields.
 */
package com.weltanix.awaremanager.ws.client.integration.model;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class describes one column of an AWARE table: its name, type and size, all kept as text.
 */
public class AMColumnDescription
{
	/**
	 * The XML tag for this class; AMGetColumnsResponse.TableTag names the same element.
	 */
	public static String EntityTag = "ColumnDescription";
	
	/**
	 * Like EntityTag, the child tag names are static and not final, and writeXml reads them each
	 * time it runs.
	 */
	public static String NameTag = "name";
	
	public static String TypeTag = "type";
	
	public static String SizeTag = "size";

	/**
	 * All three values stay null after the no-argument constructor until the setters fill them.
	 */
	private String m_name;
	
	private String m_type;
	
	/**
	 * The size is kept as text and never parsed, so "10" and "010" count as different columns in
	 * equals.
	 */
	private String m_size;

	public AMColumnDescription()
	{
		super();
	}

	/**
	 * The values are stored as given, and nothing checks that the type or size is well formed.
	 */
	public AMColumnDescription(String theName, String theType, String theSize)
	{
		super();
		m_name = theName;
		m_type = theType;
		m_size = theSize;
	}

	public String getName()
	{
		return m_name;
	}

	public String getType()
	{
		return m_type;
	}

	public String getSize()
	{
		return m_size;
	}

	public void setName(String theName)
	{
		m_name = theName;
	}

	public void setType(String theType)
	{
		m_type = theType;
	}

	public void setSize(String theSize)
	{
		m_size = theSize;
	}

	/**
	 * Generate the XML representation of the object.
	 */
	public String toXml() throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		
        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        // Each call gets its own factory and writer over a fresh StringWriter.
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        
        writer.writeStartDocument();
        writeXml(writer);
        writer.writeEndDocument();
        // The flush is needed so the buffered text reaches the StringWriter before it is read.
        writer.flush();
        
        return string.toString();
	}

	/**
	 * Generate the XML representation of the object, without the document wrapper. Elements are
	 * written in the order name, type, size.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException
	{
		writer.writeStartElement(EntityTag);
        
		writer.writeStartElement(NameTag);
        // Each of the three values goes out with no null check, unlike AMDatabase, which guards
        // its name.
        writer.writeCharacters(m_name);
		writer.writeEndElement();
        
		writer.writeStartElement(TypeTag);
        writer.writeCharacters(m_type);
		writer.writeEndElement();
        
		writer.writeStartElement(SizeTag);
        writer.writeCharacters(m_size);
		writer.writeEndElement();
        
		// This closes the ColumnDescription element and leaves the caller's writer ready for the
		// next sibling.
		writer.writeEndElement();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
		// The hash mixes the fields in the order name, size, type, which differs from the XML
		// order; equals checks the same three fields, so the two stay consistent.
		result = prime * result + ((m_size == null) ? 0 : m_size.hashCode());
		result = prime * result + ((m_type == null) ? 0 : m_type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact-class test means a subclass is never equal to a plain AMColumnDescription.
		if (getClass() != obj.getClass())
			return false;
		AMColumnDescription other = (AMColumnDescription) obj;
		if (m_name == null)
		{
			if (other.m_name != null)
				return false;
		}
		else if (!m_name.equals(other.m_name))
			return false;
		if (m_size == null)
		{
			if (other.m_size != null)
				return false;
		}
		else if (!m_size.equals(other.m_size))
			return false;
		if (m_type == null)
		{
			if (other.m_type != null)
				return false;
		}
		else if (!m_type.equals(other.m_type))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		// The output uses the field names with their m_ prefix, unlike the model classes that
		// print code= and name=.
		return "AMColumnDescription [m_name=" + m_name + ", m_type=" + m_type
				+ ", m_size=" + m_size + "]";
	}
}
