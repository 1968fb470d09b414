// Stand-in for compose-foundation's LazyLayoutItemContentFactory (internal): b gives a slot id's
// content type, as app.playaudio.ValueHolder's reuse policy (kind 1) asks it.
package B

interface K_2 {
    fun b(slotId: Any?): Any?
}
