/*
 * Field-only holder filled by Gson, which maps JSON keys to these field names by default.
 */
package vade.mecum.juridico.completo;

import java.util.List;

/**
 * One multiple-choice question as the quiz screen reads it from its JSON: the question's text and
 * its options.
 */
public final class MultipleChoiceQuestion {

	String questaoMultiplaEscolha;

	List<String> opcoes;
}
