package vade.mecum.juridico.completo;

import android.os.Build;
import android.os.Handler;
import android.view.View;

/**
 * Reacts to the first position report after scrollBarShown was cleared. scrollBarShown is never
 * cleared here: later reports do nothing until the host's hideRunnable hides the bar again.
 */
final class ScrollBarUpdater implements PositionCallback {

	private WebViewSetupRunnable owner;
	
	ScrollBarUpdater(WebViewSetupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onPosition(int position) {
		// The preference is read only once, on the first report. A change made later takes effect
		// only after scrollBarInitialized is reset.
		if (!owner.task.host.scrollBarInitialized) {
			owner.task.host.scrollBarInitialized = true;
			owner.task.host.scrollBarEnabled = owner.task.prefs.getBoolean("exibirBarraDeRolagem", true);
		}
		if (owner.task.host.scrollBarEnabled) {
			if (!owner.task.host.scrollBarShown) {
				int progress = 0;
				try {
					// This gives the percentage of contentHeight, e.g. position 450 of height 1800
					// gives 25. A zero height throws, and the catch turns that into 0.
					progress = (position*100)/owner.task.host.contentHeight;
				} catch (Exception localException) {
					progress = 0;
				}
				if (progress<0) progress = 0;
				if (progress>100) progress = 100;
				
				// The setProgress below is not a drag: the seek bar listener skips the change it
				// makes. A bar already at that value reports no change, so nothing is skipped.
				owner.task.host.ignoreProgress = progress != owner.task.host.scrollBarProgress.getProgress();
				
				owner.task.host.scrollBarProgress.setProgress(progress);
				owner.task.host.scrollBarShown = true;
				
				owner.task.host.scrollBarView.setVisibility(View.VISIBLE);
				// The track and thumb are shown only on API 19 and above.
				if (Build.VERSION.SDK_INT>=19) {
					owner.task.host.scrollTrack.setVisibility(View.VISIBLE);
					owner.task.host.scrollThumb.setVisibility(View.VISIBLE);
				}
				owner.task.host.hideHandler = new Handler();
				// The bar hides again 3.5 seconds later.
				owner.task.host.hideHandler.postDelayed(owner.task.host.hideRunnable, 3500);
			}
		} else {
			// With the bar turned off, only the track and thumb appear, and the same 3.5 second
			// hide is still scheduled.
			if (!owner.task.host.scrollBarShown) {
				if (Build.VERSION.SDK_INT>=19) {
					owner.task.host.scrollTrack.setVisibility(View.VISIBLE);
					owner.task.host.scrollThumb.setVisibility(View.VISIBLE);
				}
				owner.task.host.scrollBarShown = true;
				owner.task.host.hideHandler = new Handler();
				owner.task.host.hideHandler.postDelayed(owner.task.host.hideRunnable, 3500);
			}
		}
	}

}
