/*
 * Turns single taps on RecyclerView items into PdfPreviewBinder.onItemClick calls for the tapped
 * edition, which is fetched from the adapter by position. It passes null for both base-class
 * arguments and relies on its own gesture detector.
 */
package pdfpreview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.edition.Edition;
import app.magazine.EditionsGridFragment;

import de.elmenex.messeapp.core.listengine.recycler.RecyclerItemClickListener;

public class PreviewTouchListener extends RecyclerItemClickListener<Edition> {

    private PdfPreviewBinder previewBinder;
    private EditionsGridFragment.EditionsAdapter itemProvider;

    public PreviewTouchListener(Context context, PdfPreviewBinder previewBinder, EditionsGridFragment.EditionsAdapter itemProvider) {
        super(context, null, null);
        this.previewBinder = previewBinder;
        this.itemProvider = itemProvider;
        // onSingleTapUp returning true makes the detector report a tap-up as handled, and that
        // result gates the click below.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if (childView != null && previewBinder != null && gestureDetector.onTouchEvent(motionEvent)) {
            int adapterPos = recyclerView.getChildAdapterPosition(childView);

            // A child with no adapter position, such as one being removed, is not clicked, and the
            // event is not consumed.
            if (adapterPos == RecyclerView.NO_POSITION) {
                return false;
            }
            previewBinder.onItemClick(childView, itemProvider.getEdition(adapterPos));
            // Returning true claims the event for this listener after the click is dispatched.
            return true;
        }

        return false;
    }
}
