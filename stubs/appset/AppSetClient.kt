// Stand-in for Google Play services' App Set client (play-services-appset's internal client),
// whose real classes are not public: it binds IAppSetService through BaseGmsClient.
package appset

import android.content.Context
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.internal.BaseGmsClient

class AppSetClient(context: Context, looper: Looper) :
    BaseGmsClient<AppSetServiceProxy>(context, looper, 300, null, null, null) {

    override fun createServiceInterface(binder: IBinder): AppSetServiceProxy = AppSetServiceProxy(binder)

    override fun getServiceDescriptor(): String = "com.google.android.gms.appset.internal.IAppSetService"

    override fun getStartServiceAction(): String = "com.google.android.gms.appset.service.START"
}
