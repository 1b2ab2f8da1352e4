package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/*
 * Encapsulate the parameters for a get columns request.
 */
public class AMGetColumnsRequest
{ 
   /**
    * The XML entity identifying this object.   
    */
   public static String EntityTag = "GetColumnsRequest";
   /**
    * Element name for the table identifier. The database element comes from AMDatabase.writeXml,
    * not from a tag here.
    */
   public static String TableEntityTag = "table";

   private AMDatabase m_database;
   private String m_table;

   /**
    * Empty parameter constructor.
    */
   public AMGetColumnsRequest() {}
   
   /**
    * @param database The identifier of the database to return columns for.
    * @param theTable The identifier of the table to return columns for within the database.
    */
   public AMGetColumnsRequest(AMDatabase database, String theTable)
   {
      m_database = database;
      m_table = theTable;
   }

   /**
    * @return The database identifier.
    */
   public AMDatabase getDatabase() {return m_database;}
   
   /**
    * @return The table identifier.
    */      
   public String getTable() {return m_table;}  
   
   /**
    * @param database the database identifier to set.
    */
   public void setDatabase(AMDatabase database) {m_database = database;}
   
   /**
    * @param theTable the table identifier to set.
    */   
   public void setTable(String theTable) {m_table = theTable;}
   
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
         
      // Wraps writeXml in a full document with an XML declaration. Call writeXml directly to nest
      // this request inside another document.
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
      // Null fields are left out rather than written as empty elements, so an object from the
      // empty constructor gives an empty GetColumnsRequest element. The database always comes
      // before the table.
      writer.writeStartElement(EntityTag);
         if(m_database != null) m_database.writeXml(writer);
         if(m_table != null)
         {
            writer.writeStartElement(TableEntityTag);
               writer.writeCharacters(m_table);
            writer.writeEndElement();
         }              
      writer.writeEndElement();
   }

   @Override
   public int hashCode()
   {
      // Hashes the same fields that equals compares, with null counting as 0. With both null the
      // result is 31 * 31 = 961; with only a table of hash h it is 961 + h.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((m_database == null) ? 0 : m_database.hashCode());
      result = prime * result + ((m_table == null) ? 0 : m_table.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      // Needs an exact class match, so a subclass instance is never equal to this one.
      if (getClass() != obj.getClass()) return false;
      AMGetColumnsRequest other = (AMGetColumnsRequest) obj;
      if (m_database == null)
      {
         if (other.m_database != null) return false;
      }
      else if (!m_database.equals(other.m_database)) return false;
      if (m_table == null)
      {
         if (other.m_table != null) return false;
      }
      else if (!m_table.equals(other.m_table)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMGetColumnsRequest [m_database=" + m_database + ", m_table="
            + m_table + "]";
   }   
}
