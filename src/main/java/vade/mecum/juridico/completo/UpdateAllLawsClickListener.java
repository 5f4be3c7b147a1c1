/*
 * Button handler that passes the update-all-laws request to mainindex.askUpdateAllLaws and keeps
 * no other state.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class UpdateAllLawsClickListener implements View.OnClickListener {
	
	private mainindex activity;
	
	UpdateAllLawsClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		activity.askUpdateAllLaws();
		
	}
	
}
