/*
 * Grid of the device's images, read from the media store when the view is created, while the
 * hosting ImagePickerActivity holds the selection. The fragment serves the adapter as both filter
 * and click listener. A tap on a thumbnail toggles that image in the activity's list, an expand
 * shows the large preview, and accept reports which images are selected so the grid can mark them.
 * After each change the whole grid is redrawn.
 */
package com.bralezo.imagepickerlibrary.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.image.mediastore.ImageListProvider;
import app.image.mediastore.MediaStoreImageList;
import app.image.picker.UriFilter;
import app.picker.LayoutRes;
import app.picker.ViewIds;
import app.picker.adapter.GalleryAdapter;

import java.util.List;

public class GalleryFragment extends Fragment implements UriFilter, GalleryAdapter.OnThumbnailClickListener
{
	 public GalleryAdapter adapter;
	 public ImagePickerActivity activity;
	public ImageListProvider imageSource;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Requires the host to be ImagePickerActivity; any other host fails here with a
		// ClassCastException.
		activity = (ImagePickerActivity) this.getActivity();
		imageSource = new MediaStoreImageList();
		View view = inflater.inflate(LayoutRes.fragment_gallery, container, false);
		GridView gridView = view.findViewById(ViewIds.gv_gallery);


		List<Uri> filenames;
		filenames = imageSource.queryImagePaths(activity.getApplicationContext().getContentResolver());
		// The fragment goes in twice, once for each of the two interfaces it implements.
		adapter = new GalleryAdapter(activity, this, filenames, this);
		gridView.setAdapter(adapter);
		return view;
	}

	@Override
	 public void onExpand(final Uri uri)
	 {
		 // showPreview on the activity opens the enlarged preview of this image and does not
		 // change the selection.
		 if (uri != null) {
			 activity.showPreview(uri);
		 }
	 }

	 @Override
	 public void onSelect(final Uri uri)
	 {
		 if (activity != null && uri != null) {
		 	// Toggle: an unselected image goes to addImage, which adds it unless maxCount
		 	// is reached. A selected one goes to removeImage, which removes it.
		 	if (!activity.isSelected(uri)) {
		 		activity.addImage(uri);
			}
		 	else {
		 		activity.removeImage(uri);
			}
			// Redraws every cell so the selection marks follow the toggle.
			refreshGallery();
		 }
	 }

	 @Override
	 public boolean accept(Uri uri) {

		// Before onCreateView has run there is no activity, so no image counts as selected.
		if (!(activity != null)) {
			return false;
		}

		 return activity.isSelected(uri);
	 }

	public void refreshGallery() {
		adapter.notifyDataSetChanged();
	}

	public void reloadImages() {

		// Queries the media store again, for instance after a capture has added an image; an
		// existing adapter has its items replaced in place.
		List<Uri> imageItems = imageSource.queryImagePaths(activity.getApplicationContext().getContentResolver());
		if (adapter == null) {
			adapter = new GalleryAdapter(activity, this, imageItems, this);
		}
		else {
			adapter.clear();
			adapter.addAll(imageItems);
			refreshGallery();
		}
	}
}
