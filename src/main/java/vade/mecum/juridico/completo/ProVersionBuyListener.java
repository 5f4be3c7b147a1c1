/*
 * Handler for the "Versão PRO" button of ProVersionDialogListener's dialog: it dismisses the
 * dialog and opens purchase options with the activity's purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProVersionBuyListener implements DialogInterface.OnClickListener {
  private ProVersionDialogListener parent;
  ProVersionBuyListener(ProVersionDialogListener parent) {
    this.parent = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.dismiss();
    AppUtils.showPurchaseOptions(parent.activity, parent.activity.purchaseHelper);
  }
}
