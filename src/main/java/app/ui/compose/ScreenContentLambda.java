package app.ui.compose;

import L.o0_2;
import L.p_2;

import T.b_2;

import app.ui.compat.ComposeUtils;

import java.util.Map;

import kc.z_2;

import viewmodel.ViewModelHost;

import yc.n_2;

public final class ScreenContentLambda implements n_2 {
  // 0 renders the screen content; any other value wraps that content in composition locals
  public final int index;
  public final ComposeScreen screen;

  public ScreenContentLambda(ComposeScreen screen, int i) {
    this.index = i;
    this.screen = screen;
  }

  @Override
  public final Object invoke(Object composer, Object num) {
    switch (index) {
      case 0:
        {
          p_2 composer2 = (p_2) composer;
          // Only when the low two bits of num equal 2, as with 6 & 3 = 2, is composer2.x()
          // consulted; otherwise the content is always rendered.
          if ((((Number) num).intValue() & 3) == 2 && composer2.x()) {
            composer2.L();
          } else {
            ViewModelHost viewModelHost =
                (ViewModelHost) this.screen.viewModelState.getValue();
            Map params = this.screen.getScreenArgs();
            viewModelHost.renderContent(params, null, composer2, 512);
          }
          return z_2.a;
        }
      default:
        {
          p_2 composer2 = (p_2) composer;
          if ((((Number) num).intValue() & 3) == 2 && composer2.x()) {
            composer2.L();
          } else {
            // Passes an empty array of values, so only the wrapping is added around the content.
            ComposeUtils.ProvideCompositionLocals(
                new o0_2[0],
                false,
                b_2.c(211466213, composer2, new ScreenContentLambda(this.screen, 0)),
                composer2,
                384);
          }
          return z_2.a;
        }
    }
  }
}
