/*
 * Search dialog button handler: it hides the keyboard, posts the search progress dialog, then
 * branches on the typed text. A valid URL (double slashes allowed in the path) opens directly in
 * WebviewConfirmarNovaLeiActivity and this activity finishes; any other text becomes a web query
 * run on a LawSearchThread.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.apache.commons.validator.routines.UrlValidator;

final class SearchClickListener implements DialogInterface.OnClickListener
{		
	/**
	 * Package-visible so LawSearchThread and its posted runnables can reach the activity.
	 */
	maincontent activity;
	private final EditText searchField;
	
	SearchClickListener(maincontent activity, EditText searchField)
	{
		this.activity = activity;
		this.searchField = searchField;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		activity.hideKeyboard();
		activity.runOnUiThread(new SearchProgressRunnable(this));
		
        UrlValidator urlValidator = new UrlValidator(UrlValidator.ALLOW_2_SLASHES);
        // The text is trimmed before validation and reused trimmed as the extra.
        if(urlValidator.isValid(searchField.getText().toString().trim()))
        {
        	Intent urlIntent = new Intent();
        	urlIntent.setClass(activity, WebviewConfirmarNovaLeiActivity.class);
        	
        	Bundle b = new Bundle();
        	b.putString("urlLei", searchField.getText().toString().trim());
        	urlIntent.putExtras(b);
        	
        	activity.startActivityForResult(urlIntent, 0);
        	activity.finish();
        }
        else 
        {
        	// Each space becomes a plus sign; for example "codigo civil" gives
        	// lei+codigo+civil+filetype:html.
        	String pesquisaString = ("lei+" + searchField.getText().toString().trim() + "+filetype:html").replaceAll(" ", "+");
        	LawSearchThread t = new LawSearchThread(this, pesquisaString, dialog);
        	t.start();
        }
	}
}
