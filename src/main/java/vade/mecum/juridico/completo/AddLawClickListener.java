/*
 * Click listener that keeps the index activity from construction and calls its showAddLawDialog on
 * each click; the clicked view is unused.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class AddLawClickListener implements View.OnClickListener {

	private mainindex activity;
	
	AddLawClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		activity.showAddLawDialog();
		
	}
	
}
