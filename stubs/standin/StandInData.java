// Stand-in for the remote web service's data: what stubs/standin-data.xml holds, with the work
// items, edits and upserts the stand-in's calls add to it in memory.
package standin;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSet;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSetEntry;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.integration.model.AMColumnDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.w3c.dom.Element;

public class StandInData
{
    /**
     * A work item or a visitor: its marker, revision and field values by field name.
     */
    public static class Item
    {
        public String m_marker;
        public int m_revision = 1;
        public Map<String, String> m_fields = new LinkedHashMap<>();
    }

    /**
     * An integration table: its columns and its rows, one value per column.
     */
    public static class Table
    {
        public List<AMColumnDescription> m_columns = new ArrayList<>();
        public List<List<String>> m_rows = new ArrayList<>();
    }

    /**
     * A database with everything that lies in it.
     */
    public static class Database
    {
        public AMDatabase m_database;
        public Map<String, AMDivision> m_divisions = new LinkedHashMap<>();
        public List<Item> m_work = new ArrayList<>();
        public List<Item> m_visitors = new ArrayList<>();
        public Map<String, Table> m_tables = new LinkedHashMap<>();
    }

    public String m_serviceKey;
    public String m_accessKey;
    public byte[] m_secretKey;
    public Map<String, Database> m_databases = new LinkedHashMap<>();
    public Map<String, List<AMFieldDefinition>> m_definitions = new LinkedHashMap<>();
    public Map<String, Map<String, AMFieldDataSet>> m_dataSets = new LinkedHashMap<>();
    public String m_visitorDateField;

    public static StandInData load(File file) throws Exception
    {
        Element root = StandInXml.parser().parse(file).getDocumentElement();

        StandInData data = new StandInData();
        data.m_serviceKey = root.getAttribute("serviceKey");
        data.m_accessKey = root.getAttribute("accessKey");
        data.m_secretKey = Base64.decodeBase64(root.getAttribute("secretKey"));

        for (Element element : StandInXml.children(root, "database"))
        {
            Database database = new Database();
            database.m_database = new AMDatabase(element.getAttribute("code"), element.getAttribute("name"));
            for (Element division : StandInXml.children(element, "division"))
            {
                database.m_divisions.put(division.getAttribute("code"), new AMDivision(division.getAttribute("code"), division.getAttribute("name")));
            }
            for (Element visitor : StandInXml.children(element, "visitor"))
            {
                Item item = new Item();
                item.m_marker = visitor.getAttribute("marker");
                item.m_revision = Integer.parseInt(visitor.getAttribute("revision"));
                for (Element field : StandInXml.children(visitor, "field"))
                {
                    item.m_fields.put(field.getAttribute("name"), field.getAttribute("value"));
                }
                database.m_visitors.add(item);
            }
            for (Element tableElement : StandInXml.children(element, "table"))
            {
                Table table = new Table();
                for (Element column : StandInXml.children(tableElement, "column"))
                {
                    table.m_columns.add(new AMColumnDescription(column.getAttribute("name"), column.getAttribute("type"), column.getAttribute("size")));
                }
                for (Element row : StandInXml.children(tableElement, "row"))
                {
                    List<String> values = new ArrayList<>();
                    for (Element value : StandInXml.children(row, "value"))
                    {
                        values.add(value.getTextContent());
                    }
                    table.m_rows.add(values);
                }
                database.m_tables.put(tableElement.getAttribute("name"), table);
            }
            data.m_databases.put(database.m_database.getCode(), database);
        }

        for (Element capsule : StandInXml.children(root, "capsule"))
        {
            String name = capsule.getAttribute("name");
            if (name.equals(StandInRecords.VisitorCapsule))
            {
                data.m_visitorDateField = capsule.getAttribute("dateField");
            }
            List<AMFieldDefinition> definitions = new ArrayList<>();
            for (Element field : StandInXml.children(capsule, "fieldDefinition"))
            {
                definitions.add(new AMFieldDefinition(field.getAttribute("name"), field.getAttribute("code"), Integer.parseInt(field.getAttribute("dataType")),
                    field.getAttribute("config"), flag(field, "isMandatory"), flag(field, "isAddAllowed"), flag(field, "isEditAllowed"), flag(field, "isSearchAllowed")));
            }
            data.m_definitions.put(name, definitions);
            Map<String, AMFieldDataSet> dataSets = new LinkedHashMap<>();
            for (Element set : StandInXml.children(capsule, "fieldDataSet"))
            {
                AMFieldDataSet dataSet = new AMFieldDataSet(set.getAttribute("name"));
                for (Element entry : StandInXml.children(set, "entry"))
                {
                    dataSet.getEntries().add(new AMFieldDataSetEntry(entry.getAttribute("code"), entry.getAttribute("name")));
                }
                dataSets.put(dataSet.getName(), dataSet);
            }
            data.m_dataSets.put(name, dataSets);
        }
        return data;
    }

    private static boolean flag(Element element, String attribute)
    {
        return Boolean.parseBoolean(element.getAttribute(attribute));
    }
}
