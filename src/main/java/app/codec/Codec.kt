package app.codec

/** The audio codec of a track's file, as the storage and download-info strings name it. */
enum class Codec { UNKNOWN, AAC, HE_AAC, AAC_MP4, HE_AAC_MP4, MP3, FLAC, FLAC_MP4 }
