// Part of the stand-in for the remote web service: its integration calls over the tables of the
// stand-in's data, which upserts change in memory.
package standin;

import com.weltanix.awaremanager.ws.client.AMError;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetColumnsResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetTablesResponse;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataResponse;
import com.weltanix.awaremanager.ws.client.integration.model.AMColumnDescription;
import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;
import com.weltanix.awaremanager.ws.client.integration.model.AMOrderCriteria;
import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionClause;
import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionCriteria;
import com.weltanix.awaremanager.ws.client.integration.model.xml.AMOrderCriteriaXmlProcessor;
import com.weltanix.awaremanager.ws.client.integration.model.xml.AMSelectionCriteriaXmlProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Element;

import standin.StandInData.Table;
import standin.StandInWebService.Body;
import standin.StandInWebService.Refusal;

public class StandInTables
{
    /**
     * The error id that JXTWSResult names NoTableSpecified; AMError has none for it.
     */
    public static final int NoTableSpecified = -80;

    private final StandInWebService m_service;

    StandInTables(StandInWebService service)
    {
        m_service = service;
    }

    void register()
    {
        m_service.register("integration/gettables", AMGetTablesResponse.EntityTag, this::getTables);
        m_service.register("integration/getcolumns", AMGetColumnsResponse.EntityTag, this::getColumns);
        m_service.register("integration/getdata", AMGetDataResponse.EntityTag, this::getData);
        m_service.register("integration/upsertdata", AMUpsertDataResponse.EntityTag, this::upsertData);
    }

    private Body getTables(Element request) throws Refusal
    {
        List<String> tables = new ArrayList<>(m_service.database(request).m_tables.keySet());
        return writer -> {
            for (String table : tables)
            {
                StandInWebService.element(writer, AMGetTablesResponse.TableTag, table);
            }
        };
    }

    private Body getColumns(Element request) throws Refusal
    {
        Table table = table(request);
        return writer -> {
            for (AMColumnDescription column : table.m_columns)
            {
                column.writeXml(writer);
            }
        };
    }

    /**
     * The rows that meet any selection clause (all of its criteria), sorted by the order criteria,
     * with only the return columns, at most MaxRecords of them when that is above 0.
     */
    private Body getData(Element request) throws Refusal
    {
        Table table = table(request);
        List<List<String>> rows = new ArrayList<>();
        List<Element> clauses = elements(request, AMGetDataRequest.SelectionClauseListEntityTag, AMSelectionClause.EntityTag);
        for (List<String> row : table.m_rows)
        {
            boolean kept = clauses.isEmpty();
            for (Element clause : clauses)
            {
                boolean holds = true;
                for (Element element : StandInXml.children(clause, AMSelectionCriteria.EntityTag))
                {
                    AMSelectionCriteria criteria = StandInXml.read(element, new AMSelectionCriteriaXmlProcessor());
                    holds &= holds(StandInRecords.compare(row.get(column(table, criteria.getName())), criteria.getValue()), criteria.getLogop());
                }
                kept |= holds;
            }
            if (kept)
            {
                rows.add(row);
            }
        }

        List<AMOrderCriteria> ordering = new ArrayList<>();
        for (Element element : elements(request, AMGetDataRequest.OrderCriteriaListEntityTag, AMOrderCriteria.EntityTag))
        {
            ordering.add(StandInXml.read(element, new AMOrderCriteriaXmlProcessor()));
        }
        ordering.sort(Comparator.comparingInt(AMOrderCriteria::getOrder));
        Comparator<List<String>> comparator = (left, right) -> 0;
        for (AMOrderCriteria criteria : ordering)
        {
            int column = column(table, criteria.getName());
            Comparator<List<String>> next = (left, right) -> StandInRecords.compare(left.get(column), right.get(column));
            comparator = comparator.thenComparing(criteria.getIsDescending() == 1 ? next.reversed() : next);
        }
        rows.sort(comparator);

        List<Integer> columns = new ArrayList<>();
        for (Element element : elements(request, AMGetDataRequest.ReturnColumnListEntityTag, AMGetDataRequest.ReturnColumnEntityTag))
        {
            columns.add(column(table, element.getTextContent()));
        }
        if (columns.isEmpty())
        {
            for (int i = 0; i < table.m_columns.size(); i++)
            {
                columns.add(i);
            }
        }
        int maxRecords = Integer.parseInt(StandInXml.text(request, AMGetDataRequest.MaxRecordsEntityTag));
        List<List<String>> answered = maxRecords > 0 && rows.size() > maxRecords ? rows.subList(0, maxRecords) : rows;
        return writer -> {
            for (List<String> row : answered)
            {
                List<String> values = new ArrayList<>();
                for (int column : columns)
                {
                    values.add(row.get(column));
                }
                new AMDataRecord(values).writeXml(writer);
            }
        };
    }

    /**
     * A record whose value for the table's first column matches a row updates that row; any other
     * is added as a new row. Each answers the marker of its row: the row's place, counted from 1.
     */
    private Body upsertData(Element request) throws Refusal
    {
        Table table = table(request);
        List<Integer> columns = new ArrayList<>();
        for (Element element : elements(request, AMUpsertDataRequest.UpsertColumnListEntityTag, AMUpsertDataRequest.UpsertColumnEntityTag))
        {
            columns.add(column(table, element.getTextContent()));
        }
        int key = columns.indexOf(0);
        List<String> markers = new ArrayList<>();
        for (Element record : elements(request, AMUpsertDataRequest.DataListTag, AMUpsertDataRequest.DataRecordTag))
        {
            List<Element> items = StandInXml.children(record, AMUpsertDataRequest.DataItemTag);
            String keyValue = key >= 0 ? items.get(key).getTextContent() : null;
            int place = 0;
            while (place < table.m_rows.size() && !table.m_rows.get(place).get(0).equals(keyValue))
            {
                place++;
            }
            if (place == table.m_rows.size())
            {
                table.m_rows.add(new ArrayList<>(Collections.nCopies(table.m_columns.size(), "")));
            }
            List<String> row = table.m_rows.get(place);
            for (int i = 0; i < columns.size() && i < items.size(); i++)
            {
                row.set(columns.get(i), items.get(i).getTextContent());
            }
            markers.add(Integer.toString(place + 1));
        }
        return writer -> {
            writer.writeStartElement(AMUpsertDataResponse.MarkerListTag);
            for (String marker : markers)
            {
                StandInWebService.element(writer, AMUpsertDataResponse.MarkerTag, marker);
            }
            writer.writeEndElement();
        };
    }

    private Table table(Element request) throws Refusal
    {
        Table table = m_service.database(request).m_tables.get(StandInXml.text(request, AMGetDataRequest.TableEntityTag));
        if (table == null)
        {
            throw new Refusal(NoTableSpecified);
        }
        return table;
    }

    private static int column(Table table, String name) throws Refusal
    {
        for (int i = 0; i < table.m_columns.size(); i++)
        {
            if (table.m_columns.get(i).getName().equals(name))
            {
                return i;
            }
        }
        throw new Refusal(AMError.WsMalformedName);
    }

    private static List<Element> elements(Element request, String list, String item)
    {
        List<Element> lists = StandInXml.children(request, list);
        return lists.isEmpty() ? List.of() : StandInXml.children(lists.get(0), item);
    }

    private static boolean holds(int comparison, String logop)
    {
        switch (logop)
        {
            case "=": return comparison == 0;
            case "<>": return comparison != 0;
            case "<": return comparison < 0;
            case ">": return comparison > 0;
            case "<=": return comparison <= 0;
            case ">=": return comparison >= 0;
            default: return false;
        }
    }
}
