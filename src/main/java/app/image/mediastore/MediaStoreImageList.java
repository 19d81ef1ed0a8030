/*
 * Lists every image in external media storage as a Uri, newest first. It queries the DATA and
 * ORIENTATION columns sorted on DATE_ADDED descending, then parses each row's DATA path with
 * Uri.parse. Any exception stops the loop, and the images gathered so far are still returned, so
 * callers get a list that may be partial or empty.
 */
package app.image.mediastore;

import app.util.text.StringHelper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreImageList implements ImageListProvider {
    public static final String TAG = "b";

    @Override
    public List<Uri> queryImagePaths(ContentResolver cr) {
        List<Uri> listOfAllImages = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION };
            // Builds an order clause such as "date_added DESC" so the first row is the newest
            // image.
            String sort = StringHelper.concatThree(MediaStore.Images.ImageColumns.DATE_ADDED, " ", "DESC");
            cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, //Which columns to return
                    null,       // Which rows to return (all rows)
                    null,       // Selection arguments (none)
                    sort);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    listOfAllImages.add(Uri.parse(data));
                }
            }
        } catch (Exception e){
            e.toString();
        } finally {
            // Runs on every path, including after an exception, so the cursor is closed before the
            // list is returned.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listOfAllImages;
    }

}
