/*
 * Gives indexed MediaCodecInfo access with a count, and checks hardware acceleration and codec or
 * format support.
 */
package codec;

import android.media.MediaCodecInfo;

public interface CodecList {

    MediaCodecInfo getCodecInfo(int i);

    int getCodecCount();

    boolean isHardwareAccelerated();

    boolean supportsCodec(String str, MediaCodecInfo.CodecCapabilities capabilities);

    boolean supportsFormat(String str, String str2, MediaCodecInfo.CodecCapabilities capabilities);
}
