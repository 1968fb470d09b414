/*
 * Value key built from an encoder string and a secure flag, and compared on both fields.
 */
package codec;

import android.text.TextUtils;

import animation2.HashCombiner;

import java.util.Objects;

public final class CodecKey {
    public final String encoder;
    public final boolean secure;

    public CodecKey(String str, boolean z) {
        this.encoder = str;
        this.secure = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class check rather than instanceof, and TextUtils.equals treats two null
        // encoders as equal.
        if (obj == null || obj.getClass() != CodecKey.class) {
            return false;
        }
        CodecKey codecKey = (CodecKey) obj;
        return TextUtils.equals(this.encoder, codecKey.encoder) && this.secure == codecKey.secure;
    }

    public final int hashCode() {
        // Adds 1231 or 1237 for the flag, as Boolean.hashCode does, then multiplies by 31 and adds
        // a fixed 1237.
        return (HashCombiner.combine(Objects.hashCode(this.encoder), 31, 31) + (this.secure ? 1231 : 1237)) * 31 + 1237;
    }
}
