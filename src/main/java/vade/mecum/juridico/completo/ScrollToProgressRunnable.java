/*
 * UI-thread task that scrolls the first WebView to progress percent of its scaled content height;
 * for instance content height 1000 at scale 1.5 and progress 40 gives 600.
 */
package vade.mecum.juridico.completo;

final class ScrollToProgressRunnable implements Runnable
{
	private ProgressSeekBarListener listener;
	private final int progress;
	
	ScrollToProgressRunnable(ProgressSeekBarListener listener, int progress)
	{
		this.listener = listener;
		this.progress = progress;
	}
	
	@Override
	public final void run()
	{
		listener.activity.webViews[0].scrollTo(0, (int)(listener.activity.webViews[0].getContentHeight() * listener.activity.webViews[0].getScale() * progress / 100f));
	}
}
