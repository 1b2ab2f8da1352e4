// Stand-in for the outside HTTP client library, which no registry serves: only what the
// library's services call.
package com.gmac.link.httpclient;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: method, address, header fields, body and the two timeouts in milliseconds.
 */
public class HttpRequest {
	private HttpMethod m_httpMethod = HttpMethod.GET;
	private long m_connectionTimeout;
	private long m_readTimeout;
	private URL m_url;
	private Map<String, String> m_httpHeaderFields = new LinkedHashMap<>();
	private byte[] m_httpBody;

	public void setHttpMethod(HttpMethod httpMethod) {
		m_httpMethod = httpMethod;
	}

	public void setConnectionTimeout(long connectionTimeout) {
		m_connectionTimeout = connectionTimeout;
	}

	public void setReadTimeout(long readTimeout) {
		m_readTimeout = readTimeout;
	}

	public void setUrl(URL url) {
		m_url = url;
	}

	public void setHttpHeaderField(String name, String value) {
		m_httpHeaderFields.put(name, value);
	}

	public void setHttpBody(byte[] httpBody) {
		m_httpBody = httpBody;
	}

	HttpMethod getHttpMethod() {
		return m_httpMethod;
	}

	long getConnectionTimeout() {
		return m_connectionTimeout;
	}

	long getReadTimeout() {
		return m_readTimeout;
	}

	URL getUrl() {
		return m_url;
	}

	Map<String, String> getHttpHeaderFields() {
		return m_httpHeaderFields;
	}

	byte[] getHttpBody() {
		return m_httpBody;
	}
}
