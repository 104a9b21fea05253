// Stand-in for the Play services measurement API: records each event it is given (params plus
// "_origin" and "_name") in events.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;

public final class MeasurementClient {
    /** The measurement SDK behind this API: here the same object. */
    public final MeasurementClient client = this;
    public final ArrayList<Bundle> events = new ArrayList<>();

    public void zzz(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("_origin", origin);
        event.putString("_name", name);
        events.add(event);
    }
}
