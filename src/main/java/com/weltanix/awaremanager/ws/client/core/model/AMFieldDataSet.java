/*
 * Holds a named field data set and its list of entries, and writes it out as XML. toXml wraps
 * writeXml in a complete document. writeXml emits the fieldDataSet element: a name element first,
 * then each entry's own XML in list order. Equality and hashing combine the name and the entries
 * list, so two sets holding the same entries in a different order are not equal.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMFieldDataSet
{
    /**
     * The field data set response processor matches EntityTag when reading, so changing it changes
     * both writing and parsing.
     */
    public static String EntityTag = "fieldDataSet";
    public static String NameTag = "name";

    private String m_name;
    private List<AMFieldDataSetEntry> m_entries;

    public AMFieldDataSet()
    {
        // Both constructors start with an empty ArrayList, so entries can be added through
        // getEntries straight away.
        m_entries = new ArrayList<AMFieldDataSetEntry>();
    }

    public AMFieldDataSet(String name)
    {
        m_entries = new ArrayList<AMFieldDataSetEntry>();
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public List<AMFieldDataSetEntry> getEntries()
    {
        // Returns the live list rather than a copy, so adding to it changes what writeXml, equals
        // and hashCode see.
        return m_entries;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public void setEntries(List<AMFieldDataSetEntry> entries)
    {
        m_entries = entries;
    }

    public String toXml() throws XMLStreamException
    {
        StringWriter string = new StringWriter();

        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        // Writes the XML declaration before the element, so the result is a whole document rather
        // than a fragment.
        writer.writeStartDocument();

        writeXml(writer);

        writer.writeEndDocument();
        // Flushing pushes any buffered output into the StringWriter before its text is read.
        writer.flush();

        return string.toString();
    }

    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        writer.writeStartElement(EntityTag);

        // Name element
        writer.writeStartElement(NameTag);
        // A null name still yields a name element with no text, so the element is always present.
        if (m_name != null) writer.writeCharacters(m_name);
        writer.writeEndElement(); // End Name

        // Entry elements
        for (AMFieldDataSetEntry entry : m_entries)
        {
            // Each entry writes its own element inside this one, in the order of the list.
            entry.writeXml(writer);
        }

        writer.writeEndElement(); // End entity
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Entries are hashed first and then the name, matching the fields that equals compares.
        result = prime * result + ((m_entries == null) ? 0 : m_entries.hashCode());
        result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        // The earlier getClass check makes this cast safe. A subclass instance never equals a
        // plain AMFieldDataSet.
        AMFieldDataSet other = (AMFieldDataSet) obj;
        if (m_entries == null)
        {
            if (other.m_entries != null)
            {
                return false;
            }
        }
        else if (!m_entries.equals(other.m_entries))
        {
            return false;
        }
        if (m_name == null)
        {
            if (other.m_name != null)
            {
                return false;
            }
        }
        else if (!m_name.equals(other.m_name))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "AMFieldDataSet {name=" + m_name + ", entries=" + m_entries + "}";
    }
}
