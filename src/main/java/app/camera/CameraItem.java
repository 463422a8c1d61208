/*
 * Page item whose injected constructor sets CameraActivity_ as its activity class through
 * setActivityClass.
 */
package app.camera;

import de.elmenex.messeapp.core.selfiecam.CameraActivity_;

import app.pageitems.ActivityPageItem;

import javax.inject.Inject;

public class CameraItem extends ActivityPageItem {
    @Inject
    CameraItem() {
        setActivityClass(CameraActivity_.class);
    }
}
