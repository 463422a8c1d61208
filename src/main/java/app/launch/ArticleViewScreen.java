/*
 * Activity page item that targets ArticleViewActivity; the constructor fixes the activity class
 * and getPageKey returns null.
 */
package app.launch;

import app.pageitems.ActivityPageItem;
import app.reader.ArticleViewActivity;

import javax.inject.Inject;

public class ArticleViewScreen extends ActivityPageItem {

    @Inject
    ArticleViewScreen() {
        super();

        setActivityClass(ArticleViewActivity.class);
    }

    @Override
    protected String getPageKey() {
        return null;
    }
}
