/*
 * Hides the status view when the free limit blocks the first audio file before playback starts.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HideStatusOnLimitRunner implements Runnable {
	private TtsMp3Downloader task;

	HideStatusOnLimitRunner(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void run() {
		// Tirando o texto de Processando
		task.activity.statusView.setVisibility(View.GONE);
	}

}
