/*
 * Converts a Compose LocaleList into an android.os.LocaleList by mapping each entry to its
 * platform Locale, keeping the original order. createLocaleSpan wraps that list in a LocaleSpan,
 * and applyTextLocales sets it on a text paint. Both methods repeat the same conversion, and
 * INSTANCE is a shared instance with no state.
 */
package app.locale;

import androidx.compose.ui.text.intl.LocaleList;

import androidx.compose.ui.text.platform.AndroidTextPaint;

import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class LocaleSpanFactory {
    public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

    public final Object createLocaleSpan(LocaleList localeList) {
        // Presizes the list to localeList's size, or 10 when it is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(((androidx.compose.ui.text.intl.Locale) it.next()).getPlatformLocale());
        }
        Collection collection = arrayList;
        Locale[] localeArr = (Locale[]) collection.toArray(new Locale[0]);
        // An empty list gives an empty platform LocaleList, while duplicate locales make the
        // platform constructor throw IllegalArgumentException.
        return new LocaleSpan(new android.os.LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final void applyTextLocales(AndroidTextPaint textPaint, LocaleList localeList) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(((androidx.compose.ui.text.intl.Locale) it.next()).getPlatformLocale());
        }
        Collection collection = arrayList;
        Locale[] localeArr = (Locale[]) collection.toArray(new Locale[0]);
        // Unlike createLocaleSpan, nothing is returned; the locales are set on the given paint.
        textPaint.setTextLocales(new android.os.LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
