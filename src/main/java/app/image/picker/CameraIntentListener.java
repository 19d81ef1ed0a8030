/*
 * Handles a tap by launching the camera when some app can handle ACTION_IMAGE_CAPTURE, and does
 * nothing otherwise. It asks the activity's presenter to insert a temporary media entry and stores
 * that Uri as the pending Uri. It then passes the Uri as EXTRA_OUTPUT so the camera writes its
 * photo there.
 */
package app.image.picker;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.bralezo.imagepickerlibrary.view.ImagePickerActivity;

public class CameraIntentListener implements View.OnClickListener {

    public final ImagePickerActivity activity;

    public CameraIntentListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The Uri is stored on the activity before launch.
            ImagePickerActivity.setPendingUri(activity, ImagePickerActivity.getPresenter(activity).insertTempImage(activity.getContentResolver()));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePickerActivity.getPendingUri(activity));
            // camera capture request code
            activity.startActivityForResult(intent, 121);
        }
    }
}
