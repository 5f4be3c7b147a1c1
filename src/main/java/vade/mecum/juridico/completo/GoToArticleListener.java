package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The article bar's "Ir para" button: asks for the article's number.
 */
final class GoToArticleListener implements View.OnClickListener {
	private maincontent activity;

	GoToArticleListener(maincontent activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.askArticleNumber();
	}
}
