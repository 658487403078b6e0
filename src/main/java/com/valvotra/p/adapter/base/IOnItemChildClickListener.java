/*
 * Callback for a click on a child view inside a list row, with that row's position.
 */
package com.valvotra.p.adapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface IOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
