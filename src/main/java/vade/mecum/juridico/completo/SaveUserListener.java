/*
 * Handles confirmation of the user-name dialog: it closes the dialog, stores the trimmed name on
 * the activity as lawUser, and calls uploadLaw.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SaveUserListener implements DialogInterface.OnClickListener 
{
	private final android.widget.EditText input;
	private vade.mecum.juridico.completo.maincontent activity;
	
	SaveUserListener(final vade.mecum.juridico.completo.maincontent pActivity, final android.widget.EditText pInput)
	{
		activity = pActivity;
		input = pInput;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
		// Unlike the description step, a blank name is accepted here.
		activity.lawUser = input.getText().toString().trim();
		activity.uploadLaw();			
	}		
		
}
