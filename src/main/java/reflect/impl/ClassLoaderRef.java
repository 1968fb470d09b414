/*
 * Lets a class loader act as a map key without keeping it reachable. The hash is fixed at
 * construction, so it stays stable after the loader is collected. Equality compares the loaders
 * that are still referenced.
 */
package reflect.impl;

import java.lang.ref.WeakReference;

// Key for a weakly held class loader, compared by loader identity
public final class ClassLoaderRef {
  public final int loaderHash;
  public final WeakReference loaderRef;

  public ClassLoaderRef(ClassLoader classLoader) {
    this.loaderRef = new WeakReference(classLoader);
    this.loaderHash = System.identityHashCode(classLoader);
  }

  @Override
  public final boolean equals(Object obj) {
    // Once both loaders are collected, get returns null on each side, so any two cleared keys
    // compare equal.
    return (obj instanceof ClassLoaderRef) && this.loaderRef.get() == ((ClassLoaderRef) obj).loaderRef.get();
  }

  @Override
  public final int hashCode() {
    return this.loaderHash;
    }

  @Override
  public final String toString() {
    ClassLoader classLoader = (ClassLoader) this.loaderRef.get();
    if (classLoader != null) {
      String text = classLoader.toString();
      if (text != null) {
        return text;
      }
    }
    return "<null>";
    }
}
