/*
 * Menu entry that shows what is new in the app. It reaches the reader through the menu dialog's
 * activity field.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class WhatsNewListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	WhatsNewListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Closes the dialog first, then shows the what's-new screen.
		AppUtils.showWhatsNew(dialog.activity);
	}
}
