package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOption5ClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	MenuOption5ClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Sets the flag to true; DisableFlagClickListener clears it again.
		maincontent.setDisableFlag(dialog.activity, true);
	}
}
