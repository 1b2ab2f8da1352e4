/*
 * Holds the response header and the list of visitors returned for a request by date. The list
 * starts empty rather than null, and getVisitorItems hands out the list object itself, so items
 * added through it change this response.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class represents a response from the server.
 * 
 */
public class AMGetVisitorsForDateResponse
{

	/**
	 * Element name for this response; the class itself never reads it.
	 */
	public static String						EntityTag		= "GetVisitorsForDateResponse";

	private AMResponseHeader					m_header;
	private List<AMVisitorItem>	m_visitorItems	= new ArrayList<AMVisitorItem>();

	/**
	 * 
	 * Empty Constructor
	 * 
	 */
	public AMGetVisitorsForDateResponse()
	{

	}

	/**
	 * 
	 * @return header
	 */
	public AMResponseHeader getHeader()
	{
		return m_header;
	}

	/**
	 * 
	 * @return visitorItems
	 */
	public List<AMVisitorItem> getVisitorItems()
	{
		return m_visitorItems;
	}

	/**
	 * 
	 * @param headerItem
	 */
	public void setHeader( AMResponseHeader headerItem )
	{
		m_header = headerItem;
	}

	/**
	 * 
	 * @param visitorItems
	 */
	public void setVisitorItems( List<AMVisitorItem> visitorItems )
	{
		// Replaces the reference without copying; passing null makes getVisitorItems return null,
		// which equals and hashCode accept.
		m_visitorItems = visitorItems;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		// A list's hash depends on element order, so the same visitors in another order usually
		// hash differently and are not equal.
		result = prime * result + ((m_visitorItems == null) ? 0 : m_visitorItems.hashCode());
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
		AMGetVisitorsForDateResponse other = (AMGetVisitorsForDateResponse)obj;
		if (m_header == null)
		{
			if (other.m_header != null)
				return false;
		}
		else if (!m_header.equals(other.m_header))
			return false;
		if (m_visitorItems == null)
		{
			if (other.m_visitorItems != null)
				return false;
		}
		else if (!m_visitorItems.equals(other.m_visitorItems))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "AMGetVisitorsForDateResponse {header=" + m_header + ", visitorItems=" + m_visitorItems + "}";
	}

}
