/*
 * Builds the update function for stored account data from a `GeoState`: with no current record it
 * yields null, otherwise a copy of the record rebuilt from the state. The copy takes id, name,
 * type code and title and region from the state and clears the other profile fields. A new
 * `Features` message is assembled from `state.entries`, and each entry kind is handled on its own
 * path. Group entries turn each of their parameters into a `ParamValue` according to the
 * parameter's subtype. An unknown entry kind or parameter subtype throws
 * `UnknownBuildTypeException`, so the whole update yields no result.
 */
package userdata.store

import app.cache.UnknownBuildTypeException
import app.geo.GeoState
import com.google.protobuf.t_2
import com.google.protobuf.v_2
import entry.DateRangeEntry
import entry.GroupEntry
import entry.NumberEntry
import entry.TextEntry
import param.AmountParam
import param.CountParam
import param.EmptyParam
import param.PlainAmountParam
import app.user.AccountInfo
import proto.DateRange
import proto.Features
import proto.Group
import proto.NumberValue
import proto.ParamValue
import proto.TextValue

// Лямбда обновления сохранённых данных пользователя по состоянию state.
// Результат: null, если данных ещё нет, иначе обновлённая копия.
fun updateUserData(state: GeoState): suspend (AccountInfo?) -> AccountInfo? = { current ->
    var result: AccountInfo? = null
    if (current != null) {
        // Построитель на основе текущего сообщения
        val builder = current.f(5) as t_2
        // The comparison uses equals, not identity, so the branch is skipped whenever `builder.a`
        // is structurally equal to `current`.
        if (builder.a != current) {
            builder.c()
            t_2.d(builder.b, current)
        }
        // Every write through `builder.b` in this function comes right after a call to
        // `builder.c()`; any new setter or clearer should keep that pairing.
        val id = state.id
        builder.c()
        AccountInfo.setId(builder.b as AccountInfo, id)
        builder.c()
        // Login, display name, first name and last name are cleared rather than copied, so only
        // `name` from the state survives among the name fields.
        AccountInfo.clearLogin(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearDisplayName(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearFirstName(builder.b as AccountInfo)
        builder.c()
        AccountInfo.setName(builder.b as AccountInfo, state.name)
        builder.c()
        AccountInfo.clearLastName(builder.b as AccountInfo)
        // The state's type supplies two fields: its code and its title.
        val type = state.type
        val typeCode = type.code
        builder.c()
        AccountInfo.setTypeCode(builder.b as AccountInfo, typeCode)
        builder.c()
        AccountInfo.setTypeTitle(builder.b as AccountInfo, type.title)
        builder.c()
        // Avatar, birthday, gender and phone are always cleared, whatever the current record held.
        AccountInfo.clearAvatarUrl(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearBirthday(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearGender(builder.b as AccountInfo)
        builder.c()
        AccountInfo.setRegion(builder.b as AccountInfo, state.region)
        builder.c()
        AccountInfo.clearPhone(builder.b as AccountInfo)

        // Texts and groups collect every matching entry in order, while `numberValue` and
        // `dateRange` keep only the last one seen. For example, number entries 3 then 7 leave only
        // 7.
        val texts = ArrayList<v_2>()
        val groups = ArrayList<v_2>()
        var numberValue: v_2? = null
        var dateRange: v_2? = null
        for (entry in state.entries) {
            // The branch depends on the enum ordinal, so reordering the kind constants changes
            // which branch an entry takes. Ordinals 0, 5 and 6 are dropped, and any ordinal above
            // 6 throws.
            when (entry.kind().ordinal) {
                // Эти виды записей не сохраняются
                0, 5, 6 -> {}
                1 -> {
                    val numberEntry = entry as NumberEntry
                    val numberBuilder = NumberValue.newBuilder()
                    val number = numberEntry.number()
                    numberBuilder.c()
                    NumberValue.setValue(numberBuilder.b as NumberValue, number)
                    numberValue = numberBuilder.a()
                }
                2 -> {
                    val rangeEntry = entry as DateRangeEntry
                    val rangeBuilder = DateRange.newBuilder()
                    // A missing start or end is stored as 0L; a range with no end gets end 0.
                    val start = rangeEntry.start()?.time ?: 0L
                    rangeBuilder.c()
                    DateRange.setStart(rangeBuilder.b as DateRange, start)
                    val end = rangeEntry.end()?.time ?: 0L
                    rangeBuilder.c()
                    DateRange.setEnd(rangeBuilder.b as DateRange, end)
                    dateRange = rangeBuilder.a()
                }
                3 -> {
                    val textEntry = entry as TextEntry
                    val textBuilder = TextValue.newBuilder()
                    val text = textEntry.text()
                    textBuilder.c()
                    TextValue.setText(textBuilder.b as TextValue, text)
                    texts.add(textBuilder.a())
                }
                4 -> {
                    val groupEntry = entry as GroupEntry
                    val groupBuilder = Group.newBuilder()
                    val label = groupEntry.label
                    // A group without a label gets its label cleared rather than left as it was;
                    // the description is always cleared.
                    if (label != null) {
                        val labelText = label.text()
                        groupBuilder.c()
                        Group.setLabel(groupBuilder.b as Group, labelText)
                    } else {
                        groupBuilder.c()
                        Group.clearLabel(groupBuilder.b as Group)
                    }
                    groupBuilder.c()
                    Group.clearDescription(groupBuilder.b as Group)
                    // Parameters map one-to-one and in order onto `ParamValue` messages, each
                    // carrying its kind's enum name. An `EmptyParam` gets nothing beyond that
                    // name.
                    val paramValues = groupEntry.params.map { param ->
                        val paramBuilder = ParamValue.newBuilder()
                        val kindName = param.kind().name
                        paramBuilder.c()
                        ParamValue.setKind(paramBuilder.b as ParamValue, kindName)
                        // `AmountParam` sets the amount and sets or clears the label and extra.
                        // `CountParam` sets only the count. `PlainAmountParam` sets only the
                        // amount. Any other subtype throws.
                        if (param !is EmptyParam) {
                            if (param is AmountParam) {
                                paramBuilder.c()
                                ParamValue.setAmount(paramBuilder.b as ParamValue, param.amount)
                                val paramLabel = param.label
                                if (paramLabel != null) {
                                    val paramLabelText = paramLabel.text()
                                    paramBuilder.c()
                                    ParamValue.setLabel(paramBuilder.b as ParamValue, paramLabelText)
                                } else {
                                    paramBuilder.c()
                                    ParamValue.clearLabel(paramBuilder.b as ParamValue)
                                }
                                val paramExtra = param.extra
                                if (paramExtra != null) {
                                    paramBuilder.c()
                                    ParamValue.setExtra(paramBuilder.b as ParamValue, paramExtra)
                                } else {
                                    paramBuilder.c()
                                    ParamValue.clearExtra(paramBuilder.b as ParamValue)
                                }
                            } else if (param is CountParam) {
                                paramBuilder.c()
                                ParamValue.setCount(paramBuilder.b as ParamValue, param.count)
                            } else {
                                if (param !is PlainAmountParam) {
                                    throw UnknownBuildTypeException(0)
                                }
                                paramBuilder.c()
                                ParamValue.setAmount(paramBuilder.b as ParamValue, param.amount)
                            }
                        }
                        paramBuilder.a() as ParamValue
                    }
                    groupBuilder.c()
                    Group.addAllParams(groupBuilder.b as Group, paramValues)
                    groups.add(groupBuilder.a())
                }
                else -> throw UnknownBuildTypeException(0)
            }
        }

        // `Features` is built from scratch, with title, subtitle, icon and color cleared.
        // `setFeatures` below therefore replaces the record's previous features entirely instead
        // of merging with them.
        val featuresBuilder = Features.newBuilder()
        featuresBuilder.c()
        Features.clearTitle(featuresBuilder.b as Features)
        featuresBuilder.c()
        Features.clearSubtitle(featuresBuilder.b as Features)
        featuresBuilder.c()
        Features.clearIcon(featuresBuilder.b as Features)
        featuresBuilder.c()
        Features.clearColor(featuresBuilder.b as Features)
        featuresBuilder.c()
        Features.addAllTexts(featuresBuilder.b as Features, texts)
        featuresBuilder.c()
        Features.addAllGroups(featuresBuilder.b as Features, groups)
        // The number and date range are set only when such an entry was found; otherwise they stay
        // unset in the new `Features`.
        if (numberValue != null) {
            val number = numberValue as NumberValue
            featuresBuilder.c()
            Features.setNumber(featuresBuilder.b as Features, number)
        }
        if (dateRange != null) {
            val range = dateRange as DateRange
            featuresBuilder.c()
            Features.setDateRange(featuresBuilder.b as Features, range)
        }
        val features = featuresBuilder.a() as Features
        builder.c()
        AccountInfo.setFeatures(builder.b as AccountInfo, features)
        builder.c()
        // Permissions, emails and cards are cleared, and links receive an empty list, so none of
        // them carry over from the current record.
        AccountInfo.clearPermissions(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearEmails(builder.b as AccountInfo)
        builder.c()
        AccountInfo.clearCards(builder.b as AccountInfo)
        builder.c()
        AccountInfo.addAllLinks(builder.b as AccountInfo, ArrayList<v_2>())
        // `result` is assigned only on this path, so a null `current` returns null.
        result = builder.a() as AccountInfo
    }
    result
}
