/*
 * Dialog button handler whose click only cancels the dialog it belongs to and does nothing else.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	DismissClickListener(maincontent activity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
