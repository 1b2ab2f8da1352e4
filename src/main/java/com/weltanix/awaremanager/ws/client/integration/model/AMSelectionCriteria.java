package com.weltanix.awaremanager.ws.client.integration.model;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class represents a single selection criterion for an AWARE select statement.
 */
public class AMSelectionCriteria
{
	//------ XML info ------
	/**
	 * The XML tag for this class.
	 */
	public static String EntityTag = "SelectionCriteria";
	
	/**
	 * The XML tag for the name in the XML representation of this class.
	 */
	public static String NameTag = "name";
	
	/**
	 * The XML tag for the logop in the XML representation of this class.
	 */
	public static String LogopTag = "logop";
	
	/**
	 * The XML tag for the value in the XML representation of this class.
	 */
	public static String ValueTag = "value";

	// The column to filter on.
	private String m_name;
	
	// the operation
	private String m_logop;

	// the value in the column to compare to.
	private String m_value;
	
	/**
	 * Leaves name, logop and value all null.
	 */
	public AMSelectionCriteria() 
	{
		super();
	}

	/**
	 * Values are stored as given. logop is free text, passed to the XML without any check.
	 */
	public AMSelectionCriteria(String theName, String theLogop,
			String theValue) 
	{
		super();
		m_name = theName;
		m_logop = theLogop;
		m_value = theValue;
	}

	public String getName() 
	{
		return m_name;
	}

	public String getLogop() 
	{
		return m_logop;
	}

	public String getValue() 
	{
		return m_value;
	}

	public void setName(String theName) 
	{
		m_name = theName;
	}

	public void setLogop(String theLogop) 
	{
		m_logop = theLogop;
	}

	public void setValue(String theValue) 
	{
		m_value = theValue;
	}

	/**
	 * Generate the XML representation of the object, without the document wrapper.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException
	{
		// <SelectionCriteria>
		writer.writeStartElement(EntityTag);
        
		// <name>value</name>
		writer.writeStartElement(NameTag);
        // Name, logop and value are always written in that order, each as its own element. For
        // example, ("a", "b", "c") gives <name>a</name><logop>b</logop><value>c</value>, with
        // markup characters escaped by the writer.
        writer.writeCharacters(m_name);
		writer.writeEndElement();
        
		// <logop>value</logop>
		writer.writeStartElement(LogopTag);
        writer.writeCharacters(m_logop);
		writer.writeEndElement();
        
		// <value>value</value>
		writer.writeStartElement(ValueTag);
        writer.writeCharacters(m_value);
		writer.writeEndElement();
        
		// </SelectionCriteria>
		writer.writeEndElement();
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Combines logop, name and value in that order, with null fields counting as 0. With all
		// three null the result is 1*31*31*31 = 29791.
		result = prime * result + ((m_logop == null) ? 0 : m_logop.hashCode());
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
		result = prime * result + ((m_value == null) ? 0 : m_value.hashCode());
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
		AMSelectionCriteria other = (AMSelectionCriteria) obj;
		// Each field is compared with null equal to null, matching the fields hashCode uses, so
		// equal objects always hash alike.
		if (m_logop == null)
		{
			if (other.m_logop != null)
				return false;
		} else if (!m_logop.equals(other.m_logop))
			return false;
		if (m_name == null)
		{
			if (other.m_name != null)
				return false;
		} else if (!m_name.equals(other.m_name))
			return false;
		if (m_value == null)
		{
			if (other.m_value != null)
				return false;
		} else if (!m_value.equals(other.m_value))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "AMSelectionCriteria [m_name=" + m_name + ", m_logop="
				+ m_logop + ", m_value=" + m_value + "]";
	}
}
