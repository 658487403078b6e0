/*
 * Shows a paged list of DataItem for one category from the ListInCate endpoint. getData replaces
 * the list with one page, and addData, triggered by DataAdapter's load-more callback, appends the
 * next page. Both callbacks change itemList's data list in place, the same list object handed to
 * DataAdapter at construction, rather than assigning a new one. The progress bar is shown for each
 * request and hidden on both the response and the failure path. A row tap passes the tapped
 * DataItem to ReadActivity through ApplicationBase's take-once object slot.
 */
package com.valvotra.p.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.valvotra.p.adapter.base.IOnItemChildClickListener;
import com.valvotra.p.adapter.base.IOnRVItemClickListener;
import com.valvotra.p.adapter2.DataAdapter;
import com.valvotra.p.adapter2.OnLoadMoreListener;
import com.valvotra.p.application.ApplicationBase;
import com.valvotra.p.model.DataItem;
import com.valvotra.p.model.InCate;
import com.valvotra.p.model.Item;
import com.valvotra.p.origami.R;
import com.valvotra.p.origami.ReadActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrigamiListFragment extends Fragment implements IOnRVItemClickListener, IOnItemChildClickListener {

    private RecyclerView rvNews;
    private DataAdapter mAdapter;
    private InCate itemList = new InCate();
    private InCate tempInCate = new InCate();
    private Item item;
    private String mParam1;
    private String mParam2;
    boolean isLoading = false;
    boolean isLastPage = false;
    int PAGE_SIZE = 10000;
    protected Handler handler;
    private ProgressBar progress;
    /**
     * cateId and page drive load-more. Only onLoadMore changes page, and nothing in this class
     * changes cateId.
     */
    private int cateId = 1;
    private int page = 1;

    public static OrigamiListFragment newInstance(Item item) {
        OrigamiListFragment fragment = new OrigamiListFragment();
        fragment.item = item;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        progress = view.findViewById(R.id.progress);
        handler = new Handler();
        rvNews = view.findViewById(R.id.rvNews);
        rvNews.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNews.setLayoutManager(layoutManager);
        // One empty list is set on both InCate objects. addData later replaces tempInCate with
        // each response body, so only itemList keeps this list.
        List<DataItem> initDataItem = new ArrayList<>();
        itemList.setData(initDataItem);
        tempInCate.setData(initDataItem);
        // The request is sent before mAdapter is built. This works because Retrofit delivers the
        // callback later on the main thread, after initView has returned and mAdapter is set.
        getData(cateId, page);
        mAdapter = new DataAdapter(itemList.getData(), rvNews);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment: with page at 1, the first load-more asks for page 2. page
                // advances even if that request then fails, so the next load-more asks for the
                // page after it.
                addData(cateId, ++page);
            }
        });
        rvNews.setAdapter(mAdapter);

    }

    /**
     * Appends one page to the shown list: each received item is added and announced with
     * notifyItemInserted. A null body or a null data list leaves the list untouched.
     */
    private void addData(int cateId, int page) {
        progress.setVisibility(View.VISIBLE);
        Log.i("=========", "cate:" + cateId + ",page:" + page);
        ApplicationBase.getsInstance().getApiManager().ListInCate(cateId, page)
                .enqueue(new Callback<InCate>() {
                    @Override
                    public void onResponse(Call<InCate> call, Response<InCate> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            tempInCate = response.body();
                            for (int i = 0; i < tempInCate.getData().size(); i++) {
                                itemList.getData().add(tempInCate.getData().get(i));
                                mAdapter.notifyItemInserted(itemList.getData().size());
                            }
                            // Only reached when a body with a data list arrived; else setLoaded
                            // is not called.
                            mAdapter.setLoaded();
                        }
                        progress.setVisibility(View.GONE);
                        Log.i("response:", response.message());
                    }

                    @Override
                    public void onFailure(Call<InCate> call, Throwable t) {
                        Log.d("Fail", "Fail");
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Passes its arguments straight to getData without storing them, so later load-more requests
     * still use the cateId and page fields. For example, after reloadData(3, 1) with page at 2,
     * the next load-more asks for category 1, page 3.
     */
    public void reloadData(int categoriesID, int page) {
        getData(categoriesID, page);
    }

    /**
     * Replaces the shown list with one page. A null body leaves the list as it was; a body with a
     * null data list clears it and skips setLoaded.
     */
    private void getData(int cateId, int page) {
        progress.setVisibility(View.VISIBLE);
        Log.i("=========", "cate:" + cateId + ",page:" + page);
        ApplicationBase.getsInstance().getApiManager().ListInCate(cateId, page)
                .enqueue(new Callback<InCate>() {
                    @Override
                    public void onResponse(Call<InCate> call, Response<InCate> response) {
                        if (response.body() != null) {
                            InCate body = response.body();
                            // Clearing before adding makes the page replace the current items
                            // rather than extend them. Notifying right away keeps the adapter in
                            // step with the emptied list.
                            itemList.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            if (body != null && body.getData() != null) {
                                for (int i = 0; i < body.getData().size(); i++) {
                                    itemList.getData().add(body.getData().get(i));
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.setLoaded();
                            }
                        }
                        progress.setVisibility(View.GONE);
                        Log.i("response:", response.message());
                    }

                    @Override
                    public void onFailure(Call<InCate> call, Throwable t) {
                        Log.d("Fail", "Fail");
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        Log.i("onclick", "click111");

    }

    private void onShare(String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Stored before startActivity so ReadActivity can take it with getObjectTemp. Unlike in
        // NewsFragment, the value passed here is a DataItem, not an Item.
        ApplicationBase.getsInstance().setObjectTemp(itemList.getData().get(position));
        Intent intent = new Intent(getActivity(), ReadActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
