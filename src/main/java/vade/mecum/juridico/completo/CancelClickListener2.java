/*
 * Dialog button handler that only cancels the dialog it is attached to; the mainindex activity
 * passed in is not used.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelClickListener2 implements
		android.content.DialogInterface.OnClickListener {

	CancelClickListener2(mainindex myActivity) {

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {

		dialog.cancel();

	}

}
