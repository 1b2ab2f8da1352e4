package com.weltanix.awaremanager.ws.client.core;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDatabasesResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsResponse;
import com.weltanix.awaremanager.ws.client.core.message.xml.AMGetDatabasesResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.message.xml.AMGetDivisionsResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.message.xml.AMGetFieldDataSetResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.message.xml.AMGetFieldDefinitionsResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.core.model.AMRequestHeader;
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

/**
 * Static calls to the web service. Each one builds a URL from the shared settings, sends one
 * synchronous HTTP request and SAX-parses the body into a response object. Any Exception thrown
 * along the way, from URL building to parsing, is wrapped in AMServiceException; Errors are not
 * caught.
 */
public class AMCoreService {

	//-------------------------------------- Constants and Fields ------------------------------------------------//

	/**
	 * The logger instance.
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(AMCoreService.class);
	
	
	//-------------------------------------- Public Web Services  ---------------------------------------------- //

	/**
	 * Gets the available databases.
	 */
	public static AMGetDatabasesResponse getDatabases(boolean useSandbox, long timeout) throws AMServiceException {
		AMGetDatabasesResponse object = null;
		
		try {
			// Generate the URL using the required parameters.
			AMRequestHeader header = new AMRequestHeader("core/getdatabases", useSandbox);
			// A null base url is concatenated as the text "null", so setUrl must run before any
			// call.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			
			// Create the request with the connection and read timeouts.
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.GET);
			// The one timeout value bounds both connecting and reading.
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			// Only accept is set, since a GET sends no body and needs no content-type.
			request.setHttpHeaderField("accept", "application/xml");
			
			// Execute the request.
			s_logger.info("Executing sync 'GET' request.");
			HttpConnection connection = new HttpConnection();
			// Synchronous, so the caller waits here up to the timeouts set above.
			HttpResponse response = connection.executeSync(request);
			
			// The Java API for XML Processing (JAXP) is used to create the parser; external entities are disabled.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// A fresh factory per call keeps concurrent calls apart, because a SAXParserFactory is
			// not guaranteed thread-safe. setFeature throws if the parser does not recognise a
			// feature. The load-external-dtd name is an Apache Xerces feature, so with another
			// JAXP parser every call would fail here.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			if (s_logger.isDebugEnabled()) {
				// The body is decoded with the platform default charset for the log only. The
				// parser receives the raw bytes, so the XML encoding declaration governs parsing.
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// The processor collects the parsed output.
			s_logger.debug("Parsing the xml response.");
			AMGetDatabasesResponseXmlProcessor processor = new AMGetDatabasesResponseXmlProcessor();
			// A new processor per call keeps state from other calls out of the result.
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		} catch (Exception e) {
		    // All errors are wrapped in the exception.
		    throw new AMServiceException(e);
		}
		
		// Reached only on success; the object is whatever the processor produced.
		s_logger.info("Returning object " + object + ".");
		return object;
	}
	
	/**
	 * Gets the available divisions.
	 */
	public static AMGetDivisionsResponse getDivisions(AMGetDivisionsRequest getDivisionsRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMGetDivisionsResponse object = null;
		
		try {
			// Generate the URL using the required parameters.
			AMRequestHeader header = new AMRequestHeader("core/getdivisions", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			
			// Create the request with the connection and read timeouts.
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// Encoded as UTF-8, and the content-type names no charset. A
			// null request throws NullPointerException here, which surfaces as AMServiceException.
			request.setHttpBody(getDivisionsRequest.toXml().getBytes(StandardCharsets.UTF_8));
			
			// Execute the request.
			if (s_logger.isDebugEnabled()) {
				// toXml() runs a second time when debug is on, so it must give the same text both
				// times.
				s_logger.debug("Request Body: " + getDivisionsRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			
			// The Java API for XML Processing (JAXP) is used to create the parser; external entities are disabled.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Same parser features as in getDatabases, with the same failure if one is not
			// recognised.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// The processor collects the parsed output.
			s_logger.debug("Parsing the xml response.");
			AMGetDivisionsResponseXmlProcessor processor = new AMGetDivisionsResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		} catch (Exception e) {
		    // All errors are wrapped in the exception.
		    throw new AMServiceException(e);
		}
		
		s_logger.info("Returning object " + object + ".");
		return object;
	}
	
	
	/**
	 * Gets the available field definitions.
	 */
	public static AMGetFieldDefinitionsResponse getFieldDefinitions(AMGetFieldDefinitionsRequest getFieldDefinitionsRequest, boolean useSandbox, long timeout) throws AMServiceException {	
		AMGetFieldDefinitionsResponse object = null;
		
		try {
			// Generate the URL using the required parameters.
			AMRequestHeader header = new AMRequestHeader("core/getfielddefinitions", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			
			// Create the request with the connection and read timeouts.
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// UTF-8, as in getDivisions. A null request fails here and is
			// wrapped.
			request.setHttpBody(getFieldDefinitionsRequest.toXml().getBytes(StandardCharsets.UTF_8));
			
			// Execute the request.
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + getFieldDefinitionsRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// The Java API for XML Processing (JAXP) is used to create the parser; external entities are disabled.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Same parser features as in getDatabases.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			// The processor collects the parsed output.
			s_logger.debug("Parsing the xml response.");
			AMGetFieldDefinitionsResponseXmlProcessor processor = new AMGetFieldDefinitionsResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		} catch (Exception e) {
		    // All errors are wrapped in the exception.
		    throw new AMServiceException(e);
		}
		
		s_logger.info("Returning object " + object + ".");
		return object;
	}
	
	/**
	 * Gets the field data set.
	 */
	public static AMGetFieldDataSetResponse getFieldDataSet(AMGetFieldDataSetRequest getFieldDataSetRequest, boolean useSandbox, long timeout) throws AMServiceException {
		AMGetFieldDataSetResponse object = null;
		
		try {
			// Generate the URL using the required parameters.
			AMRequestHeader header = new AMRequestHeader("core/getfielddataset", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			
			// Create the request with the connection and read timeouts.
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// UTF-8, as in getDivisions. A null request fails here and is
			// wrapped.
			request.setHttpBody(getFieldDataSetRequest.toXml().getBytes(StandardCharsets.UTF_8));
		
			// Execute the request.
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + getFieldDataSetRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// The Java API for XML Processing (JAXP) is used to create the parser; external entities are disabled.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			// Same parser features as in getDatabases.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxFactory.newSAXParser();

			// The processor collects the parsed output.
			s_logger.debug("Parsing the xml response.");
			AMGetFieldDataSetResponseXmlProcessor processor = new AMGetFieldDataSetResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		} catch (Exception e) {
		    // All errors are wrapped in the exception.
		    throw new AMServiceException(e);
		}
		
		s_logger.info("Returning object " + object + ".");
		return object;
	}

}
