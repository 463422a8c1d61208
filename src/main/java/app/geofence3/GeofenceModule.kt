/*
 * A Dagger module that supplies one `GeofenceApi` per singleton component. Retrofit builds it from
 * the injected builder, the OkHttp client and the base URL qualified by `BackendUrl`.
 */
package app.geofence3

import app.di3.BackendUrl
import dagger.Module
import dagger.Provides
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeofenceApi
import okhttp3.OkHttpClient
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
abstract class GeofenceModule {
    companion object {
        @Provides
        @Singleton
        fun provideGeofenceApi(
            @BackendUrl baseUrl: String,
            retrofitBuilder: Retrofit.Builder,
            client: OkHttpClient,
        ): GeofenceApi =
            retrofitBuilder
                .client(client)
                .baseUrl(baseUrl)
                .build()
                .create(GeofenceApi::class.java)
    }
}
