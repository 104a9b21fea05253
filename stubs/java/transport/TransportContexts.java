// Small working replacement for the data-transport TransportContext: backend name, extras and priority.
package transport;

import android.util.Base64;

import com.facebook.D;

import java.util.Arrays;
import java.util.Objects;

import priority.PriorityCodes;

public final class TransportContexts {
    public final String backendName;
    public final byte[] extras;
    public final PriorityCodes priority;

    /**
     * Nothing here rejects null, unlike the library's builder, which throws when the backend name
     * or priority is missing.
     */
    public TransportContexts(String backendName, byte[] extras, PriorityCodes priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** A builder: r(name), fields c_2 (priority) and b_2 (extras), then c(). */
    public static D builder() {
        return new D(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransportContexts t && Objects.equals(backendName, t.backendName)
                && Arrays.equals(extras, t.extras) && priority == t.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", "
                + (extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP)) + ")";
    }
}
