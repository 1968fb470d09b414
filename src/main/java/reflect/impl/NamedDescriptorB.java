package reflect.impl;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;

public final class NamedDescriptorB {

  public final JvmMemberSignature.Method source;
  public final String name;

  public NamedDescriptorB(JvmMemberSignature.Method source) {
    this.source = source;
    // The name is read once, so later results of source.asString() are not seen.
    this.name = source.asString();
  }

  public final String asString() {
    return this.name;
  }
}
