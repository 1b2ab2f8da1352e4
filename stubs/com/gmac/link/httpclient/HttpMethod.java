// Stand-in for the outside HTTP client library, which no registry serves: only what the
// library's services call.
package com.gmac.link.httpclient;

/**
 * The HTTP methods the services send.
 */
public enum HttpMethod {
	GET,
	POST
}
