/*
 * Cancels the dialog, closes the current maincontent and opens a fresh maincontent whose Bundle
 * holds blank title and desc strings plus the date given at construction.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the activity and reopens the Vade Mecum with the given date.
 */
final class ReopenEbookClickListener implements DialogInterface.OnClickListener {

	private final maincontent activity;
	private final int date;

	ReopenEbookClickListener(maincontent activity, int date) {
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
		// The receiver gets the date as text rather than an int, so 42 is stored as "42".
		bundle.putString("date", Integer.valueOf(date).toString());

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}
}
