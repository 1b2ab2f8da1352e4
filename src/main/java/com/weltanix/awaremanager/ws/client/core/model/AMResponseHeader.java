/*
 * Holds the success flag and numeric error code from a response's header element, with value
 * equality over both fields; AMResponseHeaderXmlProcessor fills it through the setters while
 * parsing.
 */
package com.weltanix.awaremanager.ws.client.core.model;

public class AMResponseHeader {
	/**
	 * Element names that AMResponseHeaderXmlProcessor matches without regard to letter case: the
	 * header element, then its success and errorCode children.
	 */
	public static String EntityTag = "header";
	public static String SuccessTag = "success";
	public static String ErrorCodeTag = "errorCode";

	private boolean m_success;
	
	private int m_errorCode;

	public AMResponseHeader() { }
	
	public AMResponseHeader(boolean success, int errorCode) {
		m_success = success;
		m_errorCode = errorCode;
	}

	public boolean isSuccess() {
		return m_success;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public void setSuccess(boolean success) {
		m_success = success;
	}

	public void setErrorCode(int errorCode) {
		m_errorCode = errorCode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + m_errorCode;
		// 1231 and 1237 are the values Boolean.hashCode uses; e.g. success=true, errorCode=0 gives
		// 31*1+0=31, then 31*31+1231=2192.
		result = prime * result + (m_success ? 1231 : 1237);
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
		AMResponseHeader other = (AMResponseHeader) obj;
		if (m_errorCode != other.m_errorCode)
			return false;
		if (m_success != other.m_success)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AMResponseHeader {success=" + m_success + ", errorCode=" + m_errorCode + "}";
	}
}
