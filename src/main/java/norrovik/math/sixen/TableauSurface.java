package norrovik.math.sixen;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import b.b.k.i;

import java.util.List;

/**
 * Quiz screen that checks typed answers, speaks feedback phrases through TextToSpeech, and tracks
 * question ids by whether they were answered right or wrong.
 */
public class TableauSurface extends i {

    /**
     * The database helper is created with this activity as its context when the instance is built.
     */
    public QuestionDatabase helper = new QuestionDatabase(this);
    public Integer currentIndex = 0;
    public Integer score=0;
    public Integer attempt_number=0;
    public String spellx;
    public String currentChoice;
    public String message;
    public String ids="0";
    public String wrong_answer1="";
    public String correct_answer="";
    /**
     * Comma-separated ids of the questions still pending. Each correct answer removes its id.
     */
    public String the_sequence="";
    public String s="";
    public String the_mode="0";
    public String question_and_answer="";
    public String article_reference="";
    public String question_and_answer_syntaxique_form="";
    public String last_answer="";
    public String Correct_form_answer="";
    public String Correct_form_answer_soumis="";
    public Integer is_active=0;
    public String the_array_as_string="";

    public List<Question> questions;

    public EditText answerInput;
    public TextView answerLabelView;
    public TextView answerView;
    public TextView headerView;
    public TextView infoView;
    public TextView counterView;
    public TextView correctAnswerView;
    public Button checkButton;
    public Button nextButton;
    public Button hintButton;

    public TextToSpeech textToSpeech;
    public MediaPlayer mp;
    public ImageView feedbackImage;
    public ImageView nextImageButton;
    public ImageView bannerImage;

    /**
     * choices holds the spoken feedback phrases. encouragementIndex and spoken_answer index into
     * it, and both must stay inside its bounds.
     */
    public String[] choices = null;
    public Integer encouragementIndex = 3;
    public Integer spoken_answer=0;

    /**
     * Handles the keyboard's Go action on the answer field. Every other action falls through to
     * the default branch and returns false.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            switch(actionId) {
                case EditorInfo.IME_ACTION_GO :
                    // An empty answer shows a toast and leaves the handler before the attempt
                    // counter or any question state is touched.
                    if (ActivityHelpers.isTextEmpty(answerInput)) {
                        Toast.makeText(TableauSurface.this, " Veuillez écrire la réponse." +
                                "Merci. ", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String string2 = TableauSurface.this.correctAnswerView.toString().replace("  ", " ");
                    string2 = string2.trim();
                    // Each non-empty submission adds 5 to attempt_number through addInteger.
                    TableauSurface.this.attempt_number = ActivityHelpers.addInteger(TableauSurface.this.attempt_number, 5);
                    // The hint button shows only when the current question has a non-blank
                    // explanation. The size check avoids reading past the end of the list.
                    if (TableauSurface.this.currentIndex < TableauSurface.this.questions.size()) {
                        if (TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).explanation == null ||
                                TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).explanation.trim().equals("") ||
                                TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).explanation.trim().isEmpty()) {
                            // 4 is View.INVISIBLE, which hides the button but keeps its layout
                            // space. 0 is View.VISIBLE.
                            TableauSurface.this.hintButton.setVisibility(4);
                        } else {
                            TableauSurface.this.hintButton.setVisibility(0);
                        }
                    }
                    String string3 = TableauSurface.this.correctAnswerView.toString().replaceAll("  ", " ");
                    string3 = string3.trim();
                    // For the current index, spellx marks that number with a trailing "v".
                    // String.replace changes every occurrence, so for index 1 each "1" becomes
                    // "1v", including the one inside "12".
                    if (TableauSurface.this.currentIndex == 0) {
                        spellx = spellx.replace("-0", "-0v");
                    }
                    if (TableauSurface.this.currentIndex == 1) {
                        spellx = spellx.replace("1", "1v");
                    }
                    if (TableauSurface.this.currentIndex == 2) {
                        spellx = spellx.replace("2", "2v");
                    }
                    if (TableauSurface.this.currentIndex == 3) {
                        spellx = spellx.replace("3", "3v");
                    }
                    if (TableauSurface.this.currentIndex == 4) {
                        spellx = spellx.replace("4", "4v");
                    }
                    if (TableauSurface.this.currentIndex == 5) {
                        spellx = spellx.replace("5", "5v");
                    }
                    if (TableauSurface.this.currentIndex == 6) {
                        spellx = spellx.replace("6", "6v");
                    }
                    if (TableauSurface.this.currentIndex == 7) {
                        spellx = spellx.replace("7", "7v");
                    }
                    if (TableauSurface.this.currentIndex == 8) {
                        spellx = spellx.replace("8", "8v");
                    }
                    if (TableauSurface.this.currentIndex == 9) {
                        spellx = spellx.replace("9", "9v");
                    }
                    if (TableauSurface.this.currentIndex == 10) {
                        spellx = spellx.replace("10", "10v");
                    }
                    if (TableauSurface.this.currentIndex == 11) {
                        spellx = spellx.replace("11", "11v");
                    }
                    if (TableauSurface.this.currentIndex == 12) {
                        spellx = spellx.replace("12", "12v");
                    }
                    if (TableauSurface.this.currentIndex == 13) {
                        spellx = spellx.replace("13", "13v");
                    }
                    if (TableauSurface.this.currentIndex == 14) {
                        spellx = spellx.replace("14", "14v");
                    }
                    if (TableauSurface.this.currentIndex == 15) {
                        spellx = spellx.replace("15", "15v");
                    }
                    if (TableauSurface.this.currentIndex == 16) {
                        spellx = spellx.replace("16", "16v");
                    }
                    if (TableauSurface.this.currentIndex == 17) {
                        spellx = spellx.replace("17", "17v");
                    }
                    if (TableauSurface.this.currentIndex == 18) {
                        spellx = spellx.replace("18", "18v");
                    }
                    if (TableauSurface.this.currentIndex == 19) {
                        spellx = spellx.replace("19", "19v");
                    }
                    if (TableauSurface.this.currentIndex == 20) {
                        spellx = spellx.replace("20", "20v");
                    }
                    if (TableauSurface.this.currentIndex == 21) {
                        spellx = spellx.replace("21", "21v");
                    }
                    if (TableauSurface.this.currentIndex == 22) {
                        spellx = spellx.replace("22", "22");
                    }
                    if (TableauSurface.this.currentIndex == 23) {
                        spellx = spellx.replace("23", "23v");
                    }
                    if (TableauSurface.this.currentIndex == 24) {
                        spellx = spellx.replace("24", "24v");
                    }
                    if (TableauSurface.this.currentIndex == 25) {
                        spellx = spellx.replace("25", "25v");
                    }
                        String string1 = ActivityHelpers.replaceTwiceAndTrim(TableauSurface.this.answerInput, "  ", " ", " ", "");
                    // The check is case-insensitive. Periods are removed from the stored answer
                    // first, so "3.5" is compared as "35". The typed text has double spaces
                    // collapsed and is trimmed before the comparison.
                    if (string1.equalsIgnoreCase(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).answer.toString().toString().replace(".", ""))) {
                    try {
                        TableauSurface.this.feedbackImage.setImageResource(R.drawable.ok1);
                        TableauSurface.this.feedbackImage.setVisibility(0);
                        // After an answer, the input and the check button stay enabled only while
                        // is_active is non-zero.
                        TableauSurface.this.answerInput.setEnabled(TableauSurface.this.is_active!=0);
                        TableauSurface.this.checkButton.setEnabled(TableauSurface.this.is_active!=0);
                        if(encouragementIndex==36){
                            encouragementIndex=3;
                        }
                        score++;
                        // At the last choice the index goes back to 2. Together with the reset at
                        // 36, this keeps the spoken encouragement cycling inside the choices
                        // array.
                        if (encouragementIndex == (choices.length-1)) {
                            encouragementIndex = 2;
                        }
                        try {
                            textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        }
                        catch (Exception ex) {
                            encouragementIndex =2;
                            textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        score = score+1;
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        // The encouragement index advances here and again at the end of this
                        // block, so it moves by two per correct answer.
                        encouragementIndex = encouragementIndex + 1;
                        // Remove the id of the correctly answered question from the sequence
                        if (TableauSurface.this.the_sequence.contains(String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id) + ",")) {
                            TableauSurface.this.the_sequence = TableauSurface.this.the_sequence.replace(String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id) + ",", "");
                        }
                        // This handles an id at the end of the list, where no comma follows it.
                        // For "4,7" with id 7 this gives "4".
                        if (TableauSurface.this.the_sequence.contains("," + TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id)) {
                            TableauSurface.this.the_sequence = TableauSurface.this.the_sequence.replace("," + String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id), "");
                        }
                        // With no comma left, the sequence holds at most one id, and removing it
                        // can leave an empty string. For "7" with id 7 this gives "".
                        if (!TableauSurface.this.the_sequence.contains(",")) {
                            TableauSurface.this.the_sequence = TableauSurface.this.the_sequence.replace(String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id), "");
                        }
                        encouragementIndex = encouragementIndex + 1;
                    }
                    catch (Exception et){  }
                        // This break runs only after a correct answer, so the correction display
                        // and wrong-answer tracking below are reached only on a mismatch.
                        break;
                    }
                    TableauSurface.this.correctAnswerView.setText((CharSequence)TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).answer.toString());
                    TableauSurface.this.answerView.append("      The correct answer is :  ");
                    String fragment = "";
                    // This rebuilds the correct answer one character at a time as HTML fragments.
                    // A character is green when the typed character at the same position equals
                    // the lowercased correct one. It is red and underlined when they differ, or
                    // when the input is shorter. For correct "Cat" and input "cot", c and t are
                    // green and a is red.
                    for (int i = 0; i < TableauSurface.this.correctAnswerView.length(); ++i) {
                        if (i < TableauSurface.this.answerInput.length()) {
                            if (TableauSurface.this.correctAnswerView.getText().toString().toLowerCase().charAt(i) == TableauSurface.this.answerInput.getText().charAt(i)) {
                                fragment = "<font color='#85C441'>";
                                TableauSurface.this.answerView.append((CharSequence)(fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</font>"));
                                continue;
                            }
                            fragment = "<font color='red'><u>";
                            TableauSurface.this.answerView.append((CharSequence)(fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</u></font>"));
                            continue;
                        }
                        fragment = "<font color='red'><u>";
                        TableauSurface.this.answerView.append((CharSequence)(fragment = fragment + TableauSurface.this.correctAnswerView.getText().charAt(i) + "</u></font>"));
                    }
                    // The fragments were appended as raw tag text. They are turned into styled
                    // text only here, once every character has been added.
                    TableauSurface.this.answerView.setText((CharSequence) Html.fromHtml("" + TableauSurface.this.answerView.getText()));
                    TableauSurface.this.correctAnswerView.setText((CharSequence)Html.fromHtml((String)("<span style='text-decoration: underline;'>       The correct answer is : </span><span> :<b>  <font color='#85C441'>" + TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).answer.toString() + "</font></b>")));
                    // This replaces the text set just above, so the view ends up showing
                    // choices[spoken_answer] rather than the answer sentence.
                    TableauSurface.this.correctAnswerView.setText(Html.fromHtml((String)("<b>  <font color='#85C441'>" + TableauSurface.this.choices[TableauSurface.this.spoken_answer] + "</font></b>")));
                    // For questions whose note equals one of these two fixed labels, the answer
                    // view shows the stored answer with periods turned into spaces.
                    if (TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631") || TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                        TableauSurface.this.answerView.setText(Html.fromHtml("" + TableauSurface.this.correctAnswerView.getText().toString().replace(".", " ")));
                        TableauSurface.this.answerView.setText(Html.fromHtml("  <font color='red'>" + TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).answer.toString().replace(".", " ") + "</font></b>"));
                        TableauSurface.this.answerLabelView.setText("   The correct answer is :  ");
                    }

                    // spoken_answer is reset to 0 when it reaches 2, so the phrase spoken after a
                    // wrong answer alternates between choices[0] and choices[1].
                    if (TableauSurface.this.spoken_answer == 2){
                        TableauSurface.this.spoken_answer = 0;
                    }
                    TableauSurface.this.textToSpeech.speak(TableauSurface.this.choices[TableauSurface.this.spoken_answer], TextToSpeech.QUEUE_FLUSH, null);
                    // This advances after speaking, so the next wrong answer uses the following
                    // phrase.
                    TableauSurface.this.spoken_answer = ActivityHelpers.addInteger(TableauSurface.this.spoken_answer, 1);

                    // Track the ids of the questions answered wrongly

                    System.out.println("********************* SCORE  ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                    // When ids is "0", wrong question ids go into wrong_answer1. When it is "1",
                    // they go into correct_answer. Each list is comma-separated with no leading
                    // comma, for example "3" and then "3,8". Any other value of ids records
                    // nothing.
                    if(TableauSurface.this.ids.equals("0")){
                        if (TableauSurface.this.wrong_answer1.isEmpty()){
                            TableauSurface.this.wrong_answer1=String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.wrong_answer1, System.out);
                            System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.correct_answer, System.out);
                        }
                        else{
                            wrong_answer1=wrong_answer1+","+ TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.wrong_answer1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.correct_answer, System.out);
                        }
                    }
                    else if (TableauSurface.this.ids.equals("1")){
                        if (correct_answer.isEmpty()){
                            TableauSurface.this.correct_answer=String.valueOf(TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id);
                        }
                        else{
                            correct_answer=correct_answer+","+ TableauSurface.this.questions.get((int)TableauSurface.this.currentIndex).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            ActivityHelpers.printInteger(new StringBuilder().append("SCORE :"), TableauSurface.this.score, System.out);
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse1 :"), TableauSurface.this.wrong_answer1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauSurface.this.correct_answer, System.out);
                        }
                    }

                    // The same enabling rule is applied after a wrong answer. It is repeated
                    // inside the try below, where the failure image is shown.
                    TableauSurface.this.answerInput.setEnabled(TableauSurface.this.is_active!=0);
                    TableauSurface.this.checkButton.setEnabled(TableauSurface.this.is_active!=0);
                    try {
                        TableauSurface.this.feedbackImage.setImageResource(R.drawable.nnon1);
                        TableauSurface.this.feedbackImage.setVisibility(0);
                        TableauSurface.this.answerInput.setEnabled(TableauSurface.this.is_active !=0);
                        TableauSurface.this.checkButton.setEnabled(TableauSurface.this.is_active  !=0);
                    }
                    catch (Exception et){  }
                    break;
                default:
            }
            // Returning false means the action is not consumed, so the system's default handling
            // for it can still run.
            return false;
        }
    };

}
