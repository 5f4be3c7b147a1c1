/*
 * Confirm handler of the law search dialog: hides the keyboard, queues the loading dialog on the
 * UI thread, then either opens WebviewConfirmarNovaLeiActivity with the typed URL as "urlLei" and
 * finishes, or starts an IndexLawSearchThread with a query string.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.apache.commons.validator.routines.UrlValidator;

final class SearchLawClickListener implements DialogInterface.OnClickListener {
	
	/**
	 * Read directly by ShowSearchProgressRunnable to reach the activity.
	 */
	mainindex owner;

	private final EditText searchField;

	SearchLawClickListener(mainindex mainclass, EditText searchTextBox) {
		this.owner = mainclass;

		searchField = searchTextBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.hideKeyboard();
		owner.runOnUiThread(new ShowSearchProgressRunnable(this));
		// 2L is UrlValidator.ALLOW_2_SLASHES, with the default http, https and ftp schemes.
		if (new UrlValidator(2L).isValid(searchField.getText().toString().trim())) {
			Intent intent = new Intent();
			intent.setClass(owner, WebviewConfirmarNovaLeiActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("urlLei", searchField.getText().toString().trim());
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 0);

			owner.finish();
		} else {
			// E.g. "codigo civil" gives "lei+codigo+civil+filetype:html"; each space becomes one
			// "+".
			String query = ("lei+" + searchField.getText().toString().trim() + "+filetype:html").replaceAll(" ", "+");
			IndexLawSearchThread thread = new IndexLawSearchThread(this, query, dialog);
			thread.start();
		}
	}
	
}
