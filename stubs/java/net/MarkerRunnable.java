// Small working replacement for the runnable Volley's Request.finish posts: logs the last marker on the main thread.
package net;

import app.auth.NetworkRequest;

public final class MarkerRunnable implements Runnable {
    public final int type;
    public final NetworkRequest request;
    public final String tag;
    public final long threadId;

    /** type 4: add the final marker and log the request's markers. */
    public MarkerRunnable(NetworkRequest request, String tag, long threadId, int type) {
        this.request = request;
        this.tag = tag;
        this.threadId = threadId;
        this.type = type;
    }

    @Override
    public void run() {
        request.eventLog.add(tag, threadId);
        request.eventLog.finish(request.toString());
    }
}
