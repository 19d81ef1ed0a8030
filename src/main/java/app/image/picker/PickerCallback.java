package app.image.picker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * TempImageManager sends addImage before onCaptureFinished, and it always sends the latter.
 */
public interface PickerCallback {
    boolean isSelected(Uri uri);

    void onPdfTooLarge();

    void onImagesPicked(ArrayList<String> imagesPath);

    void onPdfCreated(String pdfPath);

    void removeImage(Uri uri);

    void showPreview(Uri uri);

    void addImage(Uri uri);

    void onCaptureFinished();
}
