package de.elmenex.messeapp.core.update.json

import retrofit2.Call
import retrofit2.http.GET

/**
 * Topic-switcher content shared by all topics of the series.
 */
interface JsonS3SeriesOfTopicsWebservice {
    @GET("garteToContent.json")
    fun garteToContent(): Call<GarteToContentWebserviceResponse>
}
