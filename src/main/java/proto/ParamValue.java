package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.t_2;

/** A parameter of a features group: its kind's name and an amount (with label and extra) or a count. */
public final class ParamValue extends GeneratedMessageLite {

    private String kind_ = "";
    private long amount_;
    private String label_ = "";
    private String extra_ = "";
    private int count_;
    private static final ParamValue DEFAULT_INSTANCE = new ParamValue();

    static {
        GeneratedMessageLite.registerDefaultInstance(ParamValue.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void setKind(ParamValue message, String kind) {
        kind.getClass();
        message.kind_ = kind;
    }

    public static void setAmount(ParamValue message, long amount) {
        message.amount_ = amount;
    }

    public static void setLabel(ParamValue message, String label) {
        label.getClass();
        message.label_ = label;
    }

    public static void clearLabel(ParamValue message) {
        message.label_ = DEFAULT_INSTANCE.getLabel();
    }

    public static void setExtra(ParamValue message, String extra) {
        extra.getClass();
        message.extra_ = extra;
    }

    public static void clearExtra(ParamValue message) {
        message.extra_ = DEFAULT_INSTANCE.getExtra();
    }

    public static void setCount(ParamValue message, int count) {
        message.count_ = count;
    }

    public final String getKind() {
        return this.kind_;
    }

    public final long getAmount() {
        return this.amount_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getExtra() {
        return this.extra_;
    }

    public final int getCount() {
        return this.count_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0004",
                        new Object[]{"kind_", "amount_", "label_", "extra_", "count_"});
            case NEW_MUTABLE_INSTANCE:
                return new ParamValue();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
