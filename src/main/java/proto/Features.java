package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.t_2;

/** An account's features: title, subtitle, icon, color, texts, groups, a number and a date range. */
public final class Features extends GeneratedMessageLite {

    private String title_ = "";
    private String subtitle_ = "";
    private String icon_ = "";
    private String color_ = "";
    private ProtobufList texts_ = emptyProtobufList();
    private ProtobufList groups_ = emptyProtobufList();
    private NumberValue number_;
    private DateRange dateRange_;
    private static final Features DEFAULT_INSTANCE = new Features();

    static {
        GeneratedMessageLite.registerDefaultInstance(Features.class, DEFAULT_INSTANCE);
    }

    public static t_2 newBuilder() {
        return new t_2(DEFAULT_INSTANCE);
    }

    public static void clearTitle(Features message) {
        message.title_ = "";
    }

    public static void clearSubtitle(Features message) {
        message.subtitle_ = "";
    }

    public static void clearIcon(Features message) {
        message.icon_ = "";
    }

    public static void clearColor(Features message) {
        message.color_ = "";
    }

    public static void addAllTexts(Features message, Iterable texts) {
        if (!message.texts_.isModifiable()) {
            message.texts_ = GeneratedMessageLite.mutableCopy(message.texts_);
        }
        AbstractMessageLite.addAll(texts, message.texts_);
    }

    public static void addAllGroups(Features message, Iterable groups) {
        if (!message.groups_.isModifiable()) {
            message.groups_ = GeneratedMessageLite.mutableCopy(message.groups_);
        }
        AbstractMessageLite.addAll(groups, message.groups_);
    }

    public static void setNumber(Features message, NumberValue number) {
        number.getClass();
        message.number_ = number;
    }

    public static void setDateRange(Features message, DateRange dateRange) {
        dateRange.getClass();
        message.dateRange_ = dateRange;
    }

    public final ProtobufList<TextValue> getTextsList() {
        return this.texts_;
    }

    public final ProtobufList<Group> getGroupsList() {
        return this.groups_;
    }

    public final boolean hasNumber() {
        return this.number_ != null;
    }

    public final NumberValue getNumber() {
        return this.number_ == null ? (NumberValue) NumberValue.newBuilder().a : this.number_;
    }

    public final boolean hasDateRange() {
        return this.dateRange_ != null;
    }

    public final DateRange getDateRange() {
        return this.dateRange_ == null ? (DateRange) DateRange.newBuilder().a : this.dateRange_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0002\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u001b\u0006\u001b\u0007\t\b\t",
                        new Object[]{"title_", "subtitle_", "icon_", "color_", "texts_", TextValue.class, "groups_", Group.class, "number_", "dateRange_"});
            case NEW_MUTABLE_INSTANCE:
                return new Features();
            case NEW_BUILDER:
                return new t_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
