/*
 * Hides the status view when the downloader hits the free limit while starting a later, delayed
 * file.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HideStatusViewRunner implements Runnable {
	private TtsMp3Downloader task;

	HideStatusViewRunner(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void run() {
		task.activity.statusView.setVisibility(View.GONE);
	}

}
