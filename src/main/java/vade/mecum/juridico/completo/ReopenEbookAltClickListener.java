/*
 * Restarts the content screen: it cancels the dialog, finishes the current maincontent activity
 * and launches a new one whose extras carry an empty title, an empty desc and the stored date as
 * text.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the activity and reopens the Vade Mecum with the given date.
 */
final class ReopenEbookAltClickListener implements DialogInterface.OnClickListener {

	private final maincontent activity;
	private final int date;

	ReopenEbookAltClickListener(maincontent activity, int date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		activity.finish();

		Intent intent = new Intent();
		intent.setClass(activity, maincontent.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "");
		bundle.putString("desc", "");
		// The int is sent as a decimal string, so 7 arrives as "7".
		bundle.putString("date", Integer.valueOf(date).toString());

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}
}
