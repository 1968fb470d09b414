// Stand-ins for datatransport's MetadataBackendRegistry (f_2) and CreationContextFactory (d_2), whose
// constructors are package-private in transport-runtime, as app.playaudio.ValueHolder's copy of the
// registry's dagger factory (kind 5) builds them over the provider (e_2) of the factory; they hold
// what they are built with.
package z2

import android.content.Context

open class d_2(@JvmField val context: Context)

typealias e_2 = javax.inject.Provider<Any>

class f_2(@JvmField val context: Context, @JvmField val creationContextFactory: d_2)
