package feature.gridstation;

import kc.z_2;

import rc.j;

import settings.SettingsRepository;

import app.util4.CommonUtils;

import yc.n_2;

/**
 * Two-argument suspend block that writes the display-type flag into the preferences object it is
 * bound to.
 */
public final class DisplayTypeFlagUpdate extends j implements n_2 {
  public Object value;
  public final SettingsRepository repo;
  public final Boolean displayType;

  public DisplayTypeFlagUpdate(SettingsRepository repo, Boolean displayType, pc.d_2 completion) {
    super(2, completion);
    this.repo = repo;
    this.displayType = displayType;
  }

  @Override
  public final pc.d_2 b(Object obj, pc.d_2 completion) {
    // Each binding gets a fresh copy carrying the same repo and flag, so the receiver is never
    // shared between calls.
    DisplayTypeFlagUpdate displayTypeFlagUpdate = new DisplayTypeFlagUpdate(this.repo, this.displayType, completion);
    displayTypeFlagUpdate.value = obj;
    return displayTypeFlagUpdate;
  }

  @Override
  public final Object invoke(Object preferences, Object completion) {
    DisplayTypeFlagUpdate update = (DisplayTypeFlagUpdate) b((x1.b_2) preferences, (pc.d_2) completion);
    z_2 unit = z_2.a;
    // The body runs directly, and unit is returned whatever k produces.
    update.k(unit);
    return unit;
  }

  @Override
  public final Object k(Object obj) {
    n7.a_2.n(obj);
    x1.b_2 sp = (x1.b_2) this.value;
    Boolean bool = this.displayType;
    x1.e_2 key = CommonUtils.forName("isGridStationDisplayTypeEnabled");
    // displayType is written exactly as captured, including null.
    sp.b(key, bool);
    return z_2.a;
  }
}
