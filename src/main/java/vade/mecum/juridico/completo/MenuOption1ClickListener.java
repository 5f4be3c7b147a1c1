package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOption1ClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	MenuOption1ClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// Unlike most options, this one leaves the dialog open.
		dialog.activity.generateBackup();
	}
}
