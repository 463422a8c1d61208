/*
 * Sends usage events to Firebase Analytics, and only after a permission check. Screen views go out
 * as view_item events through trackScreen or trackViewItem. User actions go out as select_content
 * events through trackAction or trackContentSelected. Permission choices go out as both an event
 * and a user property. Each tracking method calls isAnalyticsAllowed, directly or through the
 * method it delegates to, and returns without logging when it fails. Names and paths pass through
 * replaceUmlauts and then a regex that turns each remaining disallowed character into '_'. The one
 * shared instance from getInstance holds the FirebaseAnalytics handle captured when it was
 * created.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;

public class AnalyticsTracker {
    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it.
     */
    private static AnalyticsTracker instance;
    /**
     * Assigned only in the constructor, so a null here keeps isAnalyticsAllowed false for as long
     * as this instance lives.
     */
    private FirebaseAnalytics analytics;

    /**
     * Page paths that trackScreen logs as item_id. toString returns the stored path unchanged, so
     * entries ending in '/' and the *_TEMPLATE entries are logged literally, with sanitizePath
     * turning each '%' into '_'. A filled-in path has to be passed to trackViewItem as a String.
     */
    public enum PageRoute{CATEGORY_LIST_EXHIBITOR("category/kind/exhibitor/cat/"), CATEGORY_LIST_EXHIBITOR_ALL("category/kind/exhibitor/all"),
        CATEGORY_LIST_SUBEVENT("category/kind/eventdate/cat/"), CATEGORY_LIST_SUBEVENT_ALL("category/kind/eventdate/all"),
        CATEGORY_LIST_EVENT("category/kind/event/cat/"), CATEGORY_LIST_PRODUCT("category/kind/product/cat/"), CATEGORY_LIST_TRADEMARK("category/kind/trademark/cat/"),
        CATEGORY_LIST_EVENT_ALL("category/kind/event/all"), CATEGORY_LIST_PRODUCT_ALL("category/kind/product/all"), CATEGORY_LIST_TRADEMARK_ALL("category/kind/trademark/all"),
        CATEGORY_LIST_SPECIAL_FAIR("category/kind/sfi/cat/"), CATEGORY_LIST_SPECIAL_FAIR_ALL("category/kind/sfi/all"),
        CATEGORY_LIST_NEWS("category/kind/news/cat/"), CATEGORY_LIST_NEWS_ALL("category/kind/news/all"),
        CATEGORY_LIST_MATCH("category/kind/match/cat/"), CATEGORY_LIST_MATCH_ALL("category/kind/match/all"),
        ROUTING("routing"), STARTPAGE("startpage"), DISCOVER("discover"), CHANNEL("channel"), VIDEO("video"), GLOBAL_SEARCH("globalsearch"),
        APPOINTMENT("appointment"), APPOINTMENT_EDIT("appointment_edit"), EXHIBITOR_LIST("exhibitor/list"),
        EXHIBITOR_LIST_CATEGORY("exhibitor/list/category/"), EXHIBITOR_LIST_PRODUCT("exhibitor/list/product/"), EXHIBITOR_LIST_JOB_OFFER("exhibitor/list/joboffer/"),
        EXHIBITOR_LIST_PROMOTION("exhibitor/list/promotion/"), EXHIBITOR_LIST_TRADEMARK("exhibitor/list/trademark/"), EXHIBITOR_LIST_HALL("exhibitor/list/hall/"),
        EXHIBITOR_LIST_COUNTRY("exhibitor/list/country/"), EXHIBITOR_LIST_CITY("exhibitor/list/city/"), EXHIBITOR_LIST_REGION("exhibitor/list/region/"), EXHIBITOR_LIST_PLZ("exhibitor/list/plz/"),
        EXHIBITOR_LIST_ZIP_AREA("exhibitor/list/zipArea/"), EXHIBITOR_NEWS_LIST("exhibitor/news/list"), EXHIBITOR_NEWS_LIST_CATEGORY("exhibitor/news/list/category/"), EXHIBITOR_DETAILS("exhibitor/details/"),
        PRODUCT_DETAILS("product/details/"), JOB_OFFER_DETAILS("joboffer/details/"), PROMOTION_DETAILS("promotion/details/"), TRADEMARK_DETAILS("trademark/details/"), NEWS_DETAILS("news/details/"),
        PLZ_LIST("exhibitor/plz/list"), ZIP_AREA_LIST("exhibitor/zipArea/list"), PRODUCT_LIST("exhibitor/product/list"),
        JOB_OFFER_LIST("exhibitor/joboffer/list"), PROMOTION_LIST("exhibitor/promotion/list"), TRADEMARK_LIST("exhibitor/trademark/list"),
        COUNTRY_LIST("exhibitor/country/list"), CITY_LIST("exhibitor/city/list"), REGION_LIST("exhibitor/region/list"), HALL_LIST("exhibitor/hall/list"),STAND_ENTITIES_LIST("standentities/list"), EVENT_LIST("event/list"), EVENT_LIST_CATEGORY("event/list/category/"),
        EVENT_LIST_BY_DAY("event/list/day/"), EVENT_LIST_CATEGORY_DAY_TEMPLATE("event/list/category/%s/day/%s"),
        EVENT_DETAILS("event/details/"), LOCATION_LIST("eventdatelocation/list"), APPOINTMENT_LIST("appointment/list"), CONVERSATION_LIST("conversation/list"),
        EVENTDATE_LIST("eventdate/list"), EVENTDATE_LIST_CATEGORY("eventdate/list/category/"), EVENTDATE_LIST_DAY("eventdate/list/day/"),EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE("eventdate/list/category/%s/day/%s"), EVENTDATE_LIST_LOCATION("eventdate/list/location/"), EVENTDATE_LIST_WHATS_ON_NOW("eventdate/list/whatsonnow"), EVENTDATE_LIST_CATEGORY_WHATS_ON_NOW_TEMPLATE("eventdate/list/category/%s/whatsonnow"),
        EVENTDATE_LIST_TODAY("eventdate/list/today"),EVENTDATE_LIST_CURRENT("eventdate/list/current"), EVENTDATE_LIST_UPCOMING("eventdate/list/upcoming"),EVENTDATE_LIST_FUTURE("eventdate/list/future"), EVENTDATE_DETAILS("eventdate/details/"), DAY_LIST_EVENT("day/list/event"), DAY_LIST_EVENT_CATEGORY("day/list/event/category/"),DAY_LIST_SUBEVENT("day/list/eventdate"), DAY_LIST_SUBEVENT_CATEGORY("day/list/eventdate/category/"),
        SPECIAL_FAIR_LIST("sfi/list"), SPECIAL_FAIR_DETAIL("sfi/details/"), SPECIAL_FAIR_LIST_CATEGORY("sfi/list/category/"), FAVORITE_LIST_TEMPLATE("favorite/%s/list"), HOME_PAGE("navi/home"), NAVIGATION_PAGE("navi/"),
        SOLRARIX_OVERVIEW("solrarix/overview"), SOLRARIX_HALL("solrarix/hall/"), SOLRARIX_HALL_LIST("solrarix/hall/list"), NOTIFICATION("notification"), MYTAXI("mytaxi"), INFOPAGE("infopage/"), IMAGE("image/"), PDF("pdf/"),
        WEBSITE("website/"), MEETING_FORMULAR("emr/form/exhibitor/"), NEWS_LIST("news/list"), NEWS_LIST_CATEGORY("news/list/category/"), NEWS_ITEM_TEMPLATE("news/source/%s/%s"), YOUTUBE_LIST("youtube/list"), VIMEO_LIST("vimeo/list"),
        TWITTER_FORM_EXHBITOR("twitter/exhibitor/"), TWITTER_FORM_SUBEVENT("twitter/eventdate/"), FACEBOOK_FORM_EXHBITOR("facebook/exhibitor/"), FACEBOOK_FORM_SUBEVENT("facebook/eventdate/"),
        SM_CHANNEL_EXHIBITOR("smp-channel/list/exhibitor/"), SM_CHANEL_SUBEVENT("smp-channel/list/eventdate/"), PROFILE_MATCH_INTERESTS("profile/match/interests"),USER_PROFILE_EDIT("profile/edit"),
        PERSON_LIST("person/list"), PERSON_DETAILS("person/details/"), MATCH_LIST("match/list"), MAGAZINE_EDITION("edition/"), TICKET_LIST("ticket/list"), TICKET_DETAILS("ticket/details/"), QR_CODE_SCANNER("qrcodescanner"),
        TOPIC_CONFIG_LIST("topicconfig/list"), TOPIC_CONFIG_DETAILS("topicconfig/details"), CHAT_LIST("chats"), CHAT_MESSAGE_LIST("chatmessages"), CONVERSATIONS_LIST("conversations");

        public String name;

        PageRoute(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Action labels that trackAction sends as content_type. Every label is letters only, so
     * sanitizeName leaves it intact.
     */
    public enum TrackingAction {
        FAVORITE_ADD("favoriteAdd"),
        FAVORITE_REMOVE("favoriteRemove"),
        DATA_UPDATE_FULL("dataUpdateFull"),
        MARK_STAND("markStand"),
        STAND_CLICKED("standClicked"),
        CALL("call"),
        MESSAGE("message"),
        MAIL("mail"),
        WEB("web"),
        NOTE("note"),
        MEETING_REQUEST_FORM("meetingRequestForm"),
        MEETING_REQUEST_SEND("meetingRequestSend"),
        RECOMENDATION_MAIL_SEND("recommendationMailSend"),
        CONTACT_MAIL_SEND("contactMailSend"),
        CONTACT_ADD("contactAdd"),
        CONTACT_REMOVE("contactRemove"),
        SOCIALMEDIA_CHANNEL_LIST("socialMediaChannelList"),
        SOCIAL_MEDIA_POST("socialMediaPost"),
        CATEGORY("category"),
        CALENDAR_DATE_ADD("calendarDateAdd"),
        LINK("link"),
        NAVIGATE("navigate"),
        OPEN_URL("openURL"),
        LOGIN("login"),
        LOGOUT("logout"),
        SPONSOR_SHOWED("sponsorShowed"),
        SPONSOR_CLICKED("sponsorClicked"),
        SEARCH("search"),
        FUNCTION("function"),
        SETTING("setting");


        String name;
        TrackingAction(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Reads the Firebase handle from the shared database object once; if that returns null, this
     * instance never logs.
     */
    private AnalyticsTracker() {
        this.analytics = AppGlobals.getDatabase().getFirebaseAnalytics();
    }

    /**
     * Creates the instance on the first call and hands back the same object on every later call.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Logging needs three things: the app-wide AppUtils.isAnalyticsEnabled flag, a non-null
     * Firebase handle and the IS_ANALYTICS_ALLOWED preference.
     */
    private boolean isAnalyticsAllowed() {
        if (!AppUtils.isAnalyticsEnabled())
            return false;
        SharedPreferences prefs = AppUtils.getPreferences();
        // The preference defaults to true, so tracking stays on until the key is stored as false.
        return (analytics != null && prefs.getBoolean("IS_ANALYTICS_ALLOWED",true));
    }

    /**
     * sanitize an item name for firebase analytics (every character other than [A-Za-z0-9] becomes '_')
     * @param originalString the original item name
     * @return the sanitized name
     */
    private String sanitizeName(String originalString) {
        // Umlauts are replaced before the regex so they keep a readable spelling instead of
        // collapsing to '_'. For example "Halle ä-1" becomes "Halle ae-1" and then "Halle_ae_1".
        return replaceUmlauts(originalString).replaceAll("[^A-Za-z0-9]", "_");
    }

    /**
     * sanitize a whole path string (every character other than [A-Za-z0-9/] becomes '_')
     * @param originalString the original path
     * @return the sanitized path
     */
    private String sanitizePath(String originalString) {
        // Works like sanitizeName but keeps '/' so path segments survive. For example
        // "exhibitor/details/Müller GmbH" becomes "exhibitor/details/Mueller_GmbH".
        return replaceUmlauts(originalString).replaceAll("[^A-Za-z0-9/]", "_");
    }

    /**
     * Maps the lowercase and uppercase umlauts and the sharp s to two-letter ASCII spellings. Any
     * other non-ASCII letter, such as 'é', is left for the caller's regex to turn into '_'.
     */
    private String replaceUmlauts(String originalString) {
        originalString = originalString.replace("\u00e4", "ae");
        originalString = originalString.replace("\u00fc", "ue");
        originalString = originalString.replace("\u00f6", "oe");
        originalString = originalString.replace("\u00dc", "Ue");
        originalString = originalString.replace("\u00c4", "Ae");
        originalString = originalString.replace("\u00d6", "Oe");
        originalString = originalString.replace("\u00df", "ss");
        return originalString;
    }

    /**
     * Track an action in a category (firebase event: select_content)
     * @param action the action that the user took
     * @param actionItem the item that the action was taken for
     * @param category optional information for the category
     */
    public void trackContentSelected(String action, String actionItem, String category) {
        if (!isAnalyticsAllowed()) return;
        // A null category falls back to actionItem, so item_id and item_name then carry the same
        // sanitized value. action and actionItem must be non-null because sanitizeName calls
        // String methods on them.
        if (category == null) category = actionItem;

        action = sanitizeName(action);
        actionItem = sanitizeName(actionItem);
        category = sanitizeName(category);
        Log.i("AnalyticsTracker", action + " " + actionItem + " " + category);

        Bundle bundle = new Bundle();
        // Maps onto Firebase's select_content parameters: category goes to item_id, actionItem to
        // item_name and action to content_type. For example trackAction(FAVORITE_ADD, "Stand 4",
        // null) logs content_type favoriteAdd, with item_id and item_name both Stand_4.
        bundle.putString("item_id", category);
        bundle.putString("item_name", actionItem);
        bundle.putString("content_type", action);
        analytics.logEvent("select_content", bundle);
    }

    /**
     * Track the current page
     * @param page the page that was opened/showed
     * @param screenname more detail about the page
     */
    public void trackScreen(PageRoute page, String screenname) {
        // Passes the route's path string on, so the permission check and path sanitizing happen in
        // trackViewItem.
        trackViewItem(page.toString(), screenname);
    }

    /**
     * Track a viewed item
     * @param page the name of the viewed page
     * @param screenname more detail about the page
     */
    public void trackViewItem(String page, String screenname) {
        if (!isAnalyticsAllowed()) return;
        // Only the page is sanitized; screenname goes into item_name as given, so it may keep
        // spaces and umlauts.
        page = sanitizePath(page);
        Log.i("AnalyticsTracker", page);

        Bundle bundle = new Bundle();
        // item_category is fixed to "screen" for every event sent from here.
        bundle.putString("item_category", "screen");
        bundle.putString("item_id", page);
        bundle.putString("item_name", screenname);
        analytics.logEvent("view_item", bundle);
    }

    /**
     * Track the current permission settings
     * Value: the stored location, bluetooth and notification settings concatenated ("N" for each unset one)
     * Logged as event permission_settings (parameter setting) and as user property userPropPermissions
     */
    public void trackPermissionSettings() {
        if (!isAnalyticsAllowed()) return;

        // Each of the three stored values falls back to "N" when its key is missing. They are
        // joined without separators in location, bluetooth, notification order. With location
        // stored as "A", bluetooth missing and notification stored as "B", the result is "ANB".
        // These values are not sanitized.
        String permissionValue = OptionalValue.ofNullable(AppUtils.getPreferences().getString("locationKey", null)).orElse("N")
                + OptionalValue.ofNullable(AppUtils.getPreferences().getString("bluetoothKey", null)).orElse("N")
                + OptionalValue.ofNullable(AppUtils.getPreferences().getString("notificationKey", null)).orElse("N");

        Log.i("AnalyticsTracker", "permission_settings (location, bluetooth, notification): " + permissionValue);

        Bundle bundle = new Bundle();
        bundle.putString("setting", permissionValue);
        analytics.logEvent("permission_settings", bundle);
        // The same value is also set as a Firebase user property, so it stays attached to the user
        // for later events rather than only to this one.
        analytics.setUserProperty("userPropPermissions", permissionValue);
    }

    /**
     * Track an action in a category (firebase event: select_content)
     * @param action the action that the user took
     * @param actionItem the item that the action was taken for
     * @param category optional information for the category
     */
    public void trackAction(TrackingAction action, String actionItem, String category) {
        // Uses the enum's camelCase label as the action, so trackContentSelected's category
        // fallback and sanitizing apply unchanged.
        trackContentSelected(action.toString(), actionItem, category);
    }


}
