package com.valvotra.p.origami;

import com.valvotra.p.AppTestBase;

import org.junit.Test;

/**
 * The README's start: the API stand-in, MainActivity launched in Robolectric, and the titles that
 * its news list shows printed.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        for (String title : titles(list(startApp()))) {
            System.out.println(title);
        }
    }
}
