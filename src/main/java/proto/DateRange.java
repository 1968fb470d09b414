package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.t_2;

/** The date range entry of an account's features, in epoch milliseconds. */
public final class DateRange extends GeneratedMessageLite {

    private long start_;
    private long end_;
    private static final DateRange DEFAULT_INSTANCE = new DateRange();

    static {
        GeneratedMessageLite.registerDefaultInstance(DateRange.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void setStart(DateRange message, long start) {
        message.start_ = start;
    }

    public static void setEnd(DateRange message, long end) {
        message.end_ = end;
    }

    public final long getStart() {
        return this.start_;
    }

    public final long getEnd() {
        return this.end_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", new Object[]{"start_", "end_"});
            case NEW_MUTABLE_INSTANCE:
                return new DateRange();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
