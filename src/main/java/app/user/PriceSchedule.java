package app.user;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.Internal.ListAdapter;

import app.media2.ProfileInstallerSupport;

public final class PriceSchedule extends GeneratedMessageLite {
    public static final int DEFAULT_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int UNTIL_FIELD_NUMBER = 1;
    public static final int VALUES_FIELD_NUMBER = 2;
    private static final ListAdapter.Converter values_converter_ = new ProfileInstallerSupport();
    private static final ListAdapter.Converter default_converter_ = new ProfileInstallerSupport();
    private static final PriceSchedule DEFAULT_INSTANCE = new PriceSchedule();
    private int defaultMemoizedSerializedSize;
    private long until_;
    private int valuesMemoizedSerializedSize;
    private IntList values_ = emptyIntList();
    private IntList default_ = emptyIntList();

    public static PriceSchedule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Generated-message operations, selected by ordinal
    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object arg0, Object arg1) {
        int n = i.ordinal();
                switch (n) {
            case 0:
                byte initialized = 1;
                return initialized;
            case 1:
                return null;
            case 2:
                {
                    String value = "until_";
                    String value2 = "values_";
                    String value3 = "default_";
                    Object[] arr = new Object[] { value, value2, value3 };
                    PriceSchedule defaultInstance = DEFAULT_INSTANCE;
                    String str = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0002\u0002,\u0003,";
                    Object objInfo = newMessageInfo( defaultInstance, str, arr );
                    return objInfo;
                }
            case 3:
                return new PriceSchedule();
            case 4:
                return new PriceScheduleBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = PriceSchedule.class;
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
                throw new UnsupportedOperationException();
        }
    }

    public final ListAdapter getDefaultList() {
        IntList defaults = default_;
        ListAdapter.Converter converter = default_converter_;
        ListAdapter int32List = new ListAdapter(defaults, converter);
        return int32List;
    }

    public final long getUntil() {
        return this.until_;
    }

    public final ListAdapter getValuesList() {
        IntList values = values_;
        ListAdapter.Converter converter = values_converter_;
        ListAdapter int32List = new ListAdapter(values, converter);
        return int32List;
    }

    static {
        PriceSchedule staticObj = DEFAULT_INSTANCE;
        registerDefaultInstance(PriceSchedule.class, staticObj);
    }
}
