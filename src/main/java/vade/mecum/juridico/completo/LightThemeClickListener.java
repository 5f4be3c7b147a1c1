/*
 * Switches the reader to the light theme on click. It posts LightThemeBackgroundRunnable to
 * repaint webViews[0] and dismisses the dialog. It then saves white background and black text on
 * the activity and in PreferenciasEbook, and starts a ChapterLoadTask with those colors.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * Listener responsável por definir o tema claro.
 */
final class LightThemeClickListener implements View.OnClickListener {

	/**
	 * Package-private so LightThemeBackgroundRunnable can read it through its owner field.
	 */
	maincontent activity;
	private final AlertDialog dialog;

	LightThemeClickListener(
			final maincontent activity,
			final AlertDialog dialog) {
		super();

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// Running on the UI thread, so the background is applied before the dialog closes.
		this.activity.runOnUiThread(new LightThemeBackgroundRunnable(this));
		// Dialog errors are swallowed so the theme is still saved and applied.
		try {
			if (this.dialog.isShowing())
				this.dialog.dismiss();
		}
		catch (Exception e) {
		}
		ProgressDialog pd = new ProgressDialog(this.activity);		
		this.activity.backgroundColor = "#FFFFFF";
		this.activity.textColor = "#000000";
		
		this.activity.preferences = this.activity.getSharedPreferences(
				"PreferenciasEbook", Context.MODE_PRIVATE);
		this.activity.editor = this.activity.preferences
				.edit();
		this.activity.editor.putString("corTextoAtual",
				this.activity.textColor);
		this.activity.editor.putString("corFundoAtual",
				this.activity.backgroundColor);

		// Synchronous commit: both colors are stored before the reload starts.
		this.activity.editor.commit();
		// Reloads the chapter using the colors set above and the new progress dialog.
		new ChapterLoadTask(
				this.activity,
				pd,
				this.activity,
				this.activity.textColor,
				this.activity.backgroundColor).execute();
	}
}
