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

import t0.d_2;

public class RequestDispatchQueue {
    /** Told of each request that finishes. */
    public interface RequestFinishedListener {
        void onRequestFinished(NetworkRequest request);
    }

    /** Sequence numbers for the requests added. */
    public final AtomicInteger a = new AtomicInteger();
    /** Requests added and not yet finished. */
    public final Set currentRequests = new HashSet();
    /** The cache queue and the network queue. */
    public final PriorityBlockingQueue c = new PriorityBlockingQueue(), d = new PriorityBlockingQueue();
    public final d_2 e;
    public final w_2 f;
    /** Delivers responses on the main thread. */
    public final TaskDispatcher g = new TaskDispatcher(new Handler(Looper.getMainLooper()));
    public final s0.f_2[] h = new s0.f_2[4];
    public s0.c i;
    public final List finishedListeners = new ArrayList();

    public RequestDispatchQueue(d_2 cache, w_2 network) {
        this.e = cache;
        this.f = network;
    }

    /** Stops the cache and network dispatchers. */
    public void b() {
        if (i != null) {
            i.interrupt();
        }
        for (s0.f_2 dispatcher : h) {
            if (dispatcher != null) {
                dispatcher.interrupt();
            }
        }
    }

    /** Tells request-event listeners of a change; none are ever registered here. */
    public void sendRequestEvent() {
    }
}
