/*
 * A page item that shows the SyviRia unlock scanner fragment and names the home-as-up activity as
 * its default activity class.
 */
package pageitems;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import app.qrcode.SyviRiaUnlockQRCodeScannerPageFragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;

import javax.inject.Inject;

public class SyviRiaPage extends PageItem {

    @Override
    protected String getPageKey() {
        // This route is shared with QrCodeScannerPage, so analytics cannot tell the two pages
        // apart by key.
        return AnalyticsTracker.PageRoute.QR_CODE_SCANNER.toString();
    }

    @Override
    protected Fragment createFragment() {
        return new SyviRiaUnlockQRCodeScannerPageFragment();
    }

    @Inject
    SyviRiaPage() {
        super();
    }

    @Nullable
    @Override
    protected Class<? extends BaseActivity2> getDefaultActivityClass() {
        return HomeAsUpActivity_.class;
    }
}
