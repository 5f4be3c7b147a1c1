package vade.mecum.juridico.completo;

final class QuestaoMultiplaEscolhaAdapter extends com.google.gson.reflect.TypeToken<java.util.List<EmptyHolder>> {

    /**
     * The activity argument is not used; only super() runs.
     */
    QuestaoMultiplaEscolhaAdapter(final QuestaoMultiplaEscolhaActivity activity) {
        super();
    }

}
