/*
 * Click handler that calls showTabBarOptions on the dialog's activity and leaves the dialog open.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class TabBarOptionsListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;
	
	TabBarOptionsListener ( AdditionalResourcesDialog dialog ) {
		
		super();
		
		this.dialog = dialog;
		
	}
	
	@Override
	public final void onClick(View v) {

		dialog.activity.showTabBarOptions();

	}
	
}
