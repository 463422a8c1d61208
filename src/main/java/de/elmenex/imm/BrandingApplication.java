/*
 * Application class: after the base startup it gives the Gigya SDK this application, calls
 * getKoelnGigyaInstance and discards the result, and then subscribes to the default EventBus. Each
 * ResultSummaryEvent with a successful summary calls getKoelnGigyaInstance again. It also names
 * BrandingDashboardActivity_ as the main activity, sets English as the default language, returns
 * the shared supported-language set, and turns onboarding off.
 */
package de.elmenex.imm;

import events.ResultSummaryEvent;

import com.gigya.android.sdk.Gigya;

import de.elmenex.imm.gigya.GigyaExtensionsKt;
import de.elmenex.messeapp.core.activities.DashboardActivityBase;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrandingApplication extends BrandingApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();

        Gigya.setApplication(this);
        GigyaExtensionsKt.getKoelnGigyaInstance();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onUpdateFinishedEvent(ResultSummaryEvent event) {
        if (event.getSummary().isSuccessful()) {
            GigyaExtensionsKt.getKoelnGigyaInstance();
        }
    }

    @Override
    public Class<? extends DashboardActivityBase> getMainActivityClass() {
        return BrandingDashboardActivity_.class;
    }


    @Override
    public String getDefaultLanguage() {
        return "en";
    }

    @Override
    public Collection<String> getSupportedLanguages() {
        return SupportedLanguages.supportedLanguages;
    }

    @Override
    public boolean shouldShowOnboarding() {
        return false;
    }
}
