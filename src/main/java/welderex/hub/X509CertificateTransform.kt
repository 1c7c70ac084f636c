/*
 * Contract for mapping one X.509 certificate to another; a null result is allowed.
 */
package welderex.hub

import java.security.cert.X509Certificate

interface X509CertificateTransform {

    fun transform(certificate: X509Certificate): X509Certificate?
}
