/*
 * Stores a JsonWebservice into a WebserviceTarget's webservice field directly.
 */
package app.webservice;

import de.elmenex.messeapp.core.update.json.JsonWebservice;

public final class WebserviceBinder {

    public static void setWebservice(WebserviceTarget t, JsonWebservice value) {
        t.webservice = value;
    }
}
