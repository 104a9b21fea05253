package app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcelable;
import android.util.Log;

import com.zendevan.app.MainActivity;

public final class LocationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(
            Context context,
            Intent intent) {
        Parcelable location = intent.getParcelableExtra("com.zendevan.app.location");

        Location current = (Location) location;
        if (current == null) {
            return;
        }
        Object obj = "Location Received  " +
                "(" + current.getLatitude() + ", " + current.getLongitude() + ")";
        Log.d("ContentValues", "onReceive: " + obj);
        com.google.gson.h_2 event = new com.google.gson.h_2();
        com.google.gson.h_2 position = new com.google.gson.h_2();
        com.google.gson.h_2 coords = new com.google.gson.h_2();
        coords.c("latitude",
                current.getLatitude());
        coords.c("longitude",
                current.getLongitude());
        position.a.put("coords", coords);
        event.c("time",
                System.currentTimeMillis());
        event.a.put("position", position);
        MainActivity.jsBridge.getClass();
        JsMessage.create("_fn_location", event);
        throw null;
    }
}
