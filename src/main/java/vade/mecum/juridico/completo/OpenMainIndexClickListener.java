/*
 * Dialog button listener that opens the mainindex activity from the given activity. It uses
 * request code 0, so any result returns to that activity's onActivityResult.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenMainIndexClickListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	
	OpenMainIndexClickListener(Activity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int buttonColor)
	{
			Intent intent1 = new Intent();
			intent1.setClass(activity, mainindex.class);
			
			activity.startActivityForResult(intent1, 0);
	}
}
