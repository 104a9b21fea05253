// Small working replacement for Firebase's global library-version registrar: versions registered at run time.
package versions;

import java.util.LinkedHashSet;
import java.util.Set;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final int type;
    public final Set<VersionEntry> versions = new LinkedHashSet<>();

    public VersionRegistry(int type) {
        this.type = type;
    }
}
