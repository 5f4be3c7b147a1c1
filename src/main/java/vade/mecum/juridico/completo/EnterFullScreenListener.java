/*
 * Click handler that switches the maincontent reader to full screen through enterFullScreen,
 * behind a platform version check.
 */
package vade.mecum.juridico.completo;

import android.os.Build;
import android.view.View;

/**
 * Calls enterFullScreen only on API 19 or higher. Older devices ignore the click.
 */
final class EnterFullScreenListener implements View.OnClickListener {

	private maincontent activity;

	EnterFullScreenListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View view) {
		// 19 is KITKAT; clicks on earlier releases do nothing.
		if (Build.VERSION.SDK_INT >= 19) {
			this.activity.enterFullScreen();
		}
	}
}
