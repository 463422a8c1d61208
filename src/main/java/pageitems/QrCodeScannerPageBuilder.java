/*
 * Builds a QrCodeScannerPage from the injected provider and adds nothing to the base builder
 * except a default title.
 */
package pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class QrCodeScannerPageBuilder extends PageItemBuilder<QrCodeScannerPageBuilder, QrCodeScannerPage> {

    @Inject
    QrCodeScannerPageBuilder(Provider<QrCodeScannerPage> qrCodeScannerPageProvider) {
        super(qrCodeScannerPageProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        // Supplies the scanner title, looked up by string id, as this page's default title.
        return AppUtils.resString2(StringIds.QR_CODE_SCANNER_TITLE);
    }

    @Override
    @NonNull
    public QrCodeScannerPage build() {
        return super.build();
    }
}
