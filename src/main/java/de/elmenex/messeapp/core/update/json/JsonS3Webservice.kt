package de.elmenex.messeapp.core.update.json

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HEAD

/**
 * JSON files of the current topic on the static CDN ("S3"). The HEAD calls only read the headers
 * (ETag, Content-Length) to see whether a download is due.
 */
interface JsonS3Webservice {
    @GET("news.json")
    fun news(): Call<NewsWebserviceResponse>

    @HEAD("news.json")
    fun newsHead(): Call<Void>

    @GET("newsSources.json")
    fun newsSources(): Call<NewsSourcesWebserviceResponse>

    @HEAD("newsSources.json")
    fun newsSourcesHead(): Call<Void>

    @GET("jobOffers.json")
    fun jobOffers(): Call<JobOffersWebserviceResponse>

    @HEAD("jobOffers.json")
    fun jobOffersHead(): Call<Void>

    @GET("promotions.json")
    fun promotions(): Call<PromotionsWebserviceResponse>

    @HEAD("promotions.json")
    fun promotionsHead(): Call<Void>

    @GET("routing.json")
    fun routing(): Call<RoutingWebserviceResponse>

    @HEAD("routing.json")
    fun routingHead(): Call<Void>

    @GET("layout.json")
    fun layout(): Call<LayoutWebserviceResponse>
}
