/*
 * Handles the notification-bar button of TopBarDialog by inverting exibirBarraDeNotificacoes in
 * PreferenciasEbook, treating a missing value as shown. The dialog is cancelled, the activity's
 * preferences and editor are replaced, and the new value is committed. The reader is then
 * restarted on the current law.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ToggleNotificationBarListener implements android.view.View.OnClickListener {

	private TopBarDialog dialog;

	ToggleNotificationBarListener(final TopBarDialog myDialog) {

		this.dialog = myDialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.cancel();
		this.dialog.activity.preferences = this.dialog.activity
				.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		this.dialog.activity.editor = this.dialog.activity.preferences.edit();
		// The first press on a fresh install hides the bar, because the read defaults to true and
		// false is written.
		if (this.dialog.activity.preferences.getBoolean(
				"exibirBarraDeNotificacoes", true)) {
			this.dialog.activity.editor.putBoolean(
					"exibirBarraDeNotificacoes", false);
		} else {
			this.dialog.activity.editor.putBoolean(
					"exibirBarraDeNotificacoes", true);
		}
		this.dialog.activity.editor.commit();
		// After the commit, maincontent is restarted on the open law so the bar change is
		// applied on the new screen.
		this.dialog.activity.finish();
		final Intent jumpToAnnotationsIntent = new Intent();
		jumpToAnnotationsIntent.setClass(this.dialog.activity,
				maincontent.class);
		final Bundle bundle = new Bundle();
		// An empty title and desc, with the law number under date, are the same extras that
		// ToggleTitleBarListener and ToggleAutoAddLawListener send.
		bundle.putString("title", "");
		bundle.putString("desc", "");
		bundle.putString("date", Integer.valueOf(
				maincontent.currentLaw).toString());
		jumpToAnnotationsIntent.putExtras(bundle);
		this.dialog.activity.startActivityForResult(jumpToAnnotationsIntent, 0);
	}
}
