/*
 * UI-thread task posted by LawSearchThread when the search throws an I/O error. It closes the
 * search progress dialog if one exists and is showing, then shows an error alert with a centred
 * white-on-dark-gray "Erro" title and two buttons, OK and "Buscar novamente".
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class SearchErrorDialogRunnable implements Runnable
{
	private LawSearchThread thread;
	
	SearchErrorDialogRunnable(LawSearchThread thread)
	{
		this.thread = thread;
	}
	
	@Override
	public final void run()
	{
		try {
			// Any exception while closing the progress dialog is ignored so the error alert is
			// still shown.
			if(thread.listener.activity.searchDialog != null && thread.listener.activity.searchDialog.isShowing()) thread.listener.activity.searchDialog.dismiss();
		} catch (Exception e) {}                           
						
		final AlertDialog.Builder tempAlert = new AlertDialog.Builder(thread.listener.activity);
		// A TextView set as the custom title gives the heading its colours, padding, centring and
		// 20-unit text size.
		TextView myMsg = new TextView(thread.listener.activity);
		myMsg.setText("Erro");
		myMsg.setBackgroundColor(Color.DKGRAY);
		myMsg.setPadding(10,10,10,10);
		myMsg.setGravity(Gravity.CENTER);                      
		myMsg.setTextColor(Color.WHITE);
		myMsg.setTextSize(20);                                 
		tempAlert.setCustomTitle(myMsg);                                                                         
		tempAlert.setMessage("Ocorreu um problema durante a pesquisa. Verifique a sua conexão com a internet (pois ela provavelmente não está funcionando) e tente novamente.");                                                                                                                                            
		// Back and outside touches don't close it; only its buttons do.
		tempAlert.setCancelable(false);                                                                                                                                
		// OK only cancels the alert.
		tempAlert.setPositiveButton("OK", new SearchErrorOkClickListener(this));                                        
		// "Buscar novamente" closes it and asks for the law again (maincontent.searchLawOnWeb).
		tempAlert.setNegativeButton("Buscar novamente", new SearchErrorSearchAgainListener(thread.listener.activity));
		tempAlert.show();
	}
}
