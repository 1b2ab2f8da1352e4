/*
 * Builds the XML body that AMWorkService.getWork posts as UTF-8 to look up one work item: optional
 * database and division elements followed by a number element, all inside a GetWorkRequest
 * element. toXml produces a full document around writeXml, which can also write into an existing
 * stream. equals, hashCode and toString use database, division and number.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMGetWorkRequest {

    public static String EntityTag = "GetWorkRequest";
    /**
     * Name of the child element that wraps the requested number inside the request element.
     */
    public static String NumberTag = "number";

    private AMDatabase m_database;
    private AMDivision m_division;
    private String m_number;

    public AMGetWorkRequest() {}

    /**
     * The number is kept as a String and written as element text unchanged.
     */
    public AMGetWorkRequest(AMDatabase database, AMDivision division, String number) {
        m_database = database;
        m_division = division;
        m_number = number;
    }

    public AMDatabase getDatabase() {
        return m_database; 
    }

    public AMDivision getDivision() {
        return m_division; 
    }

    public String getNumber() {
        return m_number; 
    }

    public void setDatabase(AMDatabase database) {
        m_database = database;
    }

    public void setDivision(AMDivision division) {
        m_division = division;
    }

    public void setNumber(String number) {
        m_number = number;
    }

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
     * Database and division are skipped when null, but the number element is always written, last.
     * For number 42 with no database or division, the body is a GetWorkRequest element holding a
     * number element with text 42.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement(EntityTag);
        if (m_database != null) {
            m_database.writeXml(writer);
        }
        if (m_division != null) {
            m_division.writeXml(writer);
        }
        writer.writeStartElement(NumberTag);
        // writeCharacters escapes markup characters such as < and &, so the number text cannot
        // break the surrounding XML.
        writer.writeCharacters(m_number);
        writer.writeEndElement();
        writer.writeEndElement();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
        result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
        result = prime * result + ((m_number == null) ? 0 : m_number.hashCode());
        // With all fields null the result is 31*(31*(31*1+0)+0)+0 = 29791. String hashing makes
        // the number's exact text count, so 007 and 7 hash differently.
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
        AMGetWorkRequest other = (AMGetWorkRequest) obj;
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
        // Numbers are compared as text, so leading zeros or spaces make two requests unequal.
        if (m_number == null) {
            if (other.m_number != null)
                return false;
        } else if (!m_number.equals(other.m_number))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("AMGetWorkRequest {");
        string.append("database=").append(m_database);
        string.append(", division=").append(m_division);
        string.append(", number=").append(m_number);
        string.append("}");
        return string.toString();
    }

}
