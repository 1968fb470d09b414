// Stand-in for Google Play services' IAppSetIdCallback: the service answers through this binder,
// and the App Set ID it sends completes the task.
package appset

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.tasks.TaskCompletionSource

class AppSetIdCallback(private val source: TaskCompletionSource<Any?>) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        data.enforceInterface("com.google.android.gms.appset.internal.IAppSetIdCallback")
        source.trySetResult(data.readString())
        return true
    }
}
