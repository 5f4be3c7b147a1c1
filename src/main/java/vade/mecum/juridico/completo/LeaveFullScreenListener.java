/*
 * Click handler that forwards to the maincontent activity's leaveFullScreen, behind an API-level
 * check so the call is never made on releases before Android 4.4.
 */
package vade.mecum.juridico.completo;

import android.os.Build;
import android.view.View;

/**
 * Calls leaveFullScreen only on API 19 or higher. Older devices ignore the click.
 */
final class LeaveFullScreenListener implements View.OnClickListener {

	private maincontent activity;

	LeaveFullScreenListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View view) {
		if (Build.VERSION.SDK_INT >= 19) {
			this.activity.leaveFullScreen();
		}
	}
}
