package app.locale;

import M0.b_2;

import N0.f_2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import lc.p_2;

public final class LocaleSpanFactory {
    public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

    /**
     * Each element's a becomes one Locale, in list order; an empty list gives an empty LocaleList.
     */
    public final Object createLocaleSpan(b_2 localeList) {
        ArrayList arrayList = new ArrayList(p_2.w(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(((M0.a_2) it.next()).a);
        }
        Collection collection = arrayList;
        Locale[] localeArr = (Locale[]) collection.toArray(new Locale[0]);
        // The span's LocaleList is built from its own array copy.
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    /**
     * Uses the same conversion as createLocaleSpan, but sets the locales on the paint instead of
     * returning a span.
     */
    public final void applyTextLocales(f_2 textPaint, b_2 localeList) {
        ArrayList arrayList = new ArrayList(p_2.w(localeList, 10));
        Iterator it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(((M0.a_2) it.next()).a);
        }
        Collection collection = arrayList;
        Locale[] localeArr = (Locale[]) collection.toArray(new Locale[0]);
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
