// Stand-in for Play services' Api.Client, as app.network.call.CallExchange's sign-in failure copy
// disconnects it.
package api

interface ApiClient {
    fun disconnect(reason: String)
}
