/*
 * Holds the answer to a field definitions query as a response header and a list of definitions,
 * with value-based equality, hashing and a readable string. It does no XML work itself.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class AMGetFieldDefinitionsResponse {
	public static String EntityTag = "GetFieldDefinitionsResponse";

	private AMResponseHeader m_header;
	private List<AMFieldDefinition> m_fieldDefinitions;

	public AMGetFieldDefinitionsResponse() {
		// Starts with an empty list, so definitions can be added through getFieldDefinitions()
		// directly. Only setFieldDefinitions(null) makes it null.
		m_fieldDefinitions = new ArrayList<>();
	}

	public AMResponseHeader getHeader() {
		return m_header;
	}

	/**
	 * Returns the stored list rather than a copy, so edits made through it change equals and
	 * hashCode.
	 */
	public List<AMFieldDefinition> getFieldDefinitions() {
		return m_fieldDefinitions;
	}

	public void setHeader(AMResponseHeader header) {
		this.m_header = header;
	}

	public void setFieldDefinitions(List<AMFieldDefinition> fieldDefinitions) {
		this.m_fieldDefinitions = fieldDefinitions;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Here the header folds in before the list. A fresh instance gives 31*1+0 = 31, and then
		// 31*31+1 = 962, since an empty list hashes to 1.
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		result = prime * result + ((m_fieldDefinitions == null) ? 0 : m_fieldDefinitions.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AMGetFieldDefinitionsResponse other = (AMGetFieldDefinitionsResponse) obj;
		if (m_header == null) {
			if (other.m_header != null) {
				return false;
			}
		} else if (!m_header.equals(other.m_header)) {
			return false;
		}
		if (m_fieldDefinitions == null) {
			if (other.m_fieldDefinitions != null) {
				return false;
			}
		} else if (!m_fieldDefinitions.equals(other.m_fieldDefinitions)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetFieldDefinitionsResponse {header=" + m_header + ", fieldDefinitions=" + m_fieldDefinitions + "}";
	}
}
