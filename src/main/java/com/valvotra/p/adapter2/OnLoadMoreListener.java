package com.valvotra.p.adapter2;

/**
 * Callback invoked when Loading More.
 */
public interface OnLoadMoreListener {

    /**
     * Called when the Loading More.
     */
    void onLoadMore();
}
