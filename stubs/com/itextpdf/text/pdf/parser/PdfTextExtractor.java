package com.itextpdf.text.pdf.parser;

import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;

import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Stand-in for iText 5's PdfTextExtractor (iText is not used here): it hands on to Apache PDFBox's
 * PDFTextStripper, lines ending in "\n".
 */
public final class PdfTextExtractor {

    private PdfTextExtractor() {
    }

    /** The text of one page, pages numbered from 1. */
    public static String getTextFromPage(PdfReader reader, int page) throws IOException {
        // Spacing and line order follow PDFBox and need not match iText.
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setLineSeparator("\n");
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        return stripper.getText(reader.pdfBoxDocument());
    }
}
