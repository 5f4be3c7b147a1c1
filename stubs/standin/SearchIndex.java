package standin;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The web search stand-in (the search engine cannot be had here): it searches the pages the run
 * gives it and answers with a results page in the search engine's shape, one
 * {@code <li class="b_algo">} entry per page, in the order the pages were given. A page matches
 * when its title or text holds every word of the query (case and accents aside); "filetype:html"
 * holds for every page, as all are HTML, and any other filetype for none.
 */
final class SearchIndex {

    private static final String NOT_WORD = "[^\\p{L}\\p{N}]+";

    private final List<String[]> pages = new ArrayList<String[]>();

    synchronized void add(String url, String title, String html) {
        String words = fold(title + " " + html.replaceAll("<[^>]*>", " ")).replaceAll(NOT_WORD, " ");
        pages.add(new String[] { url, title, " " + words + " " });
    }

    synchronized String resultsPage(String query) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(query)).append(" - Pesquisar</title></head><body>\n<ol id=\"b_results\">\n");
        int rank = 0;
        // Results keep the order the pages were added in and carry only a linked title, whereas
        // the real search engine ranks results by relevance and shows a snippet with each one.
        for (String[] candidate : pages) {
            if (matches(query, candidate[2])) {
                rank++;
                page.append("<li class=\"b_algo\"><h2><a href=\"").append(escape(candidate[0]))
                        .append("\" h=\"ID=SERP,").append(5000 + rank).append(".1\">")
                        .append(escape(candidate[1])).append("</a></h2></li>\n");
            }
        }
        return page.append("</ol>\n</body></html>\n").toString();
    }

    private static boolean matches(String query, String text) {
        for (String term : fold(query).split("\\s+")) {
            if (term.startsWith("filetype:")) {
                String type = term.substring("filetype:".length());
                if (!type.equals("html") && !type.equals("htm")) {
                    return false;
                }
                continue;
            }
            for (String word : term.split(NOT_WORD)) {
                if (!word.isEmpty() && !text.contains(" " + word + " ")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Lower case without accents, as the search engine compares. */
    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
