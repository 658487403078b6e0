/*
 * Callback for a long click on a child view inside a row, with the row position, returning a
 * boolean.
 */
package com.valvotra.p.adapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface IOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
