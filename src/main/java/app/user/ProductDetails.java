package app.user;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.util.ArrayList;


public final class ProductDetails extends GeneratedMessageLite {
    public static final int ACTIVATIONS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int PAYMENT_REGULARITY_FIELD_NUMBER = 4;
    public static final int PHONE_FIELD_NUMBER = 3;
    public static final int PRODUCT_ID_FIELD_NUMBER = 1;
    private static final ProductDetails DEFAULT_INSTANCE = new ProductDetails();
    private String productId_ = "";
    private ProtobufList activations_ = emptyProtobufList();
    private String phone_ = "";
    private String paymentRegularity_ = "";

    public static void addAllActivations(ProductDetails productDetails, ArrayList arrayList) {
        ProtobufList activations = productDetails.activations_;
        // Replace an immutable list with a mutable copy before adding
        if (!activations.isModifiable()) {
                productDetails.activations_ = mutableCopy(activations);
        }
        addAll(arrayList, productDetails.activations_);
    }

    public static void clearActivations(ProductDetails productDetails) {
        productDetails.getClass();
        ProtobufList fieldMetadata = emptyProtobufList();
        ProtobufList emptyList = fieldMetadata;
        productDetails.activations_ = emptyList;
    }

    public static void clearPhone(ProductDetails productDetails) {
        productDetails.getClass();
        productDetails.phone_ = DEFAULT_INSTANCE.phone_;
    }

    public static void setPhone(ProductDetails productDetails, String str) {
        productDetails.getClass();
        productDetails.phone_ = str;
    }

    public static ProductDetailsBuilder newBuilder() {
        return (ProductDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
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
                    String value = "productId_";
                    String value2 = "activations_";
                    Class type = ErrorDetails.class;
                    String value3 = "phone_";
                    String value4 = "paymentRegularity_";
                    Object[] arr = new Object[] { value, value2, type, value3, value4 };
                    ProductDetails defaultInstance = DEFAULT_INSTANCE;
                    String str = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002\u001b\u0003\u0208\u0004\u0208";
                    Object objInfo = newMessageInfo( defaultInstance, str, arr );
                    return objInfo;
                }
            case 3:
                return new ProductDetails();
            case 4:
                return new ProductDetailsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = ProductDetails.class;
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

    public final ProtobufList<ErrorDetails> getActivations() {
        return this.activations_;
    }

    public final String getPaymentRegularity() {
        return this.paymentRegularity_;
    }

    public final String getPhone() {
        return this.phone_;
    }

    public final String getProductId() {
        return this.productId_;
    }

    static {
        ProductDetails staticObj = DEFAULT_INSTANCE;
        registerDefaultInstance(ProductDetails.class, staticObj);
    }
}
