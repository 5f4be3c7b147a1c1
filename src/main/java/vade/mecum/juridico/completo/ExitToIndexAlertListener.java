/*
 * Dialog button handler that cancels the dialog, opens mainindex with request code 0 and finishes
 * WebviewConfirmarNovaLeiActivity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitToIndexAlertListener implements DialogInterface.OnClickListener {

	private WebviewConfirmarNovaLeiActivity activity;

	ExitToIndexAlertListener(
			final WebviewConfirmarNovaLeiActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		dialog.cancel();
		// chama a tela do Index
		Intent intent = new Intent();
		intent.setClass(this.activity, mainindex.class);
		this.activity.startActivityForResult(intent, 0);

		// finish runs after the index is started, so going back from the index does not return
		// here.
		this.activity.finish();
	}
}
