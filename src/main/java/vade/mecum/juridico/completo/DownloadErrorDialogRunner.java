package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the no-connection dialog and hides the status view. It is posted with
 * runOnUiThread because the download runs off the UI thread.
 */
final class DownloadErrorDialogRunner implements Runnable {
	private TtsMp3Downloader task;

	DownloadErrorDialogRunner(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void run() {
		// Dialogo padrão informando que o download deu erro
		AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);

		TextView title = new TextView(task.activity);
		title.setText("Leitura Em Voz Alta");
		title.setBackgroundColor(Color.DKGRAY);
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);

		builder.setCustomTitle(title);

		builder.setMessage(
				"Ocorreu um erro. Para utilizar a leitura em voz alta, é necessário estar conectado "
						+ "à internet. Por favor, confira se o seu aparelho está conectado e tente de novo.")
				.setPositiveButton("OK", new ErrorDialogOkListener(this))
				.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();

		// Escondendo o texto de leitura de textos longos
		task.activity.statusView.setVisibility(View.GONE);

	}

}
