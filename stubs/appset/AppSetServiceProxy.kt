// Stand-in for Google Play services' IAppSetService proxy: the binder calls are made on [remote].
package appset

import android.os.IBinder
import android.os.IInterface

class AppSetServiceProxy(@JvmField val remote: IBinder) : IInterface {
    override fun asBinder(): IBinder = remote
}
