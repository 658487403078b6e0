/*
 * Name of the bookmark table, used by every DatabaseHelper query.
 */
package com.valvotra.p.database;

public class TABLE {
    public static String TBL_BOOKMARK = "TBL_BOOKMARK";
}
