package com.google.protobuf;

/**
 * protobuf-lite's message builder under the short name the user-data update calls it by:
 * a is the default instance, b the message being built, c() copy-on-write, d(dest, src) the
 * schema merge of src into dest, a() build.
 */
public class t_2 extends GeneratedMessageLite.Builder {

    public final GeneratedMessageLite a;

    public t_2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
        this.a = defaultInstance;
    }

    public final GeneratedMessageLite getB() {
        return instance;
    }

    public final void c() {
        copyOnWrite();
    }

    public static void d(Object dest, Object src) {
        Protobuf.getInstance().schemaFor(dest).mergeFrom(dest, src);
    }

    public final GeneratedMessageLite a() {
        return (GeneratedMessageLite) build();
    }
}
