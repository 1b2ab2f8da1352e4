/*
 * Tests AMVisitorService's three calls against the in-process service that StandInFixture starts,
 * all in database MAIN and division SOUTH. Results are compared through the ordered list of
 * markers from markers(), or, for editVisitor, through the returned revision and field entries.
 * The edit changes visitor 1 in the service's memory for the rest of the class, so tests that run
 * after it see the new Host value and revision.
 */
package com.weltanix.awaremanager.ws.client.visitor;

import static org.junit.Assert.assertEquals;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.core.model.AMSearchCondition;
import com.weltanix.awaremanager.ws.client.visitor.message.AMEditVisitorRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMSearchVisitorsRequest;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.StandInFixture;

public class AMVisitorServiceTest extends StandInFixture
{
    private static final AMDatabase s_main = new AMDatabase("MAIN", null);
    private static final AMDivision s_south = new AMDivision("SOUTH", null);

    /**
     * Keeps the order of the items, so the assertions that use it check order as well as
     * membership.
     */
    private static List<String> markers(List<AMVisitorItem> items)
    {
        List<String> markers = new ArrayList<>();
        for (AMVisitorItem item : items)
        {
            markers.add(item.getMarker());
        }
        return markers;
    }

    @Test
    public void getVisitorsForDate() throws Exception
    {
        // StandInRecords parses this text strictly as MM/dd/uuuu and refuses text it cannot parse.
        // It then keeps each visitor whose date field is the same day, in stored order.
        AMGetVisitorsForDateRequest request = new AMGetVisitorsForDateRequest(s_main, s_south, "03/05/2021");

        assertEquals(List.of("1", "3"), markers(AMVisitorService.getVisitorsForDate(request, false, 5000).getVisitorItems()));
    }

    @Test
    public void searchVisitors() throws Exception
    {
        AMSearchVisitorsRequest request = new AMSearchVisitorsRequest(s_main, s_south);
        // StandInRecords keeps only the items whose Host field equals "Lab" exactly.
        request.getSearchConditions().add(new AMSearchCondition("Host", "Lab"));

        assertEquals(List.of("2", "3"), markers(AMVisitorService.searchVisitors(request, false, 5000).getVisitorItems()));
    }

    @Test
    public void editVisitor() throws Exception
    {
        // The first argument is the marker and the second the revision. The edit is refused with a
        // revision conflict unless "1" matches the stored revision.
        AMVisitorItem item = new AMVisitorItem("1", "1");
        item.addFieldEntry(new AMFieldEntry("Host", "Front desk"));

        AMVisitorItem edited = AMVisitorService.editVisitor(new AMEditVisitorRequest(s_main, s_south, item), false, 5000).getVisitorItem();

        assertEquals("2", edited.getRevision());
        // Only Host was sent, yet all stored fields come back. Host keeps its third place because
        // putting an existing key into a LinkedHashMap does not move it, and the revision rises
        // from 1 to 2.
        assertEquals(List.of(new AMFieldEntry("Name", "Ada Byron"), new AMFieldEntry("VisitDate", "03/05/2021"), new AMFieldEntry("Host", "Front desk")),
            edited.getFieldEntries());
    }
}
