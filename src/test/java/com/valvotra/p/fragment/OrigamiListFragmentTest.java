/*
 * Drives the origami list, opened from the menu, against the test server. It covers the first page
 * and the progress indicator, adding the next page on scroll, reloads that replace the rows, and
 * opening an entry in the reader. The first page holds ten entries and the second holds two.
 */
package com.valvotra.p.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvotra.p.AppTestBase;
import com.valvotra.p.origami.MainActivity;
import com.valvotra.p.origami.R;
import com.valvotra.p.origami.ReadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valvotra.p.fragment.NewsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrigamiListFragmentTest extends AppTestBase {

    static OrigamiListFragment origami(MainActivity activity) {
        // Finds the container's fragment by id; after the menu switch this is the origami
        // fragment.
        return (OrigamiListFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstPageShowsAndProgressHidesOnEveryOutcome() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = menu(activity, R.id.menuOrigami);
        // The progress view sits beside the list in the fragment's layout.
        View progress = ((View) list.getParent()).findViewById(R.id.progress);
        // The progress view is visible while the first page loads.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("Hạc", titles(waitForRows(list, 10)).get(0));
        assertEquals(View.GONE, progress.getVisibility());
        // Stopping the server makes the next reload fail; the progress view must still hide, and
        // the ten rows stay.
        server.stop(0);
        origami(activity).reloadData(1, 1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(1000);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToEndAppendsNextPage() throws Exception {
        RecyclerView list = waitForRows(menu(startApp(), R.id.menuOrigami), 10);
        // Scrolling to the end asks for the second page, which adds two rows.
        list.scrollBy(0, 5000);
        waitForRows(list, 12).scrollBy(0, 5000);
        // That scroll asks for page 3, past the last: nothing is added.
        idle(1000);
        List<String> titles = titles(waitForRows(list, 12));
        assertEquals(Arrays.asList("Mèo", "Thỏ"), titles.subList(titles.size() - 2, titles.size()));
    }

    @Test
    public void reloadReplacesRows() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = waitForRows(menu(activity, R.id.menuOrigami), 10);
        // The rows are replaced, not added to.
        origami(activity).reloadData(2, 1);
        assertEquals(Arrays.asList("Rồng"), titles(waitForRows(list, 1)));
        // A page past the end empties the list, and the list is told.
        final List<String> told = new ArrayList<>();
        // Counts only full-change notifications.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add("changed");
            }
        });
        origami(activity).reloadData(2, 2);
        idle(1000);
        // The empty page gives exactly one full-change notification.
        assertEquals(Arrays.asList("changed"), told);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensEntryInReader() throws Exception {
        MainActivity activity = startApp();
        // Taps the fourth entry; the reader shows its content.
        row(waitForRows(menu(activity, R.id.menuOrigami), 10), 3).performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Các bước gấp Hoa sen.", text(reader.findViewById(android.R.id.content), R.id.tvContent));
    }
}
