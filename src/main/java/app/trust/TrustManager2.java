/*
 * Adds no members to X509TrustManager, so implementations supply its certificate-check methods.
 */
package app.trust;

import javax.net.ssl.X509TrustManager;

public interface TrustManager2 extends X509TrustManager {
}
