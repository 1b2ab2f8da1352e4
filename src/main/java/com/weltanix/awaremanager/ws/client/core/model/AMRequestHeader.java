/*
 * Carries an operation name and a sandbox flag, and builds the signed query string for a service
 * call. getUrlParameters appends the sandbox flag and the service key, access key, signature
 * algorithm and signature version from the shared AMServiceSettings instance. It then computes an
 * HMAC-style Mac of that text with the configured secret key and appends the URL-safe Base64
 * result as the Signature parameter. equals and hashCode consider only the operation and the flag.
 */
package com.weltanix.awaremanager.ws.client.core.model;

import com.weltanix.awaremanager.ws.client.AMServiceSettings;

import javax.crypto.Mac;

import org.apache.commons.codec.binary.Base64;

public class AMRequestHeader
{
    private String m_operation;
    private boolean m_useSandbox;

    public AMRequestHeader(String operation, boolean useSandbox)
    {
        m_operation = operation;
        m_useSandbox = useSandbox;
    }

    public String getOperation()
    {
        return m_operation;
    }

    public boolean useSandbox()
    {
        return m_useSandbox;
    }

    /**
     * Must be called after AMServiceSettings has been configured, because every key and the
     * algorithm are read from it at call time.
     */
    public String getUrlParameters()
    {
        StringBuilder payload = new StringBuilder();

        payload.append(m_operation);
        // With operation op and sandbox off, the text so far is op?Sandbox=false, and the
        // following parameters are appended after it.
        payload.append("?Sandbox=").append(m_useSandbox);
        payload.append("&ServiceKey=").append(AMServiceSettings.getInstance().getServiceKey());
        payload.append("&AccessKey=").append(AMServiceSettings.getInstance().getAccessKey());
        payload.append("&SignatureAlgorithm=").append(AMServiceSettings.getInstance().getSignatureAlgorithm());
        payload.append("&SignatureVersion=").append(AMServiceSettings.getInstance().getSignatureVersion());

        System.out.println("Signature payload '" + payload.toString() + "'.");

        // Generate signature

        String signature = "";

        try
        {
            // The same algorithm name serves both to pick the Mac and as a value inside the signed
            // payload, so the two always agree.
            Mac mac = Mac.getInstance(AMServiceSettings.getInstance().getSignatureAlgorithm());
            mac.init(AMServiceSettings.getInstance().getSecretKey());
            // Signs the payload exactly as built so far, before the Signature parameter is added.
            byte[] data = mac.doFinal(payload.toString().getBytes());

            // URL-safe Base64 uses - and _ and no padding, so the value can sit in a query string.
            signature = Base64.encodeBase64URLSafeString(data);

        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }

        // Appended only after signing, so the signature never covers itself.
        payload.append("&Signature=").append(signature);

        return payload.toString();
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_operation == null) ? 0 : m_operation.hashCode());
        // For a null operation with sandbox on, the result goes 1, then 31, then 961 + 1231 =
        // 2192.
        result = prime * result + (m_useSandbox ? 1231 : 1237);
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
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AMRequestHeader other = (AMRequestHeader) obj;
        if (m_operation == null)
        {
            if (other.m_operation != null)
            {
                return false;
            }
        }
        else if (!m_operation.equals(other.m_operation))
        {
            return false;
        }
        if (m_useSandbox != other.m_useSandbox)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "RequestHeader {operation=" + m_operation + ", useSandbox=" + m_useSandbox + "}";
    }
}
