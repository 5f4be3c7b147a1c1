package vade.mecum.juridico.completo;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {

	private mainindex activity;
	
	FirstActionClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		activity.showAddLawDialog();
		
	}
	
}
