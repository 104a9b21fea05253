// Small working replacement for Volley's RequestQueue: the queues, the cache and the network the dispatchers share.
package netcore;

import android.os.Handler;
import android.os.Looper;

import app.auth.NetworkRequest;
import app.recaptcha.TaskDispatcher;

import com.google.android.gms.common.internal.w_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestDispatchQueue {
    /** Told of each request that finishes. */
    public interface RequestFinishedListener {
        void onRequestFinished(NetworkRequest request);
    }

    /** Sequence numbers for the requests added. */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    /** Requests added and not yet finished. */
    public final Set currentRequests = new HashSet();
    /** The cache queue and the network queue. */
    public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue(), networkQueue = new PriorityBlockingQueue();
    public final DiskBasedCache cache;
    public final w_2 network;
    /** Delivers responses on the main thread. */
    public final TaskDispatcher delivery = new TaskDispatcher(new Handler(Looper.getMainLooper()));
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher cacheDispatcher;
    public final List finishedListeners = new ArrayList();

    public RequestDispatchQueue(DiskBasedCache cache, w_2 network) {
        this.cache = cache;
        this.network = network;
    }

    /** Stops the cache and network dispatchers. */
    public void stop() {
        if (cacheDispatcher != null) {
            cacheDispatcher.interrupt();
        }
        for (NetworkDispatcher dispatcher : networkDispatchers) {
            if (dispatcher != null) {
                dispatcher.interrupt();
            }
        }
    }

    /** Tells request-event listeners of a change; none are ever registered here. */
    public void sendRequestEvent() {
    }
}
