// Stand-in for the Firebase analytics connector's rules: origins and events that may not be logged from
// outside, and parameters the analytics SDK sets itself.
package events;

import collections.CompactList;

import java.util.HashSet;
import java.util.Set;

public final class EventRules {
    public static final Set<String> blockedOrigins = new HashSet<>();
    public static final Set<String> blockedEvents = Set.of("_in", "_ug", "_s", "_e");
    public static final CompactList reservedKeys = new CompactList("_o", "_r", "_dbg");
}
