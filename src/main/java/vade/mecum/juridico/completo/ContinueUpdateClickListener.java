/*
 * Dialog button handler for UpdateRunWebViewClient: a click calls the static
 * maincontent.updateAllLaws with the client's activity and false, and does not cancel the dialog
 * itself.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ContinueUpdateClickListener implements DialogInterface.OnClickListener
{
	private UpdateRunWebViewClient owner;
	
	ContinueUpdateClickListener(UpdateRunWebViewClient owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// "Continuar": the update of all laws goes on from the law that failed (UpdateAllLawsListener
		// runs it from the first law).
		maincontent.updateAllLaws(owner.activity, false);
	}
}
