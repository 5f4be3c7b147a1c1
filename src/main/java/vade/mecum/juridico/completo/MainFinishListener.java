/*
 * Click handler that closes the main activity through finish, with no other state change or
 * navigation.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class MainFinishListener implements View.OnClickListener {

	private main mainActivity;

	MainFinishListener(final main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final View v) {
		this.mainActivity.finish();
	}
}
