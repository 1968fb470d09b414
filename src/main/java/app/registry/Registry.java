/*
 * Builds a static HandlerMap of ten ServiceFactory keys with codes 7 through 16, each paired with
 * a ValueOperation handler, and publishes it as converters once all entries are in.
 */
package app.registry;

import app.visitor.ValueOperation;

import lookup.HandlerMap;

public abstract class Registry {
    public static final HandlerMap converters;

    static {
        HandlerMap map = new HandlerMap(28);
        map.add(new ServiceFactory(7), new ValueOperation(19));
        map.add(new ServiceFactory(8), new ValueOperation(20));
        map.add(new ServiceFactory(9), new ValueOperation(21));
        map.add(new ServiceFactory(10), new ValueOperation(22));
        map.add(new ServiceFactory(11), new ValueOperation(23));
        map.add(new ServiceFactory(12), new ValueOperation(24));
        map.add(new ServiceFactory(13), new ValueOperation(25));
        map.add(new ServiceFactory(14), new ValueOperation(26));
        map.add(new ServiceFactory(15), new ValueOperation(27));
        // The last key, 16, takes operation 18, while keys 7 to 15 map in order to operations 19
        // to 27.
        map.add(new ServiceFactory(16), new ValueOperation(18));
        converters = map;
    }
}
