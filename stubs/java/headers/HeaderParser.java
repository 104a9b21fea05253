// Small working replacement for Volley's HttpHeaderParser: the body's charset and the cache entry a response allows.
package headers;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ResponseData;

import netcore.CacheEntry;

public final class HeaderParser {
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");

    /** The charset named by Content-Type, UTF-8 when none is named. */
    public static String parseCharset(Map headers) {
        String type = (String) headers.get("Content-Type");
        Matcher m = CHARSET.matcher(type == null ? "" : type);
        return m.find() ? m.group(1) : "UTF-8";
    }

    /** Null when Cache-Control forbids caching; otherwise an entry that lives for max-age seconds (0 if absent). */
    public static CacheEntry parseCacheHeaders(ResponseData response) {
        Map headers = (Map) response.headers;
        String control = (String) headers.get("Cache-Control");
        control = control == null ? "" : control;
        if (control.contains("no-cache") || control.contains("no-store")) {
            return null;
        }
        Matcher m = MAX_AGE.matcher(control);
        CacheEntry entry = new CacheEntry();
        entry.data = (byte[]) response.data;
        entry.headers = headers;
        entry.ttl = System.currentTimeMillis() + (m.find() ? Long.parseLong(m.group(1)) * 1000 : 0);
        return entry;
    }
}
