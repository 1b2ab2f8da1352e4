/*
 * Holds the result of a get columns call: a response header plus a list of column descriptions.
 * The list is either handed over whole through setColumns or built up one entry at a time through
 * addColumn. The class itself writes and reads no XML, and none of its methods use the two tag
 * constants. Equality, hashing and toString all cover both fields.
 */
package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.integration.model.AMColumnDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a response to a get columns request.
 */
public class AMGetColumnsResponse
{
   public static String EntityTag = "GetColumnsResponse";
   public static String TableTag = "ColumnDescription";
   
   private AMResponseHeader m_header;
   private List<AMColumnDescription> m_columns;
   
   public AMGetColumnsResponse() {}
   
   public AMResponseHeader getHeader() {return m_header;}
   
   /**
    * Returns the stored list itself rather than a copy, so changes made by a caller alter this
    * response; it is null until setColumns or addColumn is called.
    */
   public List<AMColumnDescription> getColumns() {return m_columns;}
   
   public void setHeader(AMResponseHeader header) {m_header = header;}
   
   public void setColumns(List<AMColumnDescription> columns) {m_columns = columns;}
   
   public void addColumn(AMColumnDescription column) 
   {
      // Creating the list on first use lets a response built with the empty constructor accept
      // columns. After setColumns, new entries go into the caller's list instead.
      if(m_columns == null)
      {
         m_columns = new ArrayList<AMColumnDescription>();
      }
      
      m_columns.add(column);
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // The header is folded in after the columns. For example, with both fields null the result
      // is 31 * (31 * 1 + 0) + 0 = 961.
      result = prime * result + ((m_columns == null) ? 0 : m_columns.hashCode());
      result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      AMGetColumnsResponse other = (AMGetColumnsResponse) obj;
      // List equality compares elements pairwise and in order, so the same columns in a different
      // order make two responses unequal.
      if (m_columns == null)
      {
         if (other.m_columns != null) return false;
      }
      else if (!m_columns.equals(other.m_columns)) return false;
      if (m_header == null)
      {
         if (other.m_header != null) return false;
      }
      else if (!m_header.equals(other.m_header)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMGetColumnsResponse [m_header=" + m_header + ", m_columns="+ m_columns + "]";
   }
}
