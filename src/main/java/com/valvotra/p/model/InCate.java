/*
 * Wraps one response of the paged origami call, with its entries in the data list.
 */
package com.valvotra.p.model;

import java.util.List;

/**
 * One page of ListInCate.
 */
public class InCate {
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }
}
