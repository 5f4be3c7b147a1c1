/*
 * Dialog handler that cancels its dialog and replaces WebviewConfirmarNovaLeiActivity with
 * mainindex, started with request code 0.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitToIndexListener implements DialogInterface.OnClickListener {

	private WebviewConfirmarNovaLeiActivity activity;

	ExitToIndexListener(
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

		// Called last, so the index is already started when this activity closes.
		this.activity.finish();
	}
}
