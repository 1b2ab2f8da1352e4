package com.weltanix.awaremanager.ws.client.integration.message.xml;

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
        // Start tags only create the output; table tags are recognised through the current tag
        // when text arrives.
        if (name.equalsIgnoreCase(AMGetTablesResponse.EntityTag))
        	this.m_output = new AMGetTablesResponse();
	}

	/**
	 * Process the end of an element with the specified name.
	 * 
	 * @param name The name of the element that we have hit
	 */
	@Override
	public void processEndElement(String name) 
	{
	}

	/**
	 * Process a text value; each table tag's text is added to the list of tables.
	 * 
	 * @param value The text value that we processed
	 */
	@Override
	public void processCharacters(String value)
	{
		// Text is kept only while the current tag is a table tag, compared case-insensitively, and
		// only after the response tag has created the output.
		if (m_currentTag.equalsIgnoreCase(AMGetTablesResponse.TableTag) && m_output != null)
		{
			List<String> tables = ((AMGetTablesResponse)m_output).getTables();
			// The list is created on first use and set back on the output, so table names stay in
			// document order.
			if (tables == null)
			{
				tables = new ArrayList<String>();
			}
			// Each call adds a separate entry, so text delivered in more than one call becomes
			// more than one entry.
			tables.add(value);
			((AMGetTablesResponse)m_output).setTables(tables);
		}
	}
}
