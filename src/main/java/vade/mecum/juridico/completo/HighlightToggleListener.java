/*
 * Flips a stored boolean that defaults to true and reports the new state in a long toast. The
 * dialog is dismissed first, and the change is written by the commit at the end.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.Toast;

final class HighlightToggleListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  HighlightToggleListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    // A missing key reads as true, so the first click switches highlighting off.
    if (dialog.activity.preferences.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true)) {
      dialog.activity.editor.putBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", false);
      Toast.makeText(dialog.activity, "O realce do trecho de texto lido foi desabilitado.", Toast.LENGTH_LONG).show();
    } else {
      dialog.activity.editor.putBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true);
      Toast.makeText(dialog.activity, "O realce do trecho de texto lido foi habilitado.", Toast.LENGTH_LONG).show();
    }
    dialog.activity.editor.commit();
  }
}
