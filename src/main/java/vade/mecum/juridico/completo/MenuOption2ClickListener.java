package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOption2ClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	MenuOption2ClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// The dialog stays open while option 2 runs.
		dialog.activity.importBackup();
	}
}
