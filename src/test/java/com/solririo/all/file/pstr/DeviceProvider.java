/*
 * Keeps rows in memory for Robolectric. add tags each row with a table name, and query picks the
 * table and an optional filter from the uri and selection. query then copies the projected columns
 * into a MatrixCursor. insert appends rows that queries never see, and tests read all rows back
 * through the field.
 */
package com.solririo.all.file.pstr;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/* The device's media store and contacts, handed to Robolectric: rows of named tables, where a table is the uri's
 * last path segment (albums, media) or phone_lookup/NUMBER; a "column=?" selection filters. */
public class DeviceProvider extends ContentProvider {
    final List<ContentValues> rows = new ArrayList<>();

    /**
     * Arguments alternate column and value, and every value is stored as String.valueOf text, so
     * ints added here match string selection arguments such as "2". An odd count throws
     * ArrayIndexOutOfBoundsException, and each call returns this for chaining.
     */
    DeviceProvider add(String table, Object... columnsAndValues) {
        ContentValues row = new ContentValues();
        row.put("table", table);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        rows.add(row);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean lookup = path.get(0).equals("phone_lookup");
        String table = lookup ? "phone_lookup" : path.get(path.size() - 1);
        // A selection such as "album_id=?" becomes column album_id with args[0] as the value, and
        // only the first argument is used. For phone_lookup/5551234 the column is number and the
        // value is 5551234.
        String column = lookup ? "number" : selection == null ? null : selection.replace("=?", "");
        String value = lookup ? path.get(1) : selection == null ? null : args[0];
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            // With no selection every row of the table matches; a projected column missing from a
            // row comes back null.
            if (table.equals(row.getAsString("table")) && (column == null || value.equals(row.getAsString(column)))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserted rows are tagged "inserted", so no query returns them. The returned uri ends in
        // the row count, so four seeded rows plus this one give .../5.
        values.put("table", "inserted");
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports this one MIME type.
        return "audio/mpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
