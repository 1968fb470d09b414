package reflect.impl;

// Stands in for a cached null value
public final class Sentinel {
}
