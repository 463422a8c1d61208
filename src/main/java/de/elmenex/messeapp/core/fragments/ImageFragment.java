/*
 * Shows one image in a zoomable TouchImageView and adds the image options menu. onCreateView reads
 * the resource id, URL and background colour from the arguments and picks a loader by source. A
 * resource id wins, then asset URLs, then paths starting with AppUtils.getFilesPath(), then
 * content URIs; anything else goes to ImageLoader. Asset and file loading throw on failure, and
 * onCreateView then returns no view.
 */
package de.elmenex.messeapp.core.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ImageLoader;
import de.elmenex.messeapp.core.tools.TouchImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageFragment extends HiltActivityFragmentBase {

  /**
   * 0 means no resource, which sends loading to the URL branches.
   */
  private int imageResId;
  private String imageUrl;
  private int backgroundColor;

  /**
   * Loads an image from assets.
   *
   * @param imageUrl imageUrl
   * @param iv       View to show image in
   */
  private void loadAssetImage(String imageUrl, TouchImageView iv) throws Exception {
    InputStream is = null;
    try {
      imageUrl = imageUrl.replace("file:///android_asset/", "");
      is = AppUtils.getContext().getAssets().open(imageUrl);
      Bitmap bitmap = BitmapFactory.decodeStream(is);
      // decodeStream returns null for data it cannot decode, and that is treated as a failure,
      // like an IOException.
      if (bitmap == null) {
        Log.e("ImageFragment", "setImageFromAssets: cannot decode Bitmap:" + imageUrl);
        throw new Exception("decode Bitmap:" + imageUrl);
      } else {
        iv.setImageBitmap(bitmap);
      }
    } catch (IOException e) {
      Log.e("ImageFragment", "setImageFromAssets: " + e.getLocalizedMessage());
      throw new Exception("decode Bitmap:" + imageUrl);
    } finally {
      // Closes the stream whenever it was opened. A close failure is ignored so it does not
      // replace the outcome above.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // ignored
        }
      }
    }
  }

  private void loadFileImage(String imageUrl, TouchImageView iv) throws Exception {
      // imageUrl is used as a full path here, since the caller only routes URLs starting with the
      // files path to this method.
      Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
      if (bitmap == null) {
        Log.e("ImageFragment", "setImageFromAssets: cannot decode Bitmap:" + imageUrl);
        throw new Exception("decode Bitmap:" + imageUrl);
      } else {
        iv.setImageBitmap(bitmap);
      }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is not called and the image menu does not appear.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(MenuIds.imageMenu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(LayoutIds.imageFragment, container, false);

    Bundle b = getArguments();
    imageResId = b.getInt("imageResId");
    // With imageResId 0, imageUrl must be non-null, as each branch below calls startsWith on it.
    imageUrl = b.getString("imageUrl");
    backgroundColor = b.getInt("backgroundColor");


    final TouchImageView imageView = rootView.findViewById(ViewIds.touchImageView);
    imageView.setBackgroundColor(backgroundColor);
    imageView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    imageView.setMaxZoom(4.0f);

    if (imageResId != 0) {
      imageView.setImageResource(imageResId);
    } else if (imageUrl.startsWith("file:///android_asset/")) {
      try {
        loadAssetImage(imageUrl, imageView);
      } catch (final Exception e) {
        // A null view leaves the fragment without content; the loader has already logged the
        // cause.
        return null;
      }
    } else if (imageUrl.startsWith(AppUtils.getFilesPath())) {
      try {
        loadFileImage(imageUrl, imageView);
      } catch (final Exception e) {
        return null;
      }
    } else if (imageUrl.startsWith("content://")) {
      imageView.setImageBitmap(
              AppUtils.decodeBitmapFromString(imageUrl, 200000, true));
    } else {
      ImageLoader.getInstance().loadImage(imageUrl, imageView, false);
    }
    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE");
    // Stored under the same keys the arguments use.
    outState.putInt("imageResId", imageResId);
    outState.putString("imageUrl", imageUrl);
    outState.putInt("backgroundColor", backgroundColor);


    super.onSaveInstanceState(outState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

}
