package web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import app.auth.LocalBinder;
import app.auth.OverlayService;

import broadcast.LocalBroadcasts;

/** The service MainActivity binds: gets the device location and broadcasts it to the page's receiver. */
public final class AppService extends OverlayService {
    /** Hands the bound service to the activity. */
    public final class ServiceBinder extends LocalBinder {
        public AppService getService() {
            return AppService.this;
        }
    }

    public final ServiceBinder binder = new ServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sends the last known location (GPS, else network); with none known, asks for one current
     * location (GPS when it is on, else network) and sends that. Needs ACCESS_FINE_LOCATION.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationManager manager = getSystemService(LocationManager.class);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                send(last);
                return;
            }
        }
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.getCurrentLocation(provider, null, getMainExecutor(), this::send);
    }

    /** Broadcasts the location (null when none could be had; the receiver ignores that). */
    private void send(Location location) {
        LocalBroadcasts.getInstance(this).sendBroadcast(
                new Intent("com.zendevan.app.broadcast").putExtra("com.zendevan.app.location", location));
    }
}
