/*
 * Robolectric tests of MainActivity: which news titles it shows first, how its menu switches
 * between the origami, saved and news lists, and how many list views its container holds after the
 * activity is recreated.
 */
package com.valvotra.p.origami;

import android.view.ViewGroup;

import com.valvotra.p.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsNewsOfCategory51() throws Exception {
        // assertEquals on lists compares element by element, so the three titles must arrive in
        // exactly this order.
        assertEquals(Arrays.asList("Gấp giấy mùa đông", "Triển lãm origami", "Giấy washi là gì?"),
                titles(list(startApp())));
    }

    @Test
    public void menuSwitchesBetweenLists() throws Exception {
        MainActivity activity = startApp();
        // The second argument to waitForRows is the row count each list should reach: 10 origami
        // rows, 0 saved, 3 news posts.
        assertEquals("Hạc", titles(waitForRows(menu(activity, R.id.menuOrigami), 10)).get(0));
        // Nothing is saved yet: the saved list is empty.
        assertEquals(Collections.emptyList(), titles(waitForRows(menu(activity, R.id.menuSaved), 0)));
        assertEquals("Gấp giấy mùa đông", titles(waitForRows(menu(activity, R.id.menuNews), 3)).get(0));
    }

    @Test
    public void recreatedKeepsTheTwoLists() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu(controller.get(), R.id.menuOrigami);
        // recreate() replaces the activity with a new instance, so the container must be looked up
        // on the returned activity, not the old one.
        MainActivity activity = controller.recreate().get();
        ViewGroup container = activity.findViewById(R.id.container);
        menu(activity, R.id.menuNews);
        menu(activity, R.id.menuOrigami);
        // The container should end with exactly two children after switching away and back.
        assertEquals(2, container.getChildCount());
    }
}
