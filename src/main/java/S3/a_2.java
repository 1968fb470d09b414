/*
 * Keeps the constructor argument as a byte array; the cast throws if it is anything else.
 */
package S3;

public final class a_2 extends com.google.android.gms.internal.common.zzb {
    public final byte[] f;

    public a_2(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.f = (byte[]) obj;
    }
}
