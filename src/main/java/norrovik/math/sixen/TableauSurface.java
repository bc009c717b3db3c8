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

import java.util.List;
import java.util.Locale;

public class TableauSurface extends AppCompatActivity {

    /**
     * The initializer runs while the activity object is being constructed, before onCreate.
     * onCreate then assigns a fresh QuestionDatabase to mydb, and that second instance is the one
     * every query in this class goes through.
     */
    public QuestionDatabase mydb = new QuestionDatabase(this);
    /**
     * Index into questions of the question on screen. onCreate takes it from the PASSE_RANG extra
     * (0 if absent or unparsable) and resets it to 0 when it is not below questions.size(). The
     * Next controls add 1 and the Previous control subtracts 1. Every handler reads
     * questions.get(passe), so the value must stay inside the list.
     */
    public Integer passe = 0;
    /**
     * Count of correct checks, carried across screens as the Score extra in text form. It rises by
     * one on each matching answer from the check button or the Go key. onRestoreInstanceState
     * overwrites the value onCreate parsed from the extras when the activity is recreated.
     */
    public Integer score=0;
    /**
     * Marks whether the current question has been checked on this screen. Each non-empty
     * submission adds 5, and onCreate treats any value of 1 or more as already answered and
     * redraws the feedback. The three navigation handlers set it back to 0 before leaving, so
     * MainActivity, the only target that receives it as an extra, gets 0.
     */
    public Integer dazjawab=0;
    /**
     * Dash-separated record of question ranks, carried in the Precedent extra. The Go-key handler
     * appends a v to the current rank's number, and onCreate looks for that number followed by v
     * and a dash to prefill and lock a question. An absent extra leaves it empty, so neither step
     * matches anything.
     */
    public String precedent;
    /**
     * Text of answerLabelView from an earlier display of this screen, taken from the million2
     * extra or, after recreation, from saved state. onCreate searches it for the answer headings
     * to decide which feedback image to redraw.
     */
    public String millionmoi;
    /**
     * Text of answerView from an earlier display, taken from the mytxtview2 extra or from saved
     * state. When the question was already checked, onCreate puts it in front of the stored answer
     * and searches it for the answer headings.
     */
    public String mytxtview2;
    /**
     * Selects which wrong-answer list a failed check extends. It is set only from the
     * condFausseRep extra in onCreate, defaults to "0", and is forwarded unchanged to every screen
     * this one starts.
     */
    public String condFausseRep="0";
    /**
     * Comma-separated ids of questions failed at check time while condFausseRep is "0"; fausseRep2
     * plays the same role for "1". Both default to empty when the extras lack them, and both are
     * forwarded to every following screen.
     */
    public String fausseRep1="";
    public String fausseRep2="";
    /**
     * Comma-separated ids of questions whose typed text did not match when the learner navigated
     * away, plus removal on a correct check. It is not read back from the extras, so each new
     * screen starts with it empty. It is sent on only to ChoixActivity and, after a move, to
     * ScoreActivity.
     */
    public String fausseRep="";
    /**
     * Forwarded to the next screen as QuestionNonRepondu. This class does not change it from the
     * empty string.
     */
    public String questionNonRepondu="";
    /**
     * Round state. For a blank answer it decides which nonRepondu list receives the question id,
     * and at the end of a pass it decides which list becomes the next query. The transitions are
     * "0" to "1", "1" to "2", "2" to "3", "3" back to "1", and "4" to "5". Any other value leaves
     * the state as it is.
     */
    public String toutRepondu="0";
    /**
     * Comma-separated question ids for the current round. When it is non-empty, onCreate loads
     * exactly those ids instead of the whole course. The end-of-round step empties it and rebuilds
     * it from the list chosen by toutRepondu.
     */
    public String requete="";
    /**
     * Comma-separated ids of questions left blank, one list per round state: nonRepondu1 for
     * states "0" and "3", nonRepondu2 for "1", nonRepondu3 for "2" and nonRepondu5 for "4". The
     * lists the next state does not use are cleared when a round ends.
     */
    public String nonRepondu1="";
    public String nonRepondu2="";
    public String nonRepondu3="";
    public String nonRepondu4="";
    public String nonRepondu5="";
    /**
     * Gate for the answer field and the check button. After a check both are enabled only when it
     * is non-zero, and the navigation handlers enable them only when it is zero. This class does
     * not change it from 0, so checking locks the input and moving on unlocks it.
     */
    public Integer activeFlag=0;
    public String discipline="";

    /**
     * Questions for this screen, loaded in onCreate by course or by id list and replaced by a
     * fresh query when a round ends. passe indexes into it, and an empty list sends the navigation
     * handlers to ScoreActivity.
     */
    public List<Question> questions;

    public EditText answerInput;
    public TextView answerLabelView;
    public TextView answerView;
    public TextView headerView;
    public TextView infoView;
    public TextView questionView;
    public TextView correctAnswerView;
    public Button checkButton;
    public Button nextButton;
    public Button hintButton;

    /**
     * Speech engine for feedback phrases, created in onCreate and shut down in onDestroy. The
     * check paths call speak on it without a null test, so it must exist before any answer is
     * checked.
     */
    public TextToSpeech textToSpeech;
    /**
     * Not assigned in this class. The navigation handlers release it when it is set and then drop
     * the reference, so a later tap does not release the same player again.
     */
    public MediaPlayer mediaPlayer;
    public ImageView feedbackImage;
    public ImageView nextImageButton;
    public ImageView previousButton;

    /**
     * choices holds the spoken feedback phrases. encouragementIndex and spokenIndex index into
     * it, and both must stay inside its bounds.
     */
    public String[] choices = null;
    /**
     * Starts at 3, the first index spoken for a correct answer; indices 0 and 1 are spoken after
     * wrong answers and index 2 is the fallback when speaking throws. Reaching 36 sends it back to
     * 3, and the Go-key handler also turns the last index of choices into 2.
     */
    public Integer encouragementIndex = 3;
    /**
     * Index of the phrase spoken after a wrong answer, read from the non extra. The check paths
     * reset it to 0 when it reaches 2, so the cycle through 0 and 1 holds only when it starts at
     * 0, 1 or 2.
     */
    public Integer spokenIndex=0;

    /**
     * These fields are reached only through the static accessors at the end of the class; onCreate
     * and the handlers never touch them directly, so they hold null unless one of those setters
     * runs.
     */
    public String lessonName;
    public String currentWord;
    public String codedSequence;
    public String userInput;
    public String feedback;
    public String hint;
    public String lastInput;
    public String correctAnswer;
    public String correctText;
    public String spokenText;
    public String expectedAnswer;

    /**
     * Each static accessor takes the activity as an argument and reads or writes one field. The
     * navigation handlers call them on TableauSurface.this, so they see and change the same state
     * as direct field access elsewhere in the class.
     */
    public static Integer getActiveFlag(TableauSurface surface) { return surface.activeFlag; }
    public static EditText getAnswerInput(TableauSurface surface) { return surface.answerInput; }
    public static TextView getAnswerView(TableauSurface surface) { return surface.answerView; }
    public static String getCondFausseRep(TableauSurface surface) { return surface.condFausseRep; }
    public static TextView getCorrectAnswerView(TableauSurface surface) { return surface.correctAnswerView; }
    public static Integer getDazjawab(TableauSurface surface) { return surface.dazjawab; }
    public static String getDiscipline(TableauSurface surface) { return surface.discipline; }
    public static Integer getEncouragementIndex(TableauSurface surface) { return surface.encouragementIndex; }
    public static String getFausseRep(TableauSurface surface) { return surface.fausseRep; }
    public static String getFausseRep1(TableauSurface surface) { return surface.fausseRep1; }
    public static String getFausseRep2(TableauSurface surface) { return surface.fausseRep2; }
    public static ImageView getFeedbackImage(TableauSurface surface) { return surface.feedbackImage; }
    public static Button getHintButton(TableauSurface surface) { return surface.hintButton; }
    public static String getNonRepondu1(TableauSurface surface) { return surface.nonRepondu1; }
    public static String getNonRepondu2(TableauSurface surface) { return surface.nonRepondu2; }
    public static String getNonRepondu3(TableauSurface surface) { return surface.nonRepondu3; }
    public static String getNonRepondu4(TableauSurface surface) { return surface.nonRepondu4; }
    public static String getNonRepondu5(TableauSurface surface) { return surface.nonRepondu5; }
    public static Integer getPasse(TableauSurface surface) { return surface.passe; }
    public static String getPrecedent(TableauSurface surface) { return surface.precedent; }
    public static String getQuestionNonRepondu(TableauSurface surface) { return surface.questionNonRepondu; }
    public static TextView getQuestionView(TableauSurface surface) { return surface.questionView; }
    public static String getRequete(TableauSurface surface) { return surface.requete; }
    public static Integer getSpokenIndex(TableauSurface surface) { return surface.spokenIndex; }
    public static String getToutRepondu(TableauSurface surface) { return surface.toutRepondu; }
    /**
     * Each setter stores the value and returns it, in the same shape as the setters at the end of
     * the class.
     */
    public static Integer setDazjawab(TableauSurface surface, Integer value) { surface.dazjawab = value; return value; }
    public static Integer setEncouragementIndex(TableauSurface surface, Integer value) { surface.encouragementIndex = value; return value; }
    public static String setFausseRep(TableauSurface surface, String value) { surface.fausseRep = value; return value; }
    public static String setNonRepondu1(TableauSurface surface, String value) { surface.nonRepondu1 = value; return value; }
    public static String setNonRepondu2(TableauSurface surface, String value) { surface.nonRepondu2 = value; return value; }
    public static String setNonRepondu3(TableauSurface surface, String value) { surface.nonRepondu3 = value; return value; }
    public static String setNonRepondu5(TableauSurface surface, String value) { surface.nonRepondu5 = value; return value; }
    public static Integer setPasse(TableauSurface surface, Integer value) { surface.passe = value; return value; }
    public static String setRequete(TableauSurface surface, String value) { surface.requete = value; return value; }
    public static String setToutRepondu(TableauSurface surface, String value) { surface.toutRepondu = value; return value; }

    /**
     * Runs the answer check when the soft keyboard's Go action fires in answerInput. It takes the
     * same steps as the check button handler, with three differences. It marks the current rank in
     * precedent. It advances encouragementIndex by two on a correct answer instead of one. On a
     * wrong answer it speaks before stepping spokenIndex rather than after.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only IME_ACTION_GO is handled; any other action reaches the empty default and the
            // method returns false, leaving the keyboard's own handling in place.
            switch(actionId) {
                case EditorInfo.IME_ACTION_GO :
                    // A blank field shows a toast and breaks out before any counter or list is
                    // touched, so an empty Go press can be repeated without effect.
                    if (ActivityHelpers.isTextEmpty(answerInput)) {
                        Toast.makeText(TableauSurface.this, " Veuillez écrire la réponse." +
                                "Merci. ", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String string2 = TableauSurface.this.correctAnswerView.toString().replace("  ", " ");
                    string2 = string2.trim();
                    // Each non-empty submission adds 5 to dazjawab through addInteger.
                    TableauSurface.this.dazjawab = ActivityHelpers.addInteger(TableauSurface.this.dazjawab, 5);
                    // The index is tested before the explanation is read, so this step cannot go
                    // past the list. The hint appears only when the explanation is non-null and
                    // has text other than whitespace.
                    if (TableauSurface.this.passe < TableauSurface.this.questions.size()) {
                        if (TableauSurface.this.questions.get(TableauSurface.this.passe).explanation == null ||
                                TableauSurface.this.questions.get(TableauSurface.this.passe).explanation.trim().equals("") ||
                                TableauSurface.this.questions.get(TableauSurface.this.passe).explanation.trim().isEmpty()) {
                            TableauSurface.this.hintButton.setVisibility(View.INVISIBLE);
                        } else {
                            TableauSurface.this.hintButton.setVisibility(View.VISIBLE);
                        }
                    }
                    String string3 = TableauSurface.this.correctAnswerView.toString().replaceAll("  ", " ");
                    string3 = string3.trim();
                    // For the current index, precedent marks that number with a trailing "v".
                    // String.replace changes every occurrence, so for index 1 each "1" becomes
                    // "1v", including the one inside "12".
                    if (TableauSurface.this.passe == 0) {
                        // Rank 0 is matched together with its leading dash, so a record such as
                        // -0-1- becomes -0v-1-. That puts 0v- into the text for onCreate to find
                        // when rank 0 is shown again.
                        precedent = precedent.replace("-0", "-0v");
                    }
                    if (TableauSurface.this.passe == 1) {
                        precedent = precedent.replace("1", "1v");
                    }
                    if (TableauSurface.this.passe == 2) {
                        precedent = precedent.replace("2", "2v");
                    }
                    if (TableauSurface.this.passe == 3) {
                        precedent = precedent.replace("3", "3v");
                    }
                    if (TableauSurface.this.passe == 4) {
                        // From rank 1 on, the bare number is replaced. For rank 4 a record -3-4-5-
                        // becomes -3-4v-5-, and onCreate later finds 4v- when passe is 4.
                        precedent = precedent.replace("4", "4v");
                    }
                    if (TableauSurface.this.passe == 5) {
                        precedent = precedent.replace("5", "5v");
                    }
                    if (TableauSurface.this.passe == 6) {
                        precedent = precedent.replace("6", "6v");
                    }
                    if (TableauSurface.this.passe == 7) {
                        precedent = precedent.replace("7", "7v");
                    }
                    if (TableauSurface.this.passe == 8) {
                        precedent = precedent.replace("8", "8v");
                    }
                    if (TableauSurface.this.passe == 9) {
                        precedent = precedent.replace("9", "9v");
                    }
                    if (TableauSurface.this.passe == 10) {
                        // Two-digit ranks follow the same rule: for rank 10, -9-10-11- becomes
                        // -9-10v-11-, and onCreate matches 10v- when passe is 10.
                        precedent = precedent.replace("10", "10v");
                    }
                    if (TableauSurface.this.passe == 11) {
                        precedent = precedent.replace("11", "11v");
                    }
                    if (TableauSurface.this.passe == 12) {
                        precedent = precedent.replace("12", "12v");
                    }
                    if (TableauSurface.this.passe == 13) {
                        precedent = precedent.replace("13", "13v");
                    }
                    if (TableauSurface.this.passe == 14) {
                        precedent = precedent.replace("14", "14v");
                    }
                    if (TableauSurface.this.passe == 15) {
                        precedent = precedent.replace("15", "15v");
                    }
                    if (TableauSurface.this.passe == 16) {
                        precedent = precedent.replace("16", "16v");
                    }
                    if (TableauSurface.this.passe == 17) {
                        precedent = precedent.replace("17", "17v");
                    }
                    if (TableauSurface.this.passe == 18) {
                        precedent = precedent.replace("18", "18v");
                    }
                    if (TableauSurface.this.passe == 19) {
                        precedent = precedent.replace("19", "19v");
                    }
                    if (TableauSurface.this.passe == 20) {
                        precedent = precedent.replace("20", "20v");
                    }
                    if (TableauSurface.this.passe == 21) {
                        precedent = precedent.replace("21", "21v");
                    }
                    if (TableauSurface.this.passe == 22) {
                        precedent = precedent.replace("22", "22");
                    }
                    if (TableauSurface.this.passe == 23) {
                        precedent = precedent.replace("23", "23v");
                    }
                    if (TableauSurface.this.passe == 24) {
                        precedent = precedent.replace("24", "24v");
                    }
                    if (TableauSurface.this.passe == 25) {
                        // Ranks above 25 get no mark here. onCreate tests marks only for ranks 0
                        // to 20, so marks on ranks 21 to 25 are stored and forwarded but do not
                        // prefill a question on this screen.
                        precedent = precedent.replace("25", "25v");
                    }
                        // string1 is the typed text after the helper's replacements. It is the
                        // only form of the input used in the comparison that follows.
                        String string1 = ActivityHelpers.replaceTwiceAndTrim(TableauSurface.this.answerInput, "  ", " ", " ", "");
                    // The check is case-insensitive. Periods and spaces are removed from both
                    // answers first, so "3.5" is compared as "35".
                    if (string1.replace(".", "").equalsIgnoreCase(TableauSurface.this.questions.get(TableauSurface.this.passe).answer.toString().toString().replace(".", "").replace(" ", ""))) {
                    // Any exception in this block is caught and ignored. A failure part way, for
                    // example in the fallback speak call, skips the remaining steps, including the
                    // fausseRep removal, without any message.
                    try {
                        TableauSurface.this.feedbackImage.setImageResource(R.drawable.ok1);
                        TableauSurface.this.feedbackImage.setVisibility(0);
                        // After an answer, the input and the check button stay enabled only while
                        // activeFlag is non-zero.
                        TableauSurface.this.answerInput.setEnabled(TableauSurface.this.activeFlag!=0);
                        TableauSurface.this.checkButton.setEnabled(TableauSurface.this.activeFlag!=0);
                        // Wrap-around for the encouragement index. 36 restarts the sequence at 3,
                        // and the last index of choices drops to 2, so the value used with choices
                        // stays inside the array as long as it arrives in range.
                        if(encouragementIndex==36){
                            encouragementIndex=3;
                        }
                        // score rises before any speech call, so the point is kept even if both
                        // speak attempts below throw.
                        score++;
                        if (encouragementIndex == (choices.length-1)) {
                            encouragementIndex = 2;
                        }
                        try {
                            // QUEUE_FLUSH drops any phrase still being spoken or queued, so after
                            // quick successive answers only the latest phrase is heard.
                            textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        }
                        catch (Exception ex) {
                            // If speaking at the current index throws, index 2 is spoken instead.
                            // A second failure escapes to the outer catch and ends the success
                            // steps there.
                            encouragementIndex =2;
                            textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        // Together with the increment at the end of this block, the index moves by
                        // two per correct Go-key answer. Starting at 3, it speaks choices[3] and
                        // finishes at 5.
                        encouragementIndex = encouragementIndex + 1;
                        // Remove the id of the correctly answered question from the sequence
                        if (TableauSurface.this.fausseRep.contains(String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id) + ",")) {
                            TableauSurface.this.fausseRep = TableauSurface.this.fausseRep.replace(String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id) + ",", "");
                        }
                        if (TableauSurface.this.fausseRep.contains("," + TableauSurface.this.questions.get(TableauSurface.this.passe).id)) {
                            TableauSurface.this.fausseRep = TableauSurface.this.fausseRep.replace("," + String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id), "");
                        }
                        if (!TableauSurface.this.fausseRep.contains(",")) {
                            TableauSurface.this.fausseRep = TableauSurface.this.fausseRep.replace(String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id), "");
                        }
                        encouragementIndex = encouragementIndex + 1;
                    }
                    catch (Exception et){  }
                        // Ends the Go handling after a correct answer, skipping the wrong-answer
                        // display that follows.
                        break;
                    }
                    // From here on the answer was wrong. The plain answer text is put into
                    // correctAnswerView first because the loop below reads its characters and its
                    // length. correctAnswerView starts hidden, and this class does not show it
                    // again.
                    TableauSurface.this.correctAnswerView.setText(TableauSurface.this.questions.get(TableauSurface.this.passe).answer.toString());
                    // The heading is appended to whatever answerView already holds, so text left
                    // from an earlier check on this screen stays in front of it.
                    TableauSurface.this.answerView.append("      The correct answer is :  ");
                    String fragment = "";
                    // Each character of the expected answer is wrapped in green markup when it
                    // equals the typed character at the same position, and in red underlined
                    // markup otherwise; positions past the end of the typed text are red. Only the
                    // expected side is lowercased. Expected 12 m against typed 13 m gives green 1,
                    // red 2, green space, green m. An expected capital matches a typed lowercase
                    // letter, but not the reverse.
                    for (int i = 0; i < TableauSurface.this.correctAnswerView.length(); ++i) {
                        if (i < TableauSurface.this.answerInput.length()) {
                            if (TableauSurface.this.correctAnswerView.getText().toString().toLowerCase().charAt(i) == TableauSurface.this.answerInput.getText().charAt(i)) {
                                fragment = "<font color='#85C441'>";
                                TableauSurface.this.answerView.append((fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</font>"));
                                continue;
                            }
                            fragment = "<font color='red'><u>";
                            TableauSurface.this.answerView.append((fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</u></font>"));
                            continue;
                        }
                        fragment = "<font color='red'><u>";
                        TableauSurface.this.answerView.append((fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</u></font>"));
                    }
                    // The markup appended in the loop is plain text until this call parses the
                    // whole view as HTML. Concatenating with an empty string turns the current
                    // text into a plain String first, so any styling left from an earlier pass is
                    // flattened before parsing.
                    TableauSurface.this.answerView.setText(Html.fromHtml("" + TableauSurface.this.answerView.getText()));
                    TableauSurface.this.correctAnswerView.setText(Html.fromHtml((String)("<span style='text-decoration: underline;'>       The correct answer is : </span><span> :<b>  <font color='#85C441'>" + TableauSurface.this.questions.get(TableauSurface.this.passe).answer.toString() + "</font></b>")));
                    // This replaces the text set just above, so the view ends up showing
                    // choices[spokenIndex] rather than the answer sentence.
                    TableauSurface.this.correctAnswerView.setText(Html.fromHtml((String)("<b>  <font color='#85C441'>" + TableauSurface.this.choices[TableauSurface.this.spokenIndex] + "</font></b>")));
                    // For the two listed notes, the answer is shown with periods turned into
                    // spaces, so an answer stored as 1.000.000 appears as 1 000 000. The second
                    // setText replaces the first, so answerView ends with the red answer, and the
                    // heading moves into answerLabelView.
                    if (TableauSurface.this.questions.get(TableauSurface.this.passe).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631") || TableauSurface.this.questions.get(TableauSurface.this.passe).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                        TableauSurface.this.answerView.setText(Html.fromHtml("" + TableauSurface.this.correctAnswerView.getText().toString().replace(".", " ")));
                        TableauSurface.this.answerView.setText(Html.fromHtml("  <font color='red'>" + TableauSurface.this.questions.get(TableauSurface.this.passe).answer.toString().replace(".", " ") + "</font></b>"));
                        TableauSurface.this.answerLabelView.setText("   The correct answer is :  ");
                    }

                    // spokenIndex is reset to 0 when it reaches 2, so the phrase spoken after a
                    // wrong answer alternates between choices[0] and choices[1].
                    if (TableauSurface.this.spokenIndex == 2){
                        TableauSurface.this.spokenIndex = 0;
                    }
                    // Speaking happens after the reset and before the increment. Starting from 0,
                    // this handler speaks choices[0], then choices[1], then choices[0] again. The
                    // check button handler increments first and so starts with choices[1].
                    TableauSurface.this.textToSpeech.speak(TableauSurface.this.choices[TableauSurface.this.spokenIndex], TextToSpeech.QUEUE_FLUSH, null);
                    TableauSurface.this.spokenIndex = ActivityHelpers.addInteger(TableauSurface.this.spokenIndex, 1);

                    // Track the ids of the questions answered wrongly

                    System.out.println("********************* SCORE  ****************************************** :");
                            // The score is logged on the wrong path too, unchanged, since only a
                            // correct answer raises it.
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                    // When condFausseRep is "0", wrong question ids go into fausseRep1. When it is "1",
                    // they go into fausseRep2. Each list is comma-separated with no leading
                    // comma, for example "3" and then "3,8". Any other value of condFausseRep records
                    // nothing.
                    if(TableauSurface.this.condFausseRep.equals("0")){
                        if (TableauSurface.this.fausseRep1.isEmpty()){
                            TableauSurface.this.fausseRep1=String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.fausseRep1, System.out);
                            System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.fausseRep2, System.out);
                        }
                        else{
                            fausseRep1=fausseRep1+","+ TableauSurface.this.questions.get(TableauSurface.this.passe).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.fausseRep1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.fausseRep2, System.out);
                        }
                    }
                    else if (TableauSurface.this.condFausseRep.equals("1")){
                        // Under condFausseRep "1" the id goes to fausseRep2 with the same comma
                        // rule: the first id is stored bare, later ones after a comma.
                        if (fausseRep2.isEmpty()){
                            TableauSurface.this.fausseRep2=String.valueOf(TableauSurface.this.questions.get(TableauSurface.this.passe).id);
                        }
                        else{
                            fausseRep2=fausseRep2+","+ TableauSurface.this.questions.get(TableauSurface.this.passe).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.fausseRep1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.fausseRep2, System.out);
                        }
                    }

                    // With activeFlag at 0 both controls are disabled here, which stops a second
                    // check of the same question until a navigation handler enables them again.
                    TableauSurface.this.answerInput.setEnabled(TableauSurface.this.activeFlag!=0);
                    TableauSurface.this.checkButton.setEnabled(TableauSurface.this.activeFlag!=0);
                    // The cross image is set inside its own try block, so a failure there is
                    // ignored and does not undo the ids already recorded above.
                    try {
                        TableauSurface.this.feedbackImage.setImageResource(R.drawable.nnon1);
                        TableauSurface.this.feedbackImage.setVisibility(0);
                        TableauSurface.this.answerInput.setEnabled(TableauSurface.this.activeFlag !=0);
                        TableauSurface.this.checkButton.setEnabled(TableauSurface.this.activeFlag  !=0);
                    }
                    catch (Exception et){  }
                    break;
                default:
            }
            // false is returned for every action, including Go, so the event is not reported as
            // consumed.
            return false;
        }
    };



    // saving the state of the app
    @Override
    public void onSaveInstanceState(Bundle state) {
        // super saves the view hierarchy; the entries below go into the same bundle. onCreate
        // reads back dazjawabmoi, mytxtview2moi and millionmoi, and onRestoreInstanceState reads
        // scoremoi. The other values are rebuilt from the launching Intent's extras, which a
        // recreated activity receives again.
        super.onSaveInstanceState(state);
        // Save the state
        state.putInt("dazjawabmoi", dazjawab);
        state.putInt("passemoi", passe);
        state.putInt("scoremoi", score);
        state.putInt("activemoi", activeFlag);
        state.putString("txtBonneRep", correctAnswerView.getText().toString());
        state.putString("mytxtview2moi", answerView.getText().toString());
        state.putString("millionmoi", answerLabelView.getText().toString());
        state.putString("Requetemoi", requete);
    }


    // the saved score is applied here; the other saved values are read but not applied
    @Override
    public void onRestoreInstanceState(Bundle state) {
        // Android calls this after onStart, which follows onCreate, so the score read here
        // replaces the one onCreate parsed from the Score extra.
        super.onRestoreInstanceState(state);
        state.getInt("activemoi");
        score = state.getInt("scoremoi");
        state.getInt("passemoi");
        state.getInt("Requetemoi");
    }

    // keeps only the numeric question ids of a comma separated list
    private static String idList(String ids) {
        // Builds the id list placed inside the SQL IN clause. Each comma-separated part is trimmed
        // and parsed as a long. Parts that do not parse are dropped, including empty parts and
        // numbers too large for a long. For example " 3, x ,8" gives 3,8 and "+5" gives 5, so only
        // digits, minus signs and commas reach the query text.
        StringBuilder list = new StringBuilder();
        // null gives an empty list, the same result as a string with no numeric parts.
        if (ids == null) {
            return "";
        }
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                // A comma is written only between kept ids, so dropped parts leave no empty slots:
                // 3,,x,8 gives 3,8.
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append(id);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return list.toString();
    }

    /**
     * Builds the screen. It inflates the layout, reads every piece of carried state from the
     * Intent extras with a default for each, and loads the questions. It then starts the speech
     * engine and redraws earlier feedback when the question was already checked. Last, it shows
     * the question and the remaining count and installs the handlers for hint, check, Next,
     * Previous and the second Next control.
     */
    @Override
    public void onCreate(Bundle saveInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView, while the window
        // has no content yet.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(saveInstanceState);

        // Every findViewById below depends on this layout being set first; called earlier, they
        // would return null.
        setContentView(R.layout.activity_tableau_surface);
        mydb = new QuestionDatabase(this);

        // The default locale and the resource configuration are switched to French after the
        // layout is inflated. Views already created keep the text they were built with, and only
        // later resource lookups use French.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The view fields are filled here and used by every handler installed below, so those
        // handlers rely on this order.
        headerView = findViewById(R.id.btnEntete);
        answerInput = findViewById(R.id.txtReponse);
        questionView = findViewById(R.id.textQuestion);
        checkButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        nextImageButton = findViewById(R.id.btnSuivant2);
        correctAnswerView = findViewById(R.id.txtBonneRep);
        feedbackImage = findViewById(R.id.imgOui);
        answerView = findViewById(R.id.mytxtview);
        answerLabelView = findViewById(R.id.million);
        infoView = findViewById(R.id.nbrequestion);
        previousButton = findViewById(R.id.btnPrecedent);
        answerLabelView.setText("");
        hintButton = findViewById(R.id.btnIndice);

        // The hint stays hidden until a check or a navigation finds an explanation. The
        // correct-answer view is taken out of the layout, and this class does not make it visible
        // again.
        hintButton.setVisibility(View.INVISIBLE);
        correctAnswerView.setVisibility(View.GONE);
        // Go on the keyboard now runs the same check as the button, through editorActionListener.
        answerInput.setOnEditorActionListener(editorActionListener);
        // Phrase table for speech. Indices 0 and 1 are used after wrong answers through
        // spokenIndex, index 2 is the fallback, and correct answers walk upward from 3 through
        // encouragementIndex. The wrap logic compares against choices.length - 1, so adding or
        // removing phrases moves that wrap point.
        choices = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !",
                "Good work", " Amazing", "Excellent job", "Fantastic ", "Perfect", "So Good", "Perfect work",
                "Very good", " Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing",
                "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellant",
                "Good", "well done", "Good work", " You are the best", "Waw, You are right ", "Perfect",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD",
                "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !",
                "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ",
                "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good",
                "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ",
                "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good",
                "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going"};

        // reception du score:
        try {
            // Each extra is read in its own try block. A missing extras bundle, a missing key or
            // text that does not parse all throw, and the catch puts the default in place: a Score
            // extra of 7 gives 7, and one of x gives 0.
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        // reception de PASSE:
        try {
            passe = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            passe = 0;
        }
        // reception de precedent:
        try {
            precedent = getIntent().getExtras().get("Precedent").toString();
        } catch (Exception e) {
            precedent = "";
        }

        // On the first question the Previous control is hidden. Pressed at rank 0, it would end
        // the round instead of stepping back.
        if (passe == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        try {
            // A dazjawab of 1 or more makes onCreate redraw the feedback for an answer checked
            // before this screen was started.
            dazjawab = Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        } catch (Exception e) {
            dazjawab = 0;
        }
        try {
            // The key read here is mytxtview2. The navigation handlers send answerView's text
            // under mytxtviewmoi2.
            mytxtview2 = getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e) {
            mytxtview2 = "";
        }
        try {
            millionmoi = getIntent().getExtras().get("million2").toString();
        } catch (Exception e) {
            millionmoi = "";
        }

        //  la discipline
        try {
            // discipline decides where Back leads and is forwarded to every following screen.
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }

        // reception de condition fausse reponse :
        try {
            condFausseRep = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {
            condFausseRep = "0";
        }
        try {
            fausseRep1 = getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e) {
            fausseRep1 = "";
        }
        try {
            fausseRep2 = getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e) {
            fausseRep2 = "";
        }

        // reception de la TOUT REPONDUE:
        try {
            toutRepondu = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            toutRepondu = "0";
        }

        // reception des questions non repondues:
        try {
            nonRepondu1 = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {
            nonRepondu1 = "";
        }
        try {
            nonRepondu2 = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {
            nonRepondu2 = "";
        }
        try {
            nonRepondu3 = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {
            nonRepondu3 = "";
        }
        try {
            nonRepondu4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
            nonRepondu4 = "";
        }
        try {
            nonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            nonRepondu5 = "";
        }

        // reception de l'encouragement:
        try {
            // A missing or unparsable Encouragement falls back to 3, the starting index for
            // correct-answer phrases.
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }

        // reception de index qui pointe sur  encouragement:
        try {
            // The navigation handlers send non as an Integer, not as text. toString turns it back
            // into digits, so the parse here still works, for example Integer 1 becomes "1" and
            // then 1.
            spokenIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            spokenIndex = 0;
        }
        // reception de Requete:
        try {
            // An empty REQUETE means a fresh pass over the course; a non-empty one limits this
            // screen to the listed ids.
            requete = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            requete = "";
        }

        // The course query reads COURS outside any try block, so COURS must be present whenever
        // REQUETE is empty.
        if (requete.isEmpty()) {
            questions = mydb.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            requete = getIntent().getExtras().get("REQUETE").toString();
            // idList keeps only numeric parts, so the text joined into the IN clause is digits,
            // minus signs and commas. With REQUETE 4,9 the statement selects the rows whose id is
            // 4 or 9.
            questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(requete) + ")");
        }

        // The engine starts asynchronously. onInit sets US English once the status is anything
        // other than ERROR. An ERROR status only shows a toast and leaves the engine object in
        // place.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(TableauSurface.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // in order to restore data
        if (saveInstanceState != null) {
            dazjawab = saveInstanceState.getInt("dazjawabmoi");
            mytxtview2 = saveInstanceState.getString("mytxtview2moi");
            millionmoi = saveInstanceState.getString("millionmoi");
        }

        // the question was already answered: show the result again
        if (dazjawab >= 1) {
            if (passe < questions.size()) {
                // show the hint link only when the question has an explanation
                if (questions.get(passe).getExplanation() != null
                        && !questions.get(passe).getExplanation().trim().equals("")
                        && !questions.get(passe).getExplanation().trim().isEmpty()) {
                    hintButton.setVisibility(View.VISIBLE);
                } else {
                    hintButton.setVisibility(View.INVISIBLE);
                }
            }
            // Input stays locked, as it is after a check, while activeFlag is 0.
            answerInput.setEnabled(activeFlag != 0);
            checkButton.setEnabled(activeFlag != 0);
            // answerView is rebuilt from the carried text followed by the stored answer, and
            // parsed as HTML so carried markup shows its colours.
            answerView.setText(Html.fromHtml(mytxtview2 + questions.get(passe).getAnswer().toString()));
            // The answer headings appear only in the wrong-answer display. When neither carried
            // text contains them in either language, the earlier check is taken as correct and the
            // tick is shown; otherwise the cross and the answer are shown.
            if (!mytxtview2.contains("La bonne r\u00e9ponse") && !millionmoi.contains("La bonne r\u00e9ponse")
                    && !mytxtview2.contains("The correct answer is") && !millionmoi.contains("The correct answer is")) {
                if (!millionmoi.contains("La bonne r\u00e9ponse")) {
                    feedbackImage.setImageResource(R.drawable.ok1);
                    feedbackImage.setVisibility(View.VISIBLE);
                } else {
                    feedbackImage.setImageResource(R.drawable.nnon1);
                    feedbackImage.setVisibility(View.VISIBLE);
                    answerView.setText(Html.fromHtml(mytxtview2 + ""));
                    answerLabelView.setText("      The correct answer is : ");
                    answerView.setText(Html.fromHtml("  <font color='red'><u>" + questions.get(passe).getAnswer().toString().replace(".", " ") + "</u></font></b>"));
                }
            } else {
                // Wrong earlier answer: cross image, and answerView replaced by the heading with
                // the answer in red underline.
                feedbackImage.setImageResource(R.drawable.nnon1);
                feedbackImage.setVisibility(View.VISIBLE);
                answerView.setText(Html.fromHtml(mytxtview2 + ""));
                answerView.setText(Html.fromHtml("      The correct answer is :  <font color='red'><u>" + questions.get(passe).getAnswer().toString() + "</u></font>"));
            }
        }

        // An incoming rank at or past the end of the list restarts at 0, so the lines below can
        // index questions.
        if (passe >= questions.size()) {
            passe = 0;
        }

        ActivityHelpers.showHtml(questions.get(passe), questionView);

        // number of remaining questions, colour alternates with the rank
        int remaining = questions.size() - passe;
        if (passe != 0 && passe != 2 && passe != 4 && passe != 6 && passe != 8
                && passe != 10 && passe != 12 && passe != 14 && passe != 16
                && passe != 18 && passe != 20 && passe != 22 && passe != 24
                && passe != 26 && passe != 28 && passe != 30 && passe != 32)
            infoView.setText(Html.fromHtml("<font color ='#FF7417'>" + remaining + " </font> "));
        else
            infoView.setText(Html.fromHtml("<font color ='#8AB434'>" + remaining + " </font> "));

        // For the listed notes the question is rendered a second time with the same call as above.
        if (questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0643\u0639\u0628, \u0645\u062a\u0648\u0627\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u0637\u064a\u0644\u0627\u062a: \u0627\u0644\u062d\u062c\u0645")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")
                || questions.get(passe).getNote().equals(" \u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")) {
            ActivityHelpers.showHtml(questions.get(passe), questionView);
        }
        // The header shows the question's note text.
        headerView.setText(questions.get(passe).getNote());
        // A rank marked with v in precedent is treated as already answered. The stored answer goes
        // into the field in green, the tick is shown and the input is locked. For example,
        // precedent -2-3v-4- with passe 3 matches 3v-. Only ranks 0 to 20 are tested.
        if ((precedent.contains("0v-") && passe == 0) || (precedent.contains("1v-") && passe == 1)
                || (precedent.contains("2v-") && passe == 2) || (precedent.contains("3v-") && passe == 3)
                || (precedent.contains("4v-") && passe == 4) || (precedent.contains("5v-") && passe == 5)
                || (precedent.contains("5v-") && passe == 5) || (precedent.contains("6v-") && passe == 6)
                || (precedent.contains("7v-") && passe == 7) || (precedent.contains("8v-") && passe == 8)
                || (precedent.contains("9v-") && passe == 9) || (precedent.contains("10v-") && passe == 10)
                || (precedent.contains("11v-") && passe == 11) || (precedent.contains("12v-") && passe == 12)
                || (precedent.contains("13v-") && passe == 13) || (precedent.contains("14v-") && passe == 14)
                || (precedent.contains("15v-") && passe == 15) || (precedent.contains("16v-") && passe == 16)
                || (precedent.contains("17v-") && passe == 17) || (precedent.contains("18v-") && passe == 18)
                || (precedent.contains("19v-") && passe == 19) || (precedent.contains("20v-") && passe == 20)) {
            answerInput.setText(Html.fromHtml("<b>  <font color='#85C441'>" + questions.get(passe).getAnswer() + "</font></b>"));
            feedbackImage.setImageResource(R.drawable.ok1);
            feedbackImage.setVisibility(View.VISIBLE);
            answerInput.setEnabled(activeFlag != 0);
            checkButton.setEnabled(activeFlag != 0);
        }

        // Opens IndiceActivity for the current question, passing the rank and the state needed to
        // come back. nonRepondu4, nonRepondu5, fausseRep and spokenIndex are not included. COURS
        // is read straight from the Intent here, so it must be present.
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent subscription = new Intent(getApplicationContext(), IndiceActivity.class);

                // The same rank is sent under three keys, EXTRA_TEXT, PASSE_RANG and RANG_TEXT.
                subscription.putExtra("EXTRA_TEXT", passe.toString());
                subscription.putExtra("PASSE_RANG", passe.toString());
                subscription.putExtra("RANG_TEXT", passe.toString());
                subscription.putExtra("COURS", getIntent().getExtras().get("COURS").toString());

                // put the list of the non-answered questions
                subscription.putExtra("fausseRep1", fausseRep1);
                subscription.putExtra("fausseRep2", fausseRep2);
                subscription.putExtra("Precedent", precedent);
                subscription.putExtra("condFausseRep", condFausseRep);
                subscription.putExtra("DISCIPLINE", discipline);
                subscription.putExtra("REQUETE", requete);
                subscription.putExtra("Encouragement", encouragementIndex.toString());
                subscription.putExtra("Score", score.toString());
                subscription.putExtra("TOUT_REPONDU", getToutRepondu(TableauSurface.this));
                subscription.putExtra("NonRepondu1", getNonRepondu1(TableauSurface.this));
                subscription.putExtra("NonRepondu2", getNonRepondu2(TableauSurface.this));
                subscription.putExtra("NonRepondu3", getNonRepondu3(TableauSurface.this));
                startActivity(subscription);
            }
        });


        // Checks the typed answer when the button is pressed. Unlike the Go-key handler, it leaves
        // precedent alone, advances encouragementIndex by one on success, and steps spokenIndex
        // before speaking.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :" + dazjawab);
                // check if no data has been typed
                if (answerInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(TableauSurface.this, "Veuillez \u00e9crire la r\u00e9ponse.Merci.", Toast.LENGTH_SHORT).show();
                } else {
                    // Any checked submission, right or wrong, adds 5.
                    dazjawab += 5;
                    if (passe < questions.size()) {
                        if (questions.get(passe).explanation != null) {
                            if (questions.get(passe).explanation.trim().equals("") || questions.get(passe).explanation.trim().isEmpty()) {
                                hintButton.setVisibility(View.INVISIBLE);
                            } else
                                hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    // check answers
                    correctAnswerView.toString().replaceAll("  ", " ");
                    correctAnswerView.toString().trim();
                    // The typed answer loses all spaces before comparison, so 3 . 5 becomes 3.5.
                    // The periods are then dropped in the comparison itself, which gives 35,
                    // matched against an expected 3.5 that is also reduced to 35.
                    String theAnswer = answerInput.getText().toString().replace("  ", " ").replace(" ", "").trim();

                    // The comparison ignores case, periods and spaces on both sides, so 1 000 and
                    // 1.000 both match an expected 1000.
                    if (theAnswer.replace(".", "").equalsIgnoreCase((questions.get(passe).answer.toString()).toString().replace(".", "").replace(" ", ""))) {
                        try {
                            feedbackImage.setImageResource(R.drawable.ok1);
                            feedbackImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(activeFlag != 0);
                            checkButton.setEnabled(activeFlag != 0);
                            // 36 wraps to 3 here. Unlike the Go-key handler there is no wrap at
                            // the last index of choices; the navigation handlers apply that one
                            // before leaving.
                            if (encouragementIndex == 36)
                                encouragementIndex = 3;
                            score++;

                            try {
                                textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                encouragementIndex = 2;
                                textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Same three-step removal of the current id from fausseRep as in the
                            // Go-key handler.
                            if (fausseRep.contains(String.valueOf(questions.get(passe).id) + ",")) {
                                fausseRep = fausseRep.replace(String.valueOf(questions.get(passe).id) + ",", "");
                            }
                            if (fausseRep.contains("," + String.valueOf(questions.get(passe).id))) {
                                fausseRep = fausseRep.replace("," + String.valueOf(questions.get(passe).id), "");
                            }
                            if (!fausseRep.contains(","))
                                fausseRep = fausseRep.replace(String.valueOf(questions.get(passe).id), "");
                            // One step per correct check from this button: starting at 3, it
                            // speaks choices[3] and leaves the index at 4.
                            encouragementIndex++;

                        } catch (Exception e) {
                            // ignored
                        }

                    } else {
                        // Wrong answer: the same character-by-character colouring as in the Go-key
                        // handler. Only the expected text is lowercased, so expected Cm against
                        // typed cm is all green, while expected cm against typed CM is all red.
                        correctAnswerView.setText(questions.get(passe).answer.toString());
                        answerView.append("      The correct answer is : ");
                        // colour each character of the expected answer by comparing it with the typed one
                        for (int i = 0; i < correctAnswerView.length(); i++) {
                            if (i < answerInput.length()) {
                                if (correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                    answerView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
                                } else {
                                    answerView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                                }
                            } else {
                                answerView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                        }
                        answerView.setText(Html.fromHtml("" + answerView.getText()));
                        correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'>       The correct answer is : </span><span> :<b>  <font color='#85C441'>" + questions.get(passe).answer.toString() + "</font></b>"));
                        // As in the Go-key handler, this second setText is the text the view
                        // keeps.
                        correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + choices[spokenIndex] + "</font></b>"));

                        // The same two notes as in the Go-key handler get the answer with periods
                        // shown as spaces, and the heading in answerLabelView.
                        if (questions.get(passe).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")
                                || questions.get(passe).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                            answerView.setText(Html.fromHtml("" + correctAnswerView.getText().toString().replace(".", " ")));
                            answerView.setText(Html.fromHtml("  <font color='red'>" + questions.get(passe).answer.toString().replace(".", " ") + "</font></b>"));
                            answerLabelView.setText("      The correct answer is :");
                        }
                        // Incrementing before the reset and the speak call means a starting value
                        // of 0 speaks choices[1], then choices[0], then choices[1].
                        spokenIndex = spokenIndex + 1;
                        if (spokenIndex == 2)
                            spokenIndex = 0;
                        textToSpeech.speak(choices[spokenIndex], TextToSpeech.QUEUE_FLUSH, null);

                        // Wrong ids go to fausseRep1 or fausseRep2 according to condFausseRep,
                        // with the same rules as in the Go-key handler.
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(questions.get(passe).id);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                            } else {
                                fausseRep1 = fausseRep1 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            }
                            System.out.println("Reponse Fausse 2 :" + fausseRep2);
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(questions.get(passe).id);
                            } else {
                                fausseRep2 = fausseRep2 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        }

                        // Input and button lock while activeFlag is 0; the same calls are repeated
                        // inside the try block below.
                        answerInput.setEnabled(activeFlag != 0);
                        checkButton.setEnabled(activeFlag != 0);

                        try {
                            feedbackImage.setImageResource(R.drawable.nnon1);
                            feedbackImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(activeFlag != 0);
                            checkButton.setEnabled(activeFlag != 0);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }
        });


        // Button for moving to the next question
        nextButton.setOnClickListener(new View.OnClickListener() {
            // Moves to the next question. It records the current question as wrong and, if blank,
            // as unanswered. On the last question it ends the round and reloads the question list;
            // otherwise it steps passe forward. It then starts the activity for the new question's
            // type, or ScoreActivity when no questions remain, and clears this screen's views.
            @Override
            public void onClick(View v) {
                TableauSurface surface = TableauSurface.this;
                // An encouragement index sitting on the last phrase goes back to 3 before it is
                // handed to the next screen.
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                // Reset so the next screen does not redraw feedback for a check made here.
                setDazjawab(surface, Integer.valueOf(0));

                // The player is released before leaving, and the reference is cleared so a later
                // tap does not release it again.
                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }

                // With no questions loaded the score screen opens straight away.
                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", encouragementIndex.toString());
                    scr.putExtra("Score", score.toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    if (!userAnswer.replace(" ", "").replace(".", "").equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString().replace(".", "").replace(" ", ""))) {
                        // The first id is stored bare and later ones after a comma, so ids 5 then
                        // 8 give 5,8.
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    // On the last question the round ends. passe returns to 0, requete is rebuilt
                    // from the current state's blank-answer list, toutRepondu moves to the next
                    // state, and the questions are reloaded from requete. For example, in state 0
                    // with nonRepondu1 at 4,9, the state becomes 1, requete becomes 4,9 and the
                    // next round holds questions 4 and 9.
                    if (getPasse(surface).intValue() + 1 == questions.size()) {
                        setPasse(surface, Integer.valueOf(0));
                        // requete starts empty, so a state with no matching branch below reloads
                        // from an empty id list.
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            // Both branches leave requete equal to nonRepondu1, because requete
                            // was just set to the empty string.
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            // State 2 moves to 3, clears nonRepondu1 and nonRepondu2 and takes
                            // requete from nonRepondu3.
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            // State 3 returns to 1 and takes requete from nonRepondu1, so the
                            // cycle 1, 2, 3 repeats for as long as questions keep being left
                            // blank.
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            // State 4 moves to 5, clears the first three lists and takes requete
                            // from nonRepondu5. State 5 has no branch here, so a later round end
                            // in that state reloads from an empty requete.
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        // The current list is emptied before the reference is replaced by the
                        // reload, which passes requete through idList.
                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        // Not the last question: step forward one rank and keep the same list.
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() + 1));
                    }
                }

                // An empty reload, or a list that was empty from the start, opens ScoreActivity
                // with the score, the wrong-id lists and fausseRep.
                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", encouragementIndex.toString());
                        scr.putExtra("Score", score.toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    // Chooses the next activity from the question type at the new passe, and each
                    // branch forwards the carried state. A type with no branch here starts
                    // nothing, and this screen simply clears its views below.
                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", encouragementIndex.toString());
                        subscription2.putExtra("Score", score.toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")) {
                        Intent subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", encouragementIndex.toString());
                        subscription3.putExtra("Score", score.toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", encouragementIndex.toString());
                        subscr.putExtra("Score", score.toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        // Only MainActivity gets dazjawab and the two view texts; dazjawab was
                        // just reset to 0.
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("3")) {
                        Intent subscr3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("5")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("6")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImage());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("12")) {
                        // Table types pass the question's note as COURS instead of the incoming
                        // course name, and they send neither Precedent nor non.
                        Intent subscr12 = new Intent(getApplicationContext(), TableauLongueur.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", encouragementIndex.toString());
                        subscr12.putExtra("Score", score.toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("14")) {
                        // Type 14 opens a new instance of this same activity for the next
                        // question.
                        Intent subscr12 = new Intent(getApplicationContext(), TableauSurface.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", encouragementIndex.toString());
                        subscr12.putExtra("Score", score.toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("16")) {
                        Intent subscr16 = new Intent(getApplicationContext(), TableauDecimal.class);
                        subscr16.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr16.putExtra("COURS", questions.get(passe).getNote());
                        subscr16.putExtra("Encouragement", encouragementIndex.toString());
                        subscr16.putExtra("Score", score.toString());
                        subscr16.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr16.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr16.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr16.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr16.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr16.putExtra("REQUETE", getRequete(surface));
                        subscr16.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr16.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr16.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr16.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr16);
                    } else if (questions.get(passe).getType().equals("17")) {
                        Intent subscr17 = new Intent(getApplicationContext(), TableauCapacite.class);
                        subscr17.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr17.putExtra("COURS", questions.get(passe).getNote());
                        subscr17.putExtra("Encouragement", encouragementIndex.toString());
                        subscr17.putExtra("Score", score.toString());
                        subscr17.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr17.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr17.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr17.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr17.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr17.putExtra("REQUETE", getRequete(surface));
                        subscr17.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr17.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr17.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr17.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr17);
                    } else if (questions.get(passe).getType().equals("18")) {
                        Intent subscr12 = new Intent(getApplicationContext(), TableauVolume.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", encouragementIndex.toString());
                        subscr12.putExtra("Score", score.toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr4;
                        // 90 opens Fraction, 92 Fraction2, 93 Fraction3, and 100, the remaining
                        // member of the group, ChoixLongActivity. All of them also get the
                        // question's image as ImgchoixInit.
                        if (questions.get(passe).getType().equals("90")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr4 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", encouragementIndex.toString());
                        subscr4.putExtra("Score", score.toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("ImgchoixInit", questions.get(passe).getImage());
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", encouragementIndex.toString());
                        subscr4.putExtra("Score", score.toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("20")
                            || questions.get(passe).getType().equals("22")
                            || questions.get(passe).getType().equals("23")) {
                        Intent subscr041;
                        if (questions.get(passe).getType().equals("20")) {
                            subscr041 = new Intent(getApplicationContext(), Division1.class);
                        } else if (questions.get(passe).getType().equals("22")) {
                            subscr041 = new Intent(getApplicationContext(), Division2.class);
                        } else {
                            subscr041 = new Intent(getApplicationContext(), Division3.class);
                        }
                        subscr041.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr041.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr041.putExtra("Encouragement", encouragementIndex.toString());
                        subscr041.putExtra("Score", score.toString());
                        subscr041.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr041.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr041.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr041.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr041.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr041.putExtra("REQUETE", getRequete(surface));
                        subscr041.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr041.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr041.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr041.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr041);
                    }
                }

                // The check locked the input while activeFlag is 0; this inverse test unlocks it
                // for the next question.
                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                // The views are cleared so that, when no new activity was started, this screen
                // shows no leftover answer or feedback.
                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                // passe is tested against the possibly reloaded list before it is used. For the
                // listed notes, the question text is set as plain text, replacing the HTML
                // rendering.
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                // The hint ends hidden whichever branch ran above, and stays hidden until the next
                // check.
                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });

        // the previous button : Lead to The previous question
        previousButton.setOnClickListener(new View.OnClickListener() {
            // Moves to the previous question with the same recording steps as Next. At rank 0 it
            // ends the round exactly as Next does on the last question. Otherwise passe goes down
            // by one and the activity for that question is started.
            @Override
            public void onClick(View view) {
                TableauSurface surface = TableauSurface.this;
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                setDazjawab(surface, Integer.valueOf(0));

                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }
                System.out.println("********************* Precedent  Main ****************************************** :");
                System.out.println("Precedent main:   " + getPrecedent(surface));
                System.out.println("PASSE main  :   " + getPasse(surface));

                // With no questions loaded the score screen opens at once, with Precedent sent
                // twice under the same key.
                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", encouragementIndex.toString());
                    scr.putExtra("Score", score.toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    // Same wrong-answer recording into fausseRep as in the Next handler, including
                    // a blank field.
                    if (!userAnswer.replace(" ", "").replace(".", "").equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString().replace(".", "").replace(" ", ""))) {
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    // At rank 0 the round ends as on the last question in the Next handler;
                    // setting passe to 0 again leaves it unchanged.
                    if (getPasse(surface).intValue() == 0) {
                        setPasse(surface, Integer.valueOf(0));
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        // The old list is emptied and replaced by the reload for the new round, as
                        // in the Next handler.
                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        // Otherwise step back one rank in the same list.
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() - 1));
                    }
                }

                // An empty reload ends the flow at ScoreActivity with the same extras as in the
                // Next handler.
                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", encouragementIndex.toString());
                        scr.putExtra("Score", score.toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", encouragementIndex.toString());
                        subscription2.putExtra("Score", score.toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")) {
                        Intent subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", encouragementIndex.toString());
                        subscription3.putExtra("Score", score.toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", encouragementIndex.toString());
                        subscr.putExtra("Score", score.toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("3")) {
                        Intent subscr3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("5")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("6")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImage());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("12")
                            || questions.get(passe).getType().equals("13")
                            || questions.get(passe).getType().equals("14")
                            || questions.get(passe).getType().equals("16")
                            || questions.get(passe).getType().equals("17")
                            || questions.get(passe).getType().equals("18")) {
                        // Unlike the Next handler, this group also maps type 13 to TableauMasse.
                        Intent subscr12;
                        if (questions.get(passe).getType().equals("12")) {
                            subscr12 = new Intent(getApplicationContext(), TableauLongueur.class);
                        } else if (questions.get(passe).getType().equals("13")) {
                            subscr12 = new Intent(getApplicationContext(), TableauMasse.class);
                        } else if (questions.get(passe).getType().equals("14")) {
                            subscr12 = new Intent(getApplicationContext(), TableauSurface.class);
                        } else if (questions.get(passe).getType().equals("16")) {
                            subscr12 = new Intent(getApplicationContext(), TableauDecimal.class);
                        } else if (questions.get(passe).getType().equals("17")) {
                            subscr12 = new Intent(getApplicationContext(), TableauCapacite.class);
                        } else {
                            subscr12 = new Intent(getApplicationContext(), TableauVolume.class);
                        }
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", encouragementIndex.toString());
                        subscr12.putExtra("Score", score.toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr4;
                        if (questions.get(passe).getType().equals("90")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr4 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", encouragementIndex.toString());
                        subscr4.putExtra("Score", score.toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("ImgchoixInit", questions.get(passe).getImage());
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", encouragementIndex.toString());
                        subscr4.putExtra("Score", score.toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    }
                }

                // Unlock and clear the views as in the Next handler.
                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });

        // the second next button
        nextImageButton.setOnClickListener(new View.OnClickListener() {
            // Second next control, with the same recording and round logic as Next. Only the
            // grouping of types in the dispatch differs: 2, 3 and 5 share one branch, and 6 shares
            // the fraction branch.
            @Override
            public void onClick(View v) {
                TableauSurface surface = TableauSurface.this;
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                setDazjawab(surface, Integer.valueOf(0));

                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }

                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", encouragementIndex.toString());
                    scr.putExtra("Score", score.toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    // Same wrong-answer and blank-answer recording as in the Next handler.
                    if (!userAnswer.replace(" ", "").replace(".", "").equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString().replace(".", "").replace(" ", ""))) {
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    // Same end-of-round transitions as in the Next handler.
                    if (getPasse(surface).intValue() + 1 == questions.size()) {
                        setPasse(surface, Integer.valueOf(0));
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() + 1));
                    }
                }

                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", encouragementIndex.toString());
                        scr.putExtra("Score", score.toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", encouragementIndex.toString());
                        subscription2.putExtra("Score", score.toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")
                            || (!questions.get(passe).getType().equals("0") && questions.get(passe).getType().equals("3"))
                            || (!questions.get(passe).getType().equals("0") && questions.get(passe).getType().equals("5"))) {
                        // 2 opens SelectionActivity, 3 SelectionMultipleActivity and 5
                        // ImgMainActivity, each with the same extras.
                        Intent subscription3;
                        if (questions.get(passe).getType().equals("2")) {
                            subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        } else if (questions.get(passe).getType().equals("3")) {
                            subscription3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        } else {
                            subscription3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        }
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", encouragementIndex.toString());
                        subscription3.putExtra("Score", score.toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", encouragementIndex.toString());
                        subscr.putExtra("Score", score.toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("12")
                            || questions.get(passe).getType().equals("13")
                            || questions.get(passe).getType().equals("14")
                            || questions.get(passe).getType().equals("16")
                            || questions.get(passe).getType().equals("17")
                            || questions.get(passe).getType().equals("18")) {
                        // This group includes type 13, mapped to TableauMasse, as in the Previous
                        // handler.
                        Intent subscr12;
                        if (questions.get(passe).getType().equals("12")) {
                            subscr12 = new Intent(getApplicationContext(), TableauLongueur.class);
                        } else if (questions.get(passe).getType().equals("13")) {
                            subscr12 = new Intent(getApplicationContext(), TableauMasse.class);
                        } else if (questions.get(passe).getType().equals("14")) {
                            subscr12 = new Intent(getApplicationContext(), TableauSurface.class);
                        } else if (questions.get(passe).getType().equals("16")) {
                            subscr12 = new Intent(getApplicationContext(), TableauDecimal.class);
                        } else if (questions.get(passe).getType().equals("17")) {
                            subscr12 = new Intent(getApplicationContext(), TableauCapacite.class);
                        } else {
                            subscr12 = new Intent(getApplicationContext(), TableauVolume.class);
                        }
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", encouragementIndex.toString());
                        subscr12.putExtra("Score", score.toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("20")
                            || questions.get(passe).getType().equals("22")
                            || questions.get(passe).getType().equals("23")) {
                        Intent subscr041;
                        if (questions.get(passe).getType().equals("20")) {
                            subscr041 = new Intent(getApplicationContext(), Division1.class);
                        } else if (questions.get(passe).getType().equals("22")) {
                            subscr041 = new Intent(getApplicationContext(), Division2.class);
                        } else {
                            subscr041 = new Intent(getApplicationContext(), Division3.class);
                        }
                        subscr041.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr041.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr041.putExtra("Encouragement", encouragementIndex.toString());
                        subscr041.putExtra("Score", score.toString());
                        subscr041.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr041.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr041.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr041.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr041.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr041.putExtra("REQUETE", getRequete(surface));
                        subscr041.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr041.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr041.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr041.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr041);
                    } else if (questions.get(passe).getType().equals("6")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr3;
                        // 6 opens ChoixImgActivity, and the fraction types map as in the other
                        // handlers. ImgchoixInit carries the question's image for every member of
                        // the group.
                        if (questions.get(passe).getType().equals("6")) {
                            subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        } else if (questions.get(passe).getType().equals("90")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr3 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", encouragementIndex.toString());
                        subscr3.putExtra("Score", score.toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImage());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", encouragementIndex.toString());
                        subscr4.putExtra("Score", score.toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    }
                }

                // Unlock and clear the views as in the Next handler.
                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });
    }


    // Static accessors for the screen's state.
    public static EditText getInput(TableauSurface tableauSurface) {
        // Returns answerInput, the same field as getAnswerInput.
        return tableauSurface.answerInput;
    }

    public static Button getActionButton(TableauSurface tableauSurface) {
        // Returns hintButton, the same field as getHintButton.
        return tableauSurface.hintButton;
    }

    public static Integer getScore(TableauSurface tableauSurface) {
        // Read by the navigation handlers for their log lines.
        return tableauSurface.score;
    }

    public static Integer setScore(TableauSurface tableauSurface, Integer integer) {
        // The assignment expression yields the stored value, which is returned.
        return tableauSurface.score = integer;
    }

    public static String setCurrentWord(TableauSurface tableauSurface, String str) {
        return tableauSurface.currentWord = str;
    }

    public static Integer setErrorCount(TableauSurface tableauSurface, Integer integer) {
        // Writes encouragementIndex, the field that getErrorCount and getEncouragementIndex read.
        return tableauSurface.encouragementIndex = integer;
    }

    public static String getUserAnswer(TableauSurface tableauSurface) {
        // Returns fausseRep1.
        return tableauSurface.fausseRep1;
    }

    public static String setUserInput(TableauSurface tableauSurface, String str) {
        // Stores userInput, read back by getUserInput.
        return tableauSurface.userInput = str;
    }

    public static TextView getHeaderView(TableauSurface tableauSurface) {
        // Returns correctAnswerView, not headerView.
        return tableauSurface.correctAnswerView;
    }

    public static Integer setIndex(TableauSurface tableauSurface, Integer integer) {
        // Writes dazjawab, the same field getIndex reads.
        return tableauSurface.dazjawab = integer;
    }

    public static String setExpectedAnswer(TableauSurface tableauSurface, String str) {
        return tableauSurface.expectedAnswer = str;
    }

    public static ImageView getImageView(TableauSurface tableauSurface) {
        // Returns feedbackImage, the same field as getFeedbackImage.
        return tableauSurface.feedbackImage;
    }

    public static String setFeedback(TableauSurface tableauSurface, String str) {
        return tableauSurface.feedback = str;
    }

    public static Integer getLevel(TableauSurface tableauSurface) {
        // Returns activeFlag, the same field as getActiveFlag.
        return tableauSurface.activeFlag;
    }

    public static String setLastInput(TableauSurface tableauSurface, String str) {
        return tableauSurface.lastInput = str;
    }

    public static Button getCheckButton(TableauSurface tableauSurface) {
        // Used by the navigation handlers to enable the check button again.
        return tableauSurface.checkButton;
    }

    public static String setTypedText(TableauSurface tableauSurface, String str) {
        // Writes spokenText, read back by getTypedText.
        return tableauSurface.spokenText = str;
    }

    public static Integer getErrorCount(TableauSurface tableauSurface) {
        return tableauSurface.encouragementIndex;
    }

    public static String setHint(TableauSurface tableauSurface, String str) {
        return tableauSurface.hint = str;
    }

    public static Integer getAttempts(TableauSurface tableauSurface) {
        // Returns score, the same value as getScore.
        return tableauSurface.score;
    }

    public static String[] getChoices(TableauSurface tableauSurface) {
        // The navigation handlers compare encouragementIndex with the last index of this array.
        return tableauSurface.choices;
    }

    public static String getCurrentWord(TableauSurface tableauSurface) {
        return tableauSurface.currentWord;
    }

    public static TextView getHintView(TableauSurface tableauSurface) {
        // Returns answerView, the same field as getAnswerView.
        return tableauSurface.answerView;
    }

    public static Integer getTotalCount(TableauSurface tableauSurface) {
        // Returns spokenIndex, the same value as getSpokenIndex.
        return tableauSurface.spokenIndex;
    }

    public static String getCorrectAnswer(TableauSurface tableauSurface) {
        return tableauSurface.correctAnswer;
    }

    public static String getUserInput(TableauSurface tableauSurface) {
        return tableauSurface.userInput;
    }

    public static String getExpectedAnswer(TableauSurface tableauSurface) {
        return tableauSurface.expectedAnswer;
    }

    public static String getFeedback(TableauSurface tableauSurface) {
        return tableauSurface.feedback;
    }

    public static String getLastInput(TableauSurface tableauSurface) {
        return tableauSurface.lastInput;
    }

    public static String getTypedText(TableauSurface tableauSurface) {
        return tableauSurface.spokenText;
    }

    public static String getPrompt(TableauSurface tableauSurface) {
        return tableauSurface.correctText;
    }

    public static String getQuestionText(TableauSurface tableauSurface) {
        // Returns fausseRep.
        return tableauSurface.fausseRep;
    }

    public static TextView getScoreView(TableauSurface tableauSurface) {
        // Returns questionView.
        return tableauSurface.questionView;
    }

    public static String getTitle(TableauSurface tableauSurface) {
        // Returns codedSequence. As a static method taking the activity, it is a separate overload
        // and does not replace the activity's own getTitle().
        return tableauSurface.codedSequence;
    }

    public static String getLessonName(TableauSurface tableauSurface) {
        return tableauSurface.lessonName;
    }

    public static String getSectionKey(TableauSurface tableauSurface) {
        // Returns discipline, the key onBackPressed uses to choose where to go back to.
        return tableauSurface.discipline;
    }

    public static String getHint(TableauSurface tableauSurface) {
        return tableauSurface.hint;
    }

    public static Integer getIndex(TableauSurface tableauSurface) {
        return tableauSurface.dazjawab;
    }
    @Override
    public void onBackPressed() {
        // Goes back to the section screen matching discipline, compared case-sensitively; any
        // other value opens PrincipalActivity. discipline must be set before Back is pressed,
        // since calling equals on null throws. The current activity is not finished here, so it
        // stays on the back stack under the new one.
        startActivity(
                discipline.equals("CONJUGAISON")?new Intent(getApplicationContext(),IndexActivity.class):
                discipline.equals("GRAMMAIRE")?new Intent(getApplicationContext(), Grammaire.class):
                discipline.equals("LEXIQUE")? new Intent(getApplicationContext(),LexiqueActivity.class):
                discipline.equals("ORTHOGRAPHE")?new Intent(getApplicationContext(),OrthographeActivity.class):
                discipline.equals("UNITE5")? new Intent(getApplicationContext(),Unite5.class):
                discipline.equals("UNITE6")? new Intent(getApplicationContext(),Unite6.class):
                discipline.equals("ORTHOGRAPHE")?new Intent(getApplicationContext(),OrthographeActivity.class):
                        new Intent(getApplicationContext(),PrincipalActivity.class)
        );
    }

    @Override
    protected void onDestroy() {
        // The null test covers an onCreate that stopped before the engine was created. shutdown
        // releases the speech engine before the activity is torn down.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
