/*
 * Builds one static HandlerMap at class load, registering seven ServiceFactory keys, each paired
 * with a VisitorDispatch handler. process looks up and runs handlers against that map.
 */
package app.registry;

import lookup.HandlerMap;

public abstract class DecoderRegistry {
    public static final HandlerMap decoders;

    static {
        HandlerMap map = new HandlerMap(28);
        map.add(new ServiceFactory(17), new VisitorDispatch(9));
        map.add(new ServiceFactory(22), new VisitorDispatch(10));
        map.add(new ServiceFactory(23), new VisitorDispatch(11));
        map.add(new ServiceFactory(18), new VisitorDispatch(5));
        map.add(new ServiceFactory(19), new VisitorDispatch(6));
        map.add(new ServiceFactory(20), new VisitorDispatch(7));
        map.add(new ServiceFactory(21), new VisitorDispatch(8));
        // Assigned to the static field only after all seven entries are added, so once class
        // initialization completes, readers see the full map.
        decoders = map;
    }

    /** Runs the decoder for the queue's class with the given action. */
    public static Object process(Object queue, Object action) {
        return decoders.process(queue, action);
    }
}
