package F9

import android.net.TrafficStats
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor ObjectProvider kind 5 adds to its client on API 29 and later: the sockets that a
 * call opens are counted in the traffic statistics under the tag of this [kind].
 */
class i_2(@JvmField val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val previous = TrafficStats.getThreadStatsTag()
        TrafficStats.setThreadStatsTag(kind)
        try {
            return chain.proceed(chain.request())
        } finally {
            TrafficStats.setThreadStatsTag(previous)
        }
    }
}
