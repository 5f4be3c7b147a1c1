package vade.mecum.juridico.completo;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
	
	private mainindex activity;
	
	SecondActionClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		activity.askUpdateAllLaws();
		
	}
	
}
