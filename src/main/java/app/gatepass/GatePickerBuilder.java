/*
 * Builds a GatePickerRouter and hands it a Bundle of extras and a request code. withGateType and
 * withTopicDate put Serializable values under the keys "gateType" and "topicDate".
 */
package app.gatepass;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class GatePickerBuilder extends PageItemBuilder<GatePickerBuilder, GatePickerRouter> {

    /**
     * The same Bundle instance goes to every router built by this builder, and later with-calls
     * keep writing into it.
     */
    private Bundle extras = new Bundle();
    private int requestCode;

    @Inject
    GatePickerBuilder(Provider<GatePickerRouter> routerProvider) {
        super(routerProvider);
    }

    @NonNull
    @Override
    public GatePickerRouter build() {
        // The router is first made by the base builder and then given the collected extras and
        // request code; the request code is 0 when withRequestCode was never called.
        GatePickerRouter res = super.build();

        res.setExtras(extras);
        res.setRequestCode(requestCode);

        return res;
    }

    public GatePickerBuilder withGateType(GatePickerRouter.GateType gateType) {
        extras.putSerializable("gateType", gateType);
        return this;
    }

    public GatePickerBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GatePickerBuilder withTopicDate(Date topicDate) {
        extras.putSerializable("topicDate", topicDate);
        return this;
    }
}
