/*
 * Drives the news list through the real MainActivity against the test server. It covers a row's
 * texts, date, category and cover, the bookmark button writing to DatabaseHelper and switching its
 * icon, sharing, opening the reader, the saved list, and category reloads. Each test starts the
 * app, which waits for three news rows, then clicks row views and reads the outcome from the
 * database, the started intents or the adapter. Icons are compared by the drawable resource each
 * background was created from.
 */
package com.valvotra.p.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvotra.p.AppTestBase;
import com.valvotra.p.constants.Constants;
import com.valvotra.p.database.DatabaseHelper;
import com.valvotra.p.origami.MainActivity;
import com.valvotra.p.origami.R;
import com.valvotra.p.origami.ReadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsFragmentTest extends AppTestBase {

    /**
     * Trimmed because text rendered from HTML can end with line breaks.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    /**
     * Reads which drawable resource btSave's background came from, to tell the filled and empty
     * bookmark icons apart.
     */
    static int icon(RecyclerView list, int position) {
        return shadowOf(row(list, position).findViewById(R.id.btSave).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rowShowsPost() throws Exception {
        RecyclerView list = list(startApp());
        View row = row(list, 0);
        assertEquals("Mẫu gấp cho mùa đông.", text(row, R.id.tvDes));
        assertEquals("2026-11-02", text(row, R.id.tvDate));
        // The category label is only checked to be one of the entries in Constants.category.
        assertTrue(Arrays.asList(Constants.category).contains(text(row, R.id.tvCategory)));
        assertEquals(R.drawable.ic_bookmark, icon(list, 0));
        ImageView cover = row.findViewById(R.id.ivCover);
        // Glide loads the cover asynchronously, so this polls for up to about 5 s.
        for (int i = 0; i < 500 && cover.getDrawable() == null; i++) {
            idle(10);
        }
        assertNotNull(cover.getDrawable());
    }

    @Test
    public void bookmarkToggleSavesAndSurvivesReload() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = list(activity);
        row(list, 0).findViewById(R.id.btSave).performClick();
        // Post 101 is the first row, and the click saves it at once.
        assertTrue(new DatabaseHelper(activity).isBookMark(101));
        // After the list rebinds, the first row shows the filled icon.
        assertEquals(R.drawable.ic_bookmark_filled, icon(waitForRows(list, 3), 0));
        // Reloading news from the server must keep the bookmark state read from the database, and
        // leave the second row unsaved.
        menu(activity, R.id.menuNews);
        idle(1000);
        assertEquals(R.drawable.ic_bookmark_filled, icon(waitForRows(list, 3), 0));
        assertEquals(R.drawable.ic_bookmark, icon(list, 1));
        // A second click removes the bookmark and brings back the empty icon.
        row(list, 0).findViewById(R.id.btSave).performClick();
        assertFalse(new DatabaseHelper(activity).isBookMark(101));
        assertEquals(R.drawable.ic_bookmark, icon(waitForRows(list, 3), 0));
    }

    @Test
    public void shareOpensChooserWithLink() throws Exception {
        MainActivity activity = startApp();
        row(list(activity), 1).findViewById(R.id.btShare).performClick();
        // The news row's share button starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the post's link.
        assertEquals("http://api.example/app/p/102", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tapOpensReader() throws Exception {
        MainActivity activity = startApp();
        row(list(activity), 2).performClick();
        // Tapping a row starts ReadActivity; the test then builds the reader itself from that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        View content = reader.get().findViewById(android.R.id.content);
        assertEquals("Giấy washi là gì?", text(content, R.id.tvTitle));
        assertEquals("Bài 103.", text(content, R.id.tvContent));
        // Recreated, as after a rotation, it shows the same post.
        assertEquals("Bài 103.", text(reader.recreate().get().findViewById(android.R.id.content), R.id.tvContent));
    }

    @Test
    public void savedListShowsSavedAndUnsavingDropsRow() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = list(activity);
        // Saves rows 0 and 2; waitForRows lays the list out again before the second click.
        row(list, 0).findViewById(R.id.btSave).performClick();
        row(waitForRows(list, 3), 2).findViewById(R.id.btSave).performClick();
        // The saved list shows just those two posts, in that order, both with the filled icon.
        list = waitForRows(menu(activity, R.id.menuSaved), 2);
        assertEquals(Arrays.asList("Gấp giấy mùa đông", "Giấy washi là gì?"), titles(list));
        assertEquals(R.drawable.ic_bookmark_filled, icon(list, 0));
        assertEquals(R.drawable.ic_bookmark_filled, icon(list, 1));
        // Unsaving from the saved list removes that row from it.
        row(list, 0).findViewById(R.id.btSave).performClick();
        assertEquals(Arrays.asList("Giấy washi là gì?"), titles(waitForRows(list, 1)));
    }

    @Test
    public void savedListIsKeptFromLateNewsResponse() throws Exception {
        MainActivity activity = startApp();
        // The news reload is still in flight when the saved list is picked, and its late reply
        // must not fill the empty saved list.
        menu(activity, R.id.menuNews);
        RecyclerView list = menu(activity, R.id.menuSaved);
        idle(1000);
        // Nothing was saved, so the saved list has zero rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void otherCategoryShowsAndFailedCallKeepsRows() throws Exception {
        MainActivity activity = startApp();
        NewsFragment news = (NewsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        news.reloadData(52);
        assertEquals(Arrays.asList("Giấy washi là gì?", "Thời trang giấy"), titles(waitForRows(list(activity), 2)));
        // With the server stopped, the next reload fails and the rows of category 52 stay.
        server.stop(0);
        news.reloadData(53);
        idle(1000);
        assertEquals(Arrays.asList("Giấy washi là gì?", "Thời trang giấy"), titles(waitForRows(list(activity), 2)));
    }
}
