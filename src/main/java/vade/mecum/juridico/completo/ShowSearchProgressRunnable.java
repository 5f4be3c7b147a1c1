/*
 * Creates a new ProgressDialog for the activity, stores it in loadingDialog, replacing any earlier
 * reference, and shows it; it runs via runOnUiThread, and exceptions are ignored.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;

final class ShowSearchProgressRunnable implements Runnable {
	
	private SearchLawClickListener owner;
	
	ShowSearchProgressRunnable(SearchLawClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			owner.owner.loadingDialog = new ProgressDialog(owner.owner);
			owner.owner.loadingDialog.setMessage("A app está buscando a lei, por favor aguarde...");
			owner.owner.loadingDialog.show();
		} catch (Exception ex)  {
			
		}
	}
	
}
