/*
 * Screen for picking images, made of a gallery grid, a camera button and a horizontal strip of the
 * chosen images. The selection lives in selectedUris and is shared with the gallery fragment
 * through the PickerCallback methods. Start-up runs in stages: attachBaseContext applies the
 * cached language, the first onCreate stores the caller's language and recreates, the second reads
 * the caller, the limit and the preselected images, and setupViews runs once storage permission is
 * present. The done action hands the selection to a worker thread that either compresses the
 * images or builds a PDF, and the callbacks then return to the UI thread, set the result and
 * finish.
 */
package com.bralezo.imagepickerlibrary.view;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.image.mediastore.TempImageManager;
import app.image.mediastore.TempImageSource;
import app.image.picker.CameraIntentListener;
import app.image.picker.PickerCallback;
import app.picker.DrawableIds;
import app.picker.IntegerIds;
import app.picker.LayoutRes;
import app.picker.MenuIds;
import app.picker.StringRes;
import app.picker.ViewIds;
import app.picker.adapter.SelectedAdapter;
import app.picker.cache.ObjectCache;
import app.picker.locale.DividerItemDecoration;
import app.picker.locale.LocaleContextWrapper;
import app.picker.pdf.PdfCallback;
import app.picker.pdf.PdfCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImagePickerActivity extends AppCompatActivity implements PickerCallback {

    /**
     * Stays 0 unless onCreate recognises the calling screen; with 0, addImage refuses every image,
     * since an empty selection already reaches the limit.
     */
    public int maxCount = 0;

    public static final String TAG = ImagePickerActivity.class.getSimpleName();
    public GalleryFragment galleryFragment;
    /**
     * Target of the capture in progress, checked when request 121 returns; other classes set it
     * through setPendingUri.
     */
    public Uri pendingUri;
    public TempImageSource presenter;
    /**
     * Starts with the images the caller passed under "selected_image_uris" and is sent back under
     * the same key in every result.
     */
    public ArrayList<Uri> selectedUris;
    public SelectedAdapter selectedAdapter;
    public RecyclerView selectedPhotosView;
    public TextView emptyView;
    public FloatingActionButton addButton;
    public PdfCallback imageProcessor;
    public ProgressDialog progressDialog;
    /**
     * Display width in pixels, handed to createPdf.
     */
    public int screenWidth;
    /**
     * Set when the caller's class name contains FeedbackListActivity; done then compresses the
     * images instead of building a PDF.
     */
    public boolean feedbackMode;
    /**
     * Process-wide cache holding the language code; clearing it on leaving makes the next start
     * read the language from its intent again.
     */
    public ObjectCache settings;

    @Override
    public void attachBaseContext(Context context) {

        // The cache is read directly because this runs before onCreate has assigned settings.
        String languageCodeString = (String) ObjectCache.getInstance().get("CURRENT_LANGUAGE"); // apply the saved language
        // A missing or empty code keeps the base context and so the device language.
        if (!TextUtils.isEmpty(languageCodeString)) {
            final LocaleContextWrapper localeContextWrapper = LocaleContextWrapper.wrap(context, Locale.forLanguageTag(languageCodeString));
            super.attachBaseContext(localeContextWrapper);
        }
         else {
            super.attachBaseContext(context);
        }
    }

    @Override
    public boolean isSelected(Uri uri) {
        // The gallery uses this both to mark the selected images and to decide
        // between add and remove.
        return selectedUris.contains(uri);
    }

    @Override
    public void showPreview(Uri uri) {
        // The add button stays hidden while the overlay shows; the close listener set in
        // setupViews hides the overlay and shows the button again.
        addButton.setVisibility(View.GONE);
        findViewById(ViewIds.view_image_expand).setVisibility(View.VISIBLE);
        ImageView largeImageView = findViewById(ViewIds.iv_large_image);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .placeholder(DrawableIds.place_holder_gallery)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(DrawableIds.no_image);

        RequestBuilder<Drawable> drawableRequest = Glide.with(this).load(uri.toString());
        // A copy at a tenth of the size is shown while the full image loads.
        drawableRequest.thumbnail(0.1f);
        drawableRequest.apply(requestOptions);
        drawableRequest.into(largeImageView);
  }

    public final void dismissProgress() {

        // Also covers the case where showProgress never ran.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        // Indeterminate and not cancelable, so the user waits until a callback dismisses it.
        progressDialog = ProgressDialog.show(ImagePickerActivity.this, null, getString(StringRes.please_wait), true, false);
    }

    @Override
    public void onPdfTooLarge() {
        // Switches to the UI thread because the PDF work runs on the worker thread; the selection
        // is left untouched so the user can remove images and try again.
        runOnUiThread(() -> {
            dismissProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(ImagePickerActivity.this);
            builder.setMessage(StringRes.pdf_size_msg)
                    .setCancelable(true)
                    .setPositiveButton(StringRes.ok,
                    null);
            AlertDialog alert = builder.create();
            alert.show();
        });
    }

    @Override
    public void removeImage(Uri uri) {
        // Removes the first equal entry; a URI that is not in the list changes nothing, but the
        // views are refreshed anyway.
        selectedUris.remove(uri);
        selectedAdapter.notifyDataSetChanged();

        if (this.selectedUris.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Lets the grid drop the selection mark of the removed image.
        galleryFragment.refreshGallery();
    }

    @Override
    public void addImage(Uri uri) {

        // Refused once the count has reached maxCount, also when the caller handed in more.
        if (selectedUris.size() >= maxCount) {

            // For example, with maxCount 5 and five images selected, a sixth tap shows this
            // message with 5 filled in and leaves the selection as it is.
            String maxCountMessage = String.format(getResources().getString(StringRes.max_count_msg), maxCount);
            Toast.makeText(this, maxCountMessage,Toast.LENGTH_SHORT).show();
            return;
        }

        selectedUris.add(uri);
        selectedAdapter.notifyDataSetChanged();

        if (selectedUris.size() >= 1) {
            emptyView.setVisibility(View.GONE);
        }
        List<Uri> adapterItems = selectedAdapter.uris;
        // Scrolls the strip to its last item so the newly added image is in view.
        selectedPhotosView.scrollToPosition((adapterItems != null ? adapterItems.size() : 0) - 1);
     }

    @Override
    public void onCaptureFinished() {
        // Re-reads the media store so the captured image appears in the grid.
        galleryFragment.reloadImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or with no pending URI, are ignored.
        if (requestCode == 121 && pendingUri != null) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // On success the prepared entry goes to the presenter, and pendingUri stays set.
                presenter.processCapturedImage(pendingUri, getContentResolver());
            } else {
                // capture was not completed, delete the prepared entry
                getContentResolver().delete(pendingUri, null, null);
                pendingUri = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after the superclass has handled back, so the next launch takes its language
        // from the intent again.
        this.settings.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = ObjectCache.getInstance();
        Intent languageIntent = getIntent();

        // First pass: with no language cached, the intent's code is stored (empty if absent) and
        // the activity recreated; the second onCreate finds a non-null value and takes the else
        // branch. The first pass sets no content view.
        if (settings.get("CURRENT_LANGUAGE") == null && languageIntent != null) {
           String languageCode = languageIntent.getStringExtra("CURRENT_LANGUAGE");
           settings.put("CURRENT_LANGUAGE", languageCode != null ? languageCode : ""); // language code, empty keeps the device's
           this.recreate(); // recreate to apply the language
        }
        else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;

            // Callers are matched by class name; any other caller, or a start without
            // startActivityForResult, leaves maxCount at 0 and feedbackMode false.
            ComponentName callingActivity = getCallingActivity();
            if (callingActivity != null) // the max image count depends on the calling screen
            {
                String callingClass = callingActivity.getClassName();
                if (!TextUtils.isEmpty(callingClass)) {
                    if (callingClass.contains("FeedbackListActivity")) {
                        feedbackMode = true;
                        maxCount = this.getResources().getInteger(IntegerIds.feedback_image_max_count);
                    }
                    else if (callingClass.contains("CreateExpenseActivity")) {
                        maxCount = this.getResources().getInteger(IntegerIds.image_max_count);
                    }
                }
            }

            setContentView(LayoutRes.activity_image_picker);
            Intent intent = getIntent();
            // Unchecked cast of the caller's preselected images; without the extra the selection
            // starts empty.
            ArrayList<Uri> uris = (ArrayList) intent.getSerializableExtra("selected_image_uris");
            if (uris != null) {
                selectedUris = uris;
            }
            else {
                selectedUris = new ArrayList<>();
            }

            boolean permRequired = false;
            // Below Android 6 the permission is granted at install, so the views are set up at
            // once; otherwise setupViews waits for onRequestPermissionsResult with code 123.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                   permRequired = true;
                }
            }
            if (!permRequired) {
                setupViews();
            }
        }
    }

    public final void setupViews() {
        // Must run after setContentView, since every view is looked up here; the fragment
        // transaction is committed asynchronously, so galleryFragment has no view yet when this
        // method returns.
        presenter = new TempImageManager(this);
        File file = getExternalFilesDir(null);
        imageProcessor = new PdfCreator(this, file);

        selectedPhotosView = findViewById(ViewIds.rv_selected_photos);
        emptyView = findViewById(ViewIds.tv_selected_photos_empty);

        galleryFragment =  new GalleryFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(ViewIds.view_fragment_parent, galleryFragment);
        ft.commit();
        addButton = findViewById(ViewIds.fab_add_image);
        addButton.setOnClickListener(addClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Overrides the vertical orientation given to the constructor, so the strip scrolls
        // horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedPhotosView.setLayoutManager(layoutManager);
        selectedPhotosView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, DrawableIds.line_divider)));
        selectedPhotosView.setHasFixedSize(true);
        selectedAdapter = new SelectedAdapter(this, this, selectedUris);
        selectedPhotosView.setAdapter(selectedAdapter);

        // Preselected images hide the empty-state text from the start.
        if (selectedUris.size() >= 1) {
            emptyView.setVisibility(View.GONE);
        }

        findViewById(ViewIds.iv_close_image_expand).setOnClickListener(v -> {
            findViewById(ViewIds.view_image_expand).setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icons
        int itemId = item.getItemId();
        // Up navigation clears the cache and finishes without setting a result.
        if (itemId == android.R.id.home) {
            this.settings.clear();
            finish();
            return true;
        }
        if (itemId == ViewIds.action_done) {
            // Feedback mode compresses even an empty selection, while a PDF needs at least one
            // image.
            if (feedbackMode) {
                showProgress();
                // The work runs off the UI thread, and the progress dialog stays up until one of
                // the callbacks below dismisses it.
                new Thread(() -> imageProcessor.compressImages(selectedUris)).start();
            }
            else if (selectedUris.size() != 0) {
                showProgress();
                new Thread(() -> imageProcessor.createPdf(selectedUris, screenWidth)).start();
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        StringRes.no_images,Snackbar.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created when the activity object is constructed, before onCreate, so it is ready when
     * setupViews attaches it to the add button.
     */
    public View.OnClickListener addClickListener = new CameraIntentListener(this);

    /**
     * These static accessors let other classes read and set the fields on a given activity;
     * setPendingUri returns the value it stores.
     */
    public static Uri setPendingUri(ImagePickerActivity activity, Uri value)
    { activity.pendingUri = value; return value; }

    public static Uri getPendingUri(ImagePickerActivity activity) { return activity.pendingUri; }

    public static TempImageSource getPresenter(ImagePickerActivity activity) { return activity.presenter; }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 123:
                // An empty result, as when the request is interrupted, falls through to
                // setupViews; only an explicit denial closes the screen.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    setupViews();
                }
                break;
        }
    }

    @Override
    public void onPdfCreated(String pdfPath) {
        // runOnUiThread is needed because createPdf is started on the worker thread in
        // onOptionsItemSelected.
        runOnUiThread(() -> {
            dismissProgress();
            Intent intent = new Intent();
            // pdfPath is returned under "pdf_path" with RESULT_OK together with
            // the current selection; null when no PDF could be made, which returns RESULT_CANCELED.
            intent.putExtra("pdf_path", pdfPath);
            intent.putExtra("selected_image_uris", selectedUris);
            setResult(pdfPath != null ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
        });
    }

    @Override
    public void onImagesPicked(ArrayList<String> filePaths) {

        // Always RESULT_OK: the caller gets the selected URIs and the compressed file paths side
        // by side.
        runOnUiThread(() -> {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("selected_image_uris", selectedUris);
            intent.putExtra("compressed_image_urls", filePaths);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
