/*
 * Button handler that only cancels its dialog; the ProButtonClickListener given to the constructor
 * is ignored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProDismissListener implements
		android.content.DialogInterface.OnClickListener {

	ProDismissListener(final ProButtonClickListener myActivity) {

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {

		dialog.cancel();

	}

}
