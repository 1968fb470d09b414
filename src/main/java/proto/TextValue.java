package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.t_2;

/** A text entry of an account's features. */
public final class TextValue extends GeneratedMessageLite {

    private String text_ = "";
    private static final TextValue DEFAULT_INSTANCE = new TextValue();

    static {
        GeneratedMessageLite.registerDefaultInstance(TextValue.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void setText(TextValue message, String text) {
        text.getClass();
        message.text_ = text;
    }

    public final String getText() {
        return this.text_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"text_"});
            case NEW_MUTABLE_INSTANCE:
                return new TextValue();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
