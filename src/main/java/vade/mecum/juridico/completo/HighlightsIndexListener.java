/*
 * Dismisses the additional resources dialog first, then calls showOnlyMarks on the activity that
 * owns it.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HighlightsIndexListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  HighlightsIndexListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    dialog.activity.showOnlyMarks();
  }
}
