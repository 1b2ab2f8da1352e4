/*
 * Holds the answer to a databases query as a response header plus a list of database entries, with
 * value-based equality, hashing and a readable string. Nothing here reads or writes XML: the
 * fields are filled through the setters and read back through the getters.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class AMGetDatabasesResponse {
	public static String EntityTag = "GetDatabasesResponse";

	private AMResponseHeader m_header;
	private List<AMDatabase> m_databases;

	/**
	 * The list starts empty, not null, so callers can add entries through getDatabases() at once.
	 */
	public AMGetDatabasesResponse() {
		m_databases = new ArrayList<>();
	}

	public AMResponseHeader getHeader() {
		return m_header;
	}

	/**
	 * Returns the stored list itself rather than a copy, so edits made through it change this
	 * response's equals and hashCode results.
	 */
	public List<AMDatabase> getDatabases() {
		return m_databases;
	}

	public void setHeader(AMResponseHeader header) {
		this.m_header = header;
	}

	public void setDatabases(List<AMDatabase> databases) {
		this.m_databases = databases;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For a fresh instance the empty list hashes to 1, so this gives 31*1+1 = 32, and then
		// 31*32+0 = 992 when no header is set.
		result = prime * result + ((m_databases == null) ? 0 : m_databases.hashCode());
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
		AMGetDatabasesResponse other = (AMGetDatabasesResponse) obj;
		if (m_databases == null) {
			if (other.m_databases != null) {
				return false;
			}
		} else if (!m_databases.equals(other.m_databases)) {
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
		return "AMGetDatabasesResponse {header=" + m_header + ", databases=" + m_databases + "}";
	}

}
