/*
 * Raw Provider that builds a new CameraItem on every get call, through create.
 */
package app.camera;

import javax.inject.Provider;

public final class CameraItemFactory implements Provider {
    @Override
    public CameraItem get() {
        return create();
    }

    public static CameraItem create() {
        return new CameraItem();
    }
}
