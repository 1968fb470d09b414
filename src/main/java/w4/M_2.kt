package w4

import com.google.common.collect.ImmutableList

/** Guava's ImmutableList, the list the track-info factories return, under its short name. */
typealias M_2 = ImmutableList<Any?>
