package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
		if (!purchaseHelper.a(requestCode, resultCode, data) && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		if (purchaseHelper != null) {
			purchaseHelper.c();
		}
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
