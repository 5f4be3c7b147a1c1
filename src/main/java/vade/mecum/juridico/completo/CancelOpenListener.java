/*
 * Only cancels its dialog when clicked; the interface object passed to the constructor is ignored
 * and not kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelOpenListener implements DialogInterface.OnClickListener {

  CancelOpenListener(maincontent.JsInterface jsInterface) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
