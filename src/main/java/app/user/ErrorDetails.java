package app.user;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;


public final class ErrorDetails extends GeneratedMessageLite {
    public static final int INSTRUCTIONS_FIELD_NUMBER = 2;
    public static final int MESSAGE_FIELD_NUMBER = 4;
    public static final int NUMBER_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int URI_FIELD_NUMBER = 5;
    private static final ErrorDetails DEFAULT_INSTANCE = new ErrorDetails();
    private String type_ = "";
    private String instructions_ = "";
    private String number_ = "";
    private String message_ = "";
    private String uri_ = "";

    public static ErrorDetailsBuilder newBuilder() {
        return (ErrorDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearMessage(ErrorDetails errorDetails) {
        errorDetails.getClass();
        errorDetails.message_ = DEFAULT_INSTANCE.message_;
    }

    public static void clearNumber(ErrorDetails errorDetails) {
        errorDetails.getClass();
        errorDetails.number_ = DEFAULT_INSTANCE.number_;
    }

    public static void setInstructions(ErrorDetails errorDetails, String str) {
        errorDetails.getClass();
        str.getClass();
        errorDetails.instructions_ = str;
    }

    public static void setMessage(ErrorDetails errorDetails, String str) {
        errorDetails.getClass();
        str.getClass();
        errorDetails.message_ = str;
    }

    public static void setNumber(ErrorDetails errorDetails, String str) {
        errorDetails.getClass();
        str.getClass();
        errorDetails.number_ = str;
    }

    public static void setType(ErrorDetails errorDetails, String str) {
        errorDetails.getClass();
        str.getClass();
        errorDetails.type_ = str;
    }

    public static void setUri(ErrorDetails errorDetails, String str) {
        errorDetails.getClass();
        str.getClass();
        errorDetails.uri_ = str;
    }

    public final String getUri() {
        return this.uri_;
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
                    String value = "type_";
                    String value2 = "instructions_";
                    String value3 = "number_";
                    String value4 = "message_";
                    String value5 = "uri_";
                    Object[] arr = new Object[] { value, value2, value3, value4, value5 };
                    ErrorDetails defaultInstance = DEFAULT_INSTANCE;
                    String str = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208";
                    Object objInfo = newMessageInfo( defaultInstance, str, arr );
                    return objInfo;
                }
            case 3:
                return new ErrorDetails();
            case 4:
                return new ErrorDetailsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = ErrorDetails.class;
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

    public final String getInstructions() {
        return this.instructions_;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final String getType() {
        return this.type_;
    }

    static {
        ErrorDetails staticObj = DEFAULT_INSTANCE;
        registerDefaultInstance(ErrorDetails.class, staticObj);
    }
}
