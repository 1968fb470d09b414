package app.common

/** A type tag with no members; EncodingUtils carries it. */
interface Marker
