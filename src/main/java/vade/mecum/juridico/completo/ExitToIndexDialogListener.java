/*
 * Cancels the clicked dialog, then starts mainindex from WebviewConfirmarNovaLeiActivity with
 * request code 0.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitToIndexDialogListener implements DialogInterface.OnClickListener {

	private WebviewConfirmarNovaLeiActivity activity;

	ExitToIndexDialogListener(
			final WebviewConfirmarNovaLeiActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		dialog.cancel();

		Intent intent = new Intent();
		intent.setClass(this.activity, mainindex.class);
		this.activity.startActivityForResult(intent, 0);

		// Finishing after the start removes this screen, leaving the index on top.
		this.activity.finish();
	}
}
