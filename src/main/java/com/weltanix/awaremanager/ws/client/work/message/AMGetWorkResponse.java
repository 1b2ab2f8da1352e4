/*
 * Holds the decoded reply to a GetWork call: one response header and one work item.
 * AMGetWorkResponseXmlProcessor fills both through the setters when their end tags arrive.
 * Equality, hashing and the text form are all derived from these two fields.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;

/**
 * GetWorkResponse response representation.
 */
public class AMGetWorkResponse {
	/**
	 * Element name the XML processor compares case-insensitively to recognise this reply; it is
	 * public and not final, so reassigning it changes what gets matched.
	 */
	public static String EntityTag = "GetWorkResponse";

	private AMResponseHeader m_header;
	private AMWorkItem m_workItem;

	// Properties
	public AMResponseHeader getHeader() {
		return m_header;
	}

	public AMWorkItem getWorkItem() {
		return m_workItem;
	}

	public void setHeader(AMResponseHeader header) {
		m_header = header;
	}

	public void setWorkItem(AMWorkItem workItem) {
		m_workItem = workItem;
	}

	// Base implementation methods
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0, so a response with neither field set hashes to 31 * (31 * 1 + 0) +
		// 0 = 961.
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		result = prime * result + ((m_workItem == null) ? 0 : m_workItem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AMGetWorkResponse other = (AMGetWorkResponse) obj;
		if (m_header == null) {
			if (other.m_header != null)
				return false;
		} else if (!m_header.equals(other.m_header))
			return false;
		if (m_workItem == null) {
			if (other.m_workItem != null)
				return false;
		} else if (!m_workItem.equals(other.m_workItem))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AMGetWorkResponse {header=" + m_header + ", workItem=" + m_workItem + "}";
	}
}
