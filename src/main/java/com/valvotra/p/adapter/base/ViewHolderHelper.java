/*
 * Caches a row's child views by id and passes the row's clicks on to the owning adapter's
 * listeners. getView finds a view once with findViewById and keeps it in a SparseArray, so later
 * binds of a recycled row skip the search; the typed setters all go through it. The holder is the
 * click listener of the row view and of every child registered with setItemChildClickListener, and
 * onClick tells the two apart by comparing the clicked view with itemView.
 */
package com.valvotra.p.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row's views, looked up once, and the relay of its clicks to the adapter's listeners.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Keyed by view id. An id that is not found is stored as null, so getView searches again on
     * the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * The listeners are read from the adapter at click time, not copied, so listeners set after
     * the row was made still get events.
     */
    private final RecyclerViewAdapterBase<?> mAdapter;
    /**
     * The parent handed back to listeners with each click; the adapter passes its RecyclerView
     * here.
     */
    private final ViewGroup mParent;

    public ViewHolderHelper(RecyclerViewAdapterBase<?> adapter, ViewGroup parent, View itemView) {
        super(itemView);
        mAdapter = adapter;
        mParent = parent;
        itemView.setOnClickListener(this);
    }

    /**
     * Because of erasure, a wrong T fails with ClassCastException at the caller's assignment, not
     * inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    /**
     * The adapter's setItemChildListener calls this once per holder, when the holder is created.
     */
    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A row click goes to the item listener and any other registered view goes to the child
        // listener; each is skipped if unset. getAdapterPosition gives the position at click time,
        // which can be RecyclerView.NO_POSITION while the row is being removed.
        if (v == itemView) {
            if (mAdapter.mOnRVItemClickListener != null) {
                mAdapter.mOnRVItemClickListener.onRVItemClick(mParent, v, getAdapterPosition());
            }
        } else if (mAdapter.mOnItemChildClickListener != null) {
            mAdapter.mOnItemChildClickListener.onItemChildClick(mParent, v, getAdapterPosition());
        }
    }
}
