/*
 * Exercises FloatingWidgetService, the floating score card, against the local ScoresServer. It
 * covers the card's two windows, the text bound from a fetched match, teardown of the request
 * dispatcher threads, rotation clamping and touch handling. start grants overlay permission before
 * building the service with a match id. bound polls until the status field fills. touch idles the
 * main looper after each event so snaps finish before positions are read. One test checks
 * RequestDispatchQueue directly: a finished request leaves currentRequests and reaches each
 * finished listener.
 */
package com.zendevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.auth.NetworkRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import netcore.RequestDispatchQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import scores.ScoresServer;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * The eight expanded-card fields in the order bound reads them; bound treats non-empty text at
     * index 7 as the sign that a fetched answer has been bound.
     */
    private static final int[] IDS = {R.id.ftext_team_a_shortNameID, R.id.ftext_team_a_scoreID,
            R.id.ftext_team_a_scoreID_cont, R.id.ftext_team_a_oversID, R.id.ftext_team_a_shortNameID_cont_second,
            R.id.ftext_team_a_scoreID_cont_second, R.id.ftext_team_a_oversID_cont_second, R.id.ftext_team_a_matchStatusID};

    private static ServiceController<FloatingWidgetService> start(String id) {
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildService(FloatingWidgetService.class, new Intent().putExtra("match_id", id))
                .create().startCommand(0, 1);
    }

    private static List<View> windows(FloatingWidgetService s) {
        return ((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews();
    }

    /**
     * Polls up to 1500 times with 10 ms sleeps, about 15 seconds, idling each round so the fetched
     * answer can be delivered. It then joins every field's text with '|' whether or not binding
     * finished, so a timeout shows up as a mismatching string.
     */
    private static String bound(FloatingWidgetService s) throws InterruptedException {
        BooleanSupplier done = () -> ((TextView) s.expandedView.findViewById(IDS[7])).length() > 0;
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppHost.idle();
        }
        StringBuilder text = new StringBuilder();
        for (int id : IDS) text.append(((TextView) s.expandedView.findViewById(id)).getText()).append('|');
        return text.toString();
    }

    /**
     * Each dispatcher thread gets up to 5 seconds to exit; a thread still alive after that fails
     * the test.
     */
    private static void assertStopped(RequestDispatchQueue queue) throws InterruptedException {
        for (Thread t : queue.networkDispatchers) {
            t.join(5000);
            assertFalse(t.isAlive());
        }
    }

    /**
     * Action codes follow MotionEvent: 0 is down, 1 is up, 2 is move.
     */
    private static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void fetchBindsBattingTeamFirstAndDestroyCleansUp() throws Exception {
        ScoresServer.start();
        ServiceController<FloatingWidgetService> c = start("1001");
        FloatingWidgetService s = c.get();
        assertEquals(List.of(s.collapsedView, s.expandedView), windows(s));
        // The batting side fills the first block; with one innings played, the second team's score
        // and overs slots stay empty, giving the two adjacent bars.
        assertEquals("IND|187/4|*187/4|18.2|AUS|||India opt to bat|", bound(s));
        RequestDispatchQueue first = s.requestQueue;
        s.onStartCommand(null, 0, 2); // a sticky restart hands no intent; the new fetch stops the last queue
        assertStopped(first);
        new OverlayRefreshTask(s, 1).run(); // a refresh tick still waiting on the main looper as the service goes
        c.destroy();
        // Destroying the service must remove both windows and stop the current queue's dispatcher
        // threads.
        assertEquals(List.of(), windows(s));
        assertStopped(s.requestQueue);
        c = start("1002");
        assertEquals("NZ|121/2|*121/2|24.3|ENG|245/8|50.0|New Zealand need 125 runs in 153 balls|", bound(c.get()));
        c.destroy();
    }

    @Test
    public void finishedRequestLeavesTheQueueAndTellsItsListeners() {
        RequestDispatchQueue queue = new RequestDispatchQueue(null, null);
        NetworkRequest request = new NetworkRequest("https://dev.scores.example/x", null, r -> { }, null);
        // Linking the request to the queue and registering it directly lets finish be checked on
        // its own.
        request.queue = queue;
        queue.currentRequests.add(request);
        List<NetworkRequest> finished = new ArrayList<>();
        queue.finishedListeners.add((RequestDispatchQueue.RequestFinishedListener) finished::add);
        // finish must remove the request from currentRequests and hand it to each finished
        // listener.
        request.finish("done");
        assertEquals(List.of(request), finished);
        assertTrue(queue.currentRequests.isEmpty());
    }

    @Test
    public void rotationKeepsTheWindowOnScreen() {
        ServiceController<FloatingWidgetService> c = start("1001");
        FloatingWidgetService s = c.get();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) s.expandedView.getLayoutParams();
        // Setting the card's top to the full screen height puts it below the visible area, so the
        // rotation must pull it back.
        p.y = s.screenSize.y;
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = s.getResources().getConfiguration();
        s.onConfigurationChanged(land);
        assertTrue(s.screenSize.x > s.screenSize.y);
        // The clamped y is the new screen height minus dpToPx() minus the card's height.
        assertEquals(s.screenSize.y - s.dpToPx() - s.expandedView.getHeight(), p.y);
        // The snap's end x comes from the card's width now; a fetched answer bound while idling may resize it.
        int endX = s.screenSize.x - s.minimizeButton.getWidth() - 18;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(endX, p.x);
        c.destroy();
    }

    @Test
    public void touchTogglesDragsSnapsClosesAndButtonsOpenTheMatch() {
        ServiceController<FloatingWidgetService> c = start("1001");
        FloatingWidgetService s = c.get();
        View box = s.minimizeButton;
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) s.expandedView.getLayoutParams();
        // A tap (down then up at the same point) hides the box and shows the close button; tapping
        // close brings the box back.
        touch(box, 0, 50, 50);
        touch(box, 1, 50, 50);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, s.closeButton.getVisibility());
        touch(s.closeButton, 0, 50, 50);
        touch(s.closeButton, 1, 50, 50);
        assertEquals(View.VISIBLE, box.getVisibility());
        touch(box, 0, 50, 50);
        // A move of (200, 40) from the down point drags the card, leaving y at 140.
        touch(box, 2, 250, 90);
        assertEquals(140, p.y);
        // Releasing on the right snaps x to the screen width less the box width and an 18-pixel
        // margin; releasing at x 20 snaps to the left margin of 18.
        int endX = s.screenSize.x - box.getWidth() - 18;
        touch(box, 1, 250, 90);
        assertEquals(endX, p.x);
        touch(box, 0, 250, 90);
        touch(box, 1, 20, 90);
        assertEquals(18, p.x);
        touch(box, 0, 50, 50);
        // Dragging to the middle at 90% of the screen height does not stop the service; only
        // releasing there does.
        touch(box, 2, s.screenSize.x / 2, s.screenSize.y * 9 / 10);
        assertFalse(shadowOf(s).isStoppedBySelf());
        touch(box, 1, s.screenSize.x / 2, s.screenSize.y * 9 / 10);
        assertTrue(shadowOf(s).isStoppedBySelf());
        Intent open = null;
        // Each of the two buttons must start MainActivity carrying the match id as
        // match_idFromFloating.
        for (int id : new int[] {R.id.buttonOpenMain, R.id.buttonCloseMain}) {
            s.expandedView.findViewById(id).performClick();
            open = AppHost.nextActivity();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("1001", open.getStringExtra("match_idFromFloating"));
        }
        c.destroy(); // while buttonOpenMain's snap is still sliding
        AppHost.start(open);
        assertEquals("https://dev.site-one.example/home/cricket/cric/match/1001", AppHost.loadedUrl());
    }
}
