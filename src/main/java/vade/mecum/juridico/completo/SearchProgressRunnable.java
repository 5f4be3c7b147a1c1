/*
 * UI-thread task that creates and shows the search progress dialog and stores it in
 * activity.searchDialog, where the result, no-result and error runnables look for it to close it;
 * any exception is ignored.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;

final class SearchProgressRunnable implements Runnable
{
	private SearchClickListener listener;
	
	SearchProgressRunnable(SearchClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		try	{
			listener.activity.searchDialog = new ProgressDialog(listener.activity);                                                             
			listener.activity.searchDialog.setMessage("A app está buscando a lei, por favor aguarde...");
			listener.activity.searchDialog.show();
		} catch (Exception e) {}
	}
}
