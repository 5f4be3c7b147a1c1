package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SaveDescriptionListener implements DialogInterface.OnClickListener 
{
	private final android.widget.EditText input;
	private vade.mecum.juridico.completo.maincontent activity;
	
	SaveDescriptionListener(final vade.mecum.juridico.completo.maincontent pActivity,
											final android.widget.EditText pInput)
	{
		activity = pActivity;
		input = pInput;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		// A blank or whitespace-only description leads back to shareLaw, and the dialog is not
		// cancelled; otherwise the trimmed text is kept and promptUserName follows.
		if(!input.getText().toString().trim().equalsIgnoreCase("")) 
		{
			dialog.cancel();
			activity.lawDescription = input.getText().toString().trim();
			activity.promptUserName();
		}
		else
		{
			activity.shareLaw();
		}
	}		
		
}
