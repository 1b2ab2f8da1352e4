package com.weltanix.awaremanager.ws.client.integration.model;

import java.io.StringWriter;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class represents a set of selection criteria for an AWARE select statement.
 */
public class AMSelectionClause
{
	/**
	 * The XML tag for this class.
	 */
	public static String EntityTag = "SelectionClause";
	
	// The list of selection criteria.
	private List<AMSelectionCriteria> m_selectionCriteria;

	/**
	 * Leaves the criteria list null, and writeXml iterates it, so the list must be set before
	 * writing.
	 */
	public AMSelectionClause() 
	{
		super();
	}

	/**
	 * The given list is stored, not copied, so later changes to it show in this clause.
	 */
	public AMSelectionClause(List<AMSelectionCriteria> criteria) 
	{
		super();
		m_selectionCriteria = criteria;
	}

	public List<AMSelectionCriteria> getSelectionCriteria() 
	{
		return m_selectionCriteria;
	}

	public void setSelectionCriteria(List<AMSelectionCriteria> theSelectionCriteria) 
	{
		m_selectionCriteria = theSelectionCriteria;
	}

	/**
	 * Generate the XML representation of the object.
	 */
	public String toXml() throws XMLStreamException
	{
		StringWriter string = new StringWriter();
		
        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        
        writer.writeStartDocument();
        writeXml(writer);
        writer.writeEndDocument();
        writer.flush();
        
        return string.toString();
	}
	
	/**
	 * Generate the XML representation of the object, without the document wrapper.
	 */
	public void writeXml(XMLStreamWriter writer) throws XMLStreamException
	{
        // <SelectionClause>
		writer.writeStartElement(EntityTag);
		
		// Criteria are written in list order. An empty list writes only the mode element.
		for (AMSelectionCriteria aCriteria : m_selectionCriteria)
		{
			aCriteria.writeXml(writer);
		}
		
		// <mode>conjunctive</mode>
		// Which means that all of the criteria have to be true at the same time.
		writer.writeStartElement("mode");
		// The mode is fixed and written after all criteria, so it is always the last child
		// element.
		writer.writeCharacters("conjunctive");
		writer.writeEndElement();
		
        // </SelectionClause>
		writer.writeEndElement();
	}
}
