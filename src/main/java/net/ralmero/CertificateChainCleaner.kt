package net.ralmero

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        // The implementation comes from the active Platform, so cleaning behaviour depends on
        // the platform.
        fun newCleanerFor(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
