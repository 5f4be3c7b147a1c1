/*
 * Dismisses the dialog, flips the stored scroll-bar setting, and relabels the button given at
 * construction to offer the opposite action.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.Button;

final class ScrollbarToggleListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;
  private final Button button;

  ScrollbarToggleListener(AdditionalResourcesDialog dialog, Button button) {
    this.dialog = dialog;
    this.button = button;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    // A missing key counts as shown, so the first click hides the bar and the label then offers to
    // show it.
    if (dialog.activity.preferences.getBoolean("exibirBarraDeRolagem", true)) {
      dialog.activity.editor.putBoolean("exibirBarraDeRolagem", false);
      button.setText("Exibir a Barra de Rolagem do Texto");
    } else {
      dialog.activity.editor.putBoolean("exibirBarraDeRolagem", true);
      button.setText("Ocultar a Barra de Rolagem do Texto");
    }
    dialog.activity.editor.commit();
    // The position bar reads the setting again at the next scroll.
    dialog.activity.scrollBarInitialized = false;
  }
}
