// Small working replacement for Volley's VolleyError: a request that failed.
package netcore;

public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
