package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOption4ClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	MenuOption4ClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// This dialog is dismissed before option 4 runs.
		dialog.dismiss();
		dialog.activity.rateApp();
	}
}
