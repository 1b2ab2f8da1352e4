/*
 * Bundles the parameters of a get data request and turns them into XML: database, table, selection
 * clauses, ordering, returned columns and a record limit. toXml wraps writeXml in a complete
 * document written to an in-memory string. writeXml on its own can instead append the request to a
 * writer on which a caller has already opened an enclosing element. The constructor and setters
 * keep the given lists by reference, so a caller's later changes to those lists show up in the
 * next serialisation.
 */
package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.integration.model.AMOrderCriteria;
import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionClause;

import java.io.StringWriter;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Encapsulate the parameters for a get data request.
 */
public class AMGetDataRequest
{ 
   /**
    * The XML entity identifying this object.   
    */
   public static String EntityTag = "GetDataRequest";
   public static String TableEntityTag = "table";
   public static String SelectionClauseListEntityTag = "SelectionClauseList";
   public static String OrderCriteriaListEntityTag = "OrderCriteriaList";
   public static String ReturnColumnListEntityTag = "ReturnColumnList";
   public static String ReturnColumnEntityTag = "ReturnColumn";
   public static String MaxRecordsEntityTag = "MaxRecords";
   
   private AMDatabase m_database;
   private String m_table;
   private List<AMSelectionClause> m_searchCriteria;
   private List<AMOrderCriteria> m_ordering;
   private List<String> m_returnColumns;
   /**
    * Stays 0 when the empty constructor is used. Unlike the other fields it is always written,
    * because an int has no null case.
    */
   private int m_maxRecords;
   
   /**
    * Empty parameter constructor.
    */
   public AMGetDataRequest() {}
   
   /**
    * Any argument may be null. writeXml leaves out null fields and null or empty lists rather than
    * failing.
    */
   public AMGetDataRequest(
      AMDatabase database,
      String theTable,
      List<AMSelectionClause> theSearchCriteria,
      List<AMOrderCriteria> theOrdering,
      List<String> theReturnColumns,
      int theMaxRecords)
   {
      m_database = database;
      m_table = theTable;
      m_searchCriteria = theSearchCriteria;
      m_ordering = theOrdering;
      m_returnColumns = theReturnColumns;
      m_maxRecords = theMaxRecords;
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

   public List<AMSelectionClause> getSearchCriteria()
   {
      return m_searchCriteria;
   }

   public void setSearchCriteria(List<AMSelectionClause> searchCriteria)
   {
      m_searchCriteria = searchCriteria;
   }

   public List<AMOrderCriteria> getOrdering()
   {
      return m_ordering;
   }

   public void setOrdering(List<AMOrderCriteria> ordering)
   {
      m_ordering = ordering;
   }

   public List<String> getReturnColumns()
   {
      return m_returnColumns;
   }

   public void setReturnColumns(List<String> returnColumns)
   {
      m_returnColumns = returnColumns;
   }

   public int getMaxRecords()
   {
      return m_maxRecords;
   }

   public void setMaxRecords(int maxRecords)
   {
      m_maxRecords = maxRecords;
   }
    
   /**
    * Each call builds a fresh factory and writer over a new StringWriter, so repeated calls do not
    * share any output state.
    */
   public String toXml() throws XMLStreamException
   {
      StringWriter string = new StringWriter();
   
      // get the factory instance
      XMLOutputFactory xmlFactory = XMLOutputFactory.newFactory();  
      
      // create the XML stream writer of the right protocol
      XMLStreamWriter writer =
         xmlFactory.createXMLStreamWriter(string);
         
      writer.writeStartDocument();
      writeXml(writer);
      writer.writeEndDocument();
      // The flush makes sure any output the writer still holds has reached the StringWriter before
      // its contents are read.
      writer.flush();
      
      return string.toString();
   }
   
   public void writeXml(XMLStreamWriter writer) throws XMLStreamException
   {    
      // Children are written in a fixed order: database, table, selection clauses, ordering,
      // return columns, then MaxRecords. Changing that order changes the document the receiver
      // gets.
      writer.writeStartElement(EntityTag);
      
         if(m_database != null) m_database.writeXml(writer);
         
         if(m_table != null)
         {
            writer.writeStartElement(TableEntityTag);
               writer.writeCharacters(m_table);
            writer.writeEndElement();
         }
         
         // An empty list is treated like null, so an empty SelectionClauseList wrapper is never
         // written. The ordering and return column blocks below follow the same rule.
         if(m_searchCriteria != null && m_searchCriteria.size() > 0)
         {
            writer.writeStartElement(SelectionClauseListEntityTag);
               
               for(AMSelectionClause sc : m_searchCriteria)
               {
                  // Each clause writes its own elements inside the wrapper, in list order.
                  sc.writeXml(writer);
               }
            
            writer.writeEndElement();
         }
         
         if(m_ordering != null && m_ordering.size() > 0)
         {
            writer.writeStartElement(OrderCriteriaListEntityTag);
            
               for(AMOrderCriteria oc : m_ordering)
               {
                  oc.writeXml(writer);
               }
            
            writer.writeEndElement();
         }
         
         if(m_returnColumns != null && m_returnColumns.size() > 0)
         {
            writer.writeStartElement(ReturnColumnListEntityTag);
            
               for(String rc : m_returnColumns)
               {
                  writer.writeStartElement(ReturnColumnEntityTag);
                     // writeCharacters escapes markup characters such as < and &, so a column name
                     // is always emitted as text and never as markup.
                     writer.writeCharacters(rc);
                  writer.writeEndElement();
               }

            writer.writeEndElement();
         }

         // Written even when the limit was never set. For example, a request built with the empty
         // constructor produces a MaxRecords element containing 0.
         writer.writeStartElement(MaxRecordsEntityTag);
            writer.writeCharacters(Integer.toString(m_maxRecords));
         writer.writeEndElement();
                
      writer.writeEndElement();
   }
}
