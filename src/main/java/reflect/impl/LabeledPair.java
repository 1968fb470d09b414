/*
 * Holds two NamedDescriptorB values. Its string form is the name of from alone; to is not used for
 * it.
 */
package reflect.impl;

public final class LabeledPair {

  public final NamedDescriptorB from;
  public final NamedDescriptorB to;

  public LabeledPair(final NamedDescriptorB from, final NamedDescriptorB to) {
    this.from = from;
    this.to = to;
  }

  public final String asString() {
    return this.from.name;
  }
}
