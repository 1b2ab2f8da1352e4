package com.weltanix.awaremanager.ws.client.integration.message.xml;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMResponseHeaderXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetTablesResponse;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for converting an AMGetTablesResponse object 
 * from XML.
 */
public class AMGetTablesResponseXmlProcessor extends XmlProcessor<AMGetTablesResponse>
{
	private XmlProcessor<?> m_currentProcessor = null;

	/**
	 * Process the start of an element with the specified name.
	 * 
	 * @param name The name of the element that we have hit
	 */
	@Override
	public void processStartElement(String name) 
	{
        // Start tags create the output and start the header's nested processor; table tags are
        // recognised through the current tag when text arrives.
        if (name.equalsIgnoreCase(AMGetTablesResponse.EntityTag))
        	this.m_output = new AMGetTablesResponse();
        else if (name.equalsIgnoreCase(AMResponseHeader.EntityTag))
        	m_currentProcessor = new AMResponseHeaderXmlProcessor();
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
			m_currentProcessor.endElement(name);
        }
	}

	/**
	 * Process a text value; each table tag's text is added to the list of tables.
	 * 
	 * @param value The text value that we processed
	 */
	@Override
	public void processCharacters(String value)
	{
		// Header text goes to its nested processor. Other text is kept only while the current tag
		// is a table tag, compared case-insensitively, and only after the response tag has created
		// the output.
		if (m_currentProcessor != null)
			m_currentProcessor.processCharacters(value);
		else if (m_currentTag.equalsIgnoreCase(AMGetTablesResponse.TableTag) && m_output != null)
		{
			List<String> tables = m_output.getTables();
			// The list is created on first use and set back on the output, so table names stay in
			// document order.
			if (tables == null)
			{
				tables = new ArrayList<String>();
			}
			// Each call adds a separate entry; XmlHandler hands over each table tag's text in one
			// call.
			tables.add(value);
			m_output.setTables(tables);
		}
	}
}
