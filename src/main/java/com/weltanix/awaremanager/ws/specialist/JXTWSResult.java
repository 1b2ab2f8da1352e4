/*
 * Outcome of a web service call: either an error, made of a message and a nonzero code, or a map
 * of response values with code 0. Each constructor builds one of these cases. The code-only
 * constructor looks up its message in a static table of service codes, which is built on first use
 * and shared by all instances. IsError looks only at the code.
 */
package com.weltanix.awaremanager.ws.specialist;

import java.util.HashMap;
import java.util.Map;

public class JXTWSResult
{
    
    /**
     * Used for failures raised on the client side; it also has an entry in the message table.
     */
    public static final int UNHANDLED_EXCEPTION_CODE = -90;
    
    /**
     * Stays null until the first call to the code-only constructor, and then holds the table for
     * every later instance.
     */
    private static Map<Integer, String> sm_errorMessages = null;
    
    private String m_errorMessage;
    
    private int m_errorCode;
    
    private Map<String, String> m_responseValues;
    
    /**
     * The message is stored as given, so it can be null when an exception carried no message.
     */
    public JXTWSResult(String errorMessage, int errorCode)
    {
        m_errorMessage = errorMessage;
        m_errorCode = errorCode;
        m_responseValues = null;
    }
    
    /**
     * Used for codes returned by the service. For example, -12 is a key in the table, so its
     * mapped name becomes the message; -7 is not a key, so the message is "UNDEFINED ERROR".
     */
    public JXTWSResult(int errorCode)
    {
        // Lazy-initialize the error-codes mapping:
        if (sm_errorMessages == null)
        {
            initializeErrorMap();
        }
        // containsKey is checked so that an unknown code gets a fixed text rather than the null
        // that get would return.
        m_errorMessage = (sm_errorMessages.containsKey(errorCode)) ? sm_errorMessages.get(errorCode) : "UNDEFINED ERROR";
        m_errorCode = errorCode;
        m_responseValues = null;
    }
    
    /**
     * Success case: the code is 0, there is no message, and the map is stored by reference.
     */
    public JXTWSResult(Map<String, String> responseValues)
    {
        m_errorMessage = null;
        m_errorCode = 0;
        m_responseValues = responseValues;
    }
    
    /**
     * Only the code decides this, so a result built as (message, 0) still counts as success.
     */
    public boolean IsError()
    {
        return m_errorCode != 0;
    }
    
    public String getMessage()
    {
        return m_errorMessage;
    }
    
    public int getCode()
    {
        return m_errorCode;
    }
    
    public Map<String, String> getResponseValues()
    {
        return m_responseValues;
    }
    
    // There has to be a "cleaner" way of doing this, but this is quick, effective, and easy.
    // If the error code enumeration changes in the WS then modify this accordingly. Note that
    // we hard-code the error code numbers to enforce no accidental changes throughout all
    // the libraries.
    private static void initializeErrorMap()
    {
        // @formatter:off
        JXTWSResult.sm_errorMessages = new HashMap<Integer, String>();
        // Keys are the service's numeric codes and values are the texts returned by getMessage. A
        // code missing from this table reads as "UNDEFINED ERROR".
        JXTWSResult.sm_errorMessages.put(0, "None");
        JXTWSResult.sm_errorMessages.put(-1, "UnexpectedError");
        JXTWSResult.sm_errorMessages.put(-2, "SendTimeout");
        JXTWSResult.sm_errorMessages.put(-3, "LiveUnavailable");
        JXTWSResult.sm_errorMessages.put(-4, "SandboxUnavailable");
        JXTWSResult.sm_errorMessages.put(-5, "JxtAuthenticationFailed");
        JXTWSResult.sm_errorMessages.put(-10, "InvalidSignatureAlgorithm");
        JXTWSResult.sm_errorMessages.put(-11, "InvalidSignatureVersion");
        JXTWSResult.sm_errorMessages.put(-12, "InvalidSignature");
        JXTWSResult.sm_errorMessages.put(-13, "InvalidServiceKey");
        JXTWSResult.sm_errorMessages.put(-14, "InvalidAccessKey");
        JXTWSResult.sm_errorMessages.put(-20, "MalformedDatabase");
        JXTWSResult.sm_errorMessages.put(-21, "DatabaseUnavailable");
        JXTWSResult.sm_errorMessages.put(-25, "MalformedDivision");
        JXTWSResult.sm_errorMessages.put(-26, "DivisionUnavailable");
        JXTWSResult.sm_errorMessages.put(-27, "DivisionMismatch");
        JXTWSResult.sm_errorMessages.put(-30, "MalformedCapsule");
        JXTWSResult.sm_errorMessages.put(-31, "MalformedName");
        JXTWSResult.sm_errorMessages.put(-32, "MalformedCode");
        JXTWSResult.sm_errorMessages.put(-33, "MalformedNumber");
        JXTWSResult.sm_errorMessages.put(-34, "MalformedWorkItem");
        JXTWSResult.sm_errorMessages.put(-35, "MalformedMarker");
        JXTWSResult.sm_errorMessages.put(-36, "MalformedRevision");
        JXTWSResult.sm_errorMessages.put(-37, "MalformedVisitorItem");
        JXTWSResult.sm_errorMessages.put(-40, "MalformedFieldEntry");
        JXTWSResult.sm_errorMessages.put(-41, "FieldEntryUnavailable");
        JXTWSResult.sm_errorMessages.put(-42, "FieldEntryNotAllowed");
        JXTWSResult.sm_errorMessages.put(-50, "NoFieldEntriesSpecified");
        JXTWSResult.sm_errorMessages.put(-51, "MandatoryFieldMissing");
        JXTWSResult.sm_errorMessages.put(-60, "InvalidBooleanField");
        JXTWSResult.sm_errorMessages.put(-61, "InvalidCurrencyField");
        JXTWSResult.sm_errorMessages.put(-62, "InvalidDateField");
        JXTWSResult.sm_errorMessages.put(-63, "InvalidLinkedField");
        JXTWSResult.sm_errorMessages.put(-64, "InvalidMultiLinkedField");
        JXTWSResult.sm_errorMessages.put(-65, "InvalidNumberField");
        JXTWSResult.sm_errorMessages.put(-66, "InvalidOptionsField");
        JXTWSResult.sm_errorMessages.put(-67, "InvalidTextField");
        JXTWSResult.sm_errorMessages.put(-68, "InvalidTimeField");
        JXTWSResult.sm_errorMessages.put(-80, "NoTableSpecified");
        // Keyed through the constant, so this entry follows it if the constant's value changes.
        JXTWSResult.sm_errorMessages.put(JXTWSResult.UNHANDLED_EXCEPTION_CODE, "InternalUnhandledException");
        // @formatter:on
    }
}
