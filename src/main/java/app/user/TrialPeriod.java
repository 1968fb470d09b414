package app.user;

import com.google.protobuf.X_2;
import com.google.protobuf.b0_2;

import animation2.HashCombiner;

public final class TrialPeriod extends com.google.protobuf.v_2 {
    public static final int DAYS_FIELD_NUMBER = 1;
    private static volatile X_2 PARSER;
    private static final TrialPeriod DEFAULT_INSTANCE = new TrialPeriod();
    private int days_;

    public static void setDays(TrialPeriod trialPeriod, int i) {
        trialPeriod.days_ = i;
    }

    public static TrialPeriod getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TrialPeriodBuilder newBuilder() {
        return (TrialPeriodBuilder) DEFAULT_INSTANCE.e();
    }

    // Generated-message operations, selected by ordinal
    @Override
    public final Object f(int i) {
        int ordinalVal = HashCombiner.hash(i);
        switch (ordinalVal) {
            case 0:
                byte initialized = 1;
                return initialized;
            case 1:
                return null;
            case 2:
                {
                    String fieldName = "days_";
                    Object[] fields = new Object[] { fieldName };
                    TrialPeriod defaultInstance = DEFAULT_INSTANCE;
                    Object args = new b0_2( defaultInstance, "", fields );
                    return args;
                }
            case 3:
                return new TrialPeriod();
            case 4:
                return new TrialPeriodBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    X_2 parser = PARSER;
                    if (parser == null) {
                        Class clz = TrialPeriod.class;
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
                UnsupportedOperationException exception = new UnsupportedOperationException();
                throw exception;
        }
    }

    public final int getDays() {
        return this.days_;
    }

    static {
        TrialPeriod defaultInstance = DEFAULT_INSTANCE;
        com.google.protobuf.v_2.n(TrialPeriod.class, defaultInstance);
    }
}
