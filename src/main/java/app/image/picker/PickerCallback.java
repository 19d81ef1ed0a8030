package app.image.picker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * TempImageManager sends onImageCaptured before onCaptureFinished, and it always sends the latter.
 */
public interface PickerCallback {
    boolean isImageValid(Uri uri);

    void onLoadStarted();

    void onImagesPicked(ArrayList<String> imagesPath);

    void showError(String message);

    void onImageSelected(Uri uri);

    void onImageRemoved(Uri uri);

    void onImageCaptured(Uri imageUrl);

    void onCaptureFinished();
}
