// Stand-in for the protobuf SmallSortedMap's entry set (private), as app.playaudio.ValueHolder's
// extension writer (kind 21) iterates it.
package androidx.datastore.preferences.protobuf

typealias i0_2 = Set<*>
