/*
 * Choice handler for a list dialog, where which is the tapped row's index.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * The read-aloud settings' choice: 0 online (a voice fetched from the web), 1 offline (the
 * device's engine), saved as deveFazerLeituraOffline.
 */
final class ReadAloudModeListener implements DialogInterface.OnClickListener {
	private maincontent activity;

	ReadAloudModeListener(maincontent activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any row other than 1 stores false, so row 0 gives false.
		activity.editor.putBoolean("deveFazerLeituraOffline", which == 1);
		// commit() writes to disk synchronously, before the dialog closes.
		activity.editor.commit();
		dialog.dismiss();
	}
}
