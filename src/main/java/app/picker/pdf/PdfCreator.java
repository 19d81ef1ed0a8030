/*
 * Turns picked image files into compressed JPEGs or one PDF under a root directory, and reports
 * results through PickerCallback. The constructor keeps the PDF folder across runs but empties the
 * Images folder, where every intermediate JPEG named by newImagePath is written. compressImages
 * shrinks each image to fit 612 by 816, applies its EXIF rotation and reports the paths. createPdf
 * runs each image through scaleBitmap and gives it its own page. Uris are read as plain file paths
 * through toString.
 */
package app.picker.pdf;

import app.util.text.StringHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.ExifInterface;
import android.net.Uri;

import app.image.picker.PickerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PdfCreator implements PdfCallback {
    public static final String TAG = "b";
    public final File rootDir;
    public final PickerCallback callback;
    /**
     * pdfDir and imagesDir are assigned by setupDirectories, which the constructor calls before
     * any other method can run.
     */
    public File pdfDir;
    public File imagesDir;

    public PdfCreator(PickerCallback callback, File rootDir) {
        this.callback = callback;
        this.rootDir = rootDir;

        setupDirectories();
    }

    /**
     * mkdir makes only one level, so rootDir must already exist. Emptying Images here removes any
     * JPEG an earlier call produced, including paths already handed to the callback.
     */
    public final void setupDirectories() {
        pdfDir = new File(rootDir, "ExpensePDFFiles");
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
        }

        imagesDir = new File(rootDir, "Images");
        if (imagesDir.exists()) {
            deleteRecursively(imagesDir);
        }
        imagesDir.mkdir();
    }

    /**
     * The name comes from the nanosecond clock, so two calls in the same millisecond get two paths.
     */
    public final String newImagePath() {
        String txt = String.valueOf(System.nanoTime());
        // The file is only named here, as IMG_ plus the clock value plus .jpg inside imagesDir;
        // callers create it by writing to the returned path.
        File result = new File(imagesDir, StringHelper.concatThree("IMG_", txt, ".jpg"));
        return result.getPath();
    }

    /**
     * Children are deleted first because a directory must be empty before delete succeeds. For a
     * plain file, listFiles gives null and the file itself is deleted. Failures are not reported.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    public void createPdf(ArrayList<Uri> uris, int dimen) {
        String filename = StringHelper.startBuilderPair(String.valueOf(System.currentTimeMillis()), ".pdf").toString();
        File dest = new File(pdfDir, filename);
        String path = dest.getPath();

        PdfDocument pdfDocument = new PdfDocument();

        try {
            for (int pageNumber = 0; pageNumber < uris.size(); pageNumber++) {
                // Every page image is 70% of dimen wide, whatever the source orientation; for
                // example, dimen 1000 gives 700.
                Bitmap bmp = scaleBitmap(uris.get(pageNumber), dimen * 0.7f);
                // Pages are numbered from 1 and are 10 points taller than the image. Drawing the
                // image 5 points down leaves a white strip of 5 above and below it.
                PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(bmp.getWidth(), bmp.getHeight() + 10, pageNumber + 1).create());
                Canvas canvas = page.getCanvas();
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bmp, 0f, 5f, null);
                pdfDocument.finishPage(page);
            }
            FileOutputStream pdfOut = new FileOutputStream(dest);
            pdfDocument.writeTo(pdfOut);
            pdfOut.close();
            pdfDocument.close();

        } catch (Exception e) {
            // No usable PDF: a partial file is removed and no path is handed on
            dest.delete();
            path = null;
        } finally {
            pdfDocument.close();
        }

        // The size is in MiB: 12,582,912 bytes gives 12.0, which is over the limit. After a
        // failure the file was deleted, so its length is 0 and null goes to onPdfCreated.
        float size = dest.length() / 1048576.0f;

        // Over 10 MiB calls onPdfTooLarge and rebuilds the directories, which deletes the scaled
        // images. Otherwise the PDF path, or null when it failed, goes to onPdfCreated.
        if (size > 10) {
            callback.onPdfTooLarge();
            setupDirectories();

        } else {
            callback.onPdfCreated(path);
        }
    }

    public void compressImages(ArrayList<Uri> uris) {
        // paths gets one entry per uri, in the same order, whether or not that image could be
        // written.
        ArrayList<String> paths = new ArrayList<>();

        if (uris != null) {
            for (Uri imageUri : uris) {
                // 1.0 read the image bounds only
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, no pixels are decoded and this returns null, but
                // outWidth and outHeight are filled with the file's size.
                Bitmap bitmap = BitmapFactory.decodeFile(imageUri.toString(), options);

                // 1.1 canvas dimen
                final float actualHeight = options.outHeight;
                final float actualWidth = options.outWidth;
                final float imgRatio = actualWidth / actualHeight;

                int scaledWidth = options.outWidth;
                int scaledHeight = options.outHeight;
                final float maxHeight = 816;
                final float maxWidth = 612;

                // Only images larger than 612 by 816 are shrunk, and aspect ratio is kept.
                // 4000x3000 is wider than 0.75, so it becomes 612x459. 1000x4000 becomes 204x816.
                // A ratio of exactly 0.75 gives 612x816.
                if (actualHeight > maxHeight || actualWidth > maxWidth) {
                    if (imgRatio < maxWidth / maxHeight) {
                        scaledWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                        scaledHeight = (int) maxHeight;

                    } else if (imgRatio > maxWidth / maxHeight) {
                        scaledWidth = (int) maxWidth;
                        scaledHeight = (int) ((maxWidth / actualWidth) * actualHeight);

                    } else {
                        scaledWidth = (int) maxWidth;
                        scaledHeight = (int) maxHeight;
                    }
                }

                // setting inSampleSize value allows to load a scaled down version of the original image
                int inSampleSize = 1;
                // The sample factor is the smaller of the two rounded ratios; for example,
                // 4000x3000 to 612x459 gives round(6.54) = 7 for both.
                if (options.outHeight > scaledHeight || options.outWidth > scaledWidth) {
                    final int heightRatio = Math.round((float) options.outHeight / scaledHeight);
                    final int widthRatio = Math.round((float) options.outWidth / scaledWidth);

                    inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                }

                // raise inSampleSize while the decoded image would exceed twice the target pixel count
                float totalPixels = options.outWidth * options.outHeight;
                // The cap is twice the target pixel count. For the same image, 12,000,000 / 49 =
                // 244,898 is already under 561,816, so the factor stays 7.
                float totalReqPixelsCap = scaledWidth * scaledHeight * 2.0f;
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }

                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16 * 1024];

                try {
                    bitmap = BitmapFactory.decodeFile(imageUri.toString(), options);

                } catch (OutOfMemoryError exception) {
                    // bitmap keeps the null of the bounds-only decode, and no image is written
                }

                Bitmap scaledBitmap = null;

                try {
                    scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

                } catch (OutOfMemoryError exception) {
                    // no image is written for this uri
                }

                // After the full decode, outWidth and outHeight hold the decoded bitmap's size,
                // not the file's. These ratios therefore map that bitmap onto the target; for
                // example, a 1000-wide decode onto 612 gives 0.612.
                float ratioX = (float) scaledWidth / options.outWidth;
                float ratioY = (float) scaledHeight / options.outHeight;
                float middleX = scaledWidth / 2.0f;
                float middleY = scaledHeight / 2.0f;

                Matrix scaleMatrix = new Matrix();
                // Scaling about the canvas centre, together with drawing the bitmap centred on
                // that point below, stretches it to fill scaledWidth by scaledHeight.
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                String path = newImagePath();

                //noinspection ConstantConditions
                if (scaledBitmap != null && bitmap != null) {
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.setMatrix(scaleMatrix);
                    canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2.0f, middleY - bitmap.getHeight() / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));

                    String filepath = imageUri.toString();
                    ExifInterface exif;

                    try {
                        exif = new ExifInterface(filepath);
                        // Only the three plain rotations change the matrix. Any other orientation
                        // value leaves it as identity, so the bitmap is copied unchanged.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        Matrix matrix = new Matrix();
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                matrix.postRotate(90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                matrix.postRotate(180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                matrix.postRotate(270);
                                break;
                        }

                        // A 90 or 270 degree turn swaps the sides; for example, 612x459 becomes
                        // 459x612.
                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                                scaledBitmap.getHeight(), matrix, true);

                    } catch (IOException e) {
                        // keep the unrotated bitmap
                    }

                    FileOutputStream out;
                    try {
                        out = new FileOutputStream(path);

                        //noinspection ConstantConditions
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.close();
                    } catch (IOException e) {
                        // the path is still reported below
                    }
                }

                paths.add(path);
            }
        }

        // This is called once with every path, so a null uris list reports an empty list.
        callback.onImagesPicked(paths);
    }

    /**
     * Scales the image to the given width, turning landscape images by 90 degrees,
     * saves it as a JPEG and returns the bitmap decoded from that file.
     */
    public final Bitmap scaleBitmap(Uri uri, float width) {
        // decodeFile gives null for a file it cannot read. The getWidth call then throws, and
        // createPdf catches that by dropping the PDF.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.toString());

        if (bitmap.getWidth() != width) {
            Matrix matrix = new Matrix();
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (bitmap.getWidth() > bitmap.getHeight()) {
                // Landscape images are scaled so their height becomes the target width, then
                // turned. For example, 2000x1000 with width 700 has ratio 2, is scaled 0.7 by 0.7
                // to 1400x700, and rotates to 700x1400. A portrait 1000x2000 reaches the same
                // 700x1400 without turning.
                matrix.postScale((ratio * width) / bitmap.getWidth(), (width / bitmap.getHeight()));
                matrix.postRotate(90);
            } else {
                matrix.postScale(width / bitmap.getWidth(), (width / ratio) / bitmap.getHeight());
            }

            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled once the scaled copy exists. When no scaling is needed, the
            // decoded bitmap itself is written below.
            bitmap.recycle();
            bitmap = result;
        }

        String path = newImagePath();

        FileOutputStream out;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The returned bitmap is a fresh decode of the written JPEG, so it carries the
        // compression. If the write failed, the file may be absent and this can return null.
        return BitmapFactory.decodeFile(path);
    }
}
