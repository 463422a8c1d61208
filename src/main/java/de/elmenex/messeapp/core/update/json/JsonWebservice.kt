package de.elmenex.messeapp.core.update.json

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HEAD

/**
 * Navigation of the current topic: menu items and the versioned files they use.
 */
interface JsonWebservice {
    @GET("navigation.json")
    fun navigation(): Call<NavigationWebserviceResponse>

    @HEAD("navigation.json")
    fun navigationHead(): Call<Void>
}
