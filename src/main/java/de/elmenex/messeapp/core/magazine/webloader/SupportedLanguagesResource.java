package de.elmenex.messeapp.core.magazine.webloader;

import de.elmenex.messeapp.core.magazine.webloader.payload.SupportedLanguagesJson;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The languages the editions are published in, from the pdfs folder.
 */
public interface SupportedLanguagesResource {

    @GET("supportedLanguages.json")
    Call<SupportedLanguagesJson> getSupportedLanguages();
}
