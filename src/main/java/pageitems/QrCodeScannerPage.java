package pageitems;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import qrcode.QrCodeScannerFragment;

import de.elmenex.messeapp.core.AnalyticsTracker;

import javax.inject.Inject;

public class QrCodeScannerPage extends PageItem {

    @Inject
    QrCodeScannerPage() {
        super();
    }

    @Override
    protected String getPageKey() {
        // SyviRiaPage reports under this same analytics route, so the key does not tell the
        // two pages apart.
        return AnalyticsTracker.PageRoute.QR_CODE_SCANNER.toString();
    }

    @Override
    protected Fragment createFragment() {
        return new QrCodeScannerFragment();
    }
}
