package com.weltanix.awaremanager.ws.specialist;

import com.weltanix.awaremanager.ws.client.AMServiceException;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.work.AMWorkService;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>Helper class for the JXT AddWork WebService Call</h1>
 * Since the JXT connector WS takes a number of parameters, and makes a few different types of calls, the coding can get a little verbose and tedious. This helper class basically wraps the calls and provides a simplified interface/experience over what the JXT WS
 * provides.
 */
public class AddWorkSpecialist extends ServiceSpecialist
{
    /**
     * This is the main interface call to add work to the remote system. <br/>
     * <br/>
     * It will catch generic exceptions and return them as a normal set of error values ("exceptionless"). Connectivity timeouts are retried up to the configured number of retries.
     * 
     * @param wsUrl
     *            Full URL to the WS. Must not be null.
     * @param serviceKey
     *            -Remote service key to login
     * @param accessKey
     *            -Remote service access key to login
     * @param secretKey
     *            -Remote service secret key to login
     * @param targetDb
     *            -Short keycode of the desired target database
     * @param targetDivision
     *            -Short keycode of the desired target division
     * @param fieldValues
     *            -Map of the field names and their desired values to add to the remote system
     * @return JXTWSResult either holding the response values or a description of any error that occurred.
     */
    public JXTWSResult addWorkToRemoteSystem(String wsUrl, String serviceKey, String accessKey, String secretKey, String targetDb, String targetDivision, Map<String, String> fieldValues)
    {
        // Any exception, including a null fieldValues map, becomes an UNHANDLED_EXCEPTION_CODE
        // result whose message may be null.
        try
        {
            return addWorkToRemoteSystem_impl(wsUrl, serviceKey, accessKey, secretKey, targetDb, targetDivision, fieldValues);
        }
        catch (Exception any)
        {
            return new JXTWSResult(any.getMessage(), JXTWSResult.UNHANDLED_EXCEPTION_CODE);
        }
    }
    
    private JXTWSResult addWorkToRemoteSystem_impl(String wsUrl, String serviceKey, String accessKey, String secretKey, String targetDb, String targetDivision,
            Map<String, String> fieldValues)
    {
        // JXT WS settings:
        int retries = m_numRetries;
        // Connection settings go through AMServiceSettings.getInstance() rather than the addWork
        // call, so they must be set before the loop below.
        AMServiceSettings.getInstance().setUrl(wsUrl);
        AMServiceSettings.getInstance().setServiceKey(serviceKey);
        AMServiceSettings.getInstance().setAccessKey(accessKey);
        AMServiceSettings.getInstance().setSecretKey(secretKey);
        
        // Call has one top-level request object:
        AMAddWorkRequest request = new AMAddWorkRequest();
        
        // WS request target DB and Division are pretty self-explanatory:
        AMDatabase targetDatabase = new AMDatabase();
        targetDatabase.setCode(targetDb);
        request.setDatabase(targetDatabase);
        AMDivision division = new AMDivision();
        division.setCode(targetDivision);
        request.setDivision(division);
        
        // WS request field entries (with values), are mapped from the fieldValues map:
        List<AMFieldEntry> fieldEntries = new ArrayList<AMFieldEntry>();
        // Entries are sent in the map's iteration order; a null value is passed through unchanged.
        for (Map.Entry<String, String> e : fieldValues.entrySet())
        {
            AMFieldEntry fieldEntry = new AMFieldEntry();
            fieldEntry.setName(e.getKey());
            fieldEntry.setValue(e.getValue());
            fieldEntries.add(fieldEntry);
        }
        request.setFieldEntries(fieldEntries);
        
        // Finally, make the call to the WS.
        // Will catch any exceptions and basically give the caller a list of errors as values:
        AMAddWorkResponse response = null;
        AMServiceException activeException = null;
        
        // Post-decrement gives m_numRetries + 1 attempts: 5 retries means 6 calls, 0 means one,
        // and a negative count makes no call, which ends in the "NO MESSAGE BODY" result.
        while (retries-- >= 0)
        {
            // Cleared each pass so a timeout on an earlier attempt does not hide a later success.
            activeException = null;
            
            try
            {
                response = AMWorkService.addWork(request, false, m_timeout);
            }
            catch (AMServiceException sx)
            {
                activeException = sx;
                // If we had a socket connectivity timeout we want to retry
                if (sx.getCause() instanceof SocketTimeoutException)
                {
                    continue;
                }
            }
            
            break;
        }
        
        // Checked before the response, since a failed attempt leaves response null.
        if (activeException != null)
        {
            return new JXTWSResult(activeException.getMessage(), JXTWSResult.UNHANDLED_EXCEPTION_CODE);
        }
        
        if (response == null)
        {
            return new JXTWSResult("NO MESSAGE BODY WAS RETURNED", JXTWSResult.UNHANDLED_EXCEPTION_CODE);
        }
        
        if (!response.getHeader().isSuccess())
        {
            // A remote failure maps its numeric code to a name through JXTWSResult's table.
            return new JXTWSResult(response.getHeader().getErrorCode());
        }
        
        Map<String, String> results = new HashMap<String, String>();
        // Success returns exactly the keys "Marker" and "Revision". A null work item throws here,
        // and the public wrapper turns that into an unhandled-exception result.
        results.put("Marker", response.getWorkItem().getMarker());
        results.put("Revision", response.getWorkItem().getRevision());
        return new JXTWSResult(results);
    }
}
