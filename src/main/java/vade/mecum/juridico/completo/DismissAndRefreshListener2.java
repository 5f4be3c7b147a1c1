package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissAndRefreshListener2 implements DialogInterface.OnClickListener {

	private mainindex owner;
	
	DismissAndRefreshListener2(mainindex owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the refresh runs, so that call happens with it closed.
		dialog.dismiss();
		owner.refreshIndex();
	}
	
}
