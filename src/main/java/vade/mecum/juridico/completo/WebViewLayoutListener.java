/*
 * On every global layout pass, copies the first web view's computed content height into the host's
 * contentHeight.
 */
package vade.mecum.juridico.completo;

import android.view.ViewTreeObserver;

final class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WebViewSetupRunnable setup;

    WebViewLayoutListener(final WebViewSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public final void onGlobalLayout() {
        this.setup.task.host.contentHeight = this.setup.task.activity.webViews[0].computeContentHeight();
    }
}
