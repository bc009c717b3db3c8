/*
 * Runs a typed-answer quiz screen: it shows one question, compares the typed answer with the
 * stored one, shows and speaks feedback, and keeps a score and comma-joined id lists of wrong and
 * blank answers. The constructor sets defaults and builds the keyboard check; onCreate restores
 * state from intent extras, loads questions by course or by id list, and wires the buttons. The
 * keyboard action and the submit button run near-identical checks on shared fields. The back and
 * two forward controls record the answer, move the index or start a round of blank questions, and
 * open the screen for the next question's type, or ScoreActivity when none remain.
 */
package norrovik.math.sixen;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static app.util.ActivityHelpers.addInteger;
import static app.util.ActivityHelpers.appendInt;
import static app.util.ActivityHelpers.queryWithBuilder;
import static app.util.ActivityHelpers.buildValueText;
import static app.util.ActivityHelpers.getActivitySelectedItem;
import static app.util.ActivityHelpers.isTextEmpty;
import static app.util.ActivityHelpers.matchesTrimmed;
import static app.util.ActivityHelpers.newBuilder;
import static app.util.ActivityHelpers.printCollectionSize;
import static app.util.ActivityHelpers.printInteger;
import static app.util.ActivityHelpers.printBuilder;
import static app.util.ActivityHelpers.putLabelExtra;
import static app.util.ActivityHelpers.putMainBundleExtra;
import static app.util.ActivityHelpers.putStateExtra;
import static app.util.ActivityHelpers.replaceTwiceAndTrim;
import static app.util.ActivityHelpers.showHtml;
import static app.util.ActivityHelpers.showHtmlPair;

/**
 * All state lives in public fields. The listeners reach it either directly or through the static
 * get and set pairs below, which read and write the very same fields, so both routes always see
 * one value and a change made through one is seen by the other.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created in onCreate with an asynchronous init callback. Both check paths speak through it
     * with QUEUE_FLUSH, and onDestroy shuts it down when the activity goes away.
     */
    public TextToSpeech textToSpeech;
    /**
     * Hidden with GONE in onCreate. Its text is still used as data: the wrong-answer paths put the
     * raw answer in it so the character loop can read it, and its final text is sent on as
     * txtBonneRep and saved in the bundle.
     */
    public TextView correctAnswerView;
    /**
     * Shows how many questions are left, counting the current one, coloured by whether the index
     * is even.
     */
    public TextView feedbackView;
    /**
     * Shows the success or failure image after a check, and is hidden again by every navigation
     * handler when it clears the screen.
     */
    public ImageView resultImage;
    /**
     * An image that acts as a second forward control; its listener repeats the next handler's
     * steps with a merged type map.
     */
    public ImageView hintImage;
    /**
     * Hidden on the first question of a list, since going back from index 0 ends the round instead
     * of moving to an earlier question.
     */
    public ImageView previousImageButton;
    /**
     * Text passed between screens under the Precedent extra. The keyboard check inserts a 'v'
     * after the current index's digits, and onCreate looks for '<index>v-' in it to show a
     * question as already answered. It defaults to an empty string when the extra is absent.
     */
    public String markedAnswers;
    /**
     * Read from the million2 extra, or from the saved millionmoi value after a recreation.
     * onCreate only tests whether it contains the phrase 'The correct answer' when it chooses
     * which result image to draw again.
     */
    public String keyString;
    /**
     * Read from the mytxtview2 extra or from the saved mytxtview2moi value. onCreate puts it in
     * front of the stored answer in explanationView and also tests it for the phrase 'The correct
     * answer'.
     */
    public String answerPrefix;
    /**
     * Opens the hint screen. Its visibility follows the current question's explanation: shown only
     * when that text is present and not blank.
     */
    public Button hintButton;
    /**
     * The questions of the current round, indexed by questionIndex. At the end of a round the list
     * is cleared and the field is replaced by the result of a new id query, so any size test after
     * that reads the new list, not the old one.
     */
    public List<Question> questions;
    /**
     * Collects the per-character comparison as text with font tags, then is set again from
     * Html.fromHtml so the tags become colours. Its final text travels on as mytxtviewmoi2 and is
     * saved as mytxtview2moi.
     */
    public TextView explanationView;
    /**
     * Starts empty in onCreate. Only the wrong-answer branches for two particular note values and
     * the re-entry path write a heading into it; its text is saved as millionmoi.
     */
    public TextView correctLabel;
    public MediaPlayer mediaPlayer;
    public TextView headerView;
    public TextView questionView;
    public EditText answerInput;
    public Button submitButton;
    public Button nextButton;
    /**
     * Built at construction with this activity as context and built again in onCreate, so every
     * database query in this class runs on the instance made in onCreate.
     */
    public QuestionDatabase helper = new QuestionDatabase(this);
    /**
     * Position of the current question in questions. onCreate resets it to 0 when it is not below
     * the list size; the forward handlers add one, or at the last entry set it back to 0 for a new
     * round, and the back handler subtracts one.
     */
    public Integer questionIndex;
    /**
     * Number of correct checks, starting from the Score extra or 0. Each correct check adds one,
     * and the restore callback may set it from the saved scoremoi value.
     */
    public Integer score;
    /**
     * Raised by 5 for each non-blank check and set back to 0 by setLevel in every navigation
     * handler. onCreate treats a value of at least 1 as a check already made on this question and
     * draws its result again. Example: one check moves 0 to 5.
     */
    public Integer attempts;
    /**
     * Read from the condFausseRep extra with "0" as the fallback, and passed on unchanged in each
     * intent built here; nothing in this class reassigns it after onCreate.
     */
    public String wrongAnswerMode;
    /**
     * Comma-joined ids of wrong checks made while wrongAnswerMode is "0"; read from fausseRep1 and
     * passed on under the same key.
     */
    public String wrongAnswers1;
    /**
     * Comma-joined ids of wrong checks made while wrongAnswerMode is "1"; read from fausseRep2 and
     * passed on under the same key.
     */
    public String wrongAnswers2;
    /**
     * Comma-joined ids of questions whose input did not match when a navigation handler ran. A
     * correct check removes the current id again. onCreate does not read it from the extras, so
     * each screen starts it empty and it travels forward only in the fausseRep extra of some
     * intents.
     */
    public String wrongAnswers;
    public String unansweredQuestion;
    /**
     * Round stage as a string. Ending a round moves it 0 to 1, 1 to 2, 2 to 3, 3 back to 1 and 4
     * to 5; the stage chooses which list records blank answers and which list feeds the next
     * query.
     */
    public String allAnswered;
    /**
     * Comma-joined question ids for the current round. Empty means the round is the whole course,
     * loaded through the COURS extra; otherwise onCreate loads exactly these ids.
     */
    public String query;
    /**
     * Ids left blank during stages 0 and 3, comma-joined. When stage 0 or 3 ends, this list
     * becomes the query of the next round.
     */
    public String unanswered1;
    /**
     * Ids left blank during stage 1; when stage 1 ends this list becomes the next query and the
     * stage 0 and 2 lists are emptied.
     */
    public String unanswered2;
    /**
     * Ids left blank during stage 2; when stage 2 ends this list becomes the next query and the
     * other two lists are emptied.
     */
    public String unanswered3;
    public String unanswered4;
    /**
     * Ids left blank during stage 4; when stage 4 ends this list becomes the next query and the
     * first three lists are emptied.
     */
    public String unanswered5;
    /**
     * Set to 0 in the constructor and not changed anywhere else in this class. The checks call
     * setEnabled(count != 0), which disables input and submit, while the navigation handlers call
     * setEnabled(count == 0), which enables them again.
     */
    public Integer count;
    /**
     * Read from the DISCIPLINE extra and passed on unchanged in each intent built here.
     */
    public String discipline;
    /**
     * Spoken phrases: entries 0 and 1 follow a wrong answer and entries from 2 on praise a correct
     * one. Null until onCreate fills it, which happens before any listener can fire because the
     * listeners are attached in onCreate too.
     */
    public String[] encouragements;
    /**
     * Index of the next praise phrase. It starts at 3 and moves forward after each correct check;
     * reaching 36 resets it to 3, and reaching the last entry resets it to 2 in the key listener
     * or to 3 in the navigation handlers.
     */
    public Integer encouragementIndex;
    /**
     * Index of the corrective phrase spoken after a wrong check. The wrong-answer branches bring
     * values 2 to 5 back to 0, and the value travels on under the non extra.
     */
    public Integer nonIndex;
    /**
     * Built in the constructor and attached to answerInput in onCreate; it runs the answer check
     * when the keyboard's Go action fires.
     */
    public TextView.OnEditorActionListener answerActionListener;

    /**
     * Static accessors used inside the listeners. Each get returns the field of the given activity
     * and each set assigns it and returns the value assigned. Two names differ from their fields:
     * getFirstWrongAnswers and getSecondWrongAnswers read wrongAnswers1 and wrongAnswers2.
     */
    public static String getAllAnswered(MainActivity mainActivity) { return mainActivity.allAnswered; }
    public static EditText getAnswerInput(MainActivity mainActivity) { return mainActivity.answerInput; }
    public static Integer getAttempts(MainActivity mainActivity) { return mainActivity.attempts; }
    public static String getUnanswered4(MainActivity mainActivity) { return mainActivity.unanswered4; }
    public static String getDiscipline(MainActivity mainActivity) { return mainActivity.discipline; }
    public static String getQuery(MainActivity mainActivity) { return mainActivity.query; }
    public static String getUnanswered2(MainActivity mainActivity) { return mainActivity.unanswered2; }
    public static TextView getCorrectAnswerView(MainActivity mainActivity) { return mainActivity.correctAnswerView; }
    public static Integer getCount(MainActivity mainActivity) { return mainActivity.count; }
    public static Integer getEncouragementIndex(MainActivity mainActivity) { return mainActivity.encouragementIndex; }
    public static String[] getEncouragements(MainActivity mainActivity) { return mainActivity.encouragements; }
    public static TextView getExplanationView(MainActivity mainActivity) { return mainActivity.explanationView; }
    public static String getFirstWrongAnswers(MainActivity mainActivity) { return mainActivity.wrongAnswers1; }
    public static Button getHintButton(MainActivity mainActivity) { return mainActivity.hintButton; }
    public static String getWrongAnswers(MainActivity mainActivity) { return mainActivity.wrongAnswers; }
    public static String getMarkedAnswers(MainActivity mainActivity) { return mainActivity.markedAnswers; }
    public static String getUnanswered5(MainActivity mainActivity) { return mainActivity.unanswered5; }
    public static Integer getNonIndex(MainActivity mainActivity) { return mainActivity.nonIndex; }
    public static String getUnanswered1(MainActivity mainActivity) { return mainActivity.unanswered1; }
    public static Integer getQuestionIndex(MainActivity mainActivity) { return mainActivity.questionIndex; }
    public static TextView getQuestionView(MainActivity mainActivity) { return mainActivity.questionView; }
    public static ImageView getResultImage(MainActivity mainActivity) { return mainActivity.resultImage; }
    public static Integer getScore(MainActivity mainActivity) { return mainActivity.score; }
    public static String getSecondWrongAnswers(MainActivity mainActivity) { return mainActivity.wrongAnswers2; }
    public static Button getSubmitButton(MainActivity mainActivity) { return mainActivity.submitButton; }
    public static String getUnanswered3(MainActivity mainActivity) { return mainActivity.unanswered3; }
    public static String getUnansweredQuestion(MainActivity mainActivity) { return mainActivity.unansweredQuestion; }
    public static String getWrongAnswerMode(MainActivity mainActivity) { return mainActivity.wrongAnswerMode; }
    public static String setAllAnswered(MainActivity mainActivity, String value) { mainActivity.allAnswered = value; return value; }
    public static String setQuery(MainActivity mainActivity, String value) { mainActivity.query = value; return value; }
    public static String setUnanswered2(MainActivity mainActivity, String value) { mainActivity.unanswered2 = value; return value; }
    public static Integer setEncouragementIndex(MainActivity mainActivity, Integer value) { mainActivity.encouragementIndex = value; return value; }
    public static String setWrongAnswers(MainActivity mainActivity, String value) { mainActivity.wrongAnswers = value; return value; }
    /**
     * setLevel assigns attempts. The navigation handlers call it with 0 before building any
     * intent, so the dazjawab extra they send is 0.
     */
    public static Integer setLevel(MainActivity mainActivity, Integer value) { mainActivity.attempts = value; return value; }
    public static String setUnanswered5(MainActivity mainActivity, String value) { mainActivity.unanswered5 = value; return value; }
    public static String setUnanswered1(MainActivity mainActivity, String value) { mainActivity.unanswered1 = value; return value; }
    public static Integer setQuestionIndex(MainActivity mainActivity, Integer value) { mainActivity.questionIndex = value; return value; }
    public static Integer setScore(MainActivity mainActivity, Integer value) { mainActivity.score = value; return value; }
    public static String setUnanswered3(MainActivity mainActivity, String value) { mainActivity.unanswered3 = value; return value; }

	/**
	 * Gives the state fields the same defaults onCreate falls back to, so they hold values before
	 * onCreate replaces them from the extras. The key listener is created here, but it reads the
	 * fields only when the key fires, so it sees the views and values that onCreate set.
	 */
	public MainActivity() {
		// Integer objects cannot change, so one boxed zero can be shared by several fields;
		// increments such as attempts += 5 create new objects. Comparisons like questionIndex == 0
		// unbox the field because the other side is an int.
		Integer zero = 0;
		questionIndex = zero;
		score = zero;
		attempts = zero;
		wrongAnswerMode = "0";
		wrongAnswers1 = "";
		wrongAnswers2 = "";
		wrongAnswers = "";
		unansweredQuestion = "";
		allAnswered = "0";
		query = "";
		unanswered1 = "";
		unanswered2 = "";
		unanswered3 = "";
		unanswered4 = "";
		unanswered5 = "";
		count = zero;
		Integer.valueOf(0);
		discipline = "";
		encouragements = null;
		// Praise starts at entry 3, past the two corrective phrases at 0 and 1 and the entry at 2
		// that serves as the fallback after a failed speak.
		encouragementIndex = 3;
		nonIndex = zero;
		new ArrayList<>();
		// The key path differs from the submit path: it marks markedAnswers, speaks before raising
		// the score, advances the praise index twice, and wraps at both 36 and the last entry.
		answerActionListener = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Checks the user's answer when the keyboard action key is pressed
				if (actionId == EditorInfo.IME_ACTION_GO) {
					// A blank field only shows a toast; attempts, the score and the id lists stay
					// as they are, and the Go action is still reported as not handled.
					if (ActivityHelpers.isTextEmpty(answerInput)) {
						Toast.makeText(MainActivity.this, " Please write the answer. Thanks. ", Toast.LENGTH_SHORT).show();
					} else {
						correctAnswerView.toString().replace("  ", " ");
						correctAnswerView.toString().trim();
						// Each accepted key check adds 5, so after one check attempts is 5 and a
						// rebuilt screen would pass onCreate's test attempts >= 1.
						attempts += 5;
						// The nested tests show the hint button only for a question whose
						// explanation is non-null and not blank after trimming. The index test
						// keeps get from running past the end of the list.
						if(questionIndex < questions.size()) {
							if(questions.get(questionIndex).explanation!=null) {
								if(!questions.get(questionIndex).explanation.trim().equals("")) {
									if(!questions.get(questionIndex).explanation.trim().isEmpty()) {
										// the hint button is only shown when the question has an explanation
										hintButton.setVisibility(View.VISIBLE);
									} else {
										hintButton.setVisibility(View.INVISIBLE);
									}
								} else {
									hintButton.setVisibility(View.INVISIBLE);
								}
							} else {
								hintButton.setVisibility(View.INVISIBLE);
							}
						}

						correctAnswerView.toString().replaceAll("  ", " ");
						correctAnswerView.toString().trim();

						// The branches below mark the current index in markedAnswers. Index 0
						// turns "-0" into "-0v"; indices 1 to 25 pass their digits to
						// String.replace, which changes every occurrence. Example: at index 3,
						// "-3-" becomes "-3v-", which onCreate's test for "3v-" later finds.
						if(questionIndex == 0) {
							markedAnswers = markedAnswers.replace("-0","-0v");
						}
						if(questionIndex == 1) {
							markedAnswers = markedAnswers.replace("1","1v");
						}
						if(questionIndex == 2) {
							markedAnswers = markedAnswers.replace("2","2v");
						}
						if(questionIndex == 3) {
							markedAnswers = markedAnswers.replace("3","3v");
						}
						if(questionIndex == 4) {
							markedAnswers = markedAnswers.replace("4","4v");
						}
						if(questionIndex== 5) {
							markedAnswers = markedAnswers.replace("5","5v");
						}
						if(questionIndex == 6) {
							markedAnswers = markedAnswers.replace("6","6v");
						}
						if(questionIndex == 7) {
							markedAnswers = markedAnswers.replace("7","7v");
						}
						if(questionIndex == 8) {
							markedAnswers = markedAnswers.replace("8","8v");
						}
						if(questionIndex == 9) {
							markedAnswers = markedAnswers.replace("9","9v");
						}
						if(questionIndex == 10) {
							markedAnswers = markedAnswers.replace("10","10v");
						}
						if(questionIndex == 11) {
							markedAnswers = markedAnswers.replace("11","11v");
						}
						if(questionIndex == 12) {
							markedAnswers = markedAnswers.replace("12","12v");
						}
						if(questionIndex == 13) {
							markedAnswers = markedAnswers.replace("13","13v");
						}
						if(questionIndex == 14) {
							markedAnswers = markedAnswers.replace("14","14v");
						}
						if(questionIndex == 15) {
							markedAnswers = markedAnswers.replace("15","15v");
						}
						if(questionIndex == 16) {
							markedAnswers = markedAnswers.replace("16","16v");
						}
						if(questionIndex == 17) {
							markedAnswers = markedAnswers.replace("17","17v");
						}
						if(questionIndex == 18) {
							markedAnswers = markedAnswers.replace("18","18v");
						}
						if(questionIndex == 19) {
							markedAnswers = markedAnswers.replace("19","19v");
						}
						if(questionIndex == 20) {
							markedAnswers = markedAnswers.replace("20","20v");
						}
						if(questionIndex == 21) {
							markedAnswers = markedAnswers.replace("21","21v");
						}
						if(questionIndex == 22) {
							markedAnswers = markedAnswers.replace("22","22");
						}
						if(questionIndex == 23) {
							markedAnswers = markedAnswers.replace("23","23v");
						}
						if(questionIndex == 24) {
							markedAnswers = markedAnswers.replace("24","24v");
						}
						if(questionIndex == 25) {
							markedAnswers = markedAnswers.replace("25","25v");
						}

						// The typed text goes through the helper with the double-space and
						// single-space replacements, and only its result takes part in the
						// comparison below.
						String fixedAttempted = ActivityHelpers.replaceTwiceAndTrim(answerInput,"  ", " ", " ", "");

						// The comparison ignores case. The user's text and the stored answer both
						// lose their spaces before comparing.
						if (fixedAttempted.equalsIgnoreCase( questions.get(questionIndex).answer.toString().replace(" ", "")) ) {
							// Any exception in the success steps lands in the empty catch, and the
							// steps after the one that threw are skipped without a message.
							try {
								resultImage.setImageResource(R.drawable.ok1);
								resultImage.setVisibility(View.VISIBLE);
								// With count at 0 both calls pass false, so input and submit stay
								// disabled until a navigation handler enables them again.
								answerInput.setEnabled(!(count == 0));
								submitButton.setEnabled(!(count == 0));
								// Two wrap tests: 36 goes back to 3, and the last index of the
								// 98-entry array, 97, goes to 2. Because this path steps by two
								// from 3, it visits odd indices and can reach 97.
								if (encouragementIndex == 36) {
									encouragementIndex = 3;
								}
								if (encouragementIndex == encouragements.length - 1)
									encouragementIndex = 2;

								try {
									// QUEUE_FLUSH drops any phrase still queued so only this one
									// plays. If indexing or speaking throws, the catch retries
									// with entry 2.
									textToSpeech.speak(getEncouragements(MainActivity.this)[getEncouragementIndex(MainActivity.this)], TextToSpeech.QUEUE_FLUSH, null);
								} catch (Exception e) {
									setEncouragementIndex(MainActivity.this, 2);
									textToSpeech.speak(getEncouragements(MainActivity.this)[getEncouragementIndex(MainActivity.this)], TextToSpeech.QUEUE_FLUSH, null);
								}

								// The score rises by one only after the phrase was spoken; an
								// exception from the retry in the catch above skips this
								// increment.
								setScore(MainActivity.this, getScore(MainActivity.this) + 1);
								System.out.println("********************* SCORE  ****************************************** :");
								System.out.println("SCORE :" + getScore(MainActivity.this));
								// This path advances the index here and again below, two steps per
								// correct answer. Example: at 3 it speaks entry 3 and leaves 5, so
								// the next correct answer speaks entry 5.
								setEncouragementIndex(MainActivity.this, getEncouragementIndex(MainActivity.this) + 1);
								// The three removals take the id out of the comma-joined list.
								// Example: with "4,7,9" and id 7, the "7," pattern gives "4,9";
								// with just "7" neither pattern matches and the comma-free step
								// below empties the list.
								if (getWrongAnswers(MainActivity.this).contains("" + questions.get(getQuestionIndex(MainActivity.this)).getId() + ",")) {
									setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this).replace("" + questions.get(getQuestionIndex(MainActivity.this)).getId() + ",", ""));
								}

								// A trailing id has no comma after it, so this second pattern with
								// the comma in front removes it. Example: "4,7" with id 7 becomes
								// "4".
								if (getWrongAnswers(MainActivity.this).contains("," + questions.get(getQuestionIndex(MainActivity.this)).getId())) {
									setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this).replace("," + questions.get(getQuestionIndex(MainActivity.this)).getId(), ""));
								}
								// When no comma is left, the plain id is removed, which handles a
								// list of one entry.
								if (!getWrongAnswers(MainActivity.this).contains(",")) {

									setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this).replace("" + questions.get(getQuestionIndex(MainActivity.this)).getId(), ""));
								}
								// Second advance of the praise index on this path; the submit path
								// has only one.
								setEncouragementIndex(MainActivity.this, getEncouragementIndex(MainActivity.this) + 1);
							} catch (Exception ex) {

							}
						} else {
							// Wrong answer: show the correct answer, highlighting the characters the user got wrong
							correctAnswerView.setText(questions.get(questionIndex).answer.toString());
							// append adds to whatever text the view already holds; the tags added
							// below stay plain characters until the view is set again from
							// Html.fromHtml.
							explanationView.append("The correct answer is :  ");
							// Same colouring rule as the submit path: only the expected side is
							// lower-cased, and a position past the end of the input is red.
							// Example: answer "12" and input "1" give '1' green and '2' red.
							for (int i = 0; i < correctAnswerView.length(); i++) {
								if (i < answerInput.length() && correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
									explanationView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
								} else {
									explanationView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
								}
							}
							// Parsing the collected text turns the appended tags into formatting;
							// before this step they are shown as literal characters.
							explanationView.setText(Html.fromHtml("" + explanationView.getText() ));
							// Two setText calls follow and the second replaces the first. The view
							// is GONE, so this text is not seen on screen, but it is saved under
							// txtBonneRep and sent on with type 0 navigation.
							correctAnswerView.setText(Html.fromHtml("" + "<span style='text-decoration: underline;'> The correct answer is : </span><span> :<b>  <font color='#85C441'>" + questions.get(questionIndex).answer.toString() + "</font></b>"));
							correctAnswerView.setText("<b>  <font color='#85C441'>" + encouragements[nonIndex] + "</font></b>");
							// For the two note values listed, explanationView ends with only the
							// answer in red, commas turned into dots, and correctLabel gets the
							// heading. The second setText replaces the first. Example: "2,5" shows
							// as "2.5".
							if(questions.get(questionIndex).note.equals("الملايين و الملايير") || questions.get(questionIndex).note.equals("الأعداد الصحيحة: العمليات الحسابية")) {
								explanationView.setText(Html.fromHtml(""  + correctAnswerView.getText().toString().replace(".", " ")));
								explanationView.setText(Html.fromHtml("  <font color='red'>" + questions.get(questionIndex).answer.toString().replace(",",".") + "</font></b>"));
								correctLabel.setText("The correct answer is :  ");
							}

							// nonIndex is reset whenever it reaches 2 to 5, so the spoken phrase
							// alternates between encouragements[0] and encouragements[1]. Starting
							// at 0 it goes speak 0, becomes 1, speak 1, then back to 0, so the next
							// screen never gets the praise at 2.
							if(nonIndex == 2) {
								nonIndex = 0;
							}
							if(nonIndex == 3) {
								nonIndex = 0;
							}
							if(nonIndex == 4) {
								nonIndex = 0;
							}
							if(nonIndex == 5) {
								nonIndex = 0;
							}
							textToSpeech.speak(encouragements[nonIndex], TextToSpeech.QUEUE_FLUSH, null);
							nonIndex = nonIndex + 1;
							if(nonIndex == 2) {
								nonIndex = 0;
							}

							System.out.println("********************* SCORE  ****************************************** :");
							System.out.println("SCORE :" + score);
							// Collect the ids of wrongly answered questions, comma separated
							if (wrongAnswerMode.equals("0")) {
								// The first id is stored without a comma and later ones after one.
								// Example: ids 4 then 9 give "4", then "4,9".
								if (wrongAnswers1.isEmpty()) {
									wrongAnswers1 = "" + questions.get(questionIndex).id;
									System.out.println("Reponse Fausse1 :" + wrongAnswers1);
									System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
								} else {
									wrongAnswers1 = wrongAnswers1 + "," + questions.get(questionIndex).id;
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse1 :" + wrongAnswers1);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
								}
							}
							else if (wrongAnswerMode.equals("1")) {
								// Same joining rule for the second list, used while
								// wrongAnswerMode is "1".
								if (wrongAnswers2.isEmpty()) {
									wrongAnswers2 = "" + questions.get(questionIndex).id;
								} else {
									wrongAnswers2 = wrongAnswers2 + "," + questions.get(questionIndex).id;
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse1 :" + wrongAnswers1);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
								}
							}

							// Input and submit are disabled, count being 0, before the failure
							// image is set; the try below repeats the same calls.
							answerInput.setEnabled(!(count == 0));
							submitButton.setEnabled(!(count == 0));

							try {
								// Failure image; the empty catch hides any error from setting it.
								resultImage.setImageResource(R.drawable.nnon1);
								resultImage.setVisibility(View.VISIBLE);
								answerInput.setEnabled(!(count == 0));
								submitButton.setEnabled(!(count == 0));
							} catch (Exception ex) {

							}
						}
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// for Go still runs after this check.
				return false;
			}
		};
	}

    /**
     * Order matters in onCreate: window flags and orientation before super.onCreate, the layout
     * before any findViewById, the extras before the database load, and the load before any
     * questions.get. Each extra falls back to a default when absent or unparseable, except COURS
     * on the course path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full screen and portrait orientation are set before super.onCreate so the window is
        // configured before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is requested here; the saved-state path below still handles a recreated screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The helper is rebuilt here with the activity as context; the loads below and all later
        // queries use this instance.
        helper = new QuestionDatabase(this);

        // French becomes the JVM default locale and is pushed into the base context's resource
        // configuration, so resource lookups and default-locale formatting follow it from here on.
        // Text to speech is set to US English separately.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        // The lookups need the layout set above; before setContentView, findViewById would return
        // null.
        headerView = findViewById(R.id.btnEntete);
        answerInput = findViewById(R.id.txtReponse);
        questionView = findViewById(R.id.textQuestion);
        submitButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        hintImage = findViewById(R.id.btnSuivant2);
        correctAnswerView = findViewById(R.id.txtBonneRep);
        resultImage = findViewById(R.id.imgOui);
        explanationView = findViewById(R.id.mytxtview);
        correctLabel = findViewById(R.id.million);
        feedbackView = findViewById(R.id.nbrequestion);
        previousImageButton = findViewById(R.id.btnPrecedent);
        // correctLabel starts empty; only the wrong-answer paths for two note values and the
        // re-entry path write its heading.
        correctLabel.setText("");
        hintButton = findViewById(R.id.btnIndice);
        // Hidden until a check, a re-entry or a navigation handler decides whether the question
        // has an explanation.
        hintButton.setVisibility(View.INVISIBLE);
        // GONE hides correctAnswerView and frees its space; its text is still used for the
        // per-character comparison and for the txtBonneRep extra.
        correctAnswerView.setVisibility(View.GONE);
        // The listener was built in the constructor; attaching it here, after the views exist,
        // means its view fields are set when it fires.
        answerInput.setOnEditorActionListener(answerActionListener);
        // 98 phrases: entries 0 and 1 are spoken after wrong answers and the rest serve as praise.
        // The praise index wraps at 36 or at 97, the last index.
        encouragements = new String[]{"More efforts ",
                "Pay atention to your mistakes",
                "Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellant","Good","well done","Good work"," You are the best","Waw, You are right ","Perfect",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going"
        };
        // Each extra is read in its own try: a missing extras bundle, a missing key, whose get
        // returns null so toString throws, or a non-numeric value all land in the catch and use
        // the default.
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        try {
            // PASSE_RANG carries the index in the current question list; navigation sends the
            // value it just computed.
            questionIndex = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            questionIndex = 0;
        }
        try {
            // Precedent is kept as text and only tested with contains later, so any string is
            // accepted here.
            markedAnswers = getIntent().getExtras().get("Precedent").toString();
        } catch (Exception e) {
            markedAnswers = "";
        }
        // On the first question the back button is hidden, since going back from 0 would end the
        // round instead of showing an earlier question.
        if (questionIndex == 0) {
            previousImageButton.setVisibility(View.INVISIBLE);
        }
        try {
            // dazjawab restores attempts; a saved-state value read further down replaces it after
            // a recreation.
            attempts = Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        } catch (Exception e) {
            attempts = 0;
        }
        try {
            // mytxtview2 gives the prefix that onCreate joins with the answer when it draws a
            // checked result again.
            answerPrefix = getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e) {
            answerPrefix = "";
        }
        try {
            // million2 is only tested for the correct-answer phrase; the empty default makes that
            // test fail.
            keyString = getIntent().getExtras().get("million2").toString();
        } catch (Exception e) {
            keyString = "";
        }
        try {
            // DISCIPLINE has no use here beyond being copied into each outgoing intent.
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        }
        catch (Exception e)
        {
            discipline="";
        }

        try {
            // condFausseRep decides which wrong-answer list the checks fill; "0" is the fallback.
            wrongAnswerMode = getIntent().getExtras().get("condFausseRep").toString();
        }
        catch (Exception e)
        {
            wrongAnswerMode="0";
        }

        try {
            // The two wrong-answer lists continue from the previous screen so ids keep
            // accumulating across screens.
            wrongAnswers1 = getIntent().getExtras().get("fausseRep1").toString();
        }
        catch (Exception e)
        {
            wrongAnswers1="";
        }
        try {
            wrongAnswers2 = getIntent().getExtras().get("fausseRep2").toString();
        }
        catch (Exception e)
        {
            wrongAnswers2="";
        }

        try {
            // TOUT_REPONDU carries the stage; the forward and back handlers read it to pick the
            // list for a blank answer and to choose the next stage.
            allAnswered = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            // Default stage "0" collects unanswered ids into unanswered1 during the first round.
            allAnswered = "0";
        }
        try {
            // The five unanswered lists continue from the previous screen; each defaults to empty.
            unanswered1 = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {
            unanswered1 = "";
        }
        try {
            unanswered2 = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {
            unanswered2 = "";
        }
        try {
            unanswered3 = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {
            unanswered3 = "";
        }
        try {
            unanswered4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
            unanswered4 = "";
        }
        try {
            unanswered5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            unanswered5 = "";
        }

        try {
            // Falls back to 3, the same first praise entry the constructor uses.
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }
        try {
            // nonIndex falls back to 0, the first corrective phrase.
            nonIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            nonIndex = 0;
        }

        try {
            // REQUETE holds a comma-separated id list for later rounds; an empty value selects the
            // course path below.
            query = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            query = "";
        }

        if (query.isEmpty()) {
            // Course path: this get has no try, so it needs both an extras bundle and a COURS
            // value.
            questions = helper.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            // The id list is rebuilt by questionIds before it goes into the SQL text. Example: "
            // 4, 9 ,,12" becomes "4,9,12", and the builder joins it between "select * from
            // lesquestions where id in(" and ")".
            query = questionIds(getIntent().getExtras().get("REQUETE").toString());
            questions = queryWithBuilder(newBuilder("select * from lesquestions where id in("), query, ")", helper);
        }

        // Initialisation is asynchronous; onInit runs later and sets US English unless the engine
        // reported ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(MainActivity.this, "ERROR", Toast.LENGTH_SHORT);
                }
            }
        });

        // After a recreation these saved values replace those taken from the extras. The keys are
        // the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            attempts = savedInstanceState.getInt("dazjawabmoi");
            answerPrefix = savedInstanceState.getString("mytxtview2moi");
            keyString = savedInstanceState.getString("millionmoi");
        }

        // A positive attempts value means this question was already checked, so its result is
        // drawn again instead of leaving the screen blank.
        if (attempts >= 1) {
            if (questionIndex < questions.size())
            {
                // Same visibility rule as the checks: the hint shows only when the explanation is
                // present and not blank.
                if (questions.get(questionIndex).getExplanation()==null || matchesTrimmed(questions.get(questionIndex), "") || questions.get(questionIndex).getExplanation().trim().isEmpty())
                {
                    hintButton.setVisibility(View.INVISIBLE);
                }    else {
                    hintButton.setVisibility(View.VISIBLE);
                }
            }
            // With count at 0 these disable input and submit, as after a normal check.
            answerInput.setEnabled(count != 0);
            submitButton.setEnabled(count != 0);

            // The prefix from the extra or saved state is joined with the stored answer and parsed
            // as HTML.
            explanationView.setText(Html.fromHtml (answerPrefix + questions.get(questionIndex).getAnswer().toString()));
            // The phrase in either string marks a wrong result: the failure image shows and
            // explanationView ends with the answer red and underlined.
            if(answerPrefix.contains("The correct answer") || keyString.contains("The correct answer"))
            {
                resultImage.setImageResource(R.drawable.nnon1);
                resultImage.setVisibility(View.VISIBLE);
                showHtmlPair(new StringBuilder(), answerPrefix, "", explanationView);
                explanationView.setText(Html.fromHtml(newBuilder("The correct answer is :  <font color='red'><u>").append(questions.get(questionIndex).getAnswer().toString()).append("</u></font>").toString()));
            }
            else {
                // Reached when neither string holds the phrase, which draws the success image.
                if (!keyString.contains("The correct answer"))
                {
                    resultImage.setImageResource(R.drawable.ok1);
                    resultImage.setVisibility(View.VISIBLE);
                } else {
                    resultImage.setImageResource(R.drawable.nnon1);
                    resultImage.setVisibility(View.VISIBLE);
                    showHtmlPair(new StringBuilder(), answerPrefix, "", explanationView);
                    correctLabel.setText("The correct answer is : ");
                    explanationView.setText(Html.fromHtml(newBuilder("  <font color='red'><u>").append(questions.get(questionIndex).getAnswer().toString().replace(",",".")).append("</u></font></b>").toString()));
                }
            }
        }

        // An index at or past the end of the list, for example 10 in a 10-question list, restarts
        // at 0 so the gets below stay in range.
        if(questionIndex >= questions.size()) {
            questionIndex = 0;
        }

        // Draws the current question into questionView through the helper.
        showHtml(questions.get(questionIndex), questionView);

        // Questions left, counting this one. Example: 10 questions at index 3 leaves 7.
        int remaining = questions.size() - questionIndex;
        // Even indices 0 to 32 get the green colour and all others the orange one. Example: index
        // 4 is green, while 5 and 34 are orange.
        if (questionIndex == 0 || questionIndex == 2 || questionIndex == 4 || questionIndex == 6 || questionIndex == 8 || questionIndex == 10 || questionIndex == 12|| questionIndex == 14 || questionIndex == 16 || questionIndex == 18 || questionIndex == 20|| questionIndex == 22 || questionIndex == 24|| questionIndex == 26 || questionIndex == 28 ||  questionIndex == 30||  questionIndex == 32 ) {
            feedbackView.setText(Html.fromHtml("<font color ='#8AB434'>" + remaining + " </font> "));
        } else {
            feedbackView.setText(Html.fromHtml("<font color ='#FF7417'>" + remaining + " </font> "));
        }

        // For the note values listed, the question is drawn a second time with the same call.
        if (questions.get(questionIndex).getNote().equals("\u0627\u0644\u0645\u0643\u0639\u0628, \u0645\u062a\u0648\u0627\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u0637\u064a\u0644\u0627\u062a: \u0627\u0644\u062d\u062c\u0645")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")
                || questions.get(questionIndex).getNote().equals(" \u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")) {
            showHtml(questions.get(questionIndex), questionView);
        }

        // The header shows the question's note text.
        headerView.setText(questions.get(questionIndex).getNote());

        // An index from 0 to 20 whose "<index>v-" mark is in markedAnswers shows the stored answer
        // in green in the input, the success image, and disabled input and submit. Indices above
        // 20 are not tested here.
        if (markedAnswers.contains("0v-") && questionIndex== 0 || markedAnswers.contains("1v-") && questionIndex == 1 || markedAnswers.contains("2v-") && questionIndex == 2 || markedAnswers.contains("3v-") && questionIndex == 3 || markedAnswers.contains("4v-") && questionIndex == 4
                || markedAnswers.contains("5v-") && questionIndex == 5|| markedAnswers.contains("5v-") && questionIndex == 5|| markedAnswers.contains("6v-") && questionIndex == 6|| markedAnswers.contains("7v-") && questionIndex == 7
                || markedAnswers.contains("8v-") && questionIndex == 8|| markedAnswers.contains("9v-") && questionIndex == 9|| markedAnswers.contains("10v-") && questionIndex == 10|| markedAnswers.contains("11v-") && questionIndex == 11
                || markedAnswers.contains("12v-") && questionIndex == 12|| markedAnswers.contains("13v-") && questionIndex == 13|| markedAnswers.contains("14v-") && questionIndex == 14|| markedAnswers.contains("15v-") && questionIndex == 15
                || markedAnswers.contains("16v-") && questionIndex == 16|| markedAnswers.contains("17v-") && questionIndex == 17|| markedAnswers.contains("18v-") && questionIndex == 18|| markedAnswers.contains("19v-") && questionIndex == 19
                || markedAnswers.contains("20v-") && questionIndex == 20
            ) {

            // Html.fromHtml turns the tags into styled text, so the input holds the answer itself
            // rather than the markup.
            answerInput.setText(Html.fromHtml("<b>  <font color='#85C441'>" +questions.get(questionIndex).getAnswer() + "</font></b>"));
            resultImage.setImageResource(R.drawable.ok1);
            resultImage.setVisibility(View.VISIBLE);
            answerInput.setEnabled(count != 0);
            submitButton.setEnabled(count != 0);
        }

        // Opening the hint screen changes no state here; the current screen stays as it is.
        hintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The hint screen receives the current index under three keys, plus the course,
                // score, rounds, wrong-answer lists and query, as the Next intent carries them.
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);

                // All three keys carry the same index text.
                intent.putExtra("EXTRA_TEXT", questionIndex.toString());
                intent.putExtra("PASSE_RANG", questionIndex.toString());
                intent.putExtra("RANG_TEXT", questionIndex.toString());
                putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                intent.putExtra("fausseRep1", wrongAnswers1);
                intent.putExtra("fausseRep2", wrongAnswers2 );
                intent.putExtra("Precedent", markedAnswers);
                intent.putExtra("condFausseRep", wrongAnswerMode);
                intent.putExtra("DISCIPLINE", discipline);
                intent.putExtra("REQUETE", query);
                putLabelExtra(MainActivity.this, intent, "Encouragement");
                putStateExtra(MainActivity.this, intent, "Score");
                intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                startActivity(intent);
            }
        });
        // Runs the same answer check as the key listener, with differences: the score rises before
        // speaking, the praise index moves one step, markedAnswers is not touched, and only the 36
        // wrap applies.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the attempts value before this check changes it.
                printInteger(newBuilder("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :"), attempts, System.out);

                if (isTextEmpty(answerInput)) {
                    Toast.makeText(MainActivity.this, "Please write the answer. Thanks.", Toast.LENGTH_SHORT).show();
                } else {
                    attempts = addInteger(attempts, 5);
                    if (questionIndex < questions.size()) {

                        // The hint test mirrors the key listener's: a null or blank explanation
                        // hides it.
                        if (questions.get(questionIndex).explanation == null || questions.get(questionIndex).explanation.trim().equals("") ) {
                            hintButton.setVisibility(View.INVISIBLE);
                        } else {
                            if (questions.get(questionIndex).explanation.trim().isEmpty()) {
                                hintButton.setVisibility(View.INVISIBLE);
                            }else {
                                hintButton.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    correctAnswerView.toString().replaceAll("  ", " ");
                    correctAnswerView.toString().trim();

                    // The helper removes the spaces of the typed answer before the compare; the
                    // stored answer loses its spaces too.
                    String temp = replaceTwiceAndTrim(answerInput, "  ", " ", " ", "");
                    // A match needs the normalised input to equal the normalised stored answer,
                    // ignoring case only. Any other difference, such as a decimal separator,
                    // counts as wrong.
                    if (temp.equalsIgnoreCase(questions.get(questionIndex).answer.toString().replace(" ", ""))) {
                        // 1er Cas "Reponse correcte "

                        try {
                            // Success image first, then input and submit are disabled, count being
                            // 0.
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(count != 0);
                            submitButton.setEnabled(count != 0);
                            // Only the 36 wrap runs here, so starting from 3 this path speaks
                            // entries 3 to 35 and then begins again at 3.
                            if (encouragementIndex == 36) {
                                encouragementIndex = 3;
                            }

                            // The score rises before the speech, so a failure in the retried speak
                            // still keeps the point, unlike the key path.
                            score = score + 1;
                            try {
                                // An out-of-range index throws here and the catch falls back to
                                // entry 2.
                                textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                encouragementIndex = 2;
                                textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Same three-step removal as the key listener. Example: "4,7" with id
                            // 7 does not contain "7," but contains ",7", and becomes "4".
                            if (wrongAnswers.contains(String.valueOf(questions.get(questionIndex).id) + ","))
                            {
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }
                            if (wrongAnswers.contains( ","+String.valueOf(questions.get(questionIndex).id)  ))
                            {
                                wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(questionIndex).id), "");
                            }

                            if (!wrongAnswers.contains(","))
                            {
                                // A list without any comma left is cleared of the bare id, which
                                // handles a one-entry list such as "7".
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).id), "");
                            }
                            // One step per correct answer on this path.
                            encouragementIndex = encouragementIndex + 1;
                        }
                        catch (Exception e) {
                        }

                    } else
                    // 2er Cas " la reponse que saisi n'est pas correcte"
                    {
                        // The raw answer goes into the hidden view first so the loop can read it
                        // character by character.
                        correctAnswerView.setText(questions.get(questionIndex).answer.toString());

                        // The heading is appended after explanationView's existing text, and the
                        // coloured characters follow it.
                        explanationView.append("The correct answer is : ");
                        // Builds a per-character diff of the expected answer against the input.
                        // Matching positions are green; differing or missing ones are red and
                        // underlined. Example: expected "3.5" and input "3.6" show '3' and '.'
                        // green and '5' red. Only the expected side is
                        // lower-cased, so an upper-case letter typed in the input does not match.
                        for (int i = 0; i < correctAnswerView.length(); i++) {
                            if (i < answerInput.length()) {
                                if (correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                    // A matching position is wrapped in a green font tag built as
                                    // plain text.
                                    explanationView.append(newBuilder("<font color='#85C441'>").append(correctAnswerView.getText().charAt(i)).append("</font>").toString());
                                } else {
                                    explanationView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                                }
                            } else {
                                // Positions past the end of the input have nothing to match, so
                                // they are red and underlined.
                                explanationView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                        }
                        // The collected text is parsed as HTML only here, after every character
                        // has been appended.
                        explanationView.setText(Html.fromHtml("" + explanationView.getText()));

                        // correctAnswerView gets the answer with its heading; the next call passes
                        // the corrective phrase to showHtmlPair with this view.
                        correctAnswerView.setText(Html.fromHtml(newBuilder("<span style='text-decoration: underline;'> The correct answer is : </span><span> :<b>  <font color='#85C441'>").append(questions.get(questionIndex).answer.toString()).append("</font></b>").toString()));

                        showHtmlPair(newBuilder("<b>  <font color='#85C441'>"), encouragements[nonIndex], "</font></b>", correctAnswerView);

                        // For the two listed notes, dots in the answer turn into spaces, e.g.
                        // "1.000.000" shows as "1 000 000", and correctLabel gets the heading. The
                        // second setText replaces the first.
                        if (questions.get(questionIndex).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631") || questions.get(questionIndex).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {

                            explanationView.setText(Html.fromHtml("" + correctAnswerView.getText().toString().replace(".", " ")));
                            explanationView.setText(Html.fromHtml(newBuilder("  <font color='red'>").append(questions.get(questionIndex).answer.toString().replace(".", " ")).append("</font></b>").toString()));
                            correctLabel.setText("The correct answer is :");
                        }

                        // This path updates nonIndex before speaking, while the key listener
                        // speaks first and updates afterwards. Values 2 to 5 fall back to 0 before
                        // the phrase is chosen.
                        nonIndex = addInteger(nonIndex, 1);
                        if( nonIndex == 2) {
                            nonIndex = 0;
                        }
                        if( nonIndex == 3) {
                            nonIndex = 0;
                        }
                        if( nonIndex == 4) {
                            nonIndex = 0;
                        }
                        if( nonIndex == 5) {
                            nonIndex = 0;
                        }
                        textToSpeech.speak(encouragements[nonIndex], TextToSpeech.QUEUE_FLUSH, null);
                        // condFausseRep decides which list gets the id of a wrongly answered
                        // question: "0" fills fausseRep1 (wrongAnswers1) and "1" fills fausseRep2
                        // (wrongAnswers2). Any other value records nothing. Both lists are comma-joined
                        // with no leading comma.
                        if (wrongAnswerMode.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                // The first id is stored bare; later ones follow a comma.
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).id);
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);
                            } else {
                                // Later ids are appended after a comma to the existing list
                                // through the helper.
                                wrongAnswers1 = appendInt(questions.get(questionIndex).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            }
                            printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), wrongAnswers2, System.out);
                        } else if(wrongAnswerMode.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                // While wrongAnswerMode is "1" the same joining rule fills the
                                // second list.
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).id);
                            }
                            else
                            {
                                wrongAnswers2 = appendInt(questions.get(questionIndex).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), wrongAnswers2, System.out);
                            }
                        }

                        // Both calls pass false since count is 0; the try below repeats them after
                        // setting the failure image.
                        answerInput.setEnabled(count != 0);
                        submitButton.setEnabled(count != 0);
                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(count != 0);
                            submitButton.setEnabled(count != 0);
                        }
                        catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Moves forward: records a non-matching or blank answer, steps the index or starts the
        // next round, opens the screen for the chosen question's type, then clears this screen's
        // answer views.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // At the last phrase, index 97, the praise index restarts at 3.
                if (getEncouragementIndex(MainActivity.this) == getEncouragements(MainActivity.this).length - 1) {
                    setEncouragementIndex(MainActivity.this, 3);
                }

                // attempts goes to 0 before any intent is built, so the dazjawab extra below is 0.
                setLevel(MainActivity.this, 0);

                // Releases a player if one exists and drops the reference, so a later call skips
                // the release.
                if(mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // An empty list goes straight to the score screen; PASSE_RANG there carries fixed
                // text, not an index.
                if (questions.size() ==0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                    putLabelExtra(MainActivity.this, intent, "Encouragement");
                    putStateExtra(MainActivity.this, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                    intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                    intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                    intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                    intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                    intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    intent.putExtra("non", getNonIndex(MainActivity.this));
                    startActivity(intent);
                }
                if (questions.size() > 0) {

                    // As in the check, both answers lose their spaces before a case-insensitive
                    // compare. Example: "  3  cm " becomes "3cm" and matches "3 CM".
                    String y = getAnswerInput(MainActivity.this).getText().toString().replaceAll("  ", " ").trim();
                    // The question compared is the one getActivitySelectedItem returns. A blank
                    // input fails this test unless the stored answer is blank too, so a blank
                    // question is recorded both here and in an unanswered list below.
                    if (!y.replace(" ", "").equalsIgnoreCase(((Question) getActivitySelectedItem(MainActivity.this, questions)).getAnswer().toString().toString().replace(" ", "")))
                    {
                        // wrongAnswers collects ids of questions left with a non-matching answer,
                        // comma-joined. The first id is stored without a leading comma, so the
                        // list never starts with ",".
                        if (getWrongAnswers(MainActivity.this).isEmpty()) {
                            // An empty list takes the id alone, so the list never begins with a
                            // comma.
                            setWrongAnswers(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                        } else {
                            setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this) + "," + String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println(newBuilder("SCORE :").append(getScore(MainActivity.this)).toString());
                            System.out.println(newBuilder("Reponse Fausse :").append(getWrongAnswers(MainActivity.this)).toString());
                        }
                    }

                    // A blank answer when moving on records the question id in the list of the
                    // current stage. Stages 0 and 3 use unanswered1, 1 uses unanswered2, 2
                    // uses unanswered3 and 4 uses unanswered5. The first id is stored bare and
                    // later ones are appended after a comma, e.g. "4" then "4,9".
                    if (getAnswerInput(MainActivity.this).getText().toString().trim().equals("")) {

                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            if (getUnanswered2(MainActivity.this).isEmpty()) {
                                setUnanswered2(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered2(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered2(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setUnanswered3(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered3(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered3(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setUnanswered5(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered5(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered5(MainActivity.this)).append(",")));
                            }
                        }
                    }
                    // Last question reached: the next round asks the questions left unanswered
                    if (getQuestionIndex(MainActivity.this) + 1 == questions.size()) {
                        // Resetting the index before query is rebuilt matters because the next
                        // screen receives PASSE_RANG from this value. The new question list starts
                        // at its first entry.
                        setQuestionIndex(MainActivity.this, 0);
                        // query is emptied so each stage below starts from an empty string before
                        // adding its list.
                        setQuery(MainActivity.this, "");
                        // Stage 0 ends: the next round asks the ids left blank in stage 0, and the
                        // lists for stages 1 and 2 start empty. Example: unanswered1 "4,9" makes
                        // query "4,9".
                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            // An empty unanswered1 makes query "", so the SQL below becomes
                            // "in()". SQLite accepts the empty list and returns no rows, which
                            // sends the user to ScoreActivity.
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                // query was just set to "", so this leaves query equal to
                                // unanswered1.
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            setAllAnswered(MainActivity.this, "2");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (!getUnanswered2(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered2(MainActivity.this));
                                System.out.println("***************************************************************************** :");
                                System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                                printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                                System.out.println("***************************************************************************** :");
                            } else {
                                setQuery(MainActivity.this, getUnanswered2(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            setAllAnswered(MainActivity.this, "3");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered2(MainActivity.this, "");
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered3(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered3(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            setAllAnswered(MainActivity.this, "5");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            setUnanswered1(MainActivity.this, "");
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered5(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered5(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu4 :").append(getUnanswered4(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu5 :").append(getUnanswered5(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        }

                        // Vider
                        questions.clear();
                        // The old list is emptied and the field replaced by the rows whose ids are
                        // in query, e.g. "select * from lesquestions where id in(4,9)". The size
                        // tests below read the new list.
                        questions = helper.queryQuestions(newBuilder("select * from lesquestions where id in(").append(getQuery(MainActivity.this)).append(")").toString());
                    } else {
                        // Not the last question: the index steps forward by one within the same
                        // list.
                        setQuestionIndex(MainActivity.this, getQuestionIndex(MainActivity.this) + 1);
                    }
                }

                // No questions left, whether the list was empty or the new round's query found no
                // rows, sends the user to the score screen with the collected lists.
                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                        startActivity(intent);
                    }
                } else if (questions.size() > 0) {

                    // Open the screen that matches the type of the current question; other types open nothing
                    Intent intent = null;

                    // Type map in this handler: 0 this activity, 1 ChoixActivity, 2
                    // SelectionActivity, 3 SelectionMultipleActivity, 5 ImgMainActivity, 6
                    // ChoixImgActivity, 12, 13, 14, 16, 17 and 18 the Tableau screens, 90, 92 and
                    // 93 the Fraction screens, 94 Fraction4, 100 ChoixLongActivity, and 20, 22 and
                    // 23 the Division screens.
                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("1")) {
                        intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("2")) {
                        // Selection screens receive the same extras as the choice screen except
                        // fausseRep.
                        intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("0")) {
                        // Type 0 reopens this activity as a fresh screen for the new index; only
                        // this branch adds dazjawab and the texts of the two result views.
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        // attempts was zeroed at the top of the handler, so this sends 0 and the
                        // new screen does not draw a checked result again.
                        intent.putExtra("dazjawab", getAttempts(MainActivity.this));
                        intent.putExtra("txtBonneRep", getCorrectAnswerView(MainActivity.this).getText().toString());
                        intent.putExtra("mytxtviewmoi2", getExplanationView(MainActivity.this).getText().toString());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("3")) {
                        intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("5")) {
                        intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("6")) {
                        // ChoixImgActivity also receives the question's image under ImgchoixInit.
                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("ImgchoixInit", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getImage());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("12")) {
                        intent = new Intent(getApplicationContext(), TableauLongueur.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        // Table screens get the question's note as COURS, not the COURS extra of
                        // this screen's intent.
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("13")) {
                        intent = new Intent(getApplicationContext(), TableauMasse.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("14")) {
                        intent = new Intent(getApplicationContext(), TableauSurface.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("16")) {
                        intent = new Intent(getApplicationContext(), TableauDecimal.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("17")) {
                        intent = new Intent(getApplicationContext(), TableauCapacite.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("18")) {
                        intent = new Intent(getApplicationContext(), TableauVolume.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("100")) {
                        // Types 90, 92, 93 and 100 share one set of extras; only the target class
                        // differs, with 100 taking the final else.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")) {
                            intent = new Intent(getApplicationContext(), Fraction.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")) {
                            intent = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")) {
                            intent = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("ImgchoixInit", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getImage());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("94")) {
                        intent = new Intent(getApplicationContext(), Fraction4.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("20")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("22")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("23")) {
                        // Division screens share their extras; the target class follows type 20,
                        // 22 or 23, and 23 takes the final else.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("20")) {
                            intent = new Intent(getApplicationContext(), Division1.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("22")) {
                            intent = new Intent(getApplicationContext(), Division2.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Division3.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        // COURS is read directly from this screen's extras; without a bundle or
                        // that key this line throws.
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    }

                    // The view resets below run whether or not a screen was opened here.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                // Here count == 0 is true, so input and submit are enabled again.
                getAnswerInput(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                getSubmitButton(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                // The answer, the two result texts and the image are cleared on this screen,
                // whichever screen was opened.
                getAnswerInput(MainActivity.this).setText("");
                getCorrectAnswerView(MainActivity.this).setText("");
                getExplanationView(MainActivity.this).setText("");
                getResultImage(MainActivity.this).setVisibility(View.INVISIBLE);

                // The note and hint tests use the question only while the index lies inside the
                // possibly replaced list.
                if (getQuestionIndex(MainActivity.this) < questions.size()) {

                    // For the listed notes the question is drawn again into questionView.
                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629"))
                    {
                        showHtml((Question) getActivitySelectedItem(MainActivity.this, questions), getQuestionView(MainActivity.this));
                    }

                    // The hint shows when the explanation is non-null unless matchesTrimmed
                    // returns true for the question and the empty string.
                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getExplanation() != null && !matchesTrimmed((Question) getActivitySelectedItem(MainActivity.this, questions), "")) {
                        getHintButton(MainActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
                getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
            }
        });

        // Moves backward with the same recording steps as the next handler. At index 0 it ends the
        // round the way next does at the last question; elsewhere it steps back one. Its type map
        // is smaller, so table and division types open nothing here.
        previousImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getEncouragementIndex(MainActivity.this) == getEncouragements(MainActivity.this).length - 1) {
                    setEncouragementIndex(MainActivity.this, 3);
                }
                // As in the next handler, attempts is zeroed before any intent is built, so
                // dazjawab goes out as 0.
                setLevel(MainActivity.this, 0);

                if(mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                System.out.println("********************* Precedent  Main ****************************************** :");
                System.out.println(newBuilder("Precedent main:   ").append(getMarkedAnswers(MainActivity.this)).toString());
                System.out.println(newBuilder("PASSE main  :   ").append(getQuestionIndex(MainActivity.this)).toString());

                // An empty list goes straight to the score screen, as in the next handler.
                if (questions.size() ==0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                    putLabelExtra(MainActivity.this, intent, "Encouragement");
                    putStateExtra(MainActivity.this, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                    intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                    intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                    intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                    intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                    intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    intent.putExtra("non", getNonIndex(MainActivity.this));
                    intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                    startActivity(intent);
                }
                if (questions.size() > 0) {

                    // As in the next handler, both answers lose their spaces before a
                    // case-insensitive compare.
                    String y = getAnswerInput(MainActivity.this).getText().toString().replaceAll("  ", " ").trim();
                    // A non-matching input, blank included, adds the id to wrongAnswers, bare when
                    // the list is empty and after a comma otherwise.
                    if (!y.replace(" ", "").equalsIgnoreCase(((Question) getActivitySelectedItem(MainActivity.this, questions)).getAnswer().toString().toString().replace(" ", "")))
                    {
                        if (getWrongAnswers(MainActivity.this).isEmpty()) {
                            setWrongAnswers(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                        } else {
                            setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this) + "," + String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println(newBuilder("SCORE :").append(getScore(MainActivity.this)).toString());
                            System.out.println(newBuilder("Reponse Fausse :").append(getWrongAnswers(MainActivity.this)).toString());
                        }
                    }

                    // A blank input is recorded in the list of the current stage, with the same
                    // stage-to-list mapping as the next handler.
                    if (getAnswerInput(MainActivity.this).getText().toString().trim().equals("")) {

                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            if (getUnanswered2(MainActivity.this).isEmpty()) {
                                setUnanswered2(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered2(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered2(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setUnanswered3(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered3(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered3(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setUnanswered5(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered5(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered5(MainActivity.this)).append(",")));
                            }
                        }
                    }
                    // No earlier question: the next round asks the questions left unanswered
                    if (getQuestionIndex(MainActivity.this) == 0) {
                        setQuestionIndex(MainActivity.this, 0);
                        setQuery(MainActivity.this, "");
                        // Same stage change as the next handler: 0 goes to 1 with unanswered1 as
                        // the query.
                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            // Stage 1 goes to 2 with unanswered2 as the query, as in the next
                            // handler.
                            setAllAnswered(MainActivity.this, "2");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (!getUnanswered2(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered2(MainActivity.this));
                                System.out.println("***************************************************************************** :");
                                System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                                printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                                System.out.println("***************************************************************************** :");
                            } else {
                                setQuery(MainActivity.this, getUnanswered2(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            // Stage 2 goes to 3 with unanswered3 as the query.
                            setAllAnswered(MainActivity.this, "3");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered2(MainActivity.this, "");
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered3(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered3(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            // Stage 3 returns to 1, again with unanswered1 as the query.
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            // Stage 4 goes to 5 with unanswered5 as the query; the first three
                            // lists are emptied.
                            setAllAnswered(MainActivity.this, "5");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            setUnanswered1(MainActivity.this, "");
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered5(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered5(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu4 :").append(getUnanswered4(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu5 :").append(getUnanswered5(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        }

                        // Vider
                        questions.clear();
                        // The new round's list replaces the old; an empty id list gives no rows
                        // and leads to the score screen below.
                        questions = helper.queryQuestions(newBuilder("select * from lesquestions where id in(").append(getQuery(MainActivity.this)).append(")").toString());
                    } else {
                        // Away from the first question the index moves back by one, and PASSE_RANG
                        // for the reopened screen carries the smaller value.
                        setQuestionIndex(MainActivity.this, getQuestionIndex(MainActivity.this) - 1);
                    }
                }

                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                        startActivity(intent);
                    }
                } else if (questions.size() > 0) {

                    // Open the screen that matches the type of the current question; other types open nothing
                    Intent intent = null;

                    // Type map here: 1 ChoixActivity, 2, 3 and 5 the selection and image screens,
                    // 0 this activity, 6, 90, 92, 93 and 100 image choice, fractions and
                    // ChoixLongActivity, and 94 Fraction4. Types such as 12 or 20 open nothing
                    // from this handler.
                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("1")) {
                        intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("2")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("3")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("5")) {
                        // 2 gives SelectionActivity, 3 SelectionMultipleActivity and 5
                        // ImgMainActivity; the extras are the same for all three.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("2")) {
                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("3")) {
                            intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("0")) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        // dazjawab is 0 here since setLevel ran at the top of this handler.
                        intent.putExtra("dazjawab", getAttempts(MainActivity.this));
                        intent.putExtra("txtBonneRep", getCorrectAnswerView(MainActivity.this).getText().toString());
                        intent.putExtra("mytxtviewmoi2", getExplanationView(MainActivity.this).getText().toString());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("6")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("100")) {
                        // All five types in this group receive the question's image under
                        // ImgchoixInit, the fraction screens included.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("6")) {
                            intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")) {
                            intent = new Intent(getApplicationContext(), Fraction.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")) {
                            intent = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")) {
                            intent = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("ImgchoixInit", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getImage());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("94")) {
                        intent = new Intent(getApplicationContext(), Fraction4.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                // count is 0, so these enable input and submit on the screen left behind.
                getAnswerInput(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                getSubmitButton(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                getAnswerInput(MainActivity.this).setText("");
                getCorrectAnswerView(MainActivity.this).setText("");
                getExplanationView(MainActivity.this).setText("");
                getResultImage(MainActivity.this).setVisibility(View.INVISIBLE);

                // The note and hint tests run only for an index inside the current list.
                if (getQuestionIndex(MainActivity.this) < questions.size()) {

                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629"))
                    {
                        showHtml((Question) getActivitySelectedItem(MainActivity.this, questions), getQuestionView(MainActivity.this));
                    }

                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getExplanation() != null && !matchesTrimmed((Question) getActivitySelectedItem(MainActivity.this, questions), "")) {
                        getHintButton(MainActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
                getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
            }
        });

        // The second forward control: it repeats the next handler's recording, index step and
        // round change, then routes by type with a merged map that groups 94 with types 2, 3 and
        // 5.
        hintImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getEncouragementIndex(MainActivity.this) == getEncouragements(MainActivity.this).length - 1) {
                    setEncouragementIndex(MainActivity.this, 3);
                }
                // attempts is zeroed first, as in the other navigation handlers.
                setLevel(MainActivity.this, 0);

                if(mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (questions.size() ==0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                    putLabelExtra(MainActivity.this, intent, "Encouragement");
                    putStateExtra(MainActivity.this, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                    intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                    intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                    intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                    intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                    intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    intent.putExtra("non", getNonIndex(MainActivity.this));
                    startActivity(intent);
                }
                // Same non-matching and blank recording as the next handler.
                if (questions.size() > 0) {

                    String y = getAnswerInput(MainActivity.this).getText().toString().replaceAll("  ", " ").trim();
                    if (!y.replace(" ", "").equalsIgnoreCase(((Question) getActivitySelectedItem(MainActivity.this, questions)).getAnswer().toString().toString().replace(" ", "")))
                    {
                        if (getWrongAnswers(MainActivity.this).isEmpty()) {
                            setWrongAnswers(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                        } else {
                            setWrongAnswers(MainActivity.this, getWrongAnswers(MainActivity.this) + "," + String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println(newBuilder("SCORE :").append(getScore(MainActivity.this)).toString());
                            System.out.println(newBuilder("Reponse Fausse :").append(getWrongAnswers(MainActivity.this)).toString());
                        }
                    }

                    if (getAnswerInput(MainActivity.this).getText().toString().trim().equals("")) {

                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            if (getUnanswered2(MainActivity.this).isEmpty()) {
                                setUnanswered2(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered2(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered2(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setUnanswered3(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered3(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered3(MainActivity.this)).append(",")));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            if (!getUnanswered1(MainActivity.this).isEmpty()) {
                                setUnanswered1(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered1(MainActivity.this)).append(",")));
                            } else {
                                setUnanswered1(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setUnanswered5(MainActivity.this, String.valueOf(((Question) getActivitySelectedItem(MainActivity.this, questions)).getId()));
                            } else {
                                setUnanswered5(MainActivity.this, buildValueText((Question) getActivitySelectedItem(MainActivity.this, questions), new StringBuilder().append(getUnanswered5(MainActivity.this)).append(",")));
                            }
                        }
                    }
                    // Last question reached: the next round asks the questions left unanswered
                    if (getQuestionIndex(MainActivity.this) + 1 == questions.size()) {
                        // At the last question the index restarts at 0 and the stage change below
                        // builds the next query, exactly as in the next handler.
                        setQuestionIndex(MainActivity.this, 0);
                        setQuery(MainActivity.this, "");
                        if (getAllAnswered(MainActivity.this).equals("0")) {
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("1")) {
                            setAllAnswered(MainActivity.this, "2");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (!getUnanswered2(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered2(MainActivity.this));
                                System.out.println("***************************************************************************** :");
                                System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                                System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                                printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                                System.out.println("***************************************************************************** :");
                            } else {
                                setQuery(MainActivity.this, getUnanswered2(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("2")) {
                            setAllAnswered(MainActivity.this, "3");
                            setUnanswered1(MainActivity.this, "");
                            setUnanswered2(MainActivity.this, "");
                            if (getUnanswered3(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered3(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered3(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        } else if (getAllAnswered(MainActivity.this).equals("3")) {
                            setAllAnswered(MainActivity.this, "1");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            if (getUnanswered1(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered1(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered1(MainActivity.this));
                            }
                        } else if (getAllAnswered(MainActivity.this).equals("4")) {
                            setAllAnswered(MainActivity.this, "5");
                            setUnanswered2(MainActivity.this, "");
                            setUnanswered3(MainActivity.this, "");
                            setUnanswered1(MainActivity.this, "");
                            if (getUnanswered5(MainActivity.this).isEmpty()) {
                                setQuery(MainActivity.this, getUnanswered5(MainActivity.this));
                            } else {
                                setQuery(MainActivity.this, getQuery(MainActivity.this) + getUnanswered5(MainActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println(newBuilder("Requete :").append(getQuery(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getAllAnswered(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu1 :").append(getUnanswered1(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu2 :").append(getUnanswered2(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu3 :").append(getUnanswered3(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu4 :").append(getUnanswered4(MainActivity.this)).toString());
                            System.out.println(newBuilder("nonRepondu5 :").append(getUnanswered5(MainActivity.this)).toString());
                            printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                            System.out.println(new StringBuilder().append("PASSE :").append(getQuestionIndex(MainActivity.this)).toString());
                            System.out.println("***************************************************************************** :");
                        }

                        // Vider
                        questions.clear();
                        // Same reload as the next handler: the rows for the ids in query replace
                        // the list.
                        questions = helper.queryQuestions(newBuilder("select * from lesquestions where id in(").append(getQuery(MainActivity.this)).append(")").toString());
                    } else {
                        setQuestionIndex(MainActivity.this, getQuestionIndex(MainActivity.this) + 1);
                    }
                }

                // An empty list after the reload sends the user to the score screen.
                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                        startActivity(intent);
                    }
                } else if (questions.size() > 0) {

                    // Open the screen that matches the type of the current question; other types open nothing
                    Intent intent = null;

                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("1")) {
                        intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep", getWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("2")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("3")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("5")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("94")) {
                        // Within this group the branch order decides: 2, 3, 5, and otherwise the
                        // final else, which here can only be 94 and gives Fraction4.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("2")) {
                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("3")) {
                            intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("5")) {
                            intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Fraction4.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("0")) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        // dazjawab is 0 here, since setLevel ran at the top of this handler.
                        intent.putExtra("dazjawab", getAttempts(MainActivity.this));
                        intent.putExtra("txtBonneRep", getCorrectAnswerView(MainActivity.this).getText().toString());
                        intent.putExtra("mytxtviewmoi2", getExplanationView(MainActivity.this).getText().toString());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("6")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("100")) {
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("6")) {
                            intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("90")) {
                            intent = new Intent(getApplicationContext(), Fraction.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("92")) {
                            intent = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("93")) {
                            intent = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        putMainBundleExtra(MainActivity.this, "COURS", intent, "COURS");
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("Precedent", getMarkedAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                        intent.putExtra("ImgchoixInit", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getImage());
                        intent.putExtra("non", getNonIndex(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("12")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("13")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("14")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("16")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("17")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("18")) {
                        // Six table types share one set of extras; the final else covers 18 and
                        // opens TableauVolume.
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("12")) {
                            intent = new Intent(getApplicationContext(), TableauLongueur.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("13")) {
                            intent = new Intent(getApplicationContext(), TableauMasse.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("14")) {
                            intent = new Intent(getApplicationContext(), TableauSurface.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("16")) {
                            intent = new Intent(getApplicationContext(), TableauDecimal.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("17")) {
                            intent = new Intent(getApplicationContext(), TableauCapacite.class);
                        } else {
                            intent = new Intent(getApplicationContext(), TableauVolume.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        // Table screens again get the question's note as COURS.
                        intent.putExtra("COURS", ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("20")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("22")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("23")) {
                        if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("20")) {
                            intent = new Intent(getApplicationContext(), Division1.class);
                        } else if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getType().equals("22")) {
                            intent = new Intent(getApplicationContext(), Division2.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Division3.class);
                        }
                        intent.putExtra("PASSE_RANG", getQuestionIndex(MainActivity.this).toString());
                        // COURS comes from this screen's intent, as in the next handler, and
                        // throws without it.
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        putLabelExtra(MainActivity.this, intent, "Encouragement");
                        putStateExtra(MainActivity.this, intent, "Score");
                        intent.putExtra("TOUT_REPONDU", getAllAnswered(MainActivity.this));
                        intent.putExtra("QuestionNonRepondu", getUnansweredQuestion(MainActivity.this));
                        intent.putExtra("NonRepondu1", getUnanswered1(MainActivity.this));
                        intent.putExtra("NonRepondu2", getUnanswered2(MainActivity.this));
                        intent.putExtra("NonRepondu3", getUnanswered3(MainActivity.this));
                        intent.putExtra("REQUETE", getQuery(MainActivity.this));
                        intent.putExtra("fausseRep1", getFirstWrongAnswers(MainActivity.this));
                        intent.putExtra("fausseRep2", getSecondWrongAnswers(MainActivity.this));
                        intent.putExtra("condFausseRep", getWrongAnswerMode(MainActivity.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(MainActivity.this));
                    }

                    // The view resets below still run when no intent was built.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                getAnswerInput(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                getSubmitButton(MainActivity.this).setEnabled(getCount(MainActivity.this) == 0);
                getAnswerInput(MainActivity.this).setText("");
                getCorrectAnswerView(MainActivity.this).setText("");
                getExplanationView(MainActivity.this).setText("");
                getResultImage(MainActivity.this).setVisibility(View.INVISIBLE);

                // Note and hint tests run only for an index inside the current list.
                if (getQuestionIndex(MainActivity.this) < questions.size()) {

                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) getActivitySelectedItem(MainActivity.this, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629"))
                    {
                        showHtml((Question) getActivitySelectedItem(MainActivity.this, questions), getQuestionView(MainActivity.this));
                    }

                    if (((Question) getActivitySelectedItem(MainActivity.this, questions)).getExplanation() != null && !matchesTrimmed((Question) getActivitySelectedItem(MainActivity.this, questions), "")) {
                        getHintButton(MainActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
                getHintButton(MainActivity.this).setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Turns a comma-separated text into a clean id list: parts are trimmed, empty parts skipped,
     * and each number parsed and written back. Example: " 4, 9 ,,012" gives "4,9,12" and "" gives
     * "". A part that is not a whole number throws NumberFormatException to the caller, and
     * onCreate does not catch it.
     */
    private static String questionIds(String text) {
        StringBuilder ids = new StringBuilder();
        for (String part : text.split(",")) {
            String id = part.trim();
            if (!id.isEmpty()) {
                // A comma goes only between ids, so the result neither starts nor ends with one.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                // Appending the parsed long instead of the raw part leaves only digits and an
                // optional minus sign in the SQL text; leading zeros and a plus sign disappear,
                // e.g. "+007" becomes "7".
                ids.append(Long.parseLong(id));
            }
        }
        return ids.toString();
    }

    /**
     * The score is restored here. The other values are only fetched; the fields that need
     * restoring are read from the same bundle in onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getInt("activemoi");
        // Only the score is assigned from the bundle; Bundle.getInt gives 0 when scoremoi is
        // absent.
        score = savedInstanceState.getInt("scoremoi");
        savedInstanceState.getInt("passemoi");
        savedInstanceState.getInt("Requetemoi");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes the state a recreated screen needs. onCreate reads dazjawabmoi, mytxtview2moi and
        // millionmoi back, and the restore callback reads scoremoi.
        super.onSaveInstanceState(savedInstanceState);
        // putInt unboxes the Integer fields; the constructor and onCreate give each of them a
        // value, so none is null here.
        savedInstanceState.putInt("dazjawabmoi", attempts);
        savedInstanceState.putInt("passemoi", questionIndex);
        savedInstanceState.putInt("scoremoi", score);
        savedInstanceState.putInt("activemoi", count);
        // View texts are saved as plain strings, so styling from Html.fromHtml is not kept in the
        // bundle.
        savedInstanceState.putString("txtBonneRep", correctAnswerView.getText().toString());
        savedInstanceState.putString("mytxtview2moi", explanationView.getText().toString());
        savedInstanceState.putString("millionmoi", correctLabel.getText().toString());
        // query is saved as a string under Requetemoi.
        savedInstanceState.putString("Requetemoi", query);
    }

    @Override
    protected void onDestroy() {
        // The speech engine is shut down before the activity goes; the null test covers an
        // onCreate that stopped before creating it.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // super.onDestroy runs after the shutdown, so the engine is released while the activity
        // still exists.
        super.onDestroy();
    }
}
