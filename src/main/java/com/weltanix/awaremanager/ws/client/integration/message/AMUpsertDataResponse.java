/*
 * Holds the result of an upsert call: a response header and a list of marker strings. Markers are
 * collected one at a time with addRow or replaced whole with setMarkers. The class does no XML
 * work, and its tag constants are not used by any method here. Equality, hashing and toString
 * cover both fields.
 */
package com.weltanix.awaremanager.ws.client.integration.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the return values from an invocation of the upsert data API.
 */
public class AMUpsertDataResponse
{
   public static String EntityTag = "UpsertDataResponse";
   public static String MarkerListTag = "MarkerList";
   public static String MarkerTag = "Marker";
   
   private AMResponseHeader m_header;
   /**
    * Stays null until setMarkers or addRow is called.
    */
   private List<String> m_markers;
   
   public AMUpsertDataResponse() {}

   public AMResponseHeader getHeader()
   {
      return m_header;
   }

   public void setHeader(AMResponseHeader header)
   {
      m_header = header;
   }

   public List<String> getMarkers()
   {
      return m_markers;
   }

   public void setMarkers(List<String> markers)
   {
      m_markers = markers;
   }
   
   /**
    * Creates the list on first use, so a response built with the empty constructor can take
    * markers. After setMarkers, new markers are appended to the caller's list.
    */
   public void addRow(String marker)
   {
      if(m_markers == null)
      {
         m_markers = new ArrayList<String>();
      }
      
      m_markers.add(marker);
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
      // The header is hashed first and the markers second. For example, with both fields null the
      // result is 31 * (31 * 1 + 0) + 0 = 961.
      result = prime * result + ((m_markers == null) ? 0 : m_markers.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      AMUpsertDataResponse other = (AMUpsertDataResponse) obj;
      if (m_header == null) 
      {
         if (other.m_header != null) return false;
      } 
      else if (!m_header.equals(other.m_header)) return false;
      // List equality is order-sensitive, so the same markers in a different sequence make two
      // responses unequal.
      if (m_markers == null)
      {
         if (other.m_markers != null) return false;
      }
      else if (!m_markers.equals(other.m_markers)) return false;
      return true;
   }

   @Override
   public String toString()
   {
      return "AMUpsertDataResponse [m_header=" + m_header + ", m_markers=" + m_markers + "]";
   }
}
