/*
 * Click listener for the empty-result dialog: it cancels the dialog, then finishes the list screen
 * reached through the updater's task.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class FinishOnOkListener implements DialogInterface.OnClickListener {
   private AdapterUpdater updater;

   FinishOnOkListener(AdapterUpdater updater) {
      this.updater = updater;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      this.updater.holder.lista.finish();
   }
}
