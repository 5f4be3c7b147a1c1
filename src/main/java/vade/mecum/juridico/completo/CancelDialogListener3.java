package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Cancels the dialog; the interface argument is accepted but not kept.
 */
final class CancelDialogListener3 implements DialogInterface.OnClickListener {

  CancelDialogListener3(maincontent.MyJavaScriptInterface jsInterface) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
