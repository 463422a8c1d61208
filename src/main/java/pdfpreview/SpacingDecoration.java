/*
 * Gives every grid item a 15 dp gap below and to its right, converted to pixels by
 * DateFormatter.dpToPx; top and left offsets are not set.
 */
package pdfpreview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DateFormatter;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = DateFormatter.dpToPx(context, 15.0F);
        outRect.right = DateFormatter.dpToPx(context, 15.0F);
    }
}
