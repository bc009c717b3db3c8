/*
 * Loads a list of Question rows, either for a course or for a comma-separated id list, shows the
 * one at questionIndex, and checks the typed answer from two entry points: the keyboard Go action
 * and the check button. Both entry points score and record answers the same way, but they step the
 * spoken-phrase indices differently. Three controls (helpButton, hintImage and previousImage)
 * record the current question as pending or unanswered and move questionIndex; at a round boundary
 * they rebuild the list from the unanswered ids of that round. They then start the screen that
 * matches the next question's type code and hand over the quiz state as intent extras, which
 * onCreate reads back with defaults when this screen opens again. Round progress is kept in
 * allAnswered and the unanswered1 to unanswered5 strings, and wrong ids go to wrongAnswers1,
 * wrongAnswers2 and pendingIds.
 */
package norrovik.math.sixen;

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

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Quiz screen where each typed answer is checked against the current question, scored, spoken back
 * through text-to-speech and, when wrong, recorded by question id.
 *
 * Screen for one question type: the learner types an answer, checks it, then moves to the next
 * question. Question ids are tracked across several rounds, and state is handed between screens
 * through intent extras.
 */
public class TableauCapacite extends AppCompatActivity {

    /**
     * The learner types here. Both check paths and the three navigation handlers read its text.
     * The check paths disable it once a result is shown, and the navigation handlers clear it and
     * set it enabled again for the next question.
     */
    public EditText answerInput;

    /**
     * Bound to the view with id million. For two note values the wrong-answer paths put the "The
     * correct answer is" caption here. onSaveInstanceState stores its text as millionmoi, and
     * onCreate reads that back into keyText rather than into this view.
     */
    public TextView feedbackLabel;

    /**
     * Receives the question text through ActivityHelpers.showHtml in onCreate, and again after a
     * move when the next question has one of a few note values.
     */
    public TextView questionView;

    /**
     * onCreate sets this view to GONE, so it takes no space and is not seen. The wrong-answer
     * paths load the expected answer into it to drive the letter-by-letter comparison and then
     * overwrite it with HTML. Its final text leaves as the txtBonneRep extra for the type "0"
     * screen and is saved under txtBonneRep in the instance state.
     */
    public TextView bonneRepView;

    /**
     * Shows the note of the current question; onCreate sets it once and no other code changes it.
     */
    public TextView headerView;

    /**
     * Bound to btnSuivant2 and used as a second forward control with its own click handler.
     */
    public ImageView hintImage;

    /**
     * Shows drawable ok1 after a correct check and nnon1 after a wrong one. The navigation
     * handlers hide it again after a move.
     */
    public ImageView resultImage;

    /**
     * Bound to btnPrecedent. onCreate hides it when questionIndex is 0.
     */
    public ImageView previousImage;

    /**
     * Each navigation handler releases it and sets it to null at its start when it holds a player.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Holds the colored correction built by the wrong-answer paths. Its text is saved as
     * mytxtview2moi, is sent as mytxtviewmoi2 to the type "0" screen, and is cleared after each
     * move.
     */
    public TextView answerView;
    /**
     * Shows how many questions remain from the current position, colored by whether questionIndex
     * is even or odd.
     */
    public TextView questionCountView;
    /**
     * Zero-based position in questions. It comes from the PASSE_RANG extra, onCreate resets it to
     * 0 when it is past the end, and the navigation handlers move it. Both check paths read
     * questions.get(questionIndex) directly, so it must be inside the list when a check runs.
     */
    public Integer questionIndex = 0;
    /**
     * Loaded from the million2 extra or the millionmoi saved value. When onCreate redraws a stored
     * result, it searches this text for the "La bonne réponse" and "The correct answer is" markers
     * to decide whether that result was wrong.
     */
    public String keyText;
    /**
     * Loaded from the mytxtview2 extra or the mytxtview2moi saved value. onCreate puts it in front
     * of the expected answer when it redraws a previous result, and searches it for the same
     * markers as keyText.
     */
    public String htmlPrefix;
    /**
     * Round state string, read from TOUT_REPONDU with "0" as default. At the end of a round the
     * navigation handlers move it from "0" to "1", "1" to "2", "2" to "3", "3" to "1" and "4" to
     * "5". Any other value leaves it unchanged and records no unanswered id.
     */
    public String allAnswered = "0";
    /**
     * Bound to btnSuivant; its handler records the current answer and moves forward one question.
     */
    public Button helpButton;
    /**
     * Opens IndiceActivity. onCreate and the check paths make it visible only when the question's
     * explanation is non-null and not blank, and each navigation handler ends by hiding it.
     */
    public Button aide;

    /**
     * Triggers the same check as the keyboard Go action. It is disabled together with answerInput
     * once a result is shown.
     */
    public Button checkButton;
    /**
     * Count of correct checks. It is read from the Score extra, with 0 when that extra is missing
     * or not a number, and from scoremoi in onRestoreInstanceState. Each check path adds one per
     * correct answer.
     */
    public Integer score = 0;


    /**
     * Comma-separated ids of questions whose typed answer did not match, for example "4,9". It
     * starts empty for each instance of this screen. It gains an id when a navigation handler
     * finds a mismatch and loses that id on a correct check, and it is sent as fausseRep to
     * ChoixActivity and ScoreActivity.
     */
    public String pendingIds = "";


    /**
     * Read from dazjawab, or from dazjawabmoi after a configuration change. Each non-empty check
     * passes it through addInteger with 5, and onCreate redraws a stored result only when it is 1
     * or more.
     */
    public Integer answeredCount = 0;
    /**
     * Read from condFausseRep with "0" as default. It selects which wrong-answer list a failed
     * check writes to.
     */
    public String wrongAnswerMode = "0";
    /**
     * Comma-separated ids of wrong checks made while wrongAnswerMode is "0", starting from the
     * fausseRep1 extra; wrongAnswers2 plays the same part for mode "1" and starts from fausseRep2.
     */
    public String wrongAnswers1 = "";
    public String wrongAnswers2 = "";

    /**
     * Sent to the next screen as the QuestionNonRepondu extra.
     */
    public String unansweredQuestion = "";
    /**
     * Read from the DISCIPLINE extra. onBackPressed picks its target screen from it, and the
     * navigation handlers pass it on.
     */
    public String discipline = "";
    /**
     * Ids of questions left empty during a round, as comma-separated strings. unanswered1 collects
     * in rounds "0" and "3", unanswered2 in round "1", unanswered3 in round "2" and unanswered5 in
     * round "4". When a round ends, the list for that round becomes the query for the next one.
     */
    public String unanswered1 = "";
    public String unanswered2 = "";
    public String unanswered3 = "";
    /**
     * Loaded from NonRepondu4. It can be reached through getUnanswered4 and also through
     * getExplanation and setExplanation.
     */
    public String unanswered4 = "";

    /**
     * Phrases spoken by text-to-speech, filled in onCreate. Indices 0 and 1 follow wrong answers
     * through answerSpeechIndex, and higher indices follow correct answers through
     * encouragementIndex.
     */
    public String[] encouragements = null;

    /**
     * Loaded from NonRepondu5. It receives empty-answer ids while allAnswered is "4" and becomes
     * the query when that round ends.
     */
    public String unanswered5 = "";
    /**
     * Starts at 0 and is not assigned elsewhere in this class. The check paths call
     * setEnabled(active != 0), which disables the input at 0. The navigation handlers call
     * setEnabled(active == 0), which enables it again.
     */
    public Integer active = 0;

    /**
     * Created in onCreate with an init listener and shut down in onDestroy.
     */
    public TextToSpeech speech;

    /**
     * Index of the next phrase spoken after a correct answer. It defaults to 3 and is wrapped back
     * to 3 or 2 at fixed values so it stays inside encouragements.
     */
    public Integer encouragementIndex = 3;
    /**
     * Index of the phrase spoken after a wrong answer. It cycles between 0 and 1, is read from the
     * non extra, and each navigation handler resets it to 0.
     */
    public Integer answerSpeechIndex = 0;
    /**
     * Progress string from the Precedent extra. The keyboard path appends a "v" after the number
     * of the current position on every non-empty check, before the answer is compared. onCreate
     * looks for those marks to prefill the answer.
     */
    public String markedAnswers;
    /**
     * Database access for questions. onCreate replaces this instance with a new one.
     */
    public QuestionDatabase helper = new QuestionDatabase(this);
    /**
     * Questions of the current round. onCreate loads them, and they are replaced by a fresh query
     * when a round ends. When the list is empty, the navigation handlers send the learner to
     * ScoreActivity.
     */
    public List<Question> questions;

    /**
     * Comma-separated id list from REQUETE. When it is empty, onCreate loads the course's
     * questions instead. The navigation handlers rebuild it from the unanswered ids at a round
     * boundary and send it on as REQUETE.
     */
    public String query = "";

    /**
     * section, question, userAnswer, prompt, answer, total and limit are reached only through the
     * static accessors near the end of the class.
     */
    public String section;
    public String question;
    public String userAnswer;
    public String prompt;
    public String answer;
    public Integer total;
    public Integer limit;

    /**
     * Each static accessor takes the activity as an argument and reads or writes one of its public
     * fields. The setters return the value they store, so a call can sit inside an expression. The
     * listeners below reach the activity's state through these accessors, using an explicit
     * activity reference.
     */
    public static Integer getActive(TableauCapacite activity) { return activity.active; }
    public static Button getAide(TableauCapacite activity) { return activity.aide; }
    public static String getAllAnswered(TableauCapacite activity) { return activity.allAnswered; }
    public static EditText getAnswerInput(TableauCapacite activity) { return activity.answerInput; }
    public static Integer getAnswerSpeechIndex(TableauCapacite activity) { return activity.answerSpeechIndex; }
    public static TextView getAnswerView(TableauCapacite activity) { return activity.answerView; }
    public static Integer getAnsweredCount(TableauCapacite activity) { return activity.answeredCount; }
    public static TextView getBonneRepView(TableauCapacite activity) { return activity.bonneRepView; }
    public static Integer getEncouragementIndex(TableauCapacite activity) { return activity.encouragementIndex; }
    public static String[] getEncouragements(TableauCapacite activity) { return activity.encouragements; }
    public static String getUnanswered4(TableauCapacite activity) { return activity.unanswered4; }
    public static String getPendingIds(TableauCapacite activity) { return activity.pendingIds; }
    public static Integer getQuestionIndex(TableauCapacite activity) { return activity.questionIndex; }
    public static TextView getQuestionView(TableauCapacite activity) { return activity.questionView; }
    public static ImageView getResultImage(TableauCapacite activity) { return activity.resultImage; }
    public static String getUnansweredQuestion(TableauCapacite activity) { return activity.unansweredQuestion; }
    public static String getWrongAnswers1(TableauCapacite activity) { return activity.wrongAnswers1; }
    public static String getWrongAnswers2(TableauCapacite activity) { return activity.wrongAnswers2; }
    public static String setAllAnswered(TableauCapacite activity, String value) { activity.allAnswered = value; return value; }
    public static Integer setAnswerSpeechIndex(TableauCapacite activity, Integer value) { activity.answerSpeechIndex = value; return value; }
    public static Integer setEncouragementIndex(TableauCapacite activity, Integer value) { activity.encouragementIndex = value; return value; }
    public static String setPendingIds(TableauCapacite activity, String value) { activity.pendingIds = value; return value; }
    public static Integer setQuestionIndex(TableauCapacite activity, Integer value) { activity.questionIndex = value; return value; }

    /**
     * Keyboard entry point for a check. It follows the check button's logic, but it also marks
     * markedAnswers and adds 2 to encouragementIndex per correct answer. It returns false, so the
     * Go action is not reported as consumed.
     */
    public EditText.OnEditorActionListener editorListener = new EditText.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions, such as Done or Next, skip the check entirely.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // A blank field only shows a toast; nothing is counted, marked or spoken.
                if (ActivityHelpers.isTextEmpty(answerInput)) {
                    Toast.makeText(TableauCapacite.this, " Veuillez écrire la réponse.Merci. ", Toast.LENGTH_SHORT).show();
                } else {
                    bonneRepView.toString().replace("  ", " ");
                    bonneRepView.toString().trim();

                    // The new count travels as the dazjawab extra to the type "0" screen and is
                    // saved as dazjawabmoi. onCreate redraws a stored result only when the count
                    // is 1 or more.
                    answeredCount = ActivityHelpers.addInteger(answeredCount, 5);

                    // The bounds test protects the explanation lookup. aide is shown only for a
                    // non-null explanation that is not blank after trimming; for example, an
                    // explanation of "   " keeps it hidden.
                    if (questionIndex < questions.size()) {
                        if ((questions.get(questionIndex).explanation != null) && (!questions.get(questionIndex).explanation.trim().equals(""))) {
                            if(!questions.get(questionIndex).explanation.trim().isEmpty()){
                                aide.setVisibility(View.VISIBLE);
                            }else{
                                aide.setVisibility(View.INVISIBLE);
                            }

                        } else {

                            aide.setVisibility(View.INVISIBLE);
                        }
                    }

                    bonneRepView.toString().replaceAll("  ", " ");
                    bonneRepView.toString().trim();

                    // String.replace substitutes every occurrence, not only the trailing number;
                    // for example, at index 1 markedAnswers "q-11" becomes "q-1v1v". At index 22
                    // markedAnswers is left unchanged.
                    if(questionIndex == 0){
                        // Position 0 is matched together with its dash, so "-0" becomes "-0v". The
                        // other positions replace the bare number wherever it occurs in the
                        // string.
                        markedAnswers = markedAnswers.replace("-0" ,"-0v");
                    } if(questionIndex == 1){
                        markedAnswers = markedAnswers.replace("1" ,"1v");
                    } if(questionIndex == 2){
                        markedAnswers = markedAnswers.replace("2" ,"2v");} if(questionIndex == 3){
                        markedAnswers = markedAnswers.replace("3" ,"3v");} if(questionIndex == 4){
                        markedAnswers = markedAnswers.replace("4" ,"4v");} if(questionIndex == 5){
                        markedAnswers = markedAnswers.replace("5" ,"5v");} if(questionIndex == 6){
                        markedAnswers = markedAnswers.replace("6" ,"6v");} if(questionIndex == 7){
                        markedAnswers = markedAnswers.replace("7" ,"7v");
                    } if(questionIndex == 8){ markedAnswers = markedAnswers.replace("8" ,"8v");
                    } if(questionIndex == 9){ markedAnswers = markedAnswers.replace("9" ,"9v");
                    } if(questionIndex == 10){ markedAnswers = markedAnswers.replace("10" ,"10v");
                    } if(questionIndex == 11){ markedAnswers = markedAnswers.replace("11" ,"11v");
                    } if(questionIndex == 12){ markedAnswers = markedAnswers.replace("12" ,"12v");
                    } if(questionIndex == 13){ markedAnswers = markedAnswers.replace("13" ,"13v");
                    } if(questionIndex == 14) { markedAnswers = markedAnswers.replace("14" ,"14v");
                    }  if(questionIndex == 15){ markedAnswers = markedAnswers.replace("15" ,"15v");
                    } if(questionIndex == 16){ markedAnswers = markedAnswers.replace("16" ,"16v");
                    } if(questionIndex == 17){ markedAnswers = markedAnswers.replace("17" ,"17v");
                    } if(questionIndex == 18){ markedAnswers = markedAnswers.replace("18" ,"18v");
                    } if(questionIndex == 19){ markedAnswers = markedAnswers.replace("19" ,"19v");
                    } if(questionIndex == 20){ markedAnswers = markedAnswers.replace("20" ,"20v");
                    } if(questionIndex == 21){ markedAnswers = markedAnswers.replace("21" ,"21v");
                    } if(questionIndex == 22){ markedAnswers = markedAnswers.replace("22" ,"22");
                    } if(questionIndex == 23){ markedAnswers = markedAnswers.replace("23" ,"23v");
                    } if(questionIndex == 24){ markedAnswers = markedAnswers.replace("24" ,"24v");
                    } if(questionIndex == 25){ markedAnswers = markedAnswers.replace("25" ,"25v");
                    }

                   // The normalized typed text comes from replaceTwiceAndTrim. The comparison
                   // below still removes dots from it before it compares it with the stored
                   // answer.
                   String value = ActivityHelpers.replaceTwiceAndTrim(answerInput, "  ", " ", " ", "");

                    // The typed value is compared case-insensitively against the stored answer,
                    // both with all dots and spaces removed, so "1.000" is matched by typing "1000" or "1.000".
                    if (value.replace(".", "").equalsIgnoreCase(questions.get(questionIndex).answer.toString().toString().replace("." ,"").replace(" ", ""))) {
                        try
                        {
                            // Correct branch: the tick image is shown. With active at 0 the field
                            // and button are then disabled, so further input waits until a
                            // navigation handler enables them.
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);

                            answerInput.setEnabled(active != 0);

                            checkButton.setEnabled(active != 0);

                            // encouragementIndex is used as the index into encouragements for correct
                            // answers; these resets keep it within the array.
                            if (encouragementIndex == 36)
                                encouragementIndex = 3;

                            // The point is counted before any speech. A failing speak call, which
                            // is caught below, therefore still leaves the score raised.
                            score = score + 1;

                            // encouragements holds 98 phrases, so the last index is 97. This path
                            // adds 2 per correct answer, so from 3 it visits the odd indices 3, 5,
                            // up to 97. At 97 it resets to 2 and then walks the even indices 2, 4,
                            // up to 34, until 36 sends it back to 3 at the top of the branch.
                            if (encouragementIndex == encouragements.length - 1) {
                                encouragementIndex = 2;
                            }

                            try
                            {
                                // QUEUE_FLUSH drops any phrase still queued or playing, so only
                                // the latest phrase is heard. If this call throws, for example on
                                // an index outside the array, the catch sets the index to 2 and
                                // speaks phrase 2 instead.
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception exception) {
                                encouragementIndex = 2;
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Debug output to standard out; it has no effect on the flow.
                            System.out.println("********************* SCORE  ****************************************** :");
                            System.out.println("SCORE :" + score);

                            // encouragementIndex is incremented twice per correct answer, so successive
                            // correct answers speak every other encouragement.
                            encouragementIndex++;

                            // Removes the checked question's id from pendingIds. Example: with
                            // "4,7,9" and id 7, the "7," test turns the list into "4,9". With
                            // "4,7,9" and id 9, the ",9" test gives "4,7". These tests match
                            // substrings of the list, not whole numbers.
                            if (pendingIds.contains(String.valueOf(questions.get(questionIndex).id) + ",")) {
                                pendingIds = pendingIds.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }

                            if (pendingIds.contains("," + String.valueOf(questions.get(questionIndex).id))) {
                                pendingIds = pendingIds.replace("," + String.valueOf(questions.get(questionIndex).id), "");
                            }

                            // A list without commas holds at most one id, so a lone "9" becomes
                            // empty when question 9 is checked correctly.
                            if (!pendingIds.contains(",")) {
                                pendingIds = pendingIds.replace(String.valueOf(questions.get(questionIndex).id), "");
                            }


                            // Second step of the index, which gives +2 per correct answer on this
                            // path.
                            encouragementIndex++;
                        } catch (Exception exception) {
                        }
                    } else  {
                        // Wrong branch: the expected answer is placed in the hidden bonneRepView
                        // so the loop below can read it letter by letter.
                        bonneRepView.setText(questions.get(questionIndex).answer.toString());
                        // This caption and the font tags below are appended as plain text. They
                        // only become styling through the Html.fromHtml call after the loop, and
                        // any text already in answerView stays in front of them.
                        answerView.append("The correct answer is :  ");



                        // Walks the expected answer position by position. A letter that matches
                        // the typed letter at the same position is green, and others are
                        // underlined in red; expected letters past the end of the typed text are
                        // red too. Example: expected "250" and typed "205" give a green 2, a red 5
                        // and a red 0. Typed letters past the expected length are ignored.
                        for (int i = 0; i < bonneRepView.length(); i++) {
                            if (i < answerInput.length()) {
                                // Only the expected letter is lowercased. So expected "3L" against
                                // typed "3l" counts as a match at the second position, while typed
                                // "3L" does not.
                                if (bonneRepView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                   answerView.append("<font color='#85C441'>" + bonneRepView.getText().charAt(i) + "</font>");
                                } else {
                                   answerView.append("<font color='red'><u>" + (bonneRepView.getText().charAt(i)) + "</u></font>");
                                }
                            } else {
                                 answerView.append("<font color='red'><u>" + (bonneRepView.getText().charAt(i)) + "</u></font>");
                            }
                        }




                        // Converts the accumulated tag text into styled spans in place.
                        answerView.setText(Html.fromHtml(answerView.getText()+""));




                        bonneRepView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is : </span>" +
                                "<span> :<b>  <font color='#85C441'>" + questions.get(questionIndex).answer.toString() + "</font></b>"));


                            // Replaces the text set just above. bonneRepView ends up holding the
                            // wrong-answer phrase at answerSpeechIndex, and that phrase is what
                            // later goes out as txtBonneRep.
                            bonneRepView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[answerSpeechIndex] + "</font></b>"));
                        // For two specific note values, the letter-colored view is replaced by the
                        // whole expected answer in red with dots turned into spaces; for example,
                        // "1.000.000" is shown as "1 000 000". The caption then goes into
                        // feedbackLabel.
                        if (questions.get(questionIndex).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631") ||
                                questions.get(questionIndex).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                            answerView.setText(Html.fromHtml(bonneRepView.getText().toString().replace("." ," ") +""));



                             // This setText supersedes the one just before it, so the red answer
                             // is what remains.
                             answerView.setText(Html.fromHtml("  <font color='red'>" + questions.get(questionIndex).answer.toString().replace("." ," ") + "</font></b>"));
                            feedbackLabel.setText("The correct answer is :  ");
                        }

                        // Keeps the wrong-answer phrase between indices 0 and 1. The index wraps
                        // at 2, the phrase is spoken, and the index then advances, giving 0, 1, 0,
                        // 1 over successive misses.
                        if (answerSpeechIndex == 2) {
                            answerSpeechIndex = 0;
                        }

                        speech.speak(encouragements[answerSpeechIndex], TextToSpeech.QUEUE_FLUSH, null);

                        answerSpeechIndex = ActivityHelpers.addInteger(answerSpeechIndex, 1);

                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);

                        // Wrong question ids are collected as comma-separated lists, in
                        // wrongAnswers1 for wrongAnswerMode "0" and in wrongAnswers2 for "1". No
                        // ids are recorded for any other value.
                        if (wrongAnswerMode.equals("0")) {
                            // The first id starts the list without a comma, and later ids are
                            // joined with one, for example 12 and then "12,15". A question missed
                            // on several checks appears once per miss.
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).id);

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
                        } else if (wrongAnswerMode.equals("1")) {
                            // The same list rule applies for mode "1", writing to wrongAnswers2.
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).id);
                            } else {

                                wrongAnswers2 = wrongAnswers2 + "," + questions.get(questionIndex).id;

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }

                        // With active at 0, the field and button are disabled here and again
                        // inside the try below.
                        answerInput.setEnabled(active !=0);

                        checkButton.setEnabled(active !=0);


                        try {
                            // The cross image marks the answer as wrong.
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);

                            answerInput.setEnabled(active !=0);

                            checkButton.setEnabled(active  !=0);
                        } catch (Exception exception) {
                        }

                    }
                }
            }

            // Returning false leaves the editor action unconsumed for every action code, including
            // Go.
            return false;
        }
    };

    /**
     * Field initializers run before this body, among them helper, which onCreate builds again.
     */
    public TableauCapacite() {
        Integer.valueOf(0);
        new ArrayList<>();
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested on the window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_capacite);
        // A new QuestionDatabase replaces the one built by the field initializer.
        helper = new QuestionDatabase(this);
        // The default locale and the base context's resource configuration are switched to French,
        // so resources resolved after this point use the French configuration.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Views are bound by id. helpButton comes from btnSuivant, hintImage from btnSuivant2,
        // feedbackLabel from million and questionCountView from nbrequestion.
        headerView = findViewById(R.id.btnEntete);
        answerInput = findViewById(R.id.txtReponse);
        questionView = findViewById(R.id.textQuestion);
        checkButton = findViewById(R.id.btnValider);
        helpButton = findViewById(R.id.btnSuivant);
        hintImage = findViewById(R.id.btnSuivant2);
        bonneRepView = findViewById(R.id.txtBonneRep);
        resultImage = findViewById(R.id.imgOui);
        answerView = findViewById(R.id.mytxtview);
        feedbackLabel = findViewById(R.id.million);
        questionCountView = findViewById(R.id.nbrequestion);
        previousImage = findViewById(R.id.btnPrecedent);
        feedbackLabel.setText("");
        aide = findViewById(R.id.btnIndice);
        // aide stays hidden until a check or a redrawn result finds an explanation.
        aide.setVisibility(View.INVISIBLE);
        // GONE takes bonneRepView out of the layout; the code keeps using it only as a holder for
        // text.
        bonneRepView.setVisibility(View.GONE);
        // Routes the keyboard Go action to editorListener.
        answerInput.setOnEditorActionListener(editorListener);
        // Ninety-eight phrases. Positions 0 and 1 serve wrong answers through answerSpeechIndex,
        // and the correct-answer paths use positions 2 and above through encouragementIndex.
        encouragements = new String[]
                {"More efforts ",
                        "Pay atention to your mistakes",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Excellent job",
                        "Fantastic ",
                        "Perfect",
                        "So Good",
                        "Perfect work",
                        "Very good",
                        " Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellant",
                        "Good",
                        "well done",
                        "Good work",
                        " You are the best",
                        "Waw, You are right ",
                        "Perfect",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going",
                        "Excellent job",
                        "Good",
                        "well done !",
                        "Good work",
                        " Amazing",
                        "Fantastic ",
                        "Perfect",
                        "So GOOD",
                        "Perfect work",
                        "Very good",
                        "Awesome ! Keep going"
                };
        try {
            // Each extra is read inside its own try. A missing extras bundle or key throws on the
            // get or toString call, and a non-numeric value throws in parseInt; either way the
            // catch sets the default. Example: a Score extra of "abc" gives 0.
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        try {
            // PASSE_RANG is the zero-based position to show; 0 is used when it is missing or not a
            // number.
            questionIndex = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            questionIndex = 0;
        }
        try {
            // Progress marks from the previous screen; empty when absent.
            markedAnswers = getIntent().getExtras().get("Precedent").toString();
        } catch (Exception e) {
            markedAnswers = "";
        }
        // At index 0 the back control is hidden.
        if (questionIndex == 0) {
            previousImage.setVisibility(View.INVISIBLE);
        }
        try {
            // Count carried over from the previous screen. A value of 0 means no stored result is
            // redrawn below.
            answeredCount = Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        } catch (Exception e) {
            answeredCount = 0;
        }
        try {
            // HTML text of the previous correction, reused as the prefix of a redrawn result.
            htmlPrefix = getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e) {
            htmlPrefix = "";
        }
        try {
            // Text searched for the result markers when a stored result is redrawn.
            keyText = getIntent().getExtras().get("million2").toString();
        } catch (Exception e) {
            keyText = "";
        }
        try {
            // Used to choose the back target and passed on unchanged.
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }
        // wrongAnswerMode picks which wrong-answer list collects ids: "0" fills wrongAnswers1 and
        // "1" fills wrongAnswers2. Any other value records no wrong answers.
        try {
            wrongAnswerMode = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {
            wrongAnswerMode = "0";
        }
        try {
            // Wrong-answer id lists from earlier screens, so new ids are appended after them.
            wrongAnswers1 = getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e) {
            wrongAnswers1 = "";
        }
        try {
            wrongAnswers2 = getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e) {
            wrongAnswers2 = "";
        }
        try {
            // Round state; "0" when absent, which is the state from which the first round switch
            // moves to "1".
            allAnswered = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            allAnswered = "0";
        }
        try {
            // Unanswered id lists of earlier rounds. NonRepondu4 and NonRepondu5 are read here as
            // well, although only NonRepondu1 to 3 are passed on.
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
            // Correct-answer phrase index; 3 when absent or not a number.
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }
        try {
            // Wrong-answer phrase index; 0 when absent or not a number.
            answerSpeechIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            answerSpeechIndex = 0;
        }
        try {
            // Id list of the current round. An empty value means the questions of the course are
            // loaded instead.
            query = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            query = "";
        }
        if (query.isEmpty()) {
            // Without an id list, the questions come from the COURS extra. COURS is read outside a
            // try, so it must be present on this path.
            questions = helper.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            query = getIntent().getExtras().get("REQUETE").toString();
            // With an id list, the query is assembled from the "select ... id in(" prefix,
            // idList(query) and a closing parenthesis. Example: REQUETE "3, 8" gives the list
            // "3,8".
            questions = ActivityHelpers.queryWithBuilder(
                    ActivityHelpers.newBuilder("select * from lesquestions where id in("), idList(query), ")", helper);
        }
        // Text-to-speech starts asynchronously. The listener sets US English once initialization
        // succeeds and shows a toast when it reports ERROR.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(TableauCapacite.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // After a configuration change, the saved count and the two saved texts override the
        // values just read from the intent.
        if (savedInstanceState != null) {
            answeredCount = savedInstanceState.getInt("dazjawabmoi");
            htmlPrefix = savedInstanceState.getString("mytxtview2moi");
            keyText = savedInstanceState.getString("millionmoi");
        }
        // Redraws the result of a check made before this instance was created: the explanation
        // button, the disabled input, the answer text, and the tick or cross image.
        if (answeredCount >= 1) {
            if (questionIndex < questions.size()) {
                // Same visibility rule as the check paths, with the blank test passed to
                // matchesTrimmed.
                if (questions.get(questionIndex).getExplanation() != null
                        && !ActivityHelpers.matchesTrimmed(questions.get(questionIndex), "")
                        && !questions.get(questionIndex).getExplanation().trim().isEmpty()) {
                    aide.setVisibility(View.VISIBLE);
                } else {
                    aide.setVisibility(View.INVISIBLE);
                }
            }

            // With active at 0 the input stays disabled, so a redrawn result waits for a move
            // before another check.
            answerInput.setEnabled(active != 0);
            checkButton.setEnabled(active != 0);
            // The stored HTML prefix is followed by the expected answer and rendered through
            // fromHtml.
            answerView.setText(Html.fromHtml(htmlPrefix + questions.get(questionIndex).getAnswer().toString()));
            // The result is read from the stored text: if "La bonne réponse" or "The correct answer is"
            // appears in either piece of text, the answer is treated as wrong and the red version is shown.
            if (!htmlPrefix.contains("La bonne r\u00e9ponse") && !keyText.contains("La bonne r\u00e9ponse")
                    && !htmlPrefix.contains("The correct answer is") && !keyText.contains("The correct answer is")) {
                if (!keyText.contains("La bonne r\u00e9ponse")) {
                    // Neither text holds a marker, so the result is shown as correct.
                    resultImage.setImageResource(R.drawable.ok1);
                    resultImage.setVisibility(View.VISIBLE);
                } else {
                    resultImage.setImageResource(R.drawable.nnon1);
                    resultImage.setVisibility(View.VISIBLE);
                    ActivityHelpers.showHtmlPair(new StringBuilder(), htmlPrefix, "", answerView);
                    feedbackLabel.setText("The correct answer is : ");
                    answerView.setText(Html.fromHtml("  <font color='red'><u>" + questions.get(questionIndex).getAnswer().toString().replace(".", " ") + "</u></font></b>"));
                }
            } else {
                // A marker was found, so the result is shown as wrong, with the expected answer
                // underlined in red.
                resultImage.setImageResource(R.drawable.nnon1);
                resultImage.setVisibility(View.VISIBLE);
                ActivityHelpers.showHtmlPair(new StringBuilder(), htmlPrefix, "", answerView);
                answerView.setText(Html.fromHtml("The correct answer is :  <font color='red'><u>" + questions.get(questionIndex).getAnswer().toString() + "</u></font>"));
            }
        }
        // An index past the end, for example 5 in a list of 3, restarts at the first question.
        if (questionIndex >= questions.size()) questionIndex = 0;
        ActivityHelpers.showHtml(questions.get(questionIndex), questionView);
        // rest counts the current question too: with 10 questions at index 3, 7 is shown, in
        // orange because 3 is odd.
        int rest = questions.size() - questionIndex;
        // Even positions show the remaining count in green, odd ones in orange
        if (questionIndex == 0 || questionIndex == 2 || questionIndex == 4 || questionIndex == 6 || questionIndex == 8 || questionIndex == 10 || questionIndex == 12 || questionIndex == 14 || questionIndex == 16 || questionIndex == 18 || questionIndex == 20 || questionIndex == 22 || questionIndex == 24 || questionIndex == 26 || questionIndex == 28 || questionIndex == 30 || questionIndex == 32) {
            questionCountView.setText(Html.fromHtml("<font color ='#8AB434'>" + rest + " </font> "));
        } else {
            questionCountView.setText(Html.fromHtml("<font color ='#FF7417'>" + rest + " </font> "));
        }
        // For these note values, the question is rendered again through showHtml.
        if (questions.get(questionIndex).getNote().equals("\u0627\u0644\u0645\u0643\u0639\u0628, \u0645\u062a\u0648\u0627\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u0637\u064a\u0644\u0627\u062a: \u0627\u0644\u062d\u062c\u0645")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")
                || questions.get(questionIndex).getNote().equals(" \u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")
                || questions.get(questionIndex).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")) {
            ActivityHelpers.showHtml(questions.get(questionIndex), questionView);
        }

        // The header shows the note of the question now on screen.
        headerView.setText(questions.get(questionIndex).getNote());
        // Questions already answered correctly are shown with their answer filled in
        if (markedAnswers.contains("0v-") && questionIndex == 0 || markedAnswers.contains("1v-") && questionIndex == 1 || markedAnswers.contains("2v-") && questionIndex == 2 ||
                markedAnswers.contains("3v-") && questionIndex == 3 || markedAnswers.contains("4v-") && questionIndex == 4 || markedAnswers.contains("5v-") && questionIndex == 5 ||
                markedAnswers.contains("5v-") && questionIndex == 5 || markedAnswers.contains("6v-") && questionIndex == 6 || markedAnswers.contains("7v-") && questionIndex == 7 ||
                markedAnswers.contains("8v-") && questionIndex == 8 || markedAnswers.contains("9v-") && questionIndex == 9 || markedAnswers.contains("10v-") && questionIndex == 10 ||
                markedAnswers.contains("11v-") && questionIndex == 11 || markedAnswers.contains("12v-") && questionIndex == 12 || markedAnswers.contains("13v-") && questionIndex == 13
                || markedAnswers.contains("14v-") && questionIndex == 14 || markedAnswers.contains("15v-") && questionIndex == 15 || markedAnswers.contains("16v-") && questionIndex == 16 ||
                markedAnswers.contains("17v-") && questionIndex == 17 || markedAnswers.contains("18v-") && questionIndex == 18 || markedAnswers.contains("19v-") && questionIndex == 19 ||
                markedAnswers.contains("20v-") && questionIndex == 20) {
            // The tests above are substring searches, so a mark "11v-" also satisfies the "1v-"
            // test at index 1. No test exists for positions above 20. A match shows the stored
            // answer in green, shows the tick and disables input.
            answerInput.setText(Html.fromHtml("<b>  <font color='#85C441'>" + questions.get(questionIndex).getAnswer() + "</font></b>"));
            resultImage.setImageResource(R.drawable.ok1);
            resultImage.setVisibility(View.VISIBLE);
            answerInput.setEnabled(active != 0);
            checkButton.setEnabled(active != 0);
        }
        // Opens IndiceActivity with the current position and the quiz state needed to return; this
        // activity is not finished.
        aide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
                // The same index string goes out under EXTRA_TEXT, PASSE_RANG and RANG_TEXT.
                intent.putExtra("EXTRA_TEXT", questionIndex.toString());
                intent.putExtra("PASSE_RANG", questionIndex.toString());
                intent.putExtra("RANG_TEXT", questionIndex.toString());
                // COURS is read from this screen's intent with no fallback, so a missing extra
                // throws here.
                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                intent.putExtra("fausseRep1", wrongAnswers1);
                intent.putExtra("fausseRep2", wrongAnswers2);
                intent.putExtra("Precedent", markedAnswers);
                intent.putExtra("condFausseRep", wrongAnswerMode);
                intent.putExtra("DISCIPLINE", discipline);
                intent.putExtra("REQUETE", query);

                // Encouragement and Score are added through helper calls that receive this
                // activity.
                ActivityHelpers.putCapacityLabelExtra(TableauCapacite.this, intent, "Encouragement");
                ActivityHelpers.putCapacityExtra(TableauCapacite.this, intent, "Score");
                intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(TableauCapacite.this));
                intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(TableauCapacite.this));
                intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(TableauCapacite.this));
                intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(TableauCapacite.this));
                startActivity(intent);
            }
        });
        // Button entry point for a check. It uses the same normalization and comparison as the
        // keyboard path, but it does not mark markedAnswers and it adds only one to
        // encouragementIndex per correct answer.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug output only.
                System.out.println("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :" + answeredCount);
                // A blank field only shows a toast; nothing is scored.
                if (ActivityHelpers.isTextEmpty(answerInput)) {
                    Toast.makeText(TableauCapacite.this, "Veuillez \u00e9crire la r\u00e9ponse.Merci.", Toast.LENGTH_SHORT).show();
                } else {
                    // Same count update as the keyboard path.
                    answeredCount = ActivityHelpers.addInteger(answeredCount, 5);

                    if (questionIndex < questions.size()) {
                        if (questions.get(questionIndex).explanation != null &&
                                !questions.get(questionIndex).explanation.trim().equals("") &&
                                !questions.get(questionIndex).explanation.trim().isEmpty()) {
                            aide.setVisibility(View.VISIBLE);
                        } else {
                            aide.setVisibility(View.INVISIBLE);
                        }
                    }
                    bonneRepView.toString().replaceAll("  ", " ");
                    bonneRepView.toString().trim();

                    // Same normalization call, with the same arguments, as the keyboard path.
                    String accentsReplaced = ActivityHelpers.replaceTwiceAndTrim(answerInput, "  ", " ", " ", "");

                    // The comparison ignores case, and periods and spaces are removed from both
                    // answers first.
                    if (accentsReplaced.replace(".", "").equalsIgnoreCase(questions.get(questionIndex).answer.toString().toString().replace(".", "").replace(" ", ""))) {
                        try {
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(active != 0);
                            checkButton.setEnabled(active != 0);
                            // This path adds 1 per correct answer, so the index runs 3, 4, up to
                            // 35, and at 36 it returns to 3 before speaking.
                            if (encouragementIndex == 36) {
                                encouragementIndex = 3;
                            }
                            // The point is counted before speech, as in the keyboard path.
                            score = score + 1;
                            // If this speak call throws, the catch sets the index to 2 and speaks
                            // phrase 2 instead.
                            try {
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception ex) {
                                encouragementIndex = 2;
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Same pendingIds removal as the keyboard path, with the same
                            // substring matching.
                            if (pendingIds.contains(String.valueOf(questions.get(questionIndex).id) + ",")) {
                                pendingIds = pendingIds.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }
                            if (pendingIds.contains("," + String.valueOf(questions.get(questionIndex).id))) {
                                pendingIds = pendingIds.replace("," + String.valueOf(questions.get(questionIndex).id), "");
                            }
                            if (!pendingIds.contains(",")) {
                                pendingIds = pendingIds.replace(String.valueOf(questions.get(questionIndex).id), "");
                            }

                            // Single step per correct answer on this path.
                            encouragementIndex = encouragementIndex + 1;
                        } catch (Exception e) {
                        }
                    } else {
                        // The expected answer, as stored, is used as the reference for the
                        // per-letter coloring below.
                        bonneRepView.setText(questions.get(questionIndex).answer.toString());

                        // Appended as raw text and styled by the fromHtml call after the loop.
                        answerView.append("The correct answer is : ");

                        // Matching letters in green, wrong or missing ones underlined in red
                        for (int l = 0; l < bonneRepView.length(); l++) {
                            if (l < answerInput.length()) {
                                // The expected letter is lowercased and the typed letter is
                                // compared as typed.
                                if (bonneRepView.getText().toString().toLowerCase().charAt(l) == answerInput.getText().charAt(l)) {
                                    answerView.append(ActivityHelpers.appendCharAt(bonneRepView, l, ActivityHelpers.newBuilder("<font color='#85C441'>"), "</font>"));
                                } else {
                                    answerView.append(ActivityHelpers.appendCharAt(bonneRepView, l, new StringBuilder().append("<font color='red'><u>"), "</u></font>"));
                                }
                            } else {
                                answerView.append(ActivityHelpers.appendCharAt(bonneRepView, l, new StringBuilder().append("<font color='red'><u>"), "</u></font>"));
                            }
                        }

                        // Turns the accumulated tag text into styled spans.
                        answerView.setText(Html.fromHtml("" + answerView.getText()));

                        bonneRepView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is : </span><span> :<b>  <font color='#85C441'>" +
                                questions.get(questionIndex).answer.toString() + "</font></b>"));

                        // The phrase passed here is read before answerSpeechIndex is stepped
                        // below, so the shown text and the spoken phrase differ. Example: at 0,
                        // phrase 0 goes into bonneRepView and phrase 1 is spoken.
                        ActivityHelpers.showHtmlPair(ActivityHelpers.newBuilder("<b>  <font color='#85C441'>"), encouragements[answerSpeechIndex], "</font></b>", bonneRepView);

                        // Same two notes as the keyboard path: the whole expected answer is shown
                        // in red, with dots turned into spaces.
                        if (questions.get(questionIndex).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")
                                || questions.get(questionIndex).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                            // Superseded by the next setText.
                            answerView.setText(Html.fromHtml("" + bonneRepView.getText().toString().replace(".", " ")));
                            answerView.setText(Html.fromHtml("  <font color='red'>" + questions.get(questionIndex).answer.toString().replace(".", " ") + "</font></b>"));
                            feedbackLabel.setText("The correct answer is :");
                        }
                        // The index steps before the wrap, unlike the keyboard path. From 0 it
                        // becomes 1 and phrase 1 is spoken; from 1 it becomes 2, wraps to 0, and
                        // phrase 0 is spoken.
                        answerSpeechIndex = ActivityHelpers.addInteger(answerSpeechIndex, 1);
                        if (answerSpeechIndex == 2) answerSpeechIndex = 0;
                        speech.speak(encouragements[answerSpeechIndex], TextToSpeech.QUEUE_FLUSH, null);
                        // Same wrong-list rules as the keyboard path: "0" writes wrongAnswers1,
                        // "1" writes wrongAnswers2, and other values record nothing.
                        if (wrongAnswerMode.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).id);

                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            } else {
                                // appendInt receives the id and a builder that already holds the
                                // list and a comma.
                                wrongAnswers1 = ActivityHelpers.appendInt(questions.get(questionIndex).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            }
                        } else if (wrongAnswerMode.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).id);
                            } else {
                                wrongAnswers2 = ActivityHelpers.appendInt(questions.get(questionIndex).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            }
                        }
                        // Input is disabled, as on the correct branch.
                        answerInput.setEnabled(active != 0);
                        checkButton.setEnabled(active != 0);
                        try {
                            // Cross image for a wrong answer.
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(active != 0);
                            checkButton.setEnabled(active != 0);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Forward control. It records the current answer, advances or ends the round, starts the
        // next question's screen, and then resets this screen's fields.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableauCapacite activity = TableauCapacite.this;
                // At the last phrase index, 97, the correct-answer phrase starts over at 3.
                if (TableauCapacite.getEncouragementIndex(activity).intValue() == TableauCapacite.getEncouragements(activity).length - 1) {
                    TableauCapacite.setEncouragementIndex(activity, 3);
                }
                // Each move starts the wrong-answer phrases over at index 0.
                TableauCapacite.setAnswerSpeechIndex(activity, 0);
                // Releases a held player before leaving the question.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // An empty list goes to ScoreActivity with the quiz state.
                if (questions.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                    intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                    startActivity(intent);
                }
                if (questions.size() > 0) {
                    // The typed text is normalized: double spaces are reduced, the text is
                    // trimmed, and then dots and spaces are removed. Example: " 1 .000 " becomes
                    // "1000", which matches a stored "1.000".
                    String typed = TableauCapacite.getAnswerInput(activity).getText().toString().replaceAll("  ", " ").trim().replace(".", "").replace(" ", "");
                    // A mismatch, including an empty field, adds the question's id to pendingIds;
                    // a match adds nothing.
                    if (!typed.equalsIgnoreCase(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getAnswer().toString().toString().replace(".", "").replace(" ", ""))) {
                        if (TableauCapacite.getPendingIds(activity).isEmpty()) {
                            TableauCapacite.setPendingIds(activity, String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));
                        } else {
                            TableauCapacite.setPendingIds(activity, TableauCapacite.getPendingIds(activity) + "," + String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + TableauCapacite.getScore(activity));
                            System.out.println("Reponse Fausse :" + TableauCapacite.getPendingIds(activity));
                        }
                    }
                    // An empty answer goes to the list of unanswered questions of the current round
                    if (TableauCapacite.getAnswerInput(activity).getText().toString().trim().equals("")) {
                        // The round state picks the list that receives the id of an empty answer:
                        // "0" and "3" use unanswered1, "1" uses unanswered2, "2" uses unanswered3
                        // and "4" uses unanswered5. Other states record nothing.
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            // The first id starts the list; later ids go through buildValueText
                            // with the list and a comma.
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            TableauCapacite.setUnanswered2(activity, TableauCapacite.getUnanswered2(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered2(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            TableauCapacite.setUnanswered3(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered3(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            TableauCapacite.setUnanswered5(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered5(activity)).append(",")));
                        }
                    }
                    // At the end of the list, start the next round with the unanswered questions
                    if (TableauCapacite.getQuestionIndex(activity).intValue() + 1 == questions.size()) {
                        // The empty-answer step above runs first, so the id of the last question
                        // is already in the list that becomes the next query.
                        TableauCapacite.setQuestionIndex(activity, 0);
                        // query is cleared before the state switch, so each branch builds it from
                        // a single unanswered list.
                        TableauCapacite.setQuery(activity, "");
                        // Round "0" ends: the state becomes "1", lists 2 and 3 are cleared, and
                        // query becomes unanswered1. Both sides of the ternary give unanswered1
                        // here, because query was just emptied.
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            // Round "1" ends: the state becomes "2", lists 1 and 3 are cleared,
                            // and query becomes unanswered2 whether or not that list is empty.
                            TableauCapacite.setAllAnswered(activity, "2");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            if (!TableauCapacite.getUnanswered2(activity).isEmpty()) {
                                TableauCapacite.setQuery(activity, TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered2(activity));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                                System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                                System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                                System.out.println("***************************************************************************** :");
                            } else {
                                TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered2(activity));
                            }
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            // Round "2" ends: the state becomes "3", lists 1 and 2 are cleared,
                            // and query becomes unanswered3.
                            TableauCapacite.setAllAnswered(activity, "3");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? TableauCapacite.getUnanswered3(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered3(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            // Round "3" ends: the state returns to "1" and query is again
                            // unanswered1, so the states "1", "2" and "3" repeat in turn while
                            // blanks remain.
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            // Round "4" ends: the state becomes "5", lists 1 to 3 are cleared, and
                            // query becomes unanswered5. State "5" has no branch in either switch.
                            TableauCapacite.setAllAnswered(activity, "5");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? TableauCapacite.getUnanswered5(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered5(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("nonRepondu4 :" + TableauCapacite.getUnanswered4(activity));
                            System.out.println("nonRepondu5 :" + TableauCapacite.getUnanswered5(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        }
                        // The list is replaced by the questions whose ids are in the new query. An
                        // empty query leaves nothing between the parentheses of the SQL.
                        questions.clear();
                        questions = helper.queryQuestions("select * from lesquestions where id in(" + idList(TableauCapacite.getQuery(activity)) + ")");
                    } else {
                        // Not at the end yet, so move one question forward.
                        TableauCapacite.setQuestionIndex(activity, TableauCapacite.getQuestionIndex(activity).intValue() + 1);
                    }
                }
                // Open the screen that matches the type of the next question
                navigation:
                {
                    // The screen is chosen from the list as it stands after the round logic; an
                    // empty list ends at ScoreActivity.
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {
                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG", " passe.toString()");
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                            intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                            startActivity(intent);
                        }
                    } else if (questions.size() > 0) {
                        Intent intent;
                        launch:
                        {
                            String lastValue;
                            String lastKey;
                            keyedExtra:
                            {
                                // Dispatch on the type code of the question that getCapacityItem
                                // returns. Type "1" opens ChoixActivity, and it is the only
                                // dispatch branch that sends pendingIds as fausseRep.
                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("1")) {
                                    intent = new Intent(getApplicationContext(), ChoixActivity.class);
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                    intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                                } else {
                                    sharedExtras:
                                    {
                                        // Type "2" opens SelectionActivity and takes the shared
                                        // extras below.
                                        if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("2")) {
                                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                                        } else {
                                            // Type "0" opens MainActivity with its own extras,
                                            // including dazjawab, txtBonneRep and the correction
                                            // text under mytxtviewmoi2.
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("0")) {
                                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                intent.putExtra("dazjawab", TableauCapacite.getAnsweredCount(activity));
                                                intent.putExtra("txtBonneRep", TableauCapacite.getBonneRepView(activity).getText().toString());
                                                lastValue = TableauCapacite.getAnswerView(activity).getText().toString();
                                                lastKey = "mytxtviewmoi2";
                                                // Skips the shared extras; the keyed extra and non
                                                // are still added.
                                                break keyedExtra;
                                            }
                                            // Type "3" opens SelectionMultipleActivity with the
                                            // shared extras.
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("3")) {
                                                intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                            } else {
                                                // Type "5" falls through to ImgMainActivity; other
                                                // codes continue below.
                                                if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("5")) {
                                                    imageExtras:
                                                    {
                                                        // Type "6" falls through to ChoixImgActivity with
                                                        // the image extras.
                                                        if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("6")) {
                                                            String course;
                                                            // Types "12", "13", "14", "16" and "17" open the
                                                            // table screens, with COURS set to the next
                                                            // question's note rather than to this screen's
                                                            // course. Type "17" opens this same activity again.
                                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("12")) {
                                                                intent = new Intent(getApplicationContext(), TableauLongueur.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("13")) {
                                                                intent = new Intent(getApplicationContext(), TableauMasse.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("14")) {
                                                                intent = new Intent(getApplicationContext(), TableauSurface.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("16")) {
                                                                intent = new Intent(getApplicationContext(), TableauDecimal.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("17")) {
                                                                intent = new Intent(getApplicationContext(), TableauCapacite.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            } else if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("18")) {
                                                                // Types "90", "92", "93" and "100" leave through
                                                                // imageExtras, so they get the image extras and the
                                                                // next question's image under ImgchoixInit.
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("92")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction2.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("93")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction3.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("100")) {
                                                                    intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                                                                    break imageExtras;
                                                                }
                                                                // Type "94" leaves through sharedExtras and gets the
                                                                // same extras as types "2", "3" and "5".
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("94")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction4.class);
                                                                    break sharedExtras;
                                                                }
                                                                // Types "20", "22" and "23" open the division
                                                                // screens, with COURS copied from this screen's
                                                                // intent.
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("20")) {
                                                                    intent = new Intent(getApplicationContext(), Division1.class);
                                                                } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("22")) {
                                                                    intent = new Intent(getApplicationContext(), Division2.class);
                                                                } else {
                                                                    // Any other code leaves the navigation block without
                                                                    // starting a screen; the field resets after the
                                                                    // block still run.
                                                                    if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("23")) {
                                                                        break navigation;
                                                                    }
                                                                    intent = new Intent(getApplicationContext(), Division3.class);
                                                                }
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = getIntent().getExtras().get("COURS").toString();
                                                            } else {
                                                                intent = new Intent(getApplicationContext(), TableauVolume.class);
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                course = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote();
                                                            }
                                                            // Table and division screens get this set of extras
                                                            // and skip Precedent, the keyed extra and non.
                                                            intent.putExtra("COURS", course);
                                                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                            intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                            intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                            intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                            intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                            intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                            break launch;
                                                        }
                                                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                                    }
                                                    // Image-path extras. PASSE_RANG and COURS come from
                                                    // this screen, and the next question's image follows
                                                    // under ImgchoixInit.
                                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                    // For type "6" and the fraction and long-choice
                                                    // codes, the next question's image is sent.
                                                    lastValue = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getImage();
                                                    lastKey = "ImgchoixInit";
                                                    break keyedExtra;
                                                }
                                                intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                                            }
                                        }
                                    }
                                    // Shared extras for types "2", "3", "5" and "94".
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                }
                                // Common tail for types "1", "2", "3", "5" and "94"; DISCIPLINE
                                // becomes the keyed extra.
                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                lastValue = TableauCapacite.getDiscipline(activity);
                                lastKey = "DISCIPLINE";
                            }
                            // Added on every path that reaches this point, which is every dispatch
                            // branch except the table and division ones.
                            intent.putExtra(lastKey, lastValue);
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                        }
                        // The next screen starts on top of this one; this activity is not
                        // finished.
                        startActivity(intent);
                    }
                }
                // With active at 0, these calls enable the input and button that a check disabled.
                // The calls after them clear the texts and hide the result image.
                TableauCapacite.getAnswerInput(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getCheckButton(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getAnswerInput(activity).setText("");
                TableauCapacite.getBonneRepView(activity).setText("");
                TableauCapacite.getAnswerView(activity).setText("");
                TableauCapacite.getResultImage(activity).setVisibility(View.INVISIBLE);
                // Skips the refresh when the index is outside the list, for instance after a round
                // that produced no questions.
                if (TableauCapacite.getQuestionIndex(activity).intValue() < questions.size()) {
                    // For these note values, the question view is refreshed through showHtml.
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        ActivityHelpers.showHtml((Question) ActivityHelpers.getCapacityItem(activity, questions), TableauCapacite.getQuestionView(activity));
                    }
                    // Sets aide from the next question's explanation, although the statement after
                    // this block hides aide again in every case.
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getExplanation() != null
                            && !ActivityHelpers.matchesTrimmed((Question) ActivityHelpers.getCapacityItem(activity, questions), "")) {
                        TableauCapacite.getAide(activity).setVisibility(View.VISIBLE);
                    } else {
                        TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
                    }
                }
                TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
            }
        });

        // Goes back one position. The recording and round logic match the next button, except the
        // index moves down by one, and a new round starts only from the first position.
        previousImage.setOnClickListener(new View.OnClickListener() {
            // Backward control. It records pending and unanswered ids the same way as the forward
            // controls, then steps back one position, or starts a new round when already at
            // position 0.
            @Override
            public void onClick(View v) {
                TableauCapacite activity = TableauCapacite.this;
                // Same phrase-index resets as the forward controls.
                if (TableauCapacite.getEncouragementIndex(activity).intValue() == TableauCapacite.getEncouragements(activity).length - 1) {
                    TableauCapacite.setEncouragementIndex(activity, 3);
                }
                TableauCapacite.setAnswerSpeechIndex(activity, 0);
                // Releases a held player, as in the forward controls.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Debug output only.
                System.out.println("********************* Precedent  Main ****************************************** :");
                System.out.println("Precedent main:   " + TableauCapacite.getMarkedAnswers(activity));
                System.out.println("PASSE main  :   " + TableauCapacite.getQuestionIndex(activity));
                // An empty list goes to ScoreActivity with the quiz state.
                if (questions.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                    intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                    startActivity(intent);
                }
                if (questions.size() > 0) {
                    // Same normalization and pending-id rule as the forward controls.
                    String typed = TableauCapacite.getAnswerInput(activity).getText().toString().replaceAll("  ", " ").trim().replace(".", "").replace(" ", "");
                    if (!typed.equalsIgnoreCase(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getAnswer().toString().toString().replace(".", "").replace(" ", ""))) {
                        if (TableauCapacite.getPendingIds(activity).isEmpty()) {
                            TableauCapacite.setPendingIds(activity, String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));
                        } else {
                            TableauCapacite.setPendingIds(activity, TableauCapacite.getPendingIds(activity) + "," + String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + TableauCapacite.getScore(activity));
                            System.out.println("Reponse Fausse :" + TableauCapacite.getPendingIds(activity));
                        }
                    }
                    // Same empty-answer rule: the round state picks the unanswered list.
                    if (TableauCapacite.getAnswerInput(activity).getText().toString().trim().equals("")) {
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            TableauCapacite.setUnanswered2(activity, TableauCapacite.getUnanswered2(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered2(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            TableauCapacite.setUnanswered3(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered3(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            TableauCapacite.setUnanswered5(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered5(activity)).append(",")));
                        }
                    }
                    // A new round starts only from position 0. Stepping back from the first
                    // question therefore reloads the unanswered ids of the round instead of moving
                    // off the list.
                    if (TableauCapacite.getQuestionIndex(activity).intValue() == 0) {
                        TableauCapacite.setQuestionIndex(activity, 0);
                        TableauCapacite.setQuery(activity, "");
                        // Same state switch as the forward controls: "0" to "1", "1" to "2", "2"
                        // to "3", "3" to "1" and "4" to "5", each taking its query from one
                        // unanswered list.
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            TableauCapacite.setAllAnswered(activity, "2");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            if (!TableauCapacite.getUnanswered2(activity).isEmpty()) {
                                TableauCapacite.setQuery(activity, TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered2(activity));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                                System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                                System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                                System.out.println("***************************************************************************** :");
                            } else {
                                TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered2(activity));
                            }
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            TableauCapacite.setAllAnswered(activity, "3");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? TableauCapacite.getUnanswered3(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered3(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            TableauCapacite.setAllAnswered(activity, "5");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? TableauCapacite.getUnanswered5(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered5(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("nonRepondu4 :" + TableauCapacite.getUnanswered4(activity));
                            System.out.println("nonRepondu5 :" + TableauCapacite.getUnanswered5(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        }
                        // The list is replaced by a fresh query for the ids just chosen.
                        questions.clear();
                        questions = helper.queryQuestions("select * from lesquestions where id in(" + idList(TableauCapacite.getQuery(activity)) + ")");
                    } else {
                        // Moves back by one. Index 0 is never reached here, because that case
                        // starts a new round above.
                        TableauCapacite.setQuestionIndex(activity, TableauCapacite.getQuestionIndex(activity).intValue() - 1);
                    }
                }

                // Dispatch follows the forward controls, except that the division types have no
                // branch here and the table types get COURS from the next question's note.
                navigation:
                {
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {
                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG", " passe.toString()");
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                            intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                            startActivity(intent);
                        }
                    } else if (questions.size() > 0) {
                        Intent intent;
                        launch:
                        {
                            String lastValue;
                            String lastKey;
                            keyedExtra:
                            {
                                // Type "1" opens ChoixActivity; again, this is the only branch
                                // that sends pendingIds.
                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("1")) {
                                    intent = new Intent(getApplicationContext(), ChoixActivity.class);
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                    intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                                } else {
                                    sharedExtras:
                                    {
                                        if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("2")) {
                                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                                        } else {
                                            // Type "0" opens MainActivity with its correction text
                                            // and count.
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("0")) {
                                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                intent.putExtra("dazjawab", TableauCapacite.getAnsweredCount(activity));
                                                intent.putExtra("txtBonneRep", TableauCapacite.getBonneRepView(activity).getText().toString());
                                                lastValue = TableauCapacite.getAnswerView(activity).getText().toString();
                                                lastKey = "mytxtviewmoi2";
                                                break keyedExtra;
                                            }
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("3")) {
                                                intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                            } else {
                                                if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("5")) {
                                                    imageExtras:
                                                    {
                                                        if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("6")) {
                                                            // Table screens; COURS below takes the next
                                                            // question's note.
                                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("12")) {
                                                                intent = new Intent(getApplicationContext(), TableauLongueur.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("13")) {
                                                                intent = new Intent(getApplicationContext(), TableauMasse.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("14")) {
                                                                intent = new Intent(getApplicationContext(), TableauSurface.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("16")) {
                                                                intent = new Intent(getApplicationContext(), TableauDecimal.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("17")) {
                                                                intent = new Intent(getApplicationContext(), TableauCapacite.class);
                                                            } else if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("18")) {
                                                                // Fraction and long-choice codes use the image path.
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("92")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction2.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("93")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction3.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("100")) {
                                                                    intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                                                                    break imageExtras;
                                                                }
                                                                // Type "94" uses the shared extras.
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("94")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction4.class);
                                                                    break sharedExtras;
                                                                }
                                                                // Codes without a branch here, including "20", "22"
                                                                // and "23", start no screen from the back control.
                                                                break navigation;
                                                            } else {
                                                                // Type "18" opens TableauVolume.
                                                                intent = new Intent(getApplicationContext(), TableauVolume.class);
                                                            }
                                                            intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                            // COURS carries the next question's note for the
                                                            // table screens.
                                                            intent.putExtra("COURS", ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote());
                                                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                            intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                            intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                            intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                            intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                            intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                            // Skips the keyed extra and non, as in the forward
                                                            // controls.
                                                            break launch;
                                                        }
                                                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                                    }
                                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                    // The next question's image goes under ImgchoixInit.
                                                    lastValue = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getImage();
                                                    lastKey = "ImgchoixInit";
                                                    break keyedExtra;
                                                }
                                                intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                                            }
                                        }
                                    }
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                }
                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                lastValue = TableauCapacite.getDiscipline(activity);
                                lastKey = "DISCIPLINE";
                            }
                            // Keyed extra and the wrong-answer phrase index.
                            intent.putExtra(lastKey, lastValue);
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                        }
                        // Starts the chosen screen on top of this one.
                        startActivity(intent);
                    }
                }
                // Same reset of input, texts and image as the forward controls.
                TableauCapacite.getAnswerInput(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getCheckButton(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getAnswerInput(activity).setText("");
                TableauCapacite.getBonneRepView(activity).setText("");
                TableauCapacite.getAnswerView(activity).setText("");
                TableauCapacite.getResultImage(activity).setVisibility(View.INVISIBLE);
                if (TableauCapacite.getQuestionIndex(activity).intValue() < questions.size()) {
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        ActivityHelpers.showHtml((Question) ActivityHelpers.getCapacityItem(activity, questions), TableauCapacite.getQuestionView(activity));
                    }
                    // aide visibility is computed here and then hidden by the final statement.
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getExplanation() != null
                            && !ActivityHelpers.matchesTrimmed((Question) ActivityHelpers.getCapacityItem(activity, questions), "")) {
                        TableauCapacite.getAide(activity).setVisibility(View.VISIBLE);
                    } else {
                        TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
                    }
                }
                TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
            }
        });

        // The second next control behaves like the help button's forward path, including its type
        // dispatch to the division screens.
        hintImage.setOnClickListener(new View.OnClickListener() {
            // Second forward control; its steps match helpButton's, including the division
            // dispatch.
            @Override
            public void onClick(View v) {
                TableauCapacite activity = TableauCapacite.this;
                // At the last phrase index, 97, the correct-answer phrase starts over at 3.
                if (TableauCapacite.getEncouragementIndex(activity).intValue() == TableauCapacite.getEncouragements(activity).length - 1) {
                    TableauCapacite.setEncouragementIndex(activity, 3);
                }
                TableauCapacite.setAnswerSpeechIndex(activity, 0);
                // Releases a held player before moving.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // An empty list goes to ScoreActivity with the quiz state.
                if (questions.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                    intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                    startActivity(intent);
                }
                if (questions.size() > 0) {
                    // Same normalization as the other controls: " 1 .000 " becomes "1000".
                    String typed = TableauCapacite.getAnswerInput(activity).getText().toString().replaceAll("  ", " ").trim().replace(".", "").replace(" ", "");
                    if (!typed.equalsIgnoreCase(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getAnswer().toString().toString().replace(".", "").replace(" ", ""))) {
                        if (TableauCapacite.getPendingIds(activity).isEmpty()) {
                            TableauCapacite.setPendingIds(activity, String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));
                        } else {
                            TableauCapacite.setPendingIds(activity, TableauCapacite.getPendingIds(activity) + "," + String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()));

                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + TableauCapacite.getScore(activity));
                            System.out.println("Reponse Fausse :" + TableauCapacite.getPendingIds(activity));
                        }
                    }
                    // An empty field adds the question's id to the unanswered list chosen by the
                    // round state.
                    if (TableauCapacite.getAnswerInput(activity).getText().toString().trim().equals("")) {
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            TableauCapacite.setUnanswered2(activity, TableauCapacite.getUnanswered2(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered2(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            TableauCapacite.setUnanswered3(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered3(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            TableauCapacite.setUnanswered1(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered1(activity)).append(",")));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            TableauCapacite.setUnanswered5(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? String.valueOf(((Question) ActivityHelpers.getCapacityItem(activity, questions)).getId()) : ActivityHelpers.buildValueText((Question) ActivityHelpers.getCapacityItem(activity, questions), new StringBuilder().append(TableauCapacite.getUnanswered5(activity)).append(",")));
                        }
                    }
                    // At the last position the round switches and the list is reloaded; otherwise
                    // the index moves forward.
                    if (TableauCapacite.getQuestionIndex(activity).intValue() + 1 == questions.size()) {
                        TableauCapacite.setQuestionIndex(activity, 0);
                        TableauCapacite.setQuery(activity, "");
                        if (TableauCapacite.getAllAnswered(activity).equals("0")) {
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("1")) {
                            TableauCapacite.setAllAnswered(activity, "2");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            if (!TableauCapacite.getUnanswered2(activity).isEmpty()) {
                                TableauCapacite.setQuery(activity, TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered2(activity));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                                System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                                System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                                System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                                System.out.println("***************************************************************************** :");
                            } else {
                                TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered2(activity));
                            }
                        } else if (TableauCapacite.getAllAnswered(activity).equals("2")) {
                            TableauCapacite.setAllAnswered(activity, "3");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered3(activity).isEmpty() ? TableauCapacite.getUnanswered3(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered3(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        } else if (TableauCapacite.getAllAnswered(activity).equals("3")) {
                            TableauCapacite.setAllAnswered(activity, "1");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered1(activity).isEmpty() ? TableauCapacite.getUnanswered1(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered1(activity));
                        } else if (TableauCapacite.getAllAnswered(activity).equals("4")) {
                            TableauCapacite.setAllAnswered(activity, "5");
                            TableauCapacite.setUnanswered2(activity, "");
                            TableauCapacite.setUnanswered3(activity, "");
                            TableauCapacite.setUnanswered1(activity, "");
                            TableauCapacite.setQuery(activity, TableauCapacite.getUnanswered5(activity).isEmpty() ? TableauCapacite.getUnanswered5(activity) : TableauCapacite.getQuery(activity) + TableauCapacite.getUnanswered5(activity));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + TableauCapacite.getQuery(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getAllAnswered(activity));
                            System.out.println("nonRepondu1 :" + TableauCapacite.getUnanswered1(activity));
                            System.out.println("nonRepondu2 :" + TableauCapacite.getUnanswered2(activity));
                            System.out.println("nonRepondu3 :" + TableauCapacite.getUnanswered3(activity));
                            System.out.println("nonRepondu4 :" + TableauCapacite.getUnanswered4(activity));
                            System.out.println("nonRepondu5 :" + TableauCapacite.getUnanswered5(activity));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + TableauCapacite.getQuestionIndex(activity));
                            System.out.println("***************************************************************************** :");
                        }
                        // The list is replaced by the questions of the new query.
                        questions.clear();
                        questions = helper.queryQuestions("select * from lesquestions where id in(" + idList(TableauCapacite.getQuery(activity)) + ")");
                    } else {
                        TableauCapacite.setQuestionIndex(activity, TableauCapacite.getQuestionIndex(activity).intValue() + 1);
                    }
                }

                // Same dispatch as helpButton: table screens get the next question's note as
                // COURS, and division screens get this screen's COURS.
                navigation:
                {
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {
                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG", " passe.toString()");
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                            intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                            startActivity(intent);
                        }
                    } else if (questions.size() > 0) {
                        Intent intent;
                        launch:
                        {
                            String lastValue;
                            String lastKey;
                            keyedExtra:
                            {
                                // Type "1" opens ChoixActivity and sends pendingIds as fausseRep.
                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("1")) {
                                    intent = new Intent(getApplicationContext(), ChoixActivity.class);
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                    intent.putExtra("fausseRep", TableauCapacite.getPendingIds(activity));
                                } else {
                                    sharedExtras:
                                    {
                                        if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("2")) {
                                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                                        } else {
                                            // Type "0" opens MainActivity with dazjawab,
                                            // txtBonneRep and the correction text.
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("0")) {
                                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                intent.putExtra("dazjawab", TableauCapacite.getAnsweredCount(activity));
                                                intent.putExtra("txtBonneRep", TableauCapacite.getBonneRepView(activity).getText().toString());
                                                lastValue = TableauCapacite.getAnswerView(activity).getText().toString();
                                                lastKey = "mytxtviewmoi2";
                                                break keyedExtra;
                                            }
                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("3")) {
                                                intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                            } else {
                                                if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("5")) {
                                                    imageExtras:
                                                    {
                                                        if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("6")) {
                                                            if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("12")) {
                                                                intent = new Intent(getApplicationContext(), TableauLongueur.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("13")) {
                                                                intent = new Intent(getApplicationContext(), TableauMasse.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("14")) {
                                                                intent = new Intent(getApplicationContext(), TableauSurface.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("16")) {
                                                                intent = new Intent(getApplicationContext(), TableauDecimal.class);
                                                            } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("17")) {
                                                                intent = new Intent(getApplicationContext(), TableauCapacite.class);
                                                            } else if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("18")) {
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("90")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("92")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction2.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("93")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction3.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("100")) {
                                                                    intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                                                                    break imageExtras;
                                                                }
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("94")) {
                                                                    intent = new Intent(getApplicationContext(), Fraction4.class);
                                                                    break sharedExtras;
                                                                }
                                                                // Types "20", "22" and "23" open the division
                                                                // screens.
                                                                if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("20")) {
                                                                    intent = new Intent(getApplicationContext(), Division1.class);
                                                                } else if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("22")) {
                                                                    intent = new Intent(getApplicationContext(), Division2.class);
                                                                } else {
                                                                    // Other codes start no screen.
                                                                    if (!((Question) ActivityHelpers.getCapacityItem(activity, questions)).getType().equals("23")) {
                                                                        break navigation;
                                                                    }
                                                                    intent = new Intent(getApplicationContext(), Division3.class);
                                                                }
                                                                intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                                ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                                ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                                intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                                intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                                intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                                intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                                intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                                intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                                intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                                // Skips the keyed extra and non.
                                                                break launch;
                                                            } else {
                                                                // Type "18" opens TableauVolume.
                                                                intent = new Intent(getApplicationContext(), TableauVolume.class);
                                                            }
                                                            intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                            // COURS carries the next question's note.
                                                            intent.putExtra("COURS", ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote());
                                                            ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                            ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                            intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                            intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                            intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                            intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                            intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                            intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                            intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                            intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                            intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                            intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                            break launch;
                                                        }
                                                        // Type "6" opens ChoixImgActivity.
                                                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                                    }
                                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                                    intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                                    intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                                    intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                                    intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                                    intent.putExtra("DISCIPLINE", TableauCapacite.getDiscipline(activity));
                                                    // The next question's image goes under ImgchoixInit.
                                                    lastValue = ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getImage();
                                                    lastKey = "ImgchoixInit";
                                                    break keyedExtra;
                                                }
                                                intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                                            }
                                        }
                                    }
                                    intent.putExtra("PASSE_RANG", TableauCapacite.getQuestionIndex(activity).toString());
                                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    ActivityHelpers.putCapacityLabelExtra(activity, intent, "Encouragement");
                                    ActivityHelpers.putCapacityExtra(activity, intent, "Score");
                                    intent.putExtra("TOUT_REPONDU", TableauCapacite.getAllAnswered(activity));
                                    intent.putExtra("QuestionNonRepondu", TableauCapacite.getUnansweredQuestion(activity));
                                    intent.putExtra("NonRepondu1", TableauCapacite.getUnanswered1(activity));
                                    intent.putExtra("NonRepondu2", TableauCapacite.getUnanswered2(activity));
                                    intent.putExtra("NonRepondu3", TableauCapacite.getUnanswered3(activity));
                                    intent.putExtra("REQUETE", TableauCapacite.getQuery(activity));
                                }
                                intent.putExtra("fausseRep1", TableauCapacite.getWrongAnswers1(activity));
                                intent.putExtra("fausseRep2", TableauCapacite.getWrongAnswers2(activity));
                                intent.putExtra("Precedent", TableauCapacite.getMarkedAnswers(activity));
                                intent.putExtra("condFausseRep", TableauCapacite.getWrongAnswerMode(activity));
                                lastValue = TableauCapacite.getDiscipline(activity);
                                lastKey = "DISCIPLINE";
                            }
                            // Keyed extra and phrase index for the paths that reach this point.
                            intent.putExtra(lastKey, lastValue);
                            intent.putExtra("non", TableauCapacite.getAnswerSpeechIndex(activity));
                        }
                        // Starts the chosen screen on top of this one.
                        startActivity(intent);
                    }
                }
                // Enables the input and button again, then clears the texts and hides the result
                // image.
                TableauCapacite.getAnswerInput(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getCheckButton(activity).setEnabled(TableauCapacite.getActive(activity) == 0);
                TableauCapacite.getAnswerInput(activity).setText("");
                TableauCapacite.getBonneRepView(activity).setText("");
                TableauCapacite.getAnswerView(activity).setText("");
                TableauCapacite.getResultImage(activity).setVisibility(View.INVISIBLE);
                if (TableauCapacite.getQuestionIndex(activity).intValue() < questions.size()) {
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || ((Question) ActivityHelpers.getCapacityItem(activity, questions)).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        ActivityHelpers.showHtml((Question) ActivityHelpers.getCapacityItem(activity, questions), TableauCapacite.getQuestionView(activity));
                    }
                    // aide visibility is computed here and then hidden by the final statement.
                    if (((Question) ActivityHelpers.getCapacityItem(activity, questions)).getExplanation() != null
                            && !ActivityHelpers.matchesTrimmed((Question) ActivityHelpers.getCapacityItem(activity, questions), "")) {
                        TableauCapacite.getAide(activity).setVisibility(View.VISIBLE);
                    } else {
                        TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
                    }
                }
                TableauCapacite.getAide(activity).setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Turns a comma-separated id string into an SQL value list. Numeric tokens stay bare, and any
     * other token becomes a quoted literal with its inner single quotes doubled. Example: "12,
     * 7,a'b" gives "12,7,'a''b'". A null or empty input gives an empty string.
     */
    private static String idList(String ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        StringBuilder list = new StringBuilder();
        // The -1 limit keeps empty tokens, so a trailing comma, as in "5,", produces "5,''".
        for (String id : ids.split(",", -1)) {
            if (list.length() > 0) {
                list.append(",");
            }
            String value = id.trim();
            // Accepts an optional minus sign followed by digits only: "-3" and "42" stay bare,
            // while "4.5" is quoted.
            if (value.matches("-?\\d+")) {
                list.append(value);
            } else {
                list.append("'").append(value.replace("'", "''")).append("'");
            }
        }
        return list.toString();
    }

    /**
     * Score is restored here. The other restored fields come from the bundle inside onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getInt("activemoi");
        // getInt yields 0 when scoremoi is absent.
        score = savedInstanceState.getInt("scoremoi");
        savedInstanceState.getInt("passemoi");
        savedInstanceState.getInt("Requetemoi");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves counters and texts. dazjawabmoi, mytxtview2moi and millionmoi are read back in
        // onCreate, and scoremoi in onRestoreInstanceState.
        super.onSaveInstanceState(outState);

        outState.putInt("dazjawabmoi", answeredCount);
        outState.putInt("passemoi", questionIndex);
        outState.putInt("scoremoi", score);
        outState.putInt("activemoi", active);
        // bonneRepView's text is saved under txtBonneRep.
        outState.putString("txtBonneRep", bonneRepView.getText().toString());
        // answerView's styled text is saved as plain characters, so its colors are not kept in the
        // bundle; onCreate wraps it in fromHtml again.
        outState.putString("mytxtview2moi", answerView.getText().toString());
        // feedbackLabel's text is saved as millionmoi and read back into keyText, where onCreate
        // looks for the result markers.
        outState.putString("millionmoi", feedbackLabel.getText().toString());
        // query is saved as a string under Requetemoi.
        outState.putString("Requetemoi", query);
    }

    // Static field accessors of the activity, and the back navigation that chooses the previous screen from the current discipline.
    public static EditText getAnswerField(TableauCapacite activity) {
        return activity.answerInput;
    }

    /**
     * Returns the aide button.
     */
    public static Button getValidateButton(TableauCapacite activity) {
        return activity.aide;
    }

    public static Integer getIndex(TableauCapacite activity) {
        return activity.questionIndex;
    }

    public static Integer setIndex(TableauCapacite activity, Integer index) {
        activity.questionIndex = index;
        return index;
    }

    /**
     * Writes userAnswer.
     */
    public static String setUserAnswer(TableauCapacite activity, String value) {
        activity.userAnswer = value;
        return value;
    }

    public static Integer setScore(TableauCapacite activity, Integer value) {
        activity.score = value;
        return value;
    }

    public static String getQuestion(TableauCapacite activity) {
        return activity.question;
    }

    /**
     * Used by the navigation handlers to build and clear the unanswered lists.
     */
    public static String setUnanswered1(TableauCapacite activity, String value) {
        activity.unanswered1 = value;
        return value;
    }

    /**
     * Returns bonneRepView.
     */
    public static TextView getResultView(TableauCapacite activity) {
        return activity.bonneRepView;
    }

    /**
     * Writes encouragementIndex, the same field that setEncouragementIndex writes.
     */
    public static Integer setAttempts(TableauCapacite activity, Integer value) {
        activity.encouragementIndex = value;
        return value;
    }

    /**
     * The navigation handlers write the next round's id list through this setter.
     */
    public static String setQuery(TableauCapacite activity, String value) {
        activity.query = value;
        return value;
    }

    /**
     * Returns resultImage.
     */
    public static ImageView getImageView(TableauCapacite activity) {
        return activity.resultImage;
    }

    /**
     * Writes unanswered4.
     */
    public static String setExplanation(TableauCapacite activity, String value) {
        activity.unanswered4 = value;
        return value;
    }

    public static Integer getTotal(TableauCapacite activity) {
        return activity.total;
    }

    public static String setUnanswered2(TableauCapacite activity, String value) {
        activity.unanswered2 = value;
        return value;
    }

    /**
     * Used by the navigation handlers to enable the check button again.
     */
    public static Button getCheckButton(TableauCapacite activity) {
        return activity.checkButton;
    }

    public static String setUnanswered5(TableauCapacite activity, String value) {
        activity.unanswered5 = value;
        return value;
    }

    public static Integer getScore(TableauCapacite activity) {
        return activity.score;
    }

    public static String setUnanswered3(TableauCapacite activity, String value) {
        activity.unanswered3 = value;
        return value;
    }

    /**
     * Returns answeredCount.
     */
    public static Integer getCount(TableauCapacite activity) {
        return activity.answeredCount;
    }

    /**
     * Returns the array reference itself, so changes made through the result show up in this
     * activity's encouragements.
     */
    public static String[] getOptions(TableauCapacite activity) {
        return activity.encouragements;
    }

    public static String getUserAnswer(TableauCapacite activity) {
        return activity.userAnswer;
    }

    /**
     * Returns questionCountView, the remaining-count label.
     */
    public static TextView getScoreView(TableauCapacite activity) {
        return activity.questionCountView;
    }

    public static Integer getLimit(TableauCapacite activity) {
        return activity.limit;
    }

    /**
     * Sent as the Precedent extra by the navigation handlers.
     */
    public static String getMarkedAnswers(TableauCapacite activity) {
        return activity.markedAnswers;
    }

    public static String getUnanswered1(TableauCapacite activity) {
        return activity.unanswered1;
    }

    public static String getQuery(TableauCapacite activity) {
        return activity.query;
    }

    /**
     * Returns unanswered4.
     */
    public static String getExplanation(TableauCapacite activity) {
        return activity.unanswered4;
    }

    public static String getUnanswered2(TableauCapacite activity) {
        return activity.unanswered2;
    }

    public static String getUnanswered5(TableauCapacite activity) {
        return activity.unanswered5;
    }

    public static String getAnswer(TableauCapacite activity) {
        return activity.answer;
    }

    public static String getPrompt(TableauCapacite activity) {
        return activity.prompt;
    }

    /**
     * Returns headerView.
     */
    public static TextView getTitleView(TableauCapacite activity) {
        return activity.headerView;
    }

    public static String getWrongAnswerMode(TableauCapacite activity) {
        return activity.wrongAnswerMode;
    }

    public static String getSection(TableauCapacite activity) {
        return activity.section;
    }

    public static String getDiscipline(TableauCapacite activity) {
        return activity.discipline;
    }

    public static String getUnanswered3(TableauCapacite activity) {
        return activity.unanswered3;
    }

    /**
     * Returns encouragementIndex.
     */
    public static Integer getAttempts(TableauCapacite activity) {
        return activity.encouragementIndex;
    }

    /**
     * Starts a menu screen chosen from discipline. super is not called and the activity is not
     * finished, so this screen stays in the back stack under the new one.
     */
    @Override
    public void onBackPressed() {

        Intent intent;

        // CONJUGAISON goes to IndexActivity, GRAMMAIRE to Grammaire, LEXIQUE to LexiqueActivity,
        // ORTHOGRAPHE to OrthographeActivity, UNITE5 to Unite5 and UNITE6 to Unite6.
        if (discipline.equals("CONJUGAISON"))
        {
            intent = new Intent (getApplicationContext(), IndexActivity.class);
        }

        else

            if (discipline.equals("GRAMMAIRE"))
            {
                intent = new Intent (getApplicationContext(), Grammaire.class);
            }
            else

                if (discipline.equals("LEXIQUE"))
                {
                    intent = new Intent (getApplicationContext(), LexiqueActivity.class);
                }

                else

                    if (discipline.equals("ORTHOGRAPHE"))
                    {
                        intent = new Intent (getApplicationContext(), OrthographeActivity.class);
                    }

                    else if (discipline.equals("UNITE5")) {

                        intent = new Intent (getApplicationContext(), Unite5.class);
                    }

                    else if (discipline.equals("UNITE6")) {

                        intent = new Intent (getApplicationContext(), Unite6.class);
                    }

                    else if (discipline.equals("ORTHOGRAPHE")) {

                        intent = new Intent (getApplicationContext(), OrthographeActivity.class);
                    }
                    else
                    {
                        // Any other value, including an empty discipline, goes to
                        // PrincipalActivity.
                        intent = new Intent (getApplicationContext(), PrincipalActivity.class);
                    }
        startActivity (intent);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the text-to-speech engine before the activity is destroyed; the null test
        // covers an onCreate that never reached its creation.
        if (speech != null) {
            speech.shutdown();
        }
        super.onDestroy();
    }
}
