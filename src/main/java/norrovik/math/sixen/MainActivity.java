package norrovik.math.sixen;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.i;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends i {
	public TextToSpeech textToSpeech;
	public TextView correctAnswerView;
	public TextView questionView;
	public ImageView resultImage;
	public ImageView hintImage;
	public ImageView previousImageButton;
	public String markedAnswers;
	public String category;
	public String hintText;
	public Button hintButton;
	public List<Question> questions;
	public TextView explanationView;
	public TextView correctLabel;
	public MediaPlayer mediaPlayer;
	public TextView headerView;
	public TextView feedbackView;
	public EditText answerInput;
	public Button submitButton;
	public Button nextButton;
	/**
	 * The database helper is created during field initialisation with this activity as its
	 * context.
	 */
	public QuestionDatabase helper = new QuestionDatabase(this);
	public Integer questionIndex;
	public Integer score;
	public Integer attempts;
	public String wrongAnswerMode;
	public String answer;
	public String prompt;
	public String prevAnswer;
	public String tempText;
	public String reviewMode;
	public String bufferText;
	public String savedAnswers;
	public String savedPrompts;
	public String lastInput;
	public String lastPrompt;
	public String resultText;
	public Integer count;
	public String idList;
	public String[] encouragements;
	public Integer encouragementIndex;
	public Integer nonIndex;
	public TextView.OnEditorActionListener answerActionListener;

	/**
	 * A new quiz starts with all counters at 0 and both modes at "0", so wrong ids go into answer
	 * by default.
	 */
	public MainActivity() {
		Integer zero = 0;
		questionIndex = zero;
		score = zero;
		attempts = zero;
		wrongAnswerMode = "0";
		answer = "";
		prompt = "";
		prevAnswer = "";
		tempText = "";
		reviewMode = "0";
		bufferText = "";
		savedAnswers = "";
		savedPrompts = "";
		lastInput = "";
		lastPrompt = "";
		resultText = "";
		count = zero;
		Integer.valueOf(0);
		idList = "";
		encouragements = null;
		// Encouragement phrases start from position 3, which is also where the wrap at 36 returns.
		encouragementIndex = 3;
		nonIndex = zero;
		new ArrayList<>();
		// Only the IME "Go" action is handled, and the listener always returns false. An empty
		// field shows a toast and is not graded.
		answerActionListener = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Checks the user's answer when the keyboard action key is pressed
				if (actionId == EditorInfo.IME_ACTION_GO) {
					if (ActivityHelpers.isTextEmpty(answerInput)) {
						Toast.makeText(MainActivity.this, " Please write the answer. Thanks. ", Toast.LENGTH_SHORT).show();
					} else {
						correctAnswerView.toString().replace("  ", " ");
						correctAnswerView.toString().trim();
						// Every submission adds 5 to attempts, whether the answer is right or
						// wrong.
						attempts += 5;
						// This bounds check covers only the hint visibility. The lines after it
						// index questions with questionIndex directly.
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

						if(questionIndex == 0) {
							// String.replace changes every occurrence, not just the id for this
							// index. With index 1 and "-0-1-11", the result is "-0-1v-1v1v".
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

						String fixedAttempted = ActivityHelpers.replaceTwiceAndTrim(answerInput,"  ", " ", " ", "");

						// The comparison ignores case. The user's text is normalised by the helper
						// before comparing.
						if (fixedAttempted.equalsIgnoreCase( questions.get(questionIndex).answer.toString().replace("", "")) ) {
							try {
								resultImage.setImageResource(R.drawable.ok1);
								resultImage.setVisibility(View.VISIBLE);
								// The field and button stay enabled only when count is non-zero.
								// count starts at 0, so both are disabled after an answer.
								answerInput.setEnabled(!(count == 0));
								submitButton.setEnabled(!(count == 0));
								// encouragementIndex is wrapped back into range before use. It
								// returns to 3 at 36, or to 2 at the last array slot.
								if (encouragementIndex == 36) {
									encouragementIndex = 3;
								}
								score += 1;
								if (encouragementIndex == encouragements.length - 1)
									encouragementIndex = 2;

								// If speaking fails, for example because the stored index is
								// outside the options array, the index is reset to 2 and the
								// phrase is spoken again.
								try {
									textToSpeech.speak(getOptions(MainActivity.this)[getIndex(MainActivity.this)], TextToSpeech.QUEUE_FLUSH, null);
								} catch (Exception e) {
									setIndex(MainActivity.this, 2);
									textToSpeech.speak(getOptions(MainActivity.this)[getIndex(MainActivity.this)], TextToSpeech.QUEUE_FLUSH, null);
								}

								setAttempts(MainActivity.this, getAttempts(MainActivity.this) + 1);
								System.out.println("********************* SCORE  ****************************************** :");
								System.out.println("SCORE :" + getAttempts(MainActivity.this));
								setIndex(MainActivity.this, getIndex(MainActivity.this) + 1);
								if (getInput(MainActivity.this).contains("" + questions.get(getScore(MainActivity.this)).getId() + ",")) {
									getInput(MainActivity.this).replace("" + questions.get(getScore(MainActivity.this)).getId() + ",", "");
								}

								if (getInput(MainActivity.this).contains("," + questions.get(getScore(MainActivity.this)).getId())) {
									getInput(MainActivity.this).replace("" + questions.get(getScore(MainActivity.this)).getId() + ",", "");
								}
								if (!getInput(MainActivity.this).contains(",")) {

									getInput(MainActivity.this).replace("" + questions.get(getScore(MainActivity.this)).getId(), "");
								}
								// Together with the earlier increment, each correct answer
								// advances the stored index by 2.
								setIndex(MainActivity.this, getIndex(MainActivity.this) + 1);
							} catch (Exception ex) {

							}
						} else {
							// Wrong answer: show the correct answer, highlighting the characters the user got wrong
							correctAnswerView.setText(questions.get(questionIndex).answer.toString());
							explanationView.append("The correct answer is :  ");
							// The correct answer is compared character by character with the
							// input. Only the correct answer is lower-cased, so an upper-case
							// letter typed by the user shows as wrong. Positions beyond the typed
							// length are always marked red and underlined. For example, answer
							// "12" against input "1" gives a green "1" and a red "2".
							for (int i = 0; i < correctAnswerView.length(); i++) {
								if (i < answerInput.length() && correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
									explanationView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
								} else {
									explanationView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
								}
							}
							// The font tags appended above are plain text until this line parses
							// them with Html.fromHtml.
							explanationView.setText(Html.fromHtml("" + explanationView.getText() ));
							correctAnswerView.setText(Html.fromHtml("" + "<span style='text-decoration: underline;'> The correct answer is : </span><span> :<b>  <font color='#85C441'>" + questions.get(questionIndex).answer.toString() + "</font></b>"));
							correctAnswerView.setText("<b>  <font color='#85C441'>" + encouragements[nonIndex] + "</font></b>");
							// For these two note values the explanation is replaced by the correct
							// answer in red, with commas turned into dots. For example, "1,5" is
							// shown as "1.5".
							if(questions.get(questionIndex).note.equals("الملايين و الملايير") || questions.get(questionIndex).note.equals("الأعداد الصحيحة: العمليات الحسابية")) {
								explanationView.setText(Html.fromHtml(""  + correctAnswerView.getText().toString().replace(".", " ")));
								explanationView.setText(Html.fromHtml("  <font color='red'>" + questions.get(questionIndex).answer.toString().replace(",",".") + "</font></b>"));
								correctLabel.setText("The correct answer is :  ");
							}

							// nonIndex is reset whenever it reaches 2 to 5, so the spoken phrase
							// alternates between encouragements[0] and encouragements[1]. Starting
							// at 0 it goes speak 0, becomes 1, speak 1, becomes 2, then reset to
							// 0.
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

							System.out.println("********************* SCORE  ****************************************** :");
							System.out.println("SCORE :" + score);
							// Collect the ids of wrongly answered questions, comma separated
							if (wrongAnswerMode.equals("0")) {
								if (answer.isEmpty()) {
									answer = "" + questions.get(questionIndex).id;
									System.out.println("Reponse Fausse1 :" + answer);
									System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse 2 :" + prompt);
								} else {
									answer = answer + "," + questions.get(questionIndex).id;
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse1 :" + answer);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									System.out.println("Reponse Fausse 2 :" + prompt);
								}
							}
							else if (wrongAnswerMode.equals("1")) {
								if (prompt.isEmpty()) {
									prompt = "" + questions.get(questionIndex).id;
								} else {
									prompt = prompt + "," + questions.get(questionIndex).id;
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse1 :" + answer);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									System.out.println("Reponse Fausse 2 :" + prompt);
								}
							}

							// The input is disabled again after a wrong answer under the same
							// count rule as a correct one.
							answerInput.setEnabled(!(count == 0));
							submitButton.setEnabled(!(count == 0));

							try {
								resultImage.setImageResource(R.drawable.nnon1);
								resultImage.setVisibility(View.VISIBLE);
								answerInput.setEnabled(!(count == 0));
								submitButton.setEnabled(!(count == 0));
							} catch (Exception ex) {

							}
						}
					}
				}
				// Returning false lets the editor carry out its default action handling as well.
				return false;
			}
		};
	}
}
