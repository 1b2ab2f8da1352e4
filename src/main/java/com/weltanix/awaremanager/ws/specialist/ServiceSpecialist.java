package com.weltanix.awaremanager.ws.specialist;

/**
 * <h1>Base class for all web call helper classes</h1>
 * All web service call methods group related functionality into their own "Specialist" classes, this is the base class which has some of the basic common functionality.
 * 
 * @see AddWorkSpecialist
 */
public class ServiceSpecialist
{
    /**
     * Counts extra attempts after the first, so the default gives 6 calls in all.
     */
    public static final int NUM_RETRIES = 5;
    
    /**
     * Passed to every addWork attempt, so if each of the default 6 attempts waits out 5000 ms, one
     * call can take about 30 seconds.
     */
    public static final int TIMEOUT_MSEC = 5000;
    
    protected int m_timeout = TIMEOUT_MSEC;
    
    protected int m_numRetries = NUM_RETRIES;
    
    public int getTimeout()
    {
        return m_timeout;
    }
    
    public void setTimeout(int timeout)
    {
        m_timeout = timeout;
    }
    
    public int getNumRetries()
    {
        return m_numRetries;
    }
    
    public void setNumRetries(int retries)
    {
        m_numRetries = retries;
    }
}
