/*
 * Click handler on main that calls finish and then sendFeedbackEmail; finish only marks the
 * activity for closing, so the email call still runs.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class MainFinishAndBackListener implements View.OnClickListener {

	private main mainActivity;

	MainFinishAndBackListener(
			final main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final View v) {
		this.mainActivity.finish();
		this.mainActivity.sendFeedbackEmail();
	}
}
