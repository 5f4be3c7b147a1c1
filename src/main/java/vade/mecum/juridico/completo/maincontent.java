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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader: one law at a time in a WebView, with its marks, notes, search, tabs and read-aloud.
 */
public class maincontent extends Activity implements com.b.a.a.a.e {

	ProgressDialog updateDialog;
	boolean updatingLaw;

	// ---- reader: the open law ----
	/** The open law's number under each name its callers use; setCurrentLaw sets them together. */
	static int currentChapter;
	static int currentLaw;
	static int leiId;
	static int currentDate;
	static int lastDate;
	static int currentLawNumber;

	/** "PreferenciasEbook" under both names the callers use, and its editor under all three. */
	SharedPreferences prefs;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor preferencesEditor;
	SharedPreferences.Editor prefsEditor;

	/** The catalogue of built-in laws, one object under each name the callers use. */
	LegalReferenceLists lawLists;
	LegalReferenceLists lawCatalog;
	LegalReferenceLists lawData;
	LegalReferenceLists lawSources;
	LegalReferenceLists chapterList;

	// ---- reader: the page and its load ----
	/** The reader WebView, which is also webViewMain and scrollViews[0]. */
	WebViewComOnScrollChangeListener[] webViews;
	WebView webViewMain;
	WebView[] scrollViews;
	static ProgressDialog progressDialog;
	static ProgressDialog loadingDialog;
	String textColor;
	String backgroundColor;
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
	/** The handler and the runnable that hide the bar, under the names their callers use. */
	Handler handler;
	Handler hideHandler;
	Runnable hideControlsRunnable;
	Runnable hideRunnable;

	// ---- mark colours and codes ----
	// A tap cycles yellow, green, red ("Um clique = amarelo, dois cliques = verde, três cliques =
	// vermelho"); a mark is saved as its code, 0 for none. The colours are written as the page
	// reads a backgroundColor back, so that the scripts can compare them.
	static final int yellowMarkCode = 1;
	static final int secondMarkCode = 2;
	static final int thirdMarkCode = 3;
	static final String secondMarkColor = "rgb(127, 255, 0)";
	static final String thirdMarkColor = "rgb(255, 99, 71)";
	// The same codes and colours under the other names their callers use.
	static final int yellowMark = yellowMarkCode;
	static final int secondMark = secondMarkCode;
	static final int thirdMark = thirdMarkCode;
	static final int yellowHighlight = yellowMarkCode;
	static final int secondHighlight = secondMarkCode;
	static final int thirdHighlight = thirdMarkCode;
	static final String secondMarkName = secondMarkColor;
	static final String thirdMarkName = thirdMarkColor;
	static final String highlightColorA = secondMarkColor;
	static final String highlightColorB = thirdMarkColor;
	static final String secondHighlightColor = secondMarkColor;
	static final String thirdHighlightColor = thirdMarkColor;

	// ---- PRO version ----
	/** The billing processor, one object under each name the callers use. */
	com.b.a.a.a.c purchaseHelper;
	com.b.a.a.a.c purchaseData;
	com.b.a.a.a.c billingData;
	com.b.a.a.a.c dateUtils;
	com.b.a.a.a.c subscription;
	/** The PRO offer's text, under each name the limit dialogs use. */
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

		setCurrentLaw(Integer.parseInt(getIntent().getExtras().getString("date")));
		prefs = getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		preferences = prefs;
		editor = prefs.edit();
		preferencesEditor = editor;
		prefsEditor = editor;
		lawLists = new LegalReferenceLists();
		lawCatalog = lawLists;
		lawData = lawLists;
		lawSources = lawLists;
		chapterList = lawLists;

		setContentView(R.layout.maincontent);
		bindPage();
		bindPositionBar();
		bindFavoriteButton();
		findViewById(R.id.colorSchemeButton).setOnClickListener(new ColorSchemeClickListener(this));
		findViewById(R.id.themeButton).setOnClickListener(new ThemeDialogListener(this));
		buildTabBar();
		setupProVersion();
		// Other features wire themselves here, one line each, before the law loads.
		findViewById(R.id.lawSearchButton).setOnClickListener(new LawSearchButtonListener(this));
		setupAdsAndDonations();

		// Every opening counts; the feedback e-mail reads these counts.
		editor.putInt("frequenciaCap" + currentChapter, prefs.getInt("frequenciaCap" + currentChapter, 0) + 1);
		editor.commit();
		backgroundColor = prefs.getString("corFundoAtual", "#FFFFFF");
		textColor = prefs.getString("corTextoAtual", "#000000");
		new ChapterLoadTask(this, new ProgressDialog(this), this, textColor, backgroundColor).execute();
	}

	private static void setCurrentLaw(int law) {
		currentChapter = law;
		currentLaw = law;
		leiId = law;
		currentDate = law;
		lastDate = law;
		currentLawNumber = law;
	}

	private void bindPage() {
		webViews = new WebViewComOnScrollChangeListener[] { (WebViewComOnScrollChangeListener) findViewById(R.id.readerWebView) };
		webViewMain = webViews[0];
		scrollViews = webViews;
		webViewMain.getSettings().setBuiltInZoomControls(true);
		webViewMain.getSettings().setDisplayZoomControls(false);
		// The pinch zoom is saved as scale x 100, the unit of setInitialScale.
		float zoom = prefs.getFloat("zoomLevelCap" + currentChapter, 0);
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
		hideControlsRunnable = new HideScrollBarRunnable(this);
		hideRunnable = hideControlsRunnable;
	}

	private void bindFavoriteButton() {
		favoriteButton = (ImageButton) findViewById(R.id.favoriteButton);
		// The same key as FavoriteClickListener: a set rss_que_deve_ser_usado replaces the law.
		int rss = prefs.getInt("rss_que_deve_ser_usado", 0);
		if (prefs.getBoolean("favorito" + (rss == 0 ? currentLaw : rss), false)) {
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
		int numeroAbas = prefs.getInt("numeroAbas", 0);
		boolean removedTab = prefs.getBoolean("removiAbaNaoAdicioneAutomaticamente", false);
		editor.putBoolean("removiAbaNaoAdicioneAutomaticamente", false);
		if (!removedTab && !prefs.getBoolean("temAbaCapitulo" + currentChapter, false)
				&& prefs.getBoolean("adicionarLeiAutomaticamenteNaBarraDeAbas", true)) {
			editor.putBoolean("temAbaCapitulo" + currentChapter, true);
			editor.putInt("posicaoAbaCapitulo" + currentChapter, numeroAbas);
			editor.putInt("capituloDaAbaPosicao" + numeroAbas, currentChapter);
			numeroAbas++;
			editor.putInt("numeroAbas", numeroAbas);
		}
		editor.commit();

		// Chapters 0 to 1000, as the tab listeners scan them, sorted by their position.
		List<Integer> tabs = new ArrayList<Integer>();
		for (int x = 0; x < 1001; x++) {
			if (prefs.getBoolean("temAbaCapitulo" + x, false)) {
				int position = prefs.getInt("posicaoAbaCapitulo" + x, 0);
				int i = 0;
				while (i < tabs.size() && prefs.getInt("posicaoAbaCapitulo" + tabs.get(i), 0) <= position) {
					i++;
				}
				tabs.add(i, x);
			}
		}
		boolean slidingNames = prefs.getBoolean("exibirNomesDeslizantes", true);
		for (int chapter : tabs) {
			Button tab = new Button(this);
			tab.setText(lawTitle(chapter));
			tab.setTextColor(Color.BLACK);
			tab.setSingleLine(true);
			tab.setMaxWidth((int) (160 * getResources().getDisplayMetrics().density));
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
		if (!prefs.getBoolean("temAbaCapitulo" + currentChapter, false)) {
			Button add = new Button(this);
			add.setText("+");
			add.setOnClickListener(new TabAddListener(this, numeroAbas));
			tabBar.addView(add);
		}
	}

	/** A law's name: the one the user gave it, else the user law's name or the built-in title. */
	String lawTitle(int law) {
		String title = prefs.getString("nomeCapitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(law).toString(), 3), "");
		if (title.trim().length() == 0) {
			title = law >= 501 ? prefs.getString("nomeLeiCapUsuario" + law, "") : (String) lawCatalog.lawTitles.get(law);
		}
		return title;
	}

	/**
	 * The stored text of the open law: "a" + padToThreeChars(number) + ".txt" in the law folder,
	 * or in internal storage in storage mode 2.
	 */
	String getChapterHtml() {
		String fileName = "a" + HtmlTextUtils.padToThreeChars(Integer.valueOf(currentChapter).toString(), 3) + ".txt";
		File file = prefs.getInt("tipoArmazenamento", 0) == 2 ? new File(getFilesDir(), fileName)
				: new File(FileUtilsVadeMecum.getLawDirectory(this) + fileName);
		try {
			return new String(FileUtilsVadeMecum.readFileBytes(file), "UTF-8");
		} catch (IOException e) {
			// The app ships no law texts: a law gets its text from an update, the web or a share.
			return "<p>O texto desta lei ainda não está armazenado neste aparelho. Para obtê-lo, conecte-se à internet"
					+ " e atualize esta lei pelo menu Recursos Adicionais.</p>";
		}
	}

	/** Word mode, once the page has loaded: a paragraph tap only saves its colour. */
	static void enableWordMarking(maincontent activity) {
		activity.runOnUiThread(new LoadSaveHighlightScriptRunnable(activity));
	}

	/** Paragraph mode, once the page has loaded: a tap on a word marks nothing. */
	static void enableTextMarking(maincontent activity) {
		activity.runOnUiThread(new LoadEmptyScriptRunnable(activity));
	}

	/** The page has loaded: the progress goes, the page fits the width, the law's text size applies. */
	static void finishChapterLoad(maincontent activity) {
		new PostHideProgressRunnable(activity).run();
		activity.runOnUiThread(new RecalculateWidthRunnable(activity));
		activity.applyTextSize();
	}

	void applyTextSize() {
		runOnUiThread(new JavascriptFontRunnable(this, "{document.body.style.fontSize='" + Math.round(textSizeMultiplier * 100) + "%';}"));
	}

	/** The text size of this law, saved as multiplicadorTamanhoAtual<law>. */
	void openFontSettings() {
		textSizeMultiplier = prefs.getFloat("multiplicadorTamanhoAtual" + currentLaw, 1.0f);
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
		editor = prefs.edit();
		if (prefs.getBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", false)) {
			editor.putBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", false);
		} else if (!loadingContent) {
			editor.putInt("xCap" + currentChapter, webViews[0].getScrollX());
			editor.putInt("yCap" + currentChapter, webViews[0].getScrollY());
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
		return !AppUtils.hasProSignature(this) && !AppUtils.checkSubscription(this, purchaseHelper)
				&& !AppUtils.checkLicenseKey(this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// A restored backup shows once the law opens again; its saved position is kept.
		if (requestCode == BackupUtils.PICK_BACKUP_REQUEST && BackupUtils.importChosenBackup(this, resultCode, data)) {
			loadingContent = true;
			finish();
			startActivity(getIntent());
		}
		if (!purchaseHelper.a(requestCode, resultCode, data) && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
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
		if (keyboard != null && focused != null) {
			keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/** Every search, in the law or on the web, starts with the keyboard out of the way. */
	void prepareSearch() {
		hideKeyboard();
	}

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}

	// ---- backup and import ----

	/** "Gerar Backup" of the menu: makes the backup at once and offers to e-mail it. */
	void runMenuOption1() {
		String zip = BackupUtils.createBackup(this);
		BackupUtils.showBackupResult(this, zip, new SendBackupEmailListener(this, zip));
	}

	/** "Importar Backup" of the menu: the file picker, whose answer onActivityResult restores. */
	void runMenuOption2() {
		BackupUtils.pickBackupFile(this);
	}

	// ---- law updates: the open law, and all the laws of the app ----
	/** The hidden WebView the official pages load in, under both names its callers use. */
	WebView webView;
	WebView updateWebView;
	/** The page hands its HTML back to this object, registered on webView as "HTMLOUT". */
	MyJavaScriptInterface updateInterface;
	/** The law a single update takes, the open law, under the names its callers use. */
	static int currentLawIndex;
	static int defaultLawType;
	/** The pages of the STF or TST súmulas, gathered until the last one is in. */
	static StringBuilder htmlBuffer = new StringBuilder();
	boolean updateFailed;
	/** A reset connection to the TSE page (law 47): its page loads again, up to 5 times. */
	boolean retryPending;
	int retryCount;
	/** The STJ súmulas' PDF in a run of all laws: no dialogs, and a failure goes on to the next law. */
	boolean fallbackMode;
	/** A run of all laws goes on, under the names its callers use (updatingLaw too). Its law is currentChapter. */
	boolean batchMode;
	boolean updatingAll;
	/** The reader has closed: the run loads no further page. */
	boolean finished;
	/** The last law of the run: the last user law, or 500 when there is none. */
	int totalChapters;
	/** The law of the run under the names its callers use, set together with currentChapter. */
	int updateIndex;
	int fallbackIndex;
	int updatingLawIndex;
	/** The user laws, counted in the total of "Atualizando lei i de n". */
	int userLawCount;
	/** The name of the law of the run, as the progress shows it. */
	String currentLawName;
	ProgressDialog updateProgressDialog;
	boolean progressShown;
	/** The laws found changed in this run. */
	int updateCounter;
	/** At the end of the run, "Continuar" opens the law again with its updated text. */
	boolean pendingAfterUpdate;

	/** "Atualizar esta lei": the official page of the open law loads in the update WebView. */
	void updateThisLaw() {
		batchMode = updatingAll = updatingLaw = updateFailed = false;
		retryCount = 0;
		currentLawIndex = defaultLawType = currentChapter;
		prepareUpdateWebView();
		webView.setWebViewClient(new LawWebViewClient(this, webView));
		// The STJ súmulas' download shows its own progress.
		if (currentChapter != 46) {
			updateDialog = new ProgressDialog(this);
			progressDialog = updateDialog;
			updateDialog.setMessage("Por favor, aguarde a atualização da lei ...");
			updateDialog.show();
		}
		loadLawToUpdate();
	}

	private void prepareUpdateWebView() {
		if (webView == null) {
			webView = new WebView(this);
			updateWebView = webView;
			webView.getSettings().setJavaScriptEnabled(true);
			updateInterface = new MyJavaScriptInterface(this);
			webView.addJavascriptInterface(updateInterface, "HTMLOUT");
		}
	}

	/** Loads the first page of the law currentChapter, or downloads the STJ súmulas' PDF. */
	private void loadLawToUpdate() {
		String url = lawLists.updatePage(prefs, currentChapter);
		htmlBuffer.setLength(0);
		if (currentChapter == 46) {
			openMainIndex(this);
		} else if (url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	/** The STJ súmulas: their PDF is downloaded and made into the law (SumulasDownloadTask). */
	static void openMainIndex(maincontent activity) {
		activity.fallbackMode = activity.batchMode;
		activity.updateIndex = activity.fallbackIndex = currentChapter;
		new SumulasDownloadTask(activity).execute();
	}

	/** The law the STJ súmulas' text is saved as: the law being updated. */
	static int getNextChapterNumber(maincontent activity) {
		return currentChapter;
	}

	/** The stored text of the law being updated, which its official page is compared with. */
	String getCurrentText() {
		return getChapterHtml();
	}

	/**
	 * "Atualizar todas as Leis da App" runs from the first law (true); "Continuar" after an error
	 * goes on from the law that failed (false).
	 */
	static void setDisableFlag(maincontent activity, boolean fromStart) {
		if (fromStart) {
			currentChapter = activity.lawLists.firstLawToUpdate(activity.prefs, activity.prefs.getInt("ultimoCapUsuario", 500));
			activity.retryCount = 0;
		}
		retryUpdate(activity);
	}

	/** Runs the update of all laws on from the law currentChapter, showing "Atualizando lei i de n". */
	static void retryUpdate(maincontent activity) {
		activity.batchMode = activity.updatingAll = activity.updatingLaw = activity.pendingAfterUpdate = true;
		activity.updateFailed = false;
		activity.totalChapters = activity.prefs.getInt("ultimoCapUsuario", 500);
		activity.userLawCount = activity.totalChapters - 500;
		activity.prepareUpdateWebView();
		activity.webView.setWebViewClient(new ArticleWebViewClient(activity));
		activity.updateProgressDialog = new ProgressDialog(activity);
		progressDialog = activity.updateProgressDialog;
		activity.updateProgressDialog.setMessage("Por favor, aguarde a atualização das leis ...");
		activity.updateProgressDialog.setCancelable(false);
		activity.updateProgressDialog.show();
		activity.progressShown = true;
		if (currentChapter > activity.totalChapters) {
			finishUpdateRun(activity);
			return;
		}
		activity.updateIndex = activity.fallbackIndex = activity.updatingLawIndex = currentChapter;
		activity.runOnUiThread(new UpdateProgressMessageRunnable(activity.updateInterface, activity.lawLists.progressNumber(currentChapter)));
		activity.loadLawToUpdate();
	}

	/** The run is over: the reader is on the open law again, and the changed laws are listed. */
	static void finishUpdateRun(maincontent activity) {
		activity.batchMode = activity.updatingAll = activity.updatingLaw = activity.progressShown = false;
		currentChapter = currentLaw;
		activity.runOnUiThread(new ShowUpdateResultRunnable(activity));
	}

	void dismissProgress() {
		updateProgressDialog.dismiss();
	}

	/** "Continuar" after the run: the open law again, with its updated text. */
	void continueAfterUpdate() {
		finish();
		Intent intent = new Intent(this, maincontent.class);
		intent.putExtra("title", "");
		intent.putExtra("desc", "");
		intent.putExtra("date", Integer.valueOf(currentLaw).toString());
		startActivityForResult(intent, 0);
	}

	/** A law of the run was found changed: its name joins those listed at the end. */
	static void resetUpdateState(maincontent activity) {
		if (activity.batchMode) {
			activity.updateCounter++;
			activity.editor.putString("titulosLeisQueForamAtualizadas",
					activity.prefs.getString("titulosLeisQueForamAtualizadas", "") + activity.currentLawName + "\n");
			activity.editor.commit();
		}
	}

	/** Puts the replacement in place of a piece of the súmulas site (its "Voltar" link and hint) in the gathered pages. */
	static void appendHeading(String text, String replacement) {
		String pages = htmlBuffer.toString().replace(text, replacement);
		htmlBuffer.setLength(0);
		htmlBuffer.append(pages);
	}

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
			mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
			mainContent.preferencesEditor = mainContent.preferences.edit();
			boolean          carregarNovaPagina = true;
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
				carregarNovaPagina = false;
				int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaSTFsendoAtualizada", 0);
				// The last URL has index size() - 1. With an empty list, 0 < -1 is false and the run
				// ends at once.
				if (indiceUrl < mainContent.lawLists.stfUrls.size() - 1)
				{
					indiceUrl = indiceUrl + 1;
					mainContent.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", indiceUrl);
					mainContent.preferencesEditor.commit();
					mainContent.webView.loadUrl(mainContent.lawLists.stfUrls.get(indiceUrl));
				}
				else
				{
					mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", false);
					mainContent.preferencesEditor.commit();
					// Lets the accumulated súmulas fall through into the common cleanup and save path
					// below.
					carregarNovaPagina = true;
					maincontent.appendHeading("Voltar para Súmulas", "");
					maincontent.appendHeading("(Para visualizar todos os dados da súmula clique no número desejado)", "");
					// k() cycles a clicked element yellow → highlightColorA → highlightColorB → white.
					// Any other colour goes to yellow. Each change is reported through
					// salvaMarcacaoDeTexto.
					String js = "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.highlightColorA +
								"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorA + "'){element.style.backgroundColor='" + maincontent.highlightColorB +
								"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorB + "'){element.style.backgroundColor='white'}" +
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

				maincontent.htmlBuffer.append(html);
				System.gc();

				carregarNovaPagina = false;
				int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaTSTsendoAtualizada", 0);
				if (indiceUrl < mainContent.lawLists.tstUrls.size() - 1)
				{
					indiceUrl = indiceUrl + 1;
					mainContent.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", indiceUrl);
					mainContent.preferencesEditor.commit();
					mainContent.webView.loadUrl(mainContent.lawLists.tstUrls.get(indiceUrl));
				}
				else
				{
					mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", false);
					mainContent.preferencesEditor.commit();
					carregarNovaPagina = true;
					System.gc();
					maincontent.htmlBuffer.insert(0, "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.highlightColorA +
														"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorA + "'){element.style.backgroundColor='" + maincontent.highlightColorB +
														"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorB + "'){element.style.backgroundColor='white'}" +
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
				// Outside batch mode the law type is the fixed default. In a batch the chapter index
				// doubles as the law type.
				int currentLawType = maincontent.defaultLawType;
				if (mainContent.batchMode)
				{
					currentLawType = mainContent.currentChapter;
				}

				try
				{
					// Site-specific extraction. If a marker is missing, substring throws, and html
					// keeps whatever state it had reached when the exception was caught.
					if (currentLawType == 59)
					{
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
							html = html.replace("</tr>","</tr><tr><br><br><br></tr>");
					}
					else if (currentLawType == 43)
					{
							// Runs while the page still has its line breaks, so the greedy .* can only
							// reach the last ")</span>" on the same source line. Moving the newline
							// removal at 191 above this would let one match remove almost the whole
							// page.
							html = html.replaceAll("<span style=\"text-align: justify; color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
							html = html.replaceAll("<span style=\"color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
							int indexInicial = html.indexOf("SÚMULA VINCULANTE&nbsp;1");
							html = "<b>" + html.substring(indexInicial);
							int indexFinal = html.indexOf("</p></div>");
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
				}

				html = html.replaceAll("line-height:[^(\";)]*pt", "");
				System.gc();
				html = html.replaceAll("line-height:[^(\";)]*px", "");
				System.gc();
				html = html.replaceAll("</?a[^>]*>","");
				System.gc();
				html = html.replaceAll("<img[^>]*>", "");
				System.gc();
				html = HtmlTextUtils.markParagraphs(html, currentLawType, mainContent);

				System.gc();

				// Counts as unchanged when the trimmed text matches regardless of case. For type 47, a
				// page without "Publicada" also counts as unchanged. In batch mode no dialog is shown
				// and the run moves on.
				if ((html.trim().equalsIgnoreCase(mainContent.getCurrentText().trim())) || ((currentLawType == 47) && (!html.contains("Publicada"))))
				{
					if (!mainContent.batchMode)
					{
						try
						{
							if (mainContent.progressDialog.isShowing())
							{
								mainContent.progressDialog.dismiss();
							}
						}
						catch (Exception e)
						{
						}

						DialogInterface.OnClickListener cancelListener = new CancelDialogListener3();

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
						maincontent.resetUpdateState(mainContent);
					}

					// Leis gravadas em partes: trecho inicial, trecho com script e texto completo
					if ((currentLawType == 106) || (currentLawType == 11) || (currentLawType == 95) || (currentLawType == 107) || (currentLawType == 1) ||
						(currentLawType == 98) || (currentLawType == 108) || (currentLawType == 2) || (currentLawType == 96) || (currentLawType == 105) || (currentLawType == 0) || (currentLawType == 99) ||
						(currentLawType == 109) || (currentLawType == 36) || (currentLawType == 97) || (currentLawType == 110) || (currentLawType == 93) || (currentLawType == 94))
					{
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
							htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
													"ANEXO I DA LEI ",
													"<p onclick=\"k(this)\" id=\"p0lei97align=\"center\" style=\"text-align: center; margin-left: 0cm; margin-right: 0cm\">" +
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
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, currentLawType);
					}
				}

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
					while (mainContent.currentChapter < 501)
					{
						mainContent.currentChapter = mainContent.currentChapter + 1;
					}
				}

				if ((mainContent.batchMode) && (mainContent.currentChapter <= mainContent.totalChapters) && (!mainContent.finished))
				{

					mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
					// Chapters listed here are never downloaded on their own in a batch. Many of them
					// are the extra ids that the grouped saves above write from another chapter's
					// download. After each skip, the excluded-chapter check and the jump to 501 are
					// applied again.
					while ((mainContent.currentChapter == 80) || (mainContent.currentChapter == 81) || (mainContent.currentChapter == 82) || (mainContent.currentChapter == 83) || (mainContent.currentChapter == 44) || (mainContent.currentChapter == 58) || (mainContent.currentChapter == 66) ||
							(mainContent.currentChapter == 100) || (mainContent.currentChapter == 103) || (mainContent.currentChapter == 114) || (mainContent.currentChapter == 116) || (mainContent.currentChapter == 110) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || 
							(mainContent.currentChapter == 11) || (mainContent.currentChapter == 95) || (mainContent.currentChapter == 1) || (mainContent.currentChapter == 98) || (mainContent.currentChapter == 2) || (mainContent.currentChapter == 96) || (mainContent.currentChapter == 0) || 
							(mainContent.currentChapter == 99) || (mainContent.currentChapter == 36) || (mainContent.currentChapter == 97) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || (mainContent.currentChapter == 118) || (mainContent.currentChapter == 108))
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
						mainContent.updateIndex = mainContent.fallbackIndex = mainContent.updatingLawIndex = mainContent.currentChapter;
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
							mainContent.runOnUiThread(new UpdateProgressMessageRunnable(progresso));
							mainContent.runOnUiThread(new vade.mecum.juridico.completo.UpdateProgressMessageRunnable(this, progresso));
						}
						catch (Exception e)
						{
						}
						String newUrl = "";
						int indicePaginaAtual = mainContent.currentChapter;

						// Chapters at or beyond userLawUrls.size() take their URL from preferences. A
						// missing key gives the empty default.
						if (indicePaginaAtual >= mainContent.lawLists.userLawUrls.size())
						{
							String urlKey = "urlLeiUsuario" + indicePaginaAtual;
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
				            newUrl = mainContent.preferences.getString(urlKey, "");
						}
						else if (indicePaginaAtual == 42)//Súmulas STF
						{
							// Starting the STF run sets the flag and index 0 and clears the buffer, so
							// the following calls take the accumulation branch.
							newUrl = mainContent.lawLists.stfUrls.get(0);
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
							mainContent.preferencesEditor = mainContent.preferences.edit();
							mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", true);
							mainContent.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", 0);
							mainContent.preferencesEditor.commit();
							maincontent.htmlBuffer.setLength(0);
						}
						else if (indicePaginaAtual == 45)//Súmulas TST
						{
							newUrl = mainContent.lawLists.tstUrls.get(0);
							mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
							mainContent.preferencesEditor = mainContent.preferences.edit();
							mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", true);
							mainContent.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", 0);
							mainContent.preferencesEditor.commit();
							maincontent.htmlBuffer.setLength(0);
						}
						else if (indicePaginaAtual == 46)
						{
							// Type 46, the STJ súmulas, comes from a PDF: its task loads the next law
							// when done.
							maincontent.openMainIndex(mainContent);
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
				if (isUserLaw(currentChapter))
				{
					progressMessage = mainContent.getResources().getString(R.string.updating_link);
				}
				if (mainContent.progressDialog == null)
				{
					mainContent.progressDialog = new ProgressDialog(mainContent);
				}
				try
				{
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
			mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
			if ((currentChapter >= mainContent.lawLists.userLawUrls.size()) && (mainContent.preferences.getString(urlKey, "") != ""))
			{
				return true;
			}
			return false;
		}

		/**
		 * Only closes the "already updated" dialog. The batch is not affected.
		 */
		private class CancelDialogListener3 implements DialogInterface.OnClickListener
		{
		    public void onClick(DialogInterface dialog, int id)
		    {
		         dialog.cancel();
		    }
		}
	}

	// ---- find a law on the web ----

	/** The web search's progress, shown and closed by its runnables. */
	ProgressDialog searchDialog;

	/** The name of the law or the address of its page; SearchClickListener opens or searches it. */
	void showLawSearchDialog() {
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
	void handleImport() {
		android.widget.EditText input = new android.widget.EditText(this);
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
				.setNegativeButton("Voltar", new CancelAndHandleListener(this)).show();
	}

	void uploadLaw() {
		new UploadLawTask(this).execute();
	}

	/** The stored text of the open law, which the shared page is made from. */
	String getLawContent() {
		return getChapterHtml();
	}

	/**
	 * The name the shares of the open law go under: the built-in title (the same for every user,
	 * whatever name each gave it) or the name the user law was saved with.
	 */
	String getLawName() {
		return currentLaw >= 501 ? prefs.getString("nomeLeiCapUsuario" + currentLaw, "") : (String) lawCatalog.lawTitles.get(currentLaw);
	}

	/** Opens the list of the versions of this law that users shared. */
	void showSharedVersions() {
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
		adFallback.setOnClickListener(new ProVersionDialogListener(this));
		if (shouldShowAds()) {
			interstitialAd = AppUtils.loadAds(this, adView, new AdVisibilityListener(this), new AdLoadListener(this));
		} else {
			adView.setVisibility(View.GONE);
		}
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
	static void runMenuOption7(maincontent activity) {
		AlertDialog dialog = AppUtils.createDonationDialog(activity, new DismissAndOpenListener(activity));
		AppUtils.showDonationOptions(dialog, new PurchaseOneDollarListener(activity, dialog), new PurchaseTwoFiftyListener(activity, dialog),
				new PurchaseFiveDollarListener(activity, dialog), new SubscribeOneRealMonthlyListener(activity, dialog),
				new SubscribeTwoFiftyMonthlyListener(activity, dialog), new SubscribeFiveMonthlyListener(activity, dialog));
	}

	/** Leaving the law shows the interstitial when one is due. */
	@Override
	public void onBackPressed() {
		AppUtils.showInterstitial(this, interstitialAd);
		super.onBackPressed();
	}
}

