/*
 * Shows a list of gallery images as a four-column grid of square thumbnails and opens a pager at
 * the tapped image. onCreateView reads the image list from the arguments and registers a global
 * layout listener. The first layout pass happens once the RecyclerView has a width; it computes
 * the cell size, adds the spacing decoration and only then sets the adapter. The adapter, its view
 * holders and the click handler all read the fragment's images and itemSize, so both must be set
 * before any holder is created.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.ApplicationIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.tools.ViewUtils;

import app.extensions.ViewExtensionsKt;

import java.util.ArrayList;

public class GalleryOverviewFragment extends GalleryOverviewFragmentHiltBase implements ViewTreeObserver.OnGlobalLayoutListener {

  private ArrayList<GalleryImage> images;
  private RecyclerView recyclerView;
  /**
   * Edge length in pixels of each square cell. It stays 0 until onGlobalLayout, which is why the
   * adapter is attached only after it is computed.
   */
  private int itemSize;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // arguments
    Bundle b = getArguments();
    // Arguments are required here: a null Bundle throws, and a missing key leaves images null for
    // getItemCount to read.
    images = b.getParcelableArrayList("ImageGalleryOverviewPageItem.images");

    // view
    View rootView = inflater.inflate(LayoutIds.galleryOverviewFragment, container, false);
    recyclerView = rootView.findViewById(ViewIds.galleryRecyclerView);
    // Must match spanCount in onGlobalLayout. The layout manager's columns, the computed cell
    // width and the decoration offsets all have to agree.
    final int spanCount = 4;
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
    recyclerView.setLayoutManager(layoutManager);
    // The width is not known yet during onCreateView, so sizing waits for the first layout pass.
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    return rootView;
  }

  @Override
  public void onGlobalLayout() {
    // Unregistered first so the setup runs once. Without this, a later layout pass would add
    // another decoration and replace the adapter.
    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    // margin between images
    final int margin = (int) getResources().getDimension(ApplicationIds.galleryMargin);
    int totalWidth = recyclerView.getWidth();
    final int spanCount = 4;
    // Subtracts one margin per gap, counting both outer edges, then splits the rest. For example,
    // width 1080 and margin 16 give (1080 - 80) / 4 = 250, and integer division drops any
    // remainder.
    itemSize = (totalWidth - margin * (spanCount + 1)) / spanCount;
    GalleryAdapter adapter = new GalleryAdapter(getContext());

    // Uses the same margin so the decoration's horizontal offsets sum to margin * (spanCount + 1)
    // per row, matching the width left out above.
    recyclerView.addItemDecoration(new GalleryItemDecoration(spanCount, margin));
    recyclerView.setAdapter(adapter);
  }

  public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private LayoutInflater layoutInflater;

    public GalleryAdapter(Context context) {
      layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
      final GalleryImage image = images.get(position);
      final String imageUrl = image.imageUrl;
      ViewExtensionsKt.loadImage(holder.thumbnail, imageUrl, ResourceIdsMain.galleryPlaceholder);
      // The tag holds the bound position, while the click handler asks the holder for its current
      // adapter position instead.
      holder.rootView.setTag(position);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View rootView = layoutInflater.inflate(LayoutIds.galleryItem, parent, false);
      ViewGroup.LayoutParams lp = rootView.getLayoutParams();
      // Forces each cell to itemSize by itemSize, so thumbnails are square whatever size the item
      // layout declares.
      lp.width = itemSize;
      lp.height = itemSize;
      rootView.setLayoutParams(lp);
      return new GalleryViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
      return images.size();
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      final View rootView;
      final ImageView thumbnail;

      GalleryViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        thumbnail = rootView.findViewById(ViewIds.galleryThumbnail);
        View clickView = rootView.findViewById(ViewIds.galleryClickArea);
        clickView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        // getAdapterPosition can yield RecyclerView.NO_POSITION (-1) while the item is being
        // removed; that value is passed on unchanged.
        int position = this.getAdapterPosition();
        Bundle b = new Bundle();
        // The whole list goes along with the tapped index, so the opened fragment can start at
        // that image and page through the rest.
        b.putParcelableArrayList("ImageGalleryViewPagerFragment.images", images);
        b.putInt("ImageGalleryViewPagerFragment.startIndex", position);
        ViewUtils.INSTANCE.addFragment(LayoutFragment.newBuilder().build(), b);
      }
    }

  }

  private class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    GalleryItemDecoration(int spanCount, int spacing) {
      this.spanCount = spanCount;
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      int column = position % spanCount;

      // spread the spacing evenly over the columns
      outRect.left = spacing - column * spacing / spanCount;
      // Together with left, each cell takes spacing + spacing / spanCount horizontally. With
      // spacing 16 and 4 columns, the left/right offsets are 16/4, 12/8, 8/12 and 4/16 for columns
      // 0 to 3, so every gap, including both edges, is 16.
      outRect.right = (column + 1) * spacing / spanCount;

      // Only the first row gets a top offset, while every row gets a bottom one, so vertical gaps
      // stay one spacing wide.
      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    }

  }

}
