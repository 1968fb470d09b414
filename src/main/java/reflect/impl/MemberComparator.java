/*
 * Function2 that orders two DescriptorVisibility values through DescriptorVisibilities.compare.
 * When that finds them incomparable and returns null, the result is 0, so such pairs count as
 * equal.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public final class MemberComparator implements kotlin.jvm.functions.Function2 {

  public static final MemberComparator INSTANCE = new MemberComparator();

  @Override
  public final Object invoke(Object first, Object second) {
    Integer comparison = DescriptorVisibilities.compare((DescriptorVisibility) first, (DescriptorVisibility) second);
    return comparison != null ? comparison : 0;
  }
}
