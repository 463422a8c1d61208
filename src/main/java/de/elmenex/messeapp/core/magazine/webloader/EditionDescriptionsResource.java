package de.elmenex.messeapp.core.magazine.webloader;

import de.elmenex.messeapp.core.magazine.webloader.payload.EditionDescriptionsJson;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The descriptions of the magazine editions in one language folder.
 */
public interface EditionDescriptionsResource {
    @GET("pdfDescriptions.json")
    Call<EditionDescriptionsJson> getEditionDescriptionsJson();
}
