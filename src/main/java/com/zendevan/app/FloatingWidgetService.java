/*
 * Shows one match's teams, scores, overs and state in an overlay window drawn above other apps.
 * onCreate adds a hidden collapsed window and a visible expanded window and starts a 5-second
 * timer. onStartCommand takes the match id and calls startMatchFetch, which builds a request
 * queue, starts its dispatcher threads and queues one request; bindMatchData writes the JSON reply
 * into the expanded view. snapToEdge, toggleView and onConfigurationChanged keep the expanded
 * window at a screen edge, and onDestroy cancels the timer, stops the queue and removes both
 * windows.
 */
package com.zendevan.app;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.w_2;

import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import p0.f_2;

import app.recaptcha.TaskDispatcher;

import app.auth.FloatingWidgetTouchListener;
import app.auth.NetworkRequest;

import netcore.CacheDispatcher;
import netcore.DiskBasedCache;
import netcore.NetworkDispatcher;
import netcore.RequestDispatchQueue;

public class FloatingWidgetService extends Service implements View.OnClickListener {

    public ImageView logoImage;
    /**
     * minimizeButton ends up holding the flayout_expanded_container view, the same view isExpanded
     * reads, so hiding it is what makes the window count as minimized.
     */
    public View collapsedView, expandedView, closeButton, minimizeButton;
    public WindowManager windowManager;
    public String matchId;
    public int dragStartX, dragStartY, dragOffsetX, dragOffsetY;
    /**
     * Replaced on every startMatchFetch after the old queue is stopped; onDestroy stops whichever
     * queue is current.
     */
    public RequestDispatchQueue requestQueue;

    /**
     * Full display size in pixels, including system bars, read with getRealSize in onCreate and
     * again on each configuration change.
     */
    public final Point screenSize = new Point();
    /**
     * A single Timer whose tasks run on its own background thread, not the main thread; once
     * onDestroy cancels it, it cannot take new tasks.
     */
    public final Timer refreshTimer = new Timer();
    public final static int ZERO = 0;

    /**
     * Writes one match's data object into the expanded view. Most fields fall back to "N/A" when
     * their key is absent. A missing game_status, teama or teamb object, or a missing
     * game_state_str, makes org.json throw JSONException. The fetch callback ignores that
     * exception, so fields written before the throw stay updated and the rest keep their old text.
     */
    public static void bindMatchData(FloatingWidgetService serviceContext, JSONObject data)
        throws JSONException { 
            String teamA, teamB;
            TextView teamASN = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_shortNameID);
            TextView teamAS = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_scoreID);
            TextView teamASNC = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_shortNameID_cont);
            TextView teamASC = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_scoreID_cont);
            TextView teamAO = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_oversID);
            TextView teamBSN = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_shortNameID_cont_second);
            TextView teamBS = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_scoreID_cont_second);
            TextView teamBO = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_oversID_cont_second);
            ImageView teamALogo = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_logo);
            ImageView teamAContLogo = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_logo_cont);
            ImageView teamBLogo = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_logo_cont_second);
            TextView matchStatus = serviceContext.expandedView
                .findViewById(R.id.ftext_team_a_matchStatusID);

            // Row order depends on the batting team. If game_status.team_batting equals teama's
            // name, teama fills the first row (the A text views and the first two logos) and teamb
            // the second; otherwise the teams swap. If both keys are missing, both values are
            // "N/A" and compare equal, so teama goes first.
            teamA = !data.getJSONObject("game_status").has("team_batting") ? 
                "N/A" : data.getJSONObject("game_status").getString("team_batting");
            teamB = !data.getJSONObject("teama").has("name") ? 
                "N/A" : data.getJSONObject("teama").getString("name");

            if (teamA.equals(teamB)) {
                teamASN.setText(!data.getJSONObject("teama").has("short_name") ? 
                    "N/A" : data.getJSONObject("teama").getString("short_name"));
                teamASNC.setText(!data.getJSONObject("teama").has("short_name") ? 
                    "N/A" : data.getJSONObject("teama").getString("short_name"));
                // The _cont copy of the score gets a leading star: scores "120/3" shows as
                // "*120/3" here and "120/3" in teamAS. A missing key gives plain "N/A" in both
                // views.
                teamASC.setText(!data.getJSONObject("teama").has("scores") ? 
                    "N/A" : "*" + data.getJSONObject("teama").getString("scores"));
                teamAS.setText(!data.getJSONObject("teama").has("scores") ? 
                    "N/A" : data.getJSONObject("teama").getString("scores"));
                teamAO.setText(!data.getJSONObject("teama").has("overs") ? 
                    "N/A" : data.getJSONObject("teama").getString("overs"));
                teamBSN.setText(!data.getJSONObject("teamb").has("short_name") ? 
                    "N/A" : data.getJSONObject("teamb").getString("short_name"));
                teamBS.setText(!data.getJSONObject("teamb").has("scores") ? 
                    "N/A" : data.getJSONObject("teamb").getString("scores"));
                teamBO.setText(!data.getJSONObject("teamb").has("overs") ? 
                    "N/A" : data.getJSONObject("teamb").getString("overs"));
                // A missing thumb_url passes the literal "N/A" to Glide as the image source.
                String teamALogoStr = !data.getJSONObject("teama").has("thumb_url") ? "N/A" : data.getJSONObject("teama").getString("thumb_url");
                String teamBLogoStr = !data.getJSONObject("teamb").has("thumb_url") ? "N/A" : data.getJSONObject("teamb").getString("thumb_url");
                Glide.with(serviceContext)
                    .load(teamALogoStr)
                    .into(teamALogo);
                Glide.with(serviceContext)
                    .load(teamALogoStr)
                    .into(teamAContLogo);
                Glide.with(serviceContext)
                    .load(teamBLogoStr)
                    .into(teamBLogo);
            } else {
                teamASN.setText(!data.getJSONObject("teamb").has("short_name") ? "N/A" : data.getJSONObject("teamb").getString("short_name"));
                teamASNC.setText(!data.getJSONObject("teamb").has("short_name") ? "N/A" : data.getJSONObject("teamb").getString("short_name"));
                teamASC.setText(!data.getJSONObject("teamb").has("scores") ? "N/A" : "*" + data.getJSONObject("teamb").getString("scores"));
                teamAS.setText(!data.getJSONObject("teamb").has("scores") ? "N/A" : data.getJSONObject("teamb").getString("scores"));
                teamAO.setText(!data.getJSONObject("teamb").has("overs") ? "N/A" : data.getJSONObject("teamb").getString("overs"));
                teamBSN.setText(!data.getJSONObject("teama").has("short_name") ? "N/A" : data.getJSONObject("teama").getString("short_name"));
                teamBS.setText(!data.getJSONObject("teama").has("scores") ? "N/A" : data.getJSONObject("teama").getString("scores"));
                teamBO.setText(!data.getJSONObject("teama").has("overs") ? "N/A" : data.getJSONObject("teama").getString("overs"));
                String teamALogoStr = !data.getJSONObject("teama").has("thumb_url") ? "N/A" : data.getJSONObject("teama").getString("thumb_url");
                String teamBLogoStr = !data.getJSONObject("teamb").has("thumb_url") ? "N/A" : data.getJSONObject("teamb").getString("thumb_url");
                
                // Logos follow the swapped rows: teamb's image fills both first-row views and
                // teama's image fills the second row.
                Glide.with(serviceContext)
                    .load(teamBLogoStr)
                    .into(teamALogo);
                Glide.with(serviceContext)
                    .load(teamBLogoStr)
                    .into(teamAContLogo);
                Glide.with(serviceContext)
                    .load(teamALogoStr)
                    .into(teamBLogo);
            }

           // Read without a has() check, so a missing game_state_str throws only after every other
           // view has been set.
           matchStatus.setText(data.getString("game_state_str"));
    }

    /**
     * Replaces any running queue with a new one and queues a single match-info request for the
     * current matchId; onStartCommand calls it on every start.
     */
    public final void startMatchFetch() {
        RequestDispatchQueue requestQueue =
            new RequestDispatchQueue(new DiskBasedCache(new w_2(getApplicationContext(), 24)),
            new w_2(new f_2(10)));
        // The previous queue's dispatchers are stopped before new ones start; onDestroy makes the same call.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
        }
        // start the cache dispatcher and the network dispatchers
        PriorityBlockingQueue networkQueue = requestQueue.networkQueue;
        DiskBasedCache cache = requestQueue.cache;
        TaskDispatcher delivery = requestQueue.delivery;
        // A single cache dispatcher reads cacheQueue and is also given networkQueue, the cache and
        // the delivery; it is stored on the queue object before it starts.
        CacheDispatcher cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, networkQueue, cache, delivery);
        requestQueue.cacheDispatcher = cacheDispatcher;
        cacheDispatcher.start();
        // One dispatcher per slot in networkDispatchers. All of them share the network queue, the cache and the
        // delivery.
        for (int i = 0; i < requestQueue.networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, requestQueue.network, cache, delivery);
            requestQueue.networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
        // The field switches to the new queue only after all its threads are running; the enqueue
        // steps below read the queue through this field.
        this.requestQueue = requestQueue;
        // A null matchId, as after a start with no match_id extra, becomes the text "null" in the
        // id parameter.
        String matchApiUrl =
                "https://dev.scores.example/nodeapi/cricket/getMatchInfo?id="
                    + this.matchId + "&fromFrontEnd=1";
        // On success the response is cast to JSONObject and its data object is handed to
        // bindMatchData. A JSONException from either step is caught and ignored, so the overlay
        // keeps whatever it last showed.
        NetworkRequest request = new NetworkRequest(matchApiUrl, null, 
            response -> {
                try {
                    bindMatchData(this, ((JSONObject) response).getJSONObject("data"));
                } catch (JSONException e) {}
            }, 
            new selectors.SelectorHandler(0));
        // enqueue the request on the cache or the network queue
        RequestDispatchQueue queue = this.requestQueue;
        // The add is synchronized on currentRequests itself, so any other code touching that set
        // must lock the same object.
        request.queue = queue;
        synchronized (queue.currentRequests) {
            queue.currentRequests.add(request);
        }
        request.sequence = queue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        queue.sendRequestEvent();
        // When shouldCache is false the request goes straight to the network queue; otherwise it goes to the
        // cache queue first.
        if (!request.shouldCache) {
            queue.networkQueue.add(request);
        } else {
            queue.cacheQueue.add(request);
        }
    }

    /**
     * Takes no size argument and always converts a fixed 25 dp to pixels, rounding up: at density
     * 2.75 it returns ceil(68.75) = 69. onConfigurationChanged uses it as the bottom margin.
     */
    public final int dpToPx() {
        return (int) Math.ceil(25f * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * True while the expanded container is visible, and also while expandedView is still null,
     * before onCreate inflates it.
     */
    public final boolean isExpanded() {
        return expandedView == null || expandedView.findViewById(R.id.flayout_expanded_container).getVisibility() == View.VISIBLE;
    }

    /**
     * Flips between expanded and minimized. While the container is visible, it is hidden and
     * closeButton is shown. Otherwise closeButton is hidden and the container is shown again, so
     * the next isExpanded call returns the opposite.
     */
    public final void toggleView() {
        if (isExpanded()) {
            minimizeButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
            minimizeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the expanded window to the right edge when positionX is past half the screen width,
     * otherwise to x = 18 on the left. Callers in this class pass screenSize.x, so they always
     * snap right. When minimized, it also shows buttonOpenMain on the right or buttonCloseMain on
     * the left.
     */
    public final void snapToEdge(int positionX) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) expandedView.getLayoutParams();
        float endX;
        // Integer halving: on a 1080 px wide screen the limit is 540, so 541 goes right and 540
        // goes left.
        if (positionX > screenSize.x / 2) {
            if (!isExpanded()) {
                // The minimized right-edge target uses the close button's width as measured in
                // onCreate, plus an 18 px margin: 1080 - 120 - 18 = 942 for a 120 px button.
                endX = screenSize.x - expandedView
                    .findViewById(R.id.floating_close_button).getMeasuredWidth() - 18;
                expandedView.findViewById(R.id.buttonOpenMain).setVisibility(View.VISIBLE);
            } else {
                endX = screenSize.x - minimizeButton.getWidth() - 18;
            }
        } else {
            if (!isExpanded()) {
                expandedView.findViewById(R.id.buttonCloseMain).setVisibility(View.VISIBLE);
            }
            endX = 18;
        }

        // Animates x from its current value to the target over 250 ms; each frame goes to an
        // OverlaySlideListener built with the same params object.
        ValueAnimator animator = ValueAnimator.ofFloat(
            params.x, endX);
        animator.setDuration(250);
        animator.addUpdateListener(
            new OverlaySlideListener(
                this,
                params,
                1
            )
        );
        animator.start();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface, so the service is driven only by start
        // commands.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process died hands no intent.
        if (intent != null) {
            matchId = intent.getStringExtra("match_id");
        }
        // Every start command, even for the same match, builds a new queue and fetches once;
        // startMatchFetch stops the previous queue itself.
        startMatchFetch();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        WindowManager.LayoutParams collapsedParams;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // OverlayRefreshTask runs once right away and then every 5000 ms at a fixed rate on the
        // timer thread, starting before either window has been added.
        refreshTimer.scheduleAtFixedRate(
            new OverlayRefreshTask(
                this,
                1
            ),
            ZERO,
            5000L
        );
        windowManager.getDefaultDisplay()
            .getRealSize(screenSize);
        LayoutInflater inflater = (LayoutInflater)
            getSystemService(LAYOUT_INFLATER_SERVICE);
        collapsedView = inflater.inflate(R.layout.floating_collapsed_layout, null);
        // TYPE_PHONE serves releases before Android 8.0; from 8.0 on, apps must use
        // TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. FLAG_LAYOUT_NO_LIMITS
            // lets the window sit beyond the screen bounds. FLAG_WATCH_OUTSIDE_TOUCH reports
            // touches outside the window as ACTION_OUTSIDE.
            collapsedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );
        } else {
            collapsedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );
        }
        collapsedParams.gravity = Gravity.TOP | Gravity.LEFT;
        collapsedParams.x = 0;
        // Places the collapsed window below the bottom edge, for example y = 2410 on a 2400 px
        // tall display, which FLAG_LAYOUT_NO_LIMITS permits; it is also set to GONE.
        collapsedParams.y = 10 + screenSize.y;
        collapsedView.setVisibility(View.GONE);
        logoImage = collapsedView.findViewById(R.id.flayout_collapsed_container);
        windowManager.addView(collapsedView, collapsedParams);
        expandedView = inflater.inflate(R.layout.floating_expanded_layout, null);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams expandedParams;
        closeButton = expandedView.findViewById(R.id.floating_close_button);
        // The close button is measured now, before any layout pass, because snapToEdge reads its
        // measured width to place the minimized window.
        Point dragHandleSize = new Point();
        display.getSize(dragHandleSize);
        closeButton.measure(dragHandleSize.x, dragHandleSize.y);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Same window types as the collapsed window but without FLAG_WATCH_OUTSIDE_TOUCH, so
            // the expanded window gets no outside-touch events.
            expandedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );
        } else {
            expandedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );
        }
        expandedParams.gravity = Gravity.START | Gravity.TOP;
        expandedParams.x = 18;
        expandedParams.y = 100;
        expandedView.findViewById(R.id.buttonCloseMain).setVisibility(View.VISIBLE);
        minimizeButton = expandedView.findViewById(R.id.flayout_expanded_container);
        windowManager.addView(expandedView, expandedParams);
        expandedView.findViewById(R.id.buttonOpenMain)
            .setOnClickListener(this);
        expandedView.findViewById(R.id.buttonCloseMain)
            .setOnClickListener(this);
        expandedView.findViewById(R.id.floating_close_button)
            .setOnTouchListener(new FloatingWidgetTouchListener(this, R.id.floating_close_button));
        expandedView.findViewById(R.id.flayout_expanded_container)
            .setOnTouchListener(new FloatingWidgetTouchListener(this, R.id.flayout_expanded_container));
    }

    @Override
    public final void onClick(View v) {
        // Both buttons open MainActivity in a new task and pass the match id; the new-task flag is
        // required when a service starts an activity. Only the open button also snaps the window
        // right, after toggleView has switched state, so snapToEdge sees the new state.
        if (v.getId() == R.id.buttonOpenMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("match_idFromFloating", matchId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            toggleView();
            snapToEdge(screenSize.x);
        } else if (v.getId() == R.id.buttonCloseMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("match_idFromFloating", matchId);
            startActivity(intent);
            toggleView();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops further OverlayRefreshTask runs. The overlay windows
        // must be removed explicitly, or they stay on screen after the service ends.
        refreshTimer.cancel();
        requestQueue.stop();
        if (expandedView != null) {
            windowManager.removeView(expandedView);
        }
        if (collapsedView != null) {
            windowManager.removeView(collapsedView);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen size is read again first, because rotation swaps width and height and every check
        // below uses it.
        windowManager.getDefaultDisplay()
            .getRealSize(screenSize);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) expandedView.getLayoutParams();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, a window whose bottom plus a 25 dp margin would pass the screen bottom
            // is moved up. For example, screen height 1080, window height 300 px, margin 69 px and
            // y 800 give 1169 > 1080, so y becomes 1080 - 369 = 711.
            if (params.y + expandedView.getHeight() + dpToPx() > screenSize.y) {
                params.y = screenSize.y - (dpToPx() + expandedView.getHeight());
                windowManager.updateViewLayout(expandedView, params);
            }
            // A window that is not at x = 0 and still lies inside the new width is snapped to the
            // right edge.
            if (params.x != 0 && params.x < screenSize.x) {
                snapToEdge(screenSize.x);
            }
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, only a window left beyond the new width is pulled back to the right
            // edge.
            if (params.x > screenSize.x) {
                snapToEdge(screenSize.x);
            }
        }
    }
}
