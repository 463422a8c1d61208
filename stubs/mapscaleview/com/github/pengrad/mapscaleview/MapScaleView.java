// Stand-in for the map scale bar of com.github.pengrad:mapscaleview (MapScaleView): no registry reachable here serves
// it. It works out the map's metres per pixel from the camera's zoom and latitude and shows them as a text.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapScaleView extends TextView {
    private static final double EARTH_METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392;

    public MapScaleView(Context context) {
        super(context);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the scale of a map at the given zoom level around the given latitude. */
    public void update(float zoom, double latitude) {
        double metersPerPixel = EARTH_METERS_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
        double metersPerDp = metersPerPixel * getResources().getDisplayMetrics().density;
        setText(Math.round(metersPerDp * 100) + " m");
    }
}
