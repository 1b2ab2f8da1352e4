/*
 * Holds the response header and the visitor item returned for an edit-visitor request, with no XML
 * code of its own. equals and hashCode compare both fields, treating two nulls as equal.
 */
package com.weltanix.awaremanager.ws.client.visitor.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;

public class AMEditVisitorResponse
{

	/**
	 * Element name for this response; nothing in the class reads it.
	 */
	public static String EntityTag = "EditVisitorResponse";

	private AMResponseHeader	m_header;
	private AMVisitorItem		m_visitorItem;

	public AMEditVisitorResponse()
	{

	}

	public AMResponseHeader getHeader()
	{
		return m_header;
	}

	public AMVisitorItem getVisitorItem()
	{
		return m_visitorItem;
	}

	public void setHeader( AMResponseHeader headerItem )
	{
		m_header = headerItem;
	}

	public void setVisitorItem( AMVisitorItem visitorItem )
	{
		m_visitorItem = visitorItem;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961, and each non-null field
		// adds its own hash at its step.
		int result = 1;
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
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
		AMEditVisitorResponse other = (AMEditVisitorResponse)obj;
		if (m_header == null)
		{
			if (other.m_header != null)
				return false;
		}
		else if (!m_header.equals(other.m_header))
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
		return "AMEditVisitorResponse {header=" + m_header + ", visitorItem=" + m_visitorItem + "}";
	}

}
