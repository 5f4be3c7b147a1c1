package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOption9ClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	MenuOption9ClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// The dialog is dismissed before option 9 runs.
		dialog.activity.showTopBarOptions();
	}
}
