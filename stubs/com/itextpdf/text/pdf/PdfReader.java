package com.itextpdf.text.pdf;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for iText 5's PdfReader (iText is not used here): it hands on to Apache PDFBox. The file
 * is read whole into memory, as the caller never closes the reader.
 */
public class PdfReader {

    private final PDDocument document;

    public PdfReader(String filename) throws IOException {
        document = Loader.loadPDF(Files.readAllBytes(Paths.get(filename)));
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    /** The PDFBox document this stand-in hands on to (for PdfTextExtractor). */
    public PDDocument pdfBoxDocument() {
        return document;
    }
}
