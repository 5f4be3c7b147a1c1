/*
 * View click handler that dismisses one AlertDialog; only the dialog is kept, not the countdown
 * timer passed in.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
	private final AlertDialog dialog;
	
	DismissDialogClickListener(ConfirmCountdownTimer confirmCountdownTimer, AlertDialog dialog2)
	{
		this.dialog = dialog2;
	}

	@Override
	public final void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
