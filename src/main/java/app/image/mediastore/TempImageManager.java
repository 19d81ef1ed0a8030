/*
 * Manages the temporary media entry used for a camera capture and reports the result to a
 * PickerCallback. insertTempImage creates an entry titled temp.jpg whose Uri is handed to the
 * camera. processCapturedImage runs afterwards and deletes the newest image row when its path lies
 * outside the pictures directory. It then looks up the file path behind the given Uri and passes
 * it to the listener. Exceptions in either query are swallowed, so the listener still receives
 * onCaptureFinished.
 */
package app.image.mediastore;

import app.util.text.StringHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import app.image.picker.PickerCallback;

public class TempImageManager implements TempImageSource {
    public static final String TAG = "d";
    public final PickerCallback listener;

    public TempImageManager(PickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public Uri insertTempImage(ContentResolver cr) {
        // ContentResolver.insert may return null when the provider rejects the row, so callers can
        // receive a null Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void processCapturedImage(Uri imageUrl, ContentResolver cr) {
        // remove the newest image unless it lies in the pictures directory
        Cursor cursor = null;
        try {
            String[] VIDEO_PROJECTION = {
                    BaseColumns._ID,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME
            };
            // Sorting on _ID descending puts the most recently inserted row first, and moveToFirst
            // picks that row. The Video column constants name the same _data and _display_name
            // columns as the image table.
            String sort = StringHelper.concatThree(MediaStore.Video.VideoColumns._ID, " ", "DESC");
            cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION,
                    null,
                    null,
                    sort);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                // A path such as /storage/emulated/0/Pictures/IMG.jpg keeps its row, and any other
                // newest row is deleted by its _ID. A null path throws here, the exception is
                // caught below, and nothing is deleted.
                if (!path.contains(Environment.DIRECTORY_PICTURES)) {
                    cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID+"=?", new String[]{Long.toString(id)});
                }
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        if (imageUrl != null) {
            String[] filePathColumn = { MediaStore.Images.Media.DATA};
            try {
                // The cursor variable is reused here because the first cursor has already been
                // closed in the finally block above.
                cursor = cr.query(imageUrl, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String fullPath = cursor.getString(columnIndex);
                    listener.addImage(Uri.parse(fullPath));
                }
            } catch (Exception e){
                e.toString();
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
            // onCaptureFinished is sent in both branches and always after any addImage,
            // even if the path lookup failed.
            listener.onCaptureFinished();
        } else {
            listener.onCaptureFinished();
        }
    }
}
