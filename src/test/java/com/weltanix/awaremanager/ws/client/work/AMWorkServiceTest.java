/*
 * Tests AMWorkService's add, get, search and edit calls against the in-process service that
 * StandInFixture starts, all in database MAIN and division NORTH. Each test makes its own items
 * through add(), which fails the test at once unless the server reports success. Added items stay
 * in the service's memory for the whole class, so their markers keep growing from one test to the
 * next. Each assertion depends only on items its own test created, or on a filter that leaves only
 * those.
 */
package com.weltanix.awaremanager.ws.client.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.core.model.AMRangedSearchCondition;
import com.weltanix.awaremanager.ws.client.core.model.AMSearchCondition;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMEditWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMEditWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMSearchWorkRequest;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;

import java.util.List;

import org.junit.Test;

import standin.StandInFixture;

public class AMWorkServiceTest extends StandInFixture
{
    private static final AMDatabase s_main = new AMDatabase("MAIN", null);
    private static final AMDivision s_north = new AMDivision("NORTH", null);

    /**
     * Sends Title, Priority and Hours in that order. StandInRecords refuses the add if any of
     * these fields may not be added or a mandatory field is missing. On success it returns the
     * stored item, with the next marker after the highest one held.
     */
    private static AMWorkItem add(String title, String priority, String hours) throws Exception
    {
        AMAddWorkRequest request = new AMAddWorkRequest(s_main, s_north);
        request.addFieldEntry(new AMFieldEntry("Title", title));
        request.addFieldEntry(new AMFieldEntry("Priority", priority));
        request.addFieldEntry(new AMFieldEntry("Hours", hours));
        AMAddWorkResponse response = AMWorkService.addWork(request, false, 5000);
        assertTrue(response.getHeader().isSuccess());
        return response.getWorkItem();
    }

    @Test
    public void addWork() throws Exception
    {
        AMWorkItem item = add("Fix the door", "H", "3");

        // A new item starts at revision 1.
        assertEquals("1", item.getRevision());
        // The fields come back in the order they were sent.
        assertEquals(List.of(new AMFieldEntry("Title", "Fix the door"), new AMFieldEntry("Priority", "H"), new AMFieldEntry("Hours", "3")), item.getFieldEntries());
    }

    @Test
    public void textSplitByTheParserReadsBackWhole() throws Exception
    {
        // The parser hands text around an entity such as &amp; over in several pieces.
        AMWorkItem item = add("Sand & paint", "H", "3");

        // The escaped ampersand has to come back joined into a single Title value equal to the
        // input.
        assertEquals(new AMFieldEntry("Title", "Sand & paint"), item.getFieldEntries().get(0));
    }

    @Test
    public void getWork() throws Exception
    {
        AMWorkItem added = add("Paint the hall", "M", "8");

        // The whole item must match: marker, revision and every field.
        assertEquals(added, AMWorkService.getWork(new AMGetWorkRequest(s_main, s_north, added.getMarker()), false, 5000).getWorkItem());
    }

    @Test
    public void searchWorkWithPlainAndRangedConditions() throws Exception
    {
        AMWorkItem wanted = add("Clean the windows", "L", "4");
        add("Clean the roof", "L", "12");
        add("Clean the floor", "H", "5");

        AMSearchWorkRequest request = new AMSearchWorkRequest(s_main, s_north);
        // Only Priority L passes this condition, which removes the floor item.
        request.getSearchConditions().add(new AMSearchCondition("Priority", "L"));
        // StandInRecords compares these bounds as numbers whenever both sides parse. The roof item
        // at 12 falls outside the bounds. The windows item at 4 stays, even though the text "4"
        // sorts after "10".
        request.getRangedSearchConditions().add(new AMRangedSearchCondition("Hours", "2", "10"));

        assertEquals(List.of(wanted), AMWorkService.searchWork(request, false, 5000).getWorkItems());
    }

    @Test
    public void editWork() throws Exception
    {
        AMWorkItem item = add("Mend the fence", "M", "6");
        // The item still carries the marker and revision 1 from the add, and the server checks
        // both.
        item.setFieldEntries(List.of(new AMFieldEntry("Status", "Done")));

        AMEditWorkResponse response = AMWorkService.editWork(new AMEditWorkRequest(s_main, s_north, item), false, 5000);

        assertEquals("2", response.getWorkItem().getRevision());
        // The new Status field is appended after Title, Priority and Hours, which puts it at index
        // 3. The three earlier fields are kept because the edit changes only the fields it is
        // given.
        assertEquals(new AMFieldEntry("Status", "Done"), response.getWorkItem().getFieldEntries().get(3));
    }
}
