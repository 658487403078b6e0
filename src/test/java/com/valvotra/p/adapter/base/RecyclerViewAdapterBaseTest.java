package com.valvotra.p.adapter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valvotra.p.origami.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valvotra.p.AppTestBase.row;
import static com.valvotra.p.AppTestBase.titles;
import static com.valvotra.p.AppTestBase.waitForRows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterBaseTest implements IOnRVItemClickListener, IOnRVItemLongClickListener,
        IOnItemChildClickListener, IOnItemChildLongClickListener, IOnItemChildCheckedChangeListener {
    private final List<String> events = new ArrayList<>();

    @Test
    public void reportsEventsWithPositionAndKeepsGivenList() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        RecyclerViewAdapterBase<String> adapter = new RecyclerViewAdapterBase<String>(list, R.layout.item_data) {
            @Override
            protected void setItemChildListener(ViewHolderHelper helper) {
                CheckBox box = new CheckBox(mContext);
                box.setId(R.id.btSave);
                ((ViewGroup) helper.itemView).addView(box);
                helper.setItemChildClickListener(R.id.tvTitle);
                helper.setItemChildLongClickListener(R.id.tvTitle);
                helper.setItemChildCheckedChangeListener(R.id.btSave);
            }

            @Override
            protected void fillData(ViewHolderHelper helper, int position, String model) {
                helper.setText(R.id.tvTitle, model);
            }
        };
        adapter.setOnRVItemClickListener(this);
        adapter.setOnRVItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
        adapter.setOnItemChildCheckedChangeListener(this);
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        adapter.setDatas(data);
        list.setAdapter(adapter);
        waitForRows(list, 3);
        row(list, 1).performClick();
        row(list, 1).performLongClick();
        row(list, 2).findViewById(R.id.tvTitle).performClick();
        row(list, 2).findViewById(R.id.tvTitle).performLongClick();
        ((CheckBox) row(list, 0).findViewById(R.id.btSave)).setChecked(true);
        assertEquals(Arrays.asList("row 1", "row long 1", "child 2", "child long 2", "checked 0 true"), events);
        data.remove(0);
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("b", "c"), titles(waitForRows(list, 2)));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        events.add("row " + position);
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        return events.add("row long " + position);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        events.add("child " + position);
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        return events.add("child long " + position);
    }

    @Override
    public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton checkableView, int position, boolean isChecked) {
        events.add("checked " + position + " " + isChecked);
    }
}
