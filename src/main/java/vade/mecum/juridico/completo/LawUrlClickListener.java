/*
 * Dialog button listener that passes its stored activity and law URL to AppUtils.handleLawUrl when
 * clicked, whichever button was pressed.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.content.DialogInterface;

final class LawUrlClickListener implements DialogInterface.OnClickListener  {
    
	private final String lawUrl;
	private final Activity activity;

    LawUrlClickListener(Activity activity2, String lawUrl)
	{	
    	super();
		this.activity = activity2;
		this.lawUrl = lawUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int buttonColor) {

		AppUtils.handleLawUrl(activity, lawUrl);
	}
}
