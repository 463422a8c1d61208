/*
 * Page item that opens a Twitter account or hashtag instead of a fragment. setHashOrAccount turns
 * its input into exactly one of account or hashtag. When the Twitter app's package is installed,
 * displayPageInternal uses that app's own URI scheme; otherwise it uses a web URL, and in both
 * cases it starts the intent on the UI thread.
 */
package app.pageitems;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import javax.inject.Inject;

import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Opens a Twitter hashtag or account.
 */
public class TwitterPageItem extends PageItem {

    @Inject
    TwitterPageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected void startPage(Class<? extends BaseActivity2> activityClass) {
        super.startPage(null);
    }

    @Override
    protected void displayPageInternal(Class<? extends BaseActivity2> activityClass) {

        Intent intent = null;
        try {
            // getPackageInfo throws when the package is missing, which sends control to the web
            // fallback below.
            AppUtils.getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);

            // An account takes precedence over a hashtag; setHashOrAccount leaves the other one
            // null.
            if (account != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + account));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // %23 is the URL-encoded form of #, so the hashtag "messe" searches for #messe.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://search?query=%23" + hashtag));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (Exception e) {
            // no twitter installed
            if (account != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/user?screen_name=" + account));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/hashtag/" + hashtag));
            }
        }
        AppUtils.startActivityOnUiThread(intent);
    }

    void setHashOrAccount(String hashOrAccount) {
        // "@fair" sets the account to "fair", and "#fair" sets the hashtag to "fair"; any input
        // not starting with @ is taken as a hashtag with its first character removed.
        if (hashOrAccount.startsWith("@")) {
            account = hashOrAccount.substring(1);
            hashtag = null;
        } else {
            hashtag = hashOrAccount.substring(1);
            account = null;
        }
        // The raw value, prefix included, is kept in the arguments.
        getArguments().putString("hash_or_account", hashOrAccount);
    }

    @Override
    protected Fragment createFragment() {
        return null;
    }

    private String hashtag;
    private String account;
}
