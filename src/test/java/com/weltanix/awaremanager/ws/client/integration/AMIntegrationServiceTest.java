/*
 * Tests AMIntegrationService's four calls (getTables, getColumns, getData and upsertData) against
 * the in-process service that StandInFixture starts once before the class and stops after it, plus
 * two XML round-trip checks that need no server. Every call targets database MAIN except one
 * refusal check, and all of them pass false and 5000 as their last two arguments. Rows are read
 * through the getData helper, which flattens each returned AMDataRecord to its list of values so
 * the assertions can compare nested lists. The service keeps what upsertDataChangesAndAddsRows
 * writes for the rest of the class, so tests that JUnit runs after it see the changed customers
 * table.
 */
package com.weltanix.awaremanager.ws.client.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gmac.link.httpclient.HttpMethod;
import com.weltanix.awaremanager.ws.client.AMError;
import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetColumnsRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetDataRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMGetTablesRequest;
import com.weltanix.awaremanager.ws.client.integration.message.AMUpsertDataRequest;
import com.weltanix.awaremanager.ws.client.integration.model.AMColumnDescription;
import com.weltanix.awaremanager.ws.client.integration.model.AMDataRecord;
import com.weltanix.awaremanager.ws.client.integration.model.AMOrderCriteria;
import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionClause;
import com.weltanix.awaremanager.ws.client.integration.model.AMSelectionCriteria;
import com.weltanix.awaremanager.ws.client.integration.model.xml.AMOrderCriteriaXmlProcessor;
import com.weltanix.awaremanager.ws.client.xml.XmlHandler;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.junit.Test;

import standin.StandInFixture;

public class AMIntegrationServiceTest extends StandInFixture
{
    /**
     * Database code MAIN with a null name. refusedCallsCarryTheirHeader is the only test that uses
     * another database code.
     */
    private static final AMDatabase s_main = new AMDatabase("MAIN", null);

    /**
     * Makes one getData call on the customers table of MAIN and keeps only each record's values,
     * in record order. Selection, ordering and returnColumns are passed through as given, null
     * included.
     */
    private static List<List<String>> getData(List<AMSelectionClause> selection, List<AMOrderCriteria> ordering, List<String> returnColumns, int maxRecords)
        throws Exception
    {
        List<List<String>> rows = new ArrayList<>();
        for (AMDataRecord row : AMIntegrationService.getData(new AMGetDataRequest(s_main, "customers", selection, ordering, returnColumns, maxRecords), false, 5000).getRows())
        {
            rows.add(row.getValues());
        }
        return rows;
    }

    @Test
    public void getTables() throws Exception
    {
        // The assertion checks both the names and their order: customers before cities.
        assertEquals(List.of("customers", "cities"), AMIntegrationService.getTables(new AMGetTablesRequest(s_main), false, 5000).getTables());
    }

    @Test
    public void getColumns() throws Exception
    {
        List<AMColumnDescription> columns = AMIntegrationService.getColumns(new AMGetColumnsRequest(s_main, "cities"), false, 5000).getColumns();

        // Equality covers name, type and size, and the size is compared as the text "40", not as a
        // number.
        assertEquals(List.of(new AMColumnDescription("name", "varchar", "40"), new AMColumnDescription("country", "varchar", "40")), columns);
    }

    @Test
    public void getDataSelectsOrdersProjectsAndCaps() throws Exception
    {
        // Rows in Paris, or with a balance under 10, highest balance first, two at most.
        List<AMSelectionClause> selection = List.of(
            new AMSelectionClause(List.of(new AMSelectionCriteria("city", "=", "Paris"))),
            new AMSelectionClause(List.of(new AMSelectionCriteria("balance", "<", "10"))));
        // Judged by the expected results, a third argument of 1 puts the highest value first
        // (Carol at 1200.00 before Alice at 250.00). In the upsert test, 0 returns ascending ids
        // (2, 4, 7).
        List<AMOrderCriteria> ordering = List.of(new AMOrderCriteria("balance", 1, 1));

        // The two clauses act as alternatives. returnColumns limits each row to name then balance,
        // in that order, and maxRecords 2 cuts the result to the first two rows after ordering.
        // Balances come back as text with two decimals.
        assertEquals(List.of(List.of("Carol", "1200.00"), List.of("Alice", "250.00")), getData(selection, ordering, List.of("name", "balance"), 2));
    }

    @Test
    public void upsertDataChangesAndAddsRows() throws Exception
    {
        // Values match the column list of the request by position: id, then name, then city. Id 2
        // already exists and is changed, while id 7 is new.
        List<AMDataRecord> records = List.of(new AMDataRecord(List.of("2", "Bobby", "Bonn")), new AMDataRecord(List.of("7", "Erin", "Oslo")));
        AMUpsertDataRequest request = new AMUpsertDataRequest(s_main, "customers", List.of("id", "name", "city"), records);

        // One marker comes back per record, in request order. The markers are not the ids: the new
        // row with id 7 comes back as "5".
        assertEquals(List.of("2", "5"), AMIntegrationService.upsertData(request, false, 5000).getMarkers());
        // AMIntegrationService records the URL and method of its latest call. The upsert therefore
        // has to be the last call before these two checks, and its URL must carry a query string
        // after the path.
        assertTrue(AMIntegrationService.getLastUrl().startsWith(s_standIn.getUrl() + "integration/upsertdata?"));
        assertEquals(HttpMethod.POST, AMIntegrationService.getLastHttpMethod());

        // Both criteria in one clause must hold: id at least 2 and not 3.
        List<AMSelectionClause> changed = List.of(new AMSelectionClause(List.of(new AMSelectionCriteria("id", ">=", "2"), new AMSelectionCriteria("id", "<>", "3"))));
        List<AMOrderCriteria> ordering = List.of(new AMOrderCriteria("id", 1, 0));
        // A null returnColumns and maxRecords 0 return every column of every matching row. Row 2
        // keeps its balance of 75.50 because the upsert named no balance. Erin's balance is null,
        // so that row is built with Arrays.asList, since List.of rejects null elements.
        assertEquals(List.of(List.of("2", "Bobby", "Bonn", "75.50"), List.of("4", "Dave", "Rome", "9.99"), Arrays.asList("7", "Erin", "Oslo", null)),
            getData(changed, ordering, null, 0));
    }

    @Test
    public void refusedCallsCarryTheirHeader() throws Exception
    {
        // A database code the service does not hold.
        AMDatabase unknown = new AMDatabase("NONE", null);
        List<String> columns = List.of("id");

        // A refused call still returns a response. Its header carries the error code instead of
        // the call throwing.
        assertEquals(AMError.WsDatabaseUnavailable.getId(), AMIntegrationService.getTables(new AMGetTablesRequest(unknown), false, 5000).getHeader().getErrorCode());
        // "orders" is not among the tables that getTables lists, and each call on it expects the
        // raw code -80 in its header.
        assertEquals(-80, AMIntegrationService.getColumns(new AMGetColumnsRequest(s_main, "orders"), false, 5000).getHeader().getErrorCode());
        assertEquals(-80, AMIntegrationService.getData(new AMGetDataRequest(s_main, "orders", null, null, columns, 0), false, 5000).getHeader().getErrorCode());
        AMUpsertDataRequest upsert = new AMUpsertDataRequest(s_main, "orders", columns, List.of(new AMDataRecord(List.of("1"))));
        assertEquals(-80, AMIntegrationService.upsertData(upsert, false, 5000).getHeader().getErrorCode());
        // A refused call leaves nothing behind: a valid call made right after it still succeeds.
        assertTrue(AMIntegrationService.getTables(new AMGetTablesRequest(s_main), false, 5000).getHeader().isSuccess());
    }

    @Test
    public void upsertRequestClosesItsElement() throws Exception
    {
        StringWriter string = new StringWriter();
        XMLStreamWriter writer = XMLOutputFactory.newFactory().createXMLStreamWriter(string);
        // The record list is empty, so the closing tag has to come from writeXml itself even when
        // no record is written.
        new AMUpsertDataRequest(s_main, "customers", List.of("id"), List.of()).writeXml(writer);
        // The writer may hold output back until it is flushed. No end-of-document call is made, so
        // only writeXml can have written the end tag.
        writer.flush();

        assertTrue(string.toString().endsWith("</UpsertDataRequest>"));
    }

    @Test
    public void orderCriteriaReadsBackAsWritten() throws Exception
    {
        StringWriter string = new StringWriter();
        XMLStreamWriter writer = XMLOutputFactory.newFactory().createXMLStreamWriter(string);
        // The round trip has to keep the name and both numbers, here 2 and 1.
        new AMOrderCriteria("balance", 2, 1).writeXml(writer);
        // Closing the writer pushes the element into the StringWriter before its text is read.
        writer.close();

        AMOrderCriteriaXmlProcessor processor = new AMOrderCriteriaXmlProcessor();
        // The text is written without an XML declaration and encoded as UTF-8, which matches the
        // parser's default when no declaration is present. XmlHandler passes the SAX events to the
        // processor, which builds the object that getOutput returns.
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(string.toString().getBytes(StandardCharsets.UTF_8)), new XmlHandler(processor));

        assertEquals(new AMOrderCriteria("balance", 2, 1), processor.getOutput());
    }
}
