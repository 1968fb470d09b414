package app.codec

/** A codec as the file-info request names it; TrackUrlResolver asks for the supported ones. */
enum class AudioCodec(val id: String) {
    FLAC("flac"), FLAC_MP4("flac-mp4"), AAC("aac"), HE_AAC("he-aac"), AAC_MP4("aac-mp4"), HE_AAC_MP4("he-aac-mp4"), MP3("mp3");

    companion object {
        val all: List<AudioCodec> = entries

        val supported: List<AudioCodec> = entries
    }
}
