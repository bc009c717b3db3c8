/*
 * Runs one question of a course quiz: onCreate loads the course's questions from QuestionDatabase,
 * keeps only the ids listed in REQUETE when it is set, and shows the question at rank PASSE_RANG.
 * The editor listener, fired by the keyboard's Go action or the check button, grades the typed
 * answer, updates the score, progress marks and wrong-answer lists, shows coloured feedback and
 * speaks a phrase through TextToSpeech. The move listener, shared by the next button and the back
 * arrow, records a blank answer and steps the rank or starts a new round. It then opens the screen
 * for the next question's type, or the score screen, copying every piece of state into extras.
 * onCreate reads the same extras back, so state passes between screens only through those extras.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every field is public and mutable: the anonymous listeners and the static accessors below read
 * and write them directly, and most of them are reloaded from Intent extras in onCreate.
 */
public class TableauLongueur extends AppCompatActivity {
    public TextToSpeech tts;
    public TextView correctAnswerView;
    public TextView labelView;
    public ImageView feedbackImage;
    public ImageView iconImage;
    public ImageView nextImage;
    /**
     * Progress string from the Precedent extra; grading appends a "v" after the current rank's
     * number, e.g. "-0-1-2" at rank 1 becomes "-0-1v-2".
     */
    public String progressMarks;
    public String hintText;
    public String explanation;
    public Button hintButton;
    public List<Question> questions;
    public TextView feedbackView;
    public TextView answerTitleView;
    public MediaPlayer mediaPlayer;
    public TextView headerView;
    public TextView explanationView;
    public EditText answerInput;
    public Button nextButton;
    public Button nextButton2;
    /**
     * Built during field initialisation with this activity as its argument, and used only once, in
     * onCreate, to load the course's questions.
     */
    public QuestionDatabase helper = new QuestionDatabase(this);
    /**
     * Zero-based rank in the filtered questions list; onCreate resets it to 0 when the PASSE_RANG
     * value is past the end of that list.
     */
    public Integer currentIndex;
    public Integer score;
    public Integer progress;
    /**
     * Selects which list a wrong answer is recorded in: "0" for firstWrongIds, "1" for
     * secondWrongIds; any other value records nothing.
     */
    public String wrongAnswerMode;
    public String firstWrongIds;
    public String secondWrongIds;
    /**
     * Comma-separated ids of questions answered wrongly or left blank. The move listener adds to
     * it, a correct answer removes from it, and only the score screen receives it, as fausseRep.
     */
    public String pendingIds;
    /**
     * Comma-separated question ids for the current round; an empty value means the whole course.
     */
    public String query;
    /**
     * Round state from TOUT_REPONDU; it selects which unanswered list collects blank answers and
     * which list feeds the next round.
     */
    public String allAnswered;
    public String category;
    public String unanswered1;
    public String discipline;
    public String unanswered2;
    public String unanswered3;
    public String unanswered5;
    /**
     * Only the constructor assigns this, to zero, in the shown code, so each setEnabled(activeFlag
     * != 0) call disables the input and the check button after grading.
     */
    public Integer activeFlag;
    public String unanswered4;
    /**
     * Phrases spoken by TextToSpeech: entries 0 and 1 are spoken after a wrong answer, and correct
     * answers walk the array from index 2 upward.
     */
    public String[] encouragements;
    /**
     * Position of the next praise phrase; it starts at 3 and rises by two on each correct answer.
     */
    public Integer encouragementIndex;
    /**
     * Position of the next correction phrase; it only takes the values 0 and 1 when it is spoken.
     */
    public Integer correctionIndex;
    public TextView.OnEditorActionListener editorActionListener;
    public Integer attempts;
    public String answeredIds, response, expectedAnswer;
    public Integer maxSteps;
    public String firstWord, secondWord, thirdWord;
    public TextView answerView, questionView;

    /**
     * Sets defaults that onCreate mostly overwrites from extras, then builds the grading listener;
     * that listener uses views and the questions list assigned in onCreate, so it must not fire
     * before onCreate has run.
     */
    public TableauLongueur() {
        Integer zero = 0;
        this.currentIndex = zero;
        this.score = zero;
        this.progress = zero;
        this.wrongAnswerMode = "0";
        this.firstWrongIds = "";
        this.secondWrongIds = "";
        this.pendingIds = "";
        this.query = "";
        this.allAnswered = "0";
        this.category = "";
        this.unanswered1 = "";
        this.discipline = "";
        this.unanswered2 = "";
        this.unanswered3 = "";
        this.unanswered5 = "";
        this.activeFlag = zero;
        Integer.valueOf(0);
        this.unanswered4 = "";
        this.encouragements = null;
        this.encouragementIndex = 3;
        this.correctionIndex = zero;
        new ArrayList<>();
        // Checks the typed answer when the keyboard's "go" action is pressed.
        this.editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Value encouragementIndex falls back to when it reaches the last phrase, or when
                // reading the phrase throws.
                Integer resetIndex = 2;
                // Only the Go action grades; any other editor action falls through to return false
                // and changes nothing.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // An empty field only shows a toast, leaving the score, the lists and the
                    // views as they were.
                    if (ActivityHelpers.isTextEmpty(answerInput)) {
                        Toast.makeText(TableauLongueur.this, " Veuillez \u00e9crire la r\u00e9ponse.Merci. ", Toast.LENGTH_SHORT).show();
                    } else {
                        correctAnswerView.toString().replace("  ", " ");
                        correctAnswerView.toString().trim();
                        // Grows by five on every graded attempt, right or wrong.
                        progress = ActivityHelpers.addInteger(progress, 5);
                        if (currentIndex < questions.size()) {
                            Question current = questions.get(currentIndex);
                            // The hint button appears only when the current question's hint has
                            // text that is not blank.
                            if (current.hint != null
                                    && !current.hint.trim().equals("")
                                    && !current.hint.trim().isEmpty()) {
                                hintButton.setVisibility(View.VISIBLE);
                            } else {
                                hintButton.setVisibility(View.INVISIBLE);
                            }
                        }
                        correctAnswerView.toString().replaceAll("  ", " ");
                        correctAnswerView.toString().trim();

                        // Mark the current question as visited.
                        if (currentIndex == 0) {
                            // Rank 0 matches "-0" rather than a bare "0", so a 0 inside another
                            // number such as 10 is left alone; the other ranks replace every
                            // occurrence of their number, since String.replace replaces all
                            // matches.
                            progressMarks = progressMarks.replace("-0", "-0v");
                        }
                        if (currentIndex == 1) {
                            progressMarks = progressMarks.replace("1", "1v");
                        }
                        if (currentIndex == 2) {
                            progressMarks = progressMarks.replace("2", "2v");
                        }
                        if (currentIndex == 3) {
                            progressMarks = progressMarks.replace("3", "3v");
                        }
                        if (currentIndex == 4) {
                            progressMarks = progressMarks.replace("4", "4v");
                        }
                        if (currentIndex == 5) {
                            progressMarks = progressMarks.replace("5", "5v");
                        }
                        if (currentIndex == 6) {
                            progressMarks = progressMarks.replace("6", "6v");
                        }
                        if (currentIndex == 7) {
                            progressMarks = progressMarks.replace("7", "7v");
                        }
                        if (currentIndex == 8) {
                            progressMarks = progressMarks.replace("8", "8v");
                        }
                        if (currentIndex == 9) {
                            progressMarks = progressMarks.replace("9", "9v");
                        }
                        if (currentIndex == 10) {
                            progressMarks = progressMarks.replace("10", "10v");
                        }
                        if (currentIndex == 11) {
                            progressMarks = progressMarks.replace("11", "11v");
                        }
                        if (currentIndex == 12) {
                            progressMarks = progressMarks.replace("12", "12v");
                        }
                        if (currentIndex == 13) {
                            progressMarks = progressMarks.replace("13", "13v");
                        }
                        if (currentIndex == 14) {
                            progressMarks = progressMarks.replace("14", "14v");
                        }
                        if (currentIndex == 15) {
                            progressMarks = progressMarks.replace("15", "15v");
                        }
                        if (currentIndex == 16) {
                            progressMarks = progressMarks.replace("16", "16v");
                        }
                        if (currentIndex == 17) {
                            progressMarks = progressMarks.replace("17", "17v");
                        }
                        if (currentIndex == 18) {
                            progressMarks = progressMarks.replace("18", "18v");
                        }
                        if (currentIndex == 19) {
                            progressMarks = progressMarks.replace("19", "19v");
                        }
                        if (currentIndex == 20) {
                            progressMarks = progressMarks.replace("20", "20v");
                        }
                        if (currentIndex == 21) {
                            progressMarks = progressMarks.replace("21", "21v");
                        }
                        if (currentIndex == 22) {
                            progressMarks = progressMarks.replace("22", "22v");
                        }
                        if (currentIndex == 23) {
                            progressMarks = progressMarks.replace("23", "23v");
                        }
                        if (currentIndex == 24) {
                            progressMarks = progressMarks.replace("24", "24v");
                        }
                        if (currentIndex == 25) {
                            progressMarks = progressMarks.replace("25", "25v");
                        }

                        // The comparison ignores case and drops every dot and space from both
                        // answers, so a stored "1.000" accepts a typed "1000" or "1.000".
                        String typed = ActivityHelpers.replaceTwiceAndTrim(answerInput, "  ", " ", " ", "");
                        // equalsIgnoreCase makes the case of letters irrelevant, e.g. a stored "10
                        // KM" accepts a typed "10km".
                        if (typed.replace(".", "").equalsIgnoreCase(questions.get(currentIndex).answer.toString().toString().replace(".", "").replace(" ", ""))) {
                            try {
                                // Correct answer: show the ok image and lock the field and the
                                // check button, so the same question cannot add to the score a
                                // second time.
                                feedbackImage.setImageResource(R.drawable.ok1);
                                feedbackImage.setVisibility(View.VISIBLE);
                                answerInput.setEnabled(activeFlag != 0);
                                nextButton.setEnabled(activeFlag != 0);
                                // Each correct answer advances the index by two (here and after
                                // the id removal below). From 3 it speaks 3, 5, 7 and so on; a run
                                // restarted at 2 speaks 2, 4, … 34, and 36 then wraps back to 3.
                                if (encouragementIndex == 36) {
                                    encouragementIndex = 3;
                                }
                                score = score + 1;
                                // When the index lands on the last phrase it restarts at 2 before
                                // speaking.
                                if (encouragementIndex == encouragements.length - 1) {
                                    encouragementIndex = resetIndex;
                                }
                                try {
                                    // QUEUE_FLUSH drops any phrase still being spoken, so only the
                                    // latest feedback is heard.
                                    tts.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                                } catch (Exception e) {
                                    // If reading the phrase throws, e.g. an Encouragement extra
                                    // past the end of the array, the index restarts at 2 and that
                                    // phrase is spoken instead.
                                    encouragementIndex = resetIndex;
                                    tts.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                                }
                                System.out.println("********************* SCORE  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                encouragementIndex = encouragementIndex + 1;
                                // Remove the answered question from the pending list.
                                String id = String.valueOf(questions.get(currentIndex).id);
                                // Removes the id in three steps. With "4,7,9" and id 7, "7,"
                                // matches and leaves "4,9". With "4,9" and id 9, ",9" matches and
                                // leaves "4". A lone "9" has no comma, so the last step empties
                                // it.
                                if (pendingIds.contains(id + ",")) {
                                    pendingIds = pendingIds.replace(id + ",", "");
                                }
                                if (pendingIds.contains("," + id)) {
                                    pendingIds = pendingIds.replace("," + id, "");
                                }
                                if (!pendingIds.contains(",")) {
                                    pendingIds = pendingIds.replace(id, "");
                                }
                                encouragementIndex = encouragementIndex + 1;
                            } catch (Exception ignored) {
                                // Errors while giving feedback are ignored.
                            }
                        } else {
                            // Wrong answer: put the expected answer in correctAnswerView so the
                            // loop below can read it one character at a time.
                            correctAnswerView.setText(questions.get(currentIndex).answer.toString());
                            feedbackView.append("The correct answer is :  ");
                            // Colour each character of the correct answer by whether it was typed right.
                            for (int i = 0; i < correctAnswerView.length(); i++) {
                                StringBuilder builder;
                                String closing;
                                // Compares the lower-cased expected character with the typed
                                // character at the same position. For expected "12 km" and typed
                                // "12 m", positions 0 to 2 are green, position 3 ('k' against 'm')
                                // is red, and position 4 lies past the typed length, so it is red
                                // too.
                                if (i < answerInput.length()
                                        && correctAnswerView.getText().toString().toLowerCase().charAt(i)
                                        == answerInput.getText().charAt(i)) {
                                    builder = ActivityHelpers.newBuilder("<font color='#85C441'>");
                                    builder.append(correctAnswerView.getText().charAt(i));
                                    closing = "</font>";
                                } else {
                                    builder = new StringBuilder();
                                    builder.append("<font color='red'><u>");
                                    builder.append(correctAnswerView.getText().charAt(i));
                                    closing = "</u></font>";
                                }
                                feedbackView.append(builder.append(closing).toString());
                            }
                            // The loop appended raw tags as plain text; Html.fromHtml turns the
                            // whole text into styled characters.
                            feedbackView.setText(Html.fromHtml("" + feedbackView.getText()));
                            StringBuilder answerBuilder = ActivityHelpers.newBuilder("<span style='text-decoration: underline;'> The correct answer is : </span><span> :<b>  <font color='#85C441'>");
                            correctAnswerView.setText(Html.fromHtml(answerBuilder.append(questions.get(currentIndex).answer
                                    .toString()).append("</font></b>").toString()));
                            ActivityHelpers.showHtmlPair(ActivityHelpers.newBuilder("<b>  <font color='#85C441'>"),
                                    encouragements[correctionIndex], "</font></b>", correctAnswerView);
                            // For questions carrying either of these two fixed note texts,
                            // feedbackView instead shows the expected answer in red with dots
                            // turned into spaces, e.g. "1.000.000" shows as "1 000 000".
                            if (questions.get(currentIndex).note
                                    .equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")
                                    || questions.get(currentIndex).note
                                    .equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                                feedbackView.setText(Html.fromHtml(""
                                        + correctAnswerView.getText().toString().replace(".", " ")));
                                StringBuilder redBuilder = ActivityHelpers.newBuilder("  <font color='red'>");
                                feedbackView.setText(Html.fromHtml(redBuilder.append(questions.get(currentIndex).answer
                                        .toString().replace(".", " ")).append("</font></b>").toString()));
                                answerTitleView.setText("The correct answer is :  ");
                            }
                            // Keeps the correction phrases to entries 0 and 1: speak 0 and step to
                            // 1, speak 1 and step to 2, and 2 is reset to 0 before the next wrong
                            // answer.
                            if (correctionIndex == 2) {
                                correctionIndex = 0;
                            }
                            tts.speak(encouragements[correctionIndex], TextToSpeech.QUEUE_FLUSH, null);
                            correctionIndex = ActivityHelpers.addInteger(correctionIndex, 1);
                            System.out.println("********************* SCORE  ****************************************** :");
                            ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
                            // Record the wrongly answered question in the list for the current mode.
                            if (wrongAnswerMode.equals("0")) {
                                if (firstWrongIds.isEmpty()) {
                                    firstWrongIds = String.valueOf(questions.get(currentIndex).id);
                                    ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), firstWrongIds, System.out);
                                    System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                    ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
                                } else {
                                    StringBuilder idsBuilder = new StringBuilder().append(firstWrongIds).append(",");
                                    firstWrongIds = ActivityHelpers.appendInt(questions.get(currentIndex).id, idsBuilder);
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
                                    ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), firstWrongIds, System.out);
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                }
                                ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), secondWrongIds, System.out);
                            } else if (wrongAnswerMode.equals("1")) {
                                if (secondWrongIds.isEmpty()) {
                                    secondWrongIds = String.valueOf(questions.get(currentIndex).id);
                                } else {
                                    StringBuilder idsBuilder = new StringBuilder().append(secondWrongIds).append(",");
                                    secondWrongIds = ActivityHelpers.appendInt(questions.get(currentIndex).id, idsBuilder);
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
                                    ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), firstWrongIds, System.out);
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                    ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), secondWrongIds, System.out);
                                }
                            }
                            // A wrong answer also locks the field and the check button; while they
                            // stay disabled, only the next button or the back arrow leaves the
                            // question.
                            answerInput.setEnabled(activeFlag != 0);
                            nextButton.setEnabled(activeFlag != 0);
                            try {
                                feedbackImage.setImageResource(R.drawable.nnon1);
                                feedbackImage.setVisibility(View.VISIBLE);
                                answerInput.setEnabled(activeFlag != 0);
                                nextButton.setEnabled(activeFlag != 0);
                            } catch (Exception ignored) {
                                // Errors while giving feedback are ignored.
                            }
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling of Go also runs.
                return false;
            }
        };
    }

    // Shows the question at PASSE_RANG of the course (or of the REQUETE ids) and wires the answer
    // field, the check, hint and next buttons, as the sibling table screens do.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_longueur);
        headerView = findViewById(R.id.btnEntete);
        questionView = findViewById(R.id.textQuestion);
        answerInput = findViewById(R.id.txtReponse);
        feedbackImage = findViewById(R.id.imgOui);
        answerTitleView = findViewById(R.id.million);
        correctAnswerView = findViewById(R.id.txtBonneRep);
        feedbackView = findViewById(R.id.mytxtview);
        // nextButton is the check button: the editor listener disables it once an answer is given.
        nextButton = findViewById(R.id.btnValider);
        hintButton = findViewById(R.id.btnIndice);
        nextButton2 = findViewById(R.id.btnSuivant);
        labelView = findViewById(R.id.nbrequestion);
        iconImage = findViewById(R.id.btnPrecedent);
        // Hidden until a graded answer shows it for a question that has hint text.
        hintButton.setVisibility(View.INVISIBLE);
        correctAnswerView.setVisibility(View.GONE);
        // The listener is attached before encouragements is filled in below; that is harmless,
        // since it only fires on user input.
        answerInput.setOnEditorActionListener(editorActionListener);
        // Entries 0 and 1 are the correction phrases; everything from index 2 on is praise, which
        // the grading listener cycles through.
        encouragements = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !",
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
        // Each extra falls back to its default when missing, as in the sibling screens.
        try { score = Integer.parseInt(getIntent().getExtras().get("Score").toString()); } catch (Exception e) { score = 0; }
        // The rank arrives as a string and is parsed back; a missing or non-numeric value starts
        // at rank 0.
        try { currentIndex = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString()); } catch (Exception e) { currentIndex = 0; }
        // With no Precedent extra the marks are empty, and the visited-mark replacements then
        // leave them unchanged.
        try { progressMarks = getIntent().getExtras().get("Precedent").toString(); } catch (Exception e) { progressMarks = ""; }
        if (currentIndex == 0) iconImage.setVisibility(View.INVISIBLE);
        try { discipline = getIntent().getExtras().get("DISCIPLINE").toString(); } catch (Exception e) { discipline = ""; }
        try { wrongAnswerMode = getIntent().getExtras().get("condFausseRep").toString(); } catch (Exception e) { wrongAnswerMode = "0"; }
        try { firstWrongIds = getIntent().getExtras().get("fausseRep1").toString(); } catch (Exception e) { firstWrongIds = ""; }
        try { secondWrongIds = getIntent().getExtras().get("fausseRep2").toString(); } catch (Exception e) { secondWrongIds = ""; }
        // allAnswered holds the round state (TOUT_REPONDU, "0" to "5"), which picks the list of ids
        // left blank (NonRepondu1 to NonRepondu5) that collects this round's blanks and feeds the next.
        try { allAnswered = getIntent().getExtras().get("TOUT_REPONDU").toString(); } catch (Exception e) { allAnswered = "0"; }
        try { unanswered1 = getIntent().getExtras().get("NonRepondu1").toString(); } catch (Exception e) { unanswered1 = ""; }
        try { unanswered2 = getIntent().getExtras().get("NonRepondu2").toString(); } catch (Exception e) { unanswered2 = ""; }
        try { unanswered3 = getIntent().getExtras().get("NonRepondu3").toString(); } catch (Exception e) { unanswered3 = ""; }
        try { unanswered4 = getIntent().getExtras().get("NonRepondu4").toString(); } catch (Exception e) { unanswered4 = ""; }
        try { unanswered5 = getIntent().getExtras().get("NonRepondu5").toString(); } catch (Exception e) { unanswered5 = ""; }
        // Defaults match the constructor's, so a first screen with no extras starts at praise 3
        // and correction 0.
        try { encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString()); } catch (Exception e) { encouragementIndex = 3; }
        try { correctionIndex = Integer.parseInt(getIntent().getExtras().get("non").toString()); } catch (Exception e) { correctionIndex = 0; }
        try { query = getIntent().getExtras().get("REQUETE").toString(); } catch (Exception e) { query = ""; }
        // Unlike the other extras, COURS has no fallback, so the activity needs it to start.
        questions = helper.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        // A later round (REQUETE holds comma-separated ids) keeps only the listed questions.
        if (!query.isEmpty()) {
            // E.g. REQUETE "4,9" keeps the questions with ids 4 and 9, in the order the course
            // returned them.
            List<String> ids = Arrays.asList(query.split(","));
            questions.removeIf(question -> !ids.contains(String.valueOf(question.id)));
        }
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The US English voice is chosen only after the engine reports a successful start.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                }
            }
        });
        // A rank carried over from a longer list could point past the end of this filtered one;
        // clamping returns to its first question.
        if (currentIndex >= questions.size()) currentIndex = 0;
        // The questions left, this one included: green on the even ranks up to 32, orange otherwise.
        labelView.setText(Html.fromHtml("<font color ='" + (currentIndex % 2 == 0 && currentIndex <= 32 ? "#8AB434" : "#FF7417")
                + "'>" + (questions.size() - currentIndex) + " </font> "));
        // The header shows the question's note text, and the helper call renders the question's
        // text into questionView.
        headerView.setText(questions.get(currentIndex).note);
        ActivityHelpers.showHtml(questions.get(currentIndex), questionView);
        // The check button grades like the keyboard's Go action.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null KeyEvent is enough because the grading listener only reads the action id.
                editorActionListener.onEditorAction(answerInput, EditorInfo.IME_ACTION_GO, null);
            }
        });
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the navigation state into the hint screen's extras; the index goes out
                // under three keys, all holding the same value.
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
                intent.putExtra("EXTRA_TEXT", currentIndex.toString());
                intent.putExtra("PASSE_RANG", currentIndex.toString());
                intent.putExtra("RANG_TEXT", currentIndex.toString());
                ActivityHelpers.copyExtra(TableauLongueur.this, "COURS", intent, "COURS");
                intent.putExtra("fausseRep1", firstWrongIds);
                intent.putExtra("fausseRep2", secondWrongIds);
                intent.putExtra("Precedent", progressMarks);
                intent.putExtra("condFausseRep", wrongAnswerMode);
                intent.putExtra("DISCIPLINE", discipline);
                intent.putExtra("REQUETE", query);
                intent.putExtra("Encouragement", encouragementIndex.toString());
                ActivityHelpers.putScoreExtra(TableauLongueur.this, intent, "Score");
                intent.putExtra("TOUT_REPONDU", allAnswered);
                intent.putExtra("NonRepondu1", unanswered1);
                intent.putExtra("NonRepondu2", unanswered2);
                intent.putExtra("NonRepondu3", unanswered3);
                startActivity(intent);
            }
        });
        // Keeps a question left blank for the next round, then opens the screen of the next question's
        // type (the previous one's for the back arrow); after the last one (before the first, for the
        // arrow), the first question of the next round, or the score screen.
        View.OnClickListener moveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before any change to currentIndex, so the id belongs to the question being
                // left.
                String id = String.valueOf(questions.get(currentIndex).id);
                // A wrong or blank answer joins the pending ids, compared as the check compares them.
                if (!ActivityHelpers.replaceTwiceAndTrim(answerInput, "  ", " ", " ", "").replace(".", "").equalsIgnoreCase(questions.get(currentIndex).answer.replace(".", "").replace(" ", ""))) {
                    pendingIds = pendingIds.isEmpty() ? id : pendingIds + "," + id;
                }
                // A blank answer joins the list of the current round state.
                if (answerInput.getText().toString().trim().equals("")) {
                    // Blank ids go to unanswered1 in states "0" and "3", unanswered2 in "1",
                    // unanswered3 in "2" and unanswered5 in "4"; state "5" keeps no blank ids.
                    if (allAnswered.equals("0") || allAnswered.equals("3")) {
                        unanswered1 = unanswered1.isEmpty() ? id : unanswered1 + "," + id;
                    } else if (allAnswered.equals("1")) {
                        unanswered2 = unanswered2.isEmpty() ? id : unanswered2 + "," + id;
                    } else if (allAnswered.equals("2")) {
                        unanswered3 = unanswered3.isEmpty() ? id : unanswered3 + "," + id;
                    } else if (allAnswered.equals("4")) {
                        unanswered5 = unanswered5.isEmpty() ? id : unanswered5 + "," + id;
                    }
                }
                // At the end of the list the next round holds the ids left blank in this one. Round
                // states go 0 -> 1 -> 2 -> 3 -> 1 ... and 4 -> 5; each step clears the lists that
                // the new round refills. An empty round leads to the score screen.
                if (v == iconImage ? currentIndex == 0 : currentIndex + 1 == questions.size()) {
                    currentIndex = 0;
                    query = "";
                    // E.g. in state "0" with unanswered1 "3,8", the next round has state "1",
                    // query "3,8" and only questions 3 and 8. In state "5" no branch runs, so
                    // query stays empty.
                    if (allAnswered.equals("0") || allAnswered.equals("3")) {
                        allAnswered = "1";
                        unanswered2 = "";
                        unanswered3 = "";
                        query = unanswered1;
                    } else if (allAnswered.equals("1")) {
                        allAnswered = "2";
                        unanswered1 = "";
                        unanswered3 = "";
                        query = unanswered2;
                    } else if (allAnswered.equals("2")) {
                        allAnswered = "3";
                        unanswered1 = "";
                        unanswered2 = "";
                        query = unanswered3;
                    } else if (allAnswered.equals("4")) {
                        allAnswered = "5";
                        unanswered1 = "";
                        unanswered2 = "";
                        unanswered3 = "";
                        query = unanswered5;
                    }
                    // An empty query splits into one empty string that matches no question id, so
                    // the list empties and the score screen opens. The list already holds only
                    // this round's questions, and the blank ids come from it, so the filter keeps
                    // exactly those.
                    List<String> ids = Arrays.asList(query.split(","));
                    questions.removeIf(question -> !ids.contains(String.valueOf(question.id)));
                } else {
                    // Otherwise step one rank forward for the next button or one back for the
                    // arrow; the list and query stay as they were.
                    currentIndex = currentIndex + (v == iconImage ? -1 : 1);
                }
                Intent intent;
                if (questions.isEmpty()) {
                    // The score screen receives pendingIds, the questions answered wrongly or left
                    // blank.
                    intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("fausseRep", pendingIds);
                } else {
                    // TYPES and SCREENS are indexed together: the position of the question's type
                    // in TYPES picks the activity class in SCREENS.
                    int screen = PrincipalActivity.TYPES.indexOf(questions.get(currentIndex).type);
                    // Like the other screens' dispatchers, a type with no screen opens nothing.
                    if (screen < 0) return;
                    intent = new Intent(getApplicationContext(), PrincipalActivity.SCREENS[screen]);
                    intent.putExtra("ImgchoixInit", questions.get(currentIndex).image);
                }
                // These keys are the ones onCreate reads, so the next screen picks up the same
                // rank, round, lists and phrase positions; the index travels as a string and is
                // parsed back there.
                intent.putExtra("PASSE_RANG", currentIndex.toString());
                ActivityHelpers.copyExtra(TableauLongueur.this, "COURS", intent, "COURS");
                intent.putExtra("Encouragement", encouragementIndex.toString());
                ActivityHelpers.putScoreExtra(TableauLongueur.this, intent, "Score");
                intent.putExtra("fausseRep1", firstWrongIds);
                intent.putExtra("fausseRep2", secondWrongIds);
                intent.putExtra("Precedent", progressMarks);
                intent.putExtra("condFausseRep", wrongAnswerMode);
                intent.putExtra("DISCIPLINE", discipline);
                // Carries the round's id list, so the next screen filters the course the same way
                // onCreate does here.
                intent.putExtra("REQUETE", query);
                intent.putExtra("TOUT_REPONDU", allAnswered);
                intent.putExtra("QuestionNonRepondu", category);
                intent.putExtra("NonRepondu1", unanswered1);
                intent.putExtra("NonRepondu2", unanswered2);
                intent.putExtra("NonRepondu3", unanswered3);
                // Sent as an Integer while the others are strings; onCreate reads it through
                // toString before parsing, so both forms work.
                intent.putExtra("non", correctionIndex);
                startActivity(intent);
            }
        };
        // Both controls share one listener, which compares v with iconImage to tell the back arrow
        // from the next button.
        nextButton2.setOnClickListener(moveListener);
        iconImage.setOnClickListener(moveListener);
    }

    // Returns to the menu that matches the type of the current exercise.
    @Override
    public void onBackPressed() {
        Intent previousScreen;

        // discipline must be set before back is pressed: calling equals on a null discipline
        // throws NullPointerException instead of reaching the fallback branch.
        if (discipline.equals("CONJUGAISON")) {

            previousScreen = new Intent(getApplicationContext(), IndexActivity.class);

        } else if (discipline.equals("GRAMMAIRE")) {

            previousScreen = new Intent(getApplicationContext(), Grammaire.class);

        } else if (discipline.equals("LEXIQUE")) {

            previousScreen = new Intent(getApplicationContext(), LexiqueActivity.class);

        } else if (discipline.equals("ORTHOGRAPHE")) {

            previousScreen = new Intent(getApplicationContext(), OrthographeActivity.class);

        } else if (discipline.equals("UNITE5")) {

            previousScreen = new Intent(getApplicationContext(), Unite5.class);

        } else if (discipline.equals("UNITE6")) {

            previousScreen = new Intent(getApplicationContext(), Unite6.class);

        } else if (discipline.equals("ORTHOGRAPHE")) {

            previousScreen = new Intent(getApplicationContext(), OrthographeActivity.class);

        } else {

            previousScreen = new Intent(getApplicationContext(), PrincipalActivity.class);

        }

        // super.onBackPressed is not called, so this screen is not finished and stays in the back
        // stack beneath the menu it opens.
        startActivity(previousScreen);
    }

    public static Button getNextButton(TableauLongueur activity) {
        return activity.nextButton;
    }

    /**
     * Each setter below returns the value it stored, so a call can be used inside an expression.
     */
    public static String setUnanswered2(TableauLongueur activity, String value) {
        activity.unanswered2 = value;
        return value;
    }

    public static Integer getCurrentIndex(TableauLongueur activity) {
        return activity.currentIndex;
    }

    /**
     * The listeners read currentIndex directly, so a new value changes which question is graded
     * and moved from; it has to stay within the questions list.
     */
    public static Integer setCurrentIndex(TableauLongueur activity, Integer value) {
        activity.currentIndex = value;
        return value;
    }

    /**
     * Reads unanswered1, the same field setUnanswered1 writes.
     */
    public static String getUnanswered1(TableauLongueur activity) {
        return activity.unanswered1;
    }

    public static String setExpectedAnswer(TableauLongueur activity, String value) {
        activity.expectedAnswer = value;
        return value;
    }

    /**
     * Writes encouragementIndex, the field getEncouragementIndex reads.
     */
    public static Integer setEncouragementIndex(TableauLongueur activity, Integer value) {
        activity.encouragementIndex = value;
        return value;
    }

    public static String getSecondWord(TableauLongueur activity) {
        return activity.secondWord;
    }

    public static String getResponse(TableauLongueur activity) {
        return activity.response;
    }

    public static String setResponse(TableauLongueur activity, String value) {
        activity.response = value;
        return value;
    }

    public static TextView getCorrectAnswerView(TableauLongueur activity) {
        return activity.correctAnswerView;
    }

    /**
     * Writes attempts, the field getAttempts reads.
     */
    public static Integer setAttempts(TableauLongueur activity, Integer value) {
        activity.attempts = value;
        return value;
    }

    public static String setUnanswered1(TableauLongueur activity, String value) {
        activity.unanswered1 = value;
        return value;
    }

    public static ImageView getFeedbackImage(TableauLongueur activity) {
        return activity.feedbackImage;
    }

    public static String setHintText(TableauLongueur activity, String value) {
        activity.hintText = value;
        return value;
    }

    public static Integer getActiveFlag(TableauLongueur activity) {
        return activity.activeFlag;
    }

    public static String setExplanation(TableauLongueur activity, String value) {
        activity.explanation = value;
        return value;
    }

    public static String getThirdWord(TableauLongueur activity) {
        return activity.thirdWord;
    }

    /**
     * Writes query, the field getQuery reads.
     */
    public static String setQuery(TableauLongueur activity, String value) {
        activity.query = value;
        return value;
    }

    public static EditText getAnswerInput(TableauLongueur activity) {
        return  activity.answerInput;
    }

    public static Button getValidateButton(TableauLongueur activity) {
        return  activity.hintButton;
    }

    public static String getCategory(TableauLongueur activity) {
        return activity.category;
    }

    public static Integer getScore(TableauLongueur activity) {
        return activity.score;
    }

    public static String getFirstWord(TableauLongueur activity) {
        return activity.firstWord;
    }

    public static String getAnsweredIds(TableauLongueur activity) {
        return activity.answeredIds;
    }

    public static String getQuery(TableauLongueur activity) {
        return activity.query;
    }

    public static String getHintText(TableauLongueur activity) {
        return activity.hintText;
    }

    /**
     * Reads unanswered4.
     */
    public static String getUnanswered4(TableauLongueur activity) {
        return activity.unanswered4;
    }

    /**
     * Returns the encouragement array itself, so writes through it change the phrases that are
     * spoken.
     */
    public static String[] getAnswerChoices(TableauLongueur activity) {
        return activity.encouragements;
    }

    public static String getExpectedAnswer(TableauLongueur activity) {
        return activity.expectedAnswer;
    }

    /**
     * Values past the array end are reset to 2 on the next correct answer, when reading the phrase
     * throws.
     */
    public static Integer getEncouragementIndex(TableauLongueur activity) {
        return activity.encouragementIndex;
    }

    public static Integer getAttempts(TableauLongueur activity) {
        return activity.attempts;
    }

    public static String getExplanation(TableauLongueur activity) {
        return activity.explanation;
    }

    public static Integer getMaxSteps(TableauLongueur activity) {
        return activity.maxSteps;
    }

    public static String getDiscipline(TableauLongueur activity) {
        return activity.discipline;
    }

    public static TextView getFeedbackView(TableauLongueur activity){
        return  activity.feedbackView;
    }

    public static TextView getHintView(TableauLongueur activity){
        return  activity.answerView;
    }

    public static String getUnanswered2(TableauLongueur activity) {
        return  activity.unanswered2;
    }

    /**
     * Releases the speech engine; the null check covers an activity destroyed before onCreate
     * created the engine.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
