/*
 * Holds a search condition on a named field, bounded by a from value and a to value, all three
 * kept as strings. The condition is written as XML either as a whole document through toXml or
 * inside another document through writeXml. Both produce a rangedSearchCondition element
 * containing name, fromValue and toValue in that order. equals and hashCode use the same three
 * strings and treat nulls as matching values.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMRangedSearchCondition
{
    /**
     * Element names written by writeXml. The entity tag wraps the three child elements.
     */
    public static String EntityTag = "rangedSearchCondition";
    public static String NameTag = "name";
    public static String FromValueTag = "fromValue";
    public static String ToValueTag = "toValue";

    /**
     * No relation between the two bounds is checked; the strings are stored and written exactly as
     * given.
     */
    private String m_name;
    private String m_fromValue;
    private String m_toValue;

    public AMRangedSearchCondition()
    {
    }

    /**
     * Sets all three strings in one step; the no-argument constructor leaves them null.
     */
    public AMRangedSearchCondition(String name, String fromValue, String toValue)
    {
        m_name = name;
        m_fromValue = fromValue;
        m_toValue = toValue;
    }

    public String getName()
    {
        return m_name;
    }

    public String getFromValue()
    {
        return m_fromValue;
    }

    public String getToValue()
    {
        return m_toValue;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public void setFromValue(String fromValue)
    {
        m_fromValue = fromValue;
    }

    public void setToValue(String toValue)
    {
        m_toValue = toValue;
    }

    /**
     * Wraps writeXml in a document start and end, then flushes so the StringWriter holds all
     * output before it is returned.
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
     * Adds one rangedSearchCondition element to whatever document the caller's writer is building.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        writer.writeStartElement(EntityTag);

        writer.writeStartElement(NameTag);
        writer.writeCharacters(m_name);
        writer.writeEndElement(); // End Name

        // A range of 10 to 20 is written as fromValue with text 10 followed by toValue with text
        // 20.
        writer.writeStartElement(FromValueTag);
        writer.writeCharacters(m_fromValue);
        writer.writeEndElement(); // End FromValue

        writer.writeStartElement(ToValueTag);
        writer.writeCharacters(m_toValue);
        writer.writeEndElement(); // End ToValue

        // Closes the entity element opened at the start, after its three children.
        writer.writeEndElement(); // End entity
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Fields are combined in the order fromValue, name, toValue. With all three null the
        // result goes 1, then 31, then 961, then 29791.
        result = prime * result + ((m_fromValue == null) ? 0 : m_fromValue.hashCode());
        result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
        result = prime * result + ((m_toValue == null) ? 0 : m_toValue.hashCode());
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
        // The preceding getClass check guarantees this cast succeeds.
        AMRangedSearchCondition other = (AMRangedSearchCondition) obj;
        // Each string is compared null-safely: null matches only null, and otherwise String.equals
        // decides.
        if (m_fromValue == null)
        {
            if (other.m_fromValue != null)
            {
                return false;
            }
        }
        else if (!m_fromValue.equals(other.m_fromValue))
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
        if (m_toValue == null)
        {
            if (other.m_toValue != null)
            {
                return false;
            }
        }
        else if (!m_toValue.equals(other.m_toValue))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "AMRangedFieldEntry {name=" + m_name + ", fromValue=" + m_fromValue + ", toValue=" + m_toValue + "}";
    }

}
