/*
 * Runnable posted to the UI thread by IndexLawSearchThread after an IOException. It closes the
 * activity's loadingDialog if it is showing, then builds an alert with a dark custom title, a
 * message asking the user to check the connection, and an OK handled by
 * IndexSearchErrorOkListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown on any IOException from the search, including a failed retry or a failed read.
 */
final class IndexSearchErrorDialogRunnable implements Runnable {

	private IndexLawSearchThread thread;

	IndexSearchErrorDialogRunnable(IndexLawSearchThread owner) {
		this.thread = owner;
	}

	@Override
	public final void run() {

		try {
			// The progress dialog closes first so the alert does not appear on top of it.
			if (thread.owner.owner.loadingDialog != null) {
				// A null or hidden dialog is skipped, and an exception from dismiss is swallowed,
				// so the alert is built either way.
				if (thread.owner.owner.loadingDialog.isShowing()) {
					thread.owner.owner.loadingDialog.dismiss();
				}
			}
		} catch (Exception ex) {

		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(thread.owner.owner);

		// A custom title gives the same dark, centered style as ShiftDirectionDialog.
		TextView myMsg = new TextView(thread.owner.owner);
		myMsg.setText("Erro");
		myMsg.setBackgroundColor(Color.DKGRAY);
		myMsg.setPadding(10, 10, 10, 10);
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setTextColor(Color.WHITE);
		// 20 is in scaled pixels, the unit setTextSize uses by default.
		myMsg.setTextSize(20);
		alertDialogBuilder.setCustomTitle(myMsg);

		alertDialogBuilder.setMessage("Ocorreu um problema durante a pesquisa. Verifique a sua conexão com a internet (pois ela provavelmente não está funcionando) e tente novamente.");

		// The dialog cannot be cancelled, so the user must press OK to close it.
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton("OK", new IndexSearchErrorOkListener(this));

		alertDialogBuilder.show();
	}

}
