/*
 * Runs the follow-up work once the chapter page has loaded. It dismisses the loading dialog
 * through the page bridge, runs the word script, and applies word or paragraph marking mode. It
 * then restores the saved scroll position and finishes the load on the host.
 */
package vade.mecum.juridico.completo;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class ChapterWebViewClient extends WebViewClient {
    private WebViewSetupRunnable setup;
    private final String script;

    ChapterWebViewClient(final WebViewSetupRunnable setup, final String script) {
        super();
        this.setup = setup;
        this.script = script;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        webView.loadUrl("javascript:android.fazDismissNoProgressDeCarregando()");
        // The word script needs jQuery and the page's paragraphs, so it can only run after the
        // page has finished loading.
        webView.loadUrl(script);
        // Shared laws get a notice instead of a marking mode, which matches the no-op handlers the
        // page defines for them.
        if (!setup.task.prefs.getString("urlLeiUsuario" + maincontent.currentChapter, "").equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
            if (setup.task.prefs.getBoolean("estouMarcandoPalavraPorPalavra", false)) {
                maincontent.applyWordMode(setup.task.host);
            }
            else {
                maincontent.applyParagraphMode(setup.task.host);
            }
        }
        else {
            Toast.makeText(setup.task.host, "Não será possível inserir anotações e marcações nesta" + " lei pois ela foi compartilhada por outro usuário(a) com as marcações e anotações dele(a).",
                    Toast.LENGTH_LONG).show();
        }
        // The scroll position is restored from the per-chapter "xCap" and "yCap" keys, defaulting
        // to the top-left.
        webView.scrollTo(setup.task.prefs.getInt("xCap" + maincontent.currentChapter, 0), setup.task.prefs.getInt("yCap" + maincontent.currentChapter, 0));
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above, WebViewScrollReset is posted on the first web view two seconds
            // later.
            setup.task.activity.webViews[0].postDelayed(new WebViewScrollReset(setup.task), 2000L);
        }
        maincontent.finishChapterLoad(setup.task.host);
        super.onPageFinished(webView, s);
    }
}
