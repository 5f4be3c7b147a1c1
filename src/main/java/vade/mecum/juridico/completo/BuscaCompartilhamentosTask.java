/*
 * Fetches from Parse the first part of each share of the selected law, newest first, and turns the
 * results into list rows and parallel arrays on the activity. onPreExecute posts
 * MostrarProgressoRunnable to show a progress dialog, the query runs in doInBackground, and
 * onPostExecute posts DismissDialogRunnable. If the query throws, it posts
 * FecharProgressoRunnable, logs the error, calls showConnectionError and builds nothing. Otherwise
 * it fills values, lawNames, lawIds and lawDescriptions, then hands an ArrayAdapter over values to
 * AdapterUpdater on the UI thread. All results are shared through fields of lista, which are
 * written from the background thread.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

final class BuscaCompartilhamentosTask extends AsyncTask<Object, Object, Object> {

	ListaDeCompartilhamentosDaLei lista;

	BuscaCompartilhamentosTask(ListaDeCompartilhamentosDaLei lista) {
		this.lista = lista;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return this.buscarCompartilhamentos();
	}

	@Override
	protected final void onPreExecute() {
		try {
			lista.runOnUiThread(new MostrarProgressoRunnable(this));
		} catch (Exception ex) {
			ex.toString();
		}
	}

	@Override
	protected final void onPostExecute(Object l) {
		try {
			lista.runOnUiThread(new DismissDialogRunnable(this));
		} catch (Exception ex) {
			ex.toString();
		}
	}

	private Void buscarCompartilhamentos() {
		// The law name is read from this preferences file, so it must be stored under
		// nomeLeiCompartilhamento before the task runs; if the key is missing, the query filters
		// on an empty string.
		lista.preferences = lista.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		lista.preferencesEditor = lista.preferences.edit();
		
		final ParseQuery<ParseObject> query = ParseQuery.getQuery("LEI_32000");
		query.whereEqualTo("nome_lei", lista.preferences.getString("nomeLeiCompartilhamento", "")); // obtem somente os compartilhamentos da lei selecionada
		query.whereEqualTo("numero_parte", 0); // apenas a primeira parte de cada compartilhamento
		
		// order results by the most recent
		query.orderByDescending("createdAt");

		boolean ocorreuErro = false;
		
		// Cleared first so that a failed find leaves items null instead of holding an earlier
		// result.
		lista.items = null;
		
		try { 
			lista.items = query.find();
		} catch (Exception ex2) {
			ocorreuErro = true;
			try {
				lista.runOnUiThread(new FecharProgressoRunnable(this));
			} catch (Exception ex) {
				ex.toString();
			}

			System.out.println("Houve um erro ao buscar os compartilhamentos desta lei no servidor do Parse: " + ex2.toString());
			lista.showConnectionError();
		}

		// The flag skips building the list whenever find threw.
		if(ocorreuErro == false) {
			// monta a lista com os compartilhamentos encontrados
			final String[] values = new String[lista.items.size()];
			// All four arrays share the counter index, so adapter row i matches lawNames[i],
			// lawIds[i] and lawDescriptions[i].
			lista.lawNames = new String[lista.items.size()];
			lista.lawIds = new String[lista.items.size()];
			lista.lawDescriptions = new String[lista.items.size()];

			int counter = 0;

			for (ParseObject obj : (List<ParseObject>) lista.items) {
				String usuarioTratado = obj.getString("usuario_lei");

				// A null or empty usuario_lei is shown as the fallback text.
				if (StringUtils.isEmpty(usuarioTratado)) {
					usuarioTratado = "N\u00c3O INFORMADO";
				} 

				values[counter] = "\n" + obj.getString("nome_lei") + 
						"\nDescri\u00e7\u00e3o: " + obj.getString("descricao_lei") + 
						"\nData/Hora do Compartilhamento: " + AppUtils.formatDate(obj.getCreatedAt()) +
						"\nCompartilhada pelo usu\u00e1rio: " + usuarioTratado + "\n";

				// For a law named X with no user this gives "X - Usuário: NÃO INFORMADO,
				// Data/Hora: " followed by the formatted creation date.
				lista.lawNames[counter] = obj.getString("nome_lei") + " - ";
				if (StringUtils.isNotEmpty(obj.getString("usuario_lei"))) lista.lawNames[counter] += "Usu\u00e1rio: " + obj.getString("usuario_lei") + ", ";
				else lista.lawNames[counter] += "Usu\u00e1rio: N\u00c3O INFORMADO, ";
				lista.lawNames[counter] += "Data/Hora: " + AppUtils.formatDate(obj.getCreatedAt());

				lista.lawIds[counter] = obj.getString("identificador_partes_da_mesma_lei");
				lista.lawDescriptions[counter] = obj.getString("descricao_lei");
				counter++;
			}
			final ArrayAdapter<String> adapter = new ArrayAdapter<>(lista, R.layout.simplerow, values);

			// The adapter is attached on the UI thread because views may only be changed there.
			lista.runOnUiThread(new AdapterUpdater(this, adapter));
		}

		return null;
	}
}
