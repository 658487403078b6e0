/*
 * SQLite store for bookmarked news items, kept in a single table. addItem flattens an Item's
 * nested title, content, excerpt and image objects into text columns, and getAll rebuilds Items
 * from the rows. isBookMark, deleteItem and updateItem find rows by the item id. The bookmark flag
 * itself is not stored; NewsFragment derives it from isBookMark.
 */
package com.valvotra.p.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valvotra.p.model.Item;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DB_NAME = "NEWS";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    /**
     * Runs only when the database file is first created. The id column has no key or unique
     * constraint, so storing the same id twice gives two rows.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String query = "CREATE TABLE " + TABLE.TBL_BOOKMARK + "(" +
                BOOKMARK.id + " INTEGER, " +
                BOOKMARK.title + " TEXT, " +
                BOOKMARK.content + " TEXT, " +
                BOOKMARK.description + " TEXT, " +
                BOOKMARK.link + " TEXT, " +
                BOOKMARK.date + " TEXT, " +
                BOOKMARK.avatar + " TEXT " + ")";
        sqLiteDatabase.execSQL(query);
    }

    /**
     * SQLiteOpenHelper calls this only when DB_VERSION is higher than the version stored in the
     * database file on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE.TBL_BOOKMARK);
    }

    /**
     * Each nested getter of item is dereferenced, so title, content, excerpt and featured image
     * must all be non-null. The insert does not check for an existing row with this id;
     * NewsFragment calls isBookMark before calling this.
     */
    public void addItem(Item item) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BOOKMARK.id, item.getId());
        contentValues.put(BOOKMARK.title, item.getTitle().getRendered());
        contentValues.put(BOOKMARK.content, item.getContent().getRendered());
        contentValues.put(BOOKMARK.description, item.getExcerpt().getRendered());
        contentValues.put(BOOKMARK.avatar, item.getBetter_featured_image().getSource_url());
        contentValues.put(BOOKMARK.date, item.getDate());
        contentValues.put(BOOKMARK.link, item.getLink());

        // insert returns -1 on failure instead of throwing, so a failed save shows only in the
        // log.
        if (db.insert(TABLE.TBL_BOOKMARK, null, contentValues) == -1) {
            Log.e(TAG, "fail");
        } else {
            Log.i(TAG, "success");
        }
    }

    /**
     * An item counts as bookmarked if at least one row has its id. For id 42 the query ends in
     * WHERE id=42, and any count above zero returns true.
     */
    public boolean isBookMark(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE.TBL_BOOKMARK + " WHERE id=" + id;
        Cursor cursor = db.rawQuery(query, null);//cursor đóng vai trò trỏ tới du lièu để điểu khiển.
        int count = cursor.getCount();
        cursor.close();
        return count > 0;//Nếu có data là đã lưu.
    }

    /**
     * Returns an empty list when the table is empty. Rows come back in SQLite's default order,
     * since the query has no ORDER BY. The bookmark flag is left unset on each rebuilt Item.
     */
    public List<Item> getAll() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE.TBL_BOOKMARK;
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Item> listItem = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // The count check above guarantees a first row, so the do-while reads at least one row
            // before moveToNext ends the loop.
            cursor.moveToFirst();//Di chuyển đến vị trí đầu tiên nó đã lưu.
            do {
                Item item = new Item();
                // title, content, excerpt and better_featured_image are inner classes of Item, so
                // each needs an enclosing Item instance; a throwaway Item fills that role.
                Item.title title = new Item().new title();
                title.setRendered(cursor.getString(cursor.getColumnIndex(BOOKMARK.title)));
                item.setTitle(title);
                Item.content content = new Item().new content();
                content.setRendered(cursor.getString(cursor.getColumnIndex(BOOKMARK.content)));
                item.setContent(content);
                Item.excerpt excerpt = new Item().new excerpt();
                excerpt.setRendered(cursor.getString(cursor.getColumnIndex(BOOKMARK.description)));
                item.setExcerpt(excerpt);
                Item.better_featured_image better_featured_image = new Item().new better_featured_image();
                better_featured_image.setSource_url(cursor.getString(cursor.getColumnIndex(BOOKMARK.avatar)));
                item.setBetter_featured_image(better_featured_image);
                item.setId(cursor.getInt(cursor.getColumnIndex(BOOKMARK.id)));
                item.setDate(cursor.getString(cursor.getColumnIndex(BOOKMARK.date)));
                item.setLink(cursor.getString(cursor.getColumnIndex(BOOKMARK.link)));
                listItem.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return listItem;
    }

    /**
     * Removes every row whose id matches, including duplicates left by repeated addItem calls. The
     * logged result is the number of rows deleted.
     */
    public void deleteItem(int id) {
        SQLiteDatabase db = getWritableDatabase();
        long result = db.delete(TABLE.TBL_BOOKMARK, BOOKMARK.id + " = ?",
                new String[]{String.valueOf(id)});
        Log.d(TAG, "" + result);
    }

    /**
     * Overwrites all columns of the rows with the item's id and logs how many changed. With no
     * matching row it changes nothing and inserts nothing.
     */
    public void updateItem(Item item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BOOKMARK.id, item.getId());
        contentValues.put(BOOKMARK.title, item.getTitle().getRendered());
        contentValues.put(BOOKMARK.content, item.getContent().getRendered());
        contentValues.put(BOOKMARK.description, item.getExcerpt().getRendered());
        contentValues.put(BOOKMARK.avatar, item.getBetter_featured_image().getSource_url());
        contentValues.put(BOOKMARK.date, item.getDate());
        contentValues.put(BOOKMARK.link, item.getLink());
        int result = db.update(TABLE.TBL_BOOKMARK, contentValues, BOOKMARK.id + " = ?",
                new String[]{String.valueOf(item.getId())});
        Log.d(TAG, "" + result);
    }

}
