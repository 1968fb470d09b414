package app.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Parser;

import common.DefaultOptions;
import proto.Features;

import java.io.InputStream;
import java.util.ArrayList;

public final class AccountInfo extends GeneratedMessageLite {

    private ProtobufList options_;
    private boolean hadAnySubscription_;
    private PriceSchedule permissions_;
    private int geoRegion_;
    private SubscriptionStatus subscriptions_;
    private boolean hostedUser_;
    private boolean serviceAvailable_;
    private boolean preTrialActive_;
    private boolean hasPlus_;
    private boolean isKid_;
    private int passportEnv_;
    private int bitField0_;
    private String regionCode_;
    private ProtobufList phones_;
    private String uid_ = "";
    private String login_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private String email_;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int PASSPORT_ENV_FIELD_NUMBER = 2;
    public static final int LOGIN_FIELD_NUMBER = 3;
    public static final int FIRST_NAME_FIELD_NUMBER = 4;
    public static final int LAST_NAME_FIELD_NUMBER = 5;
    public static final int SERVICE_AVAILABLE_FIELD_NUMBER = 7;
    public static final int HOSTED_USER_FIELD_NUMBER = 8;
    public static final int IS_KID_FIELD_NUMBER = 9;
    public static final int GEO_REGION_FIELD_NUMBER = 10;
    public static final int HAS_PLUS_FIELD_NUMBER = 11;
    public static final int PHONES_FIELD_NUMBER = 12;
    public static final int EMAIL_FIELD_NUMBER = 13;
    public static final int HAD_ANY_SUBSCRIPTION_FIELD_NUMBER = 14;
    public static final int PERMISSIONS_FIELD_NUMBER = 15;
    public static final int SUBSCRIPTIONS_FIELD_NUMBER = 16;
    public static final int OPTIONS_FIELD_NUMBER = 17;
    public static final int PRE_TRIAL_ACTIVE_FIELD_NUMBER = 18;
    public static final int REGION_CODE_FIELD_NUMBER = 19;
    private static final AccountInfo DEFAULT_INSTANCE = new AccountInfo();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountInfo.class, DEFAULT_INSTANCE);
    }

    public AccountInfo() {
        this.phones_ = emptyProtobufList();
        this.email_ = "";
        this.options_ = emptyProtobufList();
        this.regionCode_ = "";
    }

    public static void clearLastName(AccountInfo message) {
        message.lastName_ = "";
    }

    public static void setLogin(AccountInfo message, String login) {
        message.login_ = login;
    }

    public static void clearPassportEnv(AccountInfo message) {
        message.passportEnv_ = 0;
    }

    public static void setRegionCode(AccountInfo message, String regionCode) {
        regionCode.getClass();
        message.regionCode_ = regionCode;
    }

    public static void markServiceAvailable(AccountInfo message) {
        message.serviceAvailable_ = true;
    }

    public static void setSubscriptions(AccountInfo message, SubscriptionStatus subscriptions) {
        message.subscriptions_ = subscriptions;
        message.bitField0_ = message.bitField0_ | 2;
    }

    public static void setUid(AccountInfo message, String uid) {
        message.uid_ = uid;
    }

    public static AccountInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountInfo parseFrom(InputStream stream) {
        try {
            return (AccountInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void addDefaultOptions(AccountInfo message) {
        DefaultOptions options = DefaultOptions.INSTANCE;
        message.ensureOptionsIsMutable();
        AbstractMessageLite.addAll(options, message.options_);
    }

    private void ensureOptionsIsMutable() {
        ProtobufList options = this.options_;
        if (!options.isModifiable()) {
            this.options_ = GeneratedMessageLite.mutableCopy(options);
        }
    }

    public static void addAllPhones(AccountInfo message, ArrayList list) {
        message.ensurePhonesIsMutable();
        AbstractMessageLite.addAll(list, message.phones_);
    }

    private void ensurePhonesIsMutable() {
        ProtobufList phones = this.phones_;
        if (!phones.isModifiable()) {
            this.phones_ = GeneratedMessageLite.mutableCopy(phones);
        }
    }

    public static void clearEmail(AccountInfo message) {
        message.email_ = AccountInfo.getDefaultInstance().getEmail();
    }

    public static void clearOptions(AccountInfo message) {
        message.options_ = emptyProtobufList();
    }

    public static void clearPhones(AccountInfo message) {
        message.phones_ = emptyProtobufList();
    }

    public static void clearSubscriptions(AccountInfo message) {
        message.subscriptions_ = null;
        message.bitField0_ = message.bitField0_ & -3;
    }

    public static void clearFirstName(AccountInfo message) {
        message.firstName_ = "";
    }

    public static void setGeoRegion(AccountInfo message, int geoRegion) {
        message.geoRegion_ = geoRegion;
    }

    public static void setHasPlus(AccountInfo message, boolean hasPlus) {
        message.hasPlus_ = hasPlus;
    }

    public static void clearHostedUser(AccountInfo message) {
        message.hostedUser_ = false;
    }

    public static void clearIsKid(AccountInfo message) {
        message.isKid_ = false;
    }

    public final String getEmail() {
        return this.email_;
    }

    public final String getFirstName() {
        return this.firstName_;
    }

    public final int getGeoRegion() {
        return this.geoRegion_;
    }

    public final boolean getHasPlus() {
        return this.hasPlus_;
    }

    public final boolean getHostedUser() {
        return this.hostedUser_;
    }

    public final boolean getIsKid() {
        return this.isKid_;
    }

    public final String getLastName() {
        return this.lastName_;
    }

    public final String getLogin() {
        return this.login_;
    }

    public final ProtobufList<String> getOptions() {
        return this.options_;
    }

    public final int getPassportEnv() {
        return this.passportEnv_;
    }

    public final PriceSchedule getPermissions() {
        PriceSchedule defaultInstance;
        if (this.permissions_ == null) {
            defaultInstance = PriceSchedule.getDefaultInstance();
        } else {
            defaultInstance = this.permissions_;
        }
        return defaultInstance;
    }

    public final ProtobufList<String> getPhones() {
        return this.phones_;
    }

    public final String getRegionCode() {
        return this.regionCode_;
    }

    public final boolean getServiceAvailable() {
        return this.serviceAvailable_;
    }

    public final SubscriptionStatus getSubscriptions() {
        SubscriptionStatus defaultInstance;
        if (this.subscriptions_ == null) {
            defaultInstance = SubscriptionStatus.getDefaultInstance();
        } else {
            defaultInstance = this.subscriptions_;
        }
        return defaultInstance;
    }

    public final String getUid() {
        return this.uid_;
    }

    // The fields the user-data update writes that the stored schema above does not hold.
    private String displayName_ = "";
    private String name_ = "";
    private int typeCode_;
    private String typeTitle_ = "";
    private String avatarUrl_ = "";
    private String birthday_ = "";
    private String gender_ = "";
    private Features features_;
    private ProtobufList cards_ = emptyProtobufList();
    private ProtobufList links_ = emptyProtobufList();

    // The message's dispatch by its 1-based kind (5: a new builder).
    public final Object f(int kind) {
        return dynamicMethod(MethodToInvoke.values()[kind - 1], null, null);
    }

    public static void setId(AccountInfo message, String id) {
        setUid(message, id);
    }

    public static void clearLogin(AccountInfo message) {
        message.login_ = "";
    }

    public static void clearDisplayName(AccountInfo message) {
        message.displayName_ = "";
    }

    public static void setName(AccountInfo message, String name) {
        name.getClass();
        message.name_ = name;
    }

    public static void setTypeCode(AccountInfo message, int typeCode) {
        message.typeCode_ = typeCode;
    }

    public static void setTypeTitle(AccountInfo message, String typeTitle) {
        typeTitle.getClass();
        message.typeTitle_ = typeTitle;
    }

    public static void clearAvatarUrl(AccountInfo message) {
        message.avatarUrl_ = "";
    }

    public static void clearBirthday(AccountInfo message) {
        message.birthday_ = "";
    }

    public static void clearGender(AccountInfo message) {
        message.gender_ = "";
    }

    public static void setRegion(AccountInfo message, String region) {
        setRegionCode(message, region);
    }

    public static void clearPhone(AccountInfo message) {
        clearPhones(message);
    }

    public static void setFeatures(AccountInfo message, Features features) {
        features.getClass();
        message.features_ = features;
    }

    public static void clearPermissions(AccountInfo message) {
        message.permissions_ = null;
        message.bitField0_ = message.bitField0_ & -2;
    }

    public static void clearEmails(AccountInfo message) {
        clearEmail(message);
    }

    public static void clearCards(AccountInfo message) {
        message.cards_ = emptyProtobufList();
    }

    public static void addAllLinks(AccountInfo message, ArrayList links) {
        if (!message.links_.isModifiable()) {
            message.links_ = GeneratedMessageLite.mutableCopy(message.links_);
        }
        AbstractMessageLite.addAll(links, message.links_);
    }

    public final String getName() {
        return this.name_;
    }

    public final int getTypeCode() {
        return this.typeCode_;
    }

    public final String getTypeTitle() {
        return this.typeTitle_;
    }

    public final Features getFeatures() {
        return this.features_;
    }

    // Generated message dispatch: schema info, instances, builder and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "uid_", "passportEnv_", "login_", "firstName_", "lastName_",
                        "serviceAvailable_", "hostedUser_", "isKid_", "geoRegion_", "hasPlus_", "phones_", "email_",
                        "hadAnySubscription_", "permissions_", "subscriptions_", "options_", "preTrialActive_",
                        "regionCode_"};
                AccountInfo defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "\u0000\u0012\u0000\u0001\u0001\u0013\u0012\u0000\u0002\u0000\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0208\u0007\u0007\b\u0007\t\u0007\n\u0004\u000b\u0007\f\u021a\r\u0208\u000e\u0007\u000f\u1009\u0000\u0010\u1009\u0001\u0011\u021a\u0012\u0007\u0013\u0208", objects);
            }
            case 3:
                return new AccountInfo();
            case 4:
                return new VendorInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AccountInfo.class) {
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

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
