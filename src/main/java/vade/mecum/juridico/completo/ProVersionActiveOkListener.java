/*
 * Dialog button handler; cancel() runs any cancel listener set on its dialog and then closes it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Button handler that only cancels its dialog. It keeps no reference to mainindex.
 */
final class ProVersionActiveOkListener implements DialogInterface.OnClickListener {
	
	ProVersionActiveOkListener(mainindex owner) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
