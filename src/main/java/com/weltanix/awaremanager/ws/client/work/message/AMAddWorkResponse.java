/*
 * Holds the result of an add call, a response header and the work item, as returned by the
 * response XML processor after AMWorkService.addWork parses the server reply. Unlike the request
 * classes it has no XML writing methods; it only carries data and value equality.
 */
package com.weltanix.awaremanager.ws.client.work.message;

import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;

public class AMAddWorkResponse {

    public static String EntityTag = "AddWorkResponse";

    private AMResponseHeader m_header;
    private AMWorkItem m_workItem;

    public AMResponseHeader getHeader() {
        return m_header; 
    }

    public AMWorkItem getWorkItem() {
        return m_workItem; 
    }

    public void setHeader(AMResponseHeader header) {
        m_header = header;
    }

    public void setWorkItem(AMWorkItem workItem) {
        m_workItem = workItem;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_header == null) ? 0 : m_header.hashCode());
        result = prime * result + ((m_workItem == null) ? 0 : m_workItem.hashCode());
        // With both fields null the result is 31*(31*1+0)+0 = 961, so two empty responses hash
        // alike and compare equal.
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance never compares equal.
        if (getClass() != obj.getClass())
            return false;
        AMAddWorkResponse other = (AMAddWorkResponse) obj;
        if (m_header == null) {
            if (other.m_header != null)
                return false;
        } else if (!m_header.equals(other.m_header))
            return false;
        if (m_workItem == null) {
            if (other.m_workItem != null)
                return false;
        } else if (!m_workItem.equals(other.m_workItem))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example AMAddWorkResponse {header=null,
        // workItem=null}.
        StringBuilder string = new StringBuilder();
        string.append("AMAddWorkResponse {");
        string.append("header=").append(m_header);
        string.append(", workItem=").append(m_workItem);
        string.append("}");
        return string.toString();
    }

}
