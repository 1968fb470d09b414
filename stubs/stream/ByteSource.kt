// okio's Source, under the name app.network.call.CallExchange's copy uses.
package stream

typealias ByteSource = okio.Source
