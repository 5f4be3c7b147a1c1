/*
 * Runnable posted by onPreExecute to show a non-cancelable waiting dialog. The dialog is created
 * only once per activity and then reused, so later dismissals act on that same instance.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;

final class MostrarProgressoRunnable implements Runnable {
	private BuscaCompartilhamentosTask task;

	MostrarProgressoRunnable(BuscaCompartilhamentosTask aTask) {
		super();
		task = aTask;
	}

	@Override
	public final void run() {
		if(task.lista.progressDialog == null) {
			task.lista.progressDialog = new ProgressDialog(task.lista);
		}

		task.lista.progressDialog.setMessage("Por favor, aguarde enquanto a app busca as leis compartilhadas no reposit\u00f3rio...");
		task.lista.progressDialog.setCancelable(false);
		task.lista.progressDialog.show();
	}
}
