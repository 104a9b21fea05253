// Stand-in for a shrunk multi-role class: type 10 is Volley's HurlStack (HTTP over HttpURLConnection); type 13, the
// action-code-settings builder the auth code passes along, holds nothing.
package p0;

import app.auth.NetworkRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.ResponseData;

public final class f_2 {
    public final int type;

    public f_2(int type) {
        this.type = type;
    }

    /** Type 10: a GET of the request's url; a status outside 2xx throws. */
    public ResponseData execute(NetworkRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.retryPolicy.timeoutMs);
            connection.setReadTimeout(request.retryPolicy.timeoutMs);
            connection.setUseCaches(false);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + request.url);
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new ResponseData(in.readAllBytes(), headers);
            }
        } finally {
            connection.disconnect();
        }
    }
}
