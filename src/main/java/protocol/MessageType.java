package protocol;

import com.google.protobuf.Internal;

/**
 * The backend's protobuf enum for a permission code of an account's price schedule. The code
 * names none of its constants, so every number maps to null and reads as UNRECOGNIZED.
 */
public enum MessageType implements Internal.EnumLite {
    UNRECOGNIZED;

    @Override
    public int getNumber() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static MessageType fromNumber(int value) {
        return null;
    }
}
