/*
 * Posts HideProgressRunnable to the activity's UI thread from any thread, handing itself over so
 * the runnable can reach the activity.
 */
package vade.mecum.juridico.completo;

final class PostHideProgressRunnable implements Runnable 
{
	final maincontent activity;
	
	PostHideProgressRunnable(final maincontent pActivity)
	{
		activity = pActivity;
	}	
			
	@Override
	public final void run() 
	{
		activity.runOnUiThread(new HideProgressRunnable(this));
	}     
}
