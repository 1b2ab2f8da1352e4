/*
 * Builds the XML body that AMWorkService.addWork posts as UTF-8: an optional database and division
 * followed by a list of field entries, each writing itself into one shared XMLStreamWriter under
 * an AddWorkRequest element. toXml wraps writeXml in a full document, while writeXml alone can
 * nest the element inside a larger stream.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMAddWorkRequest {

    public static String EntityTag = "AddWorkRequest";

    private AMDatabase m_database;
    private AMDivision m_division;
    /**
     * Starts as an empty list, so addFieldEntry works on a new request without calling
     * setFieldEntries first.
     */
    private List<AMFieldEntry> m_fieldEntries = new ArrayList<AMFieldEntry>();

    public AMAddWorkRequest() {}

    public AMAddWorkRequest(AMDatabase database, AMDivision division) {
        m_database = database;
        m_division = division;
    }

    public AMDatabase getDatabase() {
        return m_database; 
    }

    public AMDivision getDivision() {
        return m_division; 
    }

    /**
     * Returns the held list itself, so changes made through it change what writeXml sends.
     */
    public List<AMFieldEntry> getFieldEntries() {
        return m_fieldEntries; 
    }

    public void setDatabase(AMDatabase database) {
        m_database = database;
    }

    public void setDivision(AMDivision division) {
        m_division = division;
    }

    /**
     * Keeps the given list reference, so later addFieldEntry calls append to the caller's list.
     */
    public void setFieldEntries(List<AMFieldEntry> fieldEntries) {
        m_fieldEntries = fieldEntries;
    }

    public void addFieldEntry(AMFieldEntry fieldEntry) {
        m_fieldEntries.add(fieldEntry);
    }

    /**
     * Uses a new writer for each call; the flush before reading the StringWriter makes sure all
     * buffered output is in the returned string.
     */
    public String toXml() throws XMLStreamException {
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
     * Children come in a fixed order: database, division, then field entries in list order. A null
     * database or division is left out, so a new request with no values yields only an empty
     * AddWorkRequest element.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement(EntityTag);
        if (m_database != null) {
            m_database.writeXml(writer);
        }
        if (m_division != null) {
            m_division.writeXml(writer);
        }
        for (AMFieldEntry fieldEntry : m_fieldEntries) {
            fieldEntry.writeXml(writer);
        }
        writer.writeEndElement();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
        result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
        // For a request built with the no-argument constructor, database and division add 0 and
        // the empty list hashes to 1, so the result is 31*(31*(31+0)+0)+1 = 29792.
        result = prime * result + ((m_fieldEntries == null) ? 0 : m_fieldEntries.hashCode());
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
        AMAddWorkRequest other = (AMAddWorkRequest) obj;
        if (m_database == null) {
            if (other.m_database != null)
                return false;
        } else if (!m_database.equals(other.m_database))
            return false;
        if (m_division == null) {
            if (other.m_division != null)
                return false;
        } else if (!m_division.equals(other.m_division))
            return false;
        // List equality is order-sensitive, so the same entries added in a different order make
        // two requests unequal.
        if (m_fieldEntries == null) {
            if (other.m_fieldEntries != null)
                return false;
        } else if (!m_fieldEntries.equals(other.m_fieldEntries))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("AMAddWorkRequest {");
        string.append("database=").append(m_database);
        string.append(", division=").append(m_division);
        string.append(", fieldEntries=").append(m_fieldEntries);
        string.append("}");
        return string.toString();
    }

}
