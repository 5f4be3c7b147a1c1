package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Forwards a click to the activity's toggleShowOnlyChoices. The dialog is not dismissed here.
 */
final class ResourcesDialogListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;
	
	ResourcesDialogListener ( AdditionalResourcesDialog dialog ) {
		
		super();
		
		this.dialog = dialog;
		
	}
	
	@Override
	public final void onClick ( View v ) {

		dialog.activity.toggleShowOnlyChoices();

	}
	
}
