/*
 * Reader menu entry for updating every law. The additional-resources menu is dismissed first, then
 * the bulk run starts for the menu's activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class UpdateAllLawsListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	UpdateAllLawsListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Runs the update of all laws from the first law; ContinueUpdateClickListener goes on from where an
		// error stopped it.
		maincontent.updateAllLaws(dialog.activity, true);
	}
}
