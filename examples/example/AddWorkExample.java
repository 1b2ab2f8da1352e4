package example;

import com.weltanix.awaremanager.ws.client.core.model.AMDatabase;
import com.weltanix.awaremanager.ws.client.core.model.AMDivision;
import com.weltanix.awaremanager.ws.client.work.AMWorkService;
import com.weltanix.awaremanager.ws.client.work.message.AMGetWorkRequest;
import com.weltanix.awaremanager.ws.specialist.AddWorkSpecialist;
import com.weltanix.awaremanager.ws.specialist.JXTWSResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds a work item through AddWorkSpecialist, then reads it back with AMWorkService.getWork.
 * Arguments: the service url, then the service, access and Base64 secret keys; left out, they
 * are those of the stand-in web service started as the README shows.
 */
public class AddWorkExample
{
    public static void main(String[] args) throws Exception
    {
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8080/ws/";
        String serviceKey = args.length > 1 ? args[1] : "standin-service";
        String accessKey = args.length > 2 ? args[2] : "standin-access";
        String secretKey = args.length > 3 ? args[3] : "oVi3UzANa6eiSPxK+6popKPWlioMmdTQt9JBshRGYiE=";

        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("Title", "Replace the lobby light");
        fields.put("Priority", "H");
        fields.put("Hours", "2");

        // The specialist sets AMServiceSettings from its arguments, so getWork below uses them too.
        JXTWSResult result = new AddWorkSpecialist().addWorkToRemoteSystem(url, serviceKey, accessKey, secretKey, "MAIN", "NORTH", fields);
        if (result.IsError())
        {
            System.out.println("Add failed: " + result.getCode() + " " + result.getMessage());
            return;
        }
        System.out.println("Added: " + result.getResponseValues());

        AMGetWorkRequest request = new AMGetWorkRequest(new AMDatabase("MAIN", null), new AMDivision("NORTH", null), result.getResponseValues().get("Marker"));
        System.out.println("Read back: " + AMWorkService.getWork(request, false, 5000).getWorkItem());
    }
}
