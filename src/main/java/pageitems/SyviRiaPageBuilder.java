/*
 * Builds a SyviRiaPage from the injected provider, with a ticket guard default title, and passes
 * the id given to setSyviRiaId to the page as an extra parameter.
 */
package pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

public class SyviRiaPageBuilder extends PageItemBuilder<SyviRiaPageBuilder, SyviRiaPage> {

    private String syviRiaId;

    @NonNull
    @Override
    protected String getDefaultTitle() {
        // The default title comes from the ticket guard string resource, not from the scanner
        // title.
        return AppUtils.resString2(StringIds.TICKET_GUARD_TITLE);
    }

    @Inject
    SyviRiaPageBuilder(Provider<SyviRiaPage> qrCodeScannerPageProvider) {
        super(qrCodeScannerPageProvider);
    }

    public SyviRiaPageBuilder setSyviRiaId(String syviRiaId) {
        this.syviRiaId = syviRiaId;
        return this;
    }

    @Override
    @NonNull
    public SyviRiaPage build() {
        SyviRiaPage p = super.build();

        // The id is always put under TICKET_GUARD_ID_PARAM, even when setSyviRiaId was never
        // called, so the stored value may be null.
        HashMap<String, String> params = new HashMap<>();
        // A fresh map is built on each build call and holds only this single entry.
        params.put("TICKET_GUARD_ID_PARAM", syviRiaId);

        p.putExtraParams(params);

        return p;
    }
}
