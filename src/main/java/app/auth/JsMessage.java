package app.auth;

import com.google.gson.JsonObject;
import com.zendevan.app.MainActivity;

/** A reply to the page: calls the page's function {@code name} with the response JSON. */
public final class JsMessage {
    /** The runnable to post on the web view; it evaluates {@code name(json)} in MainActivity.webView. */
    public static Runnable create(String name, JsonObject response) {
        String script = name + "(" + response + ")";
        return () -> MainActivity.webView.evaluateJavascript(script, null);
    }
}
