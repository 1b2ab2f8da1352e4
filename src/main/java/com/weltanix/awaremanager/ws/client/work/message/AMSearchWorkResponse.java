/*
 * Holds the decoded reply to a SearchWork call: a response header and any number of work items.
 * AMSearchWorkResponseXmlProcessor appends each parsed item to the list returned by getWorkItems,
 * so that list must exist before parsing starts. Equality, hashing and the text form cover both
 * fields.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchWorkResponse response representation.
 */
public class AMSearchWorkResponse {
	public static String EntityTag = "SearchWorkResponse";

	private AMResponseHeader m_header;
	private List<AMWorkItem> m_workItems;

	// Initialization
	public AMSearchWorkResponse() {
		// The list is created here so that appends during parsing never meet null;
		// setWorkItems(null) would undo this.
		m_workItems = new ArrayList<AMWorkItem>();
	}

	// Properties
	public AMResponseHeader getHeader() {
		return m_header;
	}

	/**
	 * Returns the held list itself, which is how the XML processor appends items to it.
	 */
	public List<AMWorkItem> getWorkItems() {
		return m_workItems;
	}

	public void setHeader(AMResponseHeader header) {
		m_header = header;
	}

	public void setWorkItems(List<AMWorkItem> workItems) {
		m_workItems = workItems;
	}

	// Base implementation methods
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		result = prime * result + ((m_workItems == null) ? 0 : m_workItems.hashCode());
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
		AMSearchWorkResponse other = (AMSearchWorkResponse) obj;
		if (m_header == null) {
			if (other.m_header != null)
				return false;
		} else if (!m_header.equals(other.m_header))
			return false;
		// List equality compares element by element in order, so the same items in a different
		// order are not equal.
		if (m_workItems == null) {
			if (other.m_workItems != null)
				return false;
		} else if (!m_workItems.equals(other.m_workItems))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AMSearchWorkResponse {header=" + m_header + ", workItems=" + m_workItems + "}";
	}
}
