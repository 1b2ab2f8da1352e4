package com.weltanix.awaremanager.ws.client.integration.model;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class represents a set of sort criteria for an AWARE select statement.
 */
public class AMOrderCriteria
{
	//------ XML info ------
	/**
	 * The XML tag for this class.
	 */
	public static String EntityTag = "OrderCriteria";
	
	/**
	 * The XML tag for the name in the XML representation of this class.
	 */
	public static String NameTag = "name";
	
	/**
	 * The XML tag for the order in the XML representation of this class.
	 */
	public static String OrderTag = "order";
	
	/**
	 * The XML tag for the isDescending flag in the XML representation of this class.
	 */
	public static String IsDescendingTag = "isDescending";

	// The name of the column to sort on.
	private String m_name;
	
	// the sort order.
	private int m_order;

	// Is the sort order descending?
	private int m_isDescending;

	/**
	 * Base Constructor.
	 */
	public AMOrderCriteria() 
	{
		// Leaves the name null and both order and isDescending at 0.
		super();
	}

	/**
	 * Constructor.
	 */
	public AMOrderCriteria(String theName, int sortOrder, int isDescending) 
	{
		super();
		// isDescending is an int flag and is written to the XML as a number, not as true or false.
		m_name = theName;
		m_order = sortOrder;
		m_isDescending = isDescending;
	}

	public String getName() 
	{
		return m_name;
	}

	public int getIsDescending() 
	{
		return m_isDescending;
	}

	public void setName(String theName) 
	{
		m_name = theName;
	}

	public void setIsDescending(int isDescending) 
	{
		m_isDescending = isDescending;
	}
	
	public int getOrder() 
	{
		return m_order;
	}

	public void setOrder(int order) 
	{
		m_order = order;
	}

	/**
	 * Generate the XML representation of the object, without the document wrapper.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException
	{
		// <OrderCriteria>
		writer.writeStartElement(EntityTag);
        
		// <name>value</name>
		writer.writeStartElement(NameTag);
        // The name element is always written, whatever the other fields hold.
        writer.writeCharacters(m_name);
		writer.writeEndElement();
        
		// <order>value</order>
		writer.writeStartElement(OrderTag);
        // Both ints are written as decimal text. For example, order 2 and isDescending 1 give
        // <order>2</order> and <isDescending>1</isDescending>.
        writer.writeCharacters(Integer.toString(m_order));
		writer.writeEndElement();
        
		// <isDescending>value</isDescending>
		writer.writeStartElement(IsDescendingTag);
        writer.writeCharacters(Integer.toString(m_isDescending));
		writer.writeEndElement();
        
		// </OrderCriteria>
		writer.writeEndElement();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Combines isDescending, name and order in that order, with a null name counting as 0.
		// With all fields at their defaults the result is 1*31*31*31 = 29791.
		result = prime * result + m_isDescending;
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
		result = prime * result + m_order;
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
		AMOrderCriteria other = (AMOrderCriteria) obj;
		// Compares the same three fields that hashCode uses, with two null names counting as
		// equal, so equal objects always hash alike.
		if (m_isDescending != other.m_isDescending)
			return false;
		if (m_name == null)
		{
			if (other.m_name != null)
				return false;
		} else if (!m_name.equals(other.m_name))
			return false;
		if (m_order != other.m_order)
			return false;
		return true;
	}
	
	@Override
	public String toString()
	{
		return "AMOrderCriteria [m_name=" + m_name + ", m_order=" + m_order
				+ ", m_isDescending=" + m_isDescending + "]";
	}
}
