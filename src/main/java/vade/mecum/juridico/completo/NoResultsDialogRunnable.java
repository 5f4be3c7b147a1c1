/*
 * UI-thread task posted by LawSearchThread when the results page has no result block. It closes
 * the search progress dialog if one exists and is showing, then shows a "no results" alert with an
 * OK button and a "Buscar novamente" button.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;

final class NoResultsDialogRunnable implements Runnable
{
	private LawSearchThread thread;
	
	NoResultsDialogRunnable(LawSearchThread thread)
	{
		this.thread = thread;
	}
	
	@Override
	public final void run()
	{
		try {
			// Any exception while closing the progress dialog is ignored so the alert is still
			// shown.
			if(thread.listener.activity.searchDialog != null && thread.listener.activity.searchDialog.isShowing()) thread.listener.activity.searchDialog.dismiss();
		} catch (Exception e) {}                           
						
		final AlertDialog.Builder tempAlert = new AlertDialog.Builder(thread.listener.activity);
		tempAlert.setTitle("Nenhum resultado encontrado");                                                                               
		tempAlert.setMessage("A pesquisa não encontrou nenhum resultado. Por favor, revise seus critérios de pesquisa.");                          
		// Not cancelable, so only its buttons close it.
		tempAlert.setCancelable(false);                                                                                                                                
		// OK only cancels the alert.
		tempAlert.setPositiveButton("OK", new NoResultsOkClickListener(this));                                        
		// "Buscar novamente" closes it and asks for the law again (maincontent.searchLawOnWeb).
		tempAlert.setNegativeButton("Buscar novamente", new NoResultsSearchAgainListener(thread.listener.activity));
		tempAlert.show();
	}
}
