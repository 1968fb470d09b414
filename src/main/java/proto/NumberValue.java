package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.t_2;

/** The number entry of an account's features. */
public final class NumberValue extends GeneratedMessageLite {

    private int value_;
    private static final NumberValue DEFAULT_INSTANCE = new NumberValue();

    static {
        GeneratedMessageLite.registerDefaultInstance(NumberValue.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void setValue(NumberValue message, int value) {
        message.value_ = value;
    }

    public final int getValue() {
        return this.value_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"value_"});
            case NEW_MUTABLE_INSTANCE:
                return new NumberValue();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
