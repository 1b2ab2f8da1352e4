/*
 * Holds one code and display name pair of a field data set and writes it as XML with the StAX
 * stream writer. writeXml appends the element to a writer the caller keeps open, and toXml wraps
 * that same output in a standalone document string. equals and hashCode compare the pair by value,
 * and both fields stay settable, so an entry changed while it sits in a hash set is no longer
 * found there.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * One entry of a field data set: its code and display name, written as a fieldDataSetEntry
 * element.
 */
public class AMFieldDataSetEntry
{
    public static String EntityTag = "fieldDataSetEntry";
    public static String CodeTag = "code";
    public static String NameTag = "name";

    private String m_code;
    private String m_name;

    /**
     * Leaves both values null until setters fill them.
     */
    public AMFieldDataSetEntry()
    {
    }

    public AMFieldDataSetEntry(String code, String name)
    {
        m_code = code;
        m_name = name;
    }

    public String getCode()
    {
        return m_code;
    }

    public String getName()
    {
        return m_name;
    }

    public void setCode(String code)
    {
        m_code = code;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Each call uses a new writer over a new StringWriter, so calls share no state. For code "A"
     * and name "Alpha" the result is an XML declaration followed by
     * <fieldDataSetEntry><code>A</code><name>Alpha</name></fieldDataSetEntry>.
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
     * Elements are written in the order code, name.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        // Starts and ends no document, so the element can sit inside an enclosing element that the
        // caller writes around it.
        writer.writeStartElement(EntityTag);

        writer.writeStartElement(CodeTag);
        writer.writeCharacters(m_code);
        writer.writeEndElement(); // End Code

        writer.writeStartElement(NameTag);
        writer.writeCharacters(m_name);
        writer.writeEndElement(); // End Name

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
        // With both values null this gives 31 * (31 * 1 + 0) + 0 = 961, the same as every other
        // entry with two nulls, which matches equals.
        result = prime * result + ((m_code == null) ? 0 : m_code.hashCode());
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
        // Comparing classes rather than using instanceof keeps a subclass instance from equalling
        // a plain entry, so equals stays symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AMFieldDataSetEntry other = (AMFieldDataSetEntry) obj;
        if (m_code == null)
        {
            if (other.m_code != null)
            {
                return false;
            }
        }
        else if (!m_code.equals(other.m_code))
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
        return "AMFieldDataSetEntry {code=" + m_code + ", name=" + m_name + "}";
    }
}
