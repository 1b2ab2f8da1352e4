/*
 * Holds the reply header and the rows of a get-data call. Rows can be set as a whole list or
 * appended one at a time with addRow, which creates the list when it is first needed. equals and
 * hashCode cover both the header and the row list.
 */
package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the rows returned by an invocation of the get data API.
 */
public class AMGetDataResponse
{
   /**
    * Not final, so an assignment changes it for all code that reads it.
    */
   public static String EntityTag = "GetDataResponse";
   
   private AMResponseHeader m_header;
   /**
    * Stays null until setRows or addRow fills it, so callers must check for null before iterating.
    */
   private List<AMDataRecord> m_rows;
   
   public AMGetDataResponse() {}

   public AMResponseHeader getHeader()
   {
      return m_header;
   }

   public void setHeader(AMResponseHeader header)
   {
      m_header = header;
   }

   public List<AMDataRecord> getRows()
   {
      return m_rows;
   }

   public void setRows(List<AMDataRecord> rows)
   {
      // The given list is stored as it is, and a later addRow appends to that same list.
      m_rows = rows;
   }
   
   /**
    * Appends one row. The list is created on the first call, so getRows returns null until a row
    * is added or a list is set.
    */
   public void addRow(AMDataRecord row)
   {
      if(m_rows == null)
      {
         m_rows = new ArrayList<AMDataRecord>();
      }
      
      m_rows.add(row);
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
      // List.hashCode depends on row order, so the same rows in a different order usually give a
      // different hash.
      result = prime * result + ((m_rows == null) ? 0 : m_rows.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      AMGetDataResponse other = (AMGetDataResponse) obj;
      if (m_header == null) 
      {
         if (other.m_header != null) return false;
      } 
      else if (!m_header.equals(other.m_header)) return false;
      // List.equals compares rows pairwise in order, using each row's equals, so a null row list
      // and an empty one are not equal.
      if (m_rows == null)
      {
         if (other.m_rows != null) return false;
      }
      else if (!m_rows.equals(other.m_rows)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMGetDataResponse [m_header=" + m_header + ", m_rows=" + m_rows + "]";
   }
}
