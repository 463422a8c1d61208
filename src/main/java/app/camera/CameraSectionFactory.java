/*
 * Raw Provider that keeps a CameraItem provider and, on each get, builds a new CameraSection from
 * it through the static create method, which can also be called directly.
 */
package app.camera;

import javax.inject.Provider;

public final class CameraSectionFactory implements Provider {
    private final Provider<CameraItem> itemProvider;

    public CameraSectionFactory(Provider<CameraItem> itemProvider) {
        this.itemProvider = itemProvider;
    }

    @Override
    public CameraSection get() {
        return create(itemProvider);
    }

    public static CameraSection create(Provider<CameraItem> provider) {
        return new CameraSection(provider);
    }
}
