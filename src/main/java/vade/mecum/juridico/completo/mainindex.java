package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

	SharedPreferences prefs;
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences.Editor preferencesEditor;

	LegalReferenceLists catalogo;
	LegalReferenceLists lawCatalog;

	/** Every law the index can show, in list order; the list shows those the filters keep. */
	List allLaws;
	private final List<Law> shownLaws = new ArrayList<Law>();

	String searchTitle = "";
	String searchText = "";

	ListView lawList;
	ScrollView indexScroll;

	ProgressDialog progressDialog;
	boolean updatingLaws;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		preferences = prefs;
		prefsEditor = prefs.edit();
		preferencesEditor = prefsEditor;
		catalogo = new LegalReferenceLists();
		lawCatalog = catalogo;

		setContentView(R.layout.mainindex);
		indexScroll = (ScrollView) findViewById(R.id.indexScroll);
		lawList = (ListView) findViewById(R.id.lawList);
		lawList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

		allLaws = loadLaws();
		refreshLawList(false);
		showReminders();
	}

	/** The built-in laws, then the user laws from 501 up to the last one added. */
	private List<Law> loadLaws() {
		List<Law> laws = new ArrayList<Law>();
		for (int i = 0; i < catalogo.lawTitles.size(); i++) {
			addLaw(laws, i, (String) catalogo.lawTitles.get(i));
		}
		int lastUserLaw = prefs.getInt("ultimoCapUsuario", 500);
		for (int i = 501; i <= lastUserLaw; i++) {
			addLaw(laws, i, prefs.getString("nomeLeiCapUsuario" + i, ""));
		}
		sortLaws(laws);
		return laws;
	}

	private void addLaw(List<Law> laws, int number, String title) {
		String cap = HtmlTextUtils.padToThreeChars(Integer.valueOf(number).toString(), 3);
		if (prefs.getBoolean("capitulo" + cap + "excluido", false)) {
			return;
		}
		String name = prefs.getString("nomeCapitulo" + cap, "").trim();
		Law law = new Law();
		law.setId(Integer.valueOf(number).toString());
		law.setTitle(name.length() > 0 ? name : title);
		String description = prefs.getString("numeroDescricaoCapitulo" + cap, "");
		if (number >= 501 && description.trim().length() == 0) {
			description = prefs.getString("numeroLeiCapUsuario" + number, "");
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
		shownLaws.clear();
		String title = searchTitle == null || searchTitle.trim().length() == 0 ? "" : searchTitle.toLowerCase();
		for (Law law : (List<Law>) allLaws) {
			if (law.getTitle().toLowerCase().contains(title) && isInThisView(law)) {
				shownLaws.add(law);
			}
		}
		keepLawsWithText(shownLaws);
		lawList.setAdapter(new SharedLawAdapter(this, shownLaws));
		if (scrollToTop) {
			indexScroll.post(new ScrollToTopTask(this, indexScroll));
		}
		showSearchResult();
	}

	/** The name the list shows at this position. */
	String getLawName(int position) {
		return shownLaws.get(position).getTitle();
	}

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}

	// ---- search by title and by text ----

	EditText searchTitleEdit;
	EditText searchTextEdit;
	/** Set by the "Leis" filter when it replaces the search; nothing reads it. */
	boolean searchWasReset;

	private void setupSearch() {
		searchTitleEdit = (EditText) findViewById(R.id.searchTitleEdit);
		searchTextEdit = (EditText) findViewById(R.id.searchTextEdit);
		findViewById(R.id.searchButton).setOnClickListener(new MainIndexMetodoNListener(this));
		findViewById(R.id.closeSearchButton).setOnClickListener(new MainIndexMetodoXListener(this));
		findViewById(R.id.searchTitleButton).setOnClickListener(new UnlockClickListener(this));
		searchTitleEdit.setOnKeyListener(new UnlockKeyListener(this));
		findViewById(R.id.searchTextButton).setOnClickListener(new ClearSearchClickListener(this));
		searchTextEdit.setOnKeyListener(new ClearSearchKeyListener(this));
		findViewById(R.id.clearSearchButton).setOnClickListener(new MainIndexLimparFalseListener(this));
		findViewById(R.id.clearSearchFooterButton).setOnClickListener(new MainIndexLimparTrueListener(this));
	}

	/** Shows the search fields and the filter buttons at the top of the index. */
	void buildSearchViews() {
		findViewById(R.id.searchArea).setVisibility(View.VISIBLE);
		searchTitleEdit.requestFocus();
		indexScroll.post(new ScrollToTopTask(this, indexScroll));
	}

	/** Closes the search: empties it, hides its fields and shows the whole list again. */
	void resetSearch() {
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
		searchText = searchTextEdit.getText().toString();
	}

	void hideKeyboard() {
		InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if (keyboard != null && focused != null) {
			keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/** Clears the search and shows the list again from its top (OK of the no-results notice). */
	void refreshIndex() {
		searchTitle = "";
		searchText = "";
		refreshLawList(true);
	}

	private boolean isSearching() {
		return (searchTitle != null && searchTitle.trim().length() > 0)
				|| (searchText != null && searchText.trim().length() > 0);
	}

	/** Offers to clear a search under the list, and says so when the search found nothing. */
	private void showSearchResult() {
		findViewById(R.id.clearSearchFooterButton).setVisibility(isSearching() ? View.VISIBLE : View.GONE);
		if (isSearching() && shownLaws.isEmpty()) {
			new AlertDialog.Builder(this).setTitle("Nenhuma lei encontrada")
					.setMessage("Nenhuma lei corresponde à sua busca.")
					.setPositiveButton("OK", new DismissAndRefreshListener2(this)).show();
		}
	}

	/**
	 * Keeps the laws whose stored text contains searchText, ignoring case and markup, those where
	 * it occurs most first.
	 */
	private void keepLawsWithText(List<Law> laws) {
		String text = searchText == null ? "" : searchText.trim().toLowerCase();
		if (text.length() == 0) {
			return;
		}
		List<IndexItem> found = new ArrayList<IndexItem>();
		for (Law law : laws) {
			String lawText = storedLawText(law.getId()).toLowerCase();
			int occurrences = 0;
			for (int at = lawText.indexOf(text); at >= 0; at = lawText.indexOf(text, at + text.length())) {
				occurrences++;
			}
			if (occurrences > 0) {
				found.add(new IndexItem(law, occurrences));
			}
		}
		Collections.sort(found, new LeiComparator(this));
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
		String name = "a" + HtmlTextUtils.padToThreeChars(id, 3) + ".txt";
		File file;
		if (prefs.getInt("tipoArmazenamento", 1) == 2) {
			file = new File(getFilesDir(), name);
		} else {
			String directory = FileUtilsVadeMecum.getLawDirectory(this);
			if (directory.length() == 0) {
				return "";
			}
			file = new File(directory + name);
		}
		if (!file.isFile()) {
			return "";
		}
		try {
			String html = new String(FileUtilsVadeMecum.readFileBytes(file), "UTF-8");
			return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ");
		} catch (IOException e) {
			return "";
		}
	}

	// ---- filters by type ----

	private void setupFilters() {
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
		findViewById(R.id.favoritesButton).setOnClickListener(new BackClickListener(this));
	}

	/** Switches the list between every law and the favourites (favorito<n>, set in the reader). */
	void toggleFavoritesMode() {
		if (!showingFavorites && !hasFavorites()) {
			View view = noticeView("Você ainda não possui leis favoritas. Para adicionar uma lei às favoritas, abra a lei e toque no botão de favoritos.");
			AlertDialog notice = new AlertDialog.Builder(this).setTitle("Favoritas").setView(view).create();
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new ConfirmActionListener(this, notice));
			notice.show();
			return;
		}
		showingFavorites = !showingFavorites;
		((Button) findViewById(R.id.favoritesButton)).setText(showingFavorites ? "Todas as Leis" : "Favoritas");
		findViewById(R.id.folderList).setVisibility(showingFavorites || shownFolder >= 0 ? View.GONE : View.VISIBLE);
		refreshLawList(true);
	}

	private boolean hasFavorites() {
		for (Law law : (List<Law>) allLaws) {
			if (prefs.getBoolean("favorito" + law.getId(), false)) {
				return true;
			}
		}
		return false;
	}

	/** Favourites mode shows every favourite; a folder its laws; the main list the laws in no folder, or any law found by a search. */
	private boolean isInThisView(Law law) {
		if (showingFavorites) {
			return prefs.getBoolean("favorito" + law.getId(), false);
		}
		int folder = prefs.getInt(folderKey(law.getId()), -1);
		if (shownFolder >= 0) {
			return folder == shownFolder;
		}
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
		new AlertDialog.Builder(this).setTitle("Ordem da Lista de Leis")
				.setMessage("Em que ordem você deseja ver a lista de leis?")
				.setPositiveButton("Alfabética", new SortAlphabeticListener(this))
				.setNegativeButton("Numérica", new SortNumericListener(this)).show();
	}

	/** ordemLista "alfabetica" orders by title; "numerica" (the default) keeps the order of the law numbers. */
	private void sortLaws(List<Law> laws) {
		if ("alfabetica".equals(prefs.getString("ordemLista", "numerica"))) {
			Collections.sort(laws, new LawTitleComparator(this, Collator.getInstance(new Locale("pt", "BR"))));
		}
	}

	// ---- law options on a long press ----

	OpcoesLeiDialog dialogHelper;

	private void setupLawOptions() {
		lawList.setOnItemLongClickListener(new LeiLongClickListener(this));
	}

	/** The first shown law with this name (the name comes from the list). */
	private Law lawNamed(String nome) {
		for (Law law : shownLaws) {
			if (law.getTitle().equals(nome)) {
				return law;
			}
		}
		return null;
	}

	/** Asks the new name and number/description of the law at this position of the list. */
	void editLaw(String nome, int posicao) {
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
		new AlertDialog.Builder(this).setTitle("Alterar a Lei").setView(fields)
				.setPositiveButton("Salvar", new EditarCapituloListener(this,
						HtmlTextUtils.padToThreeChars(law.getId(), 3), nameField, descriptionField))
				.setNegativeButton("Cancelar", new DialogCancelarListener2(this)).show();
	}

	void deleteLaw(String nome) {
		Law law = lawNamed(nome);
		new AlertDialog.Builder(this).setTitle("Excluir a Lei")
				.setMessage("Deseja realmente excluir a lei \"" + nome + "\" da lista de leis?")
				.setPositiveButton("Excluir", new ExcluirLeiListener(this, law.getId()))
				.setNegativeButton("Cancelar", new DialogCancelarListener3(this)).show();
	}

	// ---- folders ----

	/** Every folder slot pasta0, pasta1…, deleted ones too: index i is slot i. */
	String[] folderNames = new String[0];
	String[] folderNamesCopy = folderNames;
	/** The folders the folder list shows, in slot order. */
	String[] visibleFolderNames = new String[0];
	/** The folder whose laws the list shows, or -1 for the main list. */
	int shownFolder = -1;

	private void setupFolders() {
		loadFolders();
		// A folder opens once, on the start that FolderItemClickListener asks for; a move left
		// pending by an index that has gone ends with it.
		shownFolder = prefs.getBoolean("estouAbrindoUmaPasta", false) ? prefs.getInt("estouAbrindoPastaNumero", -1) : -1;
		prefsEditor.putBoolean("estouAbrindoUmaPasta", false);
		prefsEditor.putBoolean("estouMostrandoUmaPasta", shownFolder >= 0);
		prefsEditor.putBoolean("estouMovendoLeiParaPasta", false);
		prefsEditor.commit();

		findViewById(R.id.newFolderButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCreateFolderDialog();
			}
		});
		ListView folderList = (ListView) findViewById(R.id.folderList);
		if (shownFolder >= 0) {
			folderList.setVisibility(View.GONE);
			findViewById(R.id.folderHeader).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.folderTitle)).setText("Pasta: " + prefs.getString("pasta" + shownFolder, ""));
			findViewById(R.id.folderBackButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reloadIndex();
				}
			});
			lawList.post(new Runnable() {
				@Override
				public void run() {
					if (shownLaws.isEmpty()) {
						View view = noticeView("Esta pasta ainda não possui leis. Para mover uma lei para ela, segure o dedo sobre a lei na Lista de Leis.");
						AlertDialog notice = new AlertDialog.Builder(mainindex.this).setTitle("Pasta vazia").setView(view).create();
						view.findViewById(R.id.avisoFecharButton).setOnClickListener(new DismissAndReloadListener2(mainindex.this, notice));
						notice.show();
					}
				}
			});
		} else {
			Integer[] icons = new Integer[visibleFolderNames.length];
			for (int i = 0; i < icons.length; i++) {
				icons[i] = R.drawable.icone_pasta;
			}
			folderList.setAdapter(new LeiIconAdapter(this, visibleFolderNames, icons));
			folderList.setOnItemClickListener(new FolderItemClickListener(this));
			folderList.setOnItemLongClickListener(new FolderItemLongClickListener(this));
		}
	}

	private void loadFolders() {
		List<String> all = new ArrayList<String>();
		List<String> visible = new ArrayList<String>();
		for (int i = 0; prefs.getString("pasta" + i, "").trim().length() > 0; i++) {
			all.add(prefs.getString("pasta" + i, ""));
			if (!prefs.getBoolean("pasta" + i + "foiExcluida", false)) {
				visible.add(prefs.getString("pasta" + i, ""));
			}
		}
		folderNames = all.toArray(new String[0]);
		folderNamesCopy = folderNames;
		visibleFolderNames = visible.toArray(new String[0]);
	}

	boolean hasFolders() {
		return folderNames.length > 0;
	}

	/** The slot of the folder with this name, ignoring case and spaces around it; -1 if none. */
	int findFolderIndex(String name) {
		for (int i = 0; i < folderNames.length; i++) {
			if (!prefs.getBoolean("pasta" + i + "foiExcluida", false) && folderNames[i].trim().equalsIgnoreCase(name.trim())) {
				return i;
			}
		}
		return -1;
	}

	/** The key that holds the folder of a law, as FolderItemClickListener writes it. */
	static String folderKey(String lawId) {
		return "lei" + (lawId.toLowerCase().contains("rss") ? lawId : HtmlTextUtils.padToThreeChars(lawId, 3)) + "pertenceApasta";
	}

	/** Shown by "Nova Pasta", and again after a blank or repeated name. */
	void showCreateFolderDialog() {
		EditText nameField = new EditText(this);
		nameField.setHint("Nome da pasta");
		new AlertDialog.Builder(this).setTitle("Nova Pasta").setView(nameField)
				.setPositiveButton("Criar", new CreateFolderClickListener(this, nameField))
				.setNegativeButton("Cancelar", new CancelIndexDialogListener(this)).show();
	}

	/** The options of a long-pressed folder: rename it or delete it. */
	void showFolderMenu(int pasta, String nome) {
		new AlertDialog.Builder(this).setTitle("Pasta \"" + nome + "\"")
				.setMessage("O que você deseja fazer com esta pasta?")
				.setPositiveButton("Renomear", new ConfirmSelectionListener(this, pasta, nome))
				.setNeutralButton("Excluir", new ConfirmDeleteFolderListener(this, pasta, nome))
				.setNegativeButton("Cancelar", new CancelIndexListener(this)).show();
	}

	/** "Renomear" of the folder menu: asks the new name of the folder. */
	void applyFolderSelection(int pasta, String nome) {
		EditText nameField = new EditText(this);
		nameField.setText(nome);
		new AlertDialog.Builder(this).setTitle("Renomear a Pasta").setView(nameField)
				.setPositiveButton("Salvar", new RenameFolderListener(this, nome, nameField, pasta))
				.setNegativeButton("Cancelar", new CancelIndexListener(this)).show();
	}

	void reopenRenameDialog(int pasta, String nome) {
		applyFolderSelection(pasta, nome);
	}

	/** "Excluir" of the folder menu: the folder goes and its laws return to the list, or go too. */
	static void deleteFolder(mainindex activity, int pasta, String nome) {
		new AlertDialog.Builder(activity).setTitle("Excluir a Pasta \"" + nome + "\"")
				.setMessage("O que deve acontecer com as leis que estão dentro desta pasta?")
				.setPositiveButton("Voltar para a Lista de Leis", new FolderDeleteConfirmListener(activity, nome, pasta))
				.setNeutralButton("Excluir as leis também", new ConfirmOptionListener(activity, pasta, nome))
				.setNegativeButton("Cancelar", new CancelFolderDeleteListener(activity)).show();
	}

	/** Asks once more before a folder is deleted with every law in it. */
	void applyFolderOption(int pasta, String nome) {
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
		if (visibleFolderNames.length == 0) {
			dialog.setMessage("Você ainda não criou nenhuma pasta. Toque em \"Nova Pasta\" para criar uma.")
					.setPositiveButton("OK", new DialogCancelarListener4(this));
		} else if (visibleFolderNames.length == 1) {
			dialog.setMessage("Mover a lei \"" + nome + "\" para a pasta \"" + visibleFolderNames[0] + "\"?")
					.setPositiveButton("Mover", new FolderConfirmListener(this, shownLaws.indexOf(law), visibleFolderNames[0]))
					.setNegativeButton("Cancelar", new DialogCancelarListener4(this));
		} else {
			dialog.setMessage("Toque em OK e, em seguida, toque na pasta para a qual deseja mover a lei \"" + nome + "\".")
					.setPositiveButton("OK", new MoverLeiPastaAcaoListener(this, law.getId()))
					.setNegativeButton("Cancelar", new DialogCancelarListener4(this));
		}
		dialog.show();
	}

	/** Moves the law at this position of the list into the named folder, then reloads the index. */
	static void moveLawToFolder(mainindex activity, int lawIndex, String folderName) {
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putInt(folderKey(activity.shownLaws.get(lawIndex).getId()), activity.findFolderIndex(folderName));
		activity.prefsEditor.commit();
		activity.reloadIndex();
		Toast.makeText(activity, "A lei foi movida para a pasta com sucesso.", Toast.LENGTH_LONG).show();
	}

	/** "Mover esta Lei de volta para a Lista de Leis": asks, then MoverLeiPastaConfirmListener moves it. */
	void voltarLeiParaListaPrincipal(String nome) {
		Law law = lawNamed(nome);
		new AlertDialog.Builder(this).setTitle("Mover esta Lei de volta para a Lista de Leis")
				.setMessage("Deseja mover a lei \"" + nome + "\" de volta para a Lista de Leis?")
				.setPositiveButton("Mover", new MoverLeiPastaConfirmListener(this, law.getId()))
				.setNegativeButton("Cancelar", new DialogCancelarListener5(this)).show();
	}

	/** Files the law under the main list, the place outside every folder (folder -1). */
	void moverLeiParaUmaPastaAcao(String capitulo) {
		prefsEditor = prefs.edit();
		prefsEditor.putInt(folderKey(capitulo), -1);
		prefsEditor.commit();
	}

	/** Starts the index again, rebuilt from the saved data, on the main list. */
	void reloadIndex() {
		Intent intent = new Intent();
		intent.setClass(this, mainindex.class);
		finish();
		startActivityForResult(intent, 0);
	}

	// ---- reset the data ----

	private void setupReset() {
		findViewById(R.id.resetDataButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(mainindex.this).setTitle("Apagar todos os dados")
						.setMessage("Todas as suas anotações, marcações, favoritas, pastas, leis adicionadas, leis atualizadas e configurações serão apagadas. Deseja continuar?")
						.setPositiveButton("Apagar", new ConfirmResetListener(mainindex.this))
						.setNegativeButton("Cancelar", new CancelReloadListener(mainindex.this)).show();
			}
		});
	}

	/** Erases the preferences and the stored law files, then offers to start the app again. */
	static void resetData(mainindex activity) {
		activity.prefsEditor = activity.prefs.edit();
		activity.preferencesEditor = activity.prefsEditor;
		activity.prefsEditor.clear().commit();
		String directory = FileUtilsVadeMecum.getLawDirectory(activity);
		if (directory.length() > 0) {
			deleteLawFiles(new File(directory));
		}
		deleteLawFiles(activity.getFilesDir());
		View view = activity.noticeView("Todos os dados da app foram apagados. A app será iniciada novamente.");
		AlertDialog notice = new AlertDialog.Builder(activity).setTitle("Dados apagados").setView(view).setCancelable(false).create();
		view.findViewById(R.id.avisoFecharButton).setOnClickListener(new DismissAndRestartListener(activity, notice));
		notice.show();
	}

	/** Deletes the law files a<nnn>.txt of this folder. */
	private static void deleteLawFiles(File directory) {
		File[] files = directory.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].getName().matches("a\\d{3}\\.txt")) {
				files[i].delete();
			}
		}
	}

	/** Starts the app from its splash, as a launch does. */
	void restartApp() {
		Intent intent = new Intent(this, main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	// ---- backup and law-update reminders ----

	static final long REMINDER_INTERVAL = 15L * 24 * 60 * 60 * 1000;

	/** Every 15 days, while they are on, the backup reminder, or else the law-update reminder. */
	private void showReminders() {
		if (isReminderDue("devoMostrarLembretesBackup", "dataUltimoLembreteBackup")) {
			View view = noticeView("Faça de tempos em tempos um backup das suas leis, anotações e marcações: com ele você as recupera em outro aparelho ou depois de reinstalar a app (Recursos Adicionais > Gerar Backup).");
			AlertDialog reminder = new AlertDialog.Builder(this).setTitle("Lembrete de Backup").setView(view).create();
			// "Fazer backup agora" (RunCallbackListener) comes with the backup dialog.
			view.findViewById(R.id.avisoNaoLembrarButton).setVisibility(View.VISIBLE);
			view.findViewById(R.id.avisoNaoLembrarButton).setOnClickListener(new DisableBackupReminderListener(this, reminder));
			((Button) view.findViewById(R.id.avisoFecharButton)).setText("Lembrar mais tarde");
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new CloseDialogListener2(this, reminder));
			reminder.show();
		} else if (isReminderDue("devoMostrarLembretesAtualizacaoDasLeis", "dataUltimoLembreteAtualizacaoDasLeis")) {
			View view = noticeView("As leis mudam com frequência. Atualize as leis da app para ter sempre o texto em vigor (Recursos Adicionais > Atualizar todas as Leis da App).");
			AlertDialog reminder = new AlertDialog.Builder(this).setTitle("Lembrete de Atualização das Leis").setView(view).create();
			// "Atualizar todas as leis agora" comes with the update of all laws.
			view.findViewById(R.id.avisoNaoLembrarButton).setVisibility(View.VISIBLE);
			view.findViewById(R.id.avisoNaoLembrarButton).setOnClickListener(new DisableLawUpdateReminderListener(this, reminder));
			((Button) view.findViewById(R.id.avisoFecharButton)).setText("Lembrar mais tarde");
			view.findViewById(R.id.avisoFecharButton).setOnClickListener(new DismissDialogListener2(this, reminder));
			reminder.show();
		}
	}

	/** True, and counted from now on, when the reminder is on and 15 days went by since the last one (or the first start). */
	private boolean isReminderDue(String onKey, String lastKey) {
		if (!prefs.getBoolean(onKey, true)) {
			return false;
		}
		long now = System.currentTimeMillis();
		long last = prefs.getLong(lastKey, 0);
		if (last != 0 && now - last < REMINDER_INTERVAL) {
			return false;
		}
		prefsEditor.putLong(lastKey, now);
		prefsEditor.commit();
		return last != 0;
	}

	/** The view of a notice (layout aviso_dialog) with this text; its buttons are set by the caller. */
	View noticeView(String text) {
		View view = getLayoutInflater().inflate(R.layout.aviso_dialog, null);
		((TextView) view.findViewById(R.id.avisoTexto)).setText(text);
		return view;
	}

	// ---- PRO version, donations and ads ----

	/** The billing processor of the PRO subscription. */
	com.b.a.a.a.c billingHelper;
	/** The PRO offer's text, the message of the PRO button's prompt. */
	String appName;
	/** The in-app billing helper of the donations. */
	com.a.a.a.a.IabHelper iabHelper;
	/** The donations' purchase-finished listener and inventory listener, under the names the code gives them. */
	com.a.a.a.a.m inventoryListener;
	com.a.a.a.a.o purchaseListener;
	/** The banner and, in its place when no ad loads, the PRO button. */
	com.google.android.gms.ads.AdView adView;
	View proButton;
	/** Set once a banner has loaded: a later failure keeps it. */
	boolean adShown;
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * The PRO check and offer, the donations' billing (its inventory is queried at once) and, in the
	 * free version only, the ads.
	 */
	private void setupProVersion() {
		billingHelper = new com.b.a.a.a.c(this, AppUtils.publicKey, this);
		appName = HtmlTextUtils.getProPromoText(getString(R.string.forgetit));
		proButton = findViewById(R.id.proButton);
		proButton.setOnClickListener(new ProVersionClickListener3(this));
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		if (isProVersion()) {
			interstitialAd = AppUtils.loadAds(this, adView, new AdListener(this), new AdLoadListener2(this));
		} else {
			adView.setVisibility(View.GONE);
		}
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
		return !AppUtils.hasProSignature(this) && !AppUtils.checkSubscription(this, billingHelper)
				&& !AppUtils.checkLicenseKey(this, null);
	}

	static void setAdLoaded(mainindex activity, boolean loaded) {
		activity.adShown = loaded;
	}

	/** "Clique aqui para fazer uma doação para o desenvolvedor": one-off and monthly contributions. */
	void exibeAnuncios() {
		AlertDialog dialog = AppUtils.createDonationDialog(this, new ReloadFromDialogListener(this));
		AppUtils.showDonationOptions(dialog, new BuyOneDollarListener(this, dialog), new BuyTwoDollarsFiftyListener(this, dialog),
				new OneDollarPurchaseListener(this, dialog), new OneRealMonthlyPurchaseListener(this, dialog),
				new TwoFiftyMonthlyPurchaseListener(this, dialog), new FiveDollarMonthlyPurchaseListener(this, dialog));
	}

	/** Leaving the index shows the interstitial when one is due. */
	@Override
	public void onBackPressed() {
		AppUtils.showInterstitial(this, interstitialAd);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!billingHelper.a(requestCode, resultCode, data) && !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		billingHelper.c();
		iabHelper.dispose();
		super.onDestroy();
	}
}
