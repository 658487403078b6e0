/*
 * Shows origami entries as title-and-cover rows and asks a listener for more when the user scrolls
 * down near the end. The scroll listener sets loading before it calls onLoadMore, which blocks
 * further requests until the caller calls setLoaded after adding rows. The RecyclerView must
 * already have a LinearLayoutManager when the adapter is built.
 */
package com.valvotra.p.adapter2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.valvotra.p.adapter.base.RecyclerViewAdapterBase;
import com.valvotra.p.adapter.base.ViewHolderHelper;
import com.valvotra.p.model.DataItem;
import com.valvotra.p.origami.R;

import java.util.List;

/**
 * Origami rows with title and cover; asks for more once the list is scrolled near its end, and
 * again only after setLoaded.
 */
public class DataAdapter extends RecyclerViewAdapterBase<DataItem> {
    /**
     * The number of rows allowed past the last visible one. With 10 rows and row 8 last visible, 8
     * + 2 >= 10 asks for more; with row 7 last visible, 9 < 10 does not.
     */
    private final int visibleThreshold = 2;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public DataAdapter(List<DataItem> data, RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_data);
        setDatas(data);
        // Captured once for the scroll check. The cast needs a LinearLayoutManager, and the scroll
        // check needs a manager to be set, before this constructor runs.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0: only a scroll down asks, not a layout pass.
                if (dy > 0 && !loading
                        && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= getItemCount()) {
                    // Set before the call, so scrolls that happen while the listener runs do not
                    // ask again.
                    loading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, DataItem model) {
        // The title's HTML is rendered as styled text. The model's title and featured-image
        // holders must not be null here.
        helper.setText(R.id.tvTitle, Html.fromHtml(model.getTitle().getRendered()));
        Glide.with(mContext)
                .load(model.getBetter_featured_image().getSource_url())
                .into(helper.getImageView(R.id.ivCover));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this once the new rows are in; until then no further load is requested.
     */
    public void setLoaded() {
        loading = false;
    }
}
