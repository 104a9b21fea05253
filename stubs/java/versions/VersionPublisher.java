// Small working replacement for Firebase's user-agent publisher: "name/version" of every library, space-separated.
package versions;

import java.util.ArrayList;
import java.util.Set;

public final class VersionPublisher {
    public final Set entries;
    public final VersionRegistry registry;

    public VersionPublisher(Set entries, VersionRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }

    public String getUserAgent() {
        ArrayList<String> parts = new ArrayList<>();
        for (Object entry : entries) {
            parts.add(entry.toString());
        }
        for (VersionEntry entry : registry.versions) {
            parts.add(entry.toString());
        }
        return String.join(" ", parts);
    }
}
