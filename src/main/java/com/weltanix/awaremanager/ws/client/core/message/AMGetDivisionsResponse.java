/*
 * Holds the answer to a divisions query: a response header and a list of division entries, with
 * value-based equality, hashing and a readable string. It does no XML work itself.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class AMGetDivisionsResponse {
	public static String EntityTag = "GetDivisionsResponse";

	private AMResponseHeader m_header;
	private List<AMDivision> m_divisions;

	public AMGetDivisionsResponse() {
		// Starts with an empty list, so entries can be added through getDivisions() directly
		// without a null check.
		m_divisions = new ArrayList<>();
	}

	public AMResponseHeader getHeader() {
		return m_header;
	}

	/**
	 * Returns the stored list, not a copy, so changes made through it alter equals and hashCode.
	 */
	public List<AMDivision> getDivisions() {
		return m_divisions;
	}

	public void setHeader(AMResponseHeader header) {
		this.m_header = header;
	}

	/**
	 * Replaces the divisions list with the given reference. Null is accepted and is handled by
	 * hashCode, equals and toString.
	 */
	public void setDatabases(List<AMDivision> divisions) {
		this.m_divisions = divisions;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For a fresh instance the empty list hashes to 1, giving 31*1+1 = 32, and then 31*32+0 =
		// 992 when no header is set.
		result = prime * result + ((m_divisions == null) ? 0 : m_divisions.hashCode());
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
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
		AMGetDivisionsResponse other = (AMGetDivisionsResponse) obj;
		if (m_divisions == null) {
			if (other.m_divisions != null) {
				return false;
			}
		} else if (!m_divisions.equals(other.m_divisions)) {
			return false;
		}
		if (m_header == null) {
			if (other.m_header != null) {
				return false;
			}
		} else if (!m_header.equals(other.m_header)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetDivisionsResponse {header=" + m_header + ", divisions=" + m_divisions + "}";
	}
}
