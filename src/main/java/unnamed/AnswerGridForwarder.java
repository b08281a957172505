package unnamed;

/**
 * Passes the text of a chosen option on to the grid's input handler.
 */
final class AnswerGridForwarder implements ChoiceListener {
    private AnswerGrid grid;

    AnswerGridForwarder(final AnswerGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void choose(final String option) {
        // Sends the chosen text to the same submit call that digit selection uses.
        grid.quizSession.submit(option);
    }
}
