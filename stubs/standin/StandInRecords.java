// Part of the stand-in for the remote web service: its work and visitor calls, done on the
// stand-in's data.
package standin;

import com.weltanix.awaremanager.ws.client.AMError;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldEntry;
import com.weltanix.awaremanager.ws.client.core.model.AMRangedSearchCondition;
import com.weltanix.awaremanager.ws.client.core.model.AMSearchCondition;
import com.weltanix.awaremanager.ws.client.core.model.xml.AMFieldEntryXmlProcessor;
import com.weltanix.awaremanager.ws.client.visitor.message.AMEditVisitorResponse;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateRequest;
import com.weltanix.awaremanager.ws.client.visitor.message.AMGetVisitorsForDateResponse;
import com.weltanix.awaremanager.ws.client.visitor.message.AMSearchVisitorsResponse;
import com.weltanix.awaremanager.ws.client.visitor.model.AMVisitorItem;
import com.weltanix.awaremanager.ws.client.visitor.model.xml.AMVisitorItemXmlProcessor;
import com.weltanix.awaremanager.ws.client.work.message.AMAddWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMEditWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkRequest;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkResponse;
import com.weltanix.awaremanager.ws.client.work.message.AMSearchWorkResponse;
import com.weltanix.awaremanager.ws.client.work.model.AMWorkItem;
import com.weltanix.awaremanager.ws.client.work.model.xml.AMWorkItemXmlProcessor;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import standin.StandInData.Item;
import standin.StandInWebService.Body;
import standin.StandInWebService.Refusal;

public class StandInRecords
{
    public static final String WorkCapsule = "work";
    public static final String VisitorCapsule = "visitor";

    private static final DateTimeFormatter s_dateFormat = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT);

    private final StandInWebService m_service;

    StandInRecords(StandInWebService service)
    {
        m_service = service;
    }

    void register()
    {
        m_service.register("work/addwork", AMAddWorkResponse.EntityTag, this::addWork);
        m_service.register("work/getwork", AMGetWorkResponse.EntityTag, this::getWork);
        m_service.register("work/searchwork", AMSearchWorkResponse.EntityTag, request -> search(request, WorkCapsule));
        m_service.register("work/editwork", AMEditWorkResponse.EntityTag, this::editWork);
        m_service.register("visitor/getvisitorsfordate", AMGetVisitorsForDateResponse.EntityTag, this::getVisitorsForDate);
        m_service.register("visitor/searchvisitors", AMSearchVisitorsResponse.EntityTag, request -> search(request, VisitorCapsule));
        m_service.register("visitor/editvisitor", AMEditVisitorResponse.EntityTag, this::editVisitor);
    }

    /**
     * The work items or the visitors of the request's database and division.
     */
    private List<Item> items(Element request, String capsule) throws Refusal
    {
        StandInData.Database database = m_service.database(request);
        m_service.division(request, database);
        return capsule.equals(WorkCapsule) ? database.m_work : database.m_visitors;
    }

    private Body addWork(Element request) throws Refusal
    {
        List<Item> items = items(request, WorkCapsule);
        List<AMFieldEntry> entries = new ArrayList<>();
        for (Element element : StandInXml.children(request, AMFieldEntry.EntityTag))
        {
            entries.add(StandInXml.read(element, new AMFieldEntryXmlProcessor()));
        }
        if (entries.isEmpty())
        {
            throw new Refusal(AMError.WsNoFieldEntriesSpecified);
        }
        Item item = new Item();
        for (AMFieldEntry entry : entries)
        {
            if (!definition(WorkCapsule, entry.getName()).isAddAllowed())
            {
                throw new Refusal(AMError.WsFieldEntryNotAllowed);
            }
            put(item, entry);
        }
        for (AMFieldDefinition definition : m_service.m_data.m_definitions.get(WorkCapsule))
        {
            if (definition.isMandatory() && !item.m_fields.containsKey(definition.getName()))
            {
                throw new Refusal(AMError.WsMandatoryFieldMissing);
            }
        }
        int marker = 0;
        for (Item stored : items)
        {
            marker = Math.max(marker, Integer.parseInt(stored.m_marker));
        }
        item.m_marker = Integer.toString(marker + 1);
        items.add(item);
        return reply(List.of(item), WorkCapsule);
    }

    private Body getWork(Element request) throws Refusal
    {
        Item item = find(items(request, WorkCapsule), StandInXml.text(request, AMGetWorkRequest.NumberTag));
        return reply(List.of(item), WorkCapsule);
    }

    private Body editWork(Element request) throws Refusal
    {
        List<Item> items = items(request, WorkCapsule);
        AMWorkItem given = StandInXml.read(StandInXml.children(request, AMWorkItem.EntityTag).get(0), new AMWorkItemXmlProcessor());
        Item item = edit(find(items, given.getMarker()), given.getRevision(), given.getFieldEntries(), WorkCapsule);
        return reply(List.of(item), WorkCapsule);
    }

    private Body editVisitor(Element request) throws Refusal
    {
        List<Item> items = items(request, VisitorCapsule);
        AMVisitorItem given = StandInXml.read(StandInXml.children(request, AMVisitorItem.EntityTag).get(0), new AMVisitorItemXmlProcessor());
        Item item = edit(find(items, given.getMarker()), given.getRevision(), given.getFieldEntries(), VisitorCapsule);
        return reply(List.of(item), VisitorCapsule);
    }

    private Body getVisitorsForDate(Element request) throws Refusal
    {
        List<Item> items = items(request, VisitorCapsule);
        LocalDate date = date(StandInXml.text(request, AMGetVisitorsForDateRequest.DateTag));
        if (date == null)
        {
            throw new Refusal(AMError.WsInvalidDateField);
        }
        List<Item> found = new ArrayList<>();
        for (Item item : items)
        {
            if (date.equals(date(item.m_fields.get(m_service.m_data.m_visitorDateField))))
            {
                found.add(item);
            }
        }
        return reply(found, VisitorCapsule);
    }

    /**
     * The items that meet every plain condition (the field holds that value) and every ranged one
     * (from <= value <= to).
     */
    private Body search(Element request, String capsule) throws Refusal
    {
        List<Item> found = new ArrayList<>(items(request, capsule));
        for (Element condition : StandInXml.children(request, AMSearchCondition.EntityTag))
        {
            String value = StandInXml.text(condition, AMSearchCondition.ValueTag);
            found.removeIf(item -> !String.valueOf(value).equals(item.m_fields.get(StandInXml.text(condition, AMSearchCondition.NameTag))));
        }
        for (Element condition : StandInXml.children(request, AMRangedSearchCondition.EntityTag))
        {
            String from = StandInXml.text(condition, AMRangedSearchCondition.FromValueTag);
            String to = StandInXml.text(condition, AMRangedSearchCondition.ToValueTag);
            found.removeIf(item -> {
                String value = item.m_fields.get(StandInXml.text(condition, AMRangedSearchCondition.NameTag));
                return value == null || compare(from, value) > 0 || compare(value, to) > 0;
            });
        }
        return reply(found, capsule);
    }

    private static Item find(List<Item> items, String marker) throws Refusal
    {
        for (Item item : items)
        {
            if (item.m_marker.equals(marker))
            {
                return item;
            }
        }
        throw new Refusal(AMError.JxtRecordNotFound);
    }

    /**
     * Checks every entry before it changes any, then sets the values and raises the revision.
     */
    private Item edit(Item item, String revision, List<AMFieldEntry> entries, String capsule) throws Refusal
    {
        if (!Integer.toString(item.m_revision).equals(revision))
        {
            throw new Refusal(AMError.JxtWorkRevisionConflict);
        }
        for (AMFieldEntry entry : entries)
        {
            if (!definition(capsule, entry.getName()).isEditAllowed())
            {
                throw new Refusal(AMError.WsFieldEntryNotAllowed);
            }
        }
        for (AMFieldEntry entry : entries)
        {
            put(item, entry);
        }
        item.m_revision++;
        return item;
    }

    private AMFieldDefinition definition(String capsule, String name) throws Refusal
    {
        for (AMFieldDefinition definition : m_service.m_data.m_definitions.get(capsule))
        {
            if (definition.getName().equals(name))
            {
                return definition;
            }
        }
        throw new Refusal(AMError.WsFieldEntryUnavailable);
    }

    /**
     * Numbers compare as numbers, MM/dd/yyyy dates as dates, anything else as text.
     */
    static int compare(String left, String right)
    {
        try
        {
            return new BigDecimal(left.trim()).compareTo(new BigDecimal(right.trim()));
        }
        catch (NumberFormatException e)
        {
            LocalDate leftDate = date(left);
            LocalDate rightDate = date(right);
            return leftDate != null && rightDate != null ? leftDate.compareTo(rightDate) : left.compareTo(right);
        }
    }

    private static LocalDate date(String text)
    {
        try
        {
            return LocalDate.parse(text, s_dateFormat);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    private static void put(Item item, AMFieldEntry entry)
    {
        item.m_fields.put(entry.getName(), entry.getValue() == null ? "" : entry.getValue());
    }

    /**
     * Writes the items as work items or as visitor items, as the capsule says.
     */
    private static Body reply(List<Item> items, String capsule)
    {
        return writer -> {
            for (Item item : items)
            {
                String revision = Integer.toString(item.m_revision);
                if (capsule.equals(WorkCapsule))
                {
                    AMWorkItem workItem = new AMWorkItem(item.m_marker, revision);
                    item.m_fields.forEach((name, value) -> workItem.addFieldEntry(new AMFieldEntry(name, value)));
                    workItem.writeXml(writer);
                }
                else
                {
                    AMVisitorItem visitorItem = new AMVisitorItem(item.m_marker, revision);
                    item.m_fields.forEach((name, value) -> visitorItem.addFieldEntry(new AMFieldEntry(name, value)));
                    visitorItem.writeXml(writer);
                }
            }
        };
    }
}
