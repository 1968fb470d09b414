/*
 * Builds, once at class load, a map from each of twenty station id strings to its zero-based
 * position in the listed order.
 */
package app.radio;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class RadioStationIds {

    // Maps each station id to its position in the list
    public static final LinkedHashMap stationIndices;

    static {
        Iterable indexedIds = CollectionsKt.withIndex((Iterable) CollectionsKt.listOf(new String[]{
                "narodnoe_radio_rodniki",
                "radio_dfm",
                "europa_plus",
                "comedy_radio",
                "love_radio",
                "like_fm",
                "avtoradio",
                "dorognoe_radio",
                "rusradio",
                "vesti_fm",
                "business_fm",
                "chanson",
                "jazz",
                "record",
                "monte_carlo",
                "rock_fm",
                "nashe",
                "silver_rain",
                "energy",
                "vostok_fm"}));
        // mapCapacity sizes the map for its entries at the default load factor. For 20 entries
        // that is 20/0.75+1, about 27, so no rehash happens while filling, and anything under 16
        // is raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedIds, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator indexingIterator = indexedIds.iterator();
        while (indexingIterator.hasNext()) {
            IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
            // LinkedHashMap keeps insertion order, so iteration follows the list. A repeated id
            // would keep its last index, but every id listed here is distinct.
            linkedHashMap.put((String) indexedValue.getValue(), indexedValue.getIndex());
        }
        stationIndices = linkedHashMap;
    }
}
