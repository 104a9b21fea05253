// Stand-in for Volley's Response.Listener: receives a successful parsed response.
package listeners;

@FunctionalInterface
public interface ResponseListener {
    void onResponse(Object response);
}
