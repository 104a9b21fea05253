// Stand-in for Volley's ResponseDelivery: posts responses and errors to their requests.
package delivery;

import app.auth.NetworkRequest;

import net.ResponseData;

import post.PostAction;

public interface ResponseDelivery {
    /** Delivers the response (or its error), then runs post when it is not null. */
    void deliverResponse(NetworkRequest request, ResponseData response, PostAction post);
}
