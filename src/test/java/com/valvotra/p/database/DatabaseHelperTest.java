/*
 * Runs DatabaseHelper through adding, looking up, updating and deleting bookmarked items, and
 * checks that every Item field survives the round trip. The item helper builds a full Item from
 * lenient JSON with every nested holder set.
 */
package com.valvotra.p.database;

import com.google.gson.Gson;
import com.valvotra.p.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    static Item item(int id, String title) {
        return new Gson().fromJson("{id:" + id + ",date:'d',link:'l',title:{rendered:'" + title
                + "'},content:{rendered:'c'},excerpt:{rendered:'e'},better_featured_image:{source_url:'u'}}", Item.class);
    }

    @Test
    public void keepsUpdatesAndDeletesBookmarks() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getAll().isEmpty());
        db.addItem(item(1, "A"));
        db.addItem(item(2, "B"));
        assertTrue(db.isBookMark(1));
        assertFalse(db.isBookMark(3));
        // The update is matched by id: item 1 gets the new title and still counts as one row.
        db.updateItem(item(1, "A2"));
        db.deleteItem(2);
        // Deleting an id that was never added must not throw or touch other rows.
        db.deleteItem(3);
        List<Item> all = db.getAll();
        assertEquals(1, all.size());
        Item saved = all.get(0);
        assertEquals(1, saved.getId());
        // Joining the fields into one string checks title, content, excerpt, image, date and link
        // in a single assert.
        assertEquals("A2|c|e|u|d|l", saved.getTitle().getRendered() + "|" + saved.getContent().getRendered() + "|"
                + saved.getExcerpt().getRendered() + "|" + saved.getBetter_featured_image().getSource_url() + "|"
                + saved.getDate() + "|" + saved.getLink());
    }
}
