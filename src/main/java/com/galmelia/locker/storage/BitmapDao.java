/*
 * Stores pictures as PNG blobs in the single table bit of bitmap.db, each under a unique key with
 * an isPaper flag. Every read goes through query, which returns rows in id order and decodes each
 * blob back into a Bitmap. Single-row lookups therefore return the earliest matching row. Writes
 * encode through values, and onCreate seeds the table once, when the database file is first made.
 */
package com.galmelia.locker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Bit;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved pictures. A new database starts with the built-in picture, applied as the wallpaper.
 */
public class BitmapDao extends SQLiteOpenHelper {

    private Context context;

    public BitmapDao(Context context) {
        super(context.getApplicationContext(), "bitmap.db", null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because key is UNIQUE, inserting a key that already exists adds nothing.
        // SQLiteDatabase.insert reports that as -1 instead of throwing, so callers can check
        // existsByKey first.
        db.execSQL("CREATE TABLE bit (id INTEGER PRIMARY KEY AUTOINCREMENT, isPaper INTEGER, key TEXT UNIQUE, bitmap BLOB)");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_default);
        // At creation this seed row is the only one with isPaper 1, so getPaperBit finds it on a
        // fresh install.
        db.insert("bit", null, values(new Bit(1, "d3d3LmxvY2FsLmpwZw", bitmap)));
    }

    /**
     * With version 1 and an empty onUpgrade, changing the CREATE statement affects only databases
     * created afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean existsByKey(String key) {
        return getByKey(key) != null;
    }

    public Bit getByKey(String key) {
        List<Bit> bits = query("key = ?", key);
        return bits.isEmpty() ? null : bits.get(0);
    }

    public Bit getPaperBit() {
        List<Bit> bits = query("isPaper = ?", "1");
        return bits.isEmpty() ? null : bits.get(0);
    }

    public List<Bit> getAll() {
        return query(null);
    }

    public void insert(Bit bit) {
        getWritableDatabase().insert("bit", null, values(bit));
    }

    public void update(Bit bit) {
        // The row to overwrite is chosen by the Bit's key, blob included; an unknown key changes
        // no row.
        getWritableDatabase().update("bit", values(bit), "key = ?", new String[]{bit.getKey()});
    }

    public void deleteByKey(String key) {
        getWritableDatabase().delete("bit", "key = ?", new String[]{key});
    }

    private List<Bit> query(String selection, String... args) {
        List<Bit> bits = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("bit", new String[]{"isPaper", "key", "bitmap"},
                selection, selection == null ? null : args, null, null, "id");
        while (cursor.moveToNext()) {
            byte[] bytes = cursor.getBlob(2);
            // Every matching blob is decoded, so getAll holds every saved bitmap in memory at
            // once.
            bits.add(new Bit(cursor.getInt(0), cursor.getString(1), BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
        }
        cursor.close();
        return bits;
    }

    private ContentValues values(Bit bit) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and the quality argument of 100 is ignored for it.
        bit.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        ContentValues values = new ContentValues();
        values.put("isPaper", bit.getIsPaper());
        values.put("key", bit.getKey());
        values.put("bitmap", out.toByteArray());
        return values;
    }
}
