/*
 * Clicks the first news row, builds ReadActivity from the intent that the click recorded, and
 * presses share. It then checks that the resulting intent targets FBShare and carries the post's
 * fields, and that FBShare, once created, opens the Facebook sharer URL and finishes.
 */
package com.valvotra.p.origami;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valvotra.p.AppTestBase;
import com.valvotra.p.application.FBShare;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadActivityTest extends AppTestBase {

    @Test
    public void shareButtonSharesToFacebook() throws Exception {
        MainActivity activity = startApp();
        row(list(activity), 0).performClick();
        // Robolectric records started activities instead of launching them, so the reader is built
        // by hand from the recorded intent.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        reader.findViewById(R.id.btShare).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(FBShare.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("mBundle");
        // The four bundle values are joined with "|" so one assertion checks them all: name is the
        // title, poster the image URL, status the post link, and description the HTML content.
        assertEquals("Gấp giấy mùa đông|http://api.example/app/img/101.png|http://api.example/app/p/101|"
                + "<p>Mẫu gấp cho <b>mùa đông</b>.</p>", bundle.getString("name") + "|" + bundle.getString("poster")
                + "|" + bundle.getString("status") + "|" + bundle.getString("description"));
        // Only create() runs, so FBShare must send its view intent and call finish() within
        // onCreate.
        FBShare share = Robolectric.buildActivity(FBShare.class, intent).create().get();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(bundle.getString("link")),
                view.getDataString());
        assertTrue(share.isFinishing());
    }
}
