/*
 * On click, shows a dialog with the activity's proVersionMessage whose buttons hand off to
 * ProVersionBuyListener to buy or LaterProVersionListener to close.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class ProVersionDialogListener implements View.OnClickListener {
  maincontent activity;
  ProVersionDialogListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Versão PRO");
    // Because the dialog is not cancelable, the back key can't close it, so one of the two buttons
    // must be chosen.
    builder.setMessage(activity.proVersionMessage).setCancelable(false)
           .setPositiveButton("Versão PRO", new ProVersionBuyListener(this)).setNegativeButton("Agora Não", new LaterProVersionListener(this));
    AlertDialog alert = builder.create();
    alert.show();
  }
}
