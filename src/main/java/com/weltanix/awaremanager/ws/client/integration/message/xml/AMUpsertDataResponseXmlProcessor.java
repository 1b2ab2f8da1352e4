package com.weltanix.awaremanager.ws.client.integration.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataResponse;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

/**
 * This class is responsible for converting an AMUpsertDataResponse object 
 * from XML.
 */
public class AMUpsertDataResponseXmlProcessor extends XmlProcessor<AMUpsertDataResponse>
{
	// This is the current processor we're using to process data.
	private XmlProcessor<?> m_currentProcessor = null;

	/**
	 * Process the start of an element with the specified name.
	 * 
	 * @param name The name of the element that we have hit
	 */
	@Override
	public void processStartElement(String name) 
	{
        // Tag names match case-insensitively. The response tag creates the output, and the header
        // tag starts a nested processor.
        if (name.equalsIgnoreCase(AMUpsertDataResponse.EntityTag))
        	this.m_output = new AMUpsertDataResponse();
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        	m_currentProcessor = new AMResponseHeaderXmlProcessor();
		// Every start tag is passed to the active nested processor, if there is one.
		if (m_currentProcessor != null)
			m_currentProcessor.startElement(name);
	}

	/**
	 * Process the end of an element with the specified name.
	 * 
	 * @param name The name of the element that we have hit
	 */
	@Override
	public void processEndElement(String name) 
	{
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
        	if (this.m_output != null)
        	{
	    		this.m_output.setHeader((AMResponseHeader)m_currentProcessor.getOutput());
        	}
        	m_currentProcessor = null;
        }
        else if (m_currentProcessor != null)
        {
			// Other end tags are passed on only while a nested processor is active.
			m_currentProcessor.endElement(name);
        }
	}

	/**
	 * Process a text value.
	 * 
	 * @param value The text value that we processed
	 */
	@Override
	public void processCharacters(String value)
	{
		// Header text goes to its nested processor. Each Marker element's text is added as a row,
		// in document order; other text is dropped.
		if (m_currentProcessor != null)
			m_currentProcessor.processCharacters(value);
		else if (m_currentTag.equalsIgnoreCase(AMUpsertDataResponse.MarkerTag) && this.m_output != null)
			this.m_output.addRow(value);
	}
}
