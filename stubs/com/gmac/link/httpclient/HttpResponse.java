// Stand-in for the outside HTTP client library, which no registry serves: only what the
// library's services call.
package com.gmac.link.httpclient;

/**
 * The body of a reply, as the bytes that came over the wire.
 */
public class HttpResponse {
	private byte[] m_httpBody;

	HttpResponse(byte[] httpBody) {
		m_httpBody = httpBody;
	}

	public byte[] getHttpBody() {
		return m_httpBody;
	}
}
