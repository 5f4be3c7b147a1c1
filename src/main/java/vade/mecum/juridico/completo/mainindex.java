package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The index of laws: the built-in laws of LegalReferenceLists and the user's own laws (501 and
 * up), under the names the user gave them, leaving out the deleted ones.
 */
public class mainindex extends Activity {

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

		allLaws = loadLaws();
		refreshLawList(false);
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
	 * Shows the laws whose title contains searchTitle, ignoring case; with scrollToTop the index
	 * goes back to its top.
	 */
	void refreshLawList(boolean scrollToTop) {
		shownLaws.clear();
		String title = searchTitle == null ? "" : searchTitle.trim().toLowerCase();
		for (Law law : (List<Law>) allLaws) {
			if (law.getTitle().toLowerCase().contains(title)) {
				shownLaws.add(law);
			}
		}
		lawList.setAdapter(new SharedLawAdapter(this, shownLaws));
		if (scrollToTop) {
			indexScroll.post(new ScrollToTopTask(this, indexScroll));
		}
	}

	/** The name the list shows at this position. */
	String getLawName(int position) {
		return shownLaws.get(position).getTitle();
	}

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}
}
