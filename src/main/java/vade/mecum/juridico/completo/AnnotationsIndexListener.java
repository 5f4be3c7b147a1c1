/*
 * Dismisses the additional resources dialog first, then calls showOnlyNotes on the activity that
 * owns it.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class AnnotationsIndexListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  AnnotationsIndexListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    dialog.activity.showOnlyNotes();
  }
}
