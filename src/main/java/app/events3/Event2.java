/*
 * Builds the JSON record of one tracked event once, in the constructor, and keeps it. It copies
 * the event's type and state, adds a timestamp, the connection type, consent values and any
 * category, comment and parameters. Any exception while filling the object is logged and
 * swallowed, so json may hold only the keys put before the failure. toString returns that JSON
 * text.
 */
package app.events3;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event2 {
    public final String identifier;
    public final String state;
    public final JSONObject json;

    public Event2(Event event, String consent, int autoConsentStatus){
        identifier = event.type;
        state = event.state;
        json = new JSONObject();

        try {
            json.put("identifier", event.getType());
            json.put("state", event.state);

            // Milliseconds become seconds with a three-digit fraction: 1234567 ms moves the point
            // left three places to 1234.567, and setScale with ROUND_FLOOR keeps exactly three
            // decimals.
            final BigDecimal timestamp = BigDecimal.valueOf(System.currentTimeMillis()).movePointLeft(3);
            json.put("timestamp", timestamp.setScale(3, BigDecimal.ROUND_FLOOR));

            final NetworkUtils.ConnectionType connType = NetworkUtils.getConnectionType(event.context);
            // The "network" key is left out completely when the connection type cannot be
            // determined.
            if (connType != NetworkUtils.ConnectionType.UNKNOWN){
                json.put("network", connType.value);
            }

            if(consent != null) {
                json.put("consent", consent);
            }

            // Zero means no status and adds no key; any other value is stored minus one, so 1 is
            // written as 0 and 2 as 1.
            if(autoConsentStatus != 0) {
                json.put("autoConsentState", autoConsentStatus - 1);
            }

            // putOpt skips null values, so a missing category or comment leaves no key at all.
            json.putOpt("category", event.category);
            json.putOpt("comment",  event.comment);
            // The properties are turned into JSON text and stored as "customParameter" in the
            // event's own parameters map. That changes the passed event, creating the map if it is
            // null.
            if (event.properties != null) {
                JSONObject jsonObject = new JSONObject(event.properties);
                if (event.parameters == null)
                    event.parameters = new HashMap<String, String>();
                event.parameters.put("customParameter", jsonObject.toString());
            }
            if (event.parameters != null) {
                json.putOpt("parameter", event.parameters);
            }
        } catch (JSONException e) {
            Logger2.error(e + " when creating event(" + event.type + " " + event.state + "): " + e.getMessage());
        } catch (Exception e) {
            Logger2.error(e + " when creating event(" + event.type + " " + event.state + "): " + e.getMessage());
        }
    }

    @Override
    public final String toString() {
        return this.json.toString();
    }
}
