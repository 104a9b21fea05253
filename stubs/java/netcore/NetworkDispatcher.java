// Small working replacement for Volley's NetworkDispatcher: performs queued requests, caches and delivers the answers.
package netcore;

import app.auth.NetworkRequest;

import com.google.android.gms.common.internal.w_2;

import delivery.ResponseDelivery;

import java.util.concurrent.PriorityBlockingQueue;

import net.ResponseData;

public final class NetworkDispatcher extends Thread {
    public final PriorityBlockingQueue networkQueue;
    public final w_2 network;
    public final DiskBasedCache cache;
    public final ResponseDelivery delivery;

    public NetworkDispatcher(PriorityBlockingQueue networkQueue, w_2 network, DiskBasedCache cache, ResponseDelivery delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    /** Runs until interrupted (RequestDispatchQueue.stop()). */
    @Override
    public void run() {
        try {
            while (true) {
                NetworkRequest request = (NetworkRequest) networkQueue.take();
                request.addMarker("network-queue-take");
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                ResponseData response;
                try {
                    // Unlike Volley, there is no not-modified (304) check, so a request that
                    // already had a response delivered is not finished early here.
                    response = request.parseNetworkResponse(network.performRequest(request));
                    request.addMarker("network-parse-complete");
                    if (request.shouldCache && response.cacheEntry != null) {
                        cache.put(request.url, response.cacheEntry);
                        request.addMarker("network-cache-written");
                    }
                } catch (RequestError e) {
                    response = new ResponseData(e);
                }
                delivery.deliverResponse(request, response, null);
            }
        } catch (InterruptedException stopped) {
        }
    }
}
