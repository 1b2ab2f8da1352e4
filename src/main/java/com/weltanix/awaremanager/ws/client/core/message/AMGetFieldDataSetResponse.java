/*
 * Holds the answer to a field data set query as a response header and a single data set, with
 * value-based equality, hashing and a readable string. It does no XML work itself.
 */
package com.weltanix.awaremanager.ws.client.core.message;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSet;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

public class AMGetFieldDataSetResponse {
	public static String EntityTag = "GetFieldDataSetResponse";

	private AMResponseHeader m_header;
	private AMFieldDataSet m_dataset;

	/**
	 * Both fields start null, unlike the list-holding responses, so getDataSet() returns null
	 * until setDataSet is called.
	 */
	public AMGetFieldDataSetResponse() {
	}

	public AMResponseHeader getHeader() {
		return m_header;
	}

	public AMFieldDataSet getDataSet() {
		return m_dataset;
	}

	public void setHeader(AMResponseHeader header) {
		this.m_header = header;
	}

	public void setDataSet(AMFieldDataSet dataset) {
		this.m_dataset = dataset;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
		// The header folds in first, then the data set. With both unset the hash is 31*(31*1+0)+0
		// = 961.
		result = prime * result + ((m_dataset == null) ? 0 : m_dataset.hashCode());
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
		// An instance of a subclass never equals an instance of this class, because the exact
		// runtime classes are compared.
		if (getClass() != obj.getClass()) {
			return false;
		}
		AMGetFieldDataSetResponse other = (AMGetFieldDataSetResponse) obj;
		if (m_header == null) {
			if (other.m_header != null) {
				return false;
			}
		} else if (!m_header.equals(other.m_header)) {
			return false;
		}
		if (m_dataset == null) {
			if (other.m_dataset != null) {
				return false;
			}
		} else if (!m_dataset.equals(other.m_dataset)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AMGetFieldDataSetResponse {header=" + m_header + ", dataset=" + m_dataset + "}";
	}
}
