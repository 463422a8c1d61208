package de.elmenex.messeapp.core.magazine.webloader;

import de.elmenex.messeapp.core.magazine.webloader.payload.EditionDescriptionsJson;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The descriptions of all editions, in the language folder the base URL names.
 */
public interface EditionDescriptionsResource {

    @GET("pdfDescriptions.json")
    Call<EditionDescriptionsJson> getEditionDescriptionsJson();
}
