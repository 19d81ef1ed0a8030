package app.image.mediastore;

import android.content.ContentResolver;
import android.net.Uri;

/** Prepares the media store entry a camera capture writes into, and handles the capture. */
public interface TempImageSource {
    Uri insertTempImage(ContentResolver cr);

    void processCapturedImage(Uri imageUri, ContentResolver cr);
}
