/*
 * Shows a vertical list of news Items, either fetched from the API for categoriesID or, when
 * categoriesID equals Constants.GETDB, read from the bookmark table. The bookmark table is the
 * source of truth: after each load, checkBookMark copies its state into each Item's flag, which
 * NewsAdapter renders as the save icon. Share and save taps arrive through onItemChildClick, and a
 * row tap passes the Item to ReadActivity through ApplicationBase's take-once object slot.
 * onCreateView must run before reloadData, since it creates db and mAdapter.
 */
package com.valvotra.p.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvotra.p.adapter.NewsAdapter;
import com.valvotra.p.adapter.base.IOnItemChildClickListener;
import com.valvotra.p.adapter.base.IOnRVItemClickListener;
import com.valvotra.p.application.ApplicationBase;
import com.valvotra.p.constants.Constants;
import com.valvotra.p.database.DatabaseHelper;
import com.valvotra.p.model.Item;
import com.valvotra.p.origami.R;
import com.valvotra.p.origami.ReadActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment implements IOnRVItemClickListener, IOnItemChildClickListener {

    private RecyclerView rvNews;
    private NewsAdapter mAdapter;

    private List<Item> itemList = new ArrayList<>();
    private Item item;
    /**
     * Category used for the first request in onCreateView; reloadData replaces it.
     */
    private int categoriesID = 51;
    private String mParam1;
    private String mParam2;
    private DatabaseHelper db;

    public static NewsFragment newInstance(Item item) {
        NewsFragment fragment = new NewsFragment();
        fragment.item = item;
        return fragment;
    }

    /**
     * The field is set before loading because the pending API callback reads it: switching to
     * GETDB makes any response still in flight be discarded. The database branch runs
     * synchronously on the calling thread.
     */
    public void reloadData(int categoriesID) {
        this.categoriesID = categoriesID;
        if (categoriesID == Constants.GETDB) {
            itemList = db.getAll();
            mAdapter.setDatas(itemList);
            checkBookMark();
        } else {
            getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // db is created before initView and getData, so the click handlers and the response
        // callback find it already set.
        db = new DatabaseHelper(getActivity());
        db.getReadableDatabase();
        initView(view);
        getData();
        return view;
    }

    private void initView(View view) {
        rvNews = view.findViewById(R.id.rvNews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNews.setLayoutManager(layoutManager);
        mAdapter = new NewsAdapter(rvNews, R.layout.item_news);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setDatas(itemList);
        rvNews.setAdapter(mAdapter);
    }

    /**
     * Uses the categoriesID field as it stands at call time. On failure only a log line is
     * written, and the current list and adapter stay as they were.
     */
    private void getData() {
        ApplicationBase.getsInstance().getApiManager().apiGetNews(categoriesID)
                .enqueue(new Callback<List<Item>>() {
                    @Override
                    public void onResponse(Call<List<Item>> call, Response<List<Item>> response) {
                        // A late response doesn't replace the saved list.
                        if (response.body() != null && categoriesID != Constants.GETDB) {
                            // itemList is replaced, not refilled. The click handlers index into
                            // this field by adapter position, so it must be the same list last
                            // passed to setDatas.
                            itemList = response.body();
                            mAdapter.setDatas(itemList);
                            checkBookMark();

                        }
                    }

                    @Override
                    public void onFailure(Call<List<Item>> call, Throwable t) {
                        Log.d("Fail", "Fail");
                    }
                });
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Ids other than the two buttons registered in NewsAdapter are ignored.
        switch (childView.getId()) {
            case R.id.btShare:
                onShare(itemList.get(position).getLink());
                break;
            case R.id.btSave:
                onBookmark(position);
                break;
        }
    }

    /**
     * Whether this is a save or an unsave is decided from the database, not from the Item flag. In
     * the GETDB view an unsaved item is removed from the list so it leaves the screen; in other
     * categories it stays, showing the empty icon. notifyDataSetChanged rebinds the rows so
     * NewsAdapter redraws the icon.
     */
    private void onBookmark(int position) {
        Item item = itemList.get(position);
        if (db.isBookMark(item.getId())) {
            item.setBookMark(false);
            db.deleteItem(item.getId());
            if (categoriesID == Constants.GETDB) {
                itemList.remove(item);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            db.addItem(item);
            item.setBookMark(true);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the system chooser with a plain-text send intent carrying the article link.
     */
    private void onShare(String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Runs one isBookMark query per item and sets each flag to match the table, so a list of 20
     * items costs 20 queries.
     */
    private void checkBookMark() {
        for (int i = 0; i < itemList.size(); i++) {
            Item item = itemList.get(i);
            if (db.isBookMark(item.getId())) {
                item.setBookMark(true);
                mAdapter.notifyDataSetChanged();
            } else {
                item.setBookMark(false);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Item item = itemList.get(position);
        // Stored before startActivity so ReadActivity can take it with getObjectTemp; the slot is
        // emptied on that read.
        ApplicationBase.getsInstance().setObjectTemp(item);
        Intent intent = new Intent(getActivity(), ReadActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the helper's database when the fragment stops.
        db.close();
    }
}
