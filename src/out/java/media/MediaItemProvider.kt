/*
 * Turns a fixed list of Playable entries into B_2 objects on demand for a PlaybackItemSource. Each
 * index is built once and kept in an ItemCache, so later get calls return the same object. Each
 * build resolves common fields through a PlayableResolver, packs extra flags into a Bundle under
 * custom string keys, and copies a base E_2 before overriding it. Only the entry at currentIndex
 * receives the stored metadata and the Media3Rating values. A Builder collects interface and
 * dependency sets into a b_2, and NotificationSetup unpacks a builder object and fetches the
 * system NotificationManager.
 */
package media

import E4.b_2
import E4.e_2
import E4.j
import E4.r_2
import J2.P_2
import L1.B_2
import L1.D_2
import L1.E_2
import L1.t_2
import L1.w
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import cache.ItemCache
import controls.ControlsTypeVisitor
import display.DisplayDefaults
import app.visitor2.PlayableVisitor
import like.LikeState
import app.playable.Playable
import playback.PlaybackItemSource
import app.playback8.Media3Rating
import app.playback.tracks.PlayableResolver
import settings.ResolverSettings
import source.ResolverSource
import store.StoreHolder
import tracks.isPodcast
import visitor.get
import w4.A_2
import w4.M_2
import java.util.Collections

class MediaItemProvider(
    private val items: List<Playable>,
    private val currentIndex: Int,
    private val rating: Media3Rating,
    private val cachedMetadata: StoreHolder,
    settings: ResolverSettings,
    source: ResolverSource,
) : PlaybackItemSource {

    private val mediaMapper = PlayableResolver(settings, 1, source)

    // Holds this provider and the array of already built items
    private val itemCache = ItemCache(this)

    /**
     * The size is taken once at construction, so count() keeps returning it even if the list
     * behind items changes later.
     */
    private val itemCount = items.size

    override fun count(): Int = itemCount

    override fun get(i: Int): B_2? {
        var baseMetadata: E_2? = null
        var mediaItem: B_2? = null
        val cache = itemCache
        val owner = cache.owner as MediaItemProvider
        // getOrNull yields null for a negative or too-large index, and get then returns null
        // without touching the cache.
        val playable = owner.items.getOrNull(i)
        if (playable != null) {
            @Suppress("UNCHECKED_CAST")
            val entries = cache.entries as Array<B_2?>
            mediaItem = entries[i]
            // Only an empty slot triggers a build. A filled slot is returned as is, so its
            // metadata reflects the rating and cachedMetadata as they were at the first call for
            // that index.
            if (mediaItem == null) {
                val common = playable[owner.mediaMapper]

                val uri = Uri.parse(common.cover.image.urlFor(DisplayDefaults.coverSize()))
                val explicitType = playable[PlayableVisitor.explicit]

                val properties = Bundle().apply {
                    // Both explicit keys are written together, and only when the playable reports
                    // an explicit type; otherwise the bundle has neither.
                    if (explicitType != null) {
                        putLong("android.media.IS_EXPLICIT", 1)
                        putString("com.yandex.music.media.metadata.explicit_type", explicitType.type)
                    }
                    putBoolean("com.yandex.music.media.metadata.seekable", playable[PlayableVisitor.seekable])
                    // The duration is multiplied by a Long literal, so 215 becomes 215000 and the
                    // product is computed in Long rather than Int.
                    putLong("com.yandex.music.media.metadata.duration", common.duration * 1000L)
                    val track = playable.track()
                    // A playable without a track is reported as not a podcast.
                    putBoolean(
                        "com.yandex.music.media.metadata.is_podcast",
                        if (track != null) isPodcast(track) else false,
                    )
                    // Like state and like/dislike support are added only for the current entry,
                    // with each LikeState mapped to a lowercase string, for example LIKED to
                    // "liked".
                    if (i == owner.currentIndex) {
                        putString(
                            "com.yandex.music.media.metadata.like_state",
                            when (owner.rating.likeState) {
                                LikeState.LIKED -> "liked"
                                LikeState.NEUTRAL -> "neutral"
                                LikeState.DISLIKED -> "disliked"
                            },
                        )
                        putBoolean("com.yandex.music.media.metadata.like_support", owner.rating.likeSupported)
                        putBoolean("com.yandex.music.media.metadata.dislike_support", owner.rating.dislikeSupported)
                    }
                    putString(
                        "com.yandex.music.media.metadata.widget_control_type",
                        playable[ControlsTypeVisitor.instance].name,
                    )
                    putString(
                        "com.yandex.music.media.metadata.color_palette",
                        playable.track()?.palette?.value?.encoded,
                    )
                }

                if (i == owner.currentIndex) {
                    baseMetadata = owner.cachedMetadata.metadata
                }
                // Entries other than the current one start from E_2.I, and so does the current one
                // if the stored metadata is null.
                val base = baseMetadata ?: E_2.I

                // Copy the base metadata, then override it with the playable's values
                val holder = D_2()
                holder.g = base.g
                holder.h = base.h
                holder.i = base.i
                holder.j = base.j
                holder.k = base.k
                holder.l = base.l
                holder.n = base.n
                holder.o = base.o
                holder.p = base.p
                holder.q = base.q
                holder.r = base.r
                holder.s = base.s
                holder.t = base.t
                holder.u = base.u
                holder.v = base.v
                holder.w = base.w
                holder.x = base.x
                holder.y = base.y
                holder.z = base.z
                holder.A = base.A
                holder.B = base.B
                holder.C = base.C
                holder.D = base.D
                holder.E = base.E
                holder.F = base.F
                holder.G = base.G
                holder.H = base.H
                holder.a = common.title
                holder.e = common.title
                holder.f = common.subtitle
                holder.b = common.artistName
                holder.c = common.albumTitle
                holder.d = common.artistName
                holder.m = uri
                // Only the current entry takes the rating value in i, replacing the value copied
                // from the base.
                if (i == owner.currentIndex) {
                    holder.i = owner.rating.value
                }
                holder.H = properties
                val metadata = E_2(holder)

                val clipping = L1.r_2()
                A_2.b
                M_2.e
                Collections.emptyList<Any>()
                val liveConfiguration = P_2()
                val requestMetadata = L1.y_2.d
                val id = playable.id
                mediaItem = B_2(id, t_2(clipping), null, w(liveConfiguration), metadata, requestMetadata)
                // Storing the result in the cache slot makes later calls for i return this same
                // instance.
                entries[i] = mediaItem
            }
        }
        return mediaItem
    }

    /**
     * Collects the class and each of its interfaces as r_2 values in implemented; addDependency
     * checks dependencies against that set so a component cannot depend on what it provides
     * itself.
     */
    class Builder(clazz: Class<*>, interfaces: Array<Class<*>?>) {
        private var name: String? = null
        private val implemented: HashSet<r_2> = HashSet()
        private val dependencies: HashSet<j> = HashSet()
        private var instantiation: Int = 0
        private var type: Int = 0
        private val publishedEvents: HashSet<Any> = HashSet()
        private var factory: e_2? = null

        init {
            implemented.add(r_2.a(clazz))
            for (iface in interfaces) {
                t7.a_2.e(iface, "Null interface")
                implemented.add(r_2.a(iface))
            }
        }

        /**
         * A dependency whose a equals an r_2 already in implemented, such as the one made from
         * clazz, is rejected with IllegalArgumentException; a repeated dependency is absorbed by
         * the HashSet.
         */
        fun addDependency(dependency: j) {
            if (implemented.contains(dependency.a)) {
                throw IllegalArgumentException(
                    "Components are not allowed to depend on interfaces they themselves provide."
                )
            }
            dependencies.add(dependency)
        }

        /**
         * factory must be set before building, or IllegalStateException is thrown. implemented and
         * dependencies are copied into new sets, so later addDependency calls leave an already
         * built b_2 unchanged.
         */
        fun build(): b_2 {
            val factory = factory
                ?: throw IllegalStateException("Missing required property: factory.")
            return b_2(
                name,
                HashSet(implemented),
                HashSet(dependencies),
                instantiation,
                type,
                factory,
                publishedEvents
            )
        }
    }
}

/**
 * Casts the builder's c, d and e fields to Context, K2.m_2 and String, copies b into
 * channelNameResId, and looks up the notification service.
 */
class NotificationSetup(builder: O1.n_2) {
    val context: Context
    val settings: K2.m_2?
    val channelId: String?
    val channelNameResId: Int
    val notificationManager: NotificationManager?
    val smallIconResId: Int

    init {
        val appContext = builder.c as Context
        val builderSettings = builder.d as K2.m_2?
        val builderChannelId = builder.e as String?
        val builderNameResId = builder.b
        context = appContext
        settings = builderSettings
        channelId = builderChannelId
        channelNameResId = builderNameResId
        // getSystemService with the "notification" name returns a NotificationManager, or null
        // when the service is unavailable, which the nullable cast allows.
        val systemService = appContext.getSystemService("notification") as NotificationManager?
        N1.a_2.f(systemService)
        notificationManager = systemService
        smallIconResId = 2131231209
    }
}
