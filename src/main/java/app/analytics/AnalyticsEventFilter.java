/*
 * Filters analytics events and passes the survivors to the measurement client under the fixed
 * origin "fcm". logEvent drops an event when that origin or the event name is on the block lists
 * in EventRules, or when its bundle holds any reserved key. Events named "_cmp" also get an extra
 * "_cis" parameter before they are forwarded.
 */
package app.analytics;

import android.os.Bundle;

import collections.CompactList;

import com.google.android.gms.common.internal.K_2;

import events.EventRules;

import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementClient;

public final class AnalyticsEventFilter implements EventLogger {
    public static volatile AnalyticsEventFilter instance;
    public final MeasurementClient analytics;

    public AnalyticsEventFilter(MeasurementClient analytics) {
        K_2.h(analytics);
        this.analytics = analytics;
        new ConcurrentHashMap();
    }

    public final void logEvent(
            String originLabel,
            Bundle params) {
        // The origin checked is the literal "fcm", the same origin every forwarded event is sent
        // under, so blocking it silences this whole logger.
        if (EventRules.blockedOrigins.contains("fcm") || EventRules.blockedEvents.contains(originLabel)) {
            return;
        }

        CompactList keys = EventRules.reservedKeys;
        int i = keys.size;
        int j = 0;
        // Scans every reserved key, and a match anywhere in the bundle ends the call with nothing
        // logged. An empty reserved list lets every bundle through.
        while (true) {
            if (j < i) {
                if (params.containsKey((String) keys.get(j))) {
                    return;
                }
                ++j;
                continue;
            }

            if ("_cmp".equals(originLabel)) {
                if (EventRules.blockedOrigins.contains("fcm")) {
                    return;
                }

                CompactList keys2 = EventRules.reservedKeys;
                int size = keys2.size;
                int z;
                for (z = 0; z < size; ++z) {
                    if (params.containsKey((String) keys2.get(z))) {
                        return;
                    }
                }

                // putString changes the caller's Bundle in place, so the caller's bundle still
                // holds "_cis" after the call.
                params.putString("_cis", "fcm_integration");
                this.analytics.client.zzz("fcm", originLabel, params);
                return;
            }

            this.analytics.client.zzz("fcm", originLabel, params);
            return;
        }
    }
}
