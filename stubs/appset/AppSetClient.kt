// Stand-in for Google Play services' App Set client (play-services-appset's internal client),
// whose real classes are not public: it binds IAppSetService through BaseGmsClient.
package appset

import android.content.Context
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.GmsClientSupervisor

/**
 * Built on the base's supervisor form, which (unlike the short one) takes no connection callbacks:
 * its caller learns of the connection through connect's progress callbacks.
 */
class AppSetClient(context: Context, looper: Looper) :
    BaseGmsClient<AppSetServiceProxy>(
        context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailabilityLight.getInstance(), 300, null, null, null,
    ) {

    override fun createServiceInterface(binder: IBinder): AppSetServiceProxy = AppSetServiceProxy(binder)

    override fun getServiceDescriptor(): String = "com.google.android.gms.appset.internal.IAppSetService"

    override fun getStartServiceAction(): String = "com.google.android.gms.appset.service.START"
}
