// Stand-in for AppMetrica's activation-barrier callback
// (io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback).
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
