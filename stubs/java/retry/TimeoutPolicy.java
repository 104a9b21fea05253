// Stand-in for Volley's DefaultRetryPolicy: only the timeout each attempt gets.
package retry;

public final class TimeoutPolicy {
    /** Connect and read timeout, in ms. */
    public int timeoutMs;
}
