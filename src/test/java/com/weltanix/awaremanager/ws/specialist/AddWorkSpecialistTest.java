/*
 * Tests AddWorkSpecialist.addWorkToRemoteSystem, which takes a URL, three keys, a database code, a
 * division code and a field map, and reports its outcome as a JXTWSResult. The keys are the ones
 * StandInFixture put into AMServiceSettings, with the secret key passed in Base64. The tests cover
 * a success, a refusal from the server, a null field map, and retrying a call that times out
 * against a local socket that never answers.
 */
package com.weltanix.awaremanager.ws.specialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.weltanix.awaremanager.ws.client.AMServiceSettings;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.StandInFixture;

public class AddWorkSpecialistTest extends StandInFixture
{
    /**
     * Uses a new specialist with its default timeout and retry count.
     */
    private static JXTWSResult addWork(String url, String division, Map<String, String> fieldValues)
    {
        return addWork(new AddWorkSpecialist(), url, division, fieldValues);
    }

    /**
     * Takes a specialist the caller has already configured, as the retry test needs.
     */
    private static JXTWSResult addWork(AddWorkSpecialist specialist, String url, String division, Map<String, String> fieldValues)
    {
        return specialist.addWorkToRemoteSystem(url, AMServiceSettings.getInstance().getServiceKey(), AMServiceSettings.getInstance().getAccessKey(), secretKey(), "MAIN",
            division, fieldValues);
    }

    @Test
    public void addWorkToRemoteSystem()
    {
        JXTWSResult result = addWork(s_standIn.getUrl(), "NORTH", Map.of("Title", "Oil the hinges"));

        assertFalse(result.IsError());
        assertEquals("1", result.getResponseValues().get("Revision"));
        // The response values hold exactly two entries, one of which is Revision.
        assertEquals(2, result.getResponseValues().size());
    }

    @Test
    public void refusedAddGivesTheErrorName()
    {
        JXTWSResult result = addWork(s_standIn.getUrl(), "WEST", Map.of("Title", "Oil the hinges"));

        // WEST is not a division the service knows. The refusal arrives as a result carrying the
        // numeric code and the error's name as its message, not as an exception.
        assertEquals(-26, result.getCode());
        assertEquals("DivisionUnavailable", result.getMessage());
    }

    @Test
    public void nullFieldMapGivesUnhandledException()
    {
        // The failure from the null map is caught inside the call and reported with the
        // unhandled-exception code.
        assertEquals(JXTWSResult.UNHANDLED_EXCEPTION_CODE, addWork(s_standIn.getUrl(), "NORTH", null).getCode());
    }

    @Test
    public void timedOutCallIsTriedNumRetriesPlusOneTimes() throws Exception
    {
        List<Socket> accepted = new ArrayList<>();
        // Port 0 lets the system pick a free port. The socket listens on loopback only and has a
        // backlog of 50.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()))
        {
            // Accepts every connection and never answers, so each read times out.
            Thread acceptor = new Thread(() -> {
                try
                {
                    // The loop only ends when accept throws, which happens once try-with-resources
                    // closes the server socket. The empty catch then lets the thread finish.
                    while (true)
                    {
                        Socket socket = silent.accept();
                        // The list is shared with the test thread, which reads it under the same
                        // lock.
                        synchronized (accepted)
                        {
                            accepted.add(socket);
                        }
                    }
                }
                catch (Exception closed)
                {
                }
            });
            acceptor.start();

            AddWorkSpecialist specialist = new AddWorkSpecialist();
            specialist.setTimeout(300);
            // Two retries mean three attempts in all. Each attempt opens its own connection, so
            // the acceptor sees three.
            specialist.setNumRetries(2);
            JXTWSResult result = addWork(specialist, "http://127.0.0.1:" + silent.getLocalPort() + "/ws/", "NORTH", Map.of("Title", "Oil the hinges"));

            // The timeout of the last attempt ends the call with the unhandled-exception code.
            assertEquals(JXTWSResult.UNHANDLED_EXCEPTION_CODE, result.getCode());
            synchronized (accepted)
            {
                assertEquals(3, accepted.size());
                // Closing the server socket does not close the sockets it accepted, so they are
                // closed here one by one.
                for (Socket socket : accepted)
                {
                    socket.close();
                }
            }
        }
    }
}
