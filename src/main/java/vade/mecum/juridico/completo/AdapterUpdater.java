/*
 * Runnable that sets a prepared adapter on the task's list screen. If that screen's item list is
 * empty, it also shows a dialog that cannot be cancelled, and its OK button closes the screen
 * through FinishOnOkListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class AdapterUpdater implements Runnable {
   private final ArrayAdapter adapter;
   BuscaCompartilhamentosTask holder;

   AdapterUpdater(BuscaCompartilhamentosTask task, ArrayAdapter adapter) {
      this.holder = task;
      this.adapter = adapter;
   }

   public final void run() {
      // The adapter is set before the size check, so it is attached even when there are no items.
      this.holder.lista.setListAdapter(this.adapter);
      AlertDialog.Builder builder;
      // Nothing was shared for this law: tell the user and close the screen on OK
      if (this.holder.lista.items.size() == 0) {
         builder = new AlertDialog.Builder(this.holder.lista);
         TextView holder = new TextView(this.holder.lista);
         holder.setText("NENHUM COMPARTILHAMENTO ENCONTRADO");
         holder.setBackgroundColor(-12303292);
         holder.setPadding(10, 10, 10, 10);
         holder.setGravity(Gravity.CENTER);
         holder.setTextColor(-1);
         holder.setTextSize(20.0F);
         builder.setCustomTitle(holder);
         // Because the dialog is not cancelable, back presses and outside taps do not dismiss it,
         // and OK is the only way out.
         builder.setMessage("Até o momento nenhum usuário compartilhou esta lei no repositório de leis comentadas.").setPositiveButton("OK", new FinishOnOkListener(this)).setCancelable(false);
         builder.create().show();
      }

   }
}
