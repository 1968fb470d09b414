// Stand-in for Play services' ApiKey, the key GoogleApiManager keeps its connections under.
package app.network.call

data class ClientKey(val name: String)
