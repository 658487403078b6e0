/*
 * Callback for a click on a whole list row, with the row's position.
 */
package com.valvotra.p.adapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface IOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
