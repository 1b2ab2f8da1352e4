/*
 * Fetches the server status with a plain GET and returns the response body as a string, turning
 * any failure along the way, from a malformed URL to a failed connection, into AMServiceException.
 */
package com.weltanix.awaremanager.ws.client.status;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.gmac.link.httpclient.HttpConnection;
import com.gmac.link.httpclient.HttpMethod;
import com.gmac.link.httpclient.HttpRequest;
import com.gmac.link.httpclient.HttpResponse;

import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides an access to the 'Status' RESTful web service 
 * of the AwareManager web service.
 */
public class AMStatusService {
	private static final Logger s_logger = LoggerFactory.getLogger(AMStatusService.class);
	
	/**
	 * Gets the status string from the server.
	 */
	public static String getStatus(long timeout) throws AMServiceException {
		String result = null;
		try {
			// Construct the URL.
			String url = AMServiceSettings.getInstance().getUrl() + "status";
			
			// The base URL is joined to "status" with no separator, so it must already end in a
			// slash for status to become its own path segment.
			s_logger.info("Constructed url '" + url + "'.");
			
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.GET);
			// The one timeout value bounds both connecting and waiting for data.
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			
			s_logger.info("Executing sync 'GET' request.");
			
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			
			// new String(byte[]) decodes with the platform default charset, so non-ASCII status
			// text may read differently on different machines.
			result = new String(response.getHttpBody());
		}
		catch(Exception e) {
			throw new AMServiceException(e);
		}
		s_logger.info("Returning object " + result + ".");
		return result;
	}
}
