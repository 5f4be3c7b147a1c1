/*
 * Dialog button handler for the maincontent JavaScript interface's up-to-date notice; cancel()
 * also fires any cancel listener on the dialog before closing it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * "Continuar" of the dialog saying the law is already up to date: it only closes the dialog, and
 * a run of all laws is not affected. The interface argument is accepted but not kept.
 */
final class LawUpToDateOkListener implements DialogInterface.OnClickListener {

  LawUpToDateOkListener(maincontent.MyJavaScriptInterface jsInterface) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
