/*
 * Builds a plain-text ACTION_SEND intent, fills in its subject and text after swapping the
 * #app_name and #appurl placeholders for string resources, and then opens a share chooser from the
 * navigator's current activity. Call the setters before share(), because share() sends whatever
 * extras the intent holds at that moment.
 */
package de.elmenex.messeapp.core;

import android.app.Activity;
import android.content.Intent;

import de.elmenex.messeapp.core.tools.AppUtils;

public class ShareHelper {
    private Intent intent;

    public ShareHelper() {
        intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
    }

    public void setSubject(String subject) {
        // Every occurrence of each placeholder is replaced. A null subject throws
        // NullPointerException here, and a second call overwrites the earlier subject extra.
        String tmpSubject = subject.replace("#app_name", AppUtils.resString2(StringIds.appName));
        tmpSubject = tmpSubject.replace("#appurl", AppUtils.resString2(StringIds.appUrl));
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, tmpSubject);
    }

    public void setText(String text) {
        String tmpText = text.replace("#app_name", AppUtils.resString2(StringIds.appName));
        tmpText = tmpText.replace("#appurl", AppUtils.resString2(StringIds.appUrl));
        intent.putExtra(Intent.EXTRA_TEXT, tmpText);
    }

    public void share() {
        // Needs the navigator to hold an activity at the time of the call.
        Activity activity = AppGlobals.getDatabase().getNavigator().getActivity();
        activity.startActivity(Intent.createChooser(intent, AppUtils.resString2(StringIds.shareTitle)));
    }
}
