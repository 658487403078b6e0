/*
 * Callback for a checkable child in a row changing state, with the row position and the new
 * checked value.
 */
package com.valvotra.p.adapter.base;

import android.view.ViewGroup;
import android.widget.CompoundButton;

public interface IOnItemChildCheckedChangeListener {
    void onItemChildCheckedChanged(ViewGroup parent, CompoundButton checkableView, int position, boolean isChecked);
}
