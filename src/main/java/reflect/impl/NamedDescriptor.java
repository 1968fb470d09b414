package reflect.impl;

public final class NamedDescriptor extends re.d_2 {

  public final ld.e_2 source;
  public final String name;

  public NamedDescriptor(ld.e_2 source) {
    this.source = source;
    // The name is read once, so later results of source.a() are not seen.
    this.name = source.a();
  }

  @Override
  public final String d() {
    return this.name;
  }
}
