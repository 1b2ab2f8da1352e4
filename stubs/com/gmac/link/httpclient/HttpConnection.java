// Stand-in for the outside HTTP client library, which no registry serves: only what the
// library's services call.
package com.gmac.link.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends a request through the JDK's HttpURLConnection and waits for the reply. A connect or read
 * timeout reaches the caller as the SocketTimeoutException itself.
 */
public class HttpConnection {

	public HttpResponse executeSync(HttpRequest request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();
		try {
			connection.setRequestMethod(request.getHttpMethod().name());
			connection.setConnectTimeout((int) request.getConnectionTimeout());
			connection.setReadTimeout((int) request.getReadTimeout());
			for (Map.Entry<String, String> field : request.getHttpHeaderFields().entrySet()) {
				connection.setRequestProperty(field.getKey(), field.getValue());
			}
			if (request.getHttpBody() != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(request.getHttpBody());
				}
			}
			// A reply outside 2xx still has a body to read: the error stream, or none at all.
			InputStream in = connection.getResponseCode() / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				return new HttpResponse(new byte[0]);
			}
			try (in) {
				return new HttpResponse(in.readAllBytes());
			}
		} finally {
			connection.disconnect();
		}
	}
}
