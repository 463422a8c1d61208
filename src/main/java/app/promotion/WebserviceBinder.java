/*
 * Assigns the given JsonS3Webservice to a PromotionParser's webservice field.
 */
package app.promotion;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

public final class WebserviceBinder {
    public static void bindWebservice (PromotionParser parser, JsonS3Webservice webservice) {
        parser.webservice = webservice;
    }
}
