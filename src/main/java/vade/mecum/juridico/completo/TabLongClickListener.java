/*
 * Long-press handler for a tab button. It sets the estouPerguntandoSeDevoExcluirAbaNaoFacaScroll
 * flag, colors the button blue with white text, and asks whether to remove that chapter's tab.
 * TabRemoveConfirmListener removes the tab, and TabRemoveCancelListener restores the button.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

/**
 * 
 * Listener called when a tab is long pressed to ask if it should be removed.
 */
final class TabLongClickListener implements View.OnLongClickListener {

	/**
	 * Package-visible because both removal-dialog listeners reach the activity through it.
	 */
	maincontent activity;
	
	private final int chapter;

	TabLongClickListener(maincontent activity, int chapter) {
		this.activity = activity;
		this.chapter = chapter;
	};

	@Override
	public final boolean onLongClick(View v) {
		final Button b = (Button) v;
		// The background is captured before the button is recolored so the cancel handler can put
		// it back.
		final Drawable btnBgOld = v.getBackground();

		this.activity.editor = this.activity.preferences.edit();
		this.activity.editor.putBoolean("estouPerguntandoSeDevoExcluirAbaNaoFacaScroll", true);
		this.activity.editor.commit();
		b.setBackgroundColor(Color.BLUE);
		b.setTextColor(Color.WHITE);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Clique no botão abaixo para remover a lei selecionada (marcada em azul) da barra de abas.").setCancelable(
				false).setPositiveButton("Remover", new TabRemoveConfirmListener(this, chapter))
				.setNegativeButton("Cancelar", new TabRemoveCancelListener(this, b, btnBgOld));
		AlertDialog alert = builder.create();
		alert.show();
		// Returning false leaves the long press unconsumed, so the view's normal click handling
		// may still run.
		return (false);
	}
}
