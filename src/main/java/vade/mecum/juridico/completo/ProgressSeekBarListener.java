/*
 * Seek bar listener: each change scrolls the first WebView to the chosen percentage and restarts a
 * 3.5-second countdown for activity.hideRunnable on activity.handler.
 */
package vade.mecum.juridico.completo;

import android.widget.SeekBar;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	maincontent activity;
	
	ProgressSeekBarListener(maincontent activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// ignoreProgress skips exactly one change and is cleared by it, so the change after that
		// is handled again.
		if(!activity.ignoreProgress)
		{
			activity.handler.removeCallbacks(activity.hideRunnable);
			activity.handler.postDelayed(activity.hideRunnable, 3500);
			activity.runOnUiThread(new ScrollToProgressRunnable(this, progress));
		}
		else activity.ignoreProgress = false;
	}
}
