/*
 * Stand-in for the device's MediaStore images table, which Robolectric does not have: rows kept
 * in memory, image files written to disk. It answers the queries, inserts and deletes the picker
 * makes on MediaStore.Images.Media.EXTERNAL_CONTENT_URI.
 */
package com.bralezo.imagepickerlibrary;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds MediaStore image rows in memory; query ignores the selection and its arguments, unlike
 * MediaStore, which filters by them, and update changes nothing where MediaStore updates matching
 * rows.
 */
public class DeviceMediaStore extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();
    public File dir;
    private long nextId = 1;

    public static DeviceMediaStore install() {
        DeviceMediaStore store = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        store.dir = store.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return store;
    }

    /** A photo already on the device: a real JPEG file and its row. */
    public String addPhoto(int width, int height) {
        Uri uri = insert(Media.EXTERNAL_CONTENT_URI, new ContentValues());
        String path = pathOf(uri);
        writeJpeg(path, width, height);
        return path;
    }

    public static void writeJpeg(String path, int width, int height) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String pathOf(Uri uri) {
        ContentValues row = find(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString(Media.DATA);
    }

    private ContentValues find(long id) {
        for (ContentValues row : rows) {
            if (row.getAsLong(Media._ID) == id) {
                return row;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<ContentValues> found = new ArrayList<>(rows);
        if (!uri.equals(Media.EXTERNAL_CONTENT_URI)) {
            found.clear();
            if (find(ContentUris.parseId(uri)) != null) {
                found.add(find(ContentUris.parseId(uri)));
            }
        }
        if (sort != null) {
            String column = sort.split(" ")[0];
            Comparator<ContentValues> order = Comparator.comparing(row -> row.getAsLong(column));
            found.sort(sort.endsWith("DESC") ? order.reversed() : order);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(Media._ID, id);
        // DATE_ADDED is the row id here, not MediaStore's seconds since the epoch.
        row.put(Media.DATE_ADDED, id);
        row.put(Media.DISPLAY_NAME, "IMG_" + id + ".jpg");
        row.put(Media.DATA, new File(dir, "IMG_" + id + ".jpg").getPath());
        row.put(Media.ORIENTATION, 0);
        rows.add(row);
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // On the collection URI the id comes from args[0] and the selection is ignored, while
        // MediaStore deletes every row the selection matches.
        long id = uri.equals(Media.EXTERNAL_CONTENT_URI) ? Long.parseLong(args[0]) : ContentUris.parseId(uri);
        return rows.remove(find(id)) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
