/*
 * Google Maps utility renderer that keeps each GeoJSON feature's drawn map object in sync with the
 * feature. On a change, it redraws, removes or binds the feature, depending on whether an object
 * is stored and whether the feature has geometry. The base renderer's feature map is the shared
 * state, and NO_VALUE marks a feature with nothing drawn.
 */
package app.list.observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.collections.GroundOverlayManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolygonManager;
import com.google.maps.android.collections.PolylineManager;
import com.google.maps.android.data.Renderer;
import com.google.maps.android.data.geojson.GeoJsonFeature;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class CacheObserver extends Renderer implements Observer {
    /**
     * Null sentinel, so comparing against it is a plain null check.
     */
    private static final Object NO_VALUE = null;


    /**
     * Removes the old object and clears the entry first. A new object is added only when a map is
     * set and the feature has geometry, so otherwise the feature stays stored with no object.
     */
    private void applyEntry(
            GeoJsonFeature source,
            GoogleMap map
    )
    {
        removeFromMap(getAllFeatures().get(source));
        putFeatures(source, NO_VALUE);

        if (map != null && source.hasGeometry()) {
            putFeatures(
                    source,
                    addGeoJsonFeatureToMap(source, source.getGeometry())
            );
        }
    }

    public void bindObserver(GeoJsonFeature source)
    {
        super.addFeature(source);

        // Observation starts only while the layer is on the map.
        if (isLayerOnMap()) {
            source.addObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof GeoJsonFeature) {
            GeoJsonFeature source = (GeoJsonFeature)observable;

            boolean hasValue = getAllFeatures().get(source) != NO_VALUE;

            if (hasValue && source.hasGeometry()) {
                reapplyEntry(source);
            } else if (hasValue && !source.hasGeometry()) {
                removeFromMap(getAllFeatures().get(source));
                putFeatures(source, NO_VALUE);
            } else if (!hasValue && source.hasGeometry()) {
                bindObserver(source);
            }
        }
    }

    CacheObserver(
            GoogleMap map,
            HashMap<GeoJsonFeature, Object> values,
            MarkerManager loader,
            PolygonManager identifier,
            PolylineManager targetValue,
            GroundOverlayManager target
    )
    {
        super(map, values, loader, identifier, targetValue, target);
    }

    private void reapplyEntry(GeoJsonFeature source)
    {
        applyEntry(source, getMap());
    }
}
