/*
 * Menu entry for shifting marks and notes. It closes the reader's additional-resources menu when
 * it is open, then starts the explanation dialog that leads to the direction choice.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ShiftMarksListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	ShiftMarksListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// Closes the menu (the activity's additionalResourcesDialog) if it is showing, before shifting the marks.
		if(dialog.activity.additionalResourcesDialog.isShowing()) dialog.activity.additionalResourcesDialog.dismiss();
		dialog.activity.explainShiftingMarks();
	}
}
