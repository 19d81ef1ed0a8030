/*
 * Robolectric tests that drive the image picker activity the way the feedback form launches it.
 * setUp resets the stub server and the two caches, grants storage access, installs
 * DeviceMediaStore and registers a CallerKeeper, so every picker instance reports the feedback
 * form as its caller. Each test adds photos through the store, opens the picker with open or
 * launch, presses grid cells through tap, and then reads the selection, the toast or the result
 * intent. tearDown puts the process locale list back to US English, because the picker changes it.
 */
package com.bralezo.imagepickerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bralezo.feedback.feedback.view.FeedbackListActivity;
import com.bralezo.imagepickerlibrary.view.ImagePickerActivity;
import com.dornetec.actioncenter.TestSupport;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.picker.ViewIds;
import app.picker.cache.ObjectCache;
import stub.StubServer;

/** The picker started the way the feedback form starts it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Class name passed to CallerKeeper as the picker's calling activity. The PDF test registers a
     * second keeper after this one, and because callbacks run in registration order, that later
     * caller is the one that ends up set.
     */
    private static final String FEEDBACK_FORM = "com.bralezo.feedback.feedback.view.FeedbackListActivity";
    private Application application;
    /**
     * Holds the photos for the current test. addPhoto returns a path that tests turn into a Uri,
     * and rows is counted to check that a cancelled capture leaves no entry.
     */
    private DeviceMediaStore store;
    private StubServer server;

    @Before
    public void setUp() {
        // Puts the stub server back to its seed. The returned server issues tokens and exposes the
        // feedback data that tests read back.
        server = TestSupport.setUp();
        // Clears both caches so a language or state cached by an earlier test's picker cannot leak
        // in. The first test checks that ObjectCache holds "en" after opening.
        ObjectCache.instance = null;
        app.cache.CacheManager.instance = null;
        application = RuntimeEnvironment.getApplication();
        // Granted here so the picker can list photos; storageRefused_closesPicker denies it again.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = DeviceMediaStore.install();
        // Started for a result by the feedback form; the platform keeps the caller across the
        // picker's language recreate, which Robolectric's new instance does not, so set it again.
        application.registerActivityLifecycleCallbacks(new CallerKeeper(new ComponentName(application, FEEDBACK_FORM)));
    }

    @After
    public void tearDown() {
        // The picker's language wrapper sets the process default; the next test starts as before.
        LocaleList.setDefault(new LocaleList(Locale.US));
    }

    /** The feedback form's intent: the language, and the earlier selection when there is one. */
    private ImagePickerActivity open(ArrayList<Uri> earlier) {
        // Without "en" the picker uses the device locale, which
        // withoutALanguage_setsUpInTheDeviceLocale covers on its own.
        Intent intent = new Intent(application, ImagePickerActivity.class).putExtra("CURRENT_LANGUAGE", "en");
        if (earlier != null) {
            // Same key the picker uses for its result, so a selection handed back can be passed in
            // again unchanged.
            intent.putExtra("selected_image_uris", earlier);
        }
        return launch(intent);
    }

    private ImagePickerActivity launch(Intent intent) {
        // setup runs create, start and resume. Idling the main looper afterwards runs anything
        // posted during start-up before the test reads the views.
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void tap(GridView grid, int position, int viewId) {
        // Passing a null convertView makes the adapter build a fresh cell for that position. The
        // click then reaches that position's listener without the grid being laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        cell.findViewById(viewId).performClick();
    }

    @Test
    public void pickFromGallery_refuseOverMax_doneHandsBackFiles() {
        String newest = null;
        for (int i = 0; i < 4; i++) {
            newest = store.addPhoto(1200, 1600);
        }
        ImagePickerActivity picker = open(null);
        assertEquals("en", ObjectCache.getInstance().get("CURRENT_LANGUAGE"));
        GridView grid = picker.findViewById(ViewIds.gv_gallery);
        assertEquals(4, grid.getAdapter().getCount());
        // The last photo added is item 0, so the grid lists photos newest first.
        assertEquals(Uri.parse(newest), grid.getAdapter().getItem(0));

        for (int i = 0; i < 4; i++) {
            tap(grid, i, ViewIds.iv_thumbnail);
        }
        assertEquals(3, picker.selectedUris.size());
        assertEquals("You can select up to 3 images.", ShadowToast.getTextOfLatestToast());
        tap(grid, 1, ViewIds.iv_thumbnail);
        assertEquals(2, picker.selectedUris.size());
        assertEquals(View.GONE, picker.findViewById(ViewIds.tv_selected_photos_empty).getVisibility());

        tap(grid, 2, ViewIds.iv_image_expand);
        assertEquals(View.VISIBLE, picker.findViewById(ViewIds.view_image_expand).getVisibility());
        picker.findViewById(ViewIds.iv_close_image_expand).performClick();
        assertEquals(View.GONE, picker.findViewById(ViewIds.view_image_expand).getVisibility());

        shadowOf(picker).clickMenuItem(ViewIds.action_done);
        // Done finishes the picker asynchronously. waitFor keeps running the main looper until the
        // picker is finishing, for up to ten seconds.
        TestSupport.waitFor(picker::isFinishing);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> files = (List<String>) shadow.getResultIntent().getSerializableExtra("compressed_image_urls");
        assertEquals(picker.selectedUris, shadow.getResultIntent().getSerializableExtra("selected_image_uris"));
        assertEquals(2, files.size());
        // Two selected photos must give two separate compressed files, not one path twice.
        assertFalse(files.get(0).equals(files.get(1)));
        for (String file : files) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, bounds);
            // Compares pixel counts, so both 612x816 and 816x612 pass. For a 1200x1600 source,
            // 612*816 = 499392 pixels are expected.
            assertEquals(file, 612 * 816, bounds.outWidth * bounds.outHeight);
        }
    }

    /**
     * The whole round trip: the form starts the picker, the result comes back to the form, and its
     * submit carries both images to the stub server.
     */
    @Test
    public void feedbackFormSendsThePickedImages() {
        store.addPhoto(1200, 1600);
        store.addPhoto(1600, 1200);
        Intent start = new Intent(application, FeedbackListActivity.class).putExtra("CURRENT_LANGUAGE", "en")
                .putExtra("AUTHORIZATION_KEY", "Bearer " + server.issueToken("user@example.com"));
        ActivityController<FeedbackListActivity> opened = Robolectric.buildActivity(FeedbackListActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackListActivity form = opened.get();

        form.findViewById(app.resources.ViewIds.iv_add_images).performClick();
        // The picker is launched from the form's own intent, so it gets exactly the extras the
        // form sets.
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        ImagePickerActivity picker = launch(toPicker.intent);
        GridView grid = picker.findViewById(ViewIds.gv_gallery);
        tap(grid, 0, ViewIds.iv_thumbnail);
        tap(grid, 1, ViewIds.iv_thumbnail);
        shadowOf(picker).clickMenuItem(ViewIds.action_done);
        TestSupport.waitFor(picker::isFinishing);
        // Delivers the picker's code and intent to the form as the answer to the request it made.
        shadowOf(form).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2", ((TextView) form.findViewById(app.resources.ViewIds.tv_badge_count)).getText().toString());

        // The new entry's index equals the count before submitting, so get(before) finds it.
        int before = server.data.getAsJsonArray("feedback").size();
        ((EditText) form.findViewById(app.resources.ViewIds.et_feedback_detail)).setText("Two photos");
        form.findViewById(app.resources.ViewIds.iv_submit_feedback).performClick();
        TestSupport.waitFor(() -> server.data.getAsJsonArray("feedback").size() > before);
        JsonArray sent = server.data.getAsJsonArray("feedback").get(before).getAsJsonObject().getAsJsonArray("attachments");
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            // Each attachment must have arrived with content, not as an empty entry.
            assertTrue(sent.get(i).getAsJsonObject().get("size").getAsInt() > 0);
        }
    }

    @Test
    public void cameraPhotoJoinsSelection() {
        store.addPhoto(800, 600);
        ResolveInfo camera = new ResolveInfo();
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the capture intent can
        // resolve.
        camera.activityInfo = shadowOf(application.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ImagePickerActivity picker = open(null);

        picker.findViewById(ViewIds.fab_add_image).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Maps the output Uri the picker chose back to a file path. writeJpeg then plays the
        // camera's part by writing a 640x480 image there.
        String photo = store.pathOf(output);
        DeviceMediaStore.writeJpeg(photo, 640, 480);
        // Null data, as a camera sends when it wrote to EXTRA_OUTPUT.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertEquals(Arrays.asList(Uri.parse(photo)), picker.selectedUris);
        GridView grid = picker.findViewById(ViewIds.gv_gallery);
        // One photo from before plus the captured one; the capture sorts first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Uri.parse(photo), grid.getAdapter().getItem(0));

        // A cancelled capture leaves no entry behind.
        picker.findViewById(ViewIds.fab_add_image).performClick();
        started = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Still two rows after the cancel, and the selection stays at the one captured photo.
        assertEquals(2, store.rows.size());
        assertEquals(1, picker.selectedUris.size());
    }

    @Test
    public void reopenedWithEarlierSelection_stripShowsIt_andItsCloseRemovesIt() {
        ArrayList<Uri> earlier = new ArrayList<>(Arrays.asList(Uri.parse(store.addPhoto(300, 300)), Uri.parse(store.addPhoto(300, 300))));
        ImagePickerActivity picker = open(earlier);
        assertEquals(View.GONE, picker.findViewById(ViewIds.tv_selected_photos_empty).getVisibility());
        android.support.v7.widget.RecyclerView strip = picker.findViewById(ViewIds.rv_selected_photos);
        assertEquals(2, strip.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Always child 0: each close removes the first item, and idling lets the strip lay out
            // again so the next item takes that slot.
            strip.getChildAt(0).findViewById(ViewIds.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, picker.selectedUris.size());
        assertEquals(View.VISIBLE, picker.findViewById(ViewIds.tv_selected_photos_empty).getVisibility());
    }

    @Test
    public void storageRefused_closesPicker() {
        shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagePickerActivity picker = open(null);
        // The answer is delivered by hand with -1, which is PackageManager.PERMISSION_DENIED; the
        // picker must then be finishing.
        picker.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutALanguage_setsUpInTheDeviceLocale() {
        store.addPhoto(300, 300);
        // No CURRENT_LANGUAGE extra; the picker must still fill its grid.
        ImagePickerActivity picker = launch(new Intent(application, ImagePickerActivity.class));
        assertEquals(1, ((GridView) picker.findViewById(ViewIds.gv_gallery)).getAdapter().getCount());
    }

    @Test
    public void pdfOfAPhotoGoneBeforeDone_handsBackNoPath() {
        String photo = store.addPhoto(1200, 1600);
        // Registered after the setUp keeper, so this caller replaces the feedback form for the
        // picker.
        application.registerActivityLifecycleCallbacks(new CallerKeeper(new ComponentName(application, "expense.CreateExpenseActivity")));
        ImagePickerActivity picker = open(null);
        tap(picker.findViewById(ViewIds.gv_gallery), 0, ViewIds.iv_thumbnail);
        // The delete has to succeed, so the selected photo really is gone before Done.
        assertTrue(new java.io.File(photo).delete());
        shadowOf(picker).clickMenuItem(ViewIds.action_done);
        TestSupport.waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // With the file gone, the result is cancelled and carries no pdf_path.
        assertEquals(null, shadowOf(picker).getResultIntent().getStringExtra("pdf_path"));
    }

    /** Gives every new picker instance the caller it was started from. */
    static final class CallerKeeper implements Application.ActivityLifecycleCallbacks {
        /**
         * Component each new picker is given as its calling activity.
         */
        private final ComponentName caller;

        CallerKeeper(ComponentName caller) {
            this.caller = caller;
        }

        @Override
        public void onActivityPreCreated(Activity activity, Bundle state) {
            if (activity instanceof ImagePickerActivity) {
                shadowOf(activity).setCallingActivity(caller);
            }
        }

        /**
         * The remaining callbacks do nothing here.
         */
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
