package app.user;

import com.google.protobuf.A_2;
import com.google.protobuf.X_2;
import com.google.protobuf.a0_2;
import com.google.protobuf.b0_2;

import java.util.ArrayList;

import animation2.HashCombiner;

public final class SubscriptionStatus extends com.google.protobuf.v_2 {
    public static final int AUTO_RENEWABLE_SUBSCRIPTIONS_FIELD_NUMBER = 2;
    public static final int NON_AUTO_RENEWABLE_REMAINDER_SUBSCRIPTION_FIELD_NUMBER = 4;
    public static final int NON_AUTO_RENEWABLE_SUBSCRIPTION_FIELD_NUMBER = 1;
    public static final int OPERATOR_SUBSCRIPTIONS_FIELD_NUMBER = 3;
    private static volatile X_2 PARSER;
    private static final SubscriptionStatus DEFAULT_INSTANCE = new SubscriptionStatus();
    private int bitField0_;
    private TrialPeriod nonAutoRenewableRemainderSubscription_;
    private TimeRange nonAutoRenewableSubscription_;
    private A_2 autoRenewableSubscriptions_;
    private A_2 operatorSubscriptions_ = autoRenewableSubscriptions_ = a0_2.d;

    public static SubscriptionStatusBuilder newBuilder() {
        return (SubscriptionStatusBuilder) DEFAULT_INSTANCE.e();
    }

    public static void addAllAutoRenewableSubscriptions(SubscriptionStatus subscriptionStatus, ArrayList arrayList) {
        A_2 subscriptions = subscriptionStatus.autoRenewableSubscriptions_;
        // Replace an immutable list with a mutable copy before adding
        if (!((com.google.protobuf.b_2) subscriptions).a) {
                subscriptionStatus.autoRenewableSubscriptions_ = com.google.protobuf.v_2.l(subscriptions);
        }
        com.google.protobuf.a_2.a(arrayList, subscriptionStatus.autoRenewableSubscriptions_);
    }

    public static void addAllOperatorSubscriptions(SubscriptionStatus subscriptionStatus, ArrayList arrayList) {
        A_2 subscriptions = subscriptionStatus.operatorSubscriptions_;
        // Replace an immutable list with a mutable copy before adding
        if (!((com.google.protobuf.b_2) subscriptions).a) {
                subscriptionStatus.operatorSubscriptions_ = com.google.protobuf.v_2.l(subscriptions);
        }
        com.google.protobuf.a_2.a(arrayList, subscriptionStatus.operatorSubscriptions_);
    }

    public static void clearAutoRenewableSubscriptions(SubscriptionStatus subscriptionStatus) {
        subscriptionStatus.getClass();
        a0_2 fieldMetadata = a0_2.d;
        a0_2 emptyList = fieldMetadata;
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
        a0_2 fieldMetadata = a0_2.d;
        a0_2 emptyList = fieldMetadata;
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

    public final A_2 getOperatorSubscriptions() {
        return this.operatorSubscriptions_;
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
                    String value = "bitField0_";
                    String value2 = "nonAutoRenewableSubscription_";
                    String value3 = "autoRenewableSubscriptions_";
                    Class type = SubscriptionInfo.class;
                    String value4 = "operatorSubscriptions_";
                    Class type2 = ProductDetails.class;
                    String value5 = "nonAutoRenewableRemainderSubscription_";
                    Object[] arr = new Object[] { value, value2, value3, type, value4, type2, value5 };
                    SubscriptionStatus defaultInstance = DEFAULT_INSTANCE;
                    String str = "";
                    b0_2 objInfo = new b0_2( defaultInstance, str, arr );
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
                    X_2 parser = PARSER;
                    if (parser == null) {
                        Class clz = SubscriptionStatus.class;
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

    public final A_2 getAutoRenewableSubscriptions() {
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
        com.google.protobuf.v_2.n(SubscriptionStatus.class, subscriptionStatus);
    }
}
