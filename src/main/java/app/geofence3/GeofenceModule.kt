package app.geofence3

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeofenceApi
import ej.z_2
import javax.inject.Singleton
import retrofit2.Retrofit

abstract class GeofenceModule {
    companion object {
        /**
         * Sets the client and base URL on the injected builder itself, then creates one
         * GeofenceApi per scope.
         */
        @Singleton
        fun provideGeofenceApi(
            baseUrl: String,
            retrofitBuilder: Retrofit.Builder,
            client: z_2,
        ): GeofenceApi =
            retrofitBuilder
                .client(client)
                .baseUrl(baseUrl)
                .build()
                .create(GeofenceApi::class.java)
    }
}
