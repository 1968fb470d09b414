package app.user;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.util.ArrayList;


public final class SubscriptionStatus extends GeneratedMessageLite {
    public static final int AUTO_RENEWABLE_SUBSCRIPTIONS_FIELD_NUMBER = 2;
    public static final int NON_AUTO_RENEWABLE_REMAINDER_SUBSCRIPTION_FIELD_NUMBER = 4;
    public static final int NON_AUTO_RENEWABLE_SUBSCRIPTION_FIELD_NUMBER = 1;
    public static final int OPERATOR_SUBSCRIPTIONS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final SubscriptionStatus DEFAULT_INSTANCE = new SubscriptionStatus();
    private int bitField0_;
    private TrialPeriod nonAutoRenewableRemainderSubscription_;
    private TimeRange nonAutoRenewableSubscription_;
    private ProtobufList autoRenewableSubscriptions_;
    private ProtobufList operatorSubscriptions_ = autoRenewableSubscriptions_ = emptyProtobufList();

    public static SubscriptionStatusBuilder newBuilder() {
        return (SubscriptionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllAutoRenewableSubscriptions(SubscriptionStatus subscriptionStatus, ArrayList arrayList) {
        ProtobufList subscriptions = subscriptionStatus.autoRenewableSubscriptions_;
        // Replace an immutable list with a mutable copy before adding
        if (!subscriptions.isModifiable()) {
                subscriptionStatus.autoRenewableSubscriptions_ = mutableCopy(subscriptions);
        }
        addAll(arrayList, subscriptionStatus.autoRenewableSubscriptions_);
    }

    public static void addAllOperatorSubscriptions(SubscriptionStatus subscriptionStatus, ArrayList arrayList) {
        ProtobufList subscriptions = subscriptionStatus.operatorSubscriptions_;
        // Replace an immutable list with a mutable copy before adding
        if (!subscriptions.isModifiable()) {
                subscriptionStatus.operatorSubscriptions_ = mutableCopy(subscriptions);
        }
        addAll(arrayList, subscriptionStatus.operatorSubscriptions_);
    }

    public static void clearAutoRenewableSubscriptions(SubscriptionStatus subscriptionStatus) {
        subscriptionStatus.getClass();
        ProtobufList fieldMetadata = emptyProtobufList();
        ProtobufList emptyList = fieldMetadata;
        subscriptionStatus.autoRenewableSubscriptions_ = emptyList;
    }

    public static void clearNonAutoRenewableRemainderSubscription(SubscriptionStatus subscriptionStatus) {
        subscriptionStatus.nonAutoRenewableRemainderSubscription_ = null;
        int i = subscriptionStatus.bitField0_;
        subscriptionStatus.bitField0_ = i & -3;
    }

    public static void clearNonAutoRenewableSubscription(SubscriptionStatus subscriptionStatus) {
        subscriptionStatus.nonAutoRenewableSubscription_ = null;
        int i = subscriptionStatus.bitField0_;
        subscriptionStatus.bitField0_ = i & -2;
    }

    public static void clearOperatorSubscriptions(SubscriptionStatus subscriptionStatus) {
        subscriptionStatus.getClass();
        ProtobufList fieldMetadata = emptyProtobufList();
        ProtobufList emptyList = fieldMetadata;
        subscriptionStatus.operatorSubscriptions_ = emptyList;
    }

    public static void setNonAutoRenewableRemainderSubscription(SubscriptionStatus subscriptionStatus, TrialPeriod trialPeriod) {
        subscriptionStatus.getClass();
        subscriptionStatus.nonAutoRenewableRemainderSubscription_ = trialPeriod;
        int i = subscriptionStatus.bitField0_;
        subscriptionStatus.bitField0_ = i | 2;
    }

    public static void setNonAutoRenewableSubscription(SubscriptionStatus subscriptionStatus, TimeRange timeRange) {
        subscriptionStatus.getClass();
        subscriptionStatus.nonAutoRenewableSubscription_ = timeRange;
        int i = subscriptionStatus.bitField0_;
        subscriptionStatus.bitField0_ = i | 1;
    }

    public static SubscriptionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final TimeRange getNonAutoRenewableSubscription() {
        TimeRange timeRange = nonAutoRenewableSubscription_;
        TimeRange timeRange2 = timeRange;
        if (timeRange == null) {
                timeRange2 = TimeRange.getDefaultInstance();
        }
        return timeRange2;
    }

    public final ProtobufList<ProductDetails> getOperatorSubscriptions() {
        return this.operatorSubscriptions_;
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
                    String value = "bitField0_";
                    String value2 = "nonAutoRenewableSubscription_";
                    String value3 = "autoRenewableSubscriptions_";
                    Class type = SubscriptionInfo.class;
                    String value4 = "operatorSubscriptions_";
                    Class type2 = ProductDetails.class;
                    String value5 = "nonAutoRenewableRemainderSubscription_";
                    Object[] arr = new Object[] { value, value2, value3, type, value4, type2, value5 };
                    SubscriptionStatus defaultInstance = DEFAULT_INSTANCE;
                    String str = "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u1009\u0000\u0002\u001b\u0003\u001b\u0004\u1009\u0001";
                    Object objInfo = newMessageInfo( defaultInstance, str, arr );
                    return objInfo;
                }
            case 3:
                return new SubscriptionStatus();
            case 4:
                return new SubscriptionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Class clz = SubscriptionStatus.class;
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

    public final ProtobufList<SubscriptionInfo> getAutoRenewableSubscriptions() {
        return this.autoRenewableSubscriptions_;
    }

    public final TrialPeriod getNonAutoRenewableRemainderSubscription() {
        TrialPeriod trialPeriod = nonAutoRenewableRemainderSubscription_;
        TrialPeriod trialPeriod2 = trialPeriod;
        if (trialPeriod == null) {
                trialPeriod2 = TrialPeriod.getDefaultInstance();
        }
        return trialPeriod2;
    }

    static {
        SubscriptionStatus subscriptionStatus = DEFAULT_INSTANCE;
        registerDefaultInstance(SubscriptionStatus.class, subscriptionStatus);
    }
}
