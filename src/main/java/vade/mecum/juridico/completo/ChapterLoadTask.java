/*
 * Builds the full HTML page for the current chapter off the UI thread and hands it to the web
 * view. onPreExecute shows the shared progress dialog. doInBackground runs buildPage, which reads
 * the reading mode, colors, saved highlights and notes from the "PreferenciasEbook" preferences.
 * It wraps the chapter HTML in a header that holds styles and click handlers, and a footer script
 * that restores paragraph marks. It also builds a separate script that splits flagged paragraphs
 * into clickable words. The page and that script go to WebViewSetupRunnable on the UI thread, and
 * onPostExecute sets the activity title from stored chapter names.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ChapterLoadTask extends AsyncTask<Object, Integer, Object> {
    /**
     * Set in buildPage before the page is posted. ChapterWebViewClient and WebViewSetupRunnable
     * read it through the task, so it must be assigned before the web view finishes loading.
     */
    SharedPreferences prefs;
    /**
     * The host supplies the preferences editor, the chapter HTML, the law titles and the UI
     * thread. The activity supplies preferences, the title and the web views.
     */
    maincontent host;
    maincontent activity;
    /**
     * Starts as the constructor's value and is overwritten by buildPage in reading modes 1 and 2.
     */
    private String textColor;
    /**
     * Package-visible because WebViewSetupRunnable parses it as "#RRGGBB" to color the web view.
     */
    String backgroundColor;

    @Override
    protected Object doInBackground(Object... array) {
        // The result is always null, because buildPage returns Void on both success and failure.
        return this.buildPage();
    }

    @Override
    protected void onPostExecute(Object o) {
        this.prefs = this.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
        final int chapter = maincontent.currentChapter;
        // The title comes from the stored chapter name first. If that is blank, user laws (chapter
        // 501 and up) fall back to "nomeLeiCapUsuario" + chapter, and built-in laws fall back to
        // lawTitles indexed by the chapter number, so that list needs an entry at that index. A
        // blank fallback leaves the title blank.
        String title = this.prefs.getString("nomeCapitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(chapter).toString(), 3), "");
        if (chapter >= 501) {
            if (title.trim().equalsIgnoreCase("")) {
                title = this.prefs.getString("nomeLeiCapUsuario" + chapter, "");
            }
        }
        else if (title.trim().equalsIgnoreCase("")) {
            title = this.host.lawLists.lawTitles.get(chapter);
        }
        this.activity.setTitle(title);
        System.gc();
    }

    public ChapterLoadTask(final maincontent host, final ProgressDialog progressDialog, final maincontent activity, final String textColor, final String backgroundColor) {
        this.host = host;
        // The dialog goes into static fields, progressDialog and loadingDialog (the one the page's
        // dismiss call reads), so each new task replaces the one that earlier tasks refer to.
        maincontent.progressDialog = progressDialog;
        maincontent.loadingDialog = progressDialog;
        this.activity = activity;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onPreExecute() {
        // Any failure to show the dialog is swallowed, so loading goes on without it.
        try {
            maincontent.progressDialog.setMessage("Por favor, aguarde o carregamento da lei." + " Você pode fechar esta mensagem e já ir utilizando ela, mas ainda faltam alguns instantes " + "para que suas marcações sejam exibidas e seja possível fazer marcações e anotações.");
            maincontent.progressDialog.show();
        }
        catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Builds the page in a fixed order: colors and header scripts, chapter clean-up, per-paragraph
     * marks and notes, then the k handler and the footer. Any exception skips the UI-thread
     * hand-off entirely and shows an error dialog instead.
     */
    private Void buildPage() {
        try {
            this.prefs = this.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
            // The editor is kept on the host and committed once the counts are known after the
            // paragraph loop.
            this.host.editor = this.prefs.edit();
            // The text size multiplier is stored per chapter and defaults to 1.0 when none is
            // saved.
            this.host.textSizeMultiplier = this.prefs.getFloat("multiplicadorTamanhoAtual" + maincontent.currentChapter, 1.0f);
            // Mode 0 keeps the constructor colors, mode 1 uses a gray background with black text,
            // and mode 2 uses black with white text. The same mode also picks the "unmarked" color
            // in the z and k cycles below.
            final int readingMode = this.prefs.getInt("modoLeitura", 0);
            if (readingMode == 1) {
                this.backgroundColor = "#AAAAAA";
                this.textColor = "#000000";
            }
            else if (readingMode == 2) {
                this.backgroundColor = "#000000";
                this.textColor = "#FFFFFF";
            }
            // Decides whether clicks cycle colors on single word spans (z) or whole paragraphs
            // (k).
            final boolean markingWordByWord = this.prefs.getBoolean("estouMarcandoPalavraPorPalavra", false);
            // prefix and tail are only used when notes must be placed before paragraph 0.
            final StringBuilder prefix = new StringBuilder("");
            final StringBuilder tail = new StringBuilder("");
            final StringBuilder header = new StringBuilder("<!DOCTYPE  html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, target-densityDpi=device-dpi\" /><style type=\"text/css\"> body { background-color: " + this.backgroundColor + "; color: " + this.textColor + "; } " + "#art2 {font-family: Arial, sans-serif;font-weight: normal;font-size: x-small;padding-left: 0px;text-align: justify;text-indent: 32px;}" + "</style></head><body id=\"bodyDesteHtmlQueVaiSerAlterado\"><script src=\"jquery-1.10.0.min.js\"></script><script type=\"text/javascript\">");
            // Sizes the content root to the window's outer width minus 15 pixels.
            header.append("function recalculateWidth() {$(\"#contentRootMalditoAndroidKitKat\").width(window.outerWidth - 15);};");
            // A law whose "urlLeiUsuario" entry equals this marker, ignoring case, is read-only: z
            // and editarAnotacao become no-ops.
            if (!this.prefs.getString("urlLeiUsuario" + maincontent.currentChapter, "").equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
                if (markingWordByWord) {
                    if (readingMode == 0) {
                        // z cycles a word from yellow to the second color, then the third, then
                        // white (the mode-0 background), then back to yellow. Any other starting
                        // color goes to yellow. Each click reports the id and new color through
                        // android.salvaMarcacaoDePalavra.
                        header.append("function z(element){if(element.style.backgroundColor=='yellow'){").append("element.style.backgroundColor='").append(maincontent.secondMarkColor).append("'} else{").append("if(element.style.backgroundColor=='").append(maincontent.secondMarkColor).append("'){element.style.backgroundColor='").append(maincontent.thirdMarkColor).append("'} else{").append("if(element.style.backgroundColor=='").append(maincontent.thirdMarkColor).append("'){element.style.backgroundColor='white'").append("} else{element.style.backgroundColor='yellow'").append("}}").append("};android.salvaMarcacaoDePalavra(element.id, element.style.backgroundColor);").append("}");
                    }
                    else if (readingMode == 1) {
                        // This is the same cycle, but the unmarked state is #AAAAAA so it matches
                        // the mode-1 background.
                        header.append("function z(element){if(element.style.backgroundColor=='yellow'){").append("element.style.backgroundColor='").append(maincontent.secondMarkColor).append("'} else{").append("if(element.style.backgroundColor=='").append(maincontent.secondMarkColor).append("'){element.style.backgroundColor='").append(maincontent.thirdMarkColor).append("'} else{").append("if(element.style.backgroundColor=='").append(maincontent.thirdMarkColor).append("'){element.style.backgroundColor='#AAAAAA'").append("} else{element.style.backgroundColor='yellow'").append("}}").append("};android.salvaMarcacaoDePalavra(element.id, element.style.backgroundColor);").append("}");
                    }
                    else if (readingMode == 2) {
                        // In the dark mode, each colored state also forces black text, and
                        // returning to the black background forces white text so the word stays
                        // readable.
                        header.append("function z(element){if(element.style.backgroundColor=='yellow'){").append("element.style.backgroundColor='").append(maincontent.secondMarkColor).append("';element.style.setProperty(\"color\", \"black\", \"important\");").append("} else{if(element.style.backgroundColor=='").append(maincontent.secondMarkColor).append("'){element.style.backgroundColor='").append(maincontent.thirdMarkColor).append("';element.style.setProperty(\"color\", \"black\", \"important\");").append("} else{if(element.style.backgroundColor=='").append(maincontent.thirdMarkColor).append("'){element.style.backgroundColor='black';").append("element.style.setProperty(\"color\", \"white\", \"important\");} else{").append("element.style.backgroundColor='yellow';element.style.setProperty(\"color\", \"black\", \"important\");").append("}}").append("};android.salvaMarcacaoDePalavra(element.id, element.style.backgroundColor);").append("}");
                    }
                }
                else {
                    // In paragraph mode, clicks on word spans do nothing.
                    header.append("function z(element){}");
                }
                // Forwards the clicked note element's id to android.editarAnotacaoJava.
                header.append("   function editarAnotacao(element){      android.editarAnotacaoJava(element.id);").append("   }");
            }
            else {
                header.append(" function z(element){}");
                header.append(" function editarAnotacao(element){}");
            }
            String headerHtml = header + "</script>";
            // The footer script is opened here and grows through the loop below. It closes only
            // after the k handler is appended.
            String footerScript = "</body>" + "<script type=\"text/javascript\">";
            if (readingMode == 2) {
                // The dark mode clears inline text colors and font color attributes so text
                // inherits the white body color. This runs before the mark restoration added
                // later, so marked paragraphs get their black text back afterwards.
                footerScript = footerScript + "var all = document.getElementsByTagName(\"*\");for (var i=0, max=all.length; i < max; i++) {" + "all[i].style.color='';}" + "var allFonts = document.getElementsByTagName(\"font\");for (var j=0, maxFonts=allFonts.length; j < maxFonts; j++) {" + "allFonts[j].color='';}";
            }
            final int chapter = maincontent.currentChapter;
            String chapterHtml = this.host.getChapterHtml();
            // For chapters 108, 2 and 96, opening div tags are dropped and one-character size
            // attributes are removed from font tags. For example, <font face="x" size="3"> becomes
            // <font face="x" >.
            if (maincontent.currentChapter == 108 || maincontent.currentChapter == 2 || maincontent.currentChapter == 96) {
                chapterHtml = chapterHtml.replaceAll("<div([^>]*)>", "").replaceAll("<font([^>]*)size=\".\"([^>]*)>", "<font$1$2>");
            }
            else if (maincontent.currentChapter == 116) {
                // Lower-cases closing paragraph tags so the "</p>" search used for note insertion
                // finds them.
                chapterHtml = chapterHtml.replace("</P>", "</p>");
            }
            final StringBuilder content = new StringBuilder(chapterHtml);
            System.gc();
            int index = 0;
            if (maincontent.currentChapter == 108 || maincontent.currentChapter == 2 || maincontent.currentChapter == 96) {
                // Each removal shifts the rest of the text left, so the search resumes at the same
                // index. This in-place pass strips small, sup and b tags and closing divs, whose
                // opening tags were removed above.
                index = content.indexOf("<small>");
                while (index != -1) {
                    content.replace(index, index + "<small>".length(), "");
                    index = content.indexOf("<small>", index);
                }
                index = content.indexOf("</small>");
                while (index != -1) {
                    content.replace(index, index + "</small>".length(), "");
                    index = content.indexOf("</small>", index);
                }
                index = content.indexOf("<sup>");
                while (index != -1) {
                    content.replace(index, index + "<sup>".length(), "");
                    index = content.indexOf("<sup>", index);
                }
                index = content.indexOf("</sup>");
                while (index != -1) {
                    content.replace(index, index + "</sup>".length(), "");
                    index = content.indexOf("</sup>", index);
                }
                index = content.indexOf("<b>");
                while (index != -1) {
                    content.replace(index, index + "<b>".length(), "");
                    index = content.indexOf("<b>", index);
                }
                index = content.indexOf("</b>");
                while (index != -1) {
                    content.replace(index, index + "</b>".length(), "");
                    index = content.indexOf("</b>", index);
                }
                index = content.indexOf("</div>");
                while (index != -1) {
                    content.replace(index, index + "</div>".length(), "");
                    index = content.indexOf("</div>", index);
                }
            }
            System.gc();
            // The highest word index probed per split paragraph, inclusive. With the default 0,
            // only word 0 is checked.
            final int maxWordIndex = this.prefs.getInt("numeroDePalavrasMaiorP", 0);
            // The javascript: URL that ChapterWebViewClient loads after the page finishes, when
            // jQuery and the spans' paragraphs exist.
            String wordScript = "javascript:{";
            int j = 1;
            int markCount = 0;
            int noteCount = 0;
            int position = 0;
            // Walks every paragraph: restores its highlight, splits marked paragraphs into words and inserts its notes
            for (int i = 0; i < 30000; i++) {
                // Paragraph ids follow "p{i}lei{chapter}", numbered from p0. All 30000 candidates
                // are probed in preferences, even if the chapter has fewer paragraphs.
                final int paragraphMark = this.prefs.getInt("p" + i + "lei" + chapter, 0);
                if (paragraphMark != 0) {
                    ++markCount;
                    // Guarded by a null check, so a stored mark for a paragraph missing from the
                    // page is skipped in the browser. It still counts toward markCount.
                    String markScript = footerScript + "if(null != document.getElementById('p" + i + "lei" + chapter + "')){" + "document.getElementById('p" + i + "lei" + chapter + "')" + ".style.backgroundColor='";
                    // A mark code matching none of the three known codes produces
                    // backgroundColor='', which clears the color.
                    if (paragraphMark == maincontent.yellowMarkCode) {
                        markScript += "yellow";
                    }
                    else if (paragraphMark == maincontent.secondMarkCode) {
                        markScript += maincontent.secondMarkColor;
                    }
                    else if (paragraphMark == maincontent.thirdMarkCode) {
                        markScript += maincontent.thirdMarkColor;
                    }
                    footerScript = markScript + "';";
                    if (readingMode == 2) {
                        footerScript = footerScript + "document.getElementById('p" + i + "lei" + chapter + "')" + ".style.setProperty(\"color\", \"black\", \"important\");";
                    }
                    footerScript += "}";
                }
                final String paragraphId = "p" + i + "lei" + chapter;
                // "prgf" + paragraphId flags a paragraph that was split into words for
                // word-by-word marking.
                if (this.prefs.getBoolean("prgf" + paragraphId, false)) {
                    // Splits the paragraph's plain text on spaces into spans, rebuilding a leading
                    // FONT child's attributes around them. Other inner markup is lost because
                    // text() is used. Spans get ids 'w' + paragraphId + index + 'l' + chapter, so
                    // word 2 of p4 in chapter 12 becomes wp4lei122l12. Each span is wired to z on
                    // click.
                    wordScript = wordScript + "var bufferAtributosFonte = ''" + ";" + "var nodoFilhoDoP = document.getElementById('" + paragraphId + "')" + ".childNodes[0];" + "if(nodoFilhoDoP.nodeName == 'FONT'){" + "Array.prototype.slice.call(document.getElementById('" + paragraphId + "')" + ".childNodes[0].attributes).forEach(function(item) {" + "bufferAtributosFonte = ' ' + bufferAtributosFonte + item.name + '=\"'+ item.value + '\"';" + "});" + "}" + "var words = $('#" + paragraphId + "').text().split(\" \");" + "var text = words.join(\"</span> <span>\");" + "if(bufferAtributosFonte != ''){" + "bufferAtributosFonte = '<FONT ' + bufferAtributosFonte + '>';" + "}" + "var textoInternoCompleto = bufferAtributosFonte + \"<span>\" + text + \"</span>\";if(bufferAtributosFonte != ''){textoInternoCompleto = textoInternoCompleto + '</FONT>';}$('#" + paragraphId + "').html(textoInternoCompleto);" + "var indice = 0;" + "$(\"p#" + paragraphId + " span\").each(function(index, element) {" + "$(this).attr( 'id', 'w' + '" + paragraphId + "' + indice + 'l" + maincontent.currentChapter + "');" + "indice++;" + "});" + "$(\"p#" + paragraphId + " span\").click(function () {" + "z(this);" + "});";
                    for (int k = 0; k <= maxWordIndex; ++k) {
                        // Uses the same id scheme as the spans above, so a saved word mark lines
                        // up with the span the split produces.
                        final int wordMark = this.prefs.getInt("w" + paragraphId + k + "l" + maincontent.currentChapter, 0);
                        if (wordMark != 0) {
                            String wordMarkScript = wordScript + "if(null != document.getElementById('w" + paragraphId + k + "l" + maincontent.currentChapter + "')){" + "document.getElementById('w" + paragraphId + k + "l" + maincontent.currentChapter + "')" + ".style.backgroundColor='";
                            if (wordMark == maincontent.yellowMarkCode) {
                                wordMarkScript += "yellow";
                            }
                            else if (wordMark == maincontent.secondMarkCode) {
                                wordMarkScript += maincontent.secondMarkColor;
                            }
                            else if (wordMark == maincontent.thirdMarkCode) {
                                wordMarkScript += maincontent.thirdMarkColor;
                            }
                            wordScript = wordMarkScript + "';";
                            if (readingMode == 2) {
                                wordScript = wordScript + "document.getElementById('w" + paragraphId + k + "l" + maincontent.currentChapter + "')" + ".style.setProperty(\"color\", \"black\", \"important\");";
                            }
                            wordScript += "}";
                        }
                    }
                }
                // Collects this paragraph's notes in numeric order before they are joined.
                final List<Object> list = new ArrayList<Object>();
                // Notes are numbered from 1 until the first empty one
                j = 1;
                // The loop stops at the first blank or unreadable note. If notes 1 and 3 exist but
                // 2 is blank, only note 1 is shown, and noteCount counts only note 1.
                while (j != 0) {
                    String note;
                    try {
                        note = this.prefs.getString("anotacao" + j + "p" + i + "lei" + chapter, "");
                    }
                    catch (Exception ex) {
                        ex.toString();
                        note = "";
                    }
                    if (note.trim().equalsIgnoreCase("")) {
                        j = 0;
                        continue;
                    }
                    ++noteCount;
                    list.add(note);
                    if (readingMode == 2) {
                        // In the dark mode, each note element found by id
                        // anotacao{j}p{i}lei{chapter} gets black text.
                        footerScript = footerScript + "document.getElementById('anotacao" + j + "p" + i + "lei" + chapter + "')" + ".style.setProperty(\"color\", \"black\", \"important\");";
                    }
                    ++j;
                }
                String notesHtml = "";
                final Iterator<Object> iterator = list.iterator();
                while (iterator.hasNext()) {
                    notesHtml = notesHtml + (String) iterator.next();
                }
                if (!notesHtml.trim().equalsIgnoreCase("")) {
                    // The notes for paragraph i end up between paragraph i-1 and paragraph i.
                    if (i > 0) {
                        // Notes go right after the previous paragraph
                        final String closingTag = "</p>";
                        position = content.indexOf("id=\"p" + (i - 1) + "lei" + chapter);
                        content.insert(content.indexOf(closingTag, position) + closingTag.length(), notesHtml);
                    }
                    else {
                        // Notes go before the first paragraph, whose opening tag is rebuilt
                        prefix.setLength(0);
                        position = content.indexOf("id=\"p" + i + "lei" + chapter);
                        prefix.append(content.substring(0, position));
                        // Cuts the prefix back to the "<p " that opens paragraph 0. The tail then
                        // restarts at its id attribute behind a new opening that calls k on click,
                        // so any attributes before the id are dropped.
                        prefix.setLength(prefix.lastIndexOf("<p "));
                        tail.setLength(0);
                        position = content.indexOf("id=\"p" + i + "lei" + chapter);
                        tail.append("<p onclick=\"k(this)\" " + content.substring(position));
                        content.setLength(0);
                        content.append(prefix);
                        prefix.setLength(0);
                        content.append(notesHtml);
                        content.append(tail);
                        tail.setLength(0);
                        System.gc();
                    }
                }
            }
            // Closes the javascript: block opened before the loop.
            final String finalWordScript = wordScript + "}";
            // Both counts are stored under fixed keys, so each chapter load overwrites the
            // previous chapter's values.
            this.host.editor.putInt("nroMarcacoesDestaLei", markCount);
            this.host.editor.putInt("nroAnotacoesDestaLei", noteCount);
            this.host.editor.commit();
            if (!this.prefs.getString("urlLeiUsuario" + maincontent.currentChapter, "").equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
                if (markingWordByWord) {
                    // In word mode, clicking a paragraph only reports its current color without
                    // cycling it.
                    footerScript += "k = function(element){android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}";
                }
                else {
                    if (readingMode == 0) {
                        // The paragraph cycle follows the same order as z, but saves through
                        // android.salvaMarcacaoDeTexto.
                        footerScript = footerScript + "k = function(element){if(element.style.backgroundColor=='yellow'){" + "element.style.backgroundColor='" + maincontent.secondMarkColor + "'} else{" + "if(element.style.backgroundColor=='" + maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor + "'} else{" + "if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + "'){element.style.backgroundColor='white'" + "} else{element.style.backgroundColor='yellow'" + "}}" + "};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);" + "}";
                    }
                    else if (readingMode == 1) {
                        footerScript = footerScript + "k = function(element){if(element.style.backgroundColor=='yellow'){" + "element.style.backgroundColor='" + maincontent.secondMarkColor + "'} else{" + "if(element.style.backgroundColor=='" + maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor + "'} else{" + "if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + "'){element.style.backgroundColor='#AAAAAA'" + "} else{element.style.backgroundColor='yellow'" + "}}" + "};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);" + "}";
                    }
                    else if (readingMode == 2) {
                        footerScript = footerScript + "k = function(element){if(element.style.backgroundColor=='yellow'){" + "element.style.backgroundColor='" + maincontent.secondMarkColor + "';" + "element.style.setProperty(\"color\", \"black\", \"important\");" + "} else{" + "if(element.style.backgroundColor=='" + maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor + "';" + "element.style.setProperty(\"color\", \"black\", \"important\");" + "} else{" + "if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + "'){element.style.backgroundColor='black';" + "element.style.setProperty(\"color\", \"white\", \"important\");" + "} else{" + "element.style.backgroundColor='yellow';" + "element.style.setProperty(\"color\", \"black\", \"important\");" + "}}" + "};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);" + "}";
                    }
                }
            }
            else {
                // For shared laws, all three handlers are replaced with no-ops at the end of the
                // page. This overrides anything defined in the header.
                footerScript += "k = function(element){}; z = function(element){}; editarAnotacao = function(element){};";
            }
            final String footerHtml = footerScript + "</script></html>";
            // Chapter content sits inside the content root div between the header scripts and the
            // footer script.
            final String page = headerHtml + "<div id=\"contentRootMalditoAndroidKitKat\">" + content + "<div>" + footerHtml;
            // buildPage returns right after posting, so onPostExecute can run before the web view
            // has loaded the page.
            this.host.runOnUiThread(new WebViewSetupRunnable(this, page, finalWordScript));
            return null;
        }
        catch (Exception ex) {
            // Errors from preferences, string building or the hand-off all land here, and the task
            // still returns null.
            AppUtils.showErrorDialog(this.host, ex);
        }
        return null;
    }
}
