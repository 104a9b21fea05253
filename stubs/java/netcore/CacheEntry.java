// Small working replacement for Volley's Cache.Entry: a cached response body and headers with their expiry time.
package netcore;

import java.io.Serializable;
import java.util.Map;

public final class CacheEntry implements Serializable {
    public byte[] data;
    public Map headers;
    /** Wall-clock time (ms) after which the entry must be fetched again. */
    public long ttl;
}
