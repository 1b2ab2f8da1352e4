/*
 * Carries an upsert: the target database and table, the names of the columns being written, and
 * the rows of values. It is turned into XML through the same toXml and writeXml pair as the get
 * requests. Each record's values come out as unnamed DataItem elements. Nothing in the output ties
 * an item to a column name except its position, so the order of upsertColumns and of each record's
 * values both matter.
 */
package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;

import java.io.StringWriter;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Encapsulate the parameters for an upsert data request.
 */
public class AMUpsertDataRequest
{ 
   public static String EntityTag = "UpsertDataRequest";
   public static String TableEntityTag = "table";
   public static String UpsertColumnListEntityTag = "UpsertColumnList"; 
   public static String UpsertColumnEntityTag = "UpsertColumn";   
   public static String DataListTag = "DataRecords";
   public static String DataRecordTag = "DataRecord";
   public static String DataItemTag = "DataItem";
   
   private AMDatabase m_database;
   private String m_table;
   /**
    * Written in list order as UpsertColumn elements.
    */
   private List<String> m_upsertColumns;
   /**
    * writeXml writes each record's values as they come, whatever their count.
    */
   private List<AMDataRecord> m_data;

   public AMUpsertDataRequest() {}
   
   public AMUpsertDataRequest(
      AMDatabase database,
      String theTable,
      List<String> upsertColumns,
      List<AMDataRecord> upsertData)
   {
      m_database = database;
      m_table = theTable;
      m_upsertColumns = upsertColumns;
      m_data = upsertData;
   }
   
   public AMDatabase getDatabase()
   {
      return m_database;
   }
   
   public void setDatabase(AMDatabase database)
   {
      m_database = database;
   }
   
   public String getTable()
   {
      return m_table;
   }
   
   public void setTable(String table)
   {
      m_table = table;
   }
   
   public List<String> getUpsertColumns()
   {
      return m_upsertColumns;
   }
   
   public void setUpsertColumns(List<String> upsertColumns)
   {
      m_upsertColumns = upsertColumns;
   }
   
   public List<AMDataRecord> getData()
   {
      return m_data;
   }
   
   public void setData(List<AMDataRecord> data)
   {
      m_data = data;
   }
   
   public String toXml() throws XMLStreamException
   {  
      // A new writer over a new StringWriter is made on every call, and the flush below pushes any
      // held output into the string before it is returned.
      StringWriter string = new StringWriter();
   
      XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();  
         
      XMLStreamWriter writer =
         xmlFactory.createXMLStreamWriter(string);
         
      writer.writeStartDocument();
      writeXml(writer);
      writer.writeEndDocument();
      writer.flush();
      
      return string.toString();
  }
  
  public void writeXml(XMLStreamWriter writer) throws XMLStreamException
  {    
     // Children appear in this order: database, table, column list, data records.
     writer.writeStartElement(EntityTag);
     
        if(m_database != null) m_database.writeXml(writer);
        
        if(m_table != null)
        {
           writer.writeStartElement(TableEntityTag);
              writer.writeCharacters(m_table);
           writer.writeEndElement();
        }
        
        // A null or empty column list produces no UpsertColumnList element at all.
        if(m_upsertColumns != null && m_upsertColumns.size() > 0)
        {
           writer.writeStartElement(UpsertColumnListEntityTag);
           
              for(String rc : m_upsertColumns)
              {
                 writer.writeStartElement(UpsertColumnEntityTag);
                    writer.writeCharacters(rc);
                 writer.writeEndElement();
              }

           writer.writeEndElement();
        }
        
        // A null or empty record list likewise omits DataRecords. Each record becomes one
        // DataRecord element holding its values.
        if(m_data != null && m_data.size() > 0)
        {
           writer.writeStartElement(DataListTag);
           
              for(AMDataRecord rc : m_data)
              {
                 writer.writeStartElement(DataRecordTag);
                    
                    // Values are written in the order getValues returns them.
                    for(String dataItem : rc.getValues())
                    {
                       writer.writeStartElement(DataItemTag);
                          // A null value still produces an empty DataItem, so the items after it
                          // keep their positions. For example, the values "a", null, "c" give
                          // three DataItem elements, with the second one empty.
                          if(dataItem != null) writer.writeCharacters(dataItem);
                       writer.writeEndElement();                       
                    }
                    
                 writer.writeEndElement();
              }

           writer.writeEndElement();
        }
     
     writer.writeEndElement();
  }
}
