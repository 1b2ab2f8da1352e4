/*
 * Holds one visitor record, made of a marker string, a revision string and an ordered list of
 * field entries, and serializes it with the StAX stream writer. writeXml emits only the
 * visitorItem element, so callers can embed it in a larger document. toXml wraps that element in a
 * standalone document and returns the text. The static tag names are shared with
 * AMVisitorItemXmlProcessor, which reads the same layout back.
 */
package com.weltanix.awaremanager.ws.client.visitor.model;

import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMVisitorItem {

    public static String EntityTag = "visitorItem";
    public static String MarkerTag = "marker";
    public static String RevisionTag = "revision";
    
    private String m_marker;
    private String m_revision;
    /**
     * Starts as an empty list, so addFieldEntry and writeXml work on a new item. getFieldEntries
     * returns this same list, so changes made through it alter the item.
     */
    private List<AMFieldEntry> m_fieldEntries = new ArrayList<AMFieldEntry>();
    
    public AMVisitorItem() {
        
    }
    
    public AMVisitorItem(String marker, String revision) {
        m_marker = marker;
        m_revision = revision;
    }
    
    public String getMarker() {
        return m_marker;
    }

    public String getRevision() {
        return m_revision;
    }

    public List<AMFieldEntry> getFieldEntries() {
        return m_fieldEntries;
    }

    public void setMarker(String marker) {
        this.m_marker = marker;
    }

    public void setRevision(String revision) {
        this.m_revision = revision;
    }

    public void setFieldEntries(List<AMFieldEntry> fieldEntries) {
        this.m_fieldEntries = fieldEntries;
    }

    public void addFieldEntry(AMFieldEntry fieldEntry) {
        m_fieldEntries.add(fieldEntry);
    }

    public String toXml() throws XMLStreamException {
        StringWriter string = new StringWriter();
        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        
        writer.writeStartDocument();
        writeXml(writer);
        writer.writeEndDocument();
        // Flushing pushes any buffered output into the StringWriter before its text is read.
        writer.flush();
        return string.toString();
    }
    
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement(EntityTag);
        
        // The marker and revision elements are written even when their values are null, giving
        // empty elements rather than leaving them out. For example, new AMVisitorItem() yields a
        // visitorItem with empty marker and revision and no field entries.
        writer.writeStartElement(MarkerTag);
        if (m_marker != null) writer.writeCharacters(m_marker);
        writer.writeEndElement();
        
        writer.writeStartElement(RevisionTag);
        if (m_revision != null) writer.writeCharacters(m_revision);
        writer.writeEndElement();
        
        // Field entries follow in list order, each writing its own element inside visitorItem.
        for (AMFieldEntry fieldEntry : m_fieldEntries) {
            fieldEntry.writeXml(writer);
        }
        
        writer.writeEndElement();
    }
    
    @Override
    public int hashCode() {
        // Combines the three fields, the same ones equals compares, with the multiply-by-31
        // scheme, counting null as 0. For new AMVisitorItem() the empty list hashes to 1, giving
        // 31 + 1 = 32, then 992, then 30752.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_fieldEntries == null) ? 0 : m_fieldEntries.hashCode());
        result = prime * result + ((m_marker == null) ? 0 : m_marker.hashCode());
        result = prime * result + ((m_revision == null) ? 0 : m_revision.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AMVisitorItem other = (AMVisitorItem) obj;
        if (m_fieldEntries == null) {
            if (other.m_fieldEntries != null)
                return false;
        } else if (!m_fieldEntries.equals(other.m_fieldEntries))
            return false;
        if (m_marker == null) {
            if (other.m_marker != null)
                return false;
        } else if (!m_marker.equals(other.m_marker))
            return false;
        if (m_revision == null) {
            if (other.m_revision != null)
                return false;
        } else if (!m_revision.equals(other.m_revision))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "AMVisitorItem {"
                + "marker=" + m_marker + 
                ", revision=" + m_revision + 
                ", fieldEntries=" + m_fieldEntries
                + "}";
    }
    
}
