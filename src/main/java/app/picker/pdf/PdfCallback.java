package app.picker.pdf;

import android.net.Uri;

import java.util.ArrayList;

/** Turns the chosen images into a PDF or into compressed copies, off the main thread. */
public interface PdfCallback {
    void createPdf(ArrayList<Uri> uris, int dimen);

    void compressImages(ArrayList<Uri> uris);
}
