/*
 * Acts as a numbered factory: invoke picks a branch by the self index and returns the value built
 * for it. The values range from fixed strings and an empty Uri to a configured HTTP client, a
 * screen-size Point, a coroutine scope and values built through other helpers. Branches that
 * construct objects make a new one on every call, so a caller that needs one shared instance must
 * cache the result. Any index of 29 or more, and any negative index, falls into the final else
 * branch.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol

class ObjectProvider(val self: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (self) {
            0 -> "getFileInfo"
            // A network that offers any one of the three listed transport types and also has the
            // required capability matches this request.
            1 -> NetworkRequest.Builder().addTransportType(1).addTransportType(0).addTransportType(3).addCapability(12).build()
            2 -> {
                // If the holder chain has not been set up before this index is used, the !! throws
                // NullPointerException.
                val koin = M7.c_2.c.b!!
                val manager = (koin.f(Context::class) as Context).getSystemService("window") as WindowManager
                // On API 30 and later the size comes from the maximum window bounds, and older
                // devices fill the Point through getRealSize; both give width and height in
                // pixels.
                if (Build.VERSION.SDK_INT >= 30) {
                    val bounds: Rect = manager.maximumWindowMetrics.bounds
                    Point(bounds.width(), bounds.height())
                } else {
                    val point = Point()
                    manager.defaultDisplay.getRealSize(point)
                    point
                }
            }
            3 -> {
                // Only reads the field so that its holder gets initialized.
                D5.g_2.a
                null
            }
            4 -> Uri.EMPTY
            5 -> {
                // OkHttp's Dispatcher runs calls on this work-stealing pool, which has a
                // parallelism of 32.
                val executorService = ForkJoinPool(32)
                val executorServiceBundle = Dispatcher(executorService)
                val builder = OkHttpClient.Builder()
                builder.protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                // Keeps up to 5 idle connections, and each one is evicted after 5 minutes unused.
                builder.connectionPool(ConnectionPool(5, 5L, TimeUnit.MINUTES))
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15L, unit)
                builder.readTimeout(20L, unit)
                builder.writeTimeout(20L, unit)
                builder.dispatcher(executorServiceBundle)
                // The interceptor is added only on API 29 and later, so clients built on older
                // devices have none.
                if (Build.VERSION.SDK_INT >= 29) {
                    builder.addInterceptor(F9.i_2(0))
                }
                builder.build()
            }
            6 -> "TrackRotorApi"
            7 -> HashMap<Any?, Any?>()
            // Matches a Content-Range value such as bytes 0-499/1234, capturing start 0, end 499
            // and total 1234 as three groups.
            8 -> Regex("bytes (\\d+)-(\\d+)/(\\d+)")
            9 -> {
                val job = SupervisorJob()
                // Must run on a thread that has a Looper, or the !! throws. Coroutines in this
                // scope then run on that thread, and the SupervisorJob stops one failing child
                // from cancelling the others.
                val looper = Looper.myLooper()!!
                val handler = Handler(looper)
                CoroutineScope(job + handler.asCoroutineDispatcher())
            }
            10 -> 0
            11 -> O5.c_2()
            12 -> O5.i_2()
            13 -> Ob.x_2(0)
            14 -> Ob.x_2(1)
            15 -> Ob.A_2(1)
            16 -> Ob.A_2(0)
            17 -> Pb.c_2(Ob.b_2(3), Ob.u_2(3, null, 4))
            18 -> Pb.c_2(Ob.b_2(2), Ob.u_2(3, null, 5))
            19 -> Pb.c_2(Ma.a_2(23), Ob.u_2(3, null, 6))
            20 -> Pb.c_2(Ma.a_2(27), Ob.u_2(3, null, 7))
            21 -> Pb.c_2(Ma.a_2(29), Ob.u_2(3, null, 0))
            22 -> Pb.c_2(Ma.a_2(25), Ob.u_2(3, null, 1))
            23 -> Pb.c_2(Ma.a_2(28), Ob.v_2(3, null, 0))
            24 -> Pb.c_2(Ma.a_2(22), Ob.u_2(3, null, 2))
            25 -> Pb.c_2(Ob.b_2(4), Ob.u_2(3, null, 3))
            26 -> Pb.c_2(Ma.a_2(24), Ob.v_2(3, null, 1))
            27 -> Pb.c_2(Ma.a_2(26), Ob.v_2(3, null, 2))
            28 -> Pb.c_2(Ob.b_2(1), Ob.v_2(3, null, 3))
            else -> Pb.c_2(Ob.b_2(0), Ob.v_2(3, null, 4))
        }
    }
}
