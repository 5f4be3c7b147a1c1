/*
 * Shows the index of laws and runs the actions offered from it. onCreate builds allLaws from the
 * catalogue's built-in titles plus user laws 501 to ultimoCapUsuario, then refreshLawList filters
 * that list into shownLaws by title search, text search and the current view: main list, folder or
 * favourites. Folder choices, deletions, names and pending moves pass between starts through the
 * PreferenciasEbook store, and reloadIndex finishes the activity and starts it again to rebuild
 * from that store. The update of all laws drives a hidden WebView: updateAllLaws loads the first
 * page, and each page's HTML comes back through the HTMLOUT interface to salvarHtmlSitePlanalto.
 * That method cleans the HTML, saves it when it changed and loads the next law until
 * lastLawToUpdate is passed. Billing and ads are set up in setupProVersion and released in
 * onDestroy.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The index of laws: the built-in laws of LegalReferenceLists and the user's own laws (501 and
 * up), under the names the user gave them, leaving out the deleted ones.
 */
public class mainindex extends Activity implements com.b.a.a.a.e {

	/**
	 * Every piece of state the index keeps between starts lives in the PreferenciasEbook store:
	 * folders, favourites, names, deletions, reminder dates and the update's súmula progress.
	 * Several methods replace editor with a fresh edit() and commit right after their writes.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * Supplies the built-in titles, the official URLs, the súmula page lists and the numbers the
	 * update starts from and reports progress with.
	 */
	LegalReferenceLists catalogo;

	/** Every law the index can show, in list order; the list shows those the filters keep. */
	List allLaws;
	/**
	 * Positions here are the list's positions. The tap, long-press and edit handlers index into
	 * it, and moveLawToFolder reads a law back by the position it was given. It is cleared and
	 * refilled in place, never replaced.
	 */
	private final List<Law> shownLaws = new ArrayList<Law>();

	/**
	 * The title filter is used untrimmed unless it is blank; the text filter is trimmed before
	 * use.
	 */
	String searchTitle = "";
	String searchText = "";

	/**
	 * The list sits inside indexScroll, so going back to the top scrolls the ScrollView, not the
	 * ListView.
	 */
	ListView lawList;
	ScrollView indexScroll;

	/** The progress of the update of all laws. */
	ProgressDialog progressDialog;
	/** The run goes on: cleared when it finishes or an error stops it; while set, a saved law leaves the progress open. */
	boolean updatingLaws;

	/**
	 * The window features must be requested before setContentView, and every setup needs the
	 * inflated views, hence this order. setupFolders runs before the list is first filled because
	 * isInThisView reads the shownFolder it sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Private mode: only this app reads the store. The same store name is opened again inside
		// the update's interface.
		preferences = getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		editor = preferences.edit();
		catalogo = new LegalReferenceLists();

		applyTopBars();
		setContentView(R.layout.mainindex);
		indexScroll = (ScrollView) findViewById(R.id.indexScroll);
		lawList = (ListView) findViewById(R.id.lawList);
		lawList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id of every law built by addLaw is a decimal number, so the parse succeeds.
				// A listener is made for this one tap, and its click runs at once.
				new LerLeiListener(mainindex.this, Integer.parseInt(shownLaws.get(position).getId())).onClick(view);
			}
		});

		setupSearch();
		setupFilters();
		setupFavorites();
		setupSort();
		setupLawOptions();
		setupFolders();
		setupReset();
		setupProVersion();
		setupMenu();

		// Renames and deletions reach allLaws only through a new loadLaws, which runs here, in
		// onResume and in the new instance that reloadIndex starts.
		allLaws = loadLaws();
		refreshLawList(false);
		// Runs last so a reminder opens over the filled list; it may also write a reminder date.
		showReminders();
	}

	/** The built-in laws, then the user laws from 501 up to the last one added. */
	private List<Law> loadLaws() {
		// Every law passes through addLaw, which drops the deleted ones, so the list holds only
		// live laws, put in order by sortLaws at the end.
		List<Law> laws = new ArrayList<Law>();
		// For built-in laws the catalogue position is the law number: the title at index 7 becomes
		// law 7.
		for (int i = 0; i < catalogo.lawTitles.size(); i++) {
			addLaw(laws, i, catalogo.lawTitles.get(i));
		}
		// ultimoCapUsuario defaults to 500, so with no user laws the loop below runs zero times.
		// With 503 it adds 501, 502 and 503, each under its nomeLeiCapUsuario title, which is
		// blank when the key is absent.
		int lastUserLaw = preferences.getInt("ultimoCapUsuario", 500);
		for (int i = 501; i <= lastUserLaw; i++) {
			addLaw(laws, i, preferences.getString("nomeLeiCapUsuario" + i, ""));
		}
		// Sorting happens once here. refreshLawList keeps allLaws in this order, and the text
		// search reorders only its own results.
		sortLaws(laws);
		return laws;
	}

	private void addLaw(List<Law> laws, int number, String title) {
		// cap is the padded number that the per-law keys capitulo…excluido, nomeCapitulo… and
		// numeroDescricaoCapitulo… use; the user-law fallback below uses the plain number instead.
		String cap = HtmlTextUtils.padToThreeChars(Integer.valueOf(number).toString(), 3);
		// A deleted law never reaches allLaws, so no view or search can show it.
		if (preferences.getBoolean("capitulo" + cap + "excluido", false)) {
			return;
		}
		// A name the user gave wins over the catalogue title; a blank or all-space name falls back
		// to the title.
		String name = preferences.getString("nomeCapitulo" + cap, "").trim();
		Law law = new Law();
		law.setId(Integer.valueOf(number).toString());
		law.setTitle(name.length() > 0 ? name : title);
		String description = preferences.getString("numeroDescricaoCapitulo" + cap, "");
		// Only user laws fall back, and only when the edited description is blank. They use the
		// number saved under numeroLeiCapUsuario with the unpadded number, for example
		// numeroLeiCapUsuario501.
		if (number >= 501 && description.trim().length() == 0) {
			description = preferences.getString("numeroLeiCapUsuario" + number, "");
		}
		law.setDescription(description);
		laws.add(law);
	}

	/**
	 * Shows the laws of this view (main list, folder or favourites) whose title contains
	 * searchTitle as written (the filters' trailing spaces count), ignoring case, and whose stored
	 * text contains searchText; with scrollToTop the index goes back to its top.
	 */
	void refreshLawList(boolean scrollToTop) {
		// Both filters and the view are applied from scratch over allLaws on every call, so no
		// earlier result carries into the next.
		shownLaws.clear();
		// A blank filter becomes the empty string, which every title contains. Otherwise the
		// filter keeps its spaces: "lei " matches "Lei Geral" but not a title ending in "lei".
		String title = searchTitle == null || searchTitle.trim().length() == 0 ? "" : searchTitle.toLowerCase();
		// allLaws is a raw List holding only Law objects, hence the unchecked cast.
		for (Law law : (List<Law>) allLaws) {
			if (law.getTitle().toLowerCase().contains(title) && isInThisView(law)) {
				shownLaws.add(law);
			}
		}
		// Runs after the title and view filters, so only the laws still kept have their files
		// read.
		keepLawsWithText(shownLaws);
		// A new adapter is made on each call, over the same shownLaws list.
		lawList.setAdapter(new SharedLawAdapter(this, shownLaws));
		if (scrollToTop) {
			// Posted, so the scroll runs after the list has been laid out with its new rows.
			indexScroll.post(new ScrollToTopTask(this, indexScroll));
		}
		// Runs last, since it looks at the final shownLaws.
		showSearchResult();
	}

	/** The name the list shows at this position. */
	String getLawName(int position) {
		return shownLaws.get(position).getTitle();
	}

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		// The file goes under getFilesDir, the app's internal directory, which resetData also
		// clears of law files.
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}

	// ---- search by title and by text ----

	EditText searchTitleEdit;
	EditText searchTextEdit;
	/** Set by the "Leis" filter when it replaces the search; nothing reads it. */
	boolean searchWasReset;

	/**
	 * Wires the search's buttons to their listeners. The keys of the two fields go to separate
	 * listeners, one for title and one for text.
	 */
	private void setupSearch() {
		searchTitleEdit = (EditText) findViewById(R.id.searchTitleEdit);
		searchTextEdit = (EditText) findViewById(R.id.searchTextEdit);
		findViewById(R.id.searchButton).setOnClickListener(new OpenSearchListener(this));
		findViewById(R.id.closeSearchButton).setOnClickListener(new CloseSearchListener(this));
		findViewById(R.id.searchTitleButton).setOnClickListener(new UnlockClickListener(this));
		searchTitleEdit.setOnKeyListener(new SearchTitleKeyListener(this));
		findViewById(R.id.searchTextButton).setOnClickListener(new SearchTextClickListener(this));
		searchTextEdit.setOnKeyListener(new SearchTextKeyListener(this));
		findViewById(R.id.clearSearchButton).setOnClickListener(new ClearSearchListener(this));
		findViewById(R.id.clearSearchFooterButton).setOnClickListener(new ClearSearchToTopListener(this));
	}

	/** Shows the search fields and the filter buttons at the top of the index. */
	void showSearch() {
		findViewById(R.id.searchArea).setVisibility(View.VISIBLE);
		// Focus goes to the title field, the first of the two.
		searchTitleEdit.requestFocus();
		indexScroll.post(new ScrollToTopTask(this, indexScroll));
	}

	/** Closes the search: empties it, hides its fields and shows the whole list again. */
	void resetSearch() {
		// The keyboard is hidden from the view holding focus now, before that view is emptied and
		// hidden. refreshLawList then runs with both filters blank, so the whole view shows again.
		hideKeyboard();
		searchTitle = "";
		searchText = "";
		searchTitleEdit.setText("");
		searchTextEdit.setText("");
		findViewById(R.id.searchArea).setVisibility(View.GONE);
		refreshLawList(false);
	}

	/** Takes the text to look for inside the laws from its field. */
	void readSearchField() {
		// Only copies the field: the list changes when refreshLawList is called afterwards.
		searchText = searchTextEdit.getText().toString();
	}

	void hideKeyboard() {
		InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		// Without a focused view there is no window token to pass, so nothing is done.
		if (keyboard != null && focused != null) {
			keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/** Clears the search and shows the list again from its top (OK of the no-results notice). */
	void refreshIndex() {
		// The fields keep what was typed; only the filter strings are cleared, so the next refresh
		// shows the whole view.
		searchTitle = "";
		searchText = "";
		refreshLawList(true);
	}

	private boolean isSearching() {
		// Blank or all-space text counts as no search, the same test that refreshLawList and
		// keepLawsWithText apply.
		return (searchTitle != null && searchTitle.trim().length() > 0)
				|| (searchText != null && searchText.trim().length() > 0);
	}

	/** Offers to clear a search under the list, and says so when the search found nothing. */
	private void showSearchResult() {
		// The footer button that clears the search shows only while one of the filters holds text.
		findViewById(R.id.clearSearchFooterButton).setVisibility(isSearching() ? View.VISIBLE : View.GONE);
		// The notice comes on every refresh that ends empty under a search, for example switching
		// to favourites while the search finds none of them. Its OK clears the search.
		if (isSearching() && shownLaws.isEmpty()) {
			new AlertDialog.Builder(this).setTitle("Nenhuma lei encontrada")
					.setMessage("Nenhuma lei corresponde à sua busca.")
					.setPositiveButton("OK", new NoLawFoundOkListener(this)).show();
		}
	}

	/**
	 * Keeps the laws whose stored text contains searchText, ignoring case and markup, those where
	 * it occurs most first.
	 */
	private void keepLawsWithText(List<Law> laws) {
		// Unlike the title filter, this text is trimmed, so " art " looks for "art".
		String text = searchText == null ? "" : searchText.trim().toLowerCase();
		if (text.length() == 0) {
			return;
		}
		// Each kept law is paired with its count, so the comparator can order by it.
		List<IndexItem> found = new ArrayList<IndexItem>();
		for (Law law : laws) {
			String lawText = storedLawText(law.getId()).toLowerCase();
			int occurrences = 0;
			// Counts non-overlapping matches: each search resumes after the end of the last hit,
			// so "aa" counts 2 in "aaaa", not 3.
			for (int at = lawText.indexOf(text); at >= 0; at = lawText.indexOf(text, at + text.length())) {
				occurrences++;
			}
			if (occurrences > 0) {
				found.add(new IndexItem(law, occurrences));
			}
		}
		Collections.sort(found, new IndexItemComparator(this));
		// laws is the caller's list, shownLaws, emptied and refilled in the new order.
		laws.clear();
		for (IndexItem item : found) {
			laws.add(item.getLaw());
		}
	}

	/**
	 * The text of the law's stored file "a" + padToThreeChars(id) + ".txt" (law folder, or
	 * internal storage when tipoArmazenamento is 2) without scripts and tags; "" when there is none.
	 */
	private String storedLawText(String id) {
		// storedLawFile decides the path; a missing file, or a path that is not a regular file,
		// means no text.
		File file = FileUtilsVadeMecum.storedLawFile(this, id);
		if (!file.isFile()) {
			return "";
		}
		try {
			String html = new String(FileUtilsVadeMecum.readFileBytes(file), "UTF-8");
			// The first pattern ignores case and lets the dot match newlines. It drops each script
			// or style element with its content, the back-reference making the closing tag match
			// the opening name. Every other tag then becomes a space, so "<b>Art</b>5" reads " Art
			// 5" and words on either side of a tag stay apart.
			return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ");
		} catch (IOException e) {
			// An unreadable file counts as no text, so a text search drops the law.
			return "";
		}
	}

	// ---- filters by type ----

	private void setupFilters() {
		// Each type button gets its own listener.
		findViewById(R.id.codigoFilterButton).setOnClickListener(new CodigoFilterClickListener(this));
		findViewById(R.id.estatutoFilterButton).setOnClickListener(new EstatutoFilterClickListener(this));
		findViewById(R.id.leiFilterButton).setOnClickListener(new LeiFilterClickListener(this));
		findViewById(R.id.sumulasFilterButton).setOnClickListener(new SumulasFilterClickListener(this));
		findViewById(R.id.enunciadosFilterButton).setOnClickListener(new EnunciadosFilterClickListener(this));
		findViewById(R.id.orientacoesFilterButton).setOnClickListener(new OrientacoesFilterClickListener(this));
	}

	// ---- favourites ----

	boolean showingFavorites;

	private void setupFavorites() {
		findViewById(R.id.favoritesButton).setOnClickListener(new FavoritesClickListener(this));
	}

	/** Switches the list between every law and the favourites (favorito<n>, set in the reader). */
	void toggleFavoritesMode() {
		// Entering favourites with none saved shows a notice and leaves the mode as it was;
		// leaving favourites needs no check.
		if (!showingFavorites && !hasFavorites()) {
			View view = noticeView("Você ainda não possui leis favoritas. Para adicionar uma lei às favoritas, abra a lei e toque no botão de favoritos.");
			AlertDialog notice = new AlertDialog.Builder(this).setTitle("Favoritas").setView(view).create();
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new FavoritesNoticeCloseListener(this, notice));
			notice.show();
			return;
		}
		showingFavorites = !showingFavorites;
		((Button) findViewById(R.id.favoritesButton)).setText(showingFavorites ? "Todas as Leis" : "Favoritas");
		// The folder list is hidden in favourites and inside a folder. It shows only on the main
		// list outside favourites.
		findViewById(R.id.folderList).setVisibility(showingFavorites || shownFolder >= 0 ? View.GONE : View.VISIBLE);
		refreshLawList(true);
	}

	private boolean hasFavorites() {
		// Looks only at laws in allLaws, so a favourite flag left on a deleted law does not count.
		for (Law law : (List<Law>) allLaws) {
			if (preferences.getBoolean("favorito" + law.getId(), false)) {
				return true;
			}
		}
		return false;
	}

	/** Favourites mode shows every favourite; a folder its laws; the main list the laws in no folder, or any law found by a search. */
	private boolean isInThisView(Law law) {
		if (showingFavorites) {
			// Favourites ignore folders: a favourite inside a folder shows here too.
			return preferences.getBoolean("favorito" + law.getId(), false);
		}
		// -1, the default, means the main list: a law never moved, or moved back.
		int folder = preferences.getInt(folderKey(law.getId()), -1);
		if (shownFolder >= 0) {
			return folder == shownFolder;
		}
		// For example, a law in folder 2 is hidden from the main list until a title or text search
		// is typed.
		return folder == -1 || isSearching();
	}

	// ---- order of the list ----

	private void setupSort() {
		findViewById(R.id.sortButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSortDialog();
			}
		});
	}

	private void showSortDialog() {
		// Each button's listener gets the activity; sortLaws reads the chosen order back from
		// ordemLista.
		new AlertDialog.Builder(this).setTitle("Ordem da Lista de Leis")
				.setMessage("Em que ordem você deseja ver a lista de leis?")
				.setPositiveButton("Alfabética", new SortAlphabeticListener(this))
				.setNegativeButton("Numérica", new SortNumericListener(this)).show();
	}

	/** ordemLista "alfabetica" orders by title; "numerica" (the default) keeps the order of the law numbers. */
	private void sortLaws(List<Law> laws) {
		// Numeric order needs no sort: loadLaws already added the built-in laws by number, then
		// the user laws from 501.
		if ("alfabetica".equals(preferences.getString("ordemLista", "numerica"))) {
			// A pt-BR Collator puts accented letters beside their plain ones. By String.compareTo,
			// "Órfãos" would come after every title starting with Z.
			Collections.sort(laws, new LawTitleComparator(this, Collator.getInstance(new Locale("pt", "BR"))));
		}
	}

	// ---- law options on a long press ----

	OpcoesLeiDialog lawOptionsDialog;

	private void setupLawOptions() {
		lawList.setOnItemLongClickListener(new LeiLongClickListener(this));
	}

	/** The first shown law with this name (the name comes from the list). */
	private Law lawNamed(String nome) {
		// Callers pass a name taken from the shown list, so a match exists; with two laws of the
		// same title the first one wins.
		for (Law law : shownLaws) {
			if (law.getTitle().equals(nome)) {
				return law;
			}
		}
		return null;
	}

	/** Asks the new name and number/description of the law at this position of the list. */
	void editLaw(String nome, int posicao) {
		// The law is taken by position, not by name, so two laws with the same title are told
		// apart.
		Law law = shownLaws.get(posicao);
		LinearLayout fields = new LinearLayout(this);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.setPadding(10, 10, 10, 10);
		TextView nameLabel = new TextView(this);
		nameLabel.setText("Nome da lei:");
		fields.addView(nameLabel);
		EditText nameField = new EditText(this);
		nameField.setText(nome);
		fields.addView(nameField);
		TextView descriptionLabel = new TextView(this);
		descriptionLabel.setText("Número / descrição:");
		fields.addView(descriptionLabel);
		EditText descriptionField = new EditText(this);
		descriptionField.setText(law.getSubtitle());
		fields.addView(descriptionField);
		// The listener gets the padded id, the key form addLaw reads names and descriptions under.
		// It also gets both fields, which it reads only when Salvar is tapped.
		new AlertDialog.Builder(this).setTitle("Alterar a Lei").setView(fields)
				.setPositiveButton("Salvar", new EditarCapituloListener(this,
						HtmlTextUtils.padToThreeChars(law.getId(), 3), nameField, descriptionField))
				.setNegativeButton("Cancelar", new EditarCapituloCancelarListener(this)).show();
	}

	void deleteLaw(String nome) {
		Law law = lawNamed(nome);
		// ExcluirLeiListener gets the id, so the law to delete is fixed now, whatever the list
		// shows later.
		new AlertDialog.Builder(this).setTitle("Excluir a Lei")
				.setMessage("Deseja realmente excluir a lei \"" + nome + "\" da lista de leis?")
				.setPositiveButton("Excluir", new ExcluirLeiListener(this, law.getId()))
				.setNegativeButton("Cancelar", new ExcluirLeiCancelarListener(this)).show();
	}

	// ---- folders ----

	/** Every folder slot pasta0, pasta1…, deleted ones too: index i is slot i. */
	String[] folderNames = new String[0];
	/** The folders the folder list shows, in slot order. */
	String[] visibleFolderNames = new String[0];
	/** The folder whose laws the list shows, or -1 for the main list. */
	int shownFolder = -1;

	private void setupFolders() {
		// Runs before anything else, so visibleFolderNames is filled when the adapter below is
		// made.
		loadFolders();
		// A folder opens once, on the start that FolderItemClickListener asks for; a move left
		// pending by an index that has gone ends with it.
		shownFolder = preferences.getBoolean("estouAbrindoUmaPasta", false) ? preferences.getInt("estouAbrindoPastaNumero", -1) : -1;
		// The opening flag is spent at once, so any later start that FolderItemClickListener did
		// not ask for shows the main list.
		editor.putBoolean("estouAbrindoUmaPasta", false);
		editor.putBoolean("estouMostrandoUmaPasta", shownFolder >= 0);
		editor.putBoolean("estouMovendoLeiParaPasta", false);
		// commit writes synchronously, so the flags are stored before the next start reads them.
		editor.commit();

		findViewById(R.id.newFolderButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCreateFolderDialog();
			}
		});
		ListView folderList = (ListView) findViewById(R.id.folderList);
		// Inside a folder, the folder list is hidden and a header shows the folder's name from
		// pasta<n>, with a back button.
		if (shownFolder >= 0) {
			folderList.setVisibility(View.GONE);
			findViewById(R.id.folderHeader).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.folderTitle)).setText("Pasta: " + preferences.getString("pasta" + shownFolder, ""));
			findViewById(R.id.folderBackButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The restart finds estouAbrindoUmaPasta false and so shows the main list.
					reloadIndex();
				}
			});
			// Posted, so it runs after onCreate's refreshLawList has filled shownLaws; checked
			// earlier, the list would always be empty.
			lawList.post(new Runnable() {
				@Override
				public void run() {
					if (shownLaws.isEmpty()) {
						View view = noticeView("Esta pasta ainda não possui leis. Para mover uma lei para ela, segure o dedo sobre a lei na Lista de Leis.");
						AlertDialog notice = new AlertDialog.Builder(mainindex.this).setTitle("Pasta vazia").setView(view).create();
						view.findViewById(R.id.avisoFecharButton).setOnClickListener(new EmptyFolderCloseListener(mainindex.this, notice));
						notice.show();
					}
				}
			});
		} else {
			// One icon per visible folder, all the same drawable.
			Integer[] icons = new Integer[visibleFolderNames.length];
			for (int i = 0; i < icons.length; i++) {
				icons[i] = R.drawable.icone_pasta;
			}
			// The adapter holds only visible folders, so a position is not a slot once a folder
			// has been deleted. With slot 1 deleted, positions 0 and 1 are slots 0 and 2.
			// findFolderIndex maps a name back to its slot.
			folderList.setAdapter(new LeiIconAdapter(this, visibleFolderNames, icons));
			folderList.setOnItemClickListener(new FolderItemClickListener(this));
			folderList.setOnItemLongClickListener(new FolderItemLongClickListener(this));
		}
	}

	private void loadFolders() {
		List<String> all = new ArrayList<String>();
		List<String> visible = new ArrayList<String>();
		// Slots are read from pasta0 up, and the scan stops at the first blank name. A deleted
		// folder keeps its name and a foiExcluida flag, so the scan goes past it. Given pasta0
		// "A", pasta1 "B" deleted and pasta2 blank, folderNames is A, B and visibleFolderNames is
		// A.
		for (int i = 0; preferences.getString("pasta" + i, "").trim().length() > 0; i++) {
			all.add(preferences.getString("pasta" + i, ""));
			if (!preferences.getBoolean("pasta" + i + "foiExcluida", false)) {
				visible.add(preferences.getString("pasta" + i, ""));
			}
		}
		folderNames = all.toArray(new String[0]);
		visibleFolderNames = visible.toArray(new String[0]);
	}

	boolean hasFolders() {
		// Counts deleted slots too, as folderNames holds them.
		return folderNames.length > 0;
	}

	/** The slot of the folder with this name, ignoring case and spaces around it; -1 if none. */
	int findFolderIndex(String name) {
		for (int i = 0; i < folderNames.length; i++) {
			// Deleted slots are skipped, so a name reused after a deletion resolves to the live
			// folder. " Trabalho " matches "trabalho".
			if (!preferences.getBoolean("pasta" + i + "foiExcluida", false) && folderNames[i].trim().equalsIgnoreCase(name.trim())) {
				return i;
			}
		}
		return -1;
	}

	/** The key that holds the folder of a law, as FolderItemClickListener writes it. */
	static String folderKey(String lawId) {
		// Ids containing rss, in any case, go in as they are; other ids are padded like the keys
		// in addLaw.
		return "lei" + (lawId.toLowerCase().contains("rss") ? lawId : HtmlTextUtils.padToThreeChars(lawId, 3)) + "pertenceApasta";
	}

	/** Shown by "Nova Pasta", and again after a blank or repeated name. */
	void showCreateFolderDialog() {
		// The field is passed to CreateFolderClickListener, which reads it when Criar is tapped.
		EditText nameField = new EditText(this);
		nameField.setHint("Nome da pasta");
		new AlertDialog.Builder(this).setTitle("Nova Pasta").setView(nameField)
				.setPositiveButton("Criar", new CreateFolderClickListener(this, nameField))
				.setNegativeButton("Cancelar", new CancelCreateFolderListener(this)).show();
	}

	/** The options of a long-pressed folder: rename it or delete it. */
	void showFolderMenu(int pasta, String nome) {
		// pasta is the slot number, not a position in the folder list; every option gets both the
		// slot and the name.
		new AlertDialog.Builder(this).setTitle("Pasta \"" + nome + "\"")
				.setMessage("O que você deseja fazer com esta pasta?")
				.setPositiveButton("Renomear", new RenameFolderOptionListener(this, pasta, nome))
				.setNeutralButton("Excluir", new ConfirmDeleteFolderListener(this, pasta, nome))
				.setNegativeButton("Cancelar", new CancelFolderDialogListener(this)).show();
	}

	/** "Renomear" of the folder menu, and again after a repeated name: asks the new name of the folder. */
	void showRenameFolderDialog(int pasta, String nome) {
		EditText nameField = new EditText(this);
		// Starts filled with the present name; RenameFolderListener also gets the old name and the
		// slot.
		nameField.setText(nome);
		new AlertDialog.Builder(this).setTitle("Renomear a Pasta").setView(nameField)
				.setPositiveButton("Salvar", new RenameFolderListener(this, nome, nameField, pasta))
				.setNegativeButton("Cancelar", new CancelFolderDialogListener(this)).show();
	}

	/** "Excluir" of the folder menu: the folder goes and its laws return to the list, or go too. */
	static void askDeleteFolder(mainindex activity, int pasta, String nome) {
		// Static and handed the activity, so listeners holding only the activity can open it.
		new AlertDialog.Builder(activity).setTitle("Excluir a Pasta \"" + nome + "\"")
				.setMessage("O que deve acontecer com as leis que estão dentro desta pasta?")
				.setPositiveButton("Voltar para a Lista de Leis", new FolderDeleteConfirmListener(activity, nome, pasta))
				.setNeutralButton("Excluir as leis também", new DeleteFolderWithLawsOptionListener(activity, pasta, nome))
				.setNegativeButton("Cancelar", new CancelFolderDeleteListener(activity)).show();
	}

	/** Asks once more before a folder is deleted with every law in it. */
	void askDeleteFolderWithLaws(int pasta, String nome) {
		new AlertDialog.Builder(this).setTitle("Excluir a Pasta e as Leis")
				.setMessage("A pasta \"" + nome + "\" e todas as leis que estão dentro dela serão excluídas. Deseja continuar?")
				.setPositiveButton("Excluir", new FolderContentsDeleteListener(this, nome, pasta))
				.setNegativeButton("Cancelar", new CancelFolderContentsListener(this)).show();
	}

	/**
	 * "Mover esta Lei para uma Pasta": with one folder it asks to move the law there; with more,
	 * the next tap on a folder moves it (MoverLeiPastaAcaoListener, FolderItemClickListener).
	 */
	void moverLeiParaUmaPasta(String nome) {
		Law law = lawNamed(nome);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Mover esta Lei para uma Pasta");
		// Only visible folders count: when every folder has been deleted, the user is told to
		// create one.
		if (visibleFolderNames.length == 0) {
			dialog.setMessage("Você ainda não criou nenhuma pasta. Toque em \"Nova Pasta\" para criar uma.")
					.setPositiveButton("OK", new MoverLeiPastaCancelarListener(this));
		} else if (visibleFolderNames.length == 1) {
			// The law's position in shownLaws is passed; moveLawToFolder reads the law back from
			// that position when Mover is tapped.
			dialog.setMessage("Mover a lei \"" + nome + "\" para a pasta \"" + visibleFolderNames[0] + "\"?")
					.setPositiveButton("Mover", new FolderConfirmListener(this, shownLaws.indexOf(law), visibleFolderNames[0]))
					.setNegativeButton("Cancelar", new MoverLeiPastaCancelarListener(this));
		} else {
			// With several folders the id is handed on, and the move completes on the next folder
			// tap.
			dialog.setMessage("Toque em OK e, em seguida, toque na pasta para a qual deseja mover a lei \"" + nome + "\".")
					.setPositiveButton("OK", new MoverLeiPastaAcaoListener(this, law.getId()))
					.setNegativeButton("Cancelar", new MoverLeiPastaCancelarListener(this));
		}
		dialog.show();
	}

	/** Moves the law at this position of the list into the named folder, then reloads the index. */
	static void moveLawToFolder(mainindex activity, int lawIndex, String folderName) {
		activity.editor = activity.preferences.edit();
		// findFolderIndex turns the name into a slot. If no live folder carries that name, -1 is
		// stored, which files the law under the main list.
		activity.editor.putInt(folderKey(activity.shownLaws.get(lawIndex).getId()), activity.findFolderIndex(folderName));
		activity.editor.commit();
		// Toasts are not tied to the window, so this one stays on screen while the index restarts.
		activity.reloadIndex();
		Toast.makeText(activity, "A lei foi movida para a pasta com sucesso.", Toast.LENGTH_LONG).show();
	}

	/** "Mover esta Lei de volta para a Lista de Leis": asks, then VoltarLeiParaListaConfirmListener moves it. */
	void voltarLeiParaListaPrincipal(String nome) {
		Law law = lawNamed(nome);
		new AlertDialog.Builder(this).setTitle("Mover esta Lei de volta para a Lista de Leis")
				.setMessage("Deseja mover a lei \"" + nome + "\" de volta para a Lista de Leis?")
				.setPositiveButton("Mover", new VoltarLeiParaListaConfirmListener(this, law.getId()))
				.setNegativeButton("Cancelar", new VoltarLeiParaListaCancelarListener(this)).show();
	}

	/** Files the law under the main list, the place outside every folder (folder -1). */
	void voltarLeiParaListaPrincipalAcao(String capitulo) {
		editor = preferences.edit();
		// -1 is the default that isInThisView reads as the main list, so this matches never having
		// moved the law.
		editor.putInt(folderKey(capitulo), -1);
		editor.commit();
	}

	/** Starts the index again, rebuilt from the saved data, on the main list. */
	void reloadIndex() {
		// The new instance runs onCreate and reads everything again from the preferences; unless
		// estouAbrindoUmaPasta was set, it opens on the main list.
		Intent intent = new Intent();
		intent.setClass(this, mainindex.class);
		finish();
		// finish only marks this activity to close, so the start made after it still goes through.
		startActivityForResult(intent, 0);
	}

	// ---- reset the data ----

	private void setupReset() {
		findViewById(R.id.resetDataButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset asks first; ConfirmResetListener goes on to resetData.
				new AlertDialog.Builder(mainindex.this).setTitle("Apagar todos os dados")
						.setMessage("Todas as suas anotações, marcações, favoritas, pastas, leis adicionadas, leis atualizadas e configurações serão apagadas. Deseja continuar?")
						.setPositiveButton("Apagar", new ConfirmResetListener(mainindex.this))
						.setNegativeButton("Cancelar", new CancelResetListener(mainindex.this)).show();
			}
		});
	}

	/** Erases the preferences and the stored law files, then offers to start the app again. */
	static void resetData(mainindex activity) {
		activity.editor = activity.preferences.edit();
		// clear drops every key of PreferenciasEbook at once: folders, favourites, user laws,
		// names, reminder dates and the update's progress.
		activity.editor.clear().commit();
		String directory = FileUtilsVadeMecum.getLawDirectory(activity);
		// An empty path means there is no law folder, and only internal storage is cleaned.
		if (directory.length() > 0) {
			deleteLawFiles(new File(directory));
		}
		// Internal storage is always cleaned too, since writeFile puts law files there.
		deleteLawFiles(activity.getFilesDir());
		View view = activity.noticeView("Todos os dados da app foram apagados. A app será iniciada novamente.");
		// Not cancelable: the only way out is the button, which restarts the app.
		AlertDialog notice = new AlertDialog.Builder(activity).setTitle("Dados apagados").setView(view).setCancelable(false).create();
		view.findViewById(R.id.avisoFecharButton).setOnClickListener(new DismissAndRestartListener(activity, notice));
		notice.show();
	}

	/** Deletes the law files a<nnn>.txt of this folder. */
	private static void deleteLawFiles(File directory) {
		File[] files = directory.listFiles();
		// listFiles gives null for a missing or unreadable folder, and the loop then does nothing.
		for (int i = 0; files != null && i < files.length; i++) {
			// Only names made of a, three digits and .txt are deleted: a045.txt goes, while
			// a1234.txt and a backup zip stay.
			if (files[i].getName().matches("a\\d{3}\\.txt")) {
				files[i].delete();
			}
		}
	}

	/** Starts the app from its splash, as a launch does. */
	void restartApp() {
		Intent intent = new Intent(this, main.class);
		// The two flags end the old task, this index with it, so the app starts fresh from the
		// splash.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	// ---- backup and law-update reminders ----

	static final long REMINDER_INTERVAL = 15L * 24 * 60 * 60 * 1000;

	/** Every 15 days, while they are on, the backup reminder, or else the law-update reminder. */
	private void showReminders() {
		// At most one reminder shows per start. isReminderDue writes the date when it answers yes,
		// so when the backup reminder shows, the update reminder's date is left for a later start.
		if (isReminderDue("devoMostrarLembretesBackup", "dataUltimoLembreteBackup")) {
			View view = noticeView("Faça de tempos em tempos um backup das suas leis, anotações e marcações: com ele você as recupera em outro aparelho ou depois de reinstalar a app (Recursos Adicionais > Gerar Backup).");
			AlertDialog reminder = new AlertDialog.Builder(this).setTitle("Lembrete de Backup").setView(view).create();
			// The notice layout has three buttons: an action, don't remind and later. The caller
			// shows the first two and sets their texts.
			Button backupNow = (Button) view.findViewById(R.id.avisoAcaoButton);
			backupNow.setText("Fazer backup agora");
			backupNow.setVisibility(View.VISIBLE);
			backupNow.setOnClickListener(new BackupReminderNowListener(this, reminder));
			view.findViewById(R.id.avisoNaoLembrarButton).setVisibility(View.VISIBLE);
			view.findViewById(R.id.avisoNaoLembrarButton).setOnClickListener(new DisableBackupReminderListener(this, reminder));
			((Button) view.findViewById(R.id.avisoFecharButton)).setText("Lembrar mais tarde");
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new BackupReminderLaterListener(this, reminder));
			reminder.show();
		} else if (isReminderDue("devoMostrarLembretesAtualizacaoDasLeis", "dataUltimoLembreteAtualizacaoDasLeis")) {
			View view = noticeView("As leis mudam com frequência. Atualize as leis da app para ter sempre o texto em vigor (Recursos Adicionais > Atualizar todas as Leis da App).");
			AlertDialog reminder = new AlertDialog.Builder(this).setTitle("Lembrete de Atualização das Leis").setView(view).create();
			((Button) view.findViewById(R.id.avisoAcaoButton)).setText("Atualizar todas as leis agora");
			view.findViewById(R.id.avisoAcaoButton).setVisibility(View.VISIBLE);
			view.findViewById(R.id.avisoAcaoButton).setOnClickListener(new UpdateAllLawsNowListener(this, reminder));
			view.findViewById(R.id.avisoNaoLembrarButton).setVisibility(View.VISIBLE);
			view.findViewById(R.id.avisoNaoLembrarButton).setOnClickListener(new DisableLawUpdateReminderListener(this, reminder));
			((Button) view.findViewById(R.id.avisoFecharButton)).setText("Lembrar mais tarde");
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new LawUpdateReminderLaterListener(this, reminder));
			reminder.show();
		}
	}

	/** True, and counted from now on, when the reminder is on and 15 days went by since the last one (or the first start). */
	private boolean isReminderDue(String onKey, String lastKey) {
		// Reminders are on unless the user turned them off; the key is absent at first, hence the
		// default true.
		if (!preferences.getBoolean(onKey, true)) {
			return false;
		}
		long now = System.currentTimeMillis();
		// 0 means no date has been stored yet.
		long last = preferences.getLong(lastKey, 0);
		// The interval is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, so a reminder shown 10 days
		// ago gives false.
		if (last != 0 && now - last < REMINDER_INTERVAL) {
			return false;
		}
		// Writing now restarts the 15 days whenever the reminder is due, and also on the first
		// start.
		editor.putLong(lastKey, now);
		editor.commit();
		// On the first start last is 0: the date is stored but no reminder shows, so the first one
		// comes 15 days later.
		return last != 0;
	}

	/** The view of a notice (layout aviso_dialog) with this text; its buttons are set by the caller. */
	View noticeView(String text) {
		// Inflated with no parent, as a dialog's view; the caller adds the buttons it needs.
		View view = getLayoutInflater().inflate(R.layout.aviso_dialog, null);
		((TextView) view.findViewById(R.id.avisoTexto)).setText(text);
		return view;
	}

	// ---- backup and import ----

	/** "Gerar Backup": says what the backup holds and where it goes; CreateBackupListener makes it. */
	void showBackupDialog() {
		// The negative button has no listener, so the builder just closes the dialog.
		new AlertDialog.Builder(this).setTitle("Gerar Backup")
				.setMessage("O backup reúne em um arquivo zip as leis armazenadas no aparelho e as suas anotações, marcações, favoritas, pastas e leis adicionadas. Ele é gravado na pasta das leis e pode ser enviado para o seu email. Deseja gerar o backup agora?")
				.setPositiveButton("Gerar Backup", new CreateBackupListener(this))
				.setNegativeButton("Cancelar", null).show();
	}

	void createBackup() {
		// The value createBackup returns goes both to the result dialog and to the listener that
		// sends it by e-mail.
		String zip = BackupUtils.createBackup(this);
		BackupUtils.showBackupResult(this, zip, new SendBackupEmailFromIndexListener(this, zip));
	}

	/** "Importar Backup": asks first, since the backup replaces the current data; ImportBackupConfirmListener goes on. */
	void askImportBackup() {
		BackupUtils.askImport(this, new ImportBackupConfirmListener(this));
	}

	void pickBackupFile() {
		BackupUtils.pickBackupFile(this);
	}

	// ---- update of all laws ----

	/** The hidden WebView the official pages load in. */
	WebView webView;
	/** The page hands its HTML back to this object, registered on webView as "HTMLOUT". */
	MyJavaScriptInterfaceAtualizaLeisMainIndex updateInterface;
	/** The law being updated. */
	int indiceLeiAtual;
	/** The last law of the run: the last user law, or 500 when there is none. */
	int lastLawToUpdate;
	/** The user laws, counted in the total of "Atualizando lei i de n". */
	int updateOffset;
	/** The name of the law being updated, as the progress shows it. */
	String updatedLawTitle;
	/** The update of all laws is on: set at its start, cleared only when it finishes (not by an error). */
	boolean atualizandoTodasAsLeis;
	/** An error stopped the run: a page still to be read is left alone. */
	boolean stoppedByError;
	/** The index has closed: the run loads no further page. */
	boolean closeflag;
	/** A reset connection to the TSE page (law 47): its page loads again, up to 5 times. */
	boolean retryPending;
	int retryCount;
	/** The run locked the screen rotation (a rotation would start the index again), and frees it at its end. */
	boolean rotationLockedByUpdate;
	/** The pages of the STF or TST súmulas, gathered until the last one is in. */
	static StringBuilder textBuffer = new StringBuilder();

	/**
	 * "Atualizar todas as Leis da App" (menu, reminder, the index's button): runs the update of all
	 * laws from the first law (true) or, after an error, on from the law that failed (false), showing
	 * "Atualizando lei i de n".
	 */
	static void updateAllLaws(mainindex activity, boolean fromStart) {
		// Read again on each call, so user laws added since the last run are included.
		activity.lastLawToUpdate = activity.preferences.getInt("ultimoCapUsuario", 500);
		// The count of user laws: ultimoCapUsuario 503 gives 3.
		activity.updateOffset = activity.lastLawToUpdate - 500;
		// When resuming after an error, indiceLeiAtual and retryCount stay as they were, so the
		// run goes on from the law that failed.
		if (fromStart) {
			activity.indiceLeiAtual = activity.catalogo.firstLawToUpdate(activity.preferences, activity.lastLawToUpdate);
			activity.retryCount = 0;
		}
		activity.atualizandoTodasAsLeis = activity.updatingLaws = true;
		// A new run starts with no error and no pending retry.
		activity.stoppedByError = activity.retryPending = false;
		// The screen is locked only when the auto-rotate setting is on. The flag lets the end of
		// the run free the lock it took, and only that one.
		if (activity.preferences.getBoolean("autoRotateScreenAppTrueFalse", true)) {
			activity.toggleRotationLock();
			activity.rotationLockedByUpdate = true;
		}
		// The WebView is built once per activity and reused when the run is resumed. JavaScript
		// must be on for the page to reach the interface registered as HTMLOUT.
		if (activity.webView == null) {
			activity.webView = new WebView(activity);
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.setWebViewClient(new UpdateWebViewClient(activity));
			activity.updateInterface = activity.new MyJavaScriptInterfaceAtualizaLeisMainIndex(activity);
			activity.webView.addJavascriptInterface(activity.updateInterface, "HTMLOUT");
		}
		// A new dialog is made on each call. It cannot be cancelled, so it closes only through the
		// run's own end.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Por favor, aguarde a atualização das leis ...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		// With nothing left to update, the run finishes at once.
		if (activity.indiceLeiAtual > activity.lastLawToUpdate) {
			finishUpdate(activity);
			return;
		}
		activity.runOnUiThread(new AtualizarProgressoRunnable(activity.updateInterface, activity.catalogo.progressNumber(activity.indiceLeiAtual)));
		String url = activity.catalogo.updatePage(activity.preferences, activity.indiceLeiAtual);
		// Emptied so that no pages gathered by an interrupted súmula run carry over.
		textBuffer.setLength(0);
		// 46, the STJ súmulas, comes from a PDF rather than a page; for any other law an empty URL
		// loads nothing.
		if (activity.indiceLeiAtual == 46) {
			downloadSumulasStj(activity);
		} else if (url.length() > 0) {
			activity.webView.loadUrl(url);
		}
	}

	/** The STJ súmulas: their PDF is downloaded and made into the law (DownloadSumulasStjTask). */
	static void downloadSumulasStj(mainindex activity) {
		new DownloadSumulasStjTask(activity).execute();
	}

	/** The run is over: the changed laws are listed. */
	static void finishUpdate(mainindex activity) {
		// finishUpdate is also reached from salvarHtmlSitePlanalto, which the WebView calls on a
		// background thread, so the closing work goes through runOnUiThread.
		activity.atualizandoTodasAsLeis = activity.updatingLaws = false;
		activity.runOnUiThread(new UpdateCompleteRunnable(activity));
	}

	/** A law of the run was found changed: its name joins those listed at the end. */
	static void addUpdatedLawTitle(mainindex activity) {
		// Each changed law adds one line, its title followed by a newline, to the list shown at
		// the end.
		activity.editor.putString("titulosLeisQueForamAtualizadas",
				activity.preferences.getString("titulosLeisQueForamAtualizadas", "") + activity.updatedLawTitle + "\n");
		activity.editor.commit();
	}

	/** Puts the replacement in place of a piece of the súmulas site (its "Voltar" link and hint) in the gathered pages. */
	static void replaceInTextBuffer(String text, String replacement) {
		// Every occurrence is replaced across all gathered pages, and the buffer is refilled in
		// place, since StringBuilder has no replace by text.
		String pages = textBuffer.toString().replace(text, replacement);
		textBuffer.setLength(0);
		textBuffer.append(pages);
	}

	/** The stored text of the law being updated, as its file holds it; "" when there is none. */
	String readLawText() {
		// The path is the storage path plus a, the padded number and .txt, for the law in
		// indiceLeiAtual at the time of the call.
		File file = new File(FileUtilsVadeMecum.getStoragePath(this) + "a"
				+ HtmlTextUtils.padToThreeChars(Integer.valueOf(indiceLeiAtual).toString(), 3) + ".txt");
		try {
			return new String(FileUtilsVadeMecum.readFileBytes(file), "UTF-8");
		} catch (IOException e) {
			// A failed read gives "", so the comparison in salvarHtmlSitePlanalto counts the law
			// as changed unless the new text is empty too.
			return "";
		}
	}

	/** The screen rotation setting: locks the screen in its present orientation, or frees it. */
	void toggleRotationLock() {
		AppUtils.toggleOrientationLock(this);
	}

	/**
	 * Each call handles one downloaded page and ends by loading the next URL into the WebView, so the
	 * update moves forward one page per call. State carried between calls lives in shared preferences
	 * and in mainindex.textBuffer.
	 */
	public class MyJavaScriptInterfaceAtualizaLeisMainIndex { 

		/**
		 * The activity the interface reads and changes; updateAllLaws passes the same activity
		 * that creates it.
		 */
		mainindex mainIndex;

	   public MyJavaScriptInterfaceAtualizaLeisMainIndex(mainindex mainIndex){
	   	this.mainIndex = mainIndex;
	   }

		/**
		 * Recebe o HTML da página carregada no WebView durante a atualização das leis,
		 * trata o texto, salva a lei e passa para a próxima lei a ser atualizada.
		 * @param html HTML da página carregada
		 */
	    @JavascriptInterface
	    public void salvarHtmlSitePlanalto(String html) { 

	   	// True means this page completes a law and must go through cleanup and saving. The súmula
	   	// branches set it to false while their collection still has pages left.
	   	boolean proximos50 = true;

	   	// verifica se estamos no meio da atualização das súmulas
	   	mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
	 		// Each call reopens the store and takes a fresh editor, so the flags and page indexes
	 		// read below are the ones the previous call committed.
	 		mainIndex.editor = mainIndex.preferences.edit();

	 		// These flags are stored so a multi-page súmula download survives across calls. They are
	 		// set when law 42 or 45 starts and cleared on the collection's last page.
	 		boolean estouAtualizandoSumulasSTF = mainIndex.preferences.getBoolean("estouAtualizandoSumulasSTF", false);
	 		// When both flags are set, only the STF branch runs.
	 		boolean estouAtualizandoSumulasTST	= mainIndex.preferences.getBoolean("estouAtualizandoSumulasTST", false);		

			if (estouAtualizandoSumulasSTF) {

				// pegar apenas o trecho interessante do HTML baixado 
				// (tudo que estiver desde html.indexOf("divImpressao") até html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">")) 
				System.gc();
				// Both markers must be present, with the start before the end, or substring throws;
				// nothing in this branch catches it. The page is cut at "divImpressao", so the opening
				// of the div tag is added back in front.
				html = "<div id=\"" + html.substring(html.indexOf("divImpressao"), html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">"));

				// agrega o html novo aos demais no buffer
				mainindex.textBuffer.append(html);

				// Absent means the first page, index 0.
				int indiceUrlSumulaSTFsendoAtualizada = mainIndex.preferences.getInt("indiceUrlSumulaSTFsendoAtualizada", 0);

				// With 3 URLs, page indexes 0 and 1 move on to the next page, while index 2 is the
				// last page and triggers assembly.
				if (indiceUrlSumulaSTFsendoAtualizada < mainIndex.catalogo.stfSumulaUrls.size() - 1) {
					// passa para a "url" da próxima súmula
					indiceUrlSumulaSTFsendoAtualizada++;

					mainIndex.editor.putInt("indiceUrlSumulaSTFsendoAtualizada", indiceUrlSumulaSTFsendoAtualizada);
		 			// Committed before loadUrl so the next call reads the advanced index.
		 			mainIndex.editor.commit();

					// carrega no webView a próxima súmula
					mainIndex.webView.loadUrl(mainIndex.catalogo.stfSumulaUrls.get(indiceUrlSumulaSTFsendoAtualizada));
					// Skips saving; the next call continues this collection.
					proximos50 = false;
				} else {
					// terminamos de baixar as súmulas do STF, agora vamos montar o html para salvar
		 			mainIndex.editor.putBoolean("estouAtualizandoSumulasSTF", false);
		 			mainIndex.editor.commit();

					// Both cuts run once on the whole buffer after the last page, removing every
					// page's copy at once. The buffer is not emptied here; the next súmula
					// collection and updateAllLaws empty it.
					mainindex.replaceInTextBuffer("Voltar para S\u00famulas", ""); // o menu Voltar
		  		mainindex.replaceInTextBuffer("(Para visualizar todos os dados da s\u00famula clique no n\u00famero desejado)", ""); // um menu explicativo

	        // The k function cycles a paragraph's background through yellow, the reader's second and
	        // third mark colours, white and back to yellow, and reports every change to
	        // salvaMarcacaoDeTexto.
	        html = "<script type=\"text/javascript\">" + 
						"function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + 
						maincontent.secondMarkColor + "'} else{if(element.style.backgroundColor=='" + 
		     	maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor +
		     	"'} else{if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + 
						"'){element.style.backgroundColor='white'} else{element.style.backgroundColor='yellow'}}};" +
						"android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>" + mainindex.textBuffer;	         

		     // prepara para salvar
				proximos50 = true;      		
				}			

			} else if (estouAtualizandoSumulasTST) {			
				// só vamos obter o trecho das súmulas, ignorando cabeçalhos e rodapés
				System.gc();
				// Throws if the page has no súmula anchor or no closing body tag.
				html = "<h2>" + html.substring(html.indexOf("<a name=\"SUM"), html.indexOf("</body>"));

				// Newlines go first, so "</h2> *<p>" below, which allows only spaces, also matches
				// where a line break sat between the two tags.
				html = html.replace("\n", "");
				// The System.gc calls between the steps only ask the runtime to collect. Every
				// replace builds a new copy of the whole page, so the old copy becomes garbage at
				// each step.
				System.gc();
				// The single-character marker lets the next regex stop at the next súmula with [^¨]*,
				// since a character class cannot exclude a multi-character string.
				html = html.replace("<a name=\"SUM", "\u00A8<a name=\"SUM"); // coloca um caracter especial na chave de substituição
				// For example, "<p>Precedentes: …¨<a name="SUM-2" becomes "<h2><a name="SUM-2". A
				// súmula's precedents are dropped up to the next súmula, which now opens with h2.
				// The last súmula on a page has no marker after it, so its precedents stay.
				System.gc();
				// recortar os precedentes que vêm após o texto de cada súmula
				html = html.replaceAll("<[^>]*>Precedentes:[^\u00A8]*\u00A8<a name=\"SUM", "<h2><a name=\"SUM");
				System.gc();
				// Any marker that was not consumed, such as the one before the first súmula, must not
				// reach the saved text.
				html = html.replace("\u00A8", ""); // remove o caracter especial

				System.gc();
				// apaga as tags <a ... >
				html = html.replaceAll("</?a[^>]*>", "");
				System.gc();
				// apaga as tags <img ... >
				html = html.replaceAll("<img[^>]*>", "");
				// Only double-quoted class attributes with a leading space match; single-quoted or
				// unquoted ones stay.
				System.gc();										
				// apaga os atributos class
				html = html.replaceAll(" class=\"[^\"]*\"", "");
				System.gc();
				// apaga os atributos style
				html = html.replaceAll(" style=\"[^\"]*\"", "");

				// apaga as tags <o:p>
				System.gc();
				// The empty o:p pairs go before the rest are turned into p, or they would become
				// empty paragraphs.
				html = html.replace("<o:p>&nbsp;</o:p>", "");
				System.gc();
				html = html.replace("<o:p></o:p>", "");
				System.gc();
				html = html.replace("<o:p>", "<p>");
				System.gc();
				html = html.replace("</o:p>", "</p>");
				System.gc();

				// troca os espaços não separáveis por espaços
				html = html.replace("&nbsp;", " ");
				// Runs after the o:p step, which looks for the literal &nbsp; inside o:p.
				System.gc();
				// apaga os spans, mantendo o conteúdo
				html = html.replaceAll("<span[^>]*>([^<]*)</span>", "$1");			
				// Only spans wrapping plain text match, since [^<]* stops at any tag. In a nested
				// pair only the inner span goes in one pass, so <span a><span b>x</span></span>
				// becomes <span a>x</span>.
				System.gc();
				// remove as tags de sublinhado
				html = html.replace("<u>", "");
				System.gc();
				html = html.replace("</u>", "");

				// remove os <p> que vêm logo após o </h2>
				System.gc();
				// This must run before the replacements below; afterwards, every inserted "</h2><p>"
				// would match this pattern and lose its p.
				html = html.replaceAll("</h2> *<p>", "</h2>");

				// coloca parágrafos dentro e depois dos <h2></h2>
				System.gc();
				html = html.replace("<h2>", "<h2><p>");
				System.gc();
				// For example, "<h2>X</h2>Y" becomes "<h2><p>X</p></h2><p>Y".
				html = html.replace("</h2>", "</p></h2><p>");

				// agregar o texto ao buffer
				System.gc();
				// Each page joins the buffer in download order; the script is put in front only
				// after the last page.
				mainindex.textBuffer.append(html);
				System.gc();

				// Absent means the first page, index 0, as set when law 45 starts.
				int indiceUrlSumulaTSTsendoAtualizada = mainIndex.preferences.getInt("indiceUrlSumulaTSTsendoAtualizada", 0);

	 			if (indiceUrlSumulaTSTsendoAtualizada < mainIndex.catalogo.tstSumulaUrls.size() - 1) {
					// passa para a "url" da próxima súmula
	 				indiceUrlSumulaTSTsendoAtualizada++;

	 				mainIndex.editor.putInt("indiceUrlSumulaTSTsendoAtualizada", indiceUrlSumulaTSTsendoAtualizada);
		 			mainIndex.editor.commit();

					// carrega no webView a próxima súmula
					mainIndex.webView.loadUrl(mainIndex.catalogo.tstSumulaUrls.get(indiceUrlSumulaTSTsendoAtualizada));			
					proximos50 = false;
	 			} else {
	          // terminamos de baixar as súmulas do TST, agora vamos montar o html para salvar
	   			mainIndex.editor.putBoolean("estouAtualizandoSumulasTST", false);
	   			mainIndex.editor.commit();

	  			System.gc();
	        // The script goes at position 0 so it comes before every page appended to the buffer.
	        mainindex.textBuffer.insert(0, "<script type=\"text/javascript\">" + 
	        		"function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + 
	    				maincontent.secondMarkColor + "'} else{if(element.style.backgroundColor=='" + 
	           maincontent.secondMarkColor + "'){element.style.backgroundColor='" + maincontent.thirdMarkColor +
	        		"'} else{if(element.style.backgroundColor=='" + maincontent.thirdMarkColor + 
	    				"'){element.style.backgroundColor='white'} else{element.style.backgroundColor='yellow'}}};" +
	    				"android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>");         

	        // prepara para salvar
	  			html = mainindex.textBuffer.toString();

	  			// Emptied after copying so the next collection starts from an empty buffer.
	  			mainindex.textBuffer.setLength(0);
	  			proximos50 = true;      			

	  			System.gc();
	  			}

			}

			// Reached for ordinary laws and for the final page of a súmula collection.
			if (proximos50) {
				// If a step throws (a page without the markers, such as an error page), the page fails
				// as one that did not load: nothing is saved. A law 47 page without "Publicada" counts
				// as unchanged below, as ever.
				try {

				// tratar algumas leis isoladamente, pois o html baixado é diferente do padrão das demais
				if (mainIndex.indiceLeiAtual == 59) {
					// The +5 skips the length of "<pre>".
					html = "<p>" + html.substring(html.indexOf("<pre>") + 5, html.indexOf("</pre>")) + "</p>";
					// transformar cada nova linha em parágrafo
					html = html.replace("\n", "</p><p>");

				} else if (mainIndex.indiceLeiAtual == 60) {
					// Law 60: newlines go first, then the page is cut to its first tbody, and only
					// that table body is kept.
					html = html.replace("\n", "");
					html = html.substring(html.indexOf("<tbody>"));
					html = html.substring(0, html.indexOf("</tbody>"));

					// um tratamento especial para este tipo de Tabela HTML
					html = html.replaceAll("<td width=\"[^\"]*\">", "<p>");
					html = html.replaceAll("</td>", "</p>");
					// Both line-break forms become a dash, joining the lines of a cell.
					html = html.replace("<br/>", " - ");
					html = html.replace("<br>", " - ");

					// Only the "<tr >" form, with its trailing space, is dropped; each row then
					// ends with two breaks.
					html = html.replace("<tr >", "");
					html = html.replace("</tr>", "<br><br>");

				} else if (mainIndex.indiceLeiAtual == 47) {
					// Law 47: the page is cut from its links table onward, and everything before
					// it is dropped.
					html = html.replace("\n", "");
					// obtem o trecho de links da página baixada
					html = html.substring(html.indexOf("<table width=\"100%\">"));
					html = html.replace("</p>", "");
					// encontra o título e o remove
					html = html.replace("<tr class=\"titulo\"><td>Links encontrados</td></tr>", "");
					html = html.replace("<p align=\"justify\">", "");

					// encontra todos os <font... ></font> e extrai apenas o conteúdo das tags
					html = html.replaceAll("<font[^>]*>(.*?)</font>", "$1");

					// tags do tipo <dir> e <td> serão substituídas por parágrafo
					html = html.replace("<dir>", "</p><p>");
					html = html.replace("</dir>", "");
					html = html.replace("<td>", "<p>");
					html = html.replace("</td>", "</p>");
					// After each row comes an extra row holding three breaks, spacing the links
					// apart.
					html = html.replace("</tr>", "</tr><tr><br><br><br></tr>");

				} else if (mainIndex.indiceLeiAtual == 43) { 
					// Newlines are still present here, so the greedy .* cannot match across lines.
					// Removing them first would let one match run to the last ")</span>" of the whole
					// page.
					html = html.replaceAll("<span style=\"text-align: justify; color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", ""); // vamos remover este trecho da lei
					// The same cut as the line above, for spans without the text-align style.
					html = html.replaceAll("<span style=\"color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", ""); // vamos remover outro trecho igual ao anterior
					// The law starts at its first súmula, with a bold tag put back in front. The
					// cut on the next line ends it at the first "</p></div>" that follows.
					html = "<b>" + html.substring(html.indexOf("S\u00daMULA VINCULANTE&nbsp;1"));
					html = html.substring(0, html.indexOf("</p></div>")) + "</p><br><br><br><br>"; // fim do texto da lei

					// remover tags <a.../a>
					html = html.replaceAll("</?a[^>]*>", "");
					// há html em duas linhas
					html = html.replace("\n", ""); 
					// separa com quebras de linha os parágrafos que começam em negrito
					html = html.replaceAll("</p><p([^a]*)align=\"justify\"><b>", "</p><br><br><p$1align=\"justify\"><b>");
					// [^a]* keeps whatever comes before align, but only when that text contains no
					// letter a.
					html = html.replaceAll("</p><p([^a]*)align=\"justify\"><strong>", "</p><br><br><p$1align=\"justify\"><strong>");
				}
				} catch (Exception ex) { 
					// For law 47 without Publicada, the failure is let through, and the text as
					// cut so far goes on to the comparison.
					if (mainIndex.indiceLeiAtual != 47 || html.contains("Publicada")) {
						// A new client runs the handling of a failed load on the shared webView:
						// onReceivedError with ERROR_UNKNOWN and the exception text, then
						// onPageFinished. Returning leaves indiceLeiAtual where it was.
						UpdateWebViewClient client = new UpdateWebViewClient(mainIndex);
						client.onReceivedError(mainIndex.webView, WebViewClient.ERROR_UNKNOWN, ex.toString(), null);
						client.onPageFinished(mainIndex.webView, null);
						return;
					}
				}

				// remover alturas de linha ( line-height: ...pt ; e line-height: ...px; )
				String htmlCorrigido;   		

				// line-height:[^(";)]*pt  para a exp regular HTML
				htmlCorrigido = html.replaceAll("line-height:[^(\";)]*pt", "");
				// The class [^(";)] in these two patterns excludes the characters ( " ; ) one by
				// one, so a match stops at a quote or semicolon. "line-height: 12.0pt;" loses all
				// but its semicolon, and a value in % or em stays.
				System.gc();      			
				// line-height:[^(";)]*px
				htmlCorrigido = htmlCorrigido.replaceAll("line-height:[^(\";)]*px", "");
				System.gc();        

				// apaga as tags <a ... >
				htmlCorrigido = htmlCorrigido.replaceAll("</?a[^>]*>", "");
				// Anchors and images are dropped here for every law; the TST pages already lost
				// theirs, so for them this changes nothing.
				System.gc();		        

				// apaga as tags <img ... >
				htmlCorrigido = htmlCorrigido.replaceAll("<img[^>]*>", "");
				System.gc();

				// Copied now, because indiceLeiAtual moves on below.
				int numeroLei = mainIndex.indiceLeiAtual;

				// ajustar cada parágrafo do vade mecum
				htmlCorrigido = HtmlTextUtils.markParagraphs(htmlCorrigido, numeroLei, mainIndex);
				// markParagraphs gets the law's number and the activity; what it returns is what
				// is compared and saved.
				System.gc();

				// Read while indiceLeiAtual still equals numeroLei, so this is the law's own
				// stored file.
				String leiEbookAtual = mainIndex.readLawText();

				// Texts are compared after trimming and ignoring case. Law 47 counts as unchanged
				// whenever the page lacks "Publicada", so such a page is never saved.
				if (htmlCorrigido.trim().equalsIgnoreCase(leiEbookAtual.trim()) || (numeroLei == 47 && !htmlCorrigido.contains("Publicada"))) {
					// During a full update unchanged laws are skipped silently; the dialog appears
					// only for a single-law update.
					if(!mainIndex.atualizandoTodasAsLeis) {
	        	// Any failure while dismissing the progress is ignored, so the notice still shows.
	        	try {
	            if(mainIndex.progressDialog.isShowing()) mainIndex.progressDialog.dismiss();
	        	} catch (Exception rt) {};

						// LeiJaAtualizadaListener gets this interface, not the activity.
						AlertDialog.Builder builder = new AlertDialog.Builder(mainIndex);
			    builder.setMessage("A lei j\u00e1 se encontra atualizada. Nenhuma altera\u00e7\u00e3o \u00e9 necess\u00e1ria.")
			           .setCancelable(false)
			           .setPositiveButton("Continuar", new LeiJaAtualizadaListener(this));

			    AlertDialog alert = builder.create();
			    alert.show();
					}
				} else {
					// Changes to laws 0, 99, 46, 47, 42 and 45 are saved but not listed among the
					// changed laws.
					if (numeroLei != 0 && numeroLei != 99 && numeroLei != 46 && numeroLei != 47 && numeroLei != 42 && numeroLei != 45) {
						mainindex.addUpdatedLawTitle(mainIndex); 
					}

					// vamos agora ver qual lei está sendo atualizada para saber quais tratamentos serão realizados aqui
					if (numeroLei == 106 || (numeroLei == 11 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 95 && !mainIndex.atualizandoTodasAsLeis)) { 
						// a lei é dividida a partir do Art 575
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 106);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art 575", "</font></p>");
						// The whole page is saved under 106 and, from the same text, the part
						// before Art 575 under 11 and the rest, opened by strFinal, under 95. In a
						// full run only 106 is downloaded; a single update of 11 or 95 also lands
						// here, since its page is the whole law.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 11);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei95\" ALIGN=\"JUSTIFY\"><font face=\"Arial\" size=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
						// strFinal opens the second part with a paragraph that has the id p0lei95
						// and calls k on click, so its first paragraph can be marked too.
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art 575", strFinal, null);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 95);

					} else if (numeroLei == 107 || (numeroLei == 1 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 98 && !mainIndex.atualizandoTodasAsLeis)) { // a lei é dividida a partir do Art. 1.183.
						// The same split for 107: the part before Art. 1.183. is saved as 1 and
						// the rest as 98.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 107);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 1.183.", "</p>");
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 1);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei98\">";
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 1.183.", strFinal, null);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 98);

					} else if (numeroLei == 108 || (numeroLei == 2 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 96 && !mainIndex.atualizandoTodasAsLeis)) { // a lei é dividida a partir do Art. 571.
						// 108 splits at Art. 571. into 2 and 96.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 108);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 571.", "</font></p>");
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 2);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei96\" align=\"JUSTIFY\"><small><font face=\"Arial\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 571.", strFinal, null);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 96);

					} else if ((numeroLei == 0 && !mainIndex.atualizandoTodasAsLeis) || numeroLei == 105 || (numeroLei == 99 && !mainIndex.atualizandoTodasAsLeis)) {  // a lei é dividida a partir do Art. 137.
						// 105 splits at "Art. 137. ", trailing space included, into 0 and 99.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 105);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 137. ", "</font></p>");
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 0);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei99\" align=\"JUSTIFY\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"Arial\">";
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 137. ", strFinal, null);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 99);

					} else if (numeroLei == 109 || (numeroLei == 36 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 97 && !mainIndex.atualizandoTodasAsLeis)) {
						// a lei é dividida a partir do "ANEXO I DA LEI "
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 109);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "ANEXO I DA LEI ", "</font></span></b></p>");
						// 109 splits at the first annex into 36 and 97; only the second part gets
						// the style block passed as suffix.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 36);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei97\" align=\"center\" style=\"text-align: center; margin-left: 0cm; margin-right: 0cm\"><b><span style=\"font-family: Arial; color: black\"><font >";

						// estilo que acompanha o resto desta lei
						String suffix = "<style><!--h3\t{margin-top:0cm;\tmargin-right:0cm;\tmargin-bottom:0cm;\tmargin-left:36.0pt;\tmargin-bottom:.0001pt;\ttext-align:justify;\ttext-indent:35.4pt;\tline-height:12.0pt;\tpage-break-after:avoid;\ttab-stops:right dotted 17.0cm;\tfont-size:12.0pt;\tfont-family:\"Times New Roman\";\tfont-weight:normal}";
						// The style block is built in pieces, with tabs separating its rules.
						suffix += "div.Section1\t{page:Section1;\t}";
						suffix += "span.Hiperlink\t{mso-style-parent:\"\";\tcolor:blue;\ttext-decoration:underline;\ttext-underline:single}";
						suffix += "span.CITE\t{mso-style-parent:\"\";\tfont-style:italic;\t} table.MsoNormalTable\t{mso-style-parent:\"\";\tfont-size:10.0pt;\tfont-family:\"Times New Roman\"}";
						suffix += "h1\t{margin-bottom:.0001pt;\ttext-align:center;\tpage-break-after:avoid;\tfont-size:8.0pt;\tfont-family:\"Times New Roman\";\tfont-weight:bold; margin-left:0cm; margin-right:0cm; margin-top:0cm}";
						suffix += "h2\t{margin-bottom:.0001pt;\tpage-break-after:avoid;\tfont-size:8.0pt;\tfont-family:\"Times New Roman\",\"serif\";\tfont-weight:normal; margin-left:0cm; margin-right:0cm; margin-top:0cm}";
						suffix += "span.MsoHyperlink\t{color:blue;\ttext-decoration:underline;\ttext-underline:single}span.apple-converted-space\t{}--></style>";          			
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "ANEXO I DA LEI ", strFinal, suffix);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 97);		    		    			

					} else if (numeroLei == 110 || (numeroLei == 93 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 94 && !mainIndex.atualizandoTodasAsLeis)) {
						// a lei é dividida a partir do "CAPÍTULO XIV"
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 110);
						// pegar e salvar a parte inicial
						String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "CAP\u00CDTULO XIV", "</span></p>");
						// 110 splits at CAPÍTULO XIV, capital Í included, into 93 and 94.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 93);
						// pegar e salvar o resto da lei
						String strFinal = "<p onclick=\"k(this)\" id=\"p0lei94\" class=\"MsoNormal\" align=\"center\" style=\"text-align: center; text-autospace: none\"><span style=\"color: black\">";
						html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "CAP\u00CDTULO XIV", strFinal, null);
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 94);		    		    			

					} else if (numeroLei != 106 && numeroLei != 11 && numeroLei != 95 && numeroLei != 107 && numeroLei != 1 && numeroLei != 98
							&& numeroLei != 108 && numeroLei != 2 && numeroLei != 96 && numeroLei != 105 && numeroLei != 0 && numeroLei != 99
							&& numeroLei != 109 && numeroLei != 36 && numeroLei != 97 && numeroLei != 110 && numeroLei != 93 && numeroLei != 94) {
						// This branch leaves out every number of the six splits, so a part law
						// such as 11 reached in a full run is neither saved nor split. The skip
						// list below keeps a full run from reaching them.
						FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, numeroLei);
					}	
				}				

				// passa para a próxima lei, pulando as excluídas pelo usuário
				mainIndex.indiceLeiAtual++;
				// The exclusion key is "capitulo", then the index padded by padToThreeChars, then
				// "excluido".
				boolean leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);

				// Example: after law 20, with 21 and 22 deleted, the index goes to 21, then 22,
				// and stops at 23.
				while (leiExcluida) {
					mainIndex.indiceLeiAtual++;
					leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
				}

				// terminadas as leis da lista, avança para o índice 501
				if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.lawUrls.size() - 1) && mainIndex.indiceLeiAtual < mainIndex.lastLawToUpdate) {
					while (mainIndex.indiceLeiAtual < 501) mainIndex.indiceLeiAtual++;
				}

	      // verificar se não terminamos de atualizar as leis
	      if ((mainIndex.atualizandoTodasAsLeis && mainIndex.indiceLeiAtual <= mainIndex.lastLawToUpdate) && !mainIndex.closeflag) {
	  			// Reached only while the run goes on. With 120 URLs and ultimoCapUsuario 503, law
	  			// 119 moves the index to 120, and the jump above takes it to 501. With no user
	  			// laws the same jump gives 501, beyond 500, and the else below finishes instead.
	  			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);

	  			// vamos pular as leis desta lista, além das excluídas pelo usuário
	  			while (mainIndex.indiceLeiAtual == 80 || mainIndex.indiceLeiAtual == 81 || mainIndex.indiceLeiAtual == 82 || mainIndex.indiceLeiAtual == 83
	  					|| mainIndex.indiceLeiAtual == 44 || mainIndex.indiceLeiAtual == 58 || mainIndex.indiceLeiAtual == 66 || mainIndex.indiceLeiAtual == 100
	  					|| mainIndex.indiceLeiAtual == 103 || mainIndex.indiceLeiAtual == 114 || mainIndex.indiceLeiAtual == 116
	  					|| mainIndex.indiceLeiAtual == 93 || mainIndex.indiceLeiAtual == 94 || mainIndex.indiceLeiAtual == 11 || mainIndex.indiceLeiAtual == 95
	  					|| mainIndex.indiceLeiAtual == 1 || mainIndex.indiceLeiAtual == 98 || mainIndex.indiceLeiAtual == 2 || mainIndex.indiceLeiAtual == 96
	  					|| mainIndex.indiceLeiAtual == 0 || mainIndex.indiceLeiAtual == 99 || mainIndex.indiceLeiAtual == 36 || mainIndex.indiceLeiAtual == 97
	  					|| mainIndex.indiceLeiAtual == 93 || mainIndex.indiceLeiAtual == 94 || mainIndex.indiceLeiAtual == 118) {

						// The numbers listed are skipped in a full run: the parts of the six
						// splits come from their whole law, and the others are left alone. The
						// outer test runs again after each step, so a row of them is skipped: from
						// 93 the index climbs through 94 to 100 and stops at 101, unless 101 is
						// deleted.
						mainIndex.indiceLeiAtual++;
			      // After a skip, the deleted laws are stepped over again, and past the catalogue
			      // the jump to 501 is applied again.
			      leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);

			      while (leiExcluida) {				     
			      	mainIndex.indiceLeiAtual++;

			      	// chave verificada é a da nova lei incrementada na linha acima
							leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
			    	}

			      if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.lawUrls.size() - 1) && mainIndex.indiceLeiAtual < mainIndex.lastLawToUpdate) { 
			      	while (mainIndex.indiceLeiAtual < 501) mainIndex.indiceLeiAtual++;
			      }
	  			}     							      			

	      	// Past the catalogue, deleted user laws are stepped over.
	      	if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.lawUrls.size() - 1)) {
	      		leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);

	  					// Bounded by lastLawToUpdate so a run of excluded user laws cannot
	  					// push the index without limit.
	  					while (leiExcluida && mainIndex.indiceLeiAtual < mainIndex.lastLawToUpdate) {
	  			      mainIndex.indiceLeiAtual++;

	  							// chave verificada é a da nova lei incrementada na linha acima
	  							leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
	  			    	}
	      	}

	      	// Finishes once the index passes lastLawToUpdate, so that value is the last index
	      	// processed.
	      	if (mainIndex.indiceLeiAtual > mainIndex.lastLawToUpdate) {
	      		// terminamos de atualizar as leis
	      		mainindex.finishUpdate(mainIndex);
	      	} else {
						// atualizar na tela o progresso da atualização
		    		try	{			
		    			// Shows a 1-based position and counts user laws after the standard ones. With
		    			// 120 URLs, index 501 shows as 502 - 501 + 120 = 121.
		    			int proximaLei = mainIndex.indiceLeiAtual + 1;
		    			if (proximaLei >= 501) {
		    				proximaLei -= 501;
		    				proximaLei += mainIndex.catalogo.lawUrls.size();
		    			}
		    			// This method runs off the UI thread, hence runOnUiThread; a failure there
		    			// is ignored and the run goes on.
		    			mainIndex.runOnUiThread(new AtualizarProgressoRunnable(this, proximaLei));
		    		} catch (Exception ex) {}   			

		        // Stays empty for law 46, whose task goes on by itself, and for a user law with no
		        // URL stored.
		        String urlDoEbook = "";
		        int lei = mainIndex.indiceLeiAtual;
		        // User laws have their URL under "urlLeiUsuario" plus the index; if the key is absent,
		        // the URL is "" and nothing is loaded.
		        if (lei >= mainIndex.catalogo.lawTitles.size()){
		        	// lei extra
		        	mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);

		            // The key uses the plain number, for example urlLeiUsuario501.
		            String chave = "urlLeiUsuario" + lei;
		            urlDoEbook = mainIndex.preferences.getString(chave, "");
		        } else {
		            // Laws 42 and 45 start multi-page collections: set the flag, reset the page index
		            // to 0, empty the buffer and load the first URL. The following calls then take the
		            // súmula branches at the top.
		            if (lei == 42) {
		                // o ebook atual é a Súmulas vinculantes do STF
		                urlDoEbook = mainIndex.catalogo.stfSumulaUrls.get(0);

		                // definir que o usuário está atualizando as Súmulas do STF colocando zero (0) em indiceUrlSumulaSTFsendoAtualizada
		       			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
		       			mainIndex.editor = mainIndex.preferences.edit();

		       			// Committed before the first page loads, so the call for that page reads
		       			// the flag and takes the STF branch.
		       			mainIndex.editor.putBoolean("estouAtualizandoSumulasSTF", true);
		       			mainIndex.editor.putInt("indiceUrlSumulaSTFsendoAtualizada", 0);
		       			mainIndex.editor.commit();

		       	 		// esvaziar o buffer
		       			mainindex.textBuffer.setLength(0);
		            } else if (lei == 45) {
		                // o ebook atual é a Súmulas do TST
		                urlDoEbook = mainIndex.catalogo.tstSumulaUrls.get(0);

		                // definir que o usuário está atualizando as Súmulas do TST colocando zero (0) em indiceUrlSumulaTSTsendoAtualizada
		       			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
		       			mainIndex.editor = mainIndex.preferences.edit();

		       			// Committed before the first page loads, for the same reason as the STF
		       			// súmulas.
		       			mainIndex.editor.putBoolean("estouAtualizandoSumulasTST", true);
		       			mainIndex.editor.putInt("indiceUrlSumulaTSTsendoAtualizada", 0);
		       			mainIndex.editor.commit();

		       	 		// esvaziar o buffer
		       			mainindex.textBuffer.setLength(0);
		            } else if (lei == 46) {
		                // 46, the STJ súmulas, comes from a PDF: its task loads the next law when done.
		                mainindex.downloadSumulasStj(mainIndex);
		            } else {
		                // Any other built-in law: its URL is looked up by its number.
		                urlDoEbook = mainIndex.catalogo.lawUrls.get(lei);
		            }
		        }

		        if (urlDoEbook != "") {
		    	     System.gc();
		        	// The page's HTML comes back to salvarHtmlSitePlanalto for the next step.
		        	mainIndex.webView.loadUrl(urlDoEbook);
		        } 
	      	}
	      } else { 
					// Reached when this is not a full update, when closeflag is set, or when the index
					// is past the end; only the last case finishes the update.
					if (mainIndex.atualizandoTodasAsLeis && mainIndex.indiceLeiAtual > mainIndex.lastLawToUpdate) {
						// concluímos a atualização de todas as leis - finalizar
						mainindex.finishUpdate(mainIndex);
					}
				}
			} 
		}
	}

	// ---- add a law from the web ----

	/** The web search's progress, shown and closed by its runnables. */
	ProgressDialog loadingDialog;

	/** How a law is added from the web; "Buscar" (AddLawSearchListener) goes on to the search dialog. */
	void showAddLawDialog() {
		new AlertDialog.Builder(this).setTitle("Adicionar Nova Lei")
				.setMessage("A app busca na internet a lei, o código ou o regulamento que você quiser e o inclui na lista de leis, para consultas e anotações. Em seguida, confira se a página encontrada é a lei desejada e clique em \"Prosseguir\" para salvá-la.")
				.setPositiveButton("Buscar", new AddLawSearchListener(this))
				.setNegativeButton("Cancelar", null).show();
	}

	/** The name of the law or the address of its page; SearchLawClickListener opens or searches it. */
	void showSearchDialog() {
		// The field is passed to SearchLawClickListener, which reads it when Buscar is tapped.
		EditText input = new EditText(this);
		new AlertDialog.Builder(this).setTitle("Buscar Lei na Internet")
				.setMessage("Digite o nome da lei (ex.: código florestal) ou cole o endereço da página onde ela está.")
				.setView(input)
				.setPositiveButton("Buscar", new SearchLawClickListener(this, input))
				.setNegativeButton("Cancelar", null).show();
	}

	// ---- PRO version, donations and ads ----

	/** The billing processor of the PRO subscription. */
	com.b.a.a.a.c billingHelper;
	/** The PRO offer's text, the message of the PRO button's prompt. */
	String proOfferText;
	/** The in-app billing helper of the donations. */
	com.a.a.a.a.IabHelper iabHelper;
	/** The donations' purchase-finished listener (inventoryListener) and inventory listener (purchaseListener). */
	com.a.a.a.a.m inventoryListener;
	com.a.a.a.a.o purchaseListener;
	/** The banner and, in its place when no ad loads, the PRO button. */
	com.google.android.gms.ads.AdView adView;
	View proButton;
	/** Set once a banner has loaded: a later failure keeps it. */
	boolean adShown;
	/**
	 * Set only when isProVersion was true in setupProVersion; otherwise it stays null, and
	 * onBackPressed passes it on as null.
	 */
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * The PRO check and offer, the donations' billing (its inventory is queried at once) and, in the
	 * free version only, the ads.
	 */
	private void setupProVersion() {
		// The activity is passed as the context and again as the third argument, the com.b.a.a.a.e
		// it implements.
		billingHelper = new com.b.a.a.a.c(this, AppUtils.publicKey, this);
		proOfferText = HtmlTextUtils.getProPromoText(getString(R.string.forgetit));
		proButton = findViewById(R.id.proButton);
		proButton.setOnClickListener(new ProButtonClickListener(this));
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		// isProVersion true is the free version: only then are the ads loaded; otherwise the
		// banner view is hidden.
		if (isProVersion()) {
			interstitialAd = AppUtils.loadAds(this, adView, new IndexAdVisibilityListener(this), new IndexInterstitialReloadListener(this));
		} else {
			adView.setVisibility(View.GONE);
		}
		// A second billing helper, for donations, made with the same key; startSetup reports to
		// SetupFinishedListener.
		iabHelper = new com.a.a.a.a.IabHelper(this, AppUtils.publicKey);
		inventoryListener = new PurchaseFinishedListener2(this);
		purchaseListener = new InventoryQueryListener2(this);
		iabHelper.startSetup(new SetupFinishedListener(this));
	}

	/** Called by the billing processor once it is ready: it reloads what the user owns. */
	@Override
	public final void a() {
		billingHelper.e();
	}

	/**
	 * True while the index offers the PRO version, that is in the free version (no PRO signature,
	 * PRO subscription or licence key): only then does the banner, or the PRO button, show.
	 */
	boolean isProVersion() {
		return AppUtils.isFreeVersion(this, billingHelper);
	}

	static void setAdLoaded(mainindex activity, boolean loaded) {
		// adShown records whether a banner has loaded.
		activity.adShown = loaded;
	}

	/** "Clique aqui para fazer uma doação para o desenvolvedor": one-off and monthly contributions. */
	void exibeAnuncios() {
		// Each of the six purchase listeners gets the dialog, so it can close it.
		AlertDialog dialog = AppUtils.createDonationDialog(this, new DonationProVersionListener(this));
		AppUtils.showDonationOptions(dialog, new BuyOneDollarListener(this, dialog), new BuyTwoDollarsFiftyListener(this, dialog),
				new FiveDollarPurchaseListener(this, dialog), new OneRealMonthlyPurchaseListener(this, dialog),
				new TwoFiftyMonthlyPurchaseListener(this, dialog), new FiveDollarMonthlyPurchaseListener(this, dialog));
	}

	/** A law just downloaded from the shared versions joins the list when the index is back in front. */
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the reload, so it fires only once. refreshLawList keeps the
		// present search, folder and favourites view.
		if (preferences.getBoolean("acabouDeBaixarUmaLeiCompartilhada", false)) {
			editor.putBoolean("acabouDeBaixarUmaLeiCompartilhada", false).commit();
			allLaws = loadLaws();
			refreshLawList(false);
		}
	}

	/** Leaving the index shows the interstitial when one is due. */
	@Override
	public void onBackPressed() {
		// Called before super, while the activity still exists.
		AppUtils.showInterstitial(this, interstitialAd);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The file picker's answer: a restored backup shows in the index built again.
		if (requestCode == BackupUtils.PICK_BACKUP_REQUEST && BackupUtils.importChosenBackup(this, resultCode, data)) {
			reloadIndex();
		}
		// super runs only when both billingHelper.a and iabHelper.handleActivityResult return
		// false; the second is not called once the first returns true.
		if (!billingHelper.a(requestCode, resultCode, data) && !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// The run of all laws loads no further page.
		closeflag = true;
		billingHelper.c();
		iabHelper.dispose();
		super.onDestroy();
	}

	// ---- the "Recursos Adicionais" menu, the top bars and the index's own actions ----

	/** The menu, made on its first opening and shown again after. */
	RecursosAdicionaisDialog optionsMenu;

	private void setupMenu() {
		findViewById(R.id.recursosAdicionaisButton).setOnClickListener(new MenuOpenClickListener(this));
		findViewById(R.id.adicionarLeiButton).setOnClickListener(new AddLawClickListener(this));
		findViewById(R.id.atualizarLeisButton).setOnClickListener(new UpdateAllLawsClickListener(this));
	}

	/**
	 * The notification bar and the title bar as the top-bars dialog left them (shown unless turned
	 * off), and the screen rotation as the menu left it; before the content is set.
	 */
	private void applyTopBars() {
		if (!preferences.getBoolean("exibirBarraDeTitulo", true)) {
			// requestWindowFeature is allowed only before content is set, which is why
			// applyTopBars runs before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (!preferences.getBoolean("exibirBarraDeNotificacoes", true)) {
			// The fullscreen flag hides the notification bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		AppUtils.applyOrientationLock(this);
	}

	/** "Exibir/Ocultar Barras no Topo da Tela" of the menu: the top-bars dialog. */
	void showTopBarsDialog() {
		new BarrasTopoDialog(this, this).show();
	}

	/** "Dê a sua nota … no Google Play": the app's page in Google Play, where it is rated. */
	void rateInGooglePlay() {
		// The market URI names this app by its package; the warning text is handed to startOrWarn.
		AppUtils.startOrWarn(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())),
				"O Google Play não está instalado neste aparelho.");
	}

	/** The menu's feedback button: the e-mail to the developer, as the splash writes it. */
	void sendFeedbackEmail() {
		main.sendFeedbackEmail(this);
	}

	/**
	 * "Versão PRO" of the menu: in the free version what PRO offers, with the way to buy it; in
	 * PRO, that it is on.
	 */
	void showProVersionDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Versão PRO");
		// isProVersion true means the free version, which gets the offer.
		if (isProVersion()) {
			dialog.setMessage(proOfferText)
					.setPositiveButton("Versão PRO", new ProVersionPurchaseListener(this))
					.setNegativeButton("Agora Não", new ProVersionDeclineListener(this));
		} else {
			dialog.setMessage("A versão PRO está ativa: a app não exibe anúncios e não tem os limites da versão grátis. Obrigado por apoiar o desenvolvedor!")
					.setPositiveButton("OK", new ProVersionActiveOkListener(this));
		}
		dialog.show();
	}

	/** "Atualizar Leis" of the index: the update of all laws waits for the user's yes. */
	void askUpdateAllLaws() {
		new AlertDialog.Builder(this).setTitle("Atualizar todas as Leis da App")
				.setMessage("Todas as leis serão baixadas dos sites oficiais e as que mudaram serão gravadas. Pode demorar, dependendo da velocidade da sua conexão com a internet e do número de leis que você possua instaladas. Deseja continuar?")
				.setPositiveButton("Atualizar", new UpdateAllLawsConfirmListener(this))
				.setNegativeButton("Cancelar", new UpdateAllLawsCancelListener(this)).show();
	}
}
