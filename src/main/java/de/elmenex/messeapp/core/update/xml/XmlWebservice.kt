package de.elmenex.messeapp.core.update.xml

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HEAD
import sponsor2.SponsorGraphicsResult

/**
 * XML feeds read through Retrofit (the other XML feeds are downloaded as files).
 */
interface XmlWebservice {
    @GET("sponsors.xml")
    fun sponsors(): Call<SponsorGraphicsResult>

    @HEAD("sponsors.xml")
    fun sponsorsHead(): Call<Void>
}
