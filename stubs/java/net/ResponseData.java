// Small working replacement for Volley's NetworkResponse and Response: a raw response (body, headers) or a parsed one
// (result and cache entry, or an error).
package net;

import java.util.Map;

import netcore.CacheEntry;
import netcore.RequestError;

public final class ResponseData {
    /** The raw body (byte[]) of a network response, or the parsed result. */
    public Object data;
    /** The raw response headers (Map, names case-insensitive). */
    public Object headers;
    public CacheEntry cacheEntry;
    public RequestError error;

    public ResponseData(byte[] body, Map headers) {
        this.data = body;
        this.headers = headers;
    }

    public ResponseData(Object result, CacheEntry cacheEntry) {
        this.data = result;
        this.cacheEntry = cacheEntry;
    }

    public ResponseData(RequestError error) {
        this.error = error;
    }
}
