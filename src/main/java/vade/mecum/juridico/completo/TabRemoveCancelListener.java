/*
 * Cancel handler for the tab-removal dialog. It closes the dialog, restores the button's saved
 * background, sets black text, and writes estouPerguntandoSeDevoExcluirAbaNaoFacaScroll as true
 * again.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

final class TabRemoveCancelListener implements DialogInterface.OnClickListener {

	private TabLongClickListener longClickListener;
	private final Button button;
	private final Drawable originalBackground;

	TabRemoveCancelListener(TabLongClickListener longClickListener, Button btn, Drawable originalBackground) {
		this.longClickListener = longClickListener;
		this.button = btn;
		this.originalBackground = originalBackground;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		// The Drawable captured before the blue highlight is put back here.
		this.button.setBackgroundDrawable(originalBackground);
		// The text is set to black instead of restoring any earlier color.
		this.button.setTextColor(Color.BLACK);
		// A new editor replaces the one on the activity, and it is committed at once.
		this.longClickListener.activity.editor = this.longClickListener.activity.preferences.edit();
		this.longClickListener.activity.editor.putBoolean("estouPerguntandoSeDevoExcluirAbaNaoFacaScroll", true);
		this.longClickListener.activity.editor.commit();
	}
}
