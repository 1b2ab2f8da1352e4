/*
 * Sends XML requests to four integration endpoints and turns each XML reply into a response
 * object. Every call builds a URL from the configured base address and an AMRequestHeader, then
 * POSTs the request's toXml() with the given timeout. A SAX parser then runs with XmlHandler over
 * the reply, and the matching response processor collects the result. Each call also records its
 * method, URL, request body and reply body in static fields shared by all callers, read through
 * the getLast getters; nothing synchronizes them, so concurrent calls overwrite one another's
 * values.
 */
package com.weltanix.awaremanager.ws.client.integration;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.model.AMRequestHeader;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetColumnsRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetColumnsResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetTablesRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetTablesResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataResponse;
import com.weltanix.awaremanager.ws.client.integration.message.xml.AMGetColumnsResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.xml.AMGetDataResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.xml.AMGetTablesResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.xml.AMUpsertDataResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlHandler;
import com.gmac.link.httpclient.HttpConnection;
import com.gmac.link.httpclient.HttpMethod;
import com.gmac.link.httpclient.HttpRequest;
import com.gmac.link.httpclient.HttpResponse;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AMIntegrationService {
	/**
	 * Written step by step during a call, so after a failure each field holds the value from
	 * whichever call last reached that step; e.g. if toXml() throws, the URL is the new one but
	 * the request body is the previous one.
	 */
	private static String sm_lastUrl;
	private static String sm_lastRequestBody;
	private static String sm_lastResponseBody;
	private static HttpMethod sm_lastHttpMethod;

	private static final Logger s_logger = LoggerFactory.getLogger(AMIntegrationService.class);

	/**
	 * The endpoint path and sandbox flag go into AMRequestHeader; any exception from building,
	 * sending or parsing is wrapped in AMServiceException, so callers handle one checked type.
	 */
	public static AMGetTablesResponse getTables(AMGetTablesRequest getTablesRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMGetTablesResponse object = null;

		try {
			AMRequestHeader header = new AMRequestHeader("integration/gettables", useSandbox);
			// Plain concatenation: no separator is added between the base URL and the header's
			// parameters.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();

			s_logger.info("Constructed url '" + url + "'.");

			HttpRequest request = new HttpRequest();

			request.setHttpMethod(HttpMethod.POST);
			// Recorded before the address is validated, so it is set even when the call fails
			// right after.
			sm_lastHttpMethod = HttpMethod.POST;

			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);

			// new URL throws MalformedURLException for a bad address before the URL is recorded.
			request.setUrl(new URL(url));
			sm_lastUrl = url;

			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");

			// The body is sent as UTF-8, the encoding of an XML declaration that names none; new
			// String(byte[]) below uses the platform default charset.
			sm_lastRequestBody = getTablesRequest.toXml();
			request.setHttpBody(sm_lastRequestBody.getBytes(StandardCharsets.UTF_8));

			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			// The reply body is used as-is; no HTTP status is checked here before parsing.
			HttpResponse response = connection.executeSync(request);

			sm_lastResponseBody = new String(response.getHttpBody());

			// A new factory is made for each call; the features must be set before newSAXParser
			// because they apply only to parsers created afterwards, and a factory that rejects
			// one throws, which is wrapped like any other failure.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities from the response
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			s_logger.debug("Parsing the xml response.");
			AMGetTablesResponseXmlProcessor processor = new AMGetTablesResponseXmlProcessor();

			// Parses the raw bytes rather than sm_lastResponseBody, so the parser takes the
			// encoding from the XML itself.
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
		} catch (Exception e) {
			throw new AMServiceException(e);
		}

		// Logs the object's toString(); a null result is logged as 'null'.
		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * Same flow as getTables, against the getcolumns endpoint.
	 */
	public static AMGetColumnsResponse getColumns(AMGetColumnsRequest getColumnsRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMGetColumnsResponse object = null;

		try {
			AMRequestHeader header = new AMRequestHeader("integration/getcolumns", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();

			s_logger.info("Constructed url '" + url + "'.");

			HttpRequest request = new HttpRequest();

			request.setHttpMethod(HttpMethod.POST);
			sm_lastHttpMethod = HttpMethod.POST;

			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);

			request.setUrl(new URL(url));
			sm_lastUrl = url;

			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");

			sm_lastRequestBody = getColumnsRequest.toXml();
			request.setHttpBody(sm_lastRequestBody.getBytes(StandardCharsets.UTF_8));
			// The guard keeps toXml() from running a second time unless debug logging is on.
			if (s_logger.isDebugEnabled())
				s_logger.debug("Request Body: " + getColumnsRequest.toXml());

			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);

			// Decoded with the platform default charset only for getLastResponseBody; parsing
			// below still reads the bytes.
			sm_lastResponseBody = new String(response.getHttpBody());

			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities from the response
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			s_logger.debug("Parsing the xml response.");
			AMGetColumnsResponseXmlProcessor processor = new AMGetColumnsResponseXmlProcessor();

			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
		} catch (Exception e) {
			throw new AMServiceException(e);
		}

		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * Same flow as getTables, against getdata; like the others it writes the shared last-call
	 * fields.
	 */
	public static AMGetDataResponse getData(AMGetDataRequest getDataRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMGetDataResponse object = null;

		try {
			AMRequestHeader header = new AMRequestHeader("integration/getdata", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();

			s_logger.info("Constructed url '" + url + "'.");

			HttpRequest request = new HttpRequest();

			request.setHttpMethod(HttpMethod.POST);
			sm_lastHttpMethod = HttpMethod.POST;

			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);

			request.setUrl(new URL(url));
			sm_lastUrl = url;

			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");

			sm_lastRequestBody = getDataRequest.toXml();
			request.setHttpBody(sm_lastRequestBody.getBytes(StandardCharsets.UTF_8));

			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);

			sm_lastResponseBody = new String(response.getHttpBody());

			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities from the response
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			s_logger.debug("Parsing the xml response.");
			AMGetDataResponseXmlProcessor processor = new AMGetDataResponseXmlProcessor();

			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
		} catch (Exception e) {
			// Any failure, including one thrown by a response processor while parsing, surfaces
			// here as AMServiceException wrapping the original exception.
			throw new AMServiceException(e);
		}

		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * Same flow against upsertdata; the request's toXml() is recorded before sending, so
	 * getLastRequestBody shows it even if the send fails.
	 */
	public static AMUpsertDataResponse upsertData(AMUpsertDataRequest upsertDataRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMUpsertDataResponse object = null;

		try {
			AMRequestHeader header = new AMRequestHeader("integration/upsertdata", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();

			s_logger.info("Constructed url '" + url + "'.");

			HttpRequest request = new HttpRequest();

			request.setHttpMethod(HttpMethod.POST);
			sm_lastHttpMethod = HttpMethod.POST;

			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);

			// Recorded only after new URL accepted the address, so a malformed address leaves the
			// previous call's URL in getLastUrl.
			request.setUrl(new URL(url));
			sm_lastUrl = url;

			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");

			sm_lastRequestBody = upsertDataRequest.toXml();
			request.setHttpBody(sm_lastRequestBody.getBytes(StandardCharsets.UTF_8));

			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);

			// Stored before parsing, so getLastResponseBody shows a reply even when that reply
			// fails to parse.
			sm_lastResponseBody = new String(response.getHttpBody());

			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Do not resolve external entities from the response
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			s_logger.debug("Parsing the xml response.");
			AMUpsertDataResponseXmlProcessor processor = new AMUpsertDataResponseXmlProcessor();

			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
		} catch (Exception e) {
			throw new AMServiceException(e);
		}

		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * These getters return the values recorded by the latest call, from any thread, that reached
	 * each step; each is null until some call records it.
	 */
	public static String getLastUrl() {
		return sm_lastUrl;
	}

	public static String getLastRequestBody() {
		return sm_lastRequestBody;
	}

	public static String getLastResponseBody() {
		return sm_lastResponseBody;
	}

	public static HttpMethod getLastHttpMethod() {
		return sm_lastHttpMethod;
	}
}
