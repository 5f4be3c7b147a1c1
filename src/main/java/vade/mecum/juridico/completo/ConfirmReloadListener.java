/*
 * Dialog button handler that dismisses the dialog, then opens the purchase options through
 * AppUtils with the activity's purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmReloadListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  ConfirmReloadListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.dismiss();
    AppUtils.showPurchaseOptions(activity, activity.purchaseHelper);
  }
}
