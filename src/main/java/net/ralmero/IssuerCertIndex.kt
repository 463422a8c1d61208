/*
 * Indexes CA certificates by subject name so an issuer can be found by a certificate's issuer
 * name, then confirmed by signature; the map, built once at construction, also drives equality and
 * hashing.
 */
package net.ralmero

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class IssuerCertIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    private val caCertsByPrincipal: Map<X500Principal, Set<X509Certificate>> =
        caCerts.groupBy { it.subjectX500Principal }.mapValues { it.value.toSet() }

    // Returns the first CA certificate named as issuer whose public key verifies the signature of cert.
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        // With no CA under that subject name, null returns before any signature check.
        val issuerCaCerts = caCertsByPrincipal[issuer] ?: return null
        // Several CAs may share a subject; each is tried, and a failing verify counts as a miss.
        return issuerCaCerts.firstOrNull { issuerCaCert ->
            try {
                cert.verify(issuerCaCert.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is IssuerCertIndex && other.caCertsByPrincipal == this.caCertsByPrincipal)

    override fun hashCode(): Int = caCertsByPrincipal.hashCode()
}
