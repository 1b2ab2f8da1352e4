// Part of the stand-in for the remote web service: reading the XML of its data file and of the
// requests it is sent.
package standin;

import com.weltanix.awaremanager.ws.client.xml.XmlProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInXml
{
    /**
     * A DOM parser that refuses a DOCTYPE, for the data file and the request bodies.
     */
    public static DocumentBuilder parser() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder();
    }

    /**
     * The child elements of parent with the given name, in document order.
     */
    public static List<Element> children(Element parent, String name)
    {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && node.getNodeName().equals(name))
            {
                children.add((Element) node);
            }
        }
        return children;
    }

    /**
     * The text of the first child element with the given name, or null when there is none.
     */
    public static String text(Element parent, String name)
    {
        List<Element> children = children(parent, name);
        return children.isEmpty() ? null : children.get(0).getTextContent();
    }

    /**
     * Hands the element and all below it to a processor as the parser's events would, and
     * answers what the processor made of it.
     */
    public static <T> T read(Element element, XmlProcessor<T> processor)
    {
        feed(element, processor);
        return processor.getOutput();
    }

    private static void feed(Element element, XmlProcessor<?> processor)
    {
        processor.startElement(element.getNodeName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
            {
                feed((Element) node, processor);
            }
            else if (node.getNodeType() == Node.TEXT_NODE)
            {
                processor.processCharacters(node.getNodeValue());
            }
        }
        processor.endElement(element.getNodeName());
    }
}
