package standin;

import com.weltanix.awaremanager.ws.client.AMServiceSettings;

import org.apache.commons.codec.binary.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the stand-in web service in-process on a free port with its shipped data file, and
 * points AMServiceSettings at it with the keys that file holds.
 */
public abstract class StandInFixture
{
    protected static StandInWebService s_standIn;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        s_standIn = StandInWebService.start(0, StandInWebService.DefaultDataFile);
        AMServiceSettings.getInstance().setUrl(s_standIn.getUrl());
        AMServiceSettings.getInstance().setServiceKey(s_standIn.m_data.m_serviceKey);
        AMServiceSettings.getInstance().setAccessKey(s_standIn.m_data.m_accessKey);
        AMServiceSettings.getInstance().setSecretKey(secretKey());
    }

    @AfterClass
    public static void stopStandIn()
    {
        s_standIn.stop();
    }

    protected static String secretKey()
    {
        return Base64.encodeBase64String(s_standIn.m_data.m_secretKey);
    }
}
