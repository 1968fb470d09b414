package app.user;

import com.google.protobuf.A_2;
import com.google.protobuf.X_2;
import com.google.protobuf.a0_2;
import com.google.protobuf.b0_2;

import java.util.ArrayList;

import animation2.HashCombiner;

public final class ProductDetails extends com.google.protobuf.v_2 {
    public static final int ACTIVATIONS_FIELD_NUMBER = 2;
    private static volatile X_2 PARSER;
    public static final int PAYMENT_REGULARITY_FIELD_NUMBER = 4;
    public static final int PHONE_FIELD_NUMBER = 3;
    public static final int PRODUCT_ID_FIELD_NUMBER = 1;
    private static final ProductDetails DEFAULT_INSTANCE = new ProductDetails();
    private String productId_ = "";
    private A_2 activations_ = a0_2.d;
    private String phone_ = "";
    private String paymentRegularity_ = "";

    public static void addAllActivations(ProductDetails productDetails, ArrayList arrayList) {
        A_2 activations = productDetails.activations_;
        // Replace an immutable list with a mutable copy before adding
        if (!((com.google.protobuf.b_2) activations).a) {
                productDetails.activations_ = com.google.protobuf.v_2.l(activations);
        }
        com.google.protobuf.a_2.a(arrayList, productDetails.activations_);
    }

    public static void clearActivations(ProductDetails productDetails) {
        productDetails.getClass();
        a0_2 fieldMetadata = a0_2.d;
        a0_2 emptyList = fieldMetadata;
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
        return (ProductDetailsBuilder) DEFAULT_INSTANCE.e();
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
                    String value = "productId_";
                    String value2 = "activations_";
                    Class type = ErrorDetails.class;
                    String value3 = "phone_";
                    String value4 = "paymentRegularity_";
                    Object[] arr = new Object[] { value, value2, type, value3, value4 };
                    ProductDetails defaultInstance = DEFAULT_INSTANCE;
                    String str = "";
                    b0_2 objInfo = new b0_2( defaultInstance, str, arr );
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
                    X_2 parser = PARSER;
                    if (parser == null) {
                        Class clz = ProductDetails.class;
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

    public final A_2 getActivations() {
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
        com.google.protobuf.v_2.n(ProductDetails.class, staticObj);
    }
}
