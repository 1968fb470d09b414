package app.user;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;


public final class TimeRange extends GeneratedMessageLite {
    public static final int END_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int START_FIELD_NUMBER = 1;
    private static final TimeRange DEFAULT_INSTANCE = new TimeRange();
    private long end_;
    private long start_;

    public static void setEnd(TimeRange timeRange, long end) {
        timeRange.end_ = end;
    }

    public static void setStart(TimeRange timeRange, long start) {
        timeRange.start_ = start;
    }

    public static TimeRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimeRangeBuilder newBuilder() {
        return (TimeRangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Generated-message operations, selected by ordinal
    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object arg0, Object arg1) {
        int ordinalVal = i.ordinal();
        switch (ordinalVal) {
            case 0:
                byte initialized = 1;
                return initialized;
            case 1:
                return null;
            case 2:
                {
                    String fieldName = "start_";
                    String fieldName2 = "end_";
                    Object[] fields = new Object[] { fieldName, fieldName2 };
                    TimeRange defaultInstance = DEFAULT_INSTANCE;
                    Object args = newMessageInfo( defaultInstance, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", fields );
                    return args;
                }
            case 3:
                return new TimeRange();
            case 4:
                return new TimeRangeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = TimeRange.class;
                        synchronized (clz) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                UnsupportedOperationException exception = new UnsupportedOperationException();
                throw exception;
        }
    }

    public final long getEnd() {
        return this.end_;
    }

    public final long getStart() {
        return this.start_;
    }

    static {
        TimeRange defaultInstance = DEFAULT_INSTANCE;
        registerDefaultInstance(TimeRange.class, defaultInstance);
    }
}
