/*
 * Builds a multiple-choice question screen in code from the "jsonQuestoes" extra. The JSON is
 * parsed with Gson into MultipleChoiceQuestion objects, and only the first one is shown. The
 * screen holds its text, one radio button per option, a row with previous and next buttons, and a
 * button for showing the answer. All of these go into the linearLayoutQuestoesMultiplaEscolha
 * container.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public class QuestaoMultiplaEscolhaActivity extends Activity {

	private SharedPreferences preferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    Bundle bundle = getIntent().getExtras();
        
        String json = bundle.getString("jsonQuestoes");
        
		// Gson needs the full generic type from MultipleChoiceQuestionListType to build a List of
		// MultipleChoiceQuestion rather than a list of raw maps.
		List<MultipleChoiceQuestion> questoes = new com.google.gson.Gson().fromJson(json, new MultipleChoiceQuestionListType(this).getType());
        
        // An empty question list makes get(0) throw IndexOutOfBoundsException, and a null JSON
        // string leaves questoes null.
        MultipleChoiceQuestion exemploQuestaoMultiplaEscolha = questoes.get(0);

        preferences = getSharedPreferences("PreferenciasEbook", Activity.MODE_PRIVATE);
        
        preferences.edit();
	    
	    String questaoMultiplaEscolha = exemploQuestaoMultiplaEscolha.questaoMultiplaEscolha;
	    List<String> opcoes = exemploQuestaoMultiplaEscolha.opcoes;

	    // The content view must be set before findViewById can find the container.
	    setContentView(R.layout.questaomultiplaescolha);
	    
	    LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.linearLayoutQuestoesMultiplaEscolha);
	    
	    // Questão
	    
	    TextView textView = new TextView(this);
	    textView.setText(questaoMultiplaEscolha);
	    linearLayout.addView(textView);
	    
	    // Opções de Resposta
	    
	    RadioGroup radioButtons = new RadioGroup(this);
	    
    	RadioButton radioButton;
    	
    	String opcao;
    	
    	Iterator<String> opcoesIterator = opcoes.iterator();
        
        // Options become buttons in list order; inside one RadioGroup, checking one button
        // unchecks the others.
        while (opcoesIterator.hasNext()){
        	opcao = opcoesIterator.next();
        	radioButton = new RadioButton(this);
        	
  		  	radioButton.setText(opcao);

  		  	radioButtons.addView(radioButton);
        }
        
	    linearLayout.addView(radioButtons);
	    
	    // Botões Próxima Questão e Questão Anterior
	    
	    LinearLayout linearLayoutHorizontal = new LinearLayout(this);
		linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Both buttons share these params, and the equal weights split the row evenly between
		// them.
		params.weight = 1.0f;

		// Application of the Layout Parameters to Button
		Button button = new Button(this);
		button.setText("<<<< Questão Anterior");
		button.setLayoutParams(params);
		linearLayoutHorizontal.addView(button);
		
		Button button2 = new Button(this);
		button2.setText("Próxima Questão >>>>");
		button2.setLayoutParams(params);
		linearLayoutHorizontal.addView(button2);
		
		linearLayout.addView(linearLayoutHorizontal);
		
		// Botão Exibir Resposta
		
		Button exibirRespostaButton = new Button(this);
		exibirRespostaButton.setText("Exibir a resposta para esta questão");

		linearLayout.addView(exibirRespostaButton);
		
	}
	
}
