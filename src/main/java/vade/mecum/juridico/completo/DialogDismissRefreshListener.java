/*
 * Closes the given dialog, then asks maincontent to reload the law with reloadLaw. The dismiss
 * comes first, so the dialog is already gone when the reload starts.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissRefreshListener implements View.OnClickListener {

	private maincontent contentActivity;
	private final AlertDialog dialog;

	DialogDismissRefreshListener(
			final maincontent contentActivity,
			final AlertDialog dialog) {
		super();

		this.contentActivity = contentActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		this.contentActivity.reloadLaw();
	}
}
