package reflect.impl;

import Ic.o0_2;

public final class OwnerFactoryB implements yc.a_2 {

  public final int kind;
  public final o0_2 owner;

  public OwnerFactoryB(o0_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        DescriptorBase descriptorBase = this.owner;
        Rc.J_2 accessor = descriptorBase.getContainer().m().g();
        // Uses the container's own accessor when present, and otherwise builds one from the
        // container with Pc.g_2.a.
        return accessor == null ? pd.m_2.g(descriptorBase.getContainer().m(), Pc.g_2.a) : accessor;
      default:
        // Passes false here; OwnerFactory makes the same call with true.
        return ru.yandex.video.player.impl.data.dto.a_2.d(this.owner, false);
    }
  }
}
