/*
 * The page side of the app's info pages: the update copies this file next to the pages, which
 * include it (<script src="nativeMethods.js"></script>) and call these functions from their links.
 * Each hands its call to the app's bridge, which the app gives the page as "android"
 * (JavascriptBridge); value is the link's text for the app's tracking.
 */
function navigateTo(pageId, value) { android.navigateTo(pageId, value); }
function navigateToExhibitor(id, value) { android.navigateToExhibitor(id, value); }
function navigateToExhibitorCategory(id, value) { android.navigateToExhibitorCategory(id, value); }
function navigateToProduct(id, value) { android.navigateToProduct(id, value); }
function navigateToProductkCategory(id, value) { android.navigateToProductkCategory(id, value); }
function navigateToTrademark(id, value) { android.navigateToTrademark(id, value); }
function navigateToTrademarkCategory(name, value) { android.navigateToTrademarkCategory(name, value); }
function navigateToEvent(id, value) { android.navigateToEvent(id, value); }
function navigateToEventCategory(id, value) { android.navigateToEventCategory(id, value); }
function navigateToSubevent(id, value) { android.navigateToSubevent(id, value); }
function navigateToSubeventCategory(id, value) { android.navigateToSubeventCategory(id, value); }
function navigateToCustomEntity(id, value) { android.navigateToCustomEntity(id, value); }
function navigateToCustomEntityCategory(id, value) { android.navigateToCustomEntityCategory(id, value); }
function navigateToSolrarix(hallId, value) { android.navigateToSolrarix(hallId, value); }
function navigateToSolrarixAndMarkStand(hallId, standId, value) { android.navigateToSolrarixAndMarkStand(hallId, standId, value); }
function openLocalPdf(filename, value) { android.openLocalPdf(filename, value); }
function executeURL(url, value) { android.executeURL(url, value); }
function openEmailTemplate(mode, templateId, entityId, entityType, value) {
    android.openEmailTemplate(mode, templateId, entityId, entityType, value);
}
/* openInternal may be left out: openExternURL(url, value). */
function openExternURL(url, openInternal, value) {
    if (arguments.length > 2) {
        android.openExternURL(url, openInternal, value);
    } else {
        android.openExternURL(url, openInternal);
    }
}
