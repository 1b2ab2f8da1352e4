package com.weltanix.awaremanager.ws.client.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltanix.awaremanager.ws.client.AMError;
import com.weltanix.awaremanager.ws.client.AMServiceSettings;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDatabasesResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSetEntry;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.status.AMStatusService;

import java.util.List;

import org.junit.Test;

import standin.StandInFixture;

public class AMCoreServiceTest extends StandInFixture
{
    /**
     * Shared by the tests as the database argument of their requests; only its code is set.
     */
    private static final AMDatabase s_main = new AMDatabase("MAIN", null);

    @Test
    public void getStatus() throws Exception
    {
        assertEquals("Stand-in web service: 2 databases, 0 work items", AMStatusService.getStatus(5000));
    }

    @Test
    public void getDatabases() throws Exception
    {
        AMGetDatabasesResponse response = AMCoreService.getDatabases(false, 5000);

        assertTrue(response.getHeader().isSuccess());
        // List equality needs the same order and both code and name in each element, so a database
        // built with a null name would not match.
        assertEquals(List.of(new AMDatabase("MAIN", "Main database"), new AMDatabase("TEST", "Test database")), response.getDatabases());
    }

    @Test
    public void getDivisions() throws Exception
    {
        AMGetDivisionsResponse response = AMCoreService.getDivisions(new AMGetDivisionsRequest(s_main), false, 5000);

        assertEquals(List.of(new AMDivision("NORTH", "North"), new AMDivision("SOUTH", "South")), response.getDivisions());
    }

    @Test
    public void getFieldDefinitions() throws Exception
    {
        AMGetFieldDefinitionsResponse response = AMCoreService.getFieldDefinitions(new AMGetFieldDefinitionsRequest(s_main, null, "work"), false, 5000);

        List<AMFieldDefinition> definitions = response.getFieldDefinitions();
        assertEquals(5, definitions.size());
        assertEquals(new AMFieldDefinition("Priority", "PRI", 4, "Priority", false, true, true, true), definitions.get(1));
    }

    @Test
    public void fieldDefinitionReadWithoutConfigWritesBack() throws Exception
    {
        // Title's config is empty, so it reads back null.
        AMFieldDefinition title = AMCoreService.getFieldDefinitions(new AMGetFieldDefinitionsRequest(s_main, null, "work"), false, 5000).getFieldDefinitions().get(0);

        // Writing back a definition whose config read as null must still finish with the closing
        // fieldDefinition element.
        assertTrue(title.toXml().endsWith("</fieldDefinition>"));
    }

    @Test
    public void getFieldDataSet() throws Exception
    {
        AMGetFieldDataSetResponse response = AMCoreService.getFieldDataSet(new AMGetFieldDataSetRequest(s_main, null, "work", "Priority"), false, 5000);

        assertEquals("Priority", response.getDataSet().getName());
        // The entries must come back in the order H, M, L, with both code and display name, for
        // the list equality to pass.
        assertEquals(List.of(new AMFieldDataSetEntry("H", "High"), new AMFieldDataSetEntry("M", "Medium"), new AMFieldDataSetEntry("L", "Low")),
            response.getDataSet().getEntries());
    }

    @Test
    public void callSignedWithWrongSecretKeyIsRefused() throws Exception
    {
        // The settings object is a shared singleton, so this key signs every call that follows
        // until the finally block restores it.
        AMServiceSettings.getInstance().setSecretKey("d3Jvbmcta2V5");
        try
        {
            AMGetDatabasesResponse response = AMCoreService.getDatabases(false, 5000);

            assertFalse(response.getHeader().isSuccess());
            assertEquals(AMError.WsInvalidSignature.getId(), response.getHeader().getErrorCode());
            // On a refused call the reply holds an empty databases list rather than null.
            assertTrue(response.getDatabases().isEmpty());
        }
        finally
        {
            // Restoring the fixture's key here keeps later tests in the same run signing with the
            // right key, even if an assertion above fails.
            AMServiceSettings.getInstance().setSecretKey(secretKey());
        }
    }
}
