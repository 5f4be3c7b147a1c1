/*
 * Hides the activity's progress view and clears its progressVisible and loadingContent flags;
 * PostHideProgressRunnable posts it to the UI thread.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HideProgressRunnable implements Runnable 
{
	private PostHideProgressRunnable parent;
	
	HideProgressRunnable(final PostHideProgressRunnable pParent)
	{
		parent = pParent;
	}
	
	@Override
	public final void run() 
	{						
		parent.activity.progressVisible = false;
		parent.activity.progressView.setVisibility(View.GONE);
		parent.activity.loadingContent = false;
		// The status bar and navigation bar overlays are hidden only on KitKat and later.
		if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT))
		{
			parent.activity.statusBarOverlay.setVisibility(View.GONE);
			parent.activity.navigationBarOverlay.setVisibility(View.GONE);
		}
	}
}
