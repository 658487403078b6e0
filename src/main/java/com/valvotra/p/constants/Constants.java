/*
 * Shared constants: GETDB is the category id that NewsFragment treats as the saved-bookmarks view.
 */
package com.valvotra.p.constants;

public class Constants {
    public static final int GETDB = 9999;
    /**
     * The four labels that NewsAdapter.randomCategory picks from.
     */
    public static final String category[] = {"Trang chủ", "Tin tức", "Thời trang", "Làm đẹp"};
}
