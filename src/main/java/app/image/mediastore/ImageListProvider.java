package app.image.mediastore;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

/** Lists the device's images for the gallery. */
public interface ImageListProvider {
    List<Uri> queryImagePaths(ContentResolver cr);
}
