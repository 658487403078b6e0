/*
 * Checks that ApplicationBase's object slot and list slot each return their value on the first get
 * and null on the next, so a value handed between screens is used once.
 */
package com.valvotra.p.application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApplicationBaseTest {

    @Test
    public void slotsGiveTheirValueOnce() {
        ApplicationBase app = ApplicationBase.getsInstance();
        app.setObjectTemp("item");
        app.setListObjectTemp(Arrays.asList("a"));
        assertEquals("item", app.getObjectTemp());
        assertNull(app.getObjectTemp());
        assertEquals(Arrays.asList("a"), app.getListObjectTemp());
        assertNull(app.getListObjectTemp());
    }
}
