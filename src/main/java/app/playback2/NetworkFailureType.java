/*
 * Seven kinds of network failure; TrackFailure writes the label of the chosen kind as the subType
 * key of a network failure event.
 */
package app.playback2;

public enum NetworkFailureType {
    NetworkNotAllowed("NetworkNotAllowed"),
    NoNetwork("NoNetwork"),
    ResponseBad("ResponseBad"),
    ResponseCode("ResponseCode"),
    SocketTimeout("SocketTimeout"),
    HttpDataSource("HttpDataSource"),
    UnknownNetworkFail("UnknownNetworkFail");

    public final String label;

    NetworkFailureType(String str) {
        this.label = str;
    }
}
