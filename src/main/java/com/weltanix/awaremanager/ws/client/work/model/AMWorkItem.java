/*
 * Holds one work item, made of a marker, a revision and an ordered list of field entries, and
 * writes it as XML through StAX. toXml wraps writeXml in a complete document and returns it as a
 * string. writeXml emits a workItem element holding marker and revision children, then asks each
 * field entry to write itself. equals and hashCode both cover all three fields.
 */
package com.weltanix.awaremanager.ws.client.work.model;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMWorkItem
{
    /**
     * The tag names are shared with AMWorkItemXmlProcessor, which matches them case-insensitively,
     * so changing one changes both the output and the parsing.
     */
    public static String EntityTag = "workItem";
    
    public static String MarkerTag = "marker";
    
    public static String RevisionTag = "revision";
    
    private String m_marker;
    
    private String m_revision;
    
    /**
     * Starts as an empty list so addFieldEntry works on a default-constructed item.
     * getFieldEntries returns this same list, so changes made through it show up in writeXml,
     * equals and hashCode.
     */
    private List<AMFieldEntry> m_fieldEntries = new ArrayList<AMFieldEntry>();
    
    public AMWorkItem()
    {
    }
    
    public AMWorkItem(String marker, String revision)
    {
        m_marker = marker;
        m_revision = revision;
    }
    
    public String getMarker()
    {
        return m_marker;
    }
    
    public String getRevision()
    {
        return m_revision;
    }
    
    public List<AMFieldEntry> getFieldEntries()
    {
        return m_fieldEntries;
    }
    
    public void setMarker(String marker)
    {
        m_marker = marker;
    }
    
    public void setRevision(String revision)
    {
        m_revision = revision;
    }
    
    public void setFieldEntries(List<AMFieldEntry> fieldEntries)
    {
        m_fieldEntries = fieldEntries;
    }
    
    public void addFieldEntry(AMFieldEntry fieldEntry)
    {
        m_fieldEntries.add(fieldEntry);
    }
    
    /**
     * Produces a standalone document: an XML declaration followed by the workItem element. The
     * flush comes before reading the StringWriter so that any output the stream writer still
     * buffers is included.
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
    
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        writer.writeStartElement(EntityTag);
        
        writer.writeStartElement(MarkerTag);
        // A null marker still produces an empty marker element, so the child order of marker,
        // revision and then field entries stays fixed.
        if (m_marker != null) writer.writeCharacters(m_marker);
        writer.writeEndElement();
        
        writer.writeStartElement(RevisionTag);
        if (m_revision != null) writer.writeCharacters(m_revision);
        writer.writeEndElement();
        
        // Field entries are written in list order after revision. If setFieldEntries was given
        // null, this loop throws NullPointerException.
        for (AMFieldEntry fieldEntry : m_fieldEntries)
        {
            fieldEntry.writeXml(writer);
        }
        
        writer.writeEndElement();
    }
    
    @Override
    public int hashCode()
    {
        // Uses the same three fields as equals. With all three null the result is
        // 31*(31*(31*1+0)+0)+0 = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_fieldEntries == null) ? 0 : m_fieldEntries.hashCode());
        result = prime * result + ((m_marker == null) ? 0 : m_marker.hashCode());
        result = prime * result + ((m_revision == null) ? 0 : m_revision.hashCode());
        return result;
    }
    
    /**
     * Requires the exact same class, so a subclass instance is never equal. Each field is compared
     * null-safely, and the list comparison depends on order.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AMWorkItem other = (AMWorkItem) obj;
        if (m_fieldEntries == null)
        {
            if (other.m_fieldEntries != null)
                return false;
        }
        else if (!m_fieldEntries.equals(other.m_fieldEntries))
            return false;
        if (m_marker == null)
        {
            if (other.m_marker != null)
                return false;
        }
        else if (!m_marker.equals(other.m_marker))
            return false;
        if (m_revision == null)
        {
            if (other.m_revision != null)
                return false;
        }
        else if (!m_revision.equals(other.m_revision))
            return false;
        return true;
    }
    
    @Override
    public String toString()
    {
        // The field entries are printed through the list's own toString.
        return "AMWorkItem {" + "marker=" + m_marker + ", revision=" + m_revision + ", fieldEntries=" + m_fieldEntries + "}";
    }
}
