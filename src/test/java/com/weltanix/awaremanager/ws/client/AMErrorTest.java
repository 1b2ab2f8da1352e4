/*
 * Checks that AMError maps numeric ids to named constants with display texts, and that JXTWSResult
 * turns an id into a message, including the fallback for an unknown id.
 */
package com.weltanix.awaremanager.ws.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltanix.awaremanager.ws.specialist.JXTWSResult;

import org.junit.Test;

public class AMErrorTest
{
    @Test
    public void errorIdsMapToNamesAndTexts()
    {
        assertEquals(AMError.WsInvalidSignature, AMError.fromId(-12));
        assertEquals("(WS-0012) The signature provided is invalid.", AMError.fromId(-12).toString());
        assertEquals(AMError.JxtWorkRevisionConflict, AMError.fromId(77));
        // JXTWSResult reports the constant's short name here, not the longer AMError text.
        assertEquals("InvalidSignature", new JXTWSResult(-12).getMessage());

        // An unknown id falls back to None in AMError and to "UNDEFINED ERROR" in JXTWSResult.
        assertEquals(AMError.None, AMError.fromId(7));
        JXTWSResult unknown = new JXTWSResult(7);
        assertEquals("UNDEFINED ERROR", unknown.getMessage());
        // Even with the undefined message, a nonzero unknown id still counts as an error.
        assertTrue(unknown.IsError());
    }
}
