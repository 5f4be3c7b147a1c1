/*
 * Hides the status view on the UI thread when PlaybackCompletionListener finds the free play limit
 * reached and releases the player.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HideStatusAfterLimitRunner implements Runnable {
	private PlaybackCompletionListener listener;

	HideStatusAfterLimitRunner(PlaybackCompletionListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Tirando o texto de Processando
		this.listener.task.activity.statusView.setVisibility(View.GONE);
	}

}
