/*
 * Shows a non-cancelable error dialog for a failed update of the STJ súmulas, with a dark gray
 * centered custom title and the exception's toString in the message; OK only cancels it through
 * ErrorCancelListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class UpdateErrorRunnable implements Runnable {
  private SumulasDownloadTask parent;
  UpdateErrorRunnable(SumulasDownloadTask parent, final Exception error) {
    this.parent = parent;
    this.error = error;
  }
  private final Exception error;
  public final void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
    TextView title = new TextView(parent.activity);
    title.setText("Erro");
    title.setBackgroundColor(Color.DKGRAY);
    title.setPadding(10, 10, 10, 10);
    title.setGravity(Gravity.CENTER);
    title.setTextColor(Color.WHITE);
    // The one-argument setTextSize takes scaled pixels, so the title follows the user's font size
    // setting.
    title.setTextSize(20);
    builder.setCustomTitle(title);
    builder.setMessage("Ocorreu um erro durante a atualização das Súmulas do STJ. Por favor, verifique se a "
      + "sua conexão com a internet está funcionando e tente novamente. Erro: "+error.toString())
      .setPositiveButton("OK", new ErrorCancelListener(this)).setCancelable(false);
    AlertDialog alert = builder.create();
    alert.show();
  }
}
