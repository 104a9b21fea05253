/*
 * Receives location broadcasts and forwards each fix to the web page as JSON through WebAuthBridge
 * under the name "_fn_location". The payload takes the shape {"time": ms, "position": {"coords":
 * {"latitude", "longitude"}}}.
 */
package app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zendevan.app.MainActivity;

public final class LocationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(
            Context context,
            Intent intent) {
        Parcelable location = intent.getParcelableExtra("com.zendevan.app.location");

        Location current = (Location) location;
        // Broadcasts without the location extra are ignored.
        if (current == null) {
            return;
        }
        Object obj = "Location Received  " +
                "(" + current.getLatitude() + ", " + current.getLongitude() + ")";
        Log.d("ContentValues", "onReceive: " + obj);
        JsonObject event = new JsonObject();
        JsonObject position = new JsonObject();
        JsonObject coords = new JsonObject();
        coords.addProperty("latitude",
                current.getLatitude());
        coords.addProperty("longitude",
                current.getLongitude());
        position.add("coords", coords);
        event.addProperty("time",
                System.currentTimeMillis());
        event.add("position", position);
        // Dereferences the static bridge, so a null jsBridge ends the call with a
        // NullPointerException before anything is sent.
        MainActivity.jsBridge.getClass();
        WebAuthBridge.sendResponse("_fn_location", event);
    }
}
