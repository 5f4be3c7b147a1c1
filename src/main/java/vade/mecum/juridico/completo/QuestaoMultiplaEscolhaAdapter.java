package vade.mecum.juridico.completo;

final class QuestaoMultiplaEscolhaAdapter extends com.google.b.c.a {

    /**
     * The activity argument is not used; only super() runs.
     */
    QuestaoMultiplaEscolhaAdapter(final QuestaoMultiplaEscolhaActivity activity) {
        super();
    }

}
