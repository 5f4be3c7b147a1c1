/*
 * Hides the activity's status view on the UI thread once PlaybackCompletionListener finds that the
 * last audio file of a reading has finished.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ClearStatusAfterPlaybackRunner implements Runnable {
	private PlaybackCompletionListener listener;

	ClearStatusAfterPlaybackRunner(PlaybackCompletionListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Tirando o texto de Processando
		this.listener.task.activity.statusView.setVisibility(View.GONE);
	}
}
