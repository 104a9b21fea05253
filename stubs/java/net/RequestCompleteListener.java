// Stand-in for Volley's Request.NetworkRequestCompleteListener: told when a request's network answer is in.
package net;

import app.auth.NetworkRequest;

public interface RequestCompleteListener {
    void onResponseReceived(NetworkRequest request, ResponseData response);

    void onNoUsableResponse(NetworkRequest request);
}
