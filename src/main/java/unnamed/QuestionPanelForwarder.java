package unnamed;

/**
 * Passes the text of a chosen option on to the panel's input handler.
 */
final class QuestionPanelForwarder implements ChoiceListener {
    private QuestionPanel panel;

    QuestionPanelForwarder(final QuestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void choose(final String option) {
        // Passes the chosen text to the same submit call that digit selection uses.
        panel.quizSession.submit(option);
    }
}
