/*
 * Speed helpers on plain ints: isSameSpeed compares two values, and format builds a label through
 * Messages.concat.
 */
package app.network;

import app.lambda.Messages;

public final class SpeedKbps {
    public static final boolean isSameSpeed(int value, int other) {
        return value == other;
    }
    
    @Override
    public String toString() {
        return format(-1);
    }
    
    public static String format(int i) {
        return Messages.concat(i, "SpeedKbps(value=", ")");
    }
    
    @Override
    public boolean equals(Object object) {
        // The class holds no field, so any two SpeedKbps instances are equal and hash alike, and
        // toString always formats -1.
        if (!(object instanceof SpeedKbps)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Integer.hashCode(-1);
    }
}
