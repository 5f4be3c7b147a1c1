/*
 * Extracts the text of every page of a PDF with iText, joining pages 1 to n in order with no
 * separator between them. On an IOException it returns the exception's text instead, so the caller
 * receives a string in both cases.
 */
package vade.mecum.juridico.completo;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.IOException;

public final class PdfTextUtils {
    public static String extractPdfText(final String filename) {

        try {

            final PdfReader reader = new PdfReader(filename);
            final int pages = reader.getNumberOfPages();
            final StringBuilder pdftext = new StringBuilder("");

            // iText numbers pages from 1, so the loop runs up to the page count inclusive.
            for (int page = 1; page <= pages; page++) {
                pdftext.append(PdfTextExtractor.getTextFromPage(reader, page));
            }

            return pdftext.toString();
        } catch (final IOException e) {
            return e.toString();
        }
    }
}
