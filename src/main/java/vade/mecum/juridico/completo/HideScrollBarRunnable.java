/*
 * Runnable for the maincontent reader that sets three views to GONE and clears scrollBarShown, so
 * code that reads the flag knows the bar is hidden.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Hides the reader's position bar with its track and thumb; the next scroll shows them again.
 */
final class HideScrollBarRunnable implements Runnable {

	private maincontent activity;

	HideScrollBarRunnable(maincontent activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.scrollBarView.setVisibility(View.GONE);
		activity.scrollTrack.setVisibility(View.GONE);
		activity.scrollThumb.setVisibility(View.GONE);
		activity.scrollBarShown = false;
	}
}
