/*
 * Dialog button handler limited to cancelling the dialog; the constructor's activity parameter is
 * never kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelNoticeListener implements DialogInterface.OnClickListener 
{	
	CancelNoticeListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();						
	}		
		
}
