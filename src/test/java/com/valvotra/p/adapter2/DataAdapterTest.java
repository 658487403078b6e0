/*
 * Checks that DataAdapter asks for more only once until setLoaded is called. The test is its own
 * OnLoadMoreListener and counts the calls while ten one-title rows are scrolled to the end, back a
 * little, and to the end again.
 */
package com.valvotra.p.adapter2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvotra.p.model.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.valvotra.p.AppTestBase.waitForRows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest implements OnLoadMoreListener {
    private int loads;

    @Override
    public void onLoadMore() {
        loads++;
    }

    @Test
    public void asksForMoreOnceUntilLoaded() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        List<DataItem> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Gson reads the unquoted key and value leniently, and the empty image object keeps
            // fillData from meeting a null holder.
            data.add(new Gson().fromJson("{title:{rendered:t},better_featured_image:{}}", DataItem.class));
        }
        DataAdapter adapter = new DataAdapter(data, list);
        adapter.setOnLoadMoreListener(this);
        list.setAdapter(adapter);
        waitForRows(list, 10);
        list.scrollBy(0, 5000);
        // The upward scroll has negative dy, and the next downward scroll finds loading still set,
        // so neither asks.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        assertEquals(1, loads);
        adapter.setLoaded();
        // After setLoaded, the same up-then-down scrolling asks exactly once more.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        assertEquals(2, loads);
    }
}
