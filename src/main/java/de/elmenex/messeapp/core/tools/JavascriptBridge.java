/*
 * Exposes methods that JavaScript in a WebView can call. Methods marked @JavascriptInterface run
 * on a WebView background thread, so each one posts its work to the handler from
 * AppUtils.getHandler() and returns at once. Each method except openLocalPdf turns its arguments
 * into one handleLink call with the source "infoPage", a LinkType fixed by the method, the target
 * ids and a trailing value string. openLocalPdf instead records analytics and hands a bundled
 * asset path to PdfHelper.
 */
package de.elmenex.messeapp.core.tools;

import android.util.Log;
import android.webkit.JavascriptInterface;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import java.io.IOException;

public class JavascriptBridge {
    public final static String JAVASCRIPT_BRIDGE_NAME = "android";

    @JavascriptInterface
    public void navigateTo(final String pageId, final String value) {
        Log.d("JavascriptBridge", "navigateTo empfangen! pageId: " + pageId);
        // Posting defers navigation until after this call returns, so JavaScript gets no result or
        // error back.
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.PAGE_LINK, pageId, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToTrademark(final String trademarkId, final String value) {
        // The lambda runs postTrademarkLink on the handler, which builds a TRADEMARK_LINK.
        AppUtils.getHandler().post(() -> postTrademarkLink(trademarkId, value));
    }

    @JavascriptInterface
    public void openExternURL(final String url, final String openInternal, final String value) {
        // Delegates to the two-argument overload, so this variant also queues a URL link with the
        // same value.
        openExternURL(url, value);
    }


    @JavascriptInterface
    public void openLocalPdf(final String filename, final String value) {
        Log.d("JavascriptBridge", "openLocalPdf empfangen! filename: " + filename);
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Records the open action with the page value and a view of the PDF path before
                // the file is opened.
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.OPEN_URL, "infoPage_" + value, "url_" + filename);
                Log.d("JavascriptBridge", "openLocalPdf(" + filename + ")");
                AnalyticsTracker.getInstance().trackViewItem("/pdf/" + filename, null);
                String url = "file:///android_asset/pdfs/" + filename;
                try {
                    // Without a current activity there is nowhere to show the viewer or the
                    // progress dialog, so the request is dropped without a message.
                    BaseActivity2 activity = AppGlobals.getDatabase().getActivityTracker().getCurrentActivity();
                    if (activity == null) {
                        return;
                    }

                    PdfHelper.getInstance().openOrDownloadPdf(activity, url);
                } catch (IOException e) {
                    Log.e("JavascriptBridge", "Failed to opnen Pdf per Javascript-Link:" + filename + " :" + e.getLocalizedMessage());
                    AppUtils.toast("File not found: " + filename);
                }

            }
        });
    }

    @JavascriptInterface
    public void openExternURL(final String url, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.URL, url, value);
            }
        });
    }

    @JavascriptInterface
    public void executeURL(final String url, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.URL, url, value);
            }
        });
    }


    @JavascriptInterface
    public void navigateToCustomEntity(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.CUSTOMENTITY_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToCustomEntityCategory(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.CUSTOMENTITY_CATEGORY_LINK, id, value);
            }
        });
    }


    @JavascriptInterface
    public void navigateToEvent(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.EVENT_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToEventCategory(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.EVENT_CATEGORY_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToExhibitor(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Exhibitor ids map to ORGANIZATION_LINK.
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.ORGANIZATION_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToExhibitorCategory(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.ORGANIZATION_CATEGORY_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToSolrarix(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Solrarix ids map to HALL_LINK.
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.HALL_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToSolrarixAndMarkStand(final String id, final String standid, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both the hall id and the stand id go to the link handler as a STAND_LINK, before
                // value.
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.STAND_LINK, id, standid, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToProduct(final String id, final String value) {
        AppUtils.getHandler().post(() -> postProductLink(id, value));
    }

    @JavascriptInterface
    public void navigateToProductkCategory(final String id, final String value) {
        AppUtils.getHandler().post(() -> postProductCategoryLink(id, value));
    }

    @JavascriptInterface
    public void navigateToSubevent(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Subevents map to EVENTDATE_LINK.
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.EVENTDATE_LINK, id, value);
            }
        });
    }

    /**
     * The post*Link helpers run inside the posted work and build the same call as the inline
     * Runnables, with the PRODUCT, PRODUCT_CATEGORY, TRADEMARK and TRADEMARK_CATEGORY link types.
     */
    private static void postProductLink(final String id, final String value) {
        AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.PRODUCT_LINK, id, value);
    }

    private static void postProductCategoryLink(final String id, final String value) {
        AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.PRODUCT_CATEGORY_LINK, id, value);
    }

    private static void postTrademarkLink(final String name, final String value) {
        AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.TRADEMARK_LINK, name, value);
    }

    private static void postTrademarkCategoryLink(final String name, final String value) {
        AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.TRADEMARK_CATEGORY_LINK, name, value);
    }

    @JavascriptInterface
    public void navigateToSubeventCategory(final String id, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.EVENTDATE_CATEGORY_LINK, id, value);
            }
        });
    }

    @JavascriptInterface
    public void navigateToTrademarkCategory(final String name, final String value) {
        AppUtils.getHandler().post(() -> postTrademarkCategoryLink(name, value));
    }


    @JavascriptInterface
    public void openEmailTemplate(final String mode, final String templateId, final String entityId, final String entityType, final String value) {
        AppUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Mode, template id, entity id and entity type are forwarded in that order as
                // SEND_MAIL arguments, with value last.
                AppGlobals.getDatabase().getLinkHandler().handleLink("infoPage", LinkType.SEND_MAIL, mode, templateId, entityId, entityType, value);
            }
        });
    }

}
