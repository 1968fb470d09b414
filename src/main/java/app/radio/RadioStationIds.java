package app.radio;

import Od.b_2;
import Od.q_2;
import lc.C_2;
import lc.n_2;
import lc.o_2;
import lc.p_2;
import lc.y_2;

import java.util.LinkedHashMap;

public abstract class RadioStationIds {

    // Maps each station id to its position in the list
    public static final LinkedHashMap stationIndices;

    static {
        // Each entry pairs a station id with its index, in the array's order.
        q_2 indexedIds = n_2.u0((Iterable) o_2.q(new String[]{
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
        // The initial capacity is taken from the list and never set below 16.
        int capacity = C_2.i(p_2.w(indexedIds, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // A LinkedHashMap keeps insertion order, so iterating the map follows the array order
        // above.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        b_2 indexingIterator = (b_2) indexedIds.iterator();
        while (indexingIterator.c.hasNext()) {
            y_2 indexedValue = (y_2) indexingIterator.next();
            // A repeated id would overwrite its earlier index with the later position.
            linkedHashMap.put((String) indexedValue.b, (Integer) indexedValue.a);
        }
        stationIndices = linkedHashMap;
    }
}
