package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Encapsulate the parameters for a get tables request.
 */
public class AMGetTablesRequest
{ 
   /**
    * The XML entity identifying this object.   
    */
   public static String EntityTag = "GetTablesRequest";

   private AMDatabase m_database;

   /**
    * Empty parameter constructor.
    */
   public AMGetTablesRequest() {}
   
   /**
    * @param database The identifier of the database to return tables for.
    */
   public AMGetTablesRequest(AMDatabase database)
   {
      m_database = database;
   }

   /**
    * @return The database identifier.
    */
   public AMDatabase getDatabase() 
   {
      return m_database;
   }
   
   /**
    * @param database the database identifier to set.
    */
   public void setDatabase(AMDatabase database)
   {
      m_database = database;
   }
   
   /**
    * @return This parameter object formatted as an XML document.
    * @throws XMLStreamException
    */
   public String toXml() throws XMLStreamException
   {  
      StringWriter string = new StringWriter();
   
      // get the factory instance
      XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();  
         
      // create the XML stream writer of the right protocol
      XMLStreamWriter writer =
         xmlFactory.createXMLStreamWriter(string);
         
      // Returns a complete document: an XML declaration followed by the single GetTablesRequest
      // element.
      writer.writeStartDocument();
      writeXml(writer);
      writer.writeEndDocument();
      writer.flush();
      
      return string.toString();      
   }
   
   /**
    * @param writer The stream writer to write this message to.
    * @throws XMLStreamException 
    */
   public void writeXml(XMLStreamWriter writer) throws XMLStreamException
   {    
      // With no database set, the element is written with no children. This is what the empty
      // constructor gives.
      writer.writeStartElement(EntityTag);
         if(m_database != null) m_database.writeXml(writer);
      writer.writeEndElement();
   }
   
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // The hash has one field: 31 plus the database hash, or 31 when the database is null. This
      // matches equals, which treats two null databases as equal.
      result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      // Uses getClass rather than instanceof, so subclasses never compare equal to this class.
      if (getClass() != obj.getClass()) return false;
      AMGetTablesRequest other = (AMGetTablesRequest) obj;
      if (m_database == null)
      {
         if (other.m_database != null) return false;
      }
      else if (!m_database.equals(other.m_database)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMGetTablesRequest [m_database=" + m_database + "]";
   }   
}
