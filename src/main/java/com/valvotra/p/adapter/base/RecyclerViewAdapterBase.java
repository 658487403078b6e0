package com.valvotra.p.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a list of models to rows of one layout and reports row and child clicks, with the row's
 * position, to the listeners of this package.
 */
public abstract class RecyclerViewAdapterBase<M> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected final int mItemLayoutId;
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<M> mDatas = new ArrayList<>();
    IOnRVItemClickListener mOnRVItemClickListener;
    IOnItemChildClickListener mOnItemChildClickListener;

    public RecyclerViewAdapterBase(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderHelper helper = new ViewHolderHelper(this, mRecyclerView,
                LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
        setItemChildListener(helper);
        return helper;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        fillData(helper, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Registers the row's children whose events are reported; none by default.
     */
    protected void setItemChildListener(ViewHolderHelper helper) {
    }

    protected abstract void fillData(ViewHolderHelper helper, int position, M model);

    /**
     * Keeps the given list itself, so changes the caller makes to it show after a notify.
     */
    public void setDatas(List<M> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(IOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(IOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }
}
