// Stand-in for the remote XML web service that the library calls, which can't be had here: a
// small working server on this machine, serving the data of stubs/standin-data.xml (or another
// file named on the command line) to the calls of ws.client.*.
package standin;

import com.weltanix.awaremanager.ws.client.AMError;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDatabasesResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetDivisionsResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDataSetResponse;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsRequest;
import com.weltanix.awaremanager.ws.client.core.message.AMGetFieldDefinitionsResponse;
import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDataSet;
import com.weltanix.awaremanager.ws.client.core.model.AMFieldDefinition;
import com.weltanix.awaremanager.ws.client.core.model.AMResponseHeader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.codec.binary.Base64;
import org.w3c.dom.Element;

/**
 * Serves HTTP on 127.0.0.1 under BasePath: "status" unsigned, every other operation signed as
 * AMRequestHeader signs it. Each reply is the operation's response element holding the header
 * and the model elements, written with the library's own writeXml methods.
 */
public class StandInWebService
{
    public static final String BasePath = "/ws/";
    public static final String DefaultDataFile = "stubs/standin-data.xml";

    /**
     * Writes the model elements of a reply that succeeded.
     */
    interface Body
    {
        void write(XMLStreamWriter writer) throws XMLStreamException;
    }

    /**
     * One operation: reads the request element (null when the body is empty) and answers the
     * reply's body, or refuses with an error id.
     */
    interface Operation
    {
        Body run(Element request) throws Refusal;
    }

    static class Refusal extends Exception
    {
        private static final long serialVersionUID = 1L;

        final int m_code;

        Refusal(int code)
        {
            m_code = code;
        }

        Refusal(AMError error)
        {
            this(error.getId());
        }
    }

    final StandInData m_data;
    private final HttpServer m_server;
    private final Map<String, String> m_replyTags = new HashMap<>();
    private final Map<String, Operation> m_operations = new HashMap<>();

    /**
     * Arguments: the port (0 picks a free one, 8080 when left out), then the data file.
     */
    public static void main(String[] args) throws Exception
    {
        StandInWebService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DefaultDataFile);
        System.out.println("Stand-in web service serving at " + service.getUrl());
        Thread.currentThread().join();
    }

    public static StandInWebService start(int port, String dataFile) throws Exception
    {
        return new StandInWebService(StandInData.load(new File(dataFile)), port);
    }

    private StandInWebService(StandInData data, int port) throws IOException
    {
        m_data = data;
        register("core/getdatabases", AMGetDatabasesResponse.EntityTag, this::getDatabases);
        register("core/getdivisions", AMGetDivisionsResponse.EntityTag, this::getDivisions);
        register("core/getfielddefinitions", AMGetFieldDefinitionsResponse.EntityTag, this::getFieldDefinitions);
        register("core/getfielddataset", AMGetFieldDataSetResponse.EntityTag, this::getFieldDataSet);
        new StandInRecords(this).register();
        new StandInTables(this).register();

        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        m_server.createContext(BasePath, this::handle);
        m_server.start();
    }

    void register(String operation, String replyTag, Operation run)
    {
        m_replyTags.put(operation, replyTag);
        m_operations.put(operation, run);
    }

    /**
     * The address to give AMServiceSettings.setUrl.
     */
    public String getUrl()
    {
        return "http://127.0.0.1:" + m_server.getAddress().getPort() + BasePath;
    }

    public void stop()
    {
        m_server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String operation = exchange.getRequestURI().getRawPath().substring(BasePath.length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String replyTag = m_replyTags.get(operation);
        if (operation.equals("status"))
        {
            int work = 0;
            for (StandInData.Database database : m_data.m_databases.values())
            {
                work += database.m_work.size();
            }
            send(exchange, 200, "text/plain", "Stand-in web service: " + m_data.m_databases.size() + " databases, " + work + " work items");
            return;
        }
        if (replyTag == null)
        {
            send(exchange, 404, "text/plain", "No operation '" + operation + "'");
            return;
        }

        int errorCode = 0;
        Body reply = null;
        try
        {
            checkSignature(operation, exchange.getRequestURI().getRawQuery());
            Element request = null;
            if (body.length > 0)
            {
                request = StandInXml.parser().parse(new ByteArrayInputStream(body)).getDocumentElement();
            }
            reply = m_operations.get(operation).run(request);
        }
        catch (Refusal refusal)
        {
            errorCode = refusal.m_code;
        }
        catch (Exception e)
        {
            errorCode = AMError.WsUnexpectedError.getId();
        }

        try
        {
            StringWriter string = new StringWriter();
            XMLStreamWriter writer = XMLOutputFactory.newFactory().createXMLStreamWriter(string);
            writer.writeStartDocument();
            writer.writeStartElement(replyTag);
            writer.writeStartElement(AMResponseHeader.EntityTag);
            element(writer, AMResponseHeader.SuccessTag, Boolean.toString(errorCode == 0));
            element(writer, AMResponseHeader.ErrorCodeTag, Integer.toString(errorCode));
            writer.writeEndElement();
            if (errorCode == 0)
            {
                reply.write(writer);
            }
            writer.writeEndElement();
            writer.writeEndDocument();
            writer.flush();
            send(exchange, 200, "application/xml", string.toString());
        }
        catch (XMLStreamException e)
        {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    static void element(XMLStreamWriter writer, String name, String text) throws XMLStreamException
    {
        writer.writeStartElement(name);
        writer.writeCharacters(text);
        writer.writeEndElement();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("content-type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /**
     * Checks the URL parameters as AMRequestHeader.getUrlParameters writes them: the signature is
     * HmacSHA256 over all that stands before "&Signature=", URL-safe Base64 without padding.
     */
    private void checkSignature(String operation, String query) throws Exception
    {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&"))
        {
            int equals = pair.indexOf('=');
            if (equals > 0)
            {
                parameters.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        if (!"HmacSHA256".equals(parameters.get("SignatureAlgorithm")))
        {
            throw new Refusal(AMError.WsInvalidSignatureAlgorithm);
        }
        if (!"1".equals(parameters.get("SignatureVersion")))
        {
            throw new Refusal(AMError.WsInvalidSignatureVersion);
        }
        if (!m_data.m_serviceKey.equals(parameters.get("ServiceKey")))
        {
            throw new Refusal(AMError.WsInvalidServiceKey);
        }
        if (!m_data.m_accessKey.equals(parameters.get("AccessKey")))
        {
            throw new Refusal(AMError.WsInvalidAccessKey);
        }
        int signed = query.indexOf("&Signature=");
        if (signed < 0)
        {
            throw new Refusal(AMError.WsInvalidSignature);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(m_data.m_secretKey, "HmacSHA256"));
        String expected = Base64.encodeBase64URLSafeString(mac.doFinal((operation + "?" + query.substring(0, signed)).getBytes(StandardCharsets.UTF_8)));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), parameters.get("Signature").getBytes(StandardCharsets.UTF_8)))
        {
            throw new Refusal(AMError.WsInvalidSignature);
        }
    }

    /**
     * The database the request names; an unknown one is refused.
     */
    StandInData.Database database(Element request) throws Refusal
    {
        StandInData.Database database = m_data.m_databases.get(code(request, AMDatabase.EntityTag));
        if (database == null)
        {
            throw new Refusal(AMError.WsDatabaseUnavailable);
        }
        return database;
    }

    /**
     * The division of that database the request names; an unknown one is refused.
     */
    AMDivision division(Element request, StandInData.Database database) throws Refusal
    {
        AMDivision division = database.m_divisions.get(code(request, AMDivision.EntityTag));
        if (division == null)
        {
            throw new Refusal(AMError.WsDivisionUnavailable);
        }
        return division;
    }

    private static String code(Element request, String tag)
    {
        List<Element> elements = request == null ? List.of() : StandInXml.children(request, tag);
        return elements.isEmpty() ? null : StandInXml.text(elements.get(0), AMDatabase.CodeTag);
    }

    private Body getDatabases(Element request)
    {
        return writer -> {
            for (StandInData.Database database : m_data.m_databases.values())
            {
                database.m_database.writeXml(writer);
            }
        };
    }

    private Body getDivisions(Element request) throws Refusal
    {
        StandInData.Database database = database(request);
        return writer -> {
            for (AMDivision division : database.m_divisions.values())
            {
                division.writeXml(writer);
            }
        };
    }

    private Body getFieldDefinitions(Element request) throws Refusal
    {
        database(request);
        List<AMFieldDefinition> definitions = m_data.m_definitions.get(StandInXml.text(request, AMGetFieldDefinitionsRequest.CapsuleTag));
        if (definitions == null)
        {
            throw new Refusal(AMError.JxtInvalidCapsuleOrName);
        }
        return writer -> {
            for (AMFieldDefinition definition : definitions)
            {
                definition.writeXml(writer);
            }
        };
    }

    private Body getFieldDataSet(Element request) throws Refusal
    {
        database(request);
        Map<String, AMFieldDataSet> dataSets = m_data.m_dataSets.getOrDefault(StandInXml.text(request, AMGetFieldDataSetRequest.CapsuleTag), Collections.emptyMap());
        AMFieldDataSet dataSet = dataSets.get(StandInXml.text(request, AMGetFieldDataSetRequest.NameTag));
        if (dataSet == null)
        {
            throw new Refusal(AMError.JxtInvalidCapsuleOrName);
        }
        return dataSet::writeXml;
    }
}
