/*
 * Menu entry that closes the additional-resources menu and opens the dialog for showing or hiding
 * the notification and title bars.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class TopBarsListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	TopBarsListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		dialog.activity.showTopBarOptions();
	}
}
