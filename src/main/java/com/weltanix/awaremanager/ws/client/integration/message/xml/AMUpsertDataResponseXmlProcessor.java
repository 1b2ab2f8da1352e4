package com.weltanix.awaremanager.ws.client.integration.message.xml;

import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataResponse;
import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

/**
 * This class is responsible for converting an AMUpsertDataResponse object 
 * from XML.
 */
public class AMUpsertDataResponseXmlProcessor extends XmlProcessor<AMUpsertDataResponse>
{
	/**
	 * Process the start of an element with the specified name.
	 * 
	 * @param name The name of the element that we have hit
	 */
	@Override
	public void processStartElement(String name) 
	{
        // Tag names match case-insensitively, and the response tag creates the output.
        if (name.equalsIgnoreCase(AMUpsertDataResponse.EntityTag))
        	this.m_output = new AMUpsertDataResponse();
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
	 * Process a text value.
	 * 
	 * @param value The text value that we processed
	 */
	@Override
	public void processCharacters(String value)
	{
		// Each Marker element's text is added as a row, in document order; other text is dropped.
		if (m_currentTag.equalsIgnoreCase(AMUpsertDataResponse.MarkerTag) && this.m_output != null)
			this.m_output.addRow(value);
	}
}
