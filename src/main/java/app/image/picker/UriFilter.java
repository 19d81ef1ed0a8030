package app.image.picker;

import android.net.Uri;

/**
 * Callback interface for filtering image uris
 */
public interface UriFilter {

    /**
     * Decides whether the specified uri is accepted
     * @param uri Image uri
     * @return Evaluation boolean value. True for accepted. False for rejected.
     */
    boolean accept(Uri uri);
}
