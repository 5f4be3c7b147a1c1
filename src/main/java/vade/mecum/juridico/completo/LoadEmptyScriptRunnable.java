/*
 * Redefines the global JavaScript function z in the first web view as a function that does
 * nothing.
 */
package vade.mecum.juridico.completo;

final class LoadEmptyScriptRunnable implements Runnable
{
    private maincontent activity;
	
	LoadEmptyScriptRunnable(final maincontent pActivity)
	{
		activity = pActivity;
	}

	@Override
	public final void run()
	{
		activity.webViews[0].loadUrl("javascript:{z = function(element){}}");
	}
	    
}
