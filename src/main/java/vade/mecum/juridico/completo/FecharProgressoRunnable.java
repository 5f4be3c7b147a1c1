/*
 * Runnable posted by the task's error path to dismiss the activity's progress dialog on the UI
 * thread.
 */
package vade.mecum.juridico.completo;

final class FecharProgressoRunnable implements Runnable {

	private BuscaCompartilhamentosTask task;

	FecharProgressoRunnable(BuscaCompartilhamentosTask aTask) {
		super();
		task = aTask;
	}

	@Override
	public final void run() {
		task.lista.progressDialog.dismiss();
	}
}
