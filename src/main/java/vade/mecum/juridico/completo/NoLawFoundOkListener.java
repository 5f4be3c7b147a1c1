/*
 * OK handler that closes its dialog without firing cancel listeners and then has the stored
 * mainindex run refreshIndex.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class NoLawFoundOkListener implements DialogInterface.OnClickListener {

	private mainindex owner;
	
	NoLawFoundOkListener(mainindex owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the refresh runs, so that call happens with it closed.
		dialog.dismiss();
		owner.refreshIndex();
	}
	
}
