/*
 * Dialog button handler that adds its fixed step to maincontent's textSizeMultiplier. The stored
 * key is the prefix joined with currentLaw, so each law keeps its own value.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Makes the open law's text smaller or larger by one step, saves it for that law and applies it
 * to the page.
 */
final class FontSizeListener implements DialogInterface.OnClickListener {

	private maincontent activity;
	private final float step;

	FontSizeListener(maincontent activity, float step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Kept between half and three times the normal size.
		activity.textSizeMultiplier = Math.max(0.5f, Math.min(3.0f, activity.textSizeMultiplier + step));
		activity.editor = activity.preferences.edit();
		activity.editor.putFloat("multiplicadorTamanhoAtual" + maincontent.currentLaw, activity.textSizeMultiplier);
		// commit writes synchronously, so the value is saved before applyTextSize runs.
		activity.editor.commit();
		activity.applyTextSize();
	}
}
