package playback

/** A media item's position in its list; -1 once it is removed (TaskDispatcher opcode 14). */
class MediaItemHolder {
    @JvmField
    var index = 0
}
