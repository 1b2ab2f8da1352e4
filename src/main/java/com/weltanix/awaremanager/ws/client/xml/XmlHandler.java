package com.weltanix.awaremanager.ws.client.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler extends DefaultHandler
{
    private XmlProcessor<?> m_processor;
    
    private StringBuilder m_characters = new StringBuilder();
    
    public XmlHandler(XmlProcessor<?> processor)
    {
        m_processor = processor;
    }
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // Passes qName, so a prefixed element name includes its prefix and must match the tag with
        // it. Attributes are ignored.
        processCharacters();
        m_processor.startElement(qName);
    }
    
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        processCharacters();
        m_processor.endElement(qName);
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // SAX may split one text node over several calls, for example around &amp;; the pieces
        // are joined and forwarded once, before the next start or end tag.
        m_characters.append(ch, start, length);
    }
    
    private void processCharacters()
    {
        if (m_characters.length() > 0)
        {
            m_processor.processCharacters(m_characters.toString());
            m_characters.setLength(0);
        }
    }
}
