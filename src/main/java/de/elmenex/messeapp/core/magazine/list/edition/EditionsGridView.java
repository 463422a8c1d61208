/*
 * Sets up a vertically scrolling grid RecyclerView whose column count is read from an integer
 * resource, so it can differ per device configuration, and adds spacing between cells through an
 * item decoration. All setup runs in the constructor, so an instance inflated from XML is ready
 * before an adapter is attached.
 */
package de.elmenex.messeapp.core.magazine.list.edition;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.ResourceIdsSingle;

import pdfpreview.SpacingDecoration;

public class EditionsGridView extends RecyclerView {
    public EditionsGridView(Context context, AttributeSet attrs) {
        // Layout inflation calls this two-argument form; it passes 0 so that no default style
        // attribute applies.
        this(context, attrs, 0);
    }

    public EditionsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutManager layoutManager = new GridLayoutManager(
                context,
                context.getResources().getInteger(ResourceIdsSingle.editionsGridSpanCount)
        );
        setLayoutManager(layoutManager);
        addItemDecoration(new SpacingDecoration(context));
    }
}
