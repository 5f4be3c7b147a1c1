/*
 * Negative-button handler for the clear-tabs confirmation: pressing it only cancels that dialog
 * and leaves every tab preference untouched.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelClearTabsListener implements
		android.content.DialogInterface.OnClickListener {

	CancelClearTabsListener(final ClearTabsClickListener innerObj) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.cancel();
	}

}
