package reflect.impl;

import Ic.m0_2;

public final class OwnerFactory implements yc.a_2 {

  public final int kind;
  public final m0_2 owner;

  public OwnerFactory(m0_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        DescriptorBase descriptorBase = this.owner;
        Rc.I_2 accessor = descriptorBase.getContainer().m().d();
        // Uses the container's own accessor when present, and otherwise builds one from the
        // container with Pc.g_2.a.
        return accessor == null ? pd.m_2.f(descriptorBase.getContainer().m(), Pc.g_2.a) : accessor;
      default:
        // Passes true here; OwnerFactoryB makes the same call with false.
        return ru.yandex.video.player.impl.data.dto.a_2.d(this.owner, true);
    }
  }
}
