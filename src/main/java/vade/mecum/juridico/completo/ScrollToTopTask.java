/*
 * Scrolls the given ScrollView to its top with fullScroll(FOCUS_UP) when run, then calls
 * System.gc(), which the runtime may treat only as a hint.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToTopTask implements Runnable {
	
	private final ScrollView scrollView;
	
	ScrollToTopTask ( mainindex activity, ScrollView scrollView ) {
		
		super();
		
		this.scrollView = scrollView;
		
	}
	
    @Override
    public final void run () {
        
        scrollView.fullScroll(View.FOCUS_UP);
        
        System.gc();
        
    }
	
}
