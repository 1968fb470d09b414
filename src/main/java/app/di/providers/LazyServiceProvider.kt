/*
 * Produces one of nine network-layer objects, chosen by an index fixed at construction, so each
 * instance keeps yielding the same kind of object. Sources and the radio API are looked up in
 * container.store, while request APIs are built by the ApiFactory held in container.scope.
 */
package app.di.providers

import app.api.request.GetAlbumWithTracksByIdRequestApi
import app.api.request.GetArtistBriefInfoRequestApi
import app.api.request.UsersPlaylistRequestApi
import app.api.request.UsersPlaylistWithRichTracksApi
import app.api.source.AlbumWithTracksSource
import app.api.source.ArtistBriefInfoSource
import app.api.source.UsersPlaylistSource
import app.api.source.UsersPlaylistWithRichTracksSource
import app.network2.NetworkModule
import apifactory.ApiFactory
import functions.Producer
import radio.RadioApi

class LazyServiceProvider(val container: NetworkModule, val providerIndex: Int) : Producer {
    /**
     * Returns Any?, so callers must cast the result; any index outside 0 to 7, negatives included,
     * falls through to the RadioApi lookup.
     */
    override fun invoke(): Any? =
        when (providerIndex) {
            // Store lookups use nullable casts, so a missing entry comes back as null, while an
            // entry of another type throws ClassCastException.
            0 -> container.store.lookup(AlbumWithTracksSource::class.java) as AlbumWithTracksSource?
            1 -> container.store.lookup(ArtistBriefInfoSource::class.java) as ArtistBriefInfoSource?
            2 -> (container.scope.value as ApiFactory).create(
                GetAlbumWithTracksByIdRequestApi::class,
                GetAlbumWithTracksByIdRequestApi.Impl
            )

            // A scope value that is null or not an ApiFactory makes this cast throw.
            3 -> (container.scope.value as ApiFactory).create(
                GetArtistBriefInfoRequestApi::class,
                GetArtistBriefInfoRequestApi.Impl
            )

            4 -> container.store.lookup(UsersPlaylistWithRichTracksSource::class.java) as UsersPlaylistWithRichTracksSource?
            5 -> container.store.lookup(UsersPlaylistSource::class.java) as UsersPlaylistSource?
            6 -> (container.scope.value as ApiFactory).create(
                UsersPlaylistWithRichTracksApi::class,
                UsersPlaylistWithRichTracksApi.Impl
            )

            7 -> (container.scope.value as ApiFactory).create(
                UsersPlaylistRequestApi::class,
                UsersPlaylistRequestApi.Impl
            )
            else -> container.store.lookup(RadioApi::class.java) as RadioApi?
        }
}
