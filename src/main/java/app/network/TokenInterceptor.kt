/*
 * OkHttp interceptor: on each request it reads the device JWT from the keystore and, when the
 * token is non-blank and the URL matches a listed path, adds it as the beConnectionToken header;
 * other requests proceed unchanged.
 */
package app.network

import okhttp3.Response
import okhttp3.Interceptor
import java.io.IOException
import javax.inject.Inject
import keystore.KeystoreHelper

class TokenInterceptor @Inject constructor() : Interceptor {

    private fun excludedPaths(): List<String> {
        return listOf(
            "rest/localnotificationtemplate/topic",
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val url = chain.request().url.toUri().toString()
        // A plain substring test on the whole URL, so a listed path also matches inside longer
        // paths or the query string.
        val isExcluded = excludedPaths().any { url.contains(it) }
        val jwt = KeystoreHelper.getValue("jwt_app_device")

        val modifiedRequest = if (!jwt.isNullOrBlank() && isExcluded) {
            chain.request().newBuilder()
                .addHeader("beConnectionToken", jwt)
                .build()
        } else {
            chain.request()
        }

        return chain.proceed(modifiedRequest)
    }
}
