package com.weltanix.awaremanager.ws.client.integration.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataResponse;
import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;
import com.weltanix.awaremanager.ws.client.integration.model.xml.AMDataRecordXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

/**
 * This class is responsible for converting an AMGetDataResponse object 
 * from XML.
 */
public class AMGetDataResponseXmlProcessor extends XmlProcessor<AMGetDataResponse>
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
        // tag and each record tag start a fresh nested processor that replaces any earlier one.
        if (name.equalsIgnoreCase(AMGetDataResponse.EntityTag))
        	this.m_output = new AMGetDataResponse();
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        	m_currentProcessor = new AMResponseHeaderXmlProcessor();
        else if (name.equalsIgnoreCase(AMDataRecord.EntityTag))
        	m_currentProcessor = new AMDataRecordXmlProcessor();
		// Every start tag is passed to the active nested processor, including the record tag that
		// created it, so it sees its own root element.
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
        // The header's end tag is handled here and not passed on, and so is the record's, whose
        // nested output becomes one row.
        if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        {
        	if (this.m_output != null)
        	{
	    		this.m_output.setHeader((AMResponseHeader)m_currentProcessor.getOutput());
        	}
        	m_currentProcessor = null;
        }
        else if (name.equalsIgnoreCase(AMDataRecord.EntityTag))
        {
        	// A record that ends before the response tag has created the output is dropped.
        	if (this.m_output != null)
        	{
	    		this.m_output.addRow((AMDataRecord)m_currentProcessor.getOutput());
        	}
        	// Clearing the processor stops tags and text between records from being passed on.
        	m_currentProcessor = null;
        }
        else if (m_currentProcessor != null)
        {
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
		if (m_currentProcessor != null)
			m_currentProcessor.processCharacters(value);
	}
}
