/*
 * Runs a block of exercises. nextExercise chooses a type and words and hands them to one of five
 * exercise views. submit checks the answers coming back, records a result on the word once it is
 * answered correctly, tells ProgressTracker and moves on. When no type in availableExercises has
 * an unpassed word left, the block ends through ReviewSession.nextBlock. Both methods call
 * initExercises first, so the views are fetched lazily, and reset returns the per-block state to
 * what the constructor sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Singleton that runs one exercise at a time over sessionWords. exerciseType 0-4 selects
 * flashcard, matching, select translation, select word or writing; -1 means none.
 */
public final class QuizSession {

	private static volatile QuizSession instance;

	private final Settings settings;

	private final SoundQueue soundPlayer;

	public final ProgressTracker progress;

	private final ReviewSession reviewSession;

	private ExerciseView exerciseView;

	private Callback2 flashcardExercise;

	private Callback2 selectTranslationExercise;

	private Callback2 selectWordExercise;

	private ExerciseInput matchingExercise;

	private Navigator writingExercise;
	/**
	 * Wrong tries on the current question; any nonzero value turns the eventual success into a
	 * wrong count for the word.
	 */
	private int mistakeCount;
	/**
	 * Pairs matched so far in the current matching exercise.
	 */
	private int roundCount;
	/**
	 * Open half of a matching pair, either a word or a translation; empty when no pair is open.
	 */
	private String lastTypedAnswer;
	private final Random random;
	/**
	 * Words from earlier single-word picks, removed from the candidates before the next pick when
	 * enough remain.
	 */
	private WordEntry previousWord;
	private WordEntry secondPreviousWord;
	String soundLanguage;
	/**
	 * Integer exercise types still to try in this block; nextExercise needs at least one here on
	 * entry, because nextInt of 0 throws.
	 */
	HashSet availableExercises;
	public int exerciseType;
	public WordEntry[] sessionWords;
	/**
	 * Words of the current exercise: up to getChoiceCount for matching, otherwise one at
	 * choices[0]; null before the first pick and after reset.
	 */
	public WordEntry[] choices;

	public static QuizSession getInstance() {
		if (instance == null) {
			synchronized (QuizSession.class) {
				if (instance == null) {
					instance = new QuizSession();
				}
			}
		}
		return instance;
	}

	private QuizSession() {
		this.mistakeCount = 0;
		this.roundCount = 0;
		this.lastTypedAnswer = "";

		this.random = new Random();

		this.availableExercises = new HashSet();

		this.exerciseType = -1;

		this.settings = Services.getSettings();
		this.soundPlayer = Services.getSoundPlayer();

		this.progress = ProgressTracker.getInstance();

		this.reviewSession = ReviewSession.getInstance();
	}

	/**
	 * Tries types until one still has unpassed words. Each type that yields none is dropped from
	 * availableExercises; when all are gone the block ends through reviewSession.nextBlock().
	 */
	public final void nextExercise() {
		LinkedList available;
		initExercises();
		this.mistakeCount = 0;

		do {
			// Flashcards come first: while type 0 remains, it is chosen every time.
			if (availableExercises.contains(Integer.valueOf(0))) {
				exerciseType = 0;
			} else {
				ArrayList exerciseTypes = new ArrayList(availableExercises);
				// avoid giving the same exercise type twice in a row
				if (exerciseTypes.size() > 1) {
					exerciseTypes.remove(Integer.valueOf(exerciseType));
				}
				exerciseType = ((Integer) exerciseTypes.get(random.nextInt(exerciseTypes.size()))).intValue();
			}

			// Candidates are the session words not yet passed for the chosen type.
			available = WordSelector.filterWords(sessionWords, exerciseType);

			if (1 == exerciseType) {
				choices = WordSelector.pickRandomWords(available, ChoiceCount.getChoiceCount());
			} else {
				// avoid asking the last two words again right away
				if (available.size() > 2) {
					available.remove(secondPreviousWord);
					available.remove(previousWord);

					secondPreviousWord = previousWord;
				} else if (available.size() > 1) {
					available.remove(previousWord);
				}

				if ((choices != null) && (choices.length == 1)) {
					previousWord = choices[0];
				}
				choices = WordSelector.pickRandomWords(available, 1);
			}

			// A type with no candidates is dropped, and the loop retries until a type yields words
			// or none remain.
			if (choices.length == 0) {
				availableExercises.remove(Integer.valueOf(exerciseType));
			}
		} while ((choices.length == 0) && (availableExercises.size() > 0));

		if (choices.length == 0) {
			// No type has words left, so the block is finished.
			exerciseType = -1;
			reviewSession.nextBlock();
			return;
		}
		switch (exerciseType) {

		case 0: {
			flashcardExercise.accept(choices[0].word, choices[0].translation);
			break;
		}
		case 1: {
			String[] words = new String[choices.length];
			String[] translations = new String[choices.length];
			for (int i = 0; i < choices.length; i++) {
				words[i] = choices[i].word;
				translations[i] = choices[i].translation;
			}
			AppUtil.shuffle(words);
			AppUtil.shuffle(translations);

			matchingExercise.accept(words, translations);
			break;
		}
		case 2: {
			List options = new LinkedList();
			options.add(choices[0].translation);

			// Distractors come from all session words, passed or not, minus the answer. With 8
			// choices, 6 are drawn, giving up to 7 options; with one session word only the answer
			// is offered.
			if (sessionWords.length > 1) {
				ArrayList others = new ArrayList(Arrays.asList(sessionWords));
				others.remove(choices[0]);
				WordEntry[] distractors = WordSelector.pickRandomWords(others, ChoiceCount.getChoiceCount() - 2);

				for (WordEntry entry : distractors) {
					options.add(entry.translation);
				}

			}

			String[] arr = (String[]) options.toArray(new String[options.size()]);

			AppUtil.shuffle(arr);

			selectTranslationExercise.accept(choices[0].word, arr);
			break;
		}
		case 3: {
			List options = new LinkedList();
			options.add(choices[0].word);

			// Same as case 2, with words as the options and the translation as the prompt.
			if (sessionWords.length > 1) {
				ArrayList others = new ArrayList(Arrays.asList(sessionWords));
				others.remove(choices[0]);
				WordEntry[] distractors = WordSelector.pickRandomWords(others, ChoiceCount.getChoiceCount() - 2);

				for (WordEntry entry : distractors) {
					options.add(entry.word);
				}
			}

			String[] arr = (String[]) options.toArray(new String[options.size()]);

			AppUtil.shuffle(arr);

			selectWordExercise.accept(choices[0].translation, arr);
			break;
		}
		case 4: {
			writingExercise.accept(choices[0].word, choices[0].translation);

			break;
		}
		default: {
			throw new IllegalArgumentException("unknown exercise: " + exerciseType);
		}
		}

		// Matching shows an example only when a pair is started, in submit.
		if (exerciseType != 1) {
			exerciseView.setText(choices[0].example);
		}

		exerciseView.setIndex(exerciseType);
	}

	public final void submit(String answer) {
		initExercises();

		// The word to credit; matching replaces it with the entry actually matched.
		WordEntry word = choices[0];
		boolean correct = false;
		switch (exerciseType) {

		case 2:
			if (word.translation.equals(answer)) {
				correct = true;
			} else {
				// Only that option is struck; the question stays until the right option is picked.
				mistakeCount += 1;
				((AnswerTarget) this.selectTranslationExercise).strikeOption(answer);
			}
			break;
		case 3:
			if (word.word.equals(answer)) {
				correct = true;
			} else {
				mistakeCount += 1;
				((AnswerTarget) this.selectWordExercise).strikeOption(answer);
			}
			break;
		case 4:
			// Writing ignores case; the other exercise types compare exactly.
			if (word.word.equalsIgnoreCase(answer)) {
				correct = true;
			} else {
				mistakeCount += 1;
				// The literal "@reveal@" counts as a mistake like any wrong input, but it calls
				// start on the writing view instead of dimming the input.
				if ("@reveal@".equals(answer)) {
					writingExercise.start();
				} else {
					writingExercise.dimInput(answer);
				}
			}
			break;
		case 1: {
			// Word-to-translation map of the shown entries, used to tell which side an answer
			// belongs to.
			Map source = new HashMap();

			for (WordEntry entry : choices) {
				source.put(entry.word, entry.translation);
			}

			// missingInput means no pair is open. bothExist means the answer is on the same side
			// as the open half, e.g. a word after a word, so it replaces the selection instead of
			// counting as a wrong match.
			boolean missingInput = (!source.keySet().contains(lastTypedAnswer))
					&& (!source.values().contains(lastTypedAnswer));

			boolean bothExist = ((source.keySet().contains(answer)) && (source.keySet().contains(lastTypedAnswer)))
					|| ((source.values().contains(answer)) && (source.values().contains(lastTypedAnswer)));

			// a new selection starts a pair; otherwise the answer completes the pair
			if ((missingInput) || (bothExist)) {
				// Picking a new first half clears the mistakes made on the previous attempt.
				mistakeCount = 0;
				lastTypedAnswer = answer;

				matchingExercise.resetInput();
				matchingExercise.setAnswer(answer);

				for (WordEntry entry : choices) {
					if ((entry.word.equals(answer)) || (entry.translation.equals(answer))) {
						exerciseView.setText(entry.example);

						break;
					}
				}
			} else {
				// The open half is a word, so the answer must be its translation.
				if (source.keySet().contains(lastTypedAnswer)) {
					if (answer.equals(source.get(lastTypedAnswer))) {
						matchingExercise.setPrompt(lastTypedAnswer);
						matchingExercise.setPrompt(answer);

						matchingExercise.resetInput();

						word = findWord(lastTypedAnswer);

						correct = true;
					} else {
						mistakeCount += 1;
						matchingExercise.strikeOption(answer);
					}

				} else if (source.values().contains(lastTypedAnswer)) {
					// The open half is a translation, so the first word mapped to it is the
					// expected answer.
					String pairedWord = "";

					for (String key : (Set<String>) source.keySet()) {
						if (((String) source.get(key)).equals(lastTypedAnswer)) {
							pairedWord = key;

							break;
						}
					}

					if (answer.equals(pairedWord)) {
						matchingExercise.setPrompt(lastTypedAnswer);
						matchingExercise.setPrompt(answer);

						matchingExercise.resetInput();

						word = findWord(answer);

						correct = true;
					} else {
						mistakeCount += 1;
						matchingExercise.strikeOption(answer);
					}
				} else {
					throw new IllegalStateException("wtf?!");
				}
			}
			break;
		}
		case 0: {
			// Flashcards have no wrong answer; every submit counts as correct.
			correct = true;
			break;
		}
		default:
			throw new AssertionError("Wrong exercise type " + exerciseType);
		}

		if (correct) {
			if (settings.getBoolean("play_sound")) {
				soundPlayer.queueWords(soundLanguage, word.word);
			}

			// e.g. in select translation, one wrong try and then the right one makes
			// wrongCounts[2] rise by 1 while correctCounts[2] stays.
			if (mistakeCount == 0) {
				word.correctCounts[exerciseType] += 1;
			} else {
				word.wrongCounts[exerciseType] += 1;
			}

			progress.recordWord(word);

			mistakeCount = 0;

			// Matching advances only after all pairs are done: with 6 entries, the 6th correct
			// pair resets roundCount and calls nextExercise.
			if (1 == exerciseType) {
				lastTypedAnswer = "";
				exerciseView.setText("");

				roundCount += 1;
				if (roundCount != choices.length)
					return;
				roundCount = 0;
			}

			nextExercise();
		}
	}

	/**
	 * Clears the state of the previous block, as the constructor leaves it.
	 */
	public final void reset() {
		mistakeCount = 0;
		roundCount = 0;
		lastTypedAnswer = "";
		exerciseType = -1;
		previousWord = null;
		secondPreviousWord = null;
		choices = null;
	}

	/**
	 * Matches the word side only, so matching callers pass the word of the pair; throws if no
	 * entry has it.
	 */
	private WordEntry findWord(String word) {
		for (WordEntry entry : choices) {
			if (entry.word.equals(word)) {
				return entry;
			}
		}
		throw new IllegalArgumentException("no entry for word " + word);
	}

	/**
	 * Views are fetched once from Services.getExerciseView and reused afterwards.
	 */
	final void initExercises() {
		if (exerciseView == null) {
			exerciseView = Services.getExerciseView();
			flashcardExercise = exerciseView.getFlashcardView();
			selectWordExercise = exerciseView.getSelectWordView();
			selectTranslationExercise = exerciseView.getSelectTranslationView();
			matchingExercise = exerciseView.getMatchingView();
			writingExercise = exerciseView.getWritingView();
		}
	}
}
