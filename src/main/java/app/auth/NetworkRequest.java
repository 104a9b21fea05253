/*
 * Represents one HTTP request whose body is parsed as a JSON object. It carries the URL, a 2500 ms
 * timeout policy, optional marker logging and links to its dispatch queue. The queue and sequence
 * fields are set from outside, and sequence orders requests through compareTo. The delivery and
 * error listeners are read under the lock and called outside it, so listener code never runs while
 * the lock is held. finish detaches the request from its queue, notifies the queue's finished
 * listeners and flushes the marker log on the main thread.
 */
package app.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import headers.HeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import listeners.ResponseListener;

import net.MarkerRunnable;
import net.RequestCompleteListener;
import net.ResponseData;

import netcore.CacheEntry;
import netcore.MarkerLog;
import netcore.ParseFailure;
import netcore.RequestDispatchQueue;
import netcore.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

import retry.TimeoutPolicy;

import selectors.SelectorHandler;

public final class NetworkRequest implements Comparable {

    /**
     * Guards delivery, canceled and the error listener read; TaskDispatcher.deliverResponse also
     * takes it when setting canceled.
     */
    public final Object lock;

    public final ResponseListener responseListener;

    public final MarkerLog eventLog;

    public final Object cancelLock;

    public final SelectorHandler errorListener;

    public final String url;

    public final TimeoutPolicy retryPolicy;

    /**
     * Hash of the URL's host only; it is 0 when the URL is empty or yields no host, and toString
     * shows it in hex.
     */
    public final int urlHash;

    public final boolean shouldCache;

    public RequestCompleteListener delivery;

    public boolean canceled;

    public CacheEntry cacheEntry;

    public RequestDispatchQueue queue;

    public Integer sequence;

    public NetworkRequest(String url, String tag, ResponseListener responseListener, SelectorHandler errorListener) {
        // The marker log exists only if MarkerLog.enabled is set at construction; addMarker and
        // finish check the flag again before using the log.
        this.eventLog = MarkerLog.enabled ? new MarkerLog()
                : null;
        this.lock = new Object();
        this.shouldCache = true;
        this.canceled = false;
        this.cacheEntry = null;
        this.url = url;
        this.errorListener = errorListener;
        TimeoutPolicy policy = new TimeoutPolicy();
        // Every request starts with a 2500 ms timeout; no other policy setting is made here.
        policy.timeoutMs = 2500;
        this.retryPolicy = policy;

        int urlHash = 0;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    urlHash = host.hashCode();
                }
            }
        }

        this.urlHash = urlHash;
        this.cancelLock = new Object();
        this.responseListener = responseListener;
    }


    public final void addMarker(String tag) {
        if (MarkerLog.enabled) {
            long id = Thread.currentThread().getId();
            MarkerLog log = this.eventLog;
            log.add(tag, id);
        }
    }

    public final void logError(RequestError error) {
        SelectorHandler errorListener;
        synchronized (this.lock) {
            errorListener = this.errorListener;
        }
        // Only the message and the localized message are logged; the listener itself is not called
        // here.
        if (errorListener != null) {
            Log.d("app_test", "onErrorResponse: " + error.getMessage());
            Log.d("app_test", "onErrorResponse: " + error.getLocalizedMessage());
        }
    }

    public final void finish(final String tag) {
        RequestDispatchQueue queue = this.queue;
        if (queue != null) {
            // The request is removed from the queue's active set before any listener runs, and
            // each collection is handled under its own lock.
            synchronized (queue.currentRequests) {
                queue.currentRequests.remove(this);
            }
            synchronized (queue.finishedListeners) {
                Iterator it = queue.finishedListeners.iterator();
                while (it.hasNext()) {
                    ((RequestDispatchQueue.RequestFinishedListener) it.next()).onRequestFinished(this);
                }
            }
            queue.sendRequestEvent();
        }
        if (MarkerLog.enabled) {
            final long id = Thread.currentThread().getId();
            // Off the main thread, the tag and thread id go into a MarkerRunnable posted to the
            // main looper, and this call returns without flushing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new MarkerRunnable(this, tag, id, 4));
                return;
            }
            MarkerLog log = this.eventLog;
            log.add(tag, id);
            log.finish(this.toString());
        }
    }

    @Override
    public final int compareTo(Object o) {
        NetworkRequest other = (NetworkRequest) o;
        // Ascending sequence order: sequence 3 sorts before 7 because 3 - 7 is negative. Both
        // sequences need to be set.
        return this.sequence.intValue() - other.sequence.intValue();
    }

    public final boolean isCanceled() {
        synchronized (this.lock) {
            return this.canceled;
        }
    }


    public final void touchLock() {
        synchronized (this.lock) {

        }
    }

    public final void notifyFinished() {
        RequestCompleteListener delivery;
        synchronized (this.lock) {
            delivery = this.delivery;
        }

        if (delivery != null) {
            // Signals that no usable response arrived; with no delivery listener the call does
            // nothing.
            delivery.onNoUsableResponse(this);
        }
    }

    public final void notifyResponse(ResponseData response) {
        RequestCompleteListener delivery;
        synchronized (this.lock) {
            delivery = this.delivery;
        }

        if (delivery != null) {
            delivery.onResponseReceived(this, response);
        }
    }

    public final ResponseData parseNetworkResponse(ResponseData response) {
        try {
            // Decodes the body with the charset taken from the headers and expects a JSON object
            // at the top level. Bad encoding or JSON that is not an object yields a ResponseData
            // holding a ParseFailure instead of an exception.
            String str = new String((byte[]) response.data, HeaderParser.parseCharset((Map) response.headers));
            JSONObject jsonObject = new JSONObject(str);
            CacheEntry cacheEntry = HeaderParser.parseCacheHeaders(response);
            return new ResponseData(jsonObject, cacheEntry);

        } catch (UnsupportedEncodingException e) {
            ParseFailure error = new ParseFailure(e);
            return new ResponseData(error);
        } catch (JSONException e) {
            ParseFailure error = new ParseFailure(e);
            return new ResponseData(error);
        }

    }

    /**
     * Each retry only fires a queue event.
     */
    public final void onRetryAttempt(int attempt) {
        RequestDispatchQueue queue = this.queue;
        if (queue != null) {
            queue.sendRequestEvent();
        }
    }

    public final void setDelivery(RequestCompleteListener delivery) {
        synchronized (this.lock) {
            this.delivery = delivery;
        }
    }

    @Override
    public final String toString() {
        String str3 = "0x" + Integer.toHexString(this.urlHash);
        touchLock();
        // Output looks like "[ ] <url> 0x<host hash in hex> NORMAL <sequence>"; the sequence
        // prints as null if it has not been set.
        return "[ ] " + this.url + " " + str3 + " NORMAL " + this.sequence;
    }
}
