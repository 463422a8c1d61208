// Stand-in for the Gigya Android SDK's native screen-sets (see Gigya.java). There are no screens
// to show: show() reports a cancelled screen-set.
package com.gigya.android.sdk.nss;

import android.content.Context;

public class GigyaNss {

    private static final GigyaNss INSTANCE = new GigyaNss();

    public static GigyaNss getInstance() {
        return INSTANCE;
    }

    public Builder load(String screenSetId) {
        return new Builder();
    }

    public static class Builder {
        private NssEvents<?> events;

        public Builder initialRoute(String route) {
            return this;
        }

        public Builder lang(String language) {
            return this;
        }

        public <T> Builder events(NssEvents<T> events) {
            this.events = events;
            return this;
        }

        public void show(Context context) {
            if (events != null) {
                events.onCancel();
            }
        }
    }
}
