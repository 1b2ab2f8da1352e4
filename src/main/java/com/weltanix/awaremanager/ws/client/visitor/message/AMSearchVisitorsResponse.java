/*
 * Holds the response header and the list of visitors found by a visitor search, with equality and
 * hashing over both. The list starts empty, and getVisitorItems returns the field itself, so
 * changes made through it affect this response.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;

import java.util.ArrayList;
import java.util.List;

public class AMSearchVisitorsResponse
{

	/**
	 * Element name for this response; nothing in the class uses it.
	 */
	public static String						EntityTag		= "SearchVisitorsResponse";

	private AMResponseHeader					m_header;
	private List<AMVisitorItem>	m_visitorItems	= new ArrayList<AMVisitorItem>();

	public AMSearchVisitorsResponse()
	{

	}

	public AMResponseHeader getHeader()
	{
		return m_header;
	}

	public List<AMVisitorItem> getVisitorItems()
	{
		return m_visitorItems;
	}

	public void setHeader( AMResponseHeader headerItem )
	{
		m_header = headerItem;
	}

	public void setVisitorItems( List<AMVisitorItem> visitorItems )
	{
		// Stores the reference as given; null is allowed and handled by equals, hashCode and
		// toString.
		m_visitorItems = visitorItems;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		// A new response, with a null header and an empty list, hashes to 31 * (31 * 1 + 0) + 1 =
		// 962, since an empty list hashes to 1.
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
		AMSearchVisitorsResponse other = (AMSearchVisitorsResponse)obj;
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
		return "AMSearchVisitorsResponse {header=" + m_header + ", visitorItems=" + m_visitorItems + "}";
	}

}
