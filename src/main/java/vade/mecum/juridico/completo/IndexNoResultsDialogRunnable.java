/*
 * Runnable posted to the UI thread by IndexLawSearchThread when the page has no result block. It
 * closes the activity's loadingDialog if it is showing, then shows a modal alert whose OK goes to
 * IndexNoResultsOkListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;

final class IndexNoResultsDialogRunnable implements Runnable {

	private IndexLawSearchThread thread;

	IndexNoResultsDialogRunnable(IndexLawSearchThread owner) {
		this.thread = owner;
	}

	@Override
	public final void run() {
		// The progress dialog closes first so the alert does not appear on top of it.
		try {
			// A null or hidden dialog is skipped, and any exception from dismiss is swallowed, so
			// the alert still appears.
			if (thread.owner.owner.loadingDialog != null) {
				if (thread.owner.owner.loadingDialog.isShowing()) {
					thread.owner.owner.loadingDialog.dismiss();
				}
			}
		} catch (Exception ex) {

		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(thread.owner.owner);

		alertDialogBuilder.setTitle("Nenhum resultado encontrado");

		alertDialogBuilder.setMessage("A pesquisa não encontrou nenhum resultado. Por favor, revise seus critérios de pesquisa.");

		// The dialog cannot be cancelled, so the user must press OK to close it.
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton("OK", new IndexNoResultsOkListener(this));

		alertDialogBuilder.show();
	}

}
