/*
 * Assigns a JsonS3Webservice to a NewsParser's jsonS3Webservice field directly.
 */
package app.webservice;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

public final class S3WebserviceBinder {

    public static void setWebservice(NewsParser t, JsonS3Webservice value) {
        t.jsonS3Webservice = value;
    }
}
