/*
 * Base class for event-driven XML readers. startElement and endElement record the current tag and
 * then call the subclass hooks, which fill m_output; callers read the result through getOutput.
 */
package com.weltanix.awaremanager.ws.client.xml;

public abstract class XmlProcessor<T>
{
    protected String m_currentTag = "";
    
    protected T m_output;
    
    public T getOutput()
    {
        return m_output;
    }
    
    public void startElement(String name)
    {
        m_currentTag = name;
        processStartElement(name);
    }
    
    public void endElement(String name)
    {
        // The tag is cleared before the hook runs, so text between an end tag and the next start
        // tag belongs to no tag.
        m_currentTag = "";
        processEndElement(name);
    }
    
    public abstract void processStartElement(String name);
    
    public abstract void processEndElement(String name);
    
    public abstract void processCharacters(String value);
}
