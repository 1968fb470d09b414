package app.user;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;


public final class TrialPeriod extends GeneratedMessageLite {
    public static final int DAYS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final TrialPeriod DEFAULT_INSTANCE = new TrialPeriod();
    private int days_;

    public static void setDays(TrialPeriod trialPeriod, int i) {
        trialPeriod.days_ = i;
    }

    public static TrialPeriod getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TrialPeriodBuilder newBuilder() {
        return (TrialPeriodBuilder) DEFAULT_INSTANCE.createBuilder();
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
                    String fieldName = "days_";
                    Object[] fields = new Object[] { fieldName };
                    TrialPeriod defaultInstance = DEFAULT_INSTANCE;
                    Object args = newMessageInfo( defaultInstance, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", fields );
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
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = TrialPeriod.class;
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

    public final int getDays() {
        return this.days_;
    }

    static {
        TrialPeriod defaultInstance = DEFAULT_INSTANCE;
        registerDefaultInstance(TrialPeriod.class, defaultInstance);
    }
}
