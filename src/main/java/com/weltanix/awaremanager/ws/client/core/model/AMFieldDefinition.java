/*
 * Describes one field: its name, code, numeric data type, a config string, and four flags for
 * mandatory, add, edit and search. It can be serialised to XML, either as a whole document through
 * toXml or inside a larger document through writeXml. Both produce one fieldDefinition element
 * with its eight children in a fixed order. equals and hashCode cover all eight fields, so two
 * definitions are equal only when every value matches.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AMFieldDefinition
{
    /**
     * Tag names used for writing. The field definitions response processor also matches EntityTag,
     * so a change here affects parsing as well.
     */
    public static String EntityTag = "fieldDefinition";
    public static String NameTag = "name";
    public static String CodeTag = "code";
    public static String DataTypeTag = "dataType";
    public static String ConfigTag = "config";
    public static String IsMandatoryTag = "isMandatory";
    public static String IsAddAllowedTag = "isAddAllowed";
    public static String IsEditAllowedTag = "isEditAllowed";
    public static String IsSearchAllowedTag = "isSearchAllowed";

    private String m_name;
    private String m_code;
    /**
     * Kept as a plain int and written out as its decimal text.
     */
    private int m_dataType;
    private String m_config;
    private boolean m_isMandatory;
    private boolean m_isAddAllowed;
    private boolean m_isEditAllowed;
    private boolean m_isSearchAllowed;

    /**
     * Leaves the strings null, the data type 0 and every flag false, per Java field defaults,
     * until setters are called.
     */
    public AMFieldDefinition()
    {
    }

    /**
     * Copies all eight values as given, with no checks; null strings are accepted.
     */
    public AMFieldDefinition(
        String name,
        String code,
        int dataType,
        String config,
        boolean isMandatory,
        boolean isAddAllowed,
        boolean isEditAllowed,
        boolean isSearchAllowed)
    {

        m_name = name;
        m_code = code;
        m_dataType = dataType;
        m_config = config;
        m_isMandatory = isMandatory;
        m_isAddAllowed = isAddAllowed;
        m_isEditAllowed = isEditAllowed;
        m_isSearchAllowed = isSearchAllowed;
    }

    public String getName()
    {
        return m_name;
    }

    public String getCode()
    {
        return m_code;
    }

    public int getDataType()
    {
        return m_dataType;
    }

    public String getConfig()
    {
        return m_config;
    }

    public boolean isMandatory()
    {
        return m_isMandatory;
    }

    public boolean isAddAllowed()
    {
        return m_isAddAllowed;
    }

    public boolean isEditAllowed()
    {
        return m_isEditAllowed;
    }

    public boolean isSearchAllowed()
    {
        return m_isSearchAllowed;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public void setCode(String code)
    {
        m_code = code;
    }

    public void setDataType(int dataType)
    {
        m_dataType = dataType;
    }

    public void setConfig(String config)
    {
        m_config = config;
    }

    /**
     * Sets the flag that isMandatory returns. The setter names drop the is prefix that the getters
     * keep.
     */
    public void setMandatory(boolean isMandatory)
    {
        m_isMandatory = isMandatory;
    }

    public void setAddAllowed(boolean isAddAllowed)
    {
        m_isAddAllowed = isAddAllowed;
    }

    public void setEditAllowed(boolean isEditAllowed)
    {
        m_isEditAllowed = isEditAllowed;
    }

    public void setSearchAllowed(boolean isSearchAllowed)
    {
        m_isSearchAllowed = isSearchAllowed;
    }

    /**
     * Produces a standalone document by opening it, delegating to writeXml, then closing and
     * flushing before reading the buffer.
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
     * Callers embedding this in a larger document pass their own writer; this method only opens
     * and closes the fieldDefinition element and its children.
     */
    public void writeXml(XMLStreamWriter writer) throws XMLStreamException
    {
        writer.writeStartElement(EntityTag);

        writer.writeStartElement(NameTag);
        // A null name, code or config is written as an element with no text, the same as an empty
        // string, so the element is always present.
        if (m_name != null) writer.writeCharacters(m_name);
        writer.writeEndElement(); // End Name

        writer.writeStartElement(CodeTag);
        if (m_code != null) writer.writeCharacters(m_code);
        writer.writeEndElement(); // End Code

        writer.writeStartElement(DataTypeTag);
        // Integer.toString gives plain decimal, so a data type of 3 is written as the text 3.
        writer.writeCharacters(Integer.toString(m_dataType));
        writer.writeEndElement(); // End DataType

        writer.writeStartElement(ConfigTag);
        if (m_config != null) writer.writeCharacters(m_config);
        writer.writeEndElement(); // End Config

        writer.writeStartElement(IsMandatoryTag);
        // Boolean.toString writes the flags as true or false.
        writer.writeCharacters(Boolean.toString(m_isMandatory));
        writer.writeEndElement(); // End IsMandatory

        writer.writeStartElement(IsAddAllowedTag);
        writer.writeCharacters(Boolean.toString(m_isAddAllowed));
        writer.writeEndElement(); // End IsAddAllowed

        writer.writeStartElement(IsEditAllowedTag);
        writer.writeCharacters(Boolean.toString(m_isEditAllowed));
        writer.writeEndElement(); // End IsEditAllowed

        writer.writeStartElement(IsSearchAllowedTag);
        writer.writeCharacters(Boolean.toString(m_isSearchAllowed));
        writer.writeEndElement(); // End IsSearchAllowed

        // Closes the fieldDefinition element opened at the top of the method. The child elements
        // are written as name, code, dataType, config, isMandatory, isAddAllowed, isEditAllowed
        // and isSearchAllowed.
        writer.writeEndElement(); // End entity
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each step multiplies by 31 and adds the next field's hash. Null strings count as 0, the
        // int adds its own value, and each flag adds 1231 when true or 1237 when false, the same
        // pair Boolean.hashCode uses. Int arithmetic wraps silently on overflow.
        result = prime * result + ((m_code == null) ? 0 : m_code.hashCode());
        result = prime * result + ((m_config == null) ? 0 : m_config.hashCode());
        result = prime * result + m_dataType;
        result = prime * result + (m_isAddAllowed ? 1231 : 1237);
        result = prime * result + (m_isEditAllowed ? 1231 : 1237);
        result = prime * result + (m_isMandatory ? 1231 : 1237);
        result = prime * result + (m_isSearchAllowed ? 1231 : 1237);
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
        // Requiring the exact same class means an instance of a subclass is never equal to a plain
        // AMFieldDefinition.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AMFieldDefinition other = (AMFieldDefinition) obj;
        // Strings are compared null-safely: two nulls are equal, and null against any text is not.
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
        if (m_config == null)
        {
            if (other.m_config != null)
            {
                return false;
            }
        }
        else if (!m_config.equals(other.m_config))
        {
            return false;
        }
        // Scalar fields are compared directly, and the first difference found returns false.
        if (m_dataType != other.m_dataType)
        {
            return false;
        }
        if (m_isAddAllowed != other.m_isAddAllowed)
        {
            return false;
        }
        if (m_isEditAllowed != other.m_isEditAllowed)
        {
            return false;
        }
        if (m_isMandatory != other.m_isMandatory)
        {
            return false;
        }
        if (m_isSearchAllowed != other.m_isSearchAllowed)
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
        // Lists every field, including the four flags, for logging and debugging.
        return "AMFieldDefinition {name=" + m_name + ", code=" + m_code + ", dataType=" + m_dataType + ", config=" + m_config + ", isMandatory="
            + m_isMandatory + ", isAddAllowed=" + m_isAddAllowed + ", isEditAllowed=" + m_isEditAllowed + ", isSearchAllowed=" + m_isSearchAllowed + "}";
    }
}
