/*
 * Each camera update is applied in one step, and the move, animation-finished and idle callbacks
 * are then posted to the main looper, so they all see the final position; the real module moves
 * the camera over several frames.
 */
package mapsrenderer;

import android.graphics.Point;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the Google Maps renderer: on a device Google Play services loads the maps module that
 * draws the map behind play-services-maps' SupportMapFragment/GoogleMap; here there is none. This
 * renderer draws nothing: it keeps the camera (moves, animations, bounds-to-zoom on a web-mercator
 * viewport), projects points, hands out the shapes and markers the app adds (each keeps the values
 * last set on it) and calls the map's ready, camera-idle and animation-finished callbacks as the
 * module does. A run or test calls install() before a map fragment is created.
 */
public final class MapsRendererStandIn {

    private static final int TILE = 256;
    /** The size of the map view the last camera change was made on (what a bounds update fits into). */
    private static int viewWidth = 1080;
    private static int viewHeight = 1920;

    private MapsRendererStandIn() {
    }

    /** Puts the stand-in in place of the maps module (play-services-maps asks it for the creator first). */
    public static void install() {
        try {
            Field creator = zzcc.class.getDeclaredField("zzc");
            creator.setAccessible(true);
            if (creator.get(null) == null) {
                creator.set(null, proxy(zzf.class, new Part() {
                    @Override
                    Object call(Object self, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "zze":
                                return proxy(method.getReturnType(), new CameraUpdates());
                            case "zzf":
                                return proxy(method.getReturnType(), new MapFragment());
                            default:
                                return super.call(self, method, args);
                        }
                    }
                }));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-maps changed: no creator field", e);
        }
    }

    private static void onMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Runs the one callback method of a listener the maps library handed in. */
    private static void callBack(Object listener, String name, Object... args) {
        if (listener == null) return;
        for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> callback : type.getInterfaces()) {
                if (!IInterface.class.isAssignableFrom(callback) || callback == IInterface.class) continue;
                for (Method method : callback.getMethods()) {
                    if ((name == null || method.getName().equals(name)) && method.getParameterTypes().length == args.length
                            && method.getDeclaringClass() == callback) {
                        try {
                            method.invoke(listener, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * A part of the renderer (a marker, a polygon, the settings ...): what is set on it is kept by
     * type and read back, an identity test compares it with itself, a part it hands out is another.
     */
    private static class Part implements InvocationHandler {
        final Map<Class<?>, Object> values = new HashMap<>();

        Part(Object... initial) {
            for (Object value : initial) {
                if (value instanceof Boolean) values.put(boolean.class, value);
            else if (value != null) values.put(value instanceof List ? List.class : value.getClass(), value);
            }
        }

        @Override
        public final Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return getClass().getSimpleName();
                case "asBinder":
                    return null;
                default:
                    return call(self, method, args == null ? new Object[0] : args);
            }
        }

        Object call(Object self, Method method, Object[] args) {
            Class<?> type = method.getReturnType();
            if (args.length == 1 && type == boolean.class && args[0] instanceof IInterface) return self == args[0];
            if (args.length == 1 && type == void.class) {
                values.put(method.getParameterTypes()[0] == List.class ? List.class : method.getParameterTypes()[0], args[0]);
                return null;
            }
            if (values.containsKey(type)) return values.get(type);
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == List.class) return new ArrayList<>();
            if (IInterface.class.isAssignableFrom(type)) return proxy(type, new Part());
            if (type == IObjectWrapper.class) return ObjectWrapper.wrap(args.length == 1 ? args[0] : null);
            return null;
        }
    }

    /** The camera updates: each is the change it makes to a camera position. */
    private static final class CameraUpdates extends Part {
        @Override
        Object call(Object self, Method method, Object[] args) {
            UnaryOperator<CameraPosition> update;
            switch (method.getName()) {
                case "newCameraPosition":
                    update = c -> (CameraPosition) args[0];
                    break;
                case "newLatLng":
                    update = c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing);
                    break;
                case "newLatLngZoom":
                    update = c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing);
                    break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    LatLngBounds bounds = (LatLngBounds) args[0];
                    // For the update with a size, its width and height arguments are ignored and
                    // the last view size is fitted instead, whereas the real module fits the size
                    // it is given.
                    int padding = (Integer) args[args.length - 1];
                    // A bounds update applied before the view is laid out fits 1080 by 1920 here;
                    // the real module throws an IllegalStateException for a bounds update without
                    // a size until the map has been laid out.
                    update = c -> new CameraPosition(bounds.getCenter(), zoomToFit(bounds, padding), 0, 0);
                    break;
                case "zoomIn":
                    update = c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
                    break;
                case "zoomOut":
                    update = c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
                    break;
                case "zoomTo":
                    update = c -> new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing);
                    break;
                case "zoomBy":
                // The focus point is ignored and the target stays put, whereas the real update
                // keeps the focus point fixed on screen and shifts the target.
                case "zoomByWithFocus":
                    update = c -> new CameraPosition(c.target, c.zoom + (Float) args[0], c.tilt, c.bearing);
                    break;
                // Any other update, such as a scroll by pixels, leaves the camera unchanged here,
                // while the real module applies it.
                default:
                    update = c -> c;
                    break;
            }
            return ObjectWrapper.wrap(update);
        }
    }

    /** The map fragment's side: its (empty) view, and the map once it is asked for. */
    private static final class MapFragment extends Part {
        private final GoogleMapPart map = new GoogleMapPart();
        private IGoogleMapDelegate mapDelegate;

        @Override
        Object call(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "onCreateView":
                    LayoutInflater inflater = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    map.view = new FrameLayout(inflater.getContext());
                    return ObjectWrapper.wrap(map.view);
                case "getMap":
                    return delegate();
                case "isReady":
                    return true;
                case "getMapAsync":
                    onMainThread(() -> callBack(args[0], null, delegate()));
                    return null;
                default:
                    return super.call(self, method, args);
            }
        }

        private IGoogleMapDelegate delegate() {
            if (mapDelegate == null) mapDelegate = proxy(IGoogleMapDelegate.class, map);
            return mapDelegate;
        }
    }

    /** The map: its camera, its projection, the shapes and markers added to it. */
    private static final class GoogleMapPart extends Part {
        View view;
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        private final Map<String, Object> listeners = new HashMap<>();

        @Override
        Object call(Object self, Method method, Object[] args) {
            String name = method.getName();
            switch (name) {
                case "getCameraPosition":
                    return camera;
                case "getMaxZoomLevel":
                    return 21f;
                case "getMinZoomLevel":
                    return 2f;
                case "moveCamera":
                    move((IObjectWrapper) args[0], null);
                    return null;
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // The animation's duration is ignored: the camera takes its end position at
                    // once.
                    move((IObjectWrapper) args[0], args.length > 1 ? args[args.length - 1] : null);
                    return null;
                case "getProjection":
                    return proxy(method.getReturnType(), new Projection(camera, width(), height()));
                case "addMarker":
                case "addPolygon":
                case "addPolyline":
                case "addCircle":
                case "addGroundOverlay":
                case "addTileOverlay":
                    return proxy(method.getReturnType(), new Part(shapeValues(args[0])));
                default:
                    if (name.startsWith("setOn") && name.endsWith("Listener")) {
                        listeners.put(name, args[0]);
                        return null;
                    }
                    return super.call(self, method, args);
            }
        }

        private void move(IObjectWrapper update, Object animationCallback) {
            UnaryOperator<CameraPosition> change = ObjectWrapper.unwrap(update);
            viewWidth = width();
            viewHeight = height();
            camera = change.apply(camera);
            onMainThread(() -> {
                callBack(listeners.get("setOnCameraMoveListener"), null);
                if (animationCallback != null) callBack(animationCallback, "zzc");
                callBack(listeners.get("setOnCameraIdleListener"), null);
            });
        }

        private int width() {
            return view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
        }

        private int height() {
            return view != null && view.getHeight() > 0 ? view.getHeight() : 1920;
        }

        /** What a shape starts with: its options' points (or position) and tag-free values. */
        private static Object[] shapeValues(Object options) {
            List<Object> values = new ArrayList<>();
            for (String getter : new String[]{"getPoints", "getPosition", "getCenter", "getTitle", "isVisible"}) {
                try {
                    values.add(options.getClass().getMethod(getter).invoke(options));
                } catch (ReflectiveOperationException ignored) {
                    // the options have no such value
                }
            }
            return values.toArray();
        }
    }

    /** The web-mercator projection of the camera onto the map view. */
    private static final class Projection extends Part {
        private final CameraPosition camera;
        private final int width;
        private final int height;

        Projection(CameraPosition camera, int width, int height) {
            this.camera = camera;
            this.width = width;
            this.height = height;
        }

        @Override
        Object call(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "toScreenLocation":
                case "toScreenLocationWithAltitude":
                    return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
                case "fromScreenLocation":
                    Point point = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return fromScreen(point.x, point.y);
                case "getVisibleRegion":
                    LatLng nearLeft = fromScreen(0, height);
                    LatLng nearRight = fromScreen(width, height);
                    LatLng farLeft = fromScreen(0, 0);
                    LatLng farRight = fromScreen(width, 0);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                default:
                    return super.call(self, method, args);
            }
        }

        /**
         * Tilt and bearing are not applied, so points are projected as if seen straight down with
         * north up, unlike the real projection.
         */
        private Point toScreen(LatLng position) {
            double scale = TILE * Math.pow(2, camera.zoom);
            double x = (worldX(position.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
            double y = (worldY(position.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
            return new Point((int) Math.round(x), (int) Math.round(y));
        }

        private LatLng fromScreen(int x, int y) {
            double scale = TILE * Math.pow(2, camera.zoom);
            double worldX = worldX(camera.target.longitude) + (x - width / 2.0) / scale;
            double worldY = worldY(camera.target.latitude) + (y - height / 2.0) / scale;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
            return new LatLng(latitude, worldX * 360 - 180);
        }
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The greatest zoom at which the bounds fit the map view (1080 x 1920 before it is laid out) with the padding. */
    private static float zoomToFit(LatLngBounds bounds, int padding) {
        double spanX = Math.max(worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude), 1e-9);
        double spanY = Math.max(worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude), 1e-9);
        double zoomX = Math.log((viewWidth - 2.0 * padding) / (TILE * spanX)) / Math.log(2);
        double zoomY = Math.log((viewHeight - 2.0 * padding) / (TILE * spanY)) / Math.log(2);
        return (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
    }
}
