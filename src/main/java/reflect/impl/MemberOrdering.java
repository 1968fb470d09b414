package reflect.impl;

import java.lang.reflect.Method;

import java.util.Comparator;

public final class MemberOrdering implements Comparator {

  public final int kind;

  public MemberOrdering(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    // kind 0 orders Methods by name, 1 orders KCallables by name, and anything else defers to
    // MemberComparator. Elements of the wrong type fail the cast.
    switch (this.kind) {
      case 0:
        return kotlin.comparisons.ComparisonsKt.compareValues(((Method) first).getName(), ((Method) second).getName());
      case 1:
        return kotlin.comparisons.ComparisonsKt.compareValues(((kotlin.reflect.KCallable) first).getName(), ((kotlin.reflect.KCallable) second).getName());
      default:
        return ((Number) MemberComparator.INSTANCE.invoke(first, second)).intValue();
    }
  }
}
