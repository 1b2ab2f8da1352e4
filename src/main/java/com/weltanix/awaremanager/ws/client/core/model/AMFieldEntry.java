/*
 * Pairs a field's name with its value as text and writes the pair as XML with StAX. writeXml
 * writes a fieldEntry element with name and value children into a writer the caller owns, and
 * toXml puts a whole document around the same output. The order of the children is fixed as name,
 * then value. equals and hashCode use both strings, so two entries are equal only when name and
 * value both match.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A field's name and its value as text, written as a fieldEntry element.
 */
public class AMFieldEntry
{
    /**
     * Static, non-final tag names read on every writeXml call; assigning one changes the elements
     * written by every instance afterwards.
     */
    public static String EntityTag = "fieldEntry";
    public static String NameTag = "name";
    public static String ValueTag = "value";

    private String m_name;
    private String m_value;

    /**
     * Leaves both values null until setters fill them.
     */
    public AMFieldEntry()
    {
    }

    /**
     * The value is kept as text whatever the field's type, so a number such as 2 hours is passed
     * as "2".
     */
    public AMFieldEntry(String name, String value)
    {
        m_name = name;
        // The value may be null; writeXml then writes an empty value element.
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    /**
     * Complete document with an XML declaration. writeXml alone is for embedding.
     */
    public String toXml() throws XMLStreamException
    {
        StringWriter string = new StringWriter();

        XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();
        // A new factory and writer are made for each call over a private StringWriter, so
        // concurrent calls on different entries share no writer.
        XMLStreamWriter writer = xmlFactory.createXMLStreamWriter(string);
        writer.writeStartDocument();

        writeXml(writer);

        writer.writeEndDocument();
        // Flushing before toString makes sure the buffered output has reached the StringWriter.
        writer.flush();

        return string.toString();
    }

    /**
     * Elements are written in the order name, value.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        writer.writeStartElement(EntityTag);

        writer.writeStartElement(NameTag);
        // The name is written with no null check, while the value below has one.
        writer.writeCharacters(m_name);
        writer.writeEndElement(); // End Name

        writer.writeStartElement(ValueTag);
        // Leaving out the characters for a null value still leaves a value element, so the layout
        // stays name then value.
        if (m_value != null) writer.writeCharacters(m_value);
        writer.writeEndElement(); // End Value

        writer.writeEndElement(); // End entity
    }

    /**
     * Covers the same two fields as equals. Two null values count as equal.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Worked example: name "A" and a null value give 31 * 1 + 65 = 96, then 96 * 31 + 0 =
        // 2976.
        result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
        result = prime * result + ((m_value == null) ? 0 : m_value.hashCode());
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
        // Only the exact same class can be equal, so subclasses never compare equal to an
        // AMFieldEntry.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AMFieldEntry other = (AMFieldEntry) obj;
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
        // Value comparison is exact and case-sensitive, so "2" and "2.0" make different entries.
        if (m_value == null)
        {
            if (other.m_value != null)
            {
                return false;
            }
        }
        else if (!m_value.equals(other.m_value))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "AMFieldEntry {name=" + m_name + ", value=" + m_value + "}";
    }
}
