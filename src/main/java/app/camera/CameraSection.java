/*
 * PageItemBuilder for CameraItem whose injected constructor passes the CameraItem provider on to
 * the base builder.
 */
package app.camera;

import javax.inject.Inject;
import javax.inject.Provider;

import app.pages.PageItemBuilder;

public class CameraSection extends PageItemBuilder<CameraSection, CameraItem> {
    @Inject
    CameraSection(Provider<CameraItem> pageItemProvider) {
        super(pageItemProvider);
    }
}
