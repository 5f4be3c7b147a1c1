/*
 * Reader menu entry that updates the open law. The additional-resources menu is closed if it is
 * showing, then maincontent.updateThisLaw loads the law's official page in the hidden update
 * WebView.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class UpdateThisLawListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  UpdateThisLawListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Any exception from checking or dismissing the menu dialog is swallowed, so the update still
    // runs.
    try {
      if (dialog.activity.additionalResourcesDialog.isShowing()) {
        dialog.activity.additionalResourcesDialog.dismiss();
      }
    } catch (Exception e) {
    }
    dialog.activity.updateThisLaw();
  }
}
