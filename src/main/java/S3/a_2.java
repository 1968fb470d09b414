package S3;

public final class a_2 extends W3.a_2 {
    public final byte[] f;

    public a_2(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.f = (byte[]) obj;
    }
}
