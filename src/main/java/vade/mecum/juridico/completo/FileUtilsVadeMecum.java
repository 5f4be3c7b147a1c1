/*
 * Stores law texts as files, reads files and bundled assets, and saves laws as HTML in a law
 * directory on external storage when it is mounted writable, or else in internal storage through
 * the activity's own write methods. Updated laws get every paragraph id rewritten to carry the law
 * number and are written as "a" + padded number + ".txt". A new law is saved in two steps:
 * saveNewLaw reserves the next user chapter number, shows a progress dialog and posts
 * SaveCompleteRunnable, and the page's HTML later arrives at the JavaScript interface, which
 * cleans it, writes it, records its URL and the law count in preferences and opens the index. The
 * static fields webviewActivity, lastChapter, lawUrl, progressDialog and savePending carry state
 * between these two steps, so only one new-law save can be in flight at a time.
 */
package vade.mecum.juridico.completo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;

@SuppressLint("SetJavaScriptEnabled")
public final class FileUtilsVadeMecum {
    /**
     * Shared handles to the "PreferenciasEbook" preferences, reassigned by nextChapterNumber and
     * by the JavaScript callback each time they run.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    /**
     * The "please wait" dialog opened by saveNewLaw, kept here so the JavaScript callback can
     * dismiss it once the file is written.
     */
    private static ProgressDialog progressDialog;
    /**
     * Activity of the latest saveNewLaw call; the callback uses it for resources, preferences and
     * toasts, and finishes it after the save.
     */
    static WebviewConfirmarNovaLeiActivity webviewActivity;
    /**
     * Chapter number reserved by saveNewLaw; it becomes the law number in the file name and the
     * paragraph ids, and the suffix of the URL preference key.
     */
    static String lastChapter = "";
    /**
     * Address of the law being added, stored by the callback under "urlLeiUsuario" + lastChapter.
     */
    static String lawUrl = "";
    /** Set by SaveCompleteRunnable just before it asks the page for its HTML; taken by the first call. */
    static volatile boolean savePending;

    /**
     * Reads the whole file into an array sized from file.length(); the int cast limits this to
     * files under 2 GB.
     */
    public static byte[] readFileBytes(final File file) throws IOException {
        final InputStream is = new FileInputStream(file);

        //Get the size of the file
        final long length = file.length();

        // Create the byte array to hold the data
        final byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // A single read may return fewer bytes than asked for, so the loop advances offset until
        // the array is full or the stream ends with -1; a 10-byte file read as 6 and then 4 bytes
        // leaves offset at 10.
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        return bytes;
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Returns true only in the MEDIA_MOUNTED state; a read-only mount makes the first flag
        // true but the second false, so it counts as not writable.
        final String state = Environment.getExternalStorageState();

        final boolean mExternalStorageAvailable = Environment.MEDIA_MOUNTED
                .equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        final boolean mExternalStorageWriteable = Environment.MEDIA_MOUNTED
                .equals(state);

        if (mExternalStorageAvailable && mExternalStorageWriteable) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Copies everything under the legacy internal files path into the external law directory, and
     * then deletes the top-level entries of the source.
     */
    public static void migrateLegacyFiles(final Activity activity) {

        final String sdCardFilesPath = Environment.getExternalStorageDirectory()
                .toString() +
                System.getProperty("file.separator") + activity.getResources()
                        .getString(R.string.directory);

        final File f = new File(sdCardFilesPath);
        f.mkdirs();

        final String appInternalFilesPath = "data" + System.getProperty("file.separator")
                + "data" + System.getProperty("file.separator") +
                activity.getResources().getString(R.string.packagename) +
                System.getProperty("file.separator") +
                "files";

        final File appInternalFilesDir = new File(appInternalFilesPath);

        if (appInternalFilesDir.exists()) {

            try {
                // Commons IO copies the whole tree, subdirectories included, into the destination
                // created just above.
                FileUtils.copyDirectory(appInternalFilesDir, f);
            } catch (final IOException e1) {
                // Not all copied (e.g. storage full): the internal files are kept.
                return;
            }

            // Runs once the copy above is complete. listFiles() returns null if the path is
            // not a listable directory, and the resulting exception is swallowed here.
            try {

                final File list[] = appInternalFilesDir.listFiles();
                // File.delete fails on a non-empty subdirectory, so such folders stay behind; only
                // files and empty folders go.
                for (final File file : list) {
                    file.delete();
                }

            } catch (final Exception e) {
            }

        }
    }

    /**
     * A failed write is printed and thrown on as an UncheckedIOException, which the callers'
     * catch reports as a failed save.
     */
    public static void writeBytesToFile(final String fileName, final byte[] b) {
        // Try-with-resources closes the stream on every path; an existing file is overwritten from
        // the start.
        try (final FileOutputStream fos = new FileOutputStream(fileName)) {
            fos.write(b);
        } catch (final FileNotFoundException e) {
            System.out.println("FileNotFoundException : " + e);
            throw new UncheckedIOException(e);
        } catch (final IOException ioe) {
            System.out.println("IOException : " + ioe);
            throw new UncheckedIOException(ioe);
        }

    }

    /**
     * Returns the path written, the bare file name when internal storage was used, or "erro" when
     * the write failed and a toast was shown.
     */
    public static String saveLawToStorage(final maincontent activity, final String newp,
            String filename) {
        String filepath = "erro";
        if (isExternalStorageWritable()) { // cai se sd card presente

            String sdCardFilesPath = Environment.getExternalStorageDirectory().toString() +
                    System.getProperty("file.separator") + activity.getResources()
                    .getString(R.string.directory);
            final File f = new File(sdCardFilesPath);
            f.mkdirs();

            // The caller's file name is placed inside the law directory, which mkdirs has just
            // created if it was absent.
            sdCardFilesPath = sdCardFilesPath + System.getProperty("file.separator") + filename;

            try {
                final byte[] datafile1 = newp.getBytes("UTF-8");
                writeBytesToFile(sdCardFilesPath, datafile1);
                filepath = sdCardFilesPath;
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

        } else { // sd card nao presente, cai porem menor quantidade de espaco na mem interna do aparelho

            try {
                final byte[] datafile2 = newp.getBytes("UTF-8");
                activity.writeFile(filename, datafile2);
                filepath = filename;
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

        }

        return filepath;
    }

    /**
     * Returns the law directory with a trailing separator, creating it if needed, or "" when
     * external storage is not writable; getStoragePath checks for that empty string to fall back
     * to internal storage.
     */
    public static String getLawDirectory(final Activity activity) {
        String filepath = "";
        if (isExternalStorageWritable()) { // cai se sd card presente

            String sdCardFilesPath = Environment.getExternalStorageDirectory().toString() +
                    System.getProperty("file.separator") + activity.getResources()
                    .getString(R.string.directory);
            final File f = new File(sdCardFilesPath);
            f.mkdirs();

            filepath = sdCardFilesPath + System.getProperty("file.separator");

        }
        return filepath;
    }

    /**
     * The folder where the laws are kept, with a trailing separator: the law directory when
     * external storage is writable, else the app's internal files, as the saves of updated laws do.
     */
    public static String getStoragePath(final Activity activity) {
        final String lawDirectory = getLawDirectory(activity);
        return lawDirectory.length() > 0 ? lawDirectory
                : activity.getFilesDir().getPath() + System.getProperty("file.separator");
    }

    /**
     * The file a law's stored text is in: "a" + padToThreeChars(law) + ".txt" in the law folder,
     * or in internal storage in storage mode 2.
     */
    public static File storedLawFile(final Activity activity, final String law) {
        final String fileName = "a" + HtmlTextUtils.padToThreeChars(law, 3) + ".txt";
        final SharedPreferences prefs = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
        // Storage mode 2 is checked first, so it selects internal storage even when external
        // storage is writable.
        return prefs.getInt("tipoArmazenamento", 0) == 2 ? new File(activity.getFilesDir(), fileName)
                : new File(getLawDirectory(activity) + fileName);
    }

    /**
     * Rewrites the paragraph ids to carry lawNumber, writes the law, and unless a batch is running
     * closes the update dialog and asks the user to reopen the law.
     */
    public static void saveUpdatedLaw(final maincontent activity, final String newp,
            final int lawNumber) {

        // "p", then everything up to the first "l", then "lei" and the rest of the id; with
        // lawNumber 7, id="p12lei5" becomes id="p12lei7", so an id keeps its paragraph part and
        // gains the new law number.
        final String newp2 =
                newp.replaceAll("id=\"p([^l]*)lei[^\"]*\"", "id=\"p$1lei" + lawNumber + "\"");
        boolean saved = false;

        if (isExternalStorageWritable()) { // cai se sd card presente

            String sdCardFilesPath = Environment.getExternalStorageDirectory().toString() +
                    System.getProperty("file.separator") + activity.getResources()
                    .getString(R.string.directory);
            final File f = new File(sdCardFilesPath);
            f.mkdirs();

            String filename = sdCardFilesPath + System.getProperty("file.separator") + "a" +
                    HtmlTextUtils.padToThreeChars(Integer.valueOf(lawNumber).toString(), 3)
                    + ".txt";

            try {
                final byte[] datafile1 = newp2.getBytes("UTF-8");
                // writeBytesToFile throws UncheckedIOException on failure; it lands in the catch
                // below, so saved stays false and no confirmation is shown.
                writeBytesToFile(filename, datafile1);
                saved = true;
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            // The dialog stays open while batchMode is true, so a batch of updates keeps one
            // dialog up until the batch clears the flag.
            try {
                if (activity.updateDialog != null) {
                    if (activity.updateDialog.isShowing()) {
                        if (!activity.batchMode) {
                            activity.updateDialog.dismiss();
                        }
                    }
                }
            } catch (final Exception e) {
            }

            // The confirmation appears only outside a batch update, once the law is written. It
            // cannot be cancelled, so the user must press the button that reopens the law.
            if (!activity.batchMode && saved) {

                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity);
                builder.setMessage("Foram encontradas alterações. A lei foi atualizada " +
                        "com sucesso. Algumas das suas anotações e marcações podem aparecer em "
                        +
                        "lugares diferentes dos originais. Por favor verifique e, " +
                        "se necessário, os mova para os lugares corretos.")
                        .setCancelable(false)
                        .setPositiveButton("Continuar", new ReopenEbookClickListener(activity,
                                lawNumber));
                final AlertDialog alert = builder.create();
                alert.show();
            }

        } else { // sd card nao presente, cai porem menor quantidade de espaco na mem interna do aparelho

            // The bare name is passed to the activity's writeFile, and the message below adds that
            // no SD card was found.
            String filename =
                    "a" + HtmlTextUtils.padToThreeChars(Integer.valueOf(lawNumber).toString(), 3)
                            + ".txt";

            try {
                final byte[] datafile2 = newp2.getBytes("UTF-8");
                activity.writeFile(filename, datafile2);
                saved = true;
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            try {
                if (activity.updateDialog.isShowing()) {
                    if (!activity.batchMode) {
                        activity.updateDialog.dismiss();
                    }
                }
            } catch (final Exception e) {
            }

            if (!activity.batchMode && saved) {

                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity);
                builder.setMessage("Foram encontradas alterações. A lei foi atualizada " +
                        "com sucesso. Algumas das suas anotações e marcações podem aparecer em "
                        +
                        "lugares diferentes dos originais. Por favor verifique e, " +
                        "se necessário, os mova para os lugares corretos. SD Card não "
                        +
                        "encontrado. A lei atualizada foi gravada na memória interna do "
                        +
                        "aparelho.")
                        .setCancelable(false)
                        .setPositiveButton("Continuar", new ReopenEbookAltClickListener(activity,
                                lawNumber));
                final AlertDialog alert = builder.create();
                alert.show();
            }

        }

    }

    /**
     * The index screen's version of saveUpdatedLaw: it writes the same way but never shows a
     * confirmation, and a failed write only shows a toast.
     */
    public static void saveUpdatedLawFromIndex(final mainindex activity, final String newp,
            final int lawNumber) {

        final String newp2 =
                newp.replaceAll("id=\"p([^l]*)lei[^\"]*\"", "id=\"p$1lei" + lawNumber + "\"");

        if (isExternalStorageWritable()) { // cai se sd card presente

            String sdCardFilesPath = Environment.getExternalStorageDirectory().toString() +
                    System.getProperty("file.separator") + activity.getResources()
                    .getString(R.string.directory);
            final File f = new File(sdCardFilesPath);
            f.mkdirs();

            final String filename = sdCardFilesPath + System.getProperty("file.separator") + "a" +
                    HtmlTextUtils.padToThreeChars(Integer.valueOf(lawNumber).toString(), 3)
                    + ".txt";

            try {
                final byte[] datafile1 = newp2.getBytes("UTF-8");
                writeBytesToFile(filename, datafile1);
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            try {
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        // While updatingLaws is true the progress dialog is left open, so one
                        // dialog spans the whole series of updates.
                        if (!activity.updatingLaws) {
                            activity.progressDialog.dismiss();
                        }
                    }
                }
            } catch (final Exception e) {
            }

        } else { // sd card nao presente, cai porem menor quantidade de espaco na mem interna do aparelho

            final String filename =
                    "a" + HtmlTextUtils.padToThreeChars(Integer.valueOf(lawNumber).toString(), 3)
                            + ".txt";

            try {
                final byte[] datafile2 = newp2.getBytes("UTF-8");
                activity.writeFile(filename, datafile2);
            } catch (final Exception e) {
                Toast.makeText(activity, "Erro ao gravar lei atualizada: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            try {
                if (activity.progressDialog.isShowing()) {
                    if (!activity.updatingLaws) {
                        activity.progressDialog.dismiss();
                    }
                }
            } catch (final Exception e) {
            }

        }

    }

    /**
     * Increments and stores the user chapter counter; with nothing stored it reads 500, so the
     * first user law gets "501", the next "502", and so on.
     */
    public static String nextChapterNumber(final Activity activity) {

        preferences = activity.getSharedPreferences("PreferenciasEbook",
                Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        int lastUserChapter = preferences.getInt("ultimoCapUsuario", 500);
        lastUserChapter = lastUserChapter + 1;
        preferencesEditor.putInt("ultimoCapUsuario", lastUserChapter);
        // commit writes synchronously, so the number is stored before it is returned and a later
        // call cannot hand it out again.
        preferencesEditor.commit();

        return Integer.valueOf(lastUserChapter).toString();
    }

    /**
     * Returns the reserved chapter at once, before anything is saved; the file is written later by
     * the JavaScript callback.
     */
    public static String saveNewLaw(final String newp, final WebviewConfirmarNovaLeiActivity act) {

        FileUtilsVadeMecum.webviewActivity = act;

        lastChapter = nextChapterNumber(webviewActivity);

        try {
            progressDialog =
                    new ProgressDialog(webviewActivity);
            progressDialog.setMessage("Por favor, aguarde o salvamento da lei ...");
            progressDialog.show();
        } catch (final Exception e) {
        }

        webviewActivity.webView.getSettings().setLoadsImagesAutomatically(false);

        System.gc();

        // The Handler is bound to the calling thread's Looper and runs SaveCompleteRunnable on
        // that thread one second later.
        new Handler().postDelayed(new SaveCompleteRunnable(act), 1000);

        // Set after posting, but the runnable runs no earlier than a second later on this same
        // thread, so lawUrl is in place before the page's HTML is requested.
        lawUrl = newp;

        return lastChapter;

    }

    /**
     * Joins the asset's lines with no line breaks, so "a\nb" becomes "ab"; if opening or reading
     * fails it returns whatever was read so far, which is "" for a missing asset.
     */
    public static String readAssetText(final String filename, final Context context) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        final StringBuilder buf = new StringBuilder();
        try {
            is = context.getResources().getAssets().open(filename, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
        } catch (final Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (final Exception e) {
                e.getMessage();
            }
        }
        return buf.toString();
    }

    public static class MyJavaScriptInterfaceFileUtils {

        @JavascriptInterface
        public void salvarHtmlSitePlanalto(final String html) {

            // The page's own scripts can call this interface too: only the call the app asked for
            // after the user confirmed the save is taken.
            if (!savePending) {
                return;
            }
            // Cleared before any work, so a second callback that arrives while this save is
            // running is ignored.
            savePending = false;

            try {

                // Removes opening and closing anchor tags and all img tags, then adds a script
                // function k to the head that toggles an element's background between yellow and
                // white and reports its id and colour to the app's "android" interface.
                String newp =
                        html.replaceAll("</?a[^>]*>", "").replaceAll("<img[^>]*>", "").replaceAll(
                                "<head>",
                                "<head><script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='white'}else{element.style.backgroundColor='yellow'};android.salvaMarcacaoDeTexto(element.id, " +
                                        "element.style.backgroundColor);}</script>");

                // lastChapter holds digits only, because nextChapterNumber produced it, so the
                // parse cannot fail here.
                newp = HtmlTextUtils.markParagraphs(newp, Integer.valueOf(lastChapter),
                        webviewActivity);
                // The same id rewrite as in saveUpdatedLaw, giving every paragraph the new law's
                // number.
                newp =
                        newp.replaceAll("id=\"p([^l]*)lei[^\"]*\"", "id=\"p$1lei" + lastChapter + "\"");

                if (isExternalStorageWritable()) { // cai se sd card presente

                    String sdCardFilesPath = Environment.getExternalStorageDirectory().toString() +
                            System.getProperty("file.separator") + webviewActivity.getResources()
                            .getString(R.string.directory);
                    final File f = new File(sdCardFilesPath);
                    f.mkdirs();

                    final String filename = sdCardFilesPath + System.getProperty("file.separator")
                            + "a" + HtmlTextUtils.padToThreeChars(lastChapter, 3) + ".txt";

                    try {

                        final byte[] datafile1 = newp.getBytes("UTF-8");

                        writeBytesToFile(filename, datafile1);

                        preferences = webviewActivity.getSharedPreferences(
                                "PreferenciasEbook", Context.MODE_PRIVATE);
                        preferencesEditor = preferences.edit();
                        // Runs only after the file write has succeeded; a failed write returns
                        // through the catch below, so the URL and count are never recorded
                        // although the chapter number has already been used up.
                        preferencesEditor.putString("urlLeiUsuario" + lastChapter, lawUrl);
                        int leisUsuario = preferences.getInt("quantidadeDeLeisUsuario", 0);
                        leisUsuario = leisUsuario + 1;
                        preferencesEditor.putInt("quantidadeDeLeisUsuario", leisUsuario);
                        preferencesEditor.commit();

                    } catch (final Exception e) {
                        Toast.makeText(webviewActivity, "Erro ao gravar lei adicionada: " +
                                e.toString(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    try {
                        // Closes this class's dialog and the activity's own dialog; both are
                        // inside one try, so if the first throws, the second is not tried.
                        progressDialog.dismiss();
                        if (webviewActivity.progressDialog.isShowing()) {
                            webviewActivity.progressDialog.dismiss();
                        }
                    } catch (final Exception e) {
                    }

                    try {
                        final Intent intent = new Intent();
                        intent.setClass(webviewActivity, mainindex.class);
                        // Opens the index and finishes the confirmation screen, so going back does
                        // not return to it.
                        webviewActivity.startActivityForResult(intent, 0);
                        webviewActivity.finish();
                        Toast.makeText(webviewActivity, "A lei foi incluída com sucesso.",
                                Toast.LENGTH_LONG).show();
                    } catch (final Exception e) {
                        Toast.makeText(webviewActivity, "Erro ao gravar lei adicionada: " +
                                e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {

                    final String filename =
                            "a" + HtmlTextUtils.padToThreeChars(lastChapter, 3) + ".txt";

                    try {

                        final byte[] datafile2 = newp.getBytes("UTF-8");

                        // Without writable external storage, the bare file name goes to the
                        // activity's saveFileToStorage; the bookkeeping and navigation then match
                        // the external branch.
                        webviewActivity.saveFileToStorage(filename, datafile2);

                        preferences = webviewActivity.getSharedPreferences(
                                "PreferenciasEbook", Context.MODE_PRIVATE);
                        preferencesEditor = preferences.edit();
                        preferencesEditor.putString("urlLeiUsuario" + lastChapter, lawUrl);
                        int leisUsuario = preferences.getInt("quantidadeDeLeisUsuario", 0);
                        leisUsuario = leisUsuario + 1;
                        preferencesEditor.putInt("quantidadeDeLeisUsuario", leisUsuario);
                        preferencesEditor.commit();

                    } catch (final Exception e) {
                        Toast.makeText(webviewActivity, "Erro ao gravar lei adicionada: " +
                                e.toString(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    try {
                        progressDialog.dismiss();
                        if (webviewActivity.progressDialog.isShowing()) {
                            webviewActivity.progressDialog.dismiss();
                        }
                    } catch (final Exception e) {
                    }

                    try {
                        final Intent intent = new Intent();
                        intent.setClass(webviewActivity, mainindex.class);
                        webviewActivity.startActivityForResult(intent, 0);
                        webviewActivity.finish();
                        Toast.makeText(webviewActivity, "A lei foi incluída com sucesso.",
                                Toast.LENGTH_LONG).show();
                    } catch (final Exception e) {
                        Toast.makeText(webviewActivity, "Erro ao gravar lei adicionada: " +
                                e.toString(), Toast.LENGTH_LONG).show();
                    }

                }

            } catch (final Exception e) {
                Toast.makeText(webviewActivity, "Erro ao gravar lei adicionada: " +
                        e.toString(), Toast.LENGTH_LONG).show();
            }

        }
    }

}
