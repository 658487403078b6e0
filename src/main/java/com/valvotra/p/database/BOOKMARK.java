/*
 * Column names of the bookmark table. DatabaseHelper uses them to create the table and also to
 * write and read rows, so each name must stay the same across those uses.
 */
package com.valvotra.p.database;

public class BOOKMARK {
    public static String id = "id";
    public static String title = "title";
    public static String description = "description";
    public static String avatar = "avatar";
    public static String content = "content";
    public static String date = "date";
    public static String link = "link";
}
