package app.user;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;


public final class SubscriptionInfo extends GeneratedMessageLite {
    public static final int EXPIRATION_DATE_FIELD_NUMBER = 1;
    public static final int IS_CANCELLED_FIELD_NUMBER = 4;
    public static final int ORDER_ID_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int PRODUCT_ID_FIELD_NUMBER = 6;
    public static final int VENDOR_FIELD_NUMBER = 2;
    public static final int VENDOR_HELP_URL_FIELD_NUMBER = 3;
    private static final SubscriptionInfo DEFAULT_INSTANCE = new SubscriptionInfo();
    private long expirationDate_;
    private boolean isCancelled_;
    private int orderId_;
    private String vendor_ = "";
    private String vendorHelpUrl_ = "";
    private String productId_ = "";

    public static void setVendor(SubscriptionInfo subscriptionInfo, String str) {
        subscriptionInfo.getClass();
        str.getClass();
        subscriptionInfo.vendor_ = str;
    }

    public static SubscriptionInfoBuilder newBuilder() {
        return (SubscriptionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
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
                    String value = "expirationDate_";
                    String value2 = "vendor_";
                    String value3 = "vendorHelpUrl_";
                    String value4 = "isCancelled_";
                    String value5 = "orderId_";
                    String value6 = "productId_";
                    Object[] arr = new Object[] { value, value2, value3, value4, value5, value6 };
                    SubscriptionInfo defaultInstance = DEFAULT_INSTANCE;
                    String str = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u0208";
                    Object objInfo = newMessageInfo( defaultInstance, str, arr );
                    return objInfo;
                }
            case 3:
                return new SubscriptionInfo();
            case 4:
                return new SubscriptionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = SubscriptionInfo.class;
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

    public final long getExpirationDate() {
        return this.expirationDate_;
    }

    public final boolean isCancelled() {
        return this.isCancelled_;
    }

    public final int getOrderId() {
        return this.orderId_;
    }

    public final String getProductId() {
        return this.productId_;
    }

    public final String getVendor() {
        return this.vendor_;
    }

    public final String getVendorHelpUrl() {
        return this.vendorHelpUrl_;
    }

    static {
        SubscriptionInfo staticObj = DEFAULT_INSTANCE;
        registerDefaultInstance(SubscriptionInfo.class, staticObj);
    }
}
