/*
 * Dialog button handler whose click only cancels the dialog it belongs to and does nothing else.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ClosePromptClickListener implements DialogInterface.OnClickListener
{
	ClosePromptClickListener(maincontent activity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
