/*
 * Runs on the UI thread after LawSearchThread finds a result and closes the activity's search
 * progress dialog if one exists and is showing; any exception is ignored.
 */
package vade.mecum.juridico.completo;

final class DismissSearchDialogRunnable implements Runnable
{
	private LawSearchThread thread;
	
	DismissSearchDialogRunnable(LawSearchThread thread)
	{
		this.thread = thread;
	}
	
	@Override
	public final void run()
	{
		try {
			if(thread.listener.activity.searchDialog != null && thread.listener.activity.searchDialog.isShowing()) thread.listener.activity.searchDialog.dismiss();
		} catch (Exception e) {}
	}
}
