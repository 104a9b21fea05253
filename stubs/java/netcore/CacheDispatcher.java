// Small working replacement for Volley's CacheDispatcher: answers requests from the disk cache or passes them to the
// network queue.
package netcore;

import app.auth.NetworkRequest;

import delivery.ResponseDelivery;

import java.util.concurrent.PriorityBlockingQueue;

import net.ResponseData;

public final class CacheDispatcher extends Thread {
    public final PriorityBlockingQueue cacheQueue, networkQueue;
    public final DiskBasedCache cache;
    public final ResponseDelivery delivery;

    public CacheDispatcher(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, DiskBasedCache cache,
            ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    /** Runs until interrupted (RequestDispatchQueue.stop()). */
    @Override
    public void run() {
        cache.initialize();
        try {
            while (true) {
                NetworkRequest request = (NetworkRequest) cacheQueue.take();
                request.addMarker("cache-queue-take");
                if (request.isCanceled()) {
                    request.finish("cache-discard-canceled");
                    continue;
                }
                CacheEntry entry = cache.get(request.url);
                // Only the hard ttl is checked: unlike Volley, there is no soft-ttl refresh that
                // delivers the cached answer and then also asks the network.
                if (entry == null || entry.ttl < System.currentTimeMillis()) {
                    request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                    networkQueue.put(request);
                    continue;
                }
                request.addMarker("cache-hit");
                delivery.deliverResponse(request,
                        request.parseNetworkResponse(new ResponseData(entry.data, entry.headers)), null);
            }
        } catch (InterruptedException stopped) {
        }
    }
}
