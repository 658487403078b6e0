/*
 * Gives app tests an HTTP server on port 18765, started fresh for each test, and helpers that run
 * the Robolectric main looper while network calls finish. startApp builds MainActivity and waits
 * for its first three rows. menu, list, row and titles then let a test switch screens and read
 * what is shown. Waiting is done by sleeping in 10 ms steps and idling the main looper, so
 * callbacks posted from network threads run on the test thread.
 */
package com.valvotra.p;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.p.origami.MainActivity;
import com.valvotra.p.origami.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in where the proxy setting points, and runs the main looper while the
 * app's calls are under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped afterwards, so a test can stop it to make calls fail
        // without affecting other tests.
        server = ApiServer.start(18765);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public static void idle(int millis) throws InterruptedException {
        // Works in steps of 10 ms: idle(1000) sleeps and idles 100 times, and idle(5) still runs
        // one step.
        for (int i = 0; i < millis; i += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits up to 10 s for the list to hold count rows, then lays it out.
     */
    public static RecyclerView waitForRows(RecyclerView list, int count) throws InterruptedException {
        // Gives up after 1000 steps, about 10 s, and lays out anyway, so a wrong count shows up in
        // the test's own asserts.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() != count; i++) {
            idle(10);
        }
        // Measuring and laying out at 480 by 800 creates the row views as children, so that row
        // and titles can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static MainActivity startApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first news load to show three rows.
        waitForRows(list(activity), 3);
        return activity;
    }

    /**
     * Picks a menu entry and returns the list then on show.
     */
    public static RecyclerView menu(MainActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        // Runs the menu's committed hide and show now, so that list sees the new visibility.
        activity.getFragmentManager().executePendingTransactions();
        return list(activity);
    }

    public static RecyclerView list(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        // The loop has no upper bound: past the last child, getChildAt returns null and this
        // throws, so the container needs a visible child.
        for (int i = 0; ; i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i).findViewById(R.id.rvNews);
            }
        }
    }

    public static View row(RecyclerView list, int position) {
        // The holder is null if that position has not been laid out; call waitForRows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the laid-out children, in screen order, not every row in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }
}
