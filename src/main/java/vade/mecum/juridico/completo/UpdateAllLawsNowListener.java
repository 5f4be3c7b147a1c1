/*
 * Holds the reminder dialog it must close and the mainindex whose static updateAllLaws then runs
 * with true. Both are fixed at construction.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

/** "Atualizar todas as leis agora" of the law-update reminder: closes it and runs the update of all laws. */
final class UpdateAllLawsNowListener implements View.OnClickListener {

	private final mainindex activity;
	private final AlertDialog dialog;

	UpdateAllLawsNowListener(mainindex activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		mainindex.updateAllLaws(activity, true);
	}
}
