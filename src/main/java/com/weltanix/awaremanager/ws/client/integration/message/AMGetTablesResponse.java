package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

import java.util.List;

/**
 * Encapsulates a response to a get tables request.
 */
public class AMGetTablesResponse
{
   public static String EntityTag = "GetTablesResponse";
   /**
    * Element name for each table name. This class only holds values and writes no XML itself.
    */
   public static String TableTag = "table";
   
   private AMResponseHeader m_header;
   private List<String> m_tables;
   
   public AMGetTablesResponse() {}
   
   public AMResponseHeader getHeader() {return m_header;}
   
   /**
    * Null until a list is set, so a reply without table elements gives null.
    */
   public List<String> getTables() {return m_tables;}
   
   public void setHeader(AMResponseHeader header) {m_header = header;}
   
   public void setTables(List<String> tables) {m_tables = tables;}

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
      result = prime * result + ((m_tables == null) ? 0 : m_tables.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      AMGetTablesResponse other = (AMGetTablesResponse) obj;
      if (m_header == null)
      {
         if (other.m_header != null) return false;
      }
      else if (!m_header.equals(other.m_header)) return false;
      if (m_tables == null)
      {
         if (other.m_tables != null) return false;
      }
      else if (!m_tables.equals(other.m_tables)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMGetTablesResponse [m_header=" + m_header + ", m_tables=" + m_tables + "]";
   }
}
