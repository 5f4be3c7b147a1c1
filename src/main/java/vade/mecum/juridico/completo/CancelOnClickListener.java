/*
 * Button listener that cancels whichever dialog was clicked, closing it and firing that dialog's
 * cancel handling.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener{
	
	CancelOnClickListener(final ConnectionErrorDialog ced){
	}

	public final void onClick(final DialogInterface dialogInterface,final int whatButton){
		dialogInterface.cancel();
	}
	
}
