/*
 * Builds the XML body that AMWorkService.editWork posts as UTF-8: database, division and the
 * complete work item, each writing itself into one XMLStreamWriter under an EditWorkRequest
 * element. toXml produces a standalone document, while writeXml can embed the element in an
 * enclosing stream. equals, hashCode and toString are based on the same three fields.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMEditWorkRequest {

    public static String EntityTag = "EditWorkRequest";

    private AMDatabase m_database;
    private AMDivision m_division;
    private AMWorkItem m_workItem;

    public AMEditWorkRequest() {}

    /**
     * Stores the references as given; the work item passed here is what writeXml serialises, so
     * edits made to it after construction still show up in the body.
     */
    public AMEditWorkRequest(AMDatabase database, AMDivision division, AMWorkItem workItem) {
        m_database = database;
        m_division = division;
        m_workItem = workItem;
    }

    public AMDatabase getDatabase() {
        return m_database; 
    }

    public AMDivision getDivision() {
        return m_division; 
    }

    public AMWorkItem getWorkItem() {
        return m_workItem; 
    }

    public void setDatabase(AMDatabase database) {
        m_database = database;
    }

    public void setDivision(AMDivision division) {
        m_division = division;
    }

    public void setWorkItem(AMWorkItem workItem) {
        m_workItem = workItem;
    }

    /**
     * Each call uses a new factory and writer; flushing before toString makes sure all buffered
     * output reaches the StringWriter.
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
     * The order is database, division, work item, and any null part is skipped, so a request made
     * with the no-argument constructor yields only an empty EditWorkRequest element.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartElement(EntityTag);
        if (m_database != null) {
            m_database.writeXml(writer);
        }
        if (m_division != null) {
            m_division.writeXml(writer);
        }
        if (m_workItem != null) {
            m_workItem.writeXml(writer);
        }
        writer.writeEndElement();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
        result = prime * result + ((m_division == null) ? 0 : m_division.hashCode());
        // With every field null, as after the no-argument constructor, this gives
        // 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + ((m_workItem == null) ? 0 : m_workItem.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so subclasses never compare equal.
        if (getClass() != obj.getClass())
            return false;
        AMEditWorkRequest other = (AMEditWorkRequest) obj;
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
        // Work items are compared by their own equals, so two requests match only if those items
        // are equal.
        if (m_workItem == null) {
            if (other.m_workItem != null)
                return false;
        } else if (!m_workItem.equals(other.m_workItem))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as null; the work item is rendered through its own toString.
        StringBuilder string = new StringBuilder();
        string.append("AMEditWorkRequest {");
        string.append("database=").append(m_database);
        string.append(", division=").append(m_division);
        string.append(", workItem=").append(m_workItem);
        string.append("}");
        return string.toString();
    }

}
