/*
 * Click handler in the reader options dialog that flips adicionarLeiAutomaticamenteNaBarraDeAbas,
 * which counts as on when absent. It closes the dialog, replaces the activity's preferences and
 * editor from PreferenciasEbook, and writes the inverted value with commit. Then it restarts
 * maincontent.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ToggleAutoAddLawListener implements android.view.View.OnClickListener {

	private ReaderOptionsDialog dialog;

	ToggleAutoAddLawListener(final ReaderOptionsDialog myDialog) {
		this.dialog = myDialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.cancel();
		this.dialog.activity.preferences = dialog.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		this.dialog.activity.editor = dialog.activity.preferences.edit();
		// Because the default is true, the first click on a fresh install stores false.
		if (this.dialog.activity.preferences.getBoolean(
				"adicionarLeiAutomaticamenteNaBarraDeAbas", true)) {
			this.dialog.activity.editor.putBoolean(
					"adicionarLeiAutomaticamenteNaBarraDeAbas",
					false);
		} else {
			this.dialog.activity.editor.putBoolean(
					"adicionarLeiAutomaticamenteNaBarraDeAbas",
					true);
		}
		// commit is synchronous, so the value is stored before the activity is finished.
		this.dialog.activity.editor.commit();
		// The reader is finished and reopened with an empty title and desc and the open law,
		// so the new setting takes effect.
		this.dialog.activity.finish();
		final Intent jumpToAnnotationsIntent = new Intent();
		jumpToAnnotationsIntent.setClass(this.dialog.activity, maincontent.class);
		final Bundle bundle = new Bundle();
		bundle.putString("title", "");
		bundle.putString("desc", "");
		bundle.putString("date", Integer.valueOf(
				maincontent.currentLaw).toString());
		jumpToAnnotationsIntent.putExtras(bundle);
		this.dialog.activity.startActivityForResult(jumpToAnnotationsIntent, 0);
	}
}
