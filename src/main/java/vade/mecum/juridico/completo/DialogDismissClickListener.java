/*
 * View click handler for a button inside an AlertDialog: each click dismisses that dialog and then
 * calls maincontent.dismissUpdate with the stored activity.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener
{
	private maincontent activity;
    /**
     * The dialog closed on each click, set once at construction.
     */
    private final AlertDialog dialog;                                                                                                            
    
    DialogDismissClickListener(maincontent activity, AlertDialog dialog)
    {
    	this.activity = activity;
    	this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
    	dialog.dismiss();
    	maincontent.dismissUpdate(activity);
    }
}
