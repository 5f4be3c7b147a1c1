/*
 * Configures the first web view on the UI thread and loads the built page into it.
 * ChapterWebViewClient receives the word script to run after loading. The layout listener and
 * ScrollBarUpdater receive this runnable so they can reach the task's host, activity and
 * preferences.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class WebViewSetupRunnable implements Runnable {
    ChapterLoadTask task;
    private final String html;
    private final String javascript;

    WebViewSetupRunnable(final ChapterLoadTask task, final String html, final String javascript) {
        this.task = task;
        this.html = html;
        this.javascript = javascript;
    }

    @Override
    public final void run() {
        // The client is set before loading so its onPageFinished catches this page.
        task.activity.webViews[0].setWebViewClient(new ChapterWebViewClient(this, javascript));
        task.activity.webViews[0].getSettings().setJavaScriptEnabled(true);
        task.activity.webViews[0].getSettings().setLoadsImagesAutomatically(false);
        task.activity.webViews[0].getSettings().setDefaultTextEncodingName("Latin-1");
        // The asset base URL lets the page's relative jQuery path resolve.
        task.activity.webViews[0].loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // "#AAAAAA" parses to 0xAAAAAA; the opaque alpha byte makes it 0xFFAAAAAA.
        int color = 0xFF000000 | Integer.parseInt(task.backgroundColor.substring(1), 16);
        task.activity.webViews[0].setBackgroundColor(color);
        task.activity.webViews[0].setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        task.activity.webViews[0].getViewTreeObserver().addOnGlobalLayoutListener(new WebViewLayoutListener(this));
        // The scroll bar state is reset, and its visibility preference read (shown by default),
        // before the scroll callback is attached.
        task.host.scrollBarShown = false;
        task.host.showScrollBar = task.prefs.getBoolean("exibirBarraDeRolagem", true);
        task.activity.webViews[0].setOnScrollChangedCallback(new ScrollBarUpdater(this));
        task.activity.webViews[0].setVerticalScrollBarEnabled(true);
    }
}
