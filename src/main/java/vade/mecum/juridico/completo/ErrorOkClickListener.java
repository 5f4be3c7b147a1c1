/*
 * Handler for the "Continuar" button of LawWebViewClient's load-error alert; a click only cancels
 * that alert.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ErrorOkClickListener implements DialogInterface.OnClickListener
{
	ErrorOkClickListener(LawWebViewClient client)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
