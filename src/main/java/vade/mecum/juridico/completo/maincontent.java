/*
 * Runs the law reader. onCreate reads the law number from the "date" extra and binds the page,
 * position bar, favourite, tab bar, PRO state, ads, the JavaScript bridge, marks, search,
 * read-aloud and menu. It then counts the opening and loads the text with ChapterLoadTask. Almost
 * all state is shared through the "PreferenciasEbook" preferences, keyed by law number or
 * paragraph id, so listeners, tasks and the page's scripts read and write the same keys. Law
 * updates load official pages in a hidden WebView whose MyJavaScriptInterface receives the HTML,
 * cleans it, saves it and, in a bulk run, moves currentChapter on to the next law. JsInterface,
 * registered as "android", receives paragraph and word taps, note actions, shifts and read-aloud
 * text from the page.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The reader: one law at a time in a WebView, with its marks, notes, search, tabs and read-aloud.
 */
public class maincontent extends Activity implements com.b.a.a.a.e {

	/**
	 * Progress of a single-law update. The static progressDialog points to the same dialog while
	 * it is up, and dismissUpdate closes it.
	 */
	ProgressDialog updateDialog;

	// ---- reader: the open law ----
	/**
	 * The open law's number, set together by setCurrentLaw. An update run walks currentChapter
	 * through the laws it updates and sets it back; currentLaw keeps the open law meanwhile.
	 */
	static int currentChapter;
	static int currentLaw;

	/** "PreferenciasEbook" and its editor. */
	SharedPreferences preferences;
	/**
	 * Many methods take a fresh preferences.edit() before writing and commit each write at once.
	 * The one exception is reduzIndicesDasAnotacoesQueVinhamDepoisDaQueEstahSendoMovida, which
	 * stages its edits and leaves the commit to its caller.
	 */
	SharedPreferences.Editor editor;

	/** The catalogue of built-in laws. */
	LegalReferenceLists lawLists;

	// ---- reader: the page and its load ----
	/** The reader WebView, which is also webViewMain. */
	WebViewComOnScrollChangeListener[] webViews;
	WebView webViewMain;
	/**
	 * Static, so it is shared by every reader instance. It points to whichever update progress was
	 * shown last, and the single-update branch of salvarHtmlSitePlanalto closes it when the law is
	 * already current.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Closed by the page through fazDismissNoProgressDeCarregando, which also copes with it being
	 * null.
	 */
	static ProgressDialog loadingDialog;
	String textColor;
	String backgroundColor;
	/**
	 * Loaded from multiplicadorTamanhoAtual<law> by openFontSettings. applyTextSize turns it into
	 * a percentage of the body font, so 1.1 gives fontSize '110%'.
	 */
	float textSizeMultiplier;
	int contentHeight;
	View progressView;
	View statusBarOverlay;
	View navigationBarOverlay;
	boolean progressVisible;
	/** True until the page has loaded: the position is not saved before it is restored. */
	boolean loadingContent;

	// ---- reader: position bar ----
	View scrollBarView;
	VerticalSeekBar scrollBarProgress;
	View scrollTrack;
	View scrollThumb;
	boolean scrollBarShown;
	boolean showScrollBar;
	boolean scrollBarInitialized;
	boolean scrollBarEnabled;
	/** Set before the bar's progress follows a scroll, so that the seek bar listener skips it. */
	boolean ignoreProgress;
	/**
	 * The runnable that hides the bar, posted on handler by the seek bar and on hideHandler by
	 * the scroll reports (which make a new hideHandler each time).
	 */
	Handler handler;
	Handler hideHandler;
	Runnable hideRunnable;

	// ---- mark colours and codes ----
	// A tap cycles yellow, green, red ("Um clique = amarelo, dois cliques = verde, três cliques =
	// vermelho"); a mark is saved as its code, 0 for none. The colours are written as the page
	// reads a backgroundColor back, so that the scripts can compare them.
	static final int yellowMarkCode = 1;
	static final int secondMarkCode = 2;
	static final int thirdMarkCode = 3;
	/**
	 * These strings must equal what the WebView returns for style.backgroundColor. The tap
	 * handlers compare them ignoring case and surrounding spaces only, while yellow is compared by
	 * its keyword.
	 */
	static final String secondMarkColor = "rgb(127, 255, 0)";
	static final String thirdMarkColor = "rgb(255, 99, 71)";

	// ---- PRO version ----
	/** The billing processor: one object under these five names. */
	com.b.a.a.a.c purchaseHelper;
	com.b.a.a.a.c purchaseData;
	com.b.a.a.a.c billingData;
	com.b.a.a.a.c dateUtils;
	com.b.a.a.a.c subscription;
	/** The PRO offer's text: one text under these four names. */
	String proVersionMessage;
	String proVersionInfo;
	String limitMessage;
	String proMessageSuffix;

	// ---- favourite and tabs ----
	ImageButton favoriteButton;
	LinearLayout tabBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The law number arrives as a decimal string in the "date" extra, which
		// continueAfterUpdate and reiniciaActivityMainContent both set. A missing extra or
		// non-numeric text fails here, before any view is bound.
		setCurrentLaw(Integer.parseInt(getIntent().getExtras().getString("date")));
		preferences = getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		editor = preferences.edit();
		lawLists = new LegalReferenceLists();

		// The layout must be set before the binders below, which all look up views in it.
		// preferences and lawLists must already exist, because bindPage, bindFavoriteButton and
		// buildTabBar read them.
		setContentView(R.layout.maincontent);
		bindPage();
		bindPositionBar();
		bindFavoriteButton();
		findViewById(R.id.colorSchemeButton).setOnClickListener(new ColorSchemeClickListener(this));
		findViewById(R.id.themeButton).setOnClickListener(new BackgroundClickListener(this));
		buildTabBar();
		setupProVersion();
		findViewById(R.id.lawSearchButton).setOnClickListener(new WebLawSearchClickListener(this));
		setupAdsAndDonations();
		// The bridge is registered before ChapterLoadTask loads the page, so the page's scripts
		// can call window.android from the first load.
		bindJsInterface();
		bindMarksAndNotes();
		bindSearch();
		bindReadAloud();
		setupMenu();

		// Every opening counts; the feedback e-mail reads these counts.
		editor.putInt("frequenciaCap" + currentChapter, preferences.getInt("frequenciaCap" + currentChapter, 0) + 1);
		editor.commit();
		// The saved colours are read only after the binders and are handed to the load task that
		// builds the page. The defaults are a white background with black text.
		backgroundColor = preferences.getString("corFundoAtual", "#FFFFFF");
		textColor = preferences.getString("corTextoAtual", "#000000");
		new ChapterLoadTask(this, new ProgressDialog(this), this, textColor, backgroundColor).execute();
	}

	private static void setCurrentLaw(int law) {
		currentChapter = law;
		currentLaw = law;
	}

	private void bindPage() {
		webViews = new WebViewComOnScrollChangeListener[] { (WebViewComOnScrollChangeListener) findViewById(R.id.readerWebView) };
		webViewMain = webViews[0];
		webViewMain.getSettings().setBuiltInZoomControls(true);
		webViewMain.getSettings().setDisplayZoomControls(false);
		// The pinch zoom is saved as scale x 100, the unit of setInitialScale.
		float zoom = preferences.getFloat("zoomLevelCap" + currentChapter, 0);
		// Zero, the default, means no zoom was saved, and the WebView keeps its own scale. A saved
		// 150 gives setInitialScale(150), that is 150 %.
		if (zoom > 0) {
			webViewMain.setInitialScale((int) zoom);
		}
		progressView = findViewById(R.id.progressView);
		statusBarOverlay = findViewById(R.id.statusBarOverlay);
		navigationBarOverlay = findViewById(R.id.navigationBarOverlay);
		progressVisible = true;
		loadingContent = true;
	}

	private void bindPositionBar() {
		scrollBarView = findViewById(R.id.scrollBarView);
		scrollTrack = findViewById(R.id.scrollTrack);
		scrollThumb = findViewById(R.id.scrollThumb);
		scrollBarProgress = (VerticalSeekBar) findViewById(R.id.scrollBarProgress);
		scrollBarProgress.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		handler = new Handler();
		hideHandler = handler;
		hideRunnable = new HideScrollBarRunnable(this);
	}

	private void bindFavoriteButton() {
		favoriteButton = (ImageButton) findViewById(R.id.favoriteButton);
		// The same key as FavoriteClickListener: a set rss_que_deve_ser_usado replaces the law.
		int rss = preferences.getInt("rss_que_deve_ser_usado", 0);
		// With rss_que_deve_ser_usado at 0 the key is favorito<law>, e.g. favorito12 for law 12;
		// any other value n reads favorito<n> instead.
		if (preferences.getBoolean("favorito" + (rss == 0 ? currentLaw : rss), false)) {
			favoriteButton.setImageResource(R.drawable.favorito_sim);
		} else {
			favoriteButton.setImageResource(R.drawable.favorito_nao);
		}
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}

	/**
	 * One tab per law with temAbaCapitulo<n>, in posicaoAbaCapitulo<n> order, and "+" while the
	 * open law has none. The open law comes in by itself when adicionarLeiAutomaticamenteNaBarraDeAbas
	 * is on, except right after a tab was removed.
	 */
	private void buildTabBar() {
		tabBar = (LinearLayout) findViewById(R.id.tabBar);
		int numeroAbas = preferences.getInt("numeroAbas", 0);
		// The removal flag is used up here: it is reset whatever happens, so it blocks the
		// automatic add for this one opening only.
		boolean removedTab = preferences.getBoolean("removiAbaNaoAdicioneAutomaticamente", false);
		editor.putBoolean("removiAbaNaoAdicioneAutomaticamente", false);
		// The new tab goes at position numeroAbas, and the mapping is recorded in both directions.
		// Example: with 3 tabs, law 12 gets posicaoAbaCapitulo12 = 3 and capituloDaAbaPosicao3 =
		// 12, and numeroAbas becomes 4.
		if (!removedTab && !preferences.getBoolean("temAbaCapitulo" + currentChapter, false)
				&& preferences.getBoolean("adicionarLeiAutomaticamenteNaBarraDeAbas", true)) {
			editor.putBoolean("temAbaCapitulo" + currentChapter, true);
			editor.putInt("posicaoAbaCapitulo" + currentChapter, numeroAbas);
			editor.putInt("capituloDaAbaPosicao" + numeroAbas, currentChapter);
			numeroAbas++;
			editor.putInt("numeroAbas", numeroAbas);
		}
		// Committed even when no tab was added, so the reset removal flag is saved.
		editor.commit();

		// Chapters 0 to 1000, as the tab listeners scan them, sorted by their position.
		List<Integer> tabs = new ArrayList<Integer>();
		// An insertion sort: each law with a tab goes after every listed law whose position is
		// less than or equal to its own, so ties keep ascending law order. Example: law 5 at
		// position 1, law 9 at position 0 and law 12 at position 1 give 9, 5, 12.
		for (int x = 0; x < 1001; x++) {
			if (preferences.getBoolean("temAbaCapitulo" + x, false)) {
				int position = preferences.getInt("posicaoAbaCapitulo" + x, 0);
				int i = 0;
				while (i < tabs.size() && preferences.getInt("posicaoAbaCapitulo" + tabs.get(i), 0) <= position) {
					i++;
				}
				tabs.add(i, x);
			}
		}
		boolean slidingNames = preferences.getBoolean("exibirNomesDeslizantes", true);
		for (int chapter : tabs) {
			Button tab = new Button(this);
			tab.setText(lawTitle(chapter));
			tab.setTextColor(Color.BLACK);
			tab.setSingleLine(true);
			// Each tab is capped at 160 dp, converted to pixels with the screen density; on a
			// density 2.0 screen that is 320 px.
			tab.setMaxWidth((int) (160 * getResources().getDisplayMetrics().density));
			// A marquee scrolls only while its view is selected, hence setSelected(true), and a
			// repeat limit of -1 makes it run forever. Without sliding names, long names end in an
			// ellipsis.
			if (slidingNames) {
				tab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tab.setMarqueeRepeatLimit(-1);
				tab.setSelected(true);
			} else {
				tab.setEllipsize(TextUtils.TruncateAt.END);
			}
			tab.setOnClickListener(new TabSelectListener(this, chapter));
			tab.setOnLongClickListener(new TabLongClickListener(this, chapter));
			tabBar.addView(tab);
		}
		// The "+" button appears only when the open law has no tab, either because automatic
		// adding is off or because a tab was just removed. It receives numeroAbas, the position a
		// new tab would take.
		if (!preferences.getBoolean("temAbaCapitulo" + currentChapter, false)) {
			Button add = new Button(this);
			add.setText("+");
			add.setOnClickListener(new TabAddListener(this, numeroAbas));
			tabBar.addView(add);
		}
	}

	/** A law's name: the one the user gave it, else the user law's name or the built-in title. */
	String lawTitle(int law) {
		// The key for the user's own name pads the law number through
		// HtmlTextUtils.padToThreeChars, and a blank or whitespace-only name falls back to the
		// default title. Laws from 501 up are user laws, read from nomeLeiCapUsuario<n>. A lower
		// number must be a valid index into lawLists.lawTitles.
		String title = preferences.getString("nomeCapitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(law).toString(), 3), "");
		if (title.trim().length() == 0) {
			title = law >= 501 ? preferences.getString("nomeLeiCapUsuario" + law, "") : lawLists.lawTitles.get(law);
		}
		return title;
	}

	/**
	 * The stored text of the law currentChapter (the open law, or the law an update run is on):
	 * "a" + padToThreeChars(number) + ".txt" in the law folder, or in internal storage in storage
	 * mode 2. Sharing sends it and an update compares the official page with it.
	 */
	String getChapterHtml() {
		File file = FileUtilsVadeMecum.storedLawFile(this, Integer.valueOf(currentChapter).toString());
		try {
			// The bytes are decoded as UTF-8, and the show-only filters are applied on the way
			// out. Callers that compare, search or share this text therefore get the filtered
			// version whenever a filter is on.
			return hideUnmarkedParagraphs(new String(FileUtilsVadeMecum.readFileBytes(file), "UTF-8"));
		} catch (IOException e) {
			// The app ships no law texts: a law gets its text from an update, the web or a share.
			return "<p>O texto desta lei ainda não está armazenado neste aparelho. Para obtê-lo, conecte-se à internet"
					+ " e atualize esta lei pelo menu Recursos Adicionais.</p>";
		}
	}

	/** Word mode, once the page has loaded: a paragraph tap only saves its colour. */
	static void applyWordMode(maincontent activity) {
		activity.runOnUiThread(new LoadSaveHighlightScriptRunnable(activity));
	}

	/** Paragraph mode, once the page has loaded: a tap on a word marks nothing. */
	static void applyParagraphMode(maincontent activity) {
		activity.runOnUiThread(new LoadEmptyScriptRunnable(activity));
	}

	/** The page has loaded: the progress goes, the page fits the width, the law's text size applies. */
	static void finishChapterLoad(maincontent activity) {
		// The progress is hidden synchronously on the calling thread. The width step and the
		// text-size script both go through runOnUiThread, so the text size runs after the width
		// step whether this is called on the UI thread or not.
		new PostHideProgressRunnable(activity).run();
		activity.runOnUiThread(new RecalculateWidthRunnable(activity));
		activity.applyTextSize();
	}

	void applyTextSize() {
		// Example: a multiplier of 0.9 rounds to 90 and sets the body font size to '90%'.
		// JavascriptFontRunnable runs the script on the UI thread.
		runOnUiThread(new JavascriptFontRunnable(this, "{document.body.style.fontSize='" + Math.round(textSizeMultiplier * 100) + "%';}"));
	}

	/** The text size of this law, saved as multiplicadorTamanhoAtual<law>. */
	void openFontSettings() {
		// The multiplier is reread from preferences each time the dialog opens. Each button adds
		// or subtracts 0.1 through FontSizeListener.
		textSizeMultiplier = preferences.getFloat("multiplicadorTamanhoAtual" + currentLaw, 1.0f);
		new AlertDialog.Builder(this).setTitle("Tamanho do Texto")
				.setMessage("Tamanho atual: " + Math.round(textSizeMultiplier * 100) + "%")
				.setNegativeButton("Diminuir", new FontSizeListener(this, -0.1f))
				.setPositiveButton("Aumentar", new FontSizeListener(this, 0.1f)).show();
	}

	/** Says that a law shared by another user can't be changed. */
	void handleSharedLaw() {
		new AlertDialog.Builder(this).setTitle("Atenção")
				.setMessage("Esta lei foi compartilhada por outro usuário(a) com as marcações e anotações dele(a)."
						+ " Por isso, esta opção não está disponível para ela.")
				.setPositiveButton("OK", null).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The page stays across a rotation; its width follows the new screen.
		webViews[0].post(new RecalculateWidthResetRunnable(this));
	}

	/**
	 * Leaving the law keeps its position and zoom, to resume there; not while the page is still
	 * loading, nor when a tab switch has just saved them.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		editor = preferences.edit();
		// A tab switch sets this flag after saving the position itself. The flag is consumed here,
		// so the next pause saves normally.
		if (preferences.getBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", false)) {
			editor.putBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", false);
		} else if (!loadingContent) {
			editor.putInt("xCap" + currentChapter, webViews[0].getScrollX());
			editor.putInt("yCap" + currentChapter, webViews[0].getScrollY());
			// The scale is stored times 100, the unit setInitialScale takes in bindPage, so a
			// scale of 1.5 is saved as 150.
			editor.putFloat("zoomLevelCap" + currentChapter, webViews[0].getScale() * 100);
		}
		editor.commit();
	}

	private void setupProVersion() {
		purchaseHelper = new com.b.a.a.a.c(this, AppUtils.publicKey, this);
		purchaseData = purchaseHelper;
		billingData = purchaseHelper;
		dateUtils = purchaseHelper;
		subscription = purchaseHelper;
		proVersionMessage = HtmlTextUtils.getProPromoText(getString(R.string.forgetit));
		proVersionInfo = proVersionMessage;
		limitMessage = proVersionMessage;
		proMessageSuffix = proVersionMessage;
	}

	/** Called by the billing processor once it is ready: it reloads what the user owns. */
	@Override
	public final void a() {
		purchaseHelper.e();
	}

	/** Free unless a PRO signature, the PRO subscription or a licence key says otherwise. */
	boolean isFreeVersion() {
		return AppUtils.isFreeVersion(this, purchaseHelper);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// A restored backup shows once the law opens again; its saved position is kept.
		if (requestCode == BackupUtils.PICK_BACKUP_REQUEST && BackupUtils.importChosenBackup(this, resultCode, data)) {
			// A restored backup restarts the reader. loadingContent is set first so that onPause,
			// which runs as the activity finishes, does not write the current scroll over the
			// restored position.
			loadingContent = true;
			finish();
			startActivity(getIntent());
		}
		// Each billing helper is offered the result in turn, and the default handling runs only
		// when neither of them takes it. The backup branch above does not return, so a backup
		// result is offered to them as well.
		if (!purchaseHelper.a(requestCode, resultCode, data) && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// finished is set here so that a bulk-update page that arrives after destruction loads no
		// further law. salvarHtmlSitePlanalto checks this flag before loading.
		if (purchaseHelper != null) {
			purchaseHelper.c();
		}
		finished = true;
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		super.onDestroy();
	}

	void hideKeyboard() {
		InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		// Both values may be null: the service lookup, and getCurrentFocus when no view has focus.
		// In either case nothing happens.
		if (keyboard != null && focused != null) {
			keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}

	// ---- backup and import ----

	/** "Gerar Backup" of the menu: makes the backup at once and offers to e-mail it. */
	void generateBackup() {
		// The backup is made synchronously on the calling thread. Its zip path goes both to the
		// result dialog and to the listener that e-mails it.
		String zip = BackupUtils.createBackup(this);
		BackupUtils.showBackupResult(this, zip, new SendBackupEmailListener(this, zip));
	}

	/** "Importar Backup" of the menu: once the user agrees (pickBackupFile), the file picker, whose answer onActivityResult restores. */
	void importBackup() {
		BackupUtils.askImport(this, new ReaderImportBackupConfirmListener(this));
	}

	void pickBackupFile() {
		BackupUtils.pickBackupFile(this);
	}

	// ---- law updates: the open law, and all the laws of the app ----
	/** The hidden WebView the official pages load in. */
	WebView webView;
	/** The page hands its HTML back to this object, registered on webView as "HTMLOUT". */
	MyJavaScriptInterface updateInterface;
	/** The law a single update takes, the open law. */
	static int currentLawIndex;
	/** The pages of the STF or TST súmulas, gathered until the last one is in. */
	static StringBuilder htmlBuffer = new StringBuilder();
	boolean updateFailed;
	/** A reset connection to the TSE page (law 47): its page loads again, up to 5 times. */
	boolean retryPending;
	/**
	 * Reset to 0 by updateThisLaw and by updateAllLaws when it starts from the first law;
	 * "Continuar" after an error keeps the count.
	 */
	int retryCount;
	/** The STJ súmulas' PDF in a run of all laws: no dialogs, and a failure goes on to the next law. */
	boolean fallbackMode;
	/**
	 * A run of all laws goes on (batchMode); updatingAll is cleared when a law of the run fails.
	 * Its law is currentChapter.
	 */
	boolean batchMode;
	boolean updatingAll;
	/** The reader has closed: the run loads no further page. */
	boolean finished;
	/** The last law of the run: the last user law, or 500 when there is none. */
	int totalChapters;
	/** The law of the run, set together with currentChapter, and the law its progress names. */
	int updateIndex;
	int updatingLawIndex;
	/** The user laws, counted in the total of "Atualizando lei i de n". */
	int userLawCount;
	/** The name of the law of the run, as the progress shows it. */
	String currentLawName;
	ProgressDialog updateProgressDialog;
	/**
	 * True while updateProgressDialog is up for a bulk run. UpdateRunWebViewClient checks it
	 * before dismissing that dialog, and finishUpdateRun clears it.
	 */
	boolean progressShown;
	/** The laws found changed in this run. */
	int updateCounter;
	/** At the end of the run, "Continuar" opens the law again with its updated text. */
	boolean pendingAfterUpdate;

	/** "Atualizar esta lei": the official page of the open law loads in the update WebView. */
	void updateThisLaw() {
		// A single update clears the run flags. salvarHtmlSitePlanalto then treats the page as a
		// one-off and puts currentChapter back to currentLaw afterwards.
		batchMode = updatingAll = updateFailed = false;
		retryCount = 0;
		currentLawIndex = currentChapter;
		prepareUpdateWebView();
		// A new LawWebViewClient replaces whatever client an earlier run left on the shared hidden
		// WebView.
		webView.setWebViewClient(new LawWebViewClient(this, webView));
		// The STJ súmulas' download shows its own progress.
		if (currentChapter != 46) {
			updateDialog = new ProgressDialog(this);
			// The static progressDialog is pointed at the same dialog, so the already-updated
			// branch and UpdateProgressMessageRunnable reach it.
			progressDialog = updateDialog;
			updateDialog.setMessage("Por favor, aguarde a atualização da lei ...");
			updateDialog.show();
		}
		loadLawToUpdate();
	}

	private void prepareUpdateWebView() {
		// The hidden WebView is made once per activity and reused. JavaScript must be on for the
		// page to call HTMLOUT.salvarHtmlSitePlanalto, and the interface is added at creation,
		// before any page loads.
		if (webView == null) {
			webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			updateInterface = new MyJavaScriptInterface(this);
			webView.addJavascriptInterface(updateInterface, "HTMLOUT");
		}
	}

	/** Loads the first page of the law currentChapter, or downloads the STJ súmulas' PDF. */
	private void loadLawToUpdate() {
		String url = lawLists.updatePage(preferences, currentChapter);
		// The shared buffer is emptied before each law, so pages gathered for an earlier law never
		// mix into this one. An empty URL loads nothing.
		htmlBuffer.setLength(0);
		if (currentChapter == 46) {
			downloadStjSumulas(this);
		} else if (url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	/** The STJ súmulas: their PDF is downloaded and made into the law (SumulasDownloadTask). */
	static void downloadStjSumulas(maincontent activity) {
		activity.fallbackMode = activity.batchMode;
		activity.updateIndex = currentChapter;
		new SumulasDownloadTask(activity).execute();
	}

	/**
	 * "Atualizar todas as Leis da App" runs from the first law (true); "Continuar" after an error
	 * goes on from the law that failed (false).
	 */
	static void updateAllLaws(maincontent activity, boolean fromStart) {
		if (fromStart) {
			// A fresh run starts at lawLists.firstLawToUpdate, given the last user-law number (500
			// when there is none), and resets the retry budget. A resume keeps currentChapter at
			// the law that failed.
			currentChapter = activity.lawLists.firstLawToUpdate(activity.preferences, activity.preferences.getInt("ultimoCapUsuario", 500));
			activity.retryCount = 0;
		}
		retryUpdate(activity);
	}

	/** Runs the update of all laws on from the law currentChapter, showing "Atualizando lei i de n". */
	static void retryUpdate(maincontent activity) {
		// All three flags turn on together. updateFailed is cleared so that a resumed run starts
		// without the earlier failure.
		activity.batchMode = activity.updatingAll = activity.pendingAfterUpdate = true;
		activity.updateFailed = false;
		activity.totalChapters = activity.preferences.getInt("ultimoCapUsuario", 500);
		// User laws are numbered from 501, so their count is the last number minus 500:
		// ultimoCapUsuario 503 means 3 user laws, and 500 means none.
		activity.userLawCount = activity.totalChapters - 500;
		activity.prepareUpdateWebView();
		// The bulk client replaces any single-update client, so a load error now retries or stops
		// the run instead.
		activity.webView.setWebViewClient(new UpdateRunWebViewClient(activity));
		activity.updateProgressDialog = new ProgressDialog(activity);
		progressDialog = activity.updateProgressDialog;
		activity.updateProgressDialog.setMessage("Por favor, aguarde a atualização das leis ...");
		activity.updateProgressDialog.setCancelable(false);
		// The user can't dismiss the run's progress. It closes on an error or through
		// dismissUpdate.
		activity.updateProgressDialog.show();
		activity.progressShown = true;
		// This check comes after the progress is shown. A start beyond totalChapters goes straight
		// to finishUpdateRun without loading anything.
		if (currentChapter > activity.totalChapters) {
			finishUpdateRun(activity);
			return;
		}
		// Both indices follow the law being loaded. UpdateRunWebViewClient compares updateIndex
		// with 47 to decide whether to retry.
		activity.updateIndex = activity.updatingLawIndex = currentChapter;
		activity.runOnUiThread(new UpdateProgressMessageRunnable(activity.updateInterface, activity.lawLists.progressNumber(currentChapter)));
		activity.loadLawToUpdate();
	}

	/** The run is over: the reader is on the open law again, and the changed laws are listed. */
	static void finishUpdateRun(maincontent activity) {
		activity.batchMode = activity.updatingAll = activity.progressShown = false;
		// currentChapter went past the last law during the run. Putting currentLaw back makes
		// later reads, such as getChapterHtml, refer to the open law again.
		currentChapter = currentLaw;
		// The result is shown through runOnUiThread, because this may be called from
		// salvarHtmlSitePlanalto on the JavaScript bridge thread.
		activity.runOnUiThread(new ShowUpdateResultRunnable(activity));
	}

	void dismissProgress() {
		updateProgressDialog.dismiss();
	}

	/** "Continuar" after the run: the open law again, with its updated text. */
	void continueAfterUpdate() {
		// The reader restarts on the open law so that the page is rebuilt from the new stored
		// text. title and desc are passed empty, and the law number travels in "date", as onCreate
		// expects.
		finish();
		Intent intent = new Intent(this, maincontent.class);
		intent.putExtra("title", "");
		intent.putExtra("desc", "");
		intent.putExtra("date", Integer.valueOf(currentLaw).toString());
		startActivityForResult(intent, 0);
	}

	/** A law of the run was found changed: its name joins those listed at the end. */
	static void recordUpdatedLaw(maincontent activity) {
		// Only bulk runs collect names. Each changed law adds to updateCounter and appends its
		// name and a newline to titulosLeisQueForamAtualizadas, so two laws give "name1\nname2\n".
		if (activity.batchMode) {
			activity.updateCounter++;
			activity.editor.putString("titulosLeisQueForamAtualizadas",
					activity.preferences.getString("titulosLeisQueForamAtualizadas", "") + activity.currentLawName + "\n");
			activity.editor.commit();
		}
	}

	/** Puts the replacement in place of a piece of the súmulas site (its "Voltar" link and hint) in the gathered pages. */
	static void replaceInGatheredPages(String text, String replacement) {
		// The buffer is rebuilt from a replaced copy. Every occurrence is replaced, not only the
		// first, and an absent text leaves the buffer unchanged.
		String pages = htmlBuffer.toString().replace(text, replacement);
		htmlBuffer.setLength(0);
		htmlBuffer.append(pages);
	}

	/**
	 * Registered on the hidden update WebView as HTMLOUT. One instance serves single and bulk
	 * updates, and mainContent is its only state, so all progress lives on the activity and in
	 * preferences.
	 */
	public class MyJavaScriptInterface
	{
		maincontent       mainContent;

		/** Instantiate the interface and set the mainContent context */
		public MyJavaScriptInterface(maincontent c)
		{
			mainContent = c;
		}

		/**
		 * Receives a loaded page's HTML. It either collects one page of a multi-page súmula run or
		 * cleans and saves a law, then in batch mode moves to the next chapter and loads its URL.
		 */
		@JavascriptInterface
		public void    salvarHtmlSitePlanalto(String html)
		{
			// The page calls this method through the JavaScript bridge, which runs on a background
			// thread rather than the UI thread.
			mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			mainContent.editor = mainContent.preferences.edit();
			// carregarNovaPagina means the page is complete and goes through the extraction and
			// save below. Intermediate súmula pages clear it.
			boolean          carregarNovaPagina = true;
			// The STF and TST flags live in preferences so they last across the page loads of a
			// multi-page run. They are set when a bulk run reaches law 42 or 45, and cleared after
			// the last URL.
			boolean          estouAtualizandoSumulasSTF = mainContent.preferences.getBoolean("estouAtualizandoSumulasSTF", false);
			boolean          estouAtualizandoSumulasTST = mainContent.preferences.getBoolean("estouAtualizandoSumulasTST", false);

			// Súmula runs span several pages. Each page is appended to the shared htmlBuffer and
			// nothing is saved until the last URL. The URL index is kept in preferences so the next
			// call knows where it is.
			if (estouAtualizandoSumulasSTF)
			{
				System.gc();
				int indexInicial = html.indexOf("divImpressao");
				int indexFinal = html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">");
				// Both markers must be present, start before end, or substring throws. This branch is
				// not inside the try below.
				String textoSumula = html.substring(indexInicial, indexFinal);
				// indexInicial points at the id value, not at the tag, so the opening "<div id=\"" is
				// put back in front of the cut text.
				String textoFinal = "<div id=\"" + textoSumula;
				maincontent.htmlBuffer.append(textoFinal);
				// Cleared so this page only adds to the buffer. The else branch below sets it back
				// for the last page.
				carregarNovaPagina = false;
				// The index was set to 0 when the run began. Each page raises it by one and loads
				// the next URL, so a list of 3 URLs means three calls to this method, the third of
				// which takes the else branch.
				int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaSTFsendoAtualizada", 0);
				// The last URL has index size() - 1. With an empty list, 0 < -1 is false and the run
				// ends at once.
				if (indiceUrl < mainContent.lawLists.stfSumulaUrls.size() - 1)
				{
					indiceUrl = indiceUrl + 1;
					mainContent.editor.putInt("indiceUrlSumulaSTFsendoAtualizada", indiceUrl);
					mainContent.editor.commit();
					mainContent.webView.loadUrl(mainContent.lawLists.stfSumulaUrls.get(indiceUrl));
				}
				else
				{
					mainContent.editor.putBoolean("estouAtualizandoSumulasSTF", false);
					mainContent.editor.commit();
					// Lets the accumulated súmulas fall through into the common cleanup and save path
					// below.
					carregarNovaPagina = true;
					maincontent.replaceInGatheredPages("Voltar para Súmulas", "");
					maincontent.replaceInGatheredPages("(Para visualizar todos os dados da súmula clique no número desejado)", "");
					// k() cycles a clicked element yellow → secondMarkColor → thirdMarkColor → white.
					// Any other colour goes to yellow. Each change is reported through
					// salvaMarcacaoDeTexto.
					String js = "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.secondMarkColor +
								"'} else{if(element.style.backgroundColor=='" + maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor +
								"'} else{if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + "'){element.style.backgroundColor='white'}" +
								" else{element.style.backgroundColor='yellow'}}};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>";
					// The buffer is not emptied here. It is cleared at 454 when the next STF run
					// starts.
					html = js + maincontent.htmlBuffer;
				}

			}
			else if (estouAtualizandoSumulasTST)
			{
				int indexInicial;
				int indexFinal;
				System.gc();
				// The TST extraction keeps everything from the first súmula anchor up to </body>
				// and puts <h2> in front. Newlines are removed so that the later patterns see what
				// were separate lines as one.
				indexInicial = html.indexOf("<a name=\"SUM");
				indexFinal = html.indexOf("</body>");
				html = ("<h2>" + html.substring(indexInicial, indexFinal)).replace("\n", "");
				System.gc();
				// Marks every súmula anchor with ¨ so that [^¨]* in the next step stops at the
				// following anchor. A "Precedentes:" block is removed only up to the next súmula, and
				// one with no anchor after it is kept. The marker must be removed again (71) before
				// the anchors are stripped (73).
				html = html.replace("<a name=\"SUM", "¨<a name=\"SUM");
				System.gc();
				html = html.replaceAll("<[^>]*>Precedentes:[^¨]*¨<a name=\"SUM", "<h2><a name=\"SUM");
				System.gc();
				html = html.replace("¨", "");
				System.gc();
				html = html.replaceAll("</?a[^>]*>","");
				System.gc();
				html = html.replaceAll("<img[^>]*>", "");
				System.gc();
				// Class and style attributes go. Office o:p tags go too: empty ones are dropped
				// and the rest become plain paragraphs.
				html = html.replaceAll(" class=\"[^\"]*\"", "");
				System.gc();
				html = html.replaceAll(" style=\"[^\"]*\"", "");
				System.gc();
				html = html.replace("<o:p>&nbsp;</o:p>", "");
				System.gc();
				html = html.replace("<o:p></o:p>", "");
				System.gc();
				html = html.replace("<o:p>", "<p>");
				System.gc();
				html = html.replace("</o:p>", "</p>");
				System.gc();
				html = html.replace("&nbsp;", " ");
				System.gc();
				// Unwraps only spans that hold plain text, one level per pass, so a span with
				// another tag inside stays.
				html = html.replaceAll("<span[^>]*>([^<]*)</span>", "$1");
				System.gc();
				html = html.replace("<u>", "");
				System.gc();
				html = html.replace("</u>", "");
				System.gc();

				// Order matters. Example: "<h2>Súmula 1</h2> <p>texto" becomes "<h2>Súmula
				// 1</h2>texto" here, then "<h2><p>Súmula 1</p></h2><p>texto" after the next two steps.
				html = html.replaceAll("</h2> *<p>", "</h2>");
				System.gc();
				html = html.replace("<h2>", "<h2><p>");
				System.gc();
				html = html.replace("</h2>", "</p></h2><p>");//colocar outra p após título
				System.gc();

				// Each cleaned TST page is appended. Its URL index in
				// indiceUrlSumulaTSTsendoAtualizada advances the same way as the STF index.
				maincontent.htmlBuffer.append(html);
				System.gc();

				carregarNovaPagina = false;
				int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaTSTsendoAtualizada", 0);
				if (indiceUrl < mainContent.lawLists.tstSumulaUrls.size() - 1)
				{
					indiceUrl = indiceUrl + 1;
					mainContent.editor.putInt("indiceUrlSumulaTSTsendoAtualizada", indiceUrl);
					mainContent.editor.commit();
					mainContent.webView.loadUrl(mainContent.lawLists.tstSumulaUrls.get(indiceUrl));
				}
				else
				{
					mainContent.editor.putBoolean("estouAtualizandoSumulasTST", false);
					mainContent.editor.commit();
					carregarNovaPagina = true;
					System.gc();
					// The k() script goes at the very front of the gathered pages. It is the same
					// script the STF branch puts first, so tapped paragraphs cycle colours and
					// report through salvaMarcacaoDeTexto.
					maincontent.htmlBuffer.insert(0, "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.secondMarkColor +
														"'} else{if(element.style.backgroundColor=='" + maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor +
														"'} else{if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + "'){element.style.backgroundColor='white'}" +
														" else{element.style.backgroundColor='yellow'}}};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>");
					// The buffer is copied out and then emptied, so a later run starts from nothing.
					html = maincontent.htmlBuffer.toString();
					maincontent.htmlBuffer.setLength(0);
					System.gc();
				}

			}
			// Intermediate súmula pages skip everything below, including the chapter advance. The page
			// load just issued calls this method again.
			if (carregarNovaPagina)
			{
				// Outside batch mode the law type is the law of the single update. In a batch the
				// chapter index doubles as the law type.
				int currentLawType = maincontent.currentLawIndex;
				if (mainContent.batchMode)
				{
					currentLawType = mainContent.currentChapter;
				}

				try
				{
					// Site-specific extraction. If a marker is missing (an error page), substring
					// throws, and the page fails as one that did not load: nothing is saved. A type 47
					// page without "Publicada" counts as unchanged below, as ever.
					if (currentLawType == 59)
					{
						// +5 skips the five characters of "<pre>", so the text starts right after
						// the tag.
						int indexInicial = html.indexOf("<pre>") + 5;
						int indexFinal = html.indexOf("</pre>");

						html = html.substring(indexInicial,indexFinal);
						html = "<p>"+html+"</p>";
						// Each source line becomes a paragraph: "a\nb" gives "<p>a</p><p>b</p>".
						html = html.replace("\n", "</p><p>");
					}
					else if (currentLawType == 60)
					{
							html = html.replace("\n","");
							int indexInicial = html.indexOf("<tbody>");
							html = html.substring(indexInicial);
							// Found in the already-cut string, so the result runs from <tbody> up to
							// just before </tbody>.
							int indexFinal = html.indexOf("</tbody>");
							html = html.substring(0, indexFinal);

							// Table cells become paragraphs, line breaks inside a cell become " -
							// ", and each row end becomes two <br>. Example: a row "<td
							// width=..>A<br>B</td></tr>" ends as "<p>A - B</p><br><br>".
							html = html.replaceAll("<td width=\"[^\"]*\">","<p>");
							html = html.replaceAll("</td>","</p>");
							html = html.replace("<br/>"," - ");
							html = html.replace("<br>"," - ");
							html = html.replace("<tr >","");
							html = html.replace("</tr>","<br><br>");
					}
					else if (currentLawType == 47)
					{
							html = html.replace("\n","");
							// Type 47 keeps everything from the first full-width table on. Closing
							// </p> tags are dropped first, so that the <td> and <dir> replacements
							// below decide where paragraphs open and close.
							int indexInicial = html.indexOf("<table width=\"100%\">");
							html = html.substring(indexInicial);
							html = html.replace("</p>","");
							html = html.replace("<tr class=\"titulo\"><td>Links encontrados</td></tr>","");
							html = html.replace("<p align=\"justify\">","");
							// The reluctant .*? unwraps each font pair on its own. It relies on the
							// newlines being removed at 169 first.
							html = html.replaceAll("<font[^>]*>(.*?)</font>", "$1");
							html = html.replace("<dir>","</p><p>");
							html = html.replace("</dir>","");
							html = html.replace("<td>","<p>");
							html = html.replace("</td>","</p>");
							// Every row end gets an extra row with three line breaks, which spaces
							// the entries apart on the page.
							html = html.replace("</tr>","</tr><tr><br><br><br></tr>");
					}
					else if (currentLawType == 43)
					{
							// Runs while the page still has its line breaks, so the greedy .* can only
							// reach the last ")</span>" on the same source line. Moving the newline
							// removal at 191 above this would let one match remove almost the whole
							// page.
							html = html.replaceAll("<span style=\"text-align: justify; color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
							// The second pattern removes the same bracketed blue notes when their
							// span carries only the colour style.
							html = html.replaceAll("<span style=\"color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
							int indexInicial = html.indexOf("SÚMULA VINCULANTE&nbsp;1");
							html = "<b>" + html.substring(indexInicial);
							int indexFinal = html.indexOf("</p></div>");
							// The cut stops at the first "</p></div>" after the start, then closes
							// the last paragraph and adds four line breaks.
							html = html.substring(0, indexFinal) + "</p><br><br><br><br>";
							html = html.replaceAll("</?a[^>]*>","");
							html = html.replace("\n","");
							// [^a]* only matches attribute text containing no "a" before align.
							html = html.replaceAll("</p><p([^a]*)align=\"justify\"><b>", "</p><br><br><p$1align=\"justify\"><b>");
							html = html.replaceAll("</p><p([^a]*)align=\"justify\"><strong>", "</p><br><br><p$1align=\"justify\"><strong>");
					}
				}
				catch (Exception e)
				{
					// An extraction failure on any law other than 47 is reported as a load error,
					// and the method returns before saving. For 47, a page without "Publicada"
					// falls through and is treated below as unchanged. A bulk run sends the error
					// to a new UpdateRunWebViewClient, which either flags a retry or stops with
					// its prompt, and a single update sends it to a new LawWebViewClient.
					// onPageFinished is then called with a null URL, as after a real load.
					if ((currentLawType != 47) || html.contains("Publicada"))
					{
						WebViewClient client = mainContent.batchMode ? new UpdateRunWebViewClient(mainContent) : new LawWebViewClient(mainContent, mainContent.webView);
						client.onReceivedError(mainContent.webView, WebViewClient.ERROR_UNKNOWN, e.toString(), null);
						client.onPageFinished(mainContent.webView, null);
						return;
					}
				}

				// Fixed line heights in pt and px are removed. The character class excludes
				// quotes, semicolons and parentheses, so each match stays inside its own style:
				// "line-height: 12.0pt" goes and the next property stays.
				html = html.replaceAll("line-height:[^(\";)]*pt", "");
				System.gc();
				html = html.replaceAll("line-height:[^(\";)]*px", "");
				System.gc();
				// Links and images are stripped from every law, so the saved text keeps no
				// navigation and no remote pictures.
				html = html.replaceAll("</?a[^>]*>","");
				System.gc();
				html = html.replaceAll("<img[^>]*>", "");
				System.gc();
				// HtmlTextUtils.markParagraphs runs last, so the text compared and saved below is
				// its output for this law type.
				html = HtmlTextUtils.markParagraphs(html, currentLawType, mainContent);

				System.gc();

				// Counts as unchanged when the trimmed text matches regardless of case. For type 47, a
				// page without "Publicada" also counts as unchanged. In batch mode no dialog is shown
				// and the run moves on.
				if ((html.trim().equalsIgnoreCase(mainContent.getChapterHtml().trim())) || ((currentLawType == 47) && (!html.contains("Publicada"))))
				{
					if (!mainContent.batchMode)
					{
						try
						{
							// The catch also covers a null progressDialog, so the up-to-date
							// message still shows.
							if (mainContent.progressDialog.isShowing())
							{
								mainContent.progressDialog.dismiss();
							}
						}
						catch (Exception e)
						{
						}

						// LawUpToDateOkListener receives this interface. The prompt can't be
						// cancelled, so "Continuar" is the only way to close it.
						DialogInterface.OnClickListener cancelListener = new LawUpToDateOkListener(this);

						AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
			            builder.setMessage("A lei já se encontra atualizada. Nenhuma alteração é necessária.")
			                   	.setCancelable(false)
			                   	.setPositiveButton("Continuar", cancelListener);
			            AlertDialog alert = builder.create();
			            alert.show(); 
					}
				}
				else
				{
					// A changed law is listed at the end of a run of all laws, except types 0, 99, 46, 47, 42 and 45.
					if ((currentLawType != 0) && (currentLawType != 99) && (currentLawType != 46) && (currentLawType != 47) && (currentLawType != 42) && (currentLawType != 45))
					{
						maincontent.recordUpdatedLaw(mainContent);
					}

					// Leis gravadas em partes: trecho inicial, trecho com script e texto completo
					if ((currentLawType == 106) || (currentLawType == 11) || (currentLawType == 95) || (currentLawType == 107) || (currentLawType == 1) ||
						(currentLawType == 98) || (currentLawType == 108) || (currentLawType == 2) || (currentLawType == 96) || (currentLawType == 105) || (currentLawType == 0) || (currentLawType == 99) ||
						(currentLawType == 109) || (currentLawType == 36) || (currentLawType == 97) || (currentLawType == 110) || (currentLawType == 93) || (currentLawType == 94))
					{
						// Starts as the plain text. The groups for 0/99/105, 36/97/109 and
						// 93/94/110 replace it with the scripted version before saving it under
						// the middle id. Example: a download for 106 writes laws 11, 95 and 106,
						// and outside a bulk run a download for 11 or 95 writes the same three.
						String htmlContendoScript = html;
						// One download feeds three saved files. The first is a version closed at the
						// marker text, the second a version with the highlight script, and the third
						// the full html. In batch mode only the first id of each group triggers this,
						// so the same group is not written twice.
						if ((currentLawType == 106) || ((currentLawType == 11) && (!mainContent.batchMode)) || ((currentLawType == 95) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"Art 575",
													"</font></p>"), 11);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
													"Art 575",
													"<p onclick=\"k(this)\" id=\"p0lei95\" ALIGN=\"JUSTIFY\"><font face=\"Arial\" size=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
													null), 95);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 106);
						}
						if ((currentLawType == 107) || ((currentLawType == 1) && (!mainContent.batchMode)) || ((currentLawType == 98) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"Art. 1.183.",
													"</p>"), 1);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
													"Art. 1.183.",
													"<p onclick=\"k(this)\" id=\"p0lei98\">",
													null), 98);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 107);
						}

						if ((currentLawType == 108) || ((currentLawType == 2) && (!mainContent.batchMode)) || ((currentLawType == 96) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"Art. 571.",
													"</font></p>"), 2);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
														"Art. 571.",
														"<p onclick=\"k(this)\" id=\"p0lei96\" align=\"JUSTIFY\"><small><font face=\"Arial\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
														null), 96);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 108);
						}

						// This condition is written in a different order but follows the same
						// rule: 105 always, and 0 or 99 only outside a bulk run.
						if (((currentLawType == 0) && (!mainContent.batchMode)) || (currentLawType == 105) || ((currentLawType == 99) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"Art. 137. ",
													"</font></p>"), 0);
							htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
													"Art. 137. ",
													"<p onclick=\"k(this)\" id=\"p0lei99\" align=\"JUSTIFY\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"Arial\">",
													null);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 99);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 105);
						}

						if ((currentLawType == 109) || ((currentLawType == 36) && (!mainContent.batchMode)) || ((currentLawType == 97) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"ANEXO I DA LEI ",
													"</font></span></b></p>"), 36);
							// Besides the marker and the opening tag, this group passes a fourth
							// argument to buildPageWithScript, a style block of heading, section
							// and link rules; the other groups pass null.
							htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
													"ANEXO I DA LEI ",
													"<p onclick=\"k(this)\" id=\"p0lei97\" align=\"center\" style=\"text-align: center; margin-left: 0cm; margin-right: 0cm\">" +
													"<b><span style=\"font-family: Arial; color: black\"><font >",
													"<style><!--h3\t{margin-top:0cm;" +
													"\tmargin-right:0cm;" +
													"\tmargin-bottom:0cm;" +
													"\tmargin-left:36.0pt;" +
													"\tmargin-bottom:.0001pt;" +
													"\ttext-align:justify;" +
													"\ttext-indent:35.4pt;" +
													"\tline-height:12.0pt;" +
													"\tpage-break-after:avoid;" +
													"\ttab-stops:right dotted 17.0cm;" +
													"\tfont-size:12.0pt;" +
													"\tfont-family:\"Times New Roman\";" +
													"\tfont-weight:normal}" +
													"div.Section1\t{page:Section1;\t}" +
													"span.Hiperlink\t{mso-style-parent:\"\";" +
													"\tcolor:blue;" +
													"\ttext-decoration:underline;" +
													"\ttext-underline:single}" +
													"span.CITE\t{mso-style-parent:\"\";" +
													"\tfont-style:italic;\t} " +
													"table.MsoNormalTable\t{mso-style-parent:\"\";" +
													"\tfont-size:10.0pt;" +
													"\tfont-family:\"Times New Roman\"}" +
													"h1\t{margin-bottom:.0001pt;" +
													"\ttext-align:center;" + 
													"\tpage-break-after:avoid;" +
													"\tfont-size:8.0pt;" +
													"\tfont-family:\"Times New Roman\";" +
													"\tfont-weight:bold; margin-left:0cm; margin-right:0cm; margin-top:0cm}" +
													"h2\t{margin-bottom:.0001pt;" +
													"\tpage-break-after:avoid;" +
													"\tfont-size:8.0pt;" +
													"\tfont-family:\"Times New Roman\",\"serif\";" +
													"\tfont-weight:normal; margin-left:0cm; margin-right:0cm; margin-top:0cm}" +
													"span.MsoHyperlink\t{color:blue;" +
													"\ttext-decoration:underline;" + 
													"\ttext-underline:single}" +
													"span.apple-converted-space\t{}" +
													"--></style>"); 
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 97);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 109);
						}
						if ((currentLawType == 110) || ((currentLawType == 93) && (!mainContent.batchMode)) || ((currentLawType == 94) && (!mainContent.batchMode)))
						{
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
													"CAPÍTULO XIV",
													"</span></p>"), 93);
							htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
													"CAPÍTULO XIV",
													"<p onclick=\"k(this)\" id=\"p0lei94\" class=\"MsoNormal\" align=\"center\" style=\"text-align: center; text-autospace: none\"><span style=\"color: black\">",
													null); 
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 94);
							FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 110);
						}
					}
					else
					{
						// Every other law is saved once, under its own type.
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, currentLawType);
					}
				}

				// The law number is advanced on every path that reaches here, single update
				// included.
				mainContent.currentChapter = mainContent.currentChapter + 1;

				// Chapters flagged as excluded in preferences are stepped over one by one.
				boolean capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
				while (capituloExcluido)
				{
					mainContent.currentChapter = mainContent.currentChapter + 1;
					capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
				}
				// Once past the built-in law URLs but short of totalChapters, the chapter jumps to
				// 501, where numbering for user-added laws starts. If it is already 501 or more, it is
				// left unchanged.
				if ((mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1) && (mainContent.currentChapter < mainContent.totalChapters))
				{
					// Example with 120 built-in URLs: chapter 120 jumps to 501. With totalChapters
					// 500 that is past the end and the run finishes; with 503, law 501 comes next.
					while (mainContent.currentChapter < 501)
					{
						mainContent.currentChapter = mainContent.currentChapter + 1;
					}
				}

				// A bulk run loads the next law only while laws remain and the reader has not been
				// destroyed.
				if ((mainContent.batchMode) && (mainContent.currentChapter <= mainContent.totalChapters) && (!mainContent.finished))
				{

					mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
					// Chapters listed here are never downloaded on their own in a batch. Many of them
					// are the extra ids that the grouped saves above write from another chapter's
					// download. After each skip, the excluded-chapter check and the jump to 501 are
					// applied again.
					while ((mainContent.currentChapter == 80) || (mainContent.currentChapter == 81) || (mainContent.currentChapter == 82) || (mainContent.currentChapter == 83) || (mainContent.currentChapter == 44) || (mainContent.currentChapter == 58) || (mainContent.currentChapter == 66) ||
							(mainContent.currentChapter == 100) || (mainContent.currentChapter == 103) || (mainContent.currentChapter == 114) || (mainContent.currentChapter == 116) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || 
							(mainContent.currentChapter == 11) || (mainContent.currentChapter == 95) || (mainContent.currentChapter == 1) || (mainContent.currentChapter == 98) || (mainContent.currentChapter == 2) || (mainContent.currentChapter == 96) || (mainContent.currentChapter == 0) || 
							(mainContent.currentChapter == 99) || (mainContent.currentChapter == 36) || (mainContent.currentChapter == 97) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || (mainContent.currentChapter == 118))
					{
						mainContent.currentChapter = mainContent.currentChapter + 1;
						capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
						while (capituloExcluido)
						{
							mainContent.currentChapter = mainContent.currentChapter + 1;
							capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
						}
						if ((mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1) && (mainContent.currentChapter < mainContent.totalChapters))
						{
							while (mainContent.currentChapter < 501)
							{
								mainContent.currentChapter = mainContent.currentChapter + 1;
							}
						}
					}
					// Past the built-in list, excluded user laws are skipped too. The loop stops
					// at totalChapters, so it always ends.
					if (mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1)
					{
						capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
						while (capituloExcluido && (mainContent.currentChapter < mainContent.totalChapters))
						{
							mainContent.currentChapter = mainContent.currentChapter + 1;
							capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
						}
					}

					// Past the last chapter the run is finished instead of loading a URL.
					if (mainContent.currentChapter > mainContent.totalChapters)
					{
						maincontent.finishUpdateRun(mainContent);
					}
					else
					{
						// Both indices follow the law now loading, as retryUpdate sets them, so a
						// retry at 47 reloads the right page.
						mainContent.updateIndex = mainContent.updatingLawIndex = mainContent.currentChapter;
						try
						{
							// Maps the chapter to a progress number. Chapters from 501 up continue
							// after the built-in laws. Example: with 120 lawUrls, chapter 501 gives
							// 502, then 1, then 121.
							int progresso =  mainContent.currentChapter + 1;
							if (progresso >= 501)
							{
								progresso = progresso - 501;
								progresso = progresso + mainContent.lawLists.lawUrls.size();
							}
							// The private inner runnable sets the message of the static
							// progressDialog. The second call uses the top-level class of the same
							// name, with this interface.
							mainContent.runOnUiThread(new UpdateProgressMessageRunnable(progresso));
							mainContent.runOnUiThread(new vade.mecum.juridico.completo.UpdateProgressMessageRunnable(this, progresso));
						}
						catch (Exception e)
						{
						}
						// newUrl stays empty for law 46, whose download task goes on by itself,
						// and for a user law without a saved URL.
						String newUrl = "";
						int indicePaginaAtual = mainContent.currentChapter;

						// Chapters at or beyond userLawUrls.size() take their URL from preferences. A
						// missing key gives the empty default.
						if (indicePaginaAtual >= mainContent.lawLists.lawUrls.size())
						{
							String urlKey = "urlLeiUsuario" + indicePaginaAtual;
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				            newUrl = mainContent.preferences.getString(urlKey, "");
						}
						else if (indicePaginaAtual == 42)//Súmulas STF
						{
							// Starting the STF run sets the flag and index 0 and clears the buffer, so
							// the following calls take the accumulation branch.
							newUrl = mainContent.lawLists.stfSumulaUrls.get(0);
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
							mainContent.editor = mainContent.preferences.edit();
							mainContent.editor.putBoolean("estouAtualizandoSumulasSTF", true);
							mainContent.editor.putInt("indiceUrlSumulaSTFsendoAtualizada", 0);
							mainContent.editor.commit();
							maincontent.htmlBuffer.setLength(0);
						}
						else if (indicePaginaAtual == 45)//Súmulas TST
						{
							newUrl = mainContent.lawLists.tstSumulaUrls.get(0);
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
							mainContent.editor = mainContent.preferences.edit();
							mainContent.editor.putBoolean("estouAtualizandoSumulasTST", true);
							mainContent.editor.putInt("indiceUrlSumulaTSTsendoAtualizada", 0);
							mainContent.editor.commit();
							maincontent.htmlBuffer.setLength(0);
						}
						else if (indicePaginaAtual == 46)
						{
							// Type 46, the STJ súmulas, comes from a PDF: its task loads the next law
							// when done.
							maincontent.downloadStjSumulas(mainContent);
						}
						else //leis genéricas
						{
							newUrl = mainContent.lawLists.lawUrls.get(indicePaginaAtual);
						}
						if (newUrl != "")
						{     
							System.gc();
		    	    		mainContent.webView.loadUrl(newUrl);
						}
					}
				}
				else if ((mainContent.batchMode) && (mainContent.currentChapter > mainContent.totalChapters))
				{
					// Reached when the advance leaves currentChapter beyond totalChapters. If the
					// reader has finished while laws remain, neither branch runs and the run stops
					// here.
					maincontent.finishUpdateRun(mainContent);
				}
				// A single update leaves the reader on the open law, which the lines above moved on.
				if (!mainContent.batchMode)
				{
					maincontent.currentChapter = maincontent.currentLaw;
				}
			}
		}

		/**
		 * Posted through runOnUiThread because the progress dialog must be created and shown on the UI
		 * thread.
		 */
		private class UpdateProgressMessageRunnable implements Runnable
		{
			private int currentChapter;

			public UpdateProgressMessageRunnable(int currentChapter)
			{
				this.currentChapter = currentChapter;
			}

			public void run()
			{
				String progressMessage = mainContent.getResources().getString(R.string.updating_law);
				// User laws with a saved URL get the updating_link string, and every other index
				// gets updating_law.
				if (isUserLaw(currentChapter))
				{
					progressMessage = mainContent.getResources().getString(R.string.updating_link);
				}
				// A missing static dialog is created here, so there is always one to update.
				if (mainContent.progressDialog == null)
				{
					mainContent.progressDialog = new ProgressDialog(mainContent);
				}
				try
				{
					// The message is set even when showing is skipped, so a dialog that shows
					// later carries the current text.
					mainContent.progressDialog.setMessage(progressMessage);
					// Showing a dialog for an activity that is finishing throws, so that case is
					// skipped.
					if (!mainContent.progressDialog.isShowing() && !mainContent.isFinishing())
					{
						mainContent.progressDialog.show();
					}
				}
				catch (Exception e)
				{
				}
			}
		}

		/**
		 * True only for an index beyond the built-in user-law list that also has a URL saved under
		 * urlLeiUsuario<n>.
		 */
		private boolean isUserLaw(int currentChapter)
		{
			String urlKey = "urlLeiUsuario" + currentChapter;
			mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			if ((currentChapter >= mainContent.lawLists.lawUrls.size()) && (mainContent.preferences.getString(urlKey, "") != ""))
			{
				return true;
			}
			return false;
		}
	}

	// ---- find a law on the web ----

	/** The web search's progress, shown and closed by its runnables. */
	ProgressDialog searchDialog;

	/**
	 * "Buscar nova lei na internet" (WebLawSearchClickListener), and "Buscar novamente" after a search
	 * found nothing or failed: the name of the law or the address of its page; SearchClickListener
	 * opens or searches it.
	 */
	void searchLawOnWeb() {
		// "Cancelar" has a null listener, so it only closes the dialog.
		android.widget.EditText input = new android.widget.EditText(this);
		new AlertDialog.Builder(this).setTitle("Buscar Nova Lei na Internet")
				.setMessage("Digite o nome da lei (ex.: código florestal) ou cole o endereço da página onde ela está. A lei encontrada poderá ser incluída na lista de leis.")
				.setView(input)
				.setPositiveButton("Buscar", new SearchClickListener(this, input))
				.setNegativeButton("Cancelar", null).show();
	}

	// ---- share the law, and see the versions others shared ----

	/** What the user wrote about the shared law, and the name shown with it ("" for none). */
	String lawDescription;
	String lawUser;

	/** Sharing starts here: a description (required; SaveDescriptionListener asks again when blank). */
	void shareLaw() {
		android.widget.EditText input = new android.widget.EditText(this);
		// Back and taps outside can't close this dialog, so the user must choose "Prosseguir" or
		// "Cancelar".
		new AlertDialog.Builder(this).setTitle("Compartilhar esta Lei")
				.setMessage("A lei será enviada com todas as suas anotações e marcações ao repositório de leis comentadas, onde todos os usuários da app poderão vê-la e baixá-la. Por favor, descreva o que ela traz (ex.: \"Anotações para o concurso do TRF\"). O campo é obrigatório e não pode ser deixado em branco.")
				.setView(input)
				.setCancelable(false)
				.setPositiveButton("Prosseguir", new SaveDescriptionListener(this, input))
				.setNegativeButton("Cancelar", null).show();
	}

	/** Then the user's name, which may be left blank; "Voltar" returns to the description. */
	void promptUserName() {
		android.widget.EditText input = new android.widget.EditText(this);
		new AlertDialog.Builder(this).setTitle("Seu Nome")
				.setMessage("Se quiser, insira o seu nome ou apelido, que aparecerá junto com a lei compartilhada. O campo pode ser deixado em branco.")
				.setView(input)
				.setCancelable(false)
				.setPositiveButton("Compartilhar", new SaveUserListener(this, input))
				.setNegativeButton("Voltar", new BackToDescriptionListener(this)).show();
	}

	void uploadLaw() {
		new UploadLawTask(this).execute();
	}

	/**
	 * The name the shares of the open law go under: the built-in title (the same for every user,
	 * whatever name each gave it) or the name the user law was saved with.
	 */
	String getLawName() {
		return currentLaw >= 501 ? preferences.getString("nomeLeiCapUsuario" + currentLaw, "") : lawLists.lawTitles.get(currentLaw);
	}

	/** Opens the list of the versions of this law that users shared. */
	void showSharedVersions() {
		// The law's name goes over in nomeLeiCompartilhamento and is committed before the list
		// opens.
		editor.putString("nomeLeiCompartilhamento", getLawName());
		editor.commit();
		startActivity(new android.content.Intent(this, ListaDeCompartilhamentosDaLei.class));
	}

	// ---- ads and donations ----

	/** The in-app billing helper of the donations, with its purchase-finished and inventory listeners. */
	com.a.a.a.a.IabHelper billingHelper;
	com.a.a.a.a.m purchaseListener;
	com.a.a.a.a.o billingQueryListener;
	/** The banner and, in its place when no ad loads, the PRO offer's button. */
	com.google.android.gms.ads.AdView adView;
	View adFallback;
	/** Set once a banner has loaded: a later failure keeps it. */
	boolean adFallbackSuppressed;
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/** Ads in the free version only; the donations' billing, whose inventory is queried at once. */
	private void setupAdsAndDonations() {
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		adFallback = findViewById(R.id.adFallback);
		// The fallback button opens the PRO offer whether or not ads are shown.
		adFallback.setOnClickListener(new ProVersionDialogListener(this));
		if (shouldShowAds()) {
			// AppUtils.loadAds fills adView and returns the interstitial, which onBackPressed
			// shows later. In the PRO version the banner is hidden and interstitialAd stays null.
			interstitialAd = AppUtils.loadAds(this, adView, new AdVisibilityListener(this), new ReaderInterstitialReloadListener(this));
		} else {
			adView.setVisibility(View.GONE);
		}
		// The donations' billing is set up for every user, free or PRO. Its listeners are created
		// before startSetup, so they already exist when setup completes.
		billingHelper = new com.a.a.a.a.IabHelper(this, AppUtils.publicKey);
		purchaseListener = new PurchaseFinishedListener(this);
		billingQueryListener = new InventoryQueryListener(this);
		billingHelper.startSetup(new BillingSetupListener(this));
	}

	/** Ads are for the free version. */
	boolean shouldShowAds() {
		return isFreeVersion();
	}

	void setAdLoaded(boolean loaded) {
		adFallbackSuppressed = loaded;
	}

	/** The menu's "fazer uma doação": one-off and monthly contributions. */
	static void showDonationOptions(maincontent activity) {
		// One dialog is built first and passed, along with the activity, to every option listener.
		AlertDialog dialog = AppUtils.createDonationDialog(activity, new DismissAndOpenListener(activity));
		AppUtils.showDonationOptions(dialog, new PurchaseOneDollarListener(activity, dialog), new PurchaseTwoFiftyListener(activity, dialog),
				new PurchaseFiveDollarListener(activity, dialog), new SubscribeOneRealMonthlyListener(activity, dialog),
				new SubscribeTwoFiftyMonthlyListener(activity, dialog), new SubscribeFiveMonthlyListener(activity, dialog));
	}

	/** Leaving the law shows the interstitial when one is due. */
	@Override
	public void onBackPressed() {
		// The interstitial is offered before super.onBackPressed finishes the reader.
		AppUtils.showInterstitial(this, interstitialAd);
		super.onBackPressed();
	}

	// ---- the page's JavaScript bridge ----
	/** The object the page's scripts call as "android" (marks, notes, read aloud). */
	JsInterface jsInterface;

	private void bindJsInterface() {
		jsInterface = new JsInterface(this);
		// Registered as "android", the name the page scripts call, such as
		// android.salvaMarcacaoDeTexto inside k().
		webViewMain.addJavascriptInterface(jsInterface, "android");
	}

	// ---- marks and notes ----
	/** The free version marks this many single words (one limit under both names). */
	static final int freeWordLimit = 20;
	static final int freeWordMarkLimit = freeWordLimit;
	/** The next paragraph tap places a new note. */
	boolean addingNote;
	/** The next paragraph tap receives the note movingNoteId. */
	boolean movingNote;
	/**
	 * The id of the note being moved, e.g. "anotacao2p5lei3". The part from its first 'p' names
	 * the note's paragraph.
	 */
	String movingNoteId;
	/**
	 * Shifting all marks and notes: the direction the dialog picked (adjustPosition, moveDown) goes
	 * on, once the amount is known, to the names the paragraph tap and the thread read.
	 */
	boolean adjustPosition;
	boolean moveDown;
	boolean movingMarks;
	boolean shiftForward;
	/**
	 * The number of paragraphs to shift. It is always above 0 once ShiftAmountListener accepts it.
	 */
	int shiftAmount;

	private void bindMarksAndNotes() {
		// Set while a note's text is asked for; the dialog's buttons restart the reader.
		editor.putBoolean("acabeiDeInserirOuAlterarUmaAnotacao", false);
		findViewById(R.id.annotationButton).setOnClickListener(new AnnotationClickListener(this));
		findViewById(R.id.markingTypeButton).setOnClickListener(new MarkingTypeListener(this));
	}

	/** A law shared by another user keeps that user's marks and notes: it takes none. */
	void warnSharedLaw() {
		new AlertDialog.Builder(this).setTitle("Atenção")
				.setMessage("Não é possível inserir anotações e marcações nesta lei, pois ela foi compartilhada por outro"
						+ " usuário(a) com as marcações e anotações dele(a).")
				.setPositiveButton("OK", null).show();
	}

	/** Word by word marking on: the page is built again with the word colour cycle. */
	void enableWordMarking() {
		editor.putBoolean("estouMarcandoPalavraPorPalavra", true);
		editor.commit();
		reloadLaw();
	}

	/**
	 * Word by word marking off (also while a note's place is picked, so that the tap reaches the
	 * note): words stop taking colours at once, and the page is built again for paragraphs.
	 */
	void disableWordMarking() {
		editor.putBoolean("estouMarcandoPalavraPorPalavra", false);
		editor.commit();
		runOnUiThread(new DisableJsFunctionRunnable(this));
		reloadLaw();
	}

	/**
	 * After a note was placed or moved, the reader goes back to the word by word marking it paused;
	 * the page is built again unless a note's dialog is up, whose buttons restart the reader anyway.
	 */
	void resumeWordMarking() {
		editor.putBoolean("estouMarcandoPalavraPorPalavra", true);
		editor.commit();
		if (!preferences.getBoolean("acabeiDeInserirOuAlterarUmaAnotacao", false)) {
			reloadLaw();
		}
	}

	/** The page is built again from the prefs, at the place being read (not from a filtered view). */
	void reloadLaw() {
		if (isFinishing()) {
			return;
		}
		// The place is saved only when the page is fully loaded and shows the whole law, so a
		// half-loaded or filtered view never overwrites it.
		if (!loadingContent && !showingOnlyMarksOrNotes()) {
			new SaveZoomStateTask(jsInterface).run();
		}
		// Each reload makes a new ProgressDialog and a new load task with the current colours.
		new ChapterLoadTask(this, new ProgressDialog(this), this, textColor, backgroundColor).execute();
	}

	/** The menu's switch: new marks off or on (marcacoesEstaoHabilitadas); the marks made stay. */
	void switchMarking() {
		// Defaults to enabled, so the first use of the switch disables new marks.
		boolean enabled = !preferences.getBoolean("marcacoesEstaoHabilitadas", true);
		editor.putBoolean("marcacoesEstaoHabilitadas", enabled);
		editor.commit();
		Toast.makeText(this, enabled ? "A inclusão de novas marcações foi habilitada."
				: "A inclusão de novas marcações foi desabilitada. As marcações já feitas continuam visíveis.", Toast.LENGTH_LONG).show();
	}

	/** Before a new note is saved and the reader restarts: the place and zoom are kept to come back to. */
	void prepareAnnotationSave() {
		new SaveZoomStateTask(jsInterface).run();
	}

	/**
	 * Before an edited note is saved and the reader restarts: the page was emptied for the edit
	 * (WebViewCleaner), so its position must not be saved over the law's.
	 */
	void prepareSave() {
		loadingContent = true;
	}

	/** Before a dialog: the top bars stay as the user set them (exibirBarraDeNotificacoes, exibirBarraDeTitulo). */
	void doSetTitleBarInvisibleAndFullScreen() {
		// Both bars default to shown, and only an explicit false hides them. Nothing here shows
		// them again.
		if (!preferences.getBoolean("exibirBarraDeNotificacoes", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// getActionBar returns null for themes without an action bar, so that case is skipped.
		if (!preferences.getBoolean("exibirBarraDeTitulo", true) && getActionBar() != null) {
			getActionBar().hide();
		}
	}

	/** The menu's "move all marks and notes up or down": what it does, then the direction. */
	void explainShiftingMarks() {
		// "Cancelar" has a null listener and only closes the dialog. "Continuar" goes on through
		// AskShiftDirectionListener.
		new AlertDialog.Builder(this).setTitle("Mover marcações e anotações")
				.setMessage("Quando uma atualização insere ou remove trechos da lei, as marcações e anotações podem ficar fora do lugar."
						+ " Escolha a direção e quantos parágrafos elas devem ser deslocadas; depois toque no primeiro parágrafo"
						+ " a ser deslocado: ele e todos os seguintes serão deslocados.")
				.setPositiveButton("Continuar", new AskShiftDirectionListener(this))
				.setNegativeButton("Cancelar", null).show();
	}

	/** After "Para Cima" or "Para Baixo": by how many paragraphs (ShiftAmountListener). */
	void askShiftAmount() {
		EditText amount = new EditText(this);
		// The number keyboard allows digits only, but ShiftAmountListener still parses and checks
		// the text.
		amount.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The title follows moveDown, which the direction dialog set just before.
		new AlertDialog.Builder(this).setTitle(moveDown ? "Para Baixo" : "Para Cima")
				.setMessage("Deslocar as marcações e anotações em quantos parágrafos?").setView(amount)
				.setPositiveButton("OK", new ShiftAmountListener(this, amount))
				.setNegativeButton("Cancelar", null).show();
	}

	// ---- show only notes and marks ----
	/** The menu's "only notes" switch: only the notes, or the whole law again. */
	void showOnlyNotes() {
		showOnly("estouMostrandoApenasAnotacoes");
	}

	/** The menu's "only marks" switch: only the marked paragraphs, or the whole law again. */
	void showOnlyMarks() {
		showOnly("estouMostrandoApenasMarcacoes");
	}

	/** The menu's "notes and marks or the whole law" switch. */
	void showOnlyNotesAndMarks() {
		showOnly("estouMostrandoApenasAnotacoesMarcacoes");
	}

	/** The filter named by key on (the others off), or, when it was on or key is null, the whole law; the page is built again. */
	private void showOnly(String key) {
		// on is true when the chosen filter was off, so pressing the same filter twice returns to
		// the whole law: estouMostrandoApenasMarcacoes false gives on = true, and pressed again,
		// true gives on = false. A null key always means the whole law.
		boolean on = key != null && !preferences.getBoolean(key, false);
		// Saved before the flags change, while showingOnlyMarksOrNotes still describes the view
		// being left.
		if (!loadingContent && !showingOnlyMarksOrNotes()) {
			new SaveZoomStateTask(jsInterface).run();
		}
		// All three filters are cleared first, so at most one is on afterwards.
		editor.putBoolean("estouMostrandoApenasAnotacoesMarcacoes", false);
		editor.putBoolean("estouMostrandoApenasMarcacoes", false);
		editor.putBoolean("estouMostrandoApenasAnotacoes", false);
		if (key != null) {
			editor.putBoolean(key, on);
		}
		// Records whether a filter was just switched on. It is false when returning to the whole
		// law.
		editor.putBoolean("cliqueiEmMostrarApenasAnotacoesMarcacoesOuLeiCompleta", on);
		editor.commit();
		// Set so that reloadLaw below, which checks it, does not save the place a second time, and
		// so that onPause skips saving until the page has loaded.
		loadingContent = true;
		reloadLaw();
	}

	private boolean showingOnlyMarksOrNotes() {
		return preferences.getBoolean("estouMostrandoApenasAnotacoesMarcacoes", false) || preferences.getBoolean("estouMostrandoApenasMarcacoes", false)
				|| preferences.getBoolean("estouMostrandoApenasAnotacoes", false);
	}

	/**
	 * With a filter on, the law's paragraphs it leaves out get display:none, which the read aloud
	 * also skips: all of them when only notes show, the unmarked ones otherwise (a paragraph counts
	 * as marked by its colour or a marked word). Only marks hides the notes too, by a style rule,
	 * since they are put in after this.
	 */
	private String hideUnmarkedParagraphs(String html) {
		if (!showingOnlyMarksOrNotes()) {
			return html;
		}
		boolean onlyNotes = preferences.getBoolean("estouMostrandoApenasAnotacoes", false);
		// The largest word count of any split paragraph bounds the word-mark scan below. The key
		// has no law number, so the largest paragraph of any law sets it.
		int words = preferences.getInt("numeroDePalavrasMaiorP", 0);
		// A StringBuffer is used because Matcher.appendReplacement takes one on older Java. Only
		// the marks filter adds the rule that hides notes, the p elements whose id starts with
		// anotacao.
		StringBuffer page = new StringBuffer(preferences.getBoolean("estouMostrandoApenasMarcacoes", false)
				? "<style>p[id^=\"anotacao\"]{display:none}</style>" : "");
		// Only this law's paragraph tags match: the id must be p, digits, lei and the law number,
		// e.g. id="p15lei3" when currentChapter is 3, with the tag written p or P.
		Matcher tag = Pattern.compile("<[pP]\\b[^>]*\\bid=\"(p\\d+lei" + currentChapter + ")\"[^>]*>").matcher(html);
		while (tag.find()) {
			String id = tag.group(1);
			boolean marked = preferences.getInt(id, 0) != 0;
			// A paragraph counts as marked by its own code. If it was split into words (its prgf
			// flag is set), any word code from 0 to the largest word count also counts. The scan
			// stops at the first marked word.
			for (int k = 0; !marked && preferences.getBoolean("prgf" + id, false) && k <= words; k++) {
				marked = preferences.getInt("w" + id + k + "l" + currentChapter, 0) != 0;
			}
			String shown = tag.group();
			// With only notes showing, every paragraph is hidden, marked or not, which leaves the
			// notes.
			if (onlyNotes || !marked) {
				// display:none goes in front of an existing style. Otherwise a style attribute is
				// added before the tag's closing > or />, so <p id="p3lei7"> becomes <p
				// id="p3lei7" style="display:none">.
				shown = shown.contains("style=\"") ? shown.replaceFirst("style=\"", "style=\"display:none;")
						: shown.replaceFirst("\\s*/?>$", " style=\"display:none\">");
			}
			// quoteReplacement makes $ and backslash in the tag count as literal text rather than
			// group references.
			tag.appendReplacement(page, Matcher.quoteReplacement(shown));
		}
		tag.appendTail(page);
		return page.toString();
	}

	// ---- search in the law, articles ----
	/** The field searched: the text search's or the article search's, whichever bar is open. */
	EditText searchField;
	/** The last term searched, by text (lastSearchTerm) and by article (lastSearch): the same again steps to the next hit. */
	String lastSearchTerm = "";
	String lastSearch = "";
	boolean searchActive;
	/** The article number asked for by "Ir para o artigo". */
	int targetArticle;

	private void bindSearch() {
		View searchBar = findViewById(R.id.searchBar);
		View articleBar = findViewById(R.id.articleBar);
		EditText searchText = (EditText) findViewById(R.id.searchText);
		EditText articleNumber = (EditText) findViewById(R.id.articleNumber);
		searchField = searchText;
		searchText.setOnKeyListener(new SearchKeyListener(this));
		findViewById(R.id.findNextButton).setOnClickListener(new FindNavigationClickListener(this));
		findViewById(R.id.findPrevButton).setOnClickListener(new FindPrevClickListener(this));
		// Articles are written "Art. 5º", "Art. 1.234.": the number goes after this prefix.
		articleNumber.setOnKeyListener(new FindKeyListener(this, "Art. "));
		findViewById(R.id.findArticleButton).setOnClickListener(new FindButtonClickListener(this, "Art. "));
		findViewById(R.id.goToArticleButton).setOnClickListener(new GoToArticleClickListener(this));
		findViewById(R.id.searchButton).setOnClickListener(new SearchBarListener(this, searchBar, searchText, articleBar));
		findViewById(R.id.articleButton).setOnClickListener(new SearchBarListener(this, articleBar, articleNumber, searchBar));
	}

	void setSearchMode(boolean active) {
		searchActive = active;
	}

	/** "Ir para" of the article bar (GoToArticleClickListener): the number (ArticleNumberInputListener), then goToArticle. */
	void askArticleNumber() {
		EditText number = new EditText(this);
		// Digits only, so no sign or dot can be typed. Parsing is left to
		// ArticleNumberInputListener.
		number.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(this).setTitle("Ir para o artigo").setMessage("Número do artigo:").setView(number)
				.setPositiveButton("Ir", new ArticleNumberInputListener(this, number))
				.setNegativeButton("Cancelar", null).show();
	}

	/**
	 * Scrolls to the paragraph that opens article targetArticle ("Art. 5º", "Art. 1.234."), the
	 * number written with its thousands dot; a law without it says so.
	 */
	void goToArticle() {
		String number = Integer.toString(targetArticle);
		// Numbers above 999 get the thousands dot as laws write them: 1234 becomes "1.234" and
		// 12345 becomes "12.345". Only one dot is added, so 1234567 becomes "1234.567".
		if (number.length() > 3) {
			number = number.substring(0, number.length() - 3) + "." + number.substring(number.length() - 3);
		}
		// The pattern looks for one of this law's paragraph ids followed, after any spaces, &nbsp;
		// and tags, by "Art" in any case, an optional dot, and the number. The number must not be
		// followed by another digit or by a dot and a digit. So 5 matches "Art. 5º" but not "Art.
		// 50" or "Art. 5.1".
		Matcher article = Pattern.compile("\\bid=\"(p\\d+lei" + currentChapter + ")\"[^>]*>(?:\\s|&nbsp;|<[^>]*>)*(?i:art)\\.?\\s*"
				+ Pattern.quote(number) + "(?![0-9]|\\.[0-9])").matcher(getChapterHtml());
		if (article.find()) {
			// Scrolls to the first match in the stored text. The paragraph must also be on the
			// loaded page, since the script looks it up by id.
			webViewMain.loadUrl("javascript:{document.getElementById('" + article.group(1) + "').scrollIntoView();}");
		} else {
			Toast.makeText(this, "O artigo " + number + " não foi encontrado nesta lei.", Toast.LENGTH_LONG).show();
		}
	}

	// ---- read aloud ----
	/**
	 * Free version: every piece read aloud (an online file, an offline part) counts under one key,
	 * whatever name the counters use, and the reading stops at one limit, at the start or mid-way.
	 */
	static final String ttsUsageKey = "numeroDeTrechosLidosEmVozAlta";
	static final String playCountKey = ttsUsageKey;
	static final String ttsPlayCountKey = ttsUsageKey;
	static final String speakCounterKey = ttsUsageKey;
	static final int ttsUsageLimit = 100;
	static final int freeLimit = ttsUsageLimit;
	/** The next paragraph or note tapped is where the reading starts (JsInterface). */
	boolean readingAloud;
	/** The reading is not paused. */
	boolean playing;
	/** The device's engine. */
	TextToSpeech tts;
	/**
	 * The text's pieces and the one being read: JsInterface cuts them (textParts, textIndex) and
	 * hands them on, online to the downloads (textChunks, chunkIndex), offline to the device's
	 * engine, its skip buttons and the highlight (lines, currentLine).
	 */
	String[] textParts;
	String[] textChunks;
	String[] lines;
	int textIndex;
	int chunkIndex;
	int currentLine;
	/** Online: the number of the last file downloaded (textToSpeech<N>.mp3), reset for each reading. */
	int mp3Counter;
	TtsMp3Downloader downloadTask;
	MediaPlayer mediaPlayer;
	/** The reading's bar: its status, which is also the stop button, pause, and the offline panels. */
	View readingBar;
	TextView statusView;
	Button pauseReadingButton;
	View offlineReadingPanel;
	View offlineReadingControls;
	View offlineReadingOptions;
	View offlineReadingStatus;
	TextView speechRateLabel;
	Toast speechRateToast;
	/** The speed buttons. */
	Button speedUpButton;
	Button slowDownButton;

	private void bindReadAloud() {
		findViewById(R.id.readAloudButton).setOnClickListener(new TtsLimitClickListener(this));
		readingBar = findViewById(R.id.readingBar);
		statusView = (Button) findViewById(R.id.readingStatusButton);
		pauseReadingButton = (Button) findViewById(R.id.pauseReadingButton);
		pauseReadingButton.setOnClickListener(new PlayPauseClickListener(this));
		offlineReadingPanel = findViewById(R.id.offlineReadingPanel);
		offlineReadingControls = findViewById(R.id.offlineReadingControls);
		offlineReadingOptions = findViewById(R.id.offlineReadingOptions);
		offlineReadingStatus = findViewById(R.id.offlineReadingStatus);
		offlineReadingStatus.setOnClickListener(new StopPlaybackClickListener(this));
		findViewById(R.id.rewindButton).setOnClickListener(new SpeechRewindListener(this));
		findViewById(R.id.forwardButton).setOnClickListener(new SpeechForwardListener(this));
		speechRateLabel = (TextView) findViewById(R.id.speechRateLabel);
		speedUpButton = (Button) findViewById(R.id.speedUpButton);
		speedUpButton.setOnClickListener(new SpeechRateIncreaseListener(this));
		slowDownButton = (Button) findViewById(R.id.slowDownButton);
		slowDownButton.setOnClickListener(new SpeechRateDecreaseListener(this));
	}

	boolean isPlaybackLimited() {
		return isFreeVersion();
	}

	/** Online the reading starts at once; offline once the device's engine is ready (TtsInitListener). */
	void startTextToSpeech() {
		if (preferences.getBoolean("deveFazerLeituraOffline", false)) {
			// Any earlier engine is shut down before a new one is made, so only one engine is
			// alive.
			if (tts != null) {
				tts.shutdown();
			}
			tts = new TextToSpeech(this, new TtsInitListener(this));
		} else {
			startReading();
		}
	}

	/** The reading's bar shows, and the next paragraph or note tapped is where the reading starts. */
	void startReading() {
		// readingAloud makes the next paragraph or note tap start the reading. JsInterface clears
		// it once the text is requested.
		readingAloud = true;
		playing = true;
		readingBar.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.VISIBLE);
		// The label shows the saved rate as a percentage, so a rate of 1.25 shows "125 %".
		speechRateLabel.setText(Math.round(preferences.getFloat("speechRate", 1.0f) * 100) + " %");
		runOnUiThread(new ReadingUiRunnable(jsInterface));
		Toast.makeText(this, "Toque no parágrafo a partir do qual a leitura em voz alta deve começar.", Toast.LENGTH_LONG).show();
	}

	void togglePauseReading() {
		if (playing) {
			stopPlayback();
		} else {
			startPlayback();
		}
	}

	/** Resumes: the file goes on, or the engine says the current part again, highlighted when the setting says so. */
	void startPlayback() {
		playing = true;
		editor.putBoolean("leituraEmVozAltaEstahPausada", false);
		editor.commit();
		pauseReadingButton.setText("Pausar a Leitura");
		if (preferences.getBoolean("deveFazerLeituraOffline", false)) {
			// Offline, the current part lines[currentLine] is spoken again from its start, queued
			// with QUEUE_ADD. A resume before the engine or the parts exist only changes the
			// button and the flag.
			if (tts != null && lines != null) {
				if (preferences.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true)) {
					runOnUiThread(new HighlightSpokenPartRunnable(jsInterface));
				}
				HashMap<String, String> utterance = new HashMap<String, String>();
				// With an utterance id set, the engine reports this part's completion to its
				// listener.
				utterance.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "retomada");
				tts.speak(removeCharactersThaWasMessingUpTheTextToSpeechUtterance(lines[currentLine]), TextToSpeech.QUEUE_ADD, utterance);
			}
		} else if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	/** Pauses: the file stops where it is; the engine stops, the stop marked as the user's so that it says no more. */
	void stopPlayback() {
		playing = false;
		editor.putBoolean("leituraEmVozAltaEstahPausada", true);
		editor.commit();
		pauseReadingButton.setText("Continuar a Leitura");
		if (preferences.getBoolean("deveFazerLeituraOffline", false)) {
			if (tts != null && tts.isSpeaking()) {
				editor.putBoolean("cliqueiNoBotaoDePararLeituraNesteExatoMomento", true);
				editor.commit();
				tts.stop();
				runOnUiThread(new ClearSearchRunnable(this));
			}
		} else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// Online, only a file that is playing is paused. A player that is preparing or has
			// finished is left alone.
			mediaPlayer.pause();
		}
	}

	/** The text cut at spaces into chunks of at most maxLength characters (a longer word is cut too). */
	static String[] splitTextIntoChunks(String text, int maxLength) {
		List<String> chunks = new ArrayList<String>();
		StringBuilder chunk = new StringBuilder();
		// The text is trimmed and split on runs of whitespace, so line breaks and double spaces
		// become single separators.
		for (String word : text.trim().split("\\s+")) {
			// A word longer than the limit first flushes the pending chunk, then is cut into
			// pieces of exactly maxLength, and its remainder goes on like a normal word. Example
			// with maxLength 4: "ab cdefghij" gives "ab", "cdef", "ghij".
			while (word.length() > maxLength) {
				if (chunk.length() > 0) {
					chunks.add(chunk.toString());
					chunk.setLength(0);
				}
				chunks.add(word.substring(0, maxLength));
				word = word.substring(maxLength);
			}
			// The +1 counts the joining space. With maxLength 10, "abcd" plus "efghi" is 4 + 1 + 5
			// = 10 and stays one chunk, while "abcde" plus "efghi" is 11 and starts a new chunk.
			if (chunk.length() > 0 && chunk.length() + 1 + word.length() > maxLength) {
				chunks.add(chunk.toString());
				chunk.setLength(0);
			}
			chunk.append(chunk.length() > 0 ? " " : "").append(word);
		}
		// An empty or all-space text still yields one empty chunk, so callers always get at least
		// one element.
		if (chunk.length() > 0 || chunks.isEmpty()) {
			chunks.add(chunk.toString());
		}
		return chunks.toArray(new String[chunks.size()]);
	}

	/** A part as the engine should get it: without the quotes and apostrophes that broke its utterances. */
	String removeCharactersThaWasMessingUpTheTextToSpeechUtterance(String text) {
		// Straight and curly double quotes, apostrophes, the backtick and the standalone acute
		// sign are removed. Precomposed accented letters such as é are left untouched.
		return text.replaceAll("[\"'`´‘’“”]", "");
	}

	/** Online (a voice fetched from the web) or offline (the device's engine), and the device's voice data. */
	void openReadAloudSettings() {
		// The checked item is 1 when offline reading is saved and 0 otherwise.
		// ReadAloudModeListener receives the chosen index.
		new AlertDialog.Builder(this).setTitle("Leitura em voz alta")
				.setSingleChoiceItems(new String[] { "Online: voz baixada da internet", "Offline: voz do próprio aparelho" },
						preferences.getBoolean("deveFazerLeituraOffline", false) ? 1 : 0, new ReadAloudModeListener(this))
				.setNeutralButton("Instalar voz do aparelho", new InstallTtsDataListener(this))
				.setNegativeButton("Fechar", null).show();
	}

	// ---- the "Recursos Adicionais" menu and the reader's small jobs ----
	/** The menu, made on its first opening (MenuButtonClickListener). */
	AdditionalResourcesDialog additionalResourcesDialog;
	/**
	 * A yes/no answer (SetFlagTrueListener, SetFlagFalseListener) and a prompt on screen, cleared
	 * by its cancel buttons (CancelFlagDialogListener, ResetFlagCancelListener).
	 */
	boolean confirmed;
	boolean promptShowing;

	/** The menu's button, the top bars and the rotation as the user left them, and the full screen. */
	private void setupMenu() {
		findViewById(R.id.menuButton).setOnClickListener(new MenuButtonClickListener(this));
		// The bars, rotation and full screen are applied at the end of onCreate, after every view
		// has been bound.
		doSetTitleBarInvisibleAndFullScreen();
		AppUtils.applyOrientationLock(this);
		applyFullScreen();
	}

	/** "Dê a sua nota … no Google Play": the app's page in Google Play, where it is rated. */
	void rateApp() {
		AppUtils.startOrWarn(this, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + getPackageName())),
				"O Google Play não está instalado neste aparelho.");
	}

	/** "Exibir/Ocultar Barras no Topo da Tela": the notification bar and the title bar. */
	void showTopBarOptions() {
		new TopBarDialog(this, this).show();
	}

	/** "Opções da Barra de Abas". */
	void showTabBarOptions() {
		new ReaderOptionsDialog(this, this).show();
	}

	/** The rotation lock of the menu, shared with the index (AppUtils.toggleOrientationLock). */
	void switchRotationLock() {
		// AppUtils.toggleOrientationLock returns the new state: true when the screen is now
		// locked.
		Toast.makeText(this, AppUtils.toggleOrientationLock(this) ? "A rotação da tela foi travada na posição atual."
				: "A rotação da tela foi destravada.", Toast.LENGTH_LONG).show();
	}

	/** "Comprar acesso": what PRO gives, with the way to buy it; with PRO on, that it is on. */
	void showProAccess() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Versão PRO");
		if (isFreeVersion()) {
			dialog.setMessage(proVersionMessage).setPositiveButton("Versão PRO", new ConfirmUpdateClickListener(this))
					.setNegativeButton("Agora Não", new CancelDialogClickListener(this));
		} else {
			dialog.setMessage("A versão PRO está ativa: todos os recursos da app estão liberados, sem anúncios e sem limites.")
					.setPositiveButton("OK", null);
		}
		dialog.show();
	}

	/** "remarcacoes" opens (or closes) its choices in the menu: only notes and marks, only marks, only notes, the whole law. */
	void toggleShowOnlyChoices() {
		// Toggles between VISIBLE and GONE, and an INVISIBLE view also becomes VISIBLE.
		// additionalResourcesDialog must already exist, since the view is looked up in it.
		View choices = additionalResourcesDialog.findViewById(R.id.apenasEscolhas);
		choices.setVisibility(choices.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/** "A lei completa" of those choices: the menu closes and the whole law shows again. */
	static void showWholeLaw(maincontent activity) {
		activity.additionalResourcesDialog.dismiss();
		activity.showOnly(null);
	}

	/** The update's progress closes (the update dialogs of the open law and of all laws). */
	static void dismissUpdate(maincontent activity) {
		// Either dialog may be null when that kind of update never ran in this activity.
		for (ProgressDialog progress : new ProgressDialog[] { activity.updateDialog, activity.updateProgressDialog }) {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	}

	/**
	 * The "Fundo" button (BackgroundClickListener; a shared law keeps the colours it came with): the
	 * light, grey and dark backgrounds, kept as corTextoAtual and corFundoAtual.
	 */
	void chooseBackground() {
		// The three buttons come from the esquema_de_cores layout and are relabelled here. Each
		// listener also receives the dialog.
		View dialogView = getLayoutInflater().inflate(R.layout.esquema_de_cores, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Cor de Fundo").setView(dialogView).create();

		Button light = (Button) dialogView.findViewById(R.id.botaoModoNormal);
		light.setText("Claro");
		light.setOnClickListener(new LightThemeClickListener(this, dialog));

		Button gray = (Button) dialogView.findViewById(R.id.botaoModoDescanso);
		gray.setText("Cinza");
		gray.setOnClickListener(new GrayThemeClickListener(this, dialog));

		Button dark = (Button) dialogView.findViewById(R.id.botaoModoNoturno);
		dark.setText("Escuro");
		dark.setOnClickListener(new DarkThemeClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * "Tela cheia" (Android 4.4 on, EnterFullScreenListener): the system bars hide until a swipe from
	 * the edge shows them for a moment. It lasts while the app runs: main clears estouEmFullScreen
	 * at each start.
	 */
	void enterFullScreen() {
		editor.putBoolean("estouEmFullScreen", true);
		editor.commit();
		applyFullScreen();
	}

	/** "Sair da tela cheia" (LeaveFullScreenListener): the system bars show again. */
	void leaveFullScreen() {
		editor.putBoolean("estouEmFullScreen", false);
		editor.commit();
		applyFullScreen();
	}

	private void applyFullScreen() {
		boolean full = preferences.getBoolean("estouEmFullScreen", false);
		getWindow().getDecorView().setSystemUiVisibility(full ? View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
		Button button = (Button) findViewById(R.id.fullScreenButton);
		button.setText(full ? "Sair da tela cheia" : "Tela cheia");
		// The label and the listener change with the state, so one button both enters and leaves
		// full screen.
		button.setOnClickListener(full ? new LeaveFullScreenListener(this) : new EnterFullScreenListener(this));
	}

/**
 * The scripts built below call these methods through window.android. Most methods read and write
 * the "PreferenciasEbook" preferences.
 */
public static class JsInterface {
	
    maincontent mainContent;
    
    public JsInterface(maincontent maincontent) {
    	mainContent = maincontent;
    }
    
	@JavascriptInterface
	public void recebeTextoSemTagsHtmlEfazTextToSpeechOffline(String aHtml) {
		// tts must already exist; startTextToSpeech makes it before offline reading starts. The
		// saved rate, 1.0 for normal speed, is applied before each new text.
		mainContent.tts.setSpeechRate(mainContent.preferences.getFloat("speechRate", 1.0f));
		// A period splits only when the character before it is not A, r, t, a period, a space, a
		// digit or an asterisk. In "Art. 5. Texto." only the last period splits. Runs of ';' or
		// ':' always split.
		mainContent.lines = mainContent.textParts = aHtml.split("[;]+|(?<![Art\\. [0-9]*])\\.|[:]+");
		System.err.println("Este aContent gerou " + mainContent.textParts.length + " linhas.");
		System.err.println("Este aContent tem " + aHtml.length() + " caracteres.");
		System.gc();
		mainContent.textIndex = 0;
		HashMap<String, String> myHashAlarm = new HashMap<>();
		// The HashMap overload of speak only reports utterance completion when an utterance id is
		// set, so this key must stay even though its value is never read here.
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "temQueBotarEstaPorraSenaoOutteranceCompletedNaoEhDisparado");
		String textToSpeechLinhaAtualSemApostrofes = mainContent.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(mainContent.textParts[mainContent.textIndex]);
		
		// Skips blank parts. When only blanks remain, a closing phrase is spoken instead and
		// textIndex stays on the last part.
		while (textToSpeechLinhaAtualSemApostrofes.trim().equalsIgnoreCase("")) {
			if (mainContent.textIndex < mainContent.textParts.length - 1) {
				mainContent.textIndex++;
				textToSpeechLinhaAtualSemApostrofes = mainContent.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(mainContent.textParts[mainContent.textIndex]);
			} else {
				textToSpeechLinhaAtualSemApostrofes = "Fim da leitura em voz alta.";
			}
		}
		if (mainContent.preferences.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true)) {
			// Highlights the raw part, not the cleaned text, and reads textIndex only when the
			// runnable runs on the UI thread.
			mainContent.runOnUiThread(new Runnable() { public void run() { mainContent.webViewMain.findAll(mainContent.textParts[mainContent.textIndex]); }});
		}
		// The play counter is committed before speaking, so it counts requests rather than
		// finished readings.
		mainContent.editor.putInt(mainContent.ttsPlayCountKey, mainContent.preferences.getInt(mainContent.ttsPlayCountKey, 0) + 1);
		mainContent.editor.commit();
		// QUEUE_ADD appends after anything already queued instead of interrupting it.
		// The utterance listener and the skip buttons follow the part as currentLine.
		mainContent.currentLine = mainContent.textIndex;
		mainContent.tts.speak(textToSpeechLinhaAtualSemApostrofes, TextToSpeech.QUEUE_ADD, myHashAlarm);
		System.gc();
	}

	/**
	 * Online reading resets the download state, then packs consecutive 100-character chunks into
	 * one request while the encoded total stays under 100. textIndex is left on the last chunk
	 * packed.
	 */
	@JavascriptInterface
	public void recebeTextoSemTagsHtmlEfazTextToSpeech(String aHtml) {
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.preferences.edit(); 
		// All the mp3 counters and flags go back to their start values in one commit, so the
		// downloader sees a fresh reading even when an earlier one was cut short.
		mainContent.mp3Counter = 0;
		mainContent.editor.putInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 0);
		mainContent.editor.putBoolean("deveContinuarTextToSpeech", true);
		mainContent.editor.putBoolean("devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo", false);
		mainContent.editor.putInt("numeroUltimoMp3TextToSpeechQueSalveiNoArquivo", 0);
		mainContent.editor.putBoolean("deveContinuarFazendoDownloadDosMp3", true);
		mainContent.editor.putInt("numeroUltimoMp3DestaLeitura", 0);
		mainContent.editor.commit();
		// The earlier downloader reference is dropped, and a new TtsMp3Downloader is made for this
		// reading.
		mainContent.downloadTask = null;
		// Chunks of at most 100 characters, reachable as both textChunks and textParts.
		mainContent.textChunks = mainContent.textParts = maincontent.splitTextIntoChunks(aHtml, 100);
		TtsMp3Downloader ttsMp3Downloader = new TtsMp3Downloader(mainContent);
		mainContent.textIndex = 0;
		
		// Leading blank chunks are skipped. The loop stops at the last chunk even if that chunk is
		// blank.
		while (mainContent.textIndex < mainContent.textParts.length - 1 && mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) {
			mainContent.textIndex++;
		}
		// Lower-casing uses pt-BR rules, then the text is URL-encoded. The 100-character limits
		// below therefore count escapes: "ç" becomes "%C3%A7" and a space becomes "+".
		String textToSpeechLinhaAtualSemApostrofes = StringUtils.strip(mainContent.textParts[mainContent.textIndex].toLowerCase(new Locale("pt","BR")));
		try {
			textToSpeechLinhaAtualSemApostrofes = java.net.URLEncoder.encode(textToSpeechLinhaAtualSemApostrofes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A first chunk longer than 100 encoded characters is still sent, alone.
		boolean deveEnviarMaisTextoParaOGoogleTranslate = (textToSpeechLinhaAtualSemApostrofes.length() <= 100);
		while (deveEnviarMaisTextoParaOGoogleTranslate) {
			if (mainContent.textIndex == mainContent.textParts.length - 1) { //se este for o último índice
				deveEnviarMaisTextoParaOGoogleTranslate = false;
			} else {
				mainContent.textIndex++;
				while (mainContent.textIndex < mainContent.textParts.length - 1 && mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) {
					mainContent.textIndex++;
				}
				// Can only be blank here when the inner loop stopped at the last index.
				if (mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) { //se este for o último índice
					deveEnviarMaisTextoParaOGoogleTranslate = false;
				} else {
					String textToSpeechLinhaProximaSemApostrofes = StringUtils.strip(mainContent.textParts[mainContent.textIndex].toLowerCase(new Locale("pt","BR")));
					try {
						textToSpeechLinhaProximaSemApostrofes = java.net.URLEncoder.encode(textToSpeechLinhaProximaSemApostrofes,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// '+' is an encoded space, so joined chunks are separated by one space.
					String textToSpeechProximaSoma = textToSpeechLinhaAtualSemApostrofes + "+" + textToSpeechLinhaProximaSemApostrofes;
					// Example: 40 encoded characters plus a 30-character chunk gives 40 + 1 + 30 =
					// 71, which is accepted. A further 35-character chunk would make 107, so it is
					// left for the next request.
					if (textToSpeechProximaSoma.length() < 100) {
						deveEnviarMaisTextoParaOGoogleTranslate = (textToSpeechProximaSoma.length() <= 100);
						textToSpeechLinhaAtualSemApostrofes = textToSpeechProximaSoma;
					} else {
						// Steps back so the chunk that did not fit is left for the next request.
						// For example, 60 + 1 + 45 = 106 encoded characters rejects the second
						// chunk.
						mainContent.textIndex--;
						deveEnviarMaisTextoParaOGoogleTranslate = false;
					}
				}
			}
		}
		// The query was encoded above and is appended without further escaping.
		// The downloader goes on from the last chunk packed, under its own name.
		mainContent.chunkIndex = mainContent.textIndex;
		ttsMp3Downloader.execute(new String[] {"http://translate.google.com/translate_tts?ie=utf-8&tl=pt&q=" + textToSpeechLinhaAtualSemApostrofes});
	}
	
	/**
	 * While reading aloud, a click restarts reading from the clicked paragraph. Otherwise it opens
	 * the editor unless a note is being added or moved. The id is cut at its first 'p', so
	 * "anotacao2p15lei3" becomes "p15lei3".
	 */
	@JavascriptInterface
	public void editarAnotacaoJava(String clickPRef) {
		if (mainContent.readingAloud) {
			comecaLeituraEmVozAltaPartindoDesteP(clickPRef.substring(clickPRef.indexOf("p")));
		} else {
			if ((!mainContent.addingNote) && (! mainContent.movingNote)) {
				new EditAnnotationDialog(mainContent, mainContent, clickPRef).show();
			}
		}
	}
	
	@JavascriptInterface
	public void salvarQuantidadeDePalavrasDestaLei(int aNumeroPalavras) {
		// Saves the total word count the page reports. Each call replaces the earlier value.
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.preferences.edit();
		mainContent.editor.putInt("numeroDePalavrasLeiAtual", aNumeroPalavras);
		mainContent.editor.commit();
	}
	
	@JavascriptInterface
	public void salvarQuantidadeDePalavrasDoMaiorP(int indice) {
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		int maiorIndice = mainContent.preferences.getInt("numeroDePalavrasMaiorP", 0);
		// Only the largest count seen is kept: reports of 12, 30 and 18 leave 30.
		// hideUnmarkedParagraphs scans word marks 0 to this number for every split paragraph.
		if (indice > maiorIndice) {
			mainContent.editor = mainContent.preferences.edit();
			mainContent.editor.putInt("numeroDePalavrasMaiorP", indice);
			mainContent.editor.commit();
		}
	}

	/**
	 * Any exception, such as a null or detached dialog, is ignored.
	 */
	@JavascriptInterface
	public void fazDismissNoProgressDeCarregando() {
		try {
			if (maincontent.loadingDialog.isShowing()) {
				maincontent.loadingDialog.dismiss();
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Only yellow raises the word count and only clearing lowers it; the other two colors replace
	 * a mark without changing the count. The scroll position is saved per law along with the mark.
	 */
	@JavascriptInterface
	public void salvaMarcacaoDePalavra(String clickedPID, String pColorName) {
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.preferences.edit();
		mainContent.editor.putInt("xCap" + maincontent.currentLaw, mainContent.webViews[0].getScrollX());
		mainContent.editor.putInt("yCap" + maincontent.currentLaw, mainContent.webViews[0].getScrollY());
		// numeroPalavrasMarcadas is one count for all laws. Example: reports of yellow, the second
		// colour, the third, then any other colour change it by +1, 0, 0 and -1, which brings it
		// back to where it started.
		int nrWords = mainContent.preferences.getInt("numeroPalavrasMarcadas", 0);
		// The colour arrives as the page reports style.backgroundColor. Yellow is compared by its
		// keyword and the other two by their rgb strings.
		if (pColorName.trim().equalsIgnoreCase("yellow")) {
			mainContent.editor.putInt(clickedPID, maincontent.yellowMarkCode);
			nrWords++;
		} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkColor)) {
			mainContent.editor.putInt(clickedPID, maincontent.secondMarkCode);
		} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkColor)) {
			mainContent.editor.putInt(clickedPID, maincontent.thirdMarkCode);
		} else {
			// Any other colour, white or empty included, clears the word and lowers the count.
			mainContent.editor.putInt(clickedPID, 0);
			nrWords--;
		}
		mainContent.editor.putInt("numeroPalavrasMarcadas", nrWords);
		mainContent.editor.commit();
		
		// True means the word count passed the free limit and no pro signature, subscription or
		// license key was found. The mark is already committed by now and stays.
		boolean currentVersionIsPro = (nrWords > maincontent.freeWordLimit && !AppUtils.hasProSignature(mainContent) 
				&& (!AppUtils.checkSubscription(mainContent, mainContent.subscription)) 
				&& (!AppUtils.checkLicenseKey(mainContent, null)) );
		if (currentVersionIsPro) {
			mainContent.doSetTitleBarInvisibleAndFullScreen();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainContent); 
			TextView textViewTitle = new TextView(mainContent);
			textViewTitle.setBackgroundColor(Color.DKGRAY);
			textViewTitle.setPadding(10, 10, 10, 10);
			textViewTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textViewTitle.setTextColor(Color.WHITE);
			textViewTitle.setTextSize(20.0f);
			textViewTitle.setText("Tipo de Marcação: Palavra");	        	
			alertDialogBuilder.setCustomTitle(textViewTitle);
			String message = "Você atingiu o limite de " + maincontent.freeWordLimit + " palavras marcadas. " +
					"Na versão GRÁTIS, é possível marcar apenas " + maincontent.freeWordLimit + 
					" palavras individuais. Para marcar mais palavras individuais, adquira a versão PRO.\n\n" + 
					mainContent.proMessageSuffix;
			// The prompt can't be cancelled. "Versão PRO" opens the purchase options through
			// WordMarkLimitProListener, and "Agora Não" goes to CancelOpenListener.
			alertDialogBuilder.setMessage(message).setPositiveButton("Versão PRO",new WordMarkLimitProListener(this)).setNegativeButton("Agora Não",new CancelOpenListener(this));
			alertDialogBuilder.setCancelable(false);
			AlertDialog alert11 = alertDialogBuilder.create(); 
			alert11.show();
		}
	}
	
	/**
	 * Expects an id like "p15lei3". The text between the first character and "lei" is pasted into
	 * the script as its start index, so any other shape breaks the script.
	 */
	private void comecaLeituraEmVozAltaPartindoDesteP(String clickedPId) {
		mainContent.runOnUiThread(new Runnable() { @SuppressLint("NewApi") public void run() {
			// API 19 and 20 run the script with evaluateJavascript; every other level loads it as
			// a javascript: URL.
			if((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
				mainContent.webViewMain.evaluateJavascript("javascript:var selection = window.getSelection();selection.removeAllRanges();", null);
			} else {
				mainContent.webViewMain.loadUrl("javascript:var selection = window.getSelection();selection.removeAllRanges();");
			}
		}});
		// Example: "p15lei3" gives "15", the script's first paragraph index. The ids in the script
		// are built with currentLaw, so only this law's paragraphs and notes are read. The loop
		// always runs up to 30000 and skips ids that are missing.
		String htmlDoutrinaPRef = clickedPId.substring(1,clickedPId.indexOf("lei"));
		// Cleared before the text arrives, so the next paragraph click edits again instead of
		// restarting reading.
		mainContent.readingAloud = false;
		// Walks paragraphs from the start index up to 30000. For each one it appends its visible
		// annotations (anotacao1, anotacao2, ... until the first missing id), then the paragraph
		// text if it is visible and not struck through.
		String javascriptToGetVisibleText = "javascript:{function getTextosPsVisiveis(){" +
				"var texto = '';" +
				"var allPs = document.getElementsByTagName(\"p\");" +
				"for (var i = " + htmlDoutrinaPRef + ", max=30000; i < max; i++) {" + //Pega o texto dos P's desta página ou tópico.
				"var anotacaoDesteP = document.getElementById(\"anotacao1p\" + i + \"lei" + maincontent.currentLaw + "\");" + //Pega a anotação 1 deste P.
				"var indiceAnotacaoDesteP = 1;" + //O índice começa em 1.
				"while(anotacaoDesteP != null){" + //Enquanto ainda tivermos anotações desta linha. 
				"if(anotacaoDesteP.style.display != 'none'){" + //Só fazemos isso se a anotação deste P não estiver oculta.
				"texto = texto + anotacaoDesteP.innerText;" + //Concatena o texto da anotação, se não estiver oculta, com a concatenação anterior.
				"}" +
				"indiceAnotacaoDesteP = indiceAnotacaoDesteP + 1;" + //Incremento o índice.
				"anotacaoDesteP = document.getElementById(\"anotacao\" + indiceAnotacaoDesteP + \"p\" + i + \"lei" + maincontent.currentLaw + "\");" + //Redefino a variável 'anotacaoDesteP' utilizando o índice seguinte.
				"}" +
				"var pAtual = document.getElementById(\"p\" + i + \"lei" + maincontent.currentLaw + "\");" + //Pega o conteúdo atual do P.
				"if(null != pAtual){" + //Só entramos neste 'if' quando o P existir.
				"if( (pAtual.style.display != 'none')" + //Se o P não estiver oculto
				" && (pAtual.innerHTML.indexOf('<strike>') == -1)" + //E não possuir a marcação 'strike'
				" && (pAtual.innerHTML.indexOf('</strike>') == -1)" +
				" &&(pAtual.innerHTML.indexOf('text-decoration:line-through') == -1)" +
				" && (pAtual.innerHTML.indexOf('text-decoration:line-through') == -1)" +
				" ){" +
				"texto = texto + pAtual.innerText;" + //Concatena os textos.
				"}" +
				"}" +
				"}" +
				"return texto;" +
				"}" +
				"var texto2 = getTextosPsVisiveis();";
		String javascriptToGetVisibleText2;
		// The offline preference picks which method receives the gathered text.
		if (mainContent.preferences.getBoolean("deveFazerLeituraOffline", false)) {
			javascriptToGetVisibleText2 = javascriptToGetVisibleText + "window.android.recebeTextoSemTagsHtmlEfazTextToSpeechOffline(texto2);}";
		} else {
			javascriptToGetVisibleText2 = javascriptToGetVisibleText + "window.android.recebeTextoSemTagsHtmlEfazTextToSpeech(texto2); }";
		}
		// Copied into a final variable so that the anonymous runnable can read it; the variable
		// above is assigned in two branches.
		final String javascriptToGetVisibleText3 = javascriptToGetVisibleText2;
		System.gc();
		// The script loads on the UI thread, and the page then calls one of the two receive
		// methods with the gathered text.
		mainContent.runOnUiThread(new Runnable() { public void run() {
			mainContent.webViewMain.loadUrl(javascriptToGetVisibleText3);
		}});
	}
	
	/**
	 * Restarts the screen on the same law; the law id travels in the "date" extra.
	 */
	final void reiniciaActivityMainContent() {
		// finish comes first, but the new screen is still started from this activity. onPause runs
		// on the way out and saves the place unless the page is still loading.
		mainContent.finish();
		Intent i2 = new Intent();
		i2.setClass(mainContent,maincontent.class);
		Bundle b = new Bundle();
		b.putString("title", "");
		b.putString("desc", "");
		b.putString("date", (Integer.valueOf(maincontent.currentLaw)).toString());
		i2.putExtras(b);
		mainContent.startActivityForResult(i2, 0);
	}
	
	/**
	 * Moves the split flag and every word mark from one paragraph to another. Word keys follow the
	 * span ids built in salvaMarcacaoDeTexto, e.g. "wp4lei3" + "7" + "l3" for word 7 of p4 in law
	 * 3. Child indices run from 0 to maxChildIndex inclusive.
	 */
	final void efetuaDeslocamentoDasPalavrasMarcadasDesteP(int oldPIndex, int newPIndex, int maxChildIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.currentLaw;
		String newPId = "p" + newPIndex + "lei" + maincontent.currentLaw;
		// The split flag moves with the paragraph. When the source has none, a flag left on the
		// destination is cleared, so that the destination matches the source.
		if (mainContent.preferences.getBoolean("prgf" + oldPId, false)) {
			mainContent.editor.putBoolean("prgf" + newPId, true);
			mainContent.editor.putBoolean("prgf" + oldPId, false);
			mainContent.editor.commit();
		} else if (mainContent.preferences.getBoolean("prgf" + newPId, false)) {
			mainContent.editor.putBoolean("prgf" + newPId, false);
			mainContent.editor.commit();
		}
		// Each word index from 0 to maxChildIndex is handled, with a commit per change. An
		// interrupted move therefore keeps the words moved so far.
		for (int i = 0;i <= maxChildIndex; i++) { 
			int currentHashValue = mainContent.preferences.getInt("w" + oldPId + i + "l" + maincontent.currentLaw, 0);
			if (currentHashValue != 0) {
				mainContent.editor.putInt("w" + newPId + i + "l" + maincontent.currentLaw, currentHashValue);
				mainContent.editor.putInt("w" + oldPId + i + "l" + maincontent.currentLaw, 0);
				mainContent.editor.commit();
			} else {
				// When the source has no mark, a mark left at the destination is cleared so it
				// does not survive the move.
				currentHashValue = mainContent.preferences.getInt("w" + newPId + i + "l" + maincontent.currentLaw, 0);
				if (currentHashValue != 0) {
					mainContent.editor.putInt("w" + newPId + i + "l" + maincontent.currentLaw, 0);
					mainContent.editor.commit();
				}
			}
		}
	}
	
	/**
	 * 0 means unmarked. Otherwise the same move-or-clear rule as for words applies.
	 */
	final void efetuaDeslocamentoDasMarcacoesDesteP(int oldPIndex, int newPIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.currentLaw;
		String newPId = "p" + newPIndex + "lei" + maincontent.currentLaw;
		int currentHashValue = mainContent.preferences.getInt(oldPId, 0);
		if (currentHashValue != 0) {
			mainContent.editor.putInt(newPId, currentHashValue);
			mainContent.editor.putInt(oldPId, 0);
			mainContent.editor.commit();
		} else {
			currentHashValue = mainContent.preferences.getInt(newPId, 0);
			if (currentHashValue != 0) {
				mainContent.editor.putInt(newPId, 0);
				mainContent.editor.commit();
			}
		}
	}
	
	/**
	 * Moves annotations 1, 2, ... until the first empty slot, so a gap ends the move. Ids inside
	 * the stored HTML are rewritten: id="anotacao2p7lei3 becomes id="anotacao2p9lei3 for newPId
	 * p9lei3.
	 */
	final void efetuaDeslocamentoDasAnotacoesDesteP(int oldPIndex, int newPIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.currentLaw;
		String newPId = "p" + newPIndex + "lei" + maincontent.currentLaw;
		int i = 1;
		boolean deveContinuar = true;
		while (deveContinuar) {
			String anotacaoDesteP = "";
			try {
				// A value stored under this key with another type throws. It is then taken as
				// empty, which ends the loop.
				anotacaoDesteP = mainContent.preferences.getString("anotacao" + i + oldPId, "");
			} catch (Exception e) {
				e.toString();
			}
			if (anotacaoDesteP.trim().equalsIgnoreCase("")) {
				deveContinuar = false;
			} else {
				String anotacaoDesteP2 = anotacaoDesteP.replaceAll("id=\"anotacao([^p]*)p([^l]*)lei" + maincontent.currentLaw, "id=\"anotacao$1" + newPId);
				// The source slot is written empty rather than removed, and every reader here
				// treats an empty value as no note.
				mainContent.editor.putString("anotacao" + i + oldPId, "");
				mainContent.editor.putString("anotacao" + i + newPId, anotacaoDesteP2);
				mainContent.editor.commit();
			}
			i++;
		}
	}
	
	/**
	 * Entry point for paragraph clicks. Branch order matters: moving marks, then reading aloud,
	 * then word-by-word splitting, adding a note, moving a note, and finally plain color marks.
	 */
	@JavascriptInterface
	public void salvaMarcacaoDeTexto(String pIndex, String pColorName) {
		// The shift runs on its own thread behind a progress the user can't dismiss. The thread
		// receives this interface and the tapped paragraph id.
		if (mainContent.movingMarks) {
			final ProgressDialog ringProgressDialog = new ProgressDialog(
					mainContent);
			ringProgressDialog
					.setMessage("Por favor, aguarde enquanto a app efetua o deslocamento das suas marcações e anotações.");
			ringProgressDialog.setCancelable(false);
			ringProgressDialog.show();

			new ShiftAnnotationsThread(this, pIndex).start();
		} else {
			if (mainContent.readingAloud) {
				mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				boolean estouMarcandoPalavraPorPalavra = mainContent.preferences.getBoolean("estouMarcandoPalavraPorPalavra", false);
				// While reading aloud in paragraph mode, the tap also cycles the paragraph's
				// colour on the page only; nothing is saved for that colour. In word mode the tap
				// only starts the reading.
				if (!estouMarcandoPalavraPorPalavra) {
					// Cycles the background from yellow to white, rgb(255, 99, 71), rgb(127, 255,
					// 0) and back to yellow. Any other color becomes yellow.
					final String javascriptToChangeHiliteColor = "javascript:{var element = document.getElementById('" + pIndex + "');"
							+ "if(element.style.backgroundColor=='yellow'){"
							+ "element.style.backgroundColor='white';"
							+ "} else{"
							+ "if(element.style.backgroundColor=='white'){"
							+ "element.style.backgroundColor='rgb(255, 99, 71)';"
							+ "} else{"
							+ "if(element.style.backgroundColor=='rgb(255, 99, 71)'){"
							+ "element.style.backgroundColor='rgb(127, 255, 0)';"
							+ "} else{"
							+ "element.style.backgroundColor='yellow';" + "}}}}";
					mainContent.runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						public void run() {
							if ((Build.VERSION.SDK_INT >= 19)
									&& (Build.VERSION.SDK_INT < 21)) {
								mainContent.webViewMain
										.evaluateJavascript(
												javascriptToChangeHiliteColor,
												null);
							} else {
								mainContent.webViewMain
										.loadUrl(javascriptToChangeHiliteColor);
							}
						}
					});
				}
				comecaLeituraEmVozAltaPartindoDesteP(pIndex);
			} else {
				// A fresh editor is taken for the tap, and every branch below commits what it
				// writes.
				mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				mainContent.editor = mainContent.preferences.edit();
				// Runs on every tap that is not part of a reading, before the mode checks below.
				mainContent.runOnUiThread(new Runnable() {
			        @SuppressLint("NewApi")
			        public void run() {
			        	// Copies the WebView scale into the body zoom; a scale at or below 0.5
			        	// resets it to 1.0.
			        	float zoomFaktor = mainContent.webViewMain.getScale();
			    		if((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
				        	if(zoomFaktor > 0.5f){
				        		mainContent.webViewMain.evaluateJavascript("javascript:{ var element = document.body; element.style.zoom = '"+zoomFaktor+"'; }", null);
				        	} else {
				        		mainContent.webViewMain.evaluateJavascript("javascript:{ var element = document.body; element.style.zoom = 1.0; }", null);
				        	}
			    		} else {
				        	if(zoomFaktor > 0.5f){
				        		mainContent.webViewMain.loadUrl("javascript:{ var element = document.body; element.style.zoom = '"+zoomFaktor+"'; }");
				        	} else {
				        		mainContent.webViewMain.loadUrl("javascript:{ var element = document.body; element.style.zoom = 1.0; }");
				        	}
			    		}
			        }
			    });
				boolean estouMarcandoPalavraPorPalavra = mainContent.preferences.getBoolean("estouMarcandoPalavraPorPalavra", false);
				if (estouMarcandoPalavraPorPalavra) {
					// With marks disabled, word mode shows only the toast and splits nothing.
					boolean jahHaMarcacoesHabilitadas = mainContent.preferences.getBoolean("marcacoesEstaoHabilitadas", true);
					if (!jahHaMarcacoesHabilitadas) {							
						Toast.makeText(
								mainContent,
								"A inclusão de novas marcações está desabilitada. Caso você queira inserir novas marcações, acesse o menu de opções e reabilite a inserção.",
								Toast.LENGTH_LONG).show();
					} else {
						// The flag is set before the script runs so the paragraph is split only
						// once. It is also the flag the move methods carry along.
						boolean jahMarcouEsteP = mainContent.preferences.getBoolean("prgf" + pIndex, false);
		    			// A paragraph that is already split is left alone: no script runs and no
		    			// toast shows.
		    			if (!jahMarcouEsteP) {
		    				mainContent.editor.putBoolean("prgf" + pIndex, true);
		    				mainContent.editor.commit();
							// Wraps each space-separated word in a span with id 'w' + pIndex +
							// index + 'l' + currentLaw and keeps the attributes of a leading FONT
							// child. It then reports the word count back and makes each of its
							// spans call z on click.
							final String javascriptToChangeHiliteColor = "javascript:{var bufferAtributosFonte = '';"
									+ "var nodoFilhoDoP = document.getElementById('"
									+ pIndex
									+ "').childNodes[0];"
									+ "if(nodoFilhoDoP.nodeName == 'FONT'){"
									+ "Array.prototype.slice.call(document.getElementById('"
									+ pIndex
									+ "').childNodes[0].attributes).forEach(function(item) {"
									+ "bufferAtributosFonte = ' ' + bufferAtributosFonte + item.name + '=\"'"
									+ "+ item.value + '\"';"
									+ "});}"
									+ "var words = $('#"
									+ pIndex
									+ "').text().split(\" \");"
									+ "var text = words.join(\"</span> <span>\");"
									+ "if(bufferAtributosFonte != ''){"
									+ "bufferAtributosFonte = '<FONT ' + bufferAtributosFonte + '>';"
									+ "}"
									+ "var textoInternoCompleto = bufferAtributosFonte + \"<span>\" + text + \"</span>\";"
									+ "if(bufferAtributosFonte != ''){"
									+ "textoInternoCompleto = textoInternoCompleto + '</FONT>';"
									+ "}"
									+ "$('#"
									+ pIndex
									+ "').html(textoInternoCompleto);var indice = 0;"
									+ "$(\"p#"
									+ pIndex
									+ " span\").each(function(index, element) {"
									+ "$(this).attr( 'id', 'w' + '"
									+ pIndex
									+ "' + indice + 'l"
									+ maincontent.currentLaw
									+ "');"
									+ "indice++;"
									+ "}"
									+ ");"
									+ "android.salvarQuantidadeDePalavrasDoMaiorP(indice);"
									+ "$(\"p#"
									+ pIndex
									+ " span\").click(function () {"
									+ "z(this);});}";
							// The script splits the text on single spaces, so two spaces in a row
							// give an empty span that still takes an index.
							mainContent.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									if ((Build.VERSION.SDK_INT >= 19)
											&& (Build.VERSION.SDK_INT < 21)) {
										mainContent.webViewMain
												.evaluateJavascript(
														javascriptToChangeHiliteColor,
														null);
									} else {
										mainContent.webViewMain
												.loadUrl(javascriptToChangeHiliteColor);
									}
								}
							});
							Toast.makeText(
									mainContent,
									"Parágrafo liberado para marcações palavra por palavra. Clique nas palavras que você desejar marcar.",
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					if (mainContent.addingNote) {
						// Back and taps outside can't close the note dialog. "Inserir" receives
						// the input and the paragraph id, and "Cancelar" goes to
						// CloseActivityListener.
						AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
						builder.setTitle("Incluir Anotação");
						builder.setMessage("Por favor, digite a anotação a ser inserida:");
					    final EditText input = new EditText(mainContent);
					    builder.setView(input);						  
					    builder.setPositiveButton("Inserir", new AddNoteListener(this, input, pIndex));
					    builder.setNegativeButton("Cancelar", new CloseActivityListener(this));
					    // Committed before the dialog shows, so resumeWordMarking below sees the
					    // flag and skips its reload while the dialog is up.
					    mainContent.editor.putBoolean("acabeiDeInserirOuAlterarUmaAnotacao", true);
						mainContent.editor.commit();							
						mainContent.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							public void run() {
								if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)) {
									mainContent.webViewMain.evaluateJavascript("javascript:{var selection = window.getSelection();selection.removeAllRanges();}", null);
								} else {
									mainContent.webViewMain.loadUrl("javascript:{var selection = window.getSelection();selection.removeAllRanges();}");
								}
							}
						});
						builder.setCancelable(false);
					    builder.show();
						// Cleared right after show, before the user answers; the listener receives
						// pIndex and the input directly.
						mainContent.addingNote = false;
						// If word marking was paused to place this note, it is turned back on now,
						// without a reload while the note dialog is up.
						boolean estadoAnterior = mainContent.preferences.getBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
						if (estadoAnterior) {
							mainContent.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
							mainContent.editor.commit();
							mainContent.resumeWordMarking();
						}
					} else {
						// Example: moving anotacao2p5lei3 onto p5lei3 moves nothing, while onto
						// p9lei3 it goes ahead.
						if (mainContent.movingNote) {
							// Compares the paragraph part of the note id with the target; the same
							// paragraph means no move.
							if (!mainContent.movingNoteId.substring(mainContent.movingNoteId.indexOf("p")).trim().equalsIgnoreCase(pIndex)) {
								int i = 1;
								boolean deveContinuar = true;
								// Finds the first free annotation slot on the target paragraph.
								while (deveContinuar) {
									String anotacaoDesteP = "";
									try {
										anotacaoDesteP = mainContent.preferences.getString("anotacao" + i + pIndex, "");
									} catch (Exception e) {e.toString();}
									if (anotacaoDesteP.trim().equalsIgnoreCase("")) {
										deveContinuar = false;
									} else {
										i++;
									}
								}
								// Example: with notes 1 and 2 on the target paragraph, the moved
								// note takes slot 3.
								String newAnotacaoId = "anotacao" + i + pIndex;
								String oldAnotacaoContent = "";
								try {
									// Read before the shift below, which overwrites this slot.
									oldAnotacaoContent = mainContent.preferences.getString(mainContent.movingNoteId, "");
								} catch (Exception e) {e.toString();}
								// The shift only stages edits; the commit below writes them
								// together with the new note.
								reduzIndicesDasAnotacoesQueVinhamDepoisDaQueEstahSendoMovida(mainContent.movingNoteId);
								// Keeps only the inner HTML between the first '>' and the last
								// "</p>", wrapped in a new element carrying the new id.
								String newAnotacaoContent = "<p id=\"" + newAnotacaoId + "\" " + "style=\"background-color:#F7BE81;\" "
										+ "onclick=\"editarAnotacao(this)\">"
										+ oldAnotacaoContent.substring(oldAnotacaoContent.indexOf(">") + 1, oldAnotacaoContent.lastIndexOf("</p>"))
										+ "</p>";
								// Example: a stored <p id="anotacao2p5lei3" ...>Texto</p> keeps
								// "Texto" and is saved as anotacao3p9lei3, with the orange
								// background and the edit handler. This commit also writes the
								// shifted slots staged above.
								mainContent.editor.putString(newAnotacaoId, newAnotacaoContent);
								mainContent.editor.commit();
								mainContent.movingNote = false;
								// The reader restarts on the same law, as
								// reiniciaActivityMainContent does, so the moved note shows in its
								// new place.
								mainContent.finish();									
								Intent i2 = new Intent();
								i2.setClass(mainContent,maincontent.class);
								Bundle b = new Bundle();
								b.putString("title", "");
								b.putString("desc", "");
								b.putString("date", (Integer.valueOf(maincontent.currentLaw)).toString());
								i2.putExtras(b);
								mainContent.startActivityForResult(i2, 0);
							} else {									
								// A tap on the note's own paragraph saves that paragraph's colour
								// code as an ordinary mark. The law's mark count is not changed.
								if (pColorName.trim().equalsIgnoreCase("yellow")) {
									mainContent.editor.putInt(pIndex, maincontent.yellowMarkCode);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkColor)) {
									mainContent.editor.putInt(pIndex, maincontent.secondMarkCode);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkColor)) {
									mainContent.editor.putInt(pIndex, maincontent.thirdMarkCode);										
								} else {
									mainContent.editor.putInt(pIndex, 0);
								}
								mainContent.editor.commit();
								mainContent.movingNote = false;
								AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
								builder.setTitle("Atenção");
								builder.setMessage("O trecho de texto selecionado é o mesmo onde a anotação já se encontrava. " +
										"A anotação não foi movida.").setCancelable(true).setPositiveButton("OK", new CancelJsListener(this));
								AlertDialog alert = builder.create();
								alert.show();
							}
							// Runs whether the note moved or not, bringing back the word marking
							// paused for the move.
							boolean estadoAnterior = mainContent.preferences.getBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
							if (estadoAnterior) {
								mainContent.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
								mainContent.editor.commit();
								mainContent.resumeWordMarking();
							}
						} else {
							boolean jahHaMarcacoesHabilitadas = mainContent.preferences.getBoolean("marcacoesEstaoHabilitadas", true);
							// No preference is written when marks are disabled.
							if (!jahHaMarcacoesHabilitadas) {
								// The script still cycles the colour on the page, so the change
								// shows until the page is built again.
								final String javascriptToChangeHiliteColor = "javascript:{var element = document.getElementById('" + pIndex + "');"
										+ "if(element.style.backgroundColor=='yellow'){"
										+ "element.style.backgroundColor='white';"
										+ "} else{"
										+ "if(element.style.backgroundColor=='white'){"
										+ "element.style.backgroundColor='rgb(255, 99, 71)';"
										+ "} else{"
										+ "if(element.style.backgroundColor=='rgb(255, 99, 71)'){"
										+ "element.style.backgroundColor='rgb(127, 255, 0)';"
										+ "} else{"
										+ "element.style.backgroundColor='yellow';" + "}}}}";
								mainContent.runOnUiThread(new Runnable() {
									@SuppressLint("NewApi")
									public void run() {
										if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
											mainContent.webViewMain.evaluateJavascript(javascriptToChangeHiliteColor, null);
										} else {
											mainContent.webViewMain.loadUrl(javascriptToChangeHiliteColor);
										}
									}
								});
								Toast.makeText(
										mainContent,
										"A inclusão de novas marcações está desabilitada. Caso você queira inserir novas marcações, acesse o menu de opções e reabilite a inserção.",
										Toast.LENGTH_LONG).show();
							} else {
								// As with words, only yellow adds to the law's mark count and only
								// clearing subtracts.
								int nrOfMarks = mainContent.preferences.getInt("nroMarcacoesDestaLei", 0);
								if (pColorName.trim().equalsIgnoreCase("yellow")) {
									mainContent.editor.putInt(pIndex, maincontent.yellowMarkCode);
									nrOfMarks++;								
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkColor)) {
									mainContent.editor.putInt(pIndex, maincontent.secondMarkCode);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkColor)) {
									mainContent.editor.putInt(pIndex, maincontent.thirdMarkCode);										
								} else {
									mainContent.editor.putInt(pIndex, 0);
									nrOfMarks--;
								}
								// The key carries no law number, so one count covers every law.
								mainContent.editor.putInt("nroMarcacoesDestaLei",nrOfMarks);
								mainContent.editor.commit();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Closes the gap left by a moved note. Each later note on the same paragraph moves down one
	 * index and the last slot is emptied. With notes 1, 2, 3 and note 2 moving, note 3 becomes 2
	 * and slot 3 is cleared. Nothing is committed here.
	 */
	private void reduzIndicesDasAnotacoesQueVinhamDepoisDaQueEstahSendoMovida(String movingNoteId) {
		// Skips the 8 characters of "anotacao" and takes the digits up to the first 'p' as the
		// index, so "anotacao2p5lei3" gives 2 and "p5lei3".
		String movingNoteIndex = movingNoteId.substring(8,movingNoteId.indexOf("p"));
		// The 8 characters of "anotacao" are skipped, and the digits up to the first 'p' are the
		// index: "anotacao2p5lei3" gives 2 and "p5lei3". The index must be digits, or
		// Integer.valueOf throws.
		String movingNoteTargetPId = movingNoteId.substring(movingNoteId.indexOf("p"));
		int movingNoteIndexInt = Integer.valueOf(movingNoteIndex);
		// Works forward from the note after the moved one. When there is no such note, the moved
		// note's own slot is simply emptied.
		int currentNoteIndex = movingNoteIndexInt + 1;
		String anotacaoDesteP = "";
		try {
			anotacaoDesteP = mainContent.preferences.getString("anotacao" + currentNoteIndex + movingNoteTargetPId, "");
		} catch (Exception e) {e.toString();}
		if(anotacaoDesteP.trim().equalsIgnoreCase("")){
			mainContent.editor.putString(movingNoteId, "");
		} else {
			// Example: with notes 1 to 4 and note 2 moving, note 3 goes to slot 2, note 4 to slot
			// 3, and slot 4 is emptied.
			while (!anotacaoDesteP.trim().equalsIgnoreCase("")) { // Enquanto houverem anotações para esta linha/ID.
				String newNoteId = "anotacao" + movingNoteIndexInt + movingNoteTargetPId;
				// Ids inside the note's HTML are renumbered to match its new key.
				String currentNoteContent = anotacaoDesteP.replace("anotacao" + currentNoteIndex + "p", "anotacao" + movingNoteIndexInt + "p");
				// Every "anotacao<old>p" in the content becomes "anotacao<new>p", so note 3's id
				// "anotacao3p5lei3" becomes "anotacao2p5lei3".
				mainContent.editor.putString(newNoteId, currentNoteContent);
				currentNoteIndex++;
				movingNoteIndexInt++;
				anotacaoDesteP = "";
				try {
					anotacaoDesteP = mainContent.preferences.getString("anotacao" + currentNoteIndex + movingNoteTargetPId, "");
				} catch (Exception e) {
					e.toString();
				}
			} 
			mainContent.editor.putString("anotacao" + movingNoteIndexInt + movingNoteTargetPId, "");
		}
	}
	
}
}

