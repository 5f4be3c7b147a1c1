package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Closes the additional resources dialog, then switches the adding of new marks on its activity.
 */
final class ClosePanelListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  ClosePanelListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    dialog.activity.switchMarking();
  }
}
