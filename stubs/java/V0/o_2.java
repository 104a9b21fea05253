// Stand-in for the Facebook SDK's app-events logger: records events in memory instead of sending them.
package V0;

import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    /** Every event recorded in this process, oldest first: name and parameters. */
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void e(String name, Bundle parameters) {
        events.add(Pair.create(name, parameters));
    }
}
