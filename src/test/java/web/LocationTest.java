/*
 * Tests the _fn_location bridge call, which replies either a position with a time or an error.
 * Each test first launches MainActivity and keeps its shadow LocationManager. fix feeds a location
 * with a fixed longitude of -2.25, and answer delivers a permission result under request code 34.
 * Replies arrive asynchronously, so both helpers idle AppHost before reading lastReply.
 */
package web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import com.zendevan.app.AppHost;
import com.zendevan.app.MainActivity;
import com.zendevan.app.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * The one permission requested; the activity's request must carry exactly this array.
     */
    static final String[] FINE = {"android.permission.ACCESS_FINE_LOCATION"};
    MainActivity activity;
    ShadowLocationManager locations;

    @Before
    public void start() {
        activity = AppHost.start(new Intent(Intent.ACTION_MAIN));
        locations = shadowOf(activity.getSystemService(LocationManager.class));
    }

    static String ask() {
        return AppHost.post("{\"fn\":\"_fn_location\"}");
    }

    String fix(String provider, double latitude) {
        Location l = new Location(provider);
        l.setLatitude(latitude);
        l.setLongitude(-2.25);
        locations.simulateLocation(l);
        AppHost.idle();
        return AppHost.lastReply();
    }

    /**
     * An empty results array is how a cancelled permission dialog is reported.
     */
    String answer(int... results) {
        activity.onRequestPermissionsResult(34, FINE, results);
        AppHost.idle();
        return AppHost.lastReply();
    }

    void grant() {
        shadowOf(activity.getApplication()).grantPermissions(FINE);
    }

    /**
     * Only the time is loose (any digits); the latitude is matched as its double text, so 1.5 must
     * print as 1.5.
     */
    static void assertPosition(String reply, double latitude) {
        assertTrue(reply, reply.matches("_fn_location\\(\\{\"time\":\\d+,\"position\":\\{\"coords\":\\{"
                + "\"latitude\":" + latitude + ",\"longitude\":-2.25}}}\\)"));
    }

    @Test
    public void heldPermissionSendsThePositionToThePage() {
        grant();
        fix("gps", 1.5);
        assertPosition(ask(), 1.5);
    }

    @Test
    public void withoutPermissionAsksAndRepliesTheAnswer() {
        ask();
        // Without the rationale flag, asking requests permission with no toast; with it, a toast
        // shows the rationale text.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE[0], true);
        ask();
        assertEquals(activity.getString(R.string.permission_rationale), ShadowToast.getTextOfLatestToast());
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(34, request.requestCode);
        assertArrayEquals(FINE, request.requestedPermissions);
        // A result of -1 replies a denial asking to enable from settings, and empty results reply
        // as cancelled. After granting, a result of 0 replies the next fix.
        assertEquals("_fn_location({\"error\":true,\"message\":"
                + "\"Permission Denied. Enable from settings. Please try again!\"})", answer(-1));
        assertEquals("_fn_location({\"error\":true,\"message\":\"User interaction was cancelled\"})", answer());
        grant();
        fix("gps", 1.5);
        assertPosition(answer(0), 1.5);
    }

    @Test
    public void stopUnbindsTheServiceAndStartBindsItAgain() {
        var app = shadowOf(activity.getApplication());
        activity.onStop();
        // onStop must unbind the connection and onStart must bind it again.
        assertFalse(app.getBoundServiceConnections().contains(activity.serviceConnection));
        activity.onStart();
        assertTrue(app.getBoundServiceConnections().contains(activity.serviceConnection));
    }

    @Test
    public void withNoKnownPositionTheServiceWaitsOnTheEnabledProvider() {
        grant();
        ask();
        assertPosition(fix("gps", 1.5), 1.5);
        // With no last-known gps position and gps off, the service waits on network, the enabled
        // provider, and replies on its first fix.
        locations.setLastKnownLocation("gps", null);
        locations.setProviderEnabled("gps", false);
        locations.setProviderEnabled("network", true);
        ask();
        assertPosition(fix("network", 3.5), 3.5);
    }
}
