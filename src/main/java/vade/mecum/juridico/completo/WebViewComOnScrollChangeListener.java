/*
 * WebView that reports its vertical scroll position through a PositionCallback and exposes sizes
 * that are otherwise protected. onScrollChanged passes each new top offset to the registered
 * callback. getScrollRange and computeContentHeight give the scroll range and the scaled content
 * height, which callers can compare with that offset.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewComOnScrollChangeListener extends WebView {

	public WebViewComOnScrollChangeListener(Context context) {
		super(context);
	}

	public WebViewComOnScrollChangeListener(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebViewComOnScrollChangeListener(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Since the only thing that's not accessible to the public is the
	 * computeVerticalScrollRange method on the WebView, we use this method
	 * to access it.
	 */
	public final int getScrollRange() {
		return this.computeVerticalScrollRange();
	}

	/**
	 * The page's height in screen pixels at the current scale, the unit of the vertical scroll
	 * position.
	 */
	public int computeContentHeight() {
		// Example: content 2000 units high at scale 1.5 gives 3000; the cast drops any fraction.
		return (int) (this.getContentHeight() * this.getScale());
	}

	/**
	 * Callback notified with the new vertical scroll position.
	 */
	private PositionCallback scrollCallback;

	/**
	 * Basic "handler" for our callback listener when the WebView is scrolled.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);

		if (this.scrollCallback != null) {
			// Only the new top offset t is passed on, so a purely horizontal scroll still calls
			// back with an unchanged t.
			this.scrollCallback.onPosition(t);
		}
	}

	public void setOnScrollChangedCallback(PositionCallback result) {

		// Passing null stops the callbacks.
		this.scrollCallback = result;
	}

	// The listener is ignored.
	public void setOnGlobalLayoutListener(ScrollLayoutListener result) {
	}


}
