// Small working replacement for Volley's ResponseDeliveryRunnable: hands a response to its request on the main thread.
package runnables;

import app.auth.NetworkRequest;

import net.ResponseData;

import post.PostAction;

public final class SelectorRunnable implements Runnable {
    public final int type;
    public final NetworkRequest request;
    public final ResponseData response;
    public final PostAction post;

    /** type 15: deliver a network or cache response. */
    public SelectorRunnable(NetworkRequest request, ResponseData response, PostAction post, int type) {
        this.request = request;
        this.response = response;
        this.post = post;
        this.type = type;
    }

    @Override
    public void run() {
        if (response.error == null) {
            request.responseListener.onResponse(response.data);
        } else {
            request.logError(response.error);
        }
        request.finish("done");
        if (post != null) {
            post.run();
        }
    }
}
