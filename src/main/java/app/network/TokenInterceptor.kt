package app.network

import ej.d0_2
import ej.w_2
import java.io.IOException
import javax.inject.Inject
import keystore.KeystoreHelper

/**
 * Adds the stored app-device JWT as the "beConnectionToken" header.
 */
class TokenInterceptor @Inject constructor() : w_2 {

    private fun excludedPaths(): List<String> {
        return listOf(
            "rest/localnotificationtemplate/topic",
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: w_2.a_2): d0_2 {

        val url = chain.request().l().t().toString()
        val isExcluded = excludedPaths().any { url.contains(it) }
        val jwt = KeystoreHelper.getValue("jwt_app_device")

        // The header is attached only when a non-blank JWT exists and the URL contains a listed
        // path; otherwise the request is forwarded unchanged.
        val modifiedRequest = if (!jwt.isNullOrBlank() && isExcluded) {
            chain.request().i()
                .a("beConnectionToken", jwt)
                .b()
        } else {
            chain.request()
        }

        return chain.a(modifiedRequest)
    }
}
