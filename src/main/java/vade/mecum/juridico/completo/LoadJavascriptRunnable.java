/*
 * Runs the given script text in the first web view by loading it as a javascript: URL, without
 * escaping it.
 */
package vade.mecum.juridico.completo;

final class LoadJavascriptRunnable implements Runnable 
{
	private vade.mecum.juridico.completo.maincontent activity;
	private final String script;
	
	LoadJavascriptRunnable(final vade.mecum.juridico.completo.maincontent pActivity,
											final String pScript)
	{
		activity = pActivity;
		script = pScript;
	}

	@Override
	public final void run() 
	{
		activity.webViews[0].loadUrl("javascript:"+script);			
	}
}
