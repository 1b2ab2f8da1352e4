package com.weltanix.awaremanager.ws.client.work;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.model.AMRequestHeader;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMEditWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMEditWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMSearchWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMSearchWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.xml.AMAddWorkResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.message.xml.AMEditWorkResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.message.xml.AMGetWorkResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.message.xml.AMSearchWorkResponseXmlProcessor;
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
 * Work service.
 * Performs web service calls for all work item operations.
 */
public class AMWorkService {

	/**
	 * Every method here is static and stateless, so one shared logger serves all calls.
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(AMWorkService.class);	
	
	/**
	 * Get work item by number.
	 */
	public static AMGetWorkResponse getWork(AMGetWorkRequest getWorkRequest, boolean useSandbox, long timeout) throws AMServiceException {
		
		// At exit this method will return 'object'.
		AMGetWorkResponse object = null;
		// Any failure from building the URL, serializing, sending or parsing is wrapped in
		// AMServiceException, so callers deal with one checked type. A caller that reaches the
		// return line has a parsed result, not a half-finished call.
		try {

			// Construct the request header.
			// Construct the url.
			// Construct the request.
			// Process the serialized xml request by invoking rest service.
			// Process the serialized xml response.
			// Deserialize the xml response.
			// Return the response object.
			AMRequestHeader header = new AMRequestHeader("work/getwork",useSandbox);
			// The address is the configured base URL with the header's URL parameters appended.
			// The operation path and the sandbox flag pick the target, not the body.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			// The same value bounds connecting and each read. With 5000 the call can wait about
			// 5000 to connect and then up to 5000 more for the reply.
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// The request is serialized once for the body. The debug branch below serializes it a
			// second time only for logging.
			request.setHttpBody(getWorkRequest.toXml().getBytes(StandardCharsets.UTF_8));
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + getWorkRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				// The response body is read here for logging and again below for parsing, so it
				// must be readable twice.
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();        
			// Turning off external general and parameter entities stops the parser from resolving
			// entities that the response points at outside resources. Keep both lines on any new
			// parser built here.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			s_logger.debug("Parsing the xml response.");
			AMGetWorkResponseXmlProcessor processor = new AMGetWorkResponseXmlProcessor();
			// The handler passes SAX events to the processor, and the result is read back only
			// after parse returns.
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		}
		catch (Exception e) {
			throw new AMServiceException(e);
		}

		// Log it and get out.
		s_logger.info("Returning object " + object + ".");
		// This may be whatever the processor produced, including null. Failures never reach this
		// line because they are thrown above.
		return object;
	}

	/**
	 * Work items filtered by field values given.
	 */
	public static AMSearchWorkResponse searchWork(AMSearchWorkRequest searchWorkRequest, boolean useSandbox, long timeout) throws AMServiceException {
		
		// At exit this method will return 'object'.
		AMSearchWorkResponse object = null;
		try {

			// Construct the request header.
			// Construct the url.
			// Construct the request.
			// Process the serialized xml request by invoking rest service.
			// Process the serialized xml response.
			// Deserialize the xml response.
			// Return the response object.
			AMRequestHeader header = new AMRequestHeader("work/searchwork",useSandbox);
			// Same flow as getWork, sent to the search path.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			request.setHttpBody(searchWorkRequest.toXml().getBytes(StandardCharsets.UTF_8));
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + searchWorkRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();        
			// Keep external entities off here too, as in getWork.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			s_logger.debug("Parsing the xml response.");
			AMSearchWorkResponseXmlProcessor processor = new AMSearchWorkResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		}
		catch (Exception e) {
			throw new AMServiceException(e);
		}

		// Log it and get out.
		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * Add work item to database.
	 */
	public static AMAddWorkResponse addWork(AMAddWorkRequest addWorkRequest, boolean useSandbox, long timeout) throws AMServiceException {
		
		// At exit this method will return 'object'.
		AMAddWorkResponse object = null;
		try {

			// Construct the request header.
			// Construct the url.
			// Construct the request.
			// Process the serialized xml request by invoking rest service.
			// Process the serialized xml response.
			// Deserialize the xml response.
			// Return the response object.
			AMRequestHeader header = new AMRequestHeader("work/addwork",useSandbox);
			// Same flow as getWork, sent to the add path.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			request.setHttpBody(addWorkRequest.toXml().getBytes(StandardCharsets.UTF_8));
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + addWorkRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();        
			// Keep external entities off here too, as in getWork.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			s_logger.debug("Parsing the xml response.");
			AMAddWorkResponseXmlProcessor processor = new AMAddWorkResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		}
		catch (Exception e) {
			throw new AMServiceException(e);
		}

		// Log it and get out.
		s_logger.info("Returning object " + object + ".");
		return object;
	}

	/**
	 * Edit work item and return modified item.
	 */
	public static AMEditWorkResponse editWork(AMEditWorkRequest editWorkRequest, boolean useSandbox, long timeout) throws AMServiceException {
		
		// At exit this method will return 'object'.
		AMEditWorkResponse object = null;
		try {

			// Construct the request header.
			// Construct the url.
			// Construct the request.
			// Process the serialized xml request by invoking rest service.
			// Process the serialized xml response.
			// Deserialize the xml response.
			// Return the response object.
			AMRequestHeader header = new AMRequestHeader("work/editwork",useSandbox);
			// Same flow as getWork, sent to the edit path.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			s_logger.info("Constructed url '" + url + "'.");
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			request.setHttpBody(editWorkRequest.toXml().getBytes(StandardCharsets.UTF_8));
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + editWorkRequest.toXml());
			}
			s_logger.info("Executing sync 'POST' request.");
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();        
			// Keep external entities off here too, as in getWork.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			s_logger.debug("Parsing the xml response.");
			AMEditWorkResponseXmlProcessor processor = new AMEditWorkResponseXmlProcessor();
			saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
			object = processor.getOutput();
			
		}
		catch (Exception e) {
			throw new AMServiceException(e);
		}

		// Log it and get out.
		s_logger.info("Returning object " + object + ".");
		return object;
	}

}
