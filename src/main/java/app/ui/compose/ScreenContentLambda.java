/*
 * Supplies a ComposeScreen's composable body as a two-argument lambda that returns z_2.a. With
 * index 0 it reads the view model from the screen's viewModelState and has it render the screen's
 * arguments with a plain Modifier. With any other index it calls ProvideCompositionLocals with no
 * values, passing as content a new index-0 instance wrapped by b_2.c. Both modes skip to the group
 * end when the flags and getSkipping allow.
 */
package app.ui.compose;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Composer;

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
          Composer composer2 = (Composer) composer;
          // Only when the low two bits of num equal 2, as with 6 & 3 = 2, is composer2.getSkipping()
          // consulted; otherwise the content is always rendered.
          if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
          } else {
            ViewModelHost viewModelHost =
                (ViewModelHost) this.screen.viewModelState.getValue();
            // Fetched on every render and not kept here, so the content always receives the
            // arguments the screen reports at that moment.
            Map params = this.screen.getScreenArgs();
            viewModelHost.renderContent(params, androidx.compose.ui.Modifier.Companion, composer2, 512);
          }
          return z_2.a;
        }
      default:
        {
          Composer composer2 = (Composer) composer;
          if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
          } else {
            ComposeUtils.ProvideCompositionLocals(
                new ProvidedValue[0],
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
