/*
 * Subclassing TypeToken keeps the generic List<MultipleChoiceQuestion> type at runtime, so Gson
 * can build the typed list from JSON.
 */
package vade.mecum.juridico.completo;

final class MultipleChoiceQuestionListType extends com.google.gson.reflect.TypeToken<java.util.List<MultipleChoiceQuestion>> {

    /**
     * The activity argument is not used; only super() runs.
     */
    MultipleChoiceQuestionListType(final QuestaoMultiplaEscolhaActivity activity) {
        super();
    }

}
