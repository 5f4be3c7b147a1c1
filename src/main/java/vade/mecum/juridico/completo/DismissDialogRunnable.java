/*
 * Runnable that dismisses the progress dialog kept on the task's list screen.
 */
package vade.mecum.juridico.completo;

final class DismissDialogRunnable implements Runnable {
   private BuscaCompartilhamentosTask holder;

   DismissDialogRunnable(BuscaCompartilhamentosTask task) {
      this.holder = task;
   }

   public final void run() {
      this.holder.lista.progressDialog.dismiss();
   }
}
