/*
 * Sets a NewsSourceSync's jsonS3Webservice and nativeNewsSource fields by direct assignment,
 * letting callers supply both from outside that class.
 */
package app.webservice;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

import news.NewsSource;

public final class UpdateBinder {

    public static void setWebservice(NewsSourceSync t, JsonS3Webservice value) {
        t.jsonS3Webservice = value;
    }

    public static void setUpdateInfo(NewsSourceSync t, NewsSource value) {
        t.nativeNewsSource = value;
    }
}
