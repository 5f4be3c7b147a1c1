/*
 * Seeds the shared preferences with a renamed built-in law, a deleted built-in law and one
 * user-added law, then starts the index activity. It reads back every row's name through
 * getLawName to check that the rename and the user law appear and that the deleted law does not.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexListTest {

	@Test
	public void listsBuiltInAndUserLawsUnderTheirNamesWithoutTheDeletedOnes() {
		// commit is synchronous, so these values are stored before the activity reads them during
		// setup. The value 501 put under ultimoCapUsuario is also the suffix of the key that holds
		// the user law's name.
		RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE).edit()
				.putString("nomeCapitulo003", "MEU CÓDIGO PENAL")
				.putBoolean("capitulo004excluido", true)
				.putInt("ultimoCapUsuario", 501)
				.putString("nomeLeiCapUsuario501", "LEI DO INQUILINATO")
				.commit();

		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		ListView list = (ListView) index.findViewById(R.id.lawList);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(index.getLawName(i));
		}

		assertEquals("MEU CÓDIGO PENAL", names.get(3));
		assertFalse(names.contains("CÓDIGO DE PROCESSO PENAL"));
		assertFalse(names.contains("CÓDIGO PENAL"));
		assertEquals("LEI DO INQUILINATO", names.get(names.size() - 1));
		// One built-in law is deleted and one user law is added. The row count therefore still
		// equals the size of the built-in title list.
		assertTrue(names.size() == new LegalReferenceLists().lawTitles.size());
	}
}
