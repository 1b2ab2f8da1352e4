/*
 * Sends visitor requests to the service and turns the XML replies into response objects. Each
 * public method follows the same steps: build the URL from the configured base and an
 * AMRequestHeader for the operation and sandbox flag, POST the request's XML as UTF-8 with XML
 * content and accept headers, run the call synchronously with one timeout for connect and read,
 * then parse the reply with a SAX parser whose handler wraps an operation-specific processor. Any
 * exception along the way reaches the caller only as AMServiceException, and nothing is kept
 * between calls.
 */
package com.weltanix.awaremanager.ws.client.visitor;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.model.AMRequestHeader;
import com.weltanix.awaremanager.ws.client.visitor.message.AMEditVisitorRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMEditVisitorResponse;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateResponse;
import com.weltanix.awaremanager.ws.client.visitor.message.AMSearchVisitorsRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMSearchVisitorsResponse;
import com.weltanix.awaremanager.ws.client.visitor.message.xml.AMEditVisitorResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.xml.AMGetVisitorsForDateResponseXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.xml.AMSearchVisitorsResponseXmlProcessor;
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
 * This class provides an access to the 'Visitor' RESTful web service of the AwareManager 
 * web service.
 */
public class AMVisitorService {
	private static final Logger s_logger = LoggerFactory.getLogger(AMVisitorService.class);
	
	/**
	 * Gets the visitors for date from the service.
	 */
	public static AMGetVisitorsForDateResponse getVisitorsForDate(
			AMGetVisitorsForDateRequest getVisitorsForDateRequest, 
			boolean useSandbox,
			long timeout) 
					throws AMServiceException {
		// Holds the object the processor built from the reply; it is assigned only after the parse
		// completes, and any failure throws instead of returning a partly filled result.
		AMGetVisitorsForDateResponse result = null;
		try {
			// Construct the URL and the POST request.
			AMRequestHeader header = new AMRequestHeader("visitor/getvisitorsfordate", useSandbox);
			// The header's URL parameters are appended directly to the base URL, so the two parts
			// must already fit together with no added separator.
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			
			s_logger.info("Constructed url '" + url + "'.");
			
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			// The content-type tells the server the body is XML, and accept asks for an XML reply,
			// which is what the SAX parse below expects.
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// The request text is encoded as UTF-8.
			request.setHttpBody(getVisitorsForDateRequest.toXml().getBytes(StandardCharsets.UTF_8));
			
			// The guard skips building the log text when debug is off; when it is on, toXml runs a
			// second time just for the log.
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + getVisitorsForDateRequest.toXml());
			}
			
			
			s_logger.info("Executing sync 'POST' request.");
			
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			
			// This log decodes the body with the platform default charset, while the parse below
			// reads the raw bytes and takes the encoding from the XML itself.
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// Now parse the xml and return the object.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
	        // Do not resolve external entities.
	        saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        // Parameter entities are disabled too, so a DOCTYPE in the reply cannot pull outside
	        // content into the parse; if the parser implementation does not recognise either
	        // feature, setFeature throws and the call fails with AMServiceException.
	        saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        SAXParser saxParser = saxFactory.newSAXParser();
	        
	        s_logger.debug("Parsing the xml response.");
	        
	        AMGetVisitorsForDateResponseXmlProcessor processor = new AMGetVisitorsForDateResponseXmlProcessor();
	        // The processor is handed to XmlHandler, the SAX handler for this parse, and
	        // afterwards holds the built response; malformed XML makes parse throw.
	        saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
	        result = processor.getOutput();
		}
		catch(Exception e) {
			// Wrapping keeps AMServiceException the method's only checked exception, whether the
			// cause was the URL, the connection, the parser setup or the reply.
			throw new AMServiceException(e);
		}
		s_logger.info("Returning object " + result + ".");
		return result;
	}
	
	/**
	 * Searches visitors at the service.
	 */
	public static AMSearchVisitorsResponse searchVisitors(
			AMSearchVisitorsRequest searchVisitorsRequest, 
			boolean useSandbox,
			long timeout) 
					throws AMServiceException {
		// Same flow as getVisitorsForDate but against the visitor/searchvisitors operation, with
		// the reply parsed by AMSearchVisitorsResponseXmlProcessor.
		AMSearchVisitorsResponse result = null;
		try {
			// Construct the URL and the POST request.
			AMRequestHeader header = new AMRequestHeader("visitor/searchvisitors", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			
			s_logger.info("Constructed url '" + url + "'.");
			
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// Encoded as UTF-8.
			request.setHttpBody(searchVisitorsRequest.toXml().getBytes(StandardCharsets.UTF_8));
			
			// Serialising again here means toXml must return the same text on each call for the
			// logged body to match what was sent.
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + searchVisitorsRequest.toXml());
			}
			
			
			s_logger.info("Executing sync 'POST' request.");
			
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// Now parse the xml and return the object.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
	        // Do not resolve external entities.
	        saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        SAXParser saxParser = saxFactory.newSAXParser();
	        
	        s_logger.debug("Parsing the xml response.");
	        
	        AMSearchVisitorsResponseXmlProcessor processor = new AMSearchVisitorsResponseXmlProcessor();
	        // Each call builds its own factory, parser and processor, so concurrent searches share
	        // no parse state.
	        saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
	        result = processor.getOutput();
		}
		catch(Exception e) {
			throw new AMServiceException(e);
		}
		s_logger.info("Returning object " + result + ".");
		return result;
	}
	
	/**
	 * Edits an existing visitor at the service.
	 */
	public static AMEditVisitorResponse editVisitor(
			AMEditVisitorRequest editVisitorRequest, 
			boolean useSandbox,
			long timeout) 
					throws AMServiceException {
		// Same flow for visitor/editvisitor, with AMEditVisitorResponseXmlProcessor building the
		// returned AMEditVisitorResponse.
		AMEditVisitorResponse result = null;
		try {
			// Construct the URL and the POST request.
			AMRequestHeader header = new AMRequestHeader("visitor/editvisitor", useSandbox);
			String url = AMServiceSettings.getInstance().getUrl() + header.getUrlParameters();
			
			s_logger.info("Constructed url '" + url + "'.");
			
			HttpRequest request = new HttpRequest();
			request.setHttpMethod(HttpMethod.POST);
			request.setConnectionTimeout(timeout);
			request.setReadTimeout(timeout);
			request.setUrl(new URL(url));
			request.setHttpHeaderField("content-type", "application/xml");
			request.setHttpHeaderField("accept", "application/xml");
			// Encoded as UTF-8.
			request.setHttpBody(editVisitorRequest.toXml().getBytes(StandardCharsets.UTF_8));
			
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Request Body: " + editVisitorRequest.toXml());
			}
			
			
			s_logger.info("Executing sync 'POST' request.");
			
			HttpConnection connection = new HttpConnection();
			HttpResponse response = connection.executeSync(request);
			
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("Response Body: " + new String(response.getHttpBody()));
			}
			
			// Now parse the xml and return the object.
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
	        // Do not resolve external entities.
	        saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        SAXParser saxParser = saxFactory.newSAXParser();
	        
	        s_logger.debug("Parsing the xml response.");
	        
	        AMEditVisitorResponseXmlProcessor processor = new AMEditVisitorResponseXmlProcessor();
	        saxParser.parse(new ByteArrayInputStream(response.getHttpBody()), new XmlHandler(processor));
	        result = processor.getOutput();
		}
		catch(Exception e) {
			// Any failure, including a reply that is not well-formed XML, ends here, so callers
			// never receive a partial AMEditVisitorResponse.
			throw new AMServiceException(e);
		}
		// Logging uses the response object's toString, and this line runs only when no exception
		// was thrown.
		s_logger.info("Returning object " + result + ".");
		return result;
	}
}
