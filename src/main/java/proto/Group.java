package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.t_2;

/** A group of an account's features: label, description and its parameters. */
public final class Group extends GeneratedMessageLite {

    private String label_ = "";
    private String description_ = "";
    private ProtobufList params_ = emptyProtobufList();
    private static final Group DEFAULT_INSTANCE = new Group();

    static {
        GeneratedMessageLite.registerDefaultInstance(Group.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void setLabel(Group message, String label) {
        label.getClass();
        message.label_ = label;
    }

    public static void clearLabel(Group message) {
        message.label_ = DEFAULT_INSTANCE.getLabel();
    }

    public static void clearDescription(Group message) {
        message.description_ = DEFAULT_INSTANCE.getDescription();
    }

    public static void addAllParams(Group message, Iterable params) {
        if (!message.params_.isModifiable()) {
            message.params_ = GeneratedMessageLite.mutableCopy(message.params_);
        }
        AbstractMessageLite.addAll(params, message.params_);
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final ProtobufList<ParamValue> getParamsList() {
        return this.params_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u001b",
                        new Object[]{"label_", "description_", "params_", ParamValue.class});
            case NEW_MUTABLE_INSTANCE:
                return new Group();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
