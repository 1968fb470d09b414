package app.trust

/**
 * Source of the extra certificates that FallbackTrustManager trusts when the default manager
 * refuses a server chain.
 */
interface CustomCertificatesProvider
