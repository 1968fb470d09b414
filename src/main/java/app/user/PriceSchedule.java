package app.user;

import com.google.protobuf.X_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.y_2;
import com.google.protobuf.z_2;

import command.CommandCache;
import app.media2.ProfileInstallerSupport;
import animation2.HashCombiner;

public final class PriceSchedule extends com.google.protobuf.v_2 {
    public static final int DEFAULT_FIELD_NUMBER = 3;
    private static volatile X_2 PARSER;
    public static final int UNTIL_FIELD_NUMBER = 1;
    public static final int VALUES_FIELD_NUMBER = 2;
    private static final y_2 values_converter_ = new CommandCache();
    private static final y_2 default_converter_ = new ProfileInstallerSupport();
    private static final PriceSchedule DEFAULT_INSTANCE = new PriceSchedule();
    private int defaultMemoizedSerializedSize;
    private long until_;
    private int valuesMemoizedSerializedSize;
    private x_2 values_ = com.google.protobuf.w.d;
    private x_2 default_ = com.google.protobuf.w.d;

    public static PriceSchedule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Generated-message operations, selected by ordinal
    @Override
    public final Object f(int i) {
        int n = HashCombiner.hash(i);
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
                    String str = "";
                    b0_2 objInfo = new b0_2( defaultInstance, str, arr );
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
                    X_2 parser = PARSER;
                    if (parser == null) {
                        Class clz = PriceSchedule.class;
                        synchronized (clz) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.u_2();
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

    public final z_2 getDefaultList() {
        x_2 defaults = default_;
        y_2 converter = default_converter_;
        z_2 int32List = new z_2(defaults, converter);
        return int32List;
    }

    public final long getUntil() {
        return this.until_;
    }

    public final z_2 getValuesList() {
        x_2 values = values_;
        y_2 converter = values_converter_;
        z_2 int32List = new z_2(values, converter);
        return int32List;
    }

    static {
        PriceSchedule staticObj = DEFAULT_INSTANCE;
        com.google.protobuf.v_2.n(PriceSchedule.class, staticObj);
    }
}
