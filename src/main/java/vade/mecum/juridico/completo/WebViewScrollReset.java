/*
 * Calls the page's recalculateWidth() script in the first web view, then scrolls that view back to
 * x = 0.
 */
package vade.mecum.juridico.completo;

final class WebViewScrollReset implements Runnable {

	private ChapterLoadTask owner;

	WebViewScrollReset(ChapterLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.webViews[0].loadUrl("javascript:recalculateWidth();");
		owner.activity.webViews[0].setScrollX(0);
	}

}
