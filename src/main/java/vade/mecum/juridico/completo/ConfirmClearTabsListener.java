/*
 * Empties the reader's tab bar once the user confirms. It clears the tab flags in
 * PreferenciasEbook, zeroes the tab count, commits, and restarts maincontent on the open law. The
 * reader activity is reached through the ClearTabsClickListener's dialog, and that activity's
 * preferences and editor fields are replaced along the way.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class ConfirmClearTabsListener implements
		android.content.DialogInterface.OnClickListener {

	private ClearTabsClickListener listener;

	ConfirmClearTabsListener(final ClearTabsClickListener innerObj) {
		listener = innerObj;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.cancel();
		this.listener.dialog.activity.preferences = this.listener.dialog.activity
				.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		this.listener.dialog.activity.editor = this.listener.dialog.activity.preferences
				.edit();
		// Clears the flags for indices 0 through 1000 inclusive, so a tab stored at a higher index
		// keeps its flag.
		for (int z = 0; z < 1001; z++)
			this.listener.dialog.activity.editor.putBoolean(
					"temAbaCapitulo" + z, false);
		this.listener.dialog.activity.editor.putInt("numeroAbas", 0);
		this.listener.dialog.activity.editor
				.putBoolean("removiAbaNaoAdicioneAutomaticamente", true);
		// commit writes synchronously, so the new values are stored before the reader is finished
		// and relaunched.
		this.listener.dialog.activity.editor.commit();
		// The reader restarts on the open law so the emptied tab bar is rebuilt.
		this.listener.dialog.activity.finish();
		final Intent jumpToAnnotationsIntent = new Intent();
		jumpToAnnotationsIntent.setClass(this.listener.dialog.activity,
				maincontent.class);
		final Bundle bundle = new Bundle();
		bundle.putString("title", "");
		bundle.putString("desc", "");
		// The law index travels as a string under the "date" key; for example, law 12 becomes
		// "12".
		bundle.putString("date", Integer.valueOf(
				maincontent.currentLaw).toString());
		jumpToAnnotationsIntent.putExtras(bundle);
		this.listener.dialog.activity.startActivityForResult(
				jumpToAnnotationsIntent, 0);
	}

}
