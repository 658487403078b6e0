/*
 * Long-click counterpart of the row click callback, with the row position, returning a boolean.
 */
package com.valvotra.p.adapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface IOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
