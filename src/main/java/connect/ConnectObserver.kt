package connect

import android.content.Context

/** Watches the connected devices for the queue restorer; [flags] is the default-argument mask. */
class ConnectObserver(@JvmField val context: Context, @JvmField val flags: Int)
