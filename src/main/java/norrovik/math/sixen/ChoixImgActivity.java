/*
 * Runs one question screen of a quiz series. It shows an image, a question and up to three text
 * choices, grades the first tap against the choice whose text holds the "xx" marker, then starts
 * the screen that matches the next question's type. Score, rank, pass number, answered markers and
 * the id lists of wrong and skipped questions arrive as intent extras in onCreate and leave again
 * through the Next, Previous and hint handlers. The choice listeners share answerChosen, which
 * stops grading after the first tap. At the end of a pass the skipped ids become an id list and
 * the questions are reloaded for the next pass.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import java.util.ArrayList;
import java.util.Locale;

import static app.util.ActivityHelpers.addInteger;
import static app.util.ActivityHelpers.appendInt;
import static app.util.ActivityHelpers.concatThree;
import static app.util.ActivityHelpers.matchesTrimmed;
import static app.util.ActivityHelpers.newBuilder;
import static app.util.ActivityHelpers.printBuilder;
import static app.util.ActivityHelpers.printInteger;
import static app.util.ActivityHelpers.printListSize;
import static app.util.ActivityHelpers.queryWithBuilder;
import static app.util.ActivityHelpers.showHtml;
import static app.util.ActivityHelpers.showHtmlPair;

/**
 * Choice colour codes are "v" for the right choice, "r" for a wrong tap and "" for no mark. They
 * let saved state and the type 5 and 6 routes redraw an answer. A choice whose stored text
 * contains "xx" is the right one, and the marker is removed before the text is shown.
 */
public class ChoixImgActivity extends AppCompatActivity {
    public Button nextButton;
    public Button hintButton;
    /**
     * Each mark view sits beside its choice and shows either the ok1 tick or the nnon1 cross.
     * Grading makes it visible, and Next and Previous hide all three again before the next
     * question.
     */
    public ImageView choice3Mark;
    public ImageView choice2Mark;
    public ImageView choice1Mark;
    public ImageView questionImage;
    public TextView headerText;
    /**
     * An ImageView used as a button. It is hidden on rank 0, where a tap would start a new pass
     * instead of going back one question.
     */
    public ImageView previousButton;
    public TextView answerFeedback;
    public TextView choice1Text;
    /**
     * Shown and hidden together with choice3Text, depending on whether the third choice has any
     * text after trimming.
     */
    public TextView choice2cText;
    public TextView choice2Text;
    public TextView choice3Text;
    /**
     * Replaced in onCreate before any query runs, so the instance built here is not the one the
     * queries use.
     */
    public QuestionDatabase db = new QuestionDatabase(this);

    /**
     * Saves the answer lock, the three colour codes, the score, the encouragement index, the
     * wrong-answer counter and both wrong-id lists under keys ending in "moi". Rank, pass number,
     * answered markers and the query are not saved. On recreation they are read again from the
     * launch intent, which Android keeps, so they come back with their values from launch time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("reponsechoisiemoi", answerChosen);
        outState.putString("choix1couleurmoi", choice1Color);
        outState.putString("choix2couleurmoi", choice2Color);
        outState.putString("choix3couleurmoi", choice3Color);
        outState.putInt("scoremoi", score);
        outState.putInt("encouragementmoi", encouragementIndex);
        outState.putInt("nonmoi", noAnswerCount);
        outState.putString("fausseRep1moi", wrongAnswers1);
        outState.putString("fausseRep2moi", wrongAnswers2);
    }

    /**
     * Returns to the menu screen of the current discipline. An empty or unknown discipline leads
     * to PrincipalActivity. super is not called, so the back press does not finish this screen; it
     * stays beneath the started one.
     */
    @Override
    public void onBackPressed() {
        Intent myintent;
        // discipline cannot be null here, because onCreate falls back to "" when the extra is
        // missing or unreadable.
        if (discipline.equals("CONJUGAISON")) {
            myintent = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            myintent = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            myintent = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            myintent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else if (discipline.equals("UNITE5")) {
            myintent = new Intent(getApplicationContext(), Unite5.class);
        } else if (discipline.equals("UNITE6")) {
            myintent = new Intent(getApplicationContext(), Unite6.class);
        } else {
            myintent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        startActivity(myintent);
    }

    /**
     * Released and cleared by Next and Previous before they leave the question. Nothing in this
     * class creates one.
     */
    public MediaPlayer player;
    public TextToSpeech speech;
    /**
     * Count of right answers, carried from screen to screen in the "Score" extra as a string. Only
     * the correct branches of the choice listeners raise it.
     */
    public Integer score = 0;
    /**
     * Questions of the current pass, loaded either by course or by an id list. position indexes
     * into it, and a reload at the end of a pass replaces it.
     */
    public ArrayList<Question> questions;
    /**
     * Rank of the shown question, read from "PASSE_RANG". Next and Previous step it by one, or
     * reset it to 0 when a new pass begins.
     */
    public Integer position = 0;
    /**
     * Answered markers for ranks, read from "Precedent". When the rank's marker is found, onCreate
     * redraws that question's right answer and disables its choices.
     */
    public String previousAnswers = "";
    /** Current pass over the questions left unanswered ("0" to "4"). */
    public String allAnswered = "0";
    public TextView questionText;
    /**
     * Comma separated question ids for the current pass. When it is empty, onCreate loads the
     * questions of the "COURS" extra instead.
     */
    public String query = "";
    /**
     * Ids of questions left without an answer during passes "0" and "3". The switch to the next
     * pass turns this list into the query.
     */
    public String unanswered1 = "";
    /**
     * Ids left without an answer during pass "1"; becomes the query when pass "1" ends.
     */
    public String unanswered2 = "";
    /**
     * Ids left without an answer during pass "2"; becomes the query when pass "2" ends.
     */
    public String unanswered3 = "";
    /**
     * Collects ids during pass "4". No pass switch in this class reads it back, and no route
     * passes it on.
     */
    public String unanswered5 = "";
    /**
     * "0" sends the ids of wrongly answered questions to wrongAnswers1 and "1" sends them to
     * wrongAnswers2. Any other value records nothing, though the wrong tap is still marked and
     * spoken.
     */
    public String wrongAnswerCondition = "0";
    /**
     * Cycles through 0, 1 on each wrong answer and picks which of the first two
     * encouragements is spoken.
     */
    public Integer noAnswerCount = 0;
    /**
     * Index into encouragements used on the next correct answer. It defaults to 3, so the first
     * correct answer lands beyond the entries used for wrong answers and the fallback.
     */
    public Integer encouragementIndex = 3;
    /**
     * Shows how many questions remain from the current rank, coloured green or orange by the
     * rank's parity.
     */
    public TextView countText;

    /**
     * Drawable name of the question image, from "ImgchoixInit", or "addition50" when that extra is
     * absent.
     */
    public String imageName;
    /**
     * Never assigned in this class, so every route passes it on as "" under "QuestionNonRepondu".
     */
    public String unansweredQuestions = "";
    /**
     * Phrases spoken through text-to-speech and also shown in the feedback line for correct
     * answers.
     */
    public String[] encouragements;
    /**
     * Ids answered wrongly while wrongAnswerCondition is "0"; wrongAnswers2 takes them when it is
     * "1". Both lists are forwarded to every next screen and to the score screen.
     */
    public String wrongAnswers1 = "";
    public String wrongAnswers2 = "";
    /**
     * Chooses the menu screen for the back press and is passed on unchanged to the next screens.
     */
    public String discipline = "";
    /**
     * Codes for the three choices. They are written by grading, restored from saved state, cleared
     * by Next and Previous, and forwarded on the type 5 and 6 routes.
     */
    public String choice1Color = "";
    public String choice2Color = "";
    public String choice3Color = "";
    /** Never changed: the choices of an already answered question stay disabled. */
    public Integer answerLock = 0;
    /**
     * 0 until a choice has been graded. It is then set to 1, so taps on any choice skip grading
     * until Next or Previous sets it back to 0 after routing.
     */
    public Integer answerChosen = 0;

    /**
     * Reads the series state from the extras, loads the questions, fills the views for the current
     * rank, redraws an answer already given, and wires the choice, navigation and hint listeners
     * that carry the state on to the next screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and orientation are set before super.onCreate and setContentView, so the
        // screen opens full screen and locked to portrait.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Wrong answers speak the entry at noAnswerCount, which normally cycles between 0 and 1.
        // The catch blocks of the correct branches fall back to entry 2. Correct answers step
        // encouragementIndex upward from its default 3.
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

        Bundle extras1 = null;
        // Each extra is read in its own try block. A missing bundle or key leads to a
        // NullPointerException on the toString call. That resets only this one value to its
        // default, and the remaining extras are still read.
        try {
            extras1 = getIntent().getExtras();
            // idList keeps the extra only when it is a plain list such as "12,15". Any other text
            // becomes "", which makes onCreate load the questions by course.
            query = idList(extras1.get("REQUETE").toString());
        } catch (Exception e) {
            query = "";
        }
        try {
            extras1 = getIntent().getExtras();
            discipline = extras1.get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }
        try {
            extras1 = getIntent().getExtras();
            // Keeps the answered markers across the screens of a series, so a rank already
            // answered is recognised when it is shown again.
            previousAnswers = extras1.get("Precedent").toString();
        } catch (Exception e) {
            previousAnswers = "";
        }


        // The three colour codes are read here and then read again further down. The later reads
        // decide the values that are used.
        try {
            extras1 = getIntent().getExtras();
            choice1Color = extras1.get("choix1couleur").toString();
        } catch (Exception e) {
            choice1Color = "";
        }
        try {
            extras1 = getIntent().getExtras();
            choice2Color = extras1.get("choix2couleur").toString();
        } catch (Exception e) {
            choice2Color = "";
        }
        try {
            extras1 = getIntent().getExtras();
            // Whatever this block sets is replaced by the later block that reads "choix3couleur".
            choice3Color = extras1.get("choix2couleur").toString();
        } catch (Exception e) {
            choice3Color = "";
        }

        try {
            extras1 = getIntent().getExtras();
            // Decides which of the two wrong-id lists a wrong tap extends. A missing value means
            // "0", the first list.
            wrongAnswerCondition = extras1.get("condFausseRep").toString();
        } catch (Exception e) {
            wrongAnswerCondition = "0";
        }



        try {
            extras1 = getIntent().getExtras();
            wrongAnswers1 = extras1.get("fausseRep1").toString();
        } catch (Exception e) {
            wrongAnswers1 = "";
        }

        try {
            extras1 = getIntent().getExtras();
            wrongAnswers2 = extras1.get("fausseRep2").toString();
        } catch (Exception e) {
            wrongAnswers2 = "";
        }
        try {
            extras1 = getIntent().getExtras();
            unanswered1 = extras1.get("NonRepondu1").toString();
        } catch (Exception e) {
            unanswered1 = "";
        }
        try {
            extras1 = getIntent().getExtras();
            unanswered2 = extras1.get("NonRepondu2").toString();
        } catch (Exception e) {
            unanswered2 = "";
        }
        try {
            extras1 = getIntent().getExtras();
            unanswered3 = extras1.get("NonRepondu3").toString();
        } catch (Exception e) {
            unanswered3 = "";
        }
        try {
            extras1 = getIntent().getExtras();
            // The value read here is not stored in any field.
            extras1.get("NonRepondu4").toString();
        } catch (Exception e) {
        }
        try {
            extras1 = getIntent().getExtras();
            unanswered5 = extras1.get("NonRepondu5").toString();
        } catch (Exception e) {
            unanswered5 = "";
        }
        try {
            extras1 = getIntent().getExtras();
            // A missing or non-numeric value falls back to 3, the same default the field has.
            encouragementIndex = Integer.parseInt(extras1.get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }

        try {
            extras1 = getIntent().getExtras();
            // Restores the wrong-answer counter, so the cycle over entries 0 and 1 continues
            // across screens instead of restarting.
            noAnswerCount = Integer.parseInt(extras1.get("non").toString());
        } catch (Exception e) {
            noAnswerCount = 0;
        }
        try {
            extras1 = getIntent().getExtras();
            // The score arrives as a string and is parsed here. A missing or malformed value
            // restarts it at 0.
            score = Integer.parseInt(extras1.get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        // These reads of the colour codes override the earlier ones. Saved instance state
        // overrides them once more further down.
        try {
            extras1 = getIntent().getExtras();
            choice1Color = extras1.get("choix1couleur").toString();
        } catch (Exception e) {
            choice1Color = "";
        }
        try {
            extras1 = getIntent().getExtras();
            choice2Color = extras1.get("choix2couleur").toString();
        } catch (Exception e) {
            choice2Color = "";
        }
        try {
            extras1 = getIntent().getExtras();
            choice3Color = extras1.get("choix3couleur").toString();
        } catch (Exception e) {
            choice3Color = "";
        }

        // This instance replaces the one built at field initialisation and serves every query in
        // this class.
        db = new QuestionDatabase(this);

        // With no id list, the course name in "COURS" selects the questions. That key has no
        // fallback here, so it must be present whenever "REQUETE" is missing or rejected.
        if (query.isEmpty()) {
            String cours = getIntent().getExtras().get("COURS").toString();
            questions = db.getQuestionsByCourse(cours);
        } else {
            // queryWithBuilder gets the opening of an "id in (" query, the checked id list and the
            // closing bracket. Only lists that passed idList are inserted.
            questions = queryWithBuilder(newBuilder("select * from lesquestions where id in("), query, ")", db);
        }

        // Initialisation runs asynchronously. -1 is TextToSpeech.ERROR, so any other status
        // selects UK English, while a failed start only shows a toast.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != -1) {
                    speech.setLanguage(Locale.UK);
                } else {
                    Toast.makeText(ChoixImgActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Called after the extras are read and the speech engine is created, and before the
        // content view is set and any view is looked up.
        super.onCreate(savedInstanceState);
        setContentView(norrovik.math.sixen.R.layout.activity_choix_img);

        Bundle extras = getIntent().getExtras();

        try {
            extras = getIntent().getExtras();
            // Falls back to "addition50" when no image name is passed.
            imageName = extras.get("ImgchoixInit").toString();
        } catch (Exception e) {
            imageName = "addition50";
        }

        countText = findViewById(norrovik.math.sixen.R.id.nbrequestion);
        choice1Mark = findViewById(norrovik.math.sixen.R.id.imgOuiChoix1);
        choice2Mark = findViewById(norrovik.math.sixen.R.id.imgOuiChoix2);
        choice3Mark = findViewById(norrovik.math.sixen.R.id.imgOuiChoix3);

        choice1Text = findViewById(norrovik.math.sixen.R.id.choix1);
        choice2Text = findViewById(norrovik.math.sixen.R.id.choix2);
        choice3Text = findViewById(norrovik.math.sixen.R.id.choix3);
        choice2cText = findViewById(norrovik.math.sixen.R.id.choix2c);
        questionImage = findViewById(norrovik.math.sixen.R.id.imgQuestion);


        nextButton = findViewById(norrovik.math.sixen.R.id.btnSuivant2);
        previousButton = findViewById(norrovik.math.sixen.R.id.btnPrecedent);
        answerFeedback = findViewById(norrovik.math.sixen.R.id.txtBonneReponse2);
        hintButton = findViewById(norrovik.math.sixen.R.id.btnIndiceChoix);

        headerText = findViewById(norrovik.math.sixen.R.id.btnEntete);
        // Hidden from view, though its text is still set to the question's note below.
        headerText.setVisibility(View.GONE);

        questionText = findViewById(norrovik.math.sixen.R.id.textQuestion);
        questionImage = findViewById(norrovik.math.sixen.R.id.imgQuestion);
        // Uses rank 0, because position is read from the extras only further down. The text is set
        // again once the real rank is known.
        questionText.setText(questions.get(position).getQuestion());


        // Stays hidden until a graded tap finds a non-blank explanation, or until a restored
        // answer shows it.
        hintButton.setVisibility(View.INVISIBLE);

        final WebView wv = findViewById(norrovik.math.sixen.R.id.webviewmat);
        // The WebView is configured here, but every branch below sets it to GONE.
        wv.getSettings().setJavaScriptEnabled(true);
        final TextView questionText2 = findViewById(norrovik.math.sixen.R.id.txtQuestion2);
        try {
            Bundle extras2 = getIntent().getExtras();
            // The rank read here indexes questions directly below, so it must be within the loaded
            // list; a missing or malformed value starts at 0.
            position = Integer.parseInt(extras2.get("PASSE_RANG").toString());
        } catch (Exception e) {
            position = 0;
        }
        // The header gets the note of the question at the rank just read.
        headerText.setText(questions.get(position).getNote());


        // On rank 0 the Previous button is hidden, since a tap there would start a new pass
        // instead of going back.
        if (position == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        try {
            extras1 = getIntent().getExtras();
            // Pass number as a string. It defaults to "0", the first pass.
            allAnswered = extras1.get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            allAnswered = "0";
        }

        try {
            extras1 = getIntent().getExtras();
            // Repeats the earlier read of the same extra, so the value is unchanged.
            encouragementIndex = Integer.parseInt(extras1.get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }
        // Counts the remaining questions including the current one. With 10 questions at rank 3 it
        // shows 7; at rank 0 it shows 10.
        int scor = questions.size() - position;
        // Even ranks from 0 to 32 get the green colour and every other rank gets orange. So rank 0
        // shows 10 in green and rank 3 shows 7 in orange.
        if (position == 0 || position == 2 || position == 4 || position == 6 || position == 8 || position == 10 || position == 12 || position == 14 || position == 16 || position == 18 || position == 20 || position == 22 || position == 24 || position == 26 || position == 28 || position == 30 || position == 32) {

            countText.setText(Html.fromHtml("<font color ='#8AB434'>" + scor + " </font> "));
        } else {

            countText.setText(Html.fromHtml("<font color ='#FF7417'>" + scor + " </font> "));
        }

        // a question already answered in this series shows its right answer again
        if ((previousAnswers.contains("-0v-") && position == 0) || (previousAnswers.contains("-1v-") && position == 1) || (previousAnswers.contains("-2v-") && position == 2) || (previousAnswers.contains("3v-") && position == 3) || (previousAnswers.contains("4v-") && position == 4) || (previousAnswers.contains("5v-") && position == 5) || (previousAnswers.contains("5v-") && position == 5) || (previousAnswers.contains("6v-") && position == 6) || (previousAnswers.contains("7v-") && position == 7) || (previousAnswers.contains("8v-") && position == 8) || (previousAnswers.contains("9v-") && position == 9) || (previousAnswers.contains("10v-") && position == 10) || (previousAnswers.contains("11v-") && position == 11) || (previousAnswers.contains("12v-") && position == 12) || (previousAnswers.contains("13v-") && position == 13) || (previousAnswers.contains("14v-") && position == 14) || (previousAnswers.contains("15v-") && position == 15) || (previousAnswers.contains("16v-") && position == 16) || (previousAnswers.contains("17v-") && position == 17) || (previousAnswers.contains("18v-") && position == 18) || (previousAnswers.contains("19v-") && position == 19) || (previousAnswers.contains("20v-") && position == 20)) {
            // Disabled views do not fire clicks, so the listeners set below cannot grade this rank
            // a second time.
            choice1Text.setEnabled(answerLock != 0);
            choice2Text.setEnabled(answerLock != 0);
            choice3Text.setEnabled(answerLock != 0);
            // For the choice that holds "xx", only its tick and green background are drawn; no
            // choice gets a cross.
            if (questions.get(position).getChoice1().contains("xx")) {
                choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice1Mark.setVisibility(View.VISIBLE);

                choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);


            }
            if (questions.get(position).getChoice2().contains("xx")) {
                choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice2Mark.setVisibility(View.VISIBLE);

                choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);

                choice2Color = "v";
            }
            if (questions.get(position).getChoice3().contains("xx")) {
                choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice3Mark.setVisibility(View.VISIBLE);

                choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);

                choice3Color = "v";
            }
        }
        // Both branches leave questionText2 invisible and the WebView gone. Only the second branch
        // also sets questionText2's text.
        if (questions.get(position).getQuestion().contains("$")) {

            questionText2.setVisibility(View.INVISIBLE);
            findViewById(norrovik.math.sixen.R.id.webviewmat).setVisibility(View.GONE);
            wv.setVisibility(View.GONE);

        } else {
            questionText2.setText(questions.get(position).getQuestion() + "\n");
            wv.setVisibility(View.GONE);
            questionText2.setVisibility(View.INVISIBLE);
        }

        // Sets the question text again, this time for the rank read from the extras.
        questionText.setText(questions.get(position).getQuestion());

        String PACKAGE_NAME = getApplicationContext().getPackageName();

        // Looks the drawable up by name in this package. getIdentifier returns 0 when no drawable
        // has that name.
        int imgId = getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + imageName, null, null);
        System.out.println("*********************************************************************** ");
        System.out.println("IMG ID :: " + imgId);
        System.out.println("PACKAGE_NAME :: " + PACKAGE_NAME);

        questionImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), imgId));



        // Saved instance state overrides the colours and counts taken from the extras. answerChosen
        // is only ever restored from saved state and otherwise stays 0.
        if (savedInstanceState != null) {
            // These keys are written by onSaveInstanceState, which stores all nine values, so each
            // one is present after a recreation.
            answerChosen = savedInstanceState.getInt("reponsechoisiemoi");
            choice1Color = savedInstanceState.getString("choix1couleurmoi");
            choice2Color = savedInstanceState.getString("choix2couleurmoi");
            choice3Color = savedInstanceState.getString("choix3couleurmoi");
            score = savedInstanceState.getInt("scoremoi", score);
            encouragementIndex = savedInstanceState.getInt("encouragementmoi", encouragementIndex);
            noAnswerCount = savedInstanceState.getInt("nonmoi", noAnswerCount);
            wrongAnswers1 = savedInstanceState.getString("fausseRep1moi", wrongAnswers1);
            wrongAnswers2 = savedInstanceState.getString("fausseRep2moi", wrongAnswers2);
        }

        // After a recreation with an answer already graded, the hint button is shown for a
        // non-blank explanation, and the marks are rebuilt from the restored colour codes.
        if (answerChosen == 1) {

            if (position < questions.size()) {
                if (questions.get(position).getExplanation() != null) {
                    if (matchesTrimmed(questions.get(position), "") || questions.get(position).getExplanation().trim().isEmpty()) {
                        hintButton.setVisibility(View.INVISIBLE);
                    } else {
                        hintButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    hintButton.setVisibility(View.INVISIBLE);
                }

            }
            // Each choice holds a single code, so at most one of its red or green marks is drawn,
            // and a choice with "" gets neither.
            if (choice1Color.equals("r")) {

                choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                choice1Mark.setVisibility(View.VISIBLE);
            }
            if (choice2Color.equals("r")) {

                choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                choice2Mark.setVisibility(View.VISIBLE);
            }

            if (choice3Color.equals("r")) {

                choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                choice3Mark.setVisibility(View.VISIBLE);
            }
            if (choice1Color.equals("v")) {

                choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice1Mark.setVisibility(View.VISIBLE);
            }
            if (choice2Color.equals("v")) {

                choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice2Mark.setVisibility(View.VISIBLE);
            }

            if (choice3Color.equals("v")) {

                choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                choice3Mark.setVisibility(View.VISIBLE);
            }

        }

        // The six notes compared here are fixed texts. A question whose note matches none of them
        // shows its text as plain characters, while one whose note matches has its text parsed as
        // HTML. The single & evaluates all six comparisons even after one has failed.
        if (!questions.get(position).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629") & !questions.get(position).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062c\u0627\u0646\u0628\u064a\u0629 \u0648 \u0627\u0644\u0643\u0644\u064a\u0629")
                & !questions.get(position).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                & !questions.get(position).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                & !questions.get(position).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                & !questions.get(position).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {

            showHtml(questions.get(position), questionText2);
            // Each ASCII digit from 0 to 9 is swapped for the Arabic-Indic digit of the same
            // value, so "12" becomes a two-character Arabic-Indic number. Each replacement
            // character is not itself an ASCII digit, so the order of the replace calls does not
            // change the result.
            questionText2.setText(questions.get(position).getQuestion().replace("1", "\u0661")
                    .replace("2", "\u0662")
                    .replace("3", "\u0663")
                    .replace("4", "\u0664")
                    .replace("5", "\u0665")
                    .replace("6", "\u0666")
                    .replace("7", "\u0667")
                    .replace("8", "\u0668")
                    .replace("9", "\u0669")
                    .replace("0", "\u0660"));
        } else {
            showHtml(questions.get(position), questionText2);
            // Applies the same digit swap, then parses the result as HTML.
            questionText2.setText(Html.fromHtml(
                    questions.get(position)
                            .getQuestion().replace("1", "\u0661")
                            .replace("2", "\u0662")
                            .replace("3", "\u0663")
                            .replace("4", "\u0664")
                            .replace("5", "\u0665")
                            .replace("6", "\u0666")
                            .replace("7", "\u0667")
                            .replace("8", "\u0668")
                            .replace("9", "\u0669")
                            .replace("0", "\u0660")));
        }

        showHtml(questions.get(position), questionText2);
        // The "xx" marker is removed before display, so the right choice cannot be recognised from
        // its text.
        choice1Text.setText(questions.get(position).getChoice1().replace("xx", ""));
        choice2Text.setText(questions.get(position).getChoice2().replace("xx", ""));
        choice3Text.setText(questions.get(position).getChoice3().replace("xx", ""));
        questionText.setText(questions.get(position).getQuestion());
        showHtml(questions.get(position), questionText);
        // Each choice is parsed again as HTML, so tags stored in the question text render as
        // formatting rather than as literal markup.
        choice1Text.setText(Html.fromHtml(choice1Text.getText().toString()));
        choice2Text.setText(Html.fromHtml(choice2Text.getText().toString()));
        choice3Text.setText(Html.fromHtml(choice3Text.getText().toString()));
        // A blank third choice hides both choice3Text and choice2cText, leaving a two-choice
        // question on screen.
        if (choice3Text.getText().toString().trim().isEmpty()) {
            choice3Text.setVisibility(View.INVISIBLE);
            choice2cText.setVisibility(View.INVISIBLE);
        } else {
            choice3Text.setVisibility(View.VISIBLE);
            choice2cText.setVisibility(View.VISIBLE);
        }


        // Grades a tap on the first choice. It shows the hint button when the question has an
        // explanation and marks the rank as answered. It then draws the tick on the right choice
        // and a cross on this one if it is wrong, updates the score or the wrong-answer counter
        // and the wrong-id lists, and finally closes the lock.
        choice1Text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An explanation that is null, or blank after trimming, keeps the hint button
                // hidden; otherwise the button appears as soon as the question is tapped.
                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if (!questions.get(position).explanation.trim().equals("") && !questions.get(position).explanation.trim().isEmpty()) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }
                // Only the first tap after a question is shown passes this check. The assignment
                // at the end of this block closes it.
                if (answerChosen == 0) {
                    // flag the current rank as answered, e.g. "-2-" becomes "-2v-"
                    if (position == 0) {
                        // Rank 0 replaces every "-0" with no trailing dash, while other ranks
                        // replace the whole "-n-". Only ranks 0 to 26 get a marker.
                        previousAnswers = previousAnswers.replace("-0", "-0v");

                    }
                    if (position == 1) {
                        previousAnswers = previousAnswers.replace("-1-", "-1v-");

                    }
                    if (position == 2) {
                        previousAnswers = previousAnswers.replace("-2-", "-2v-");

                    }
                    if (position == 3) {
                        previousAnswers = previousAnswers.replace("-3-", "-3v-");

                    }
                    if (position == 4) {
                        previousAnswers = previousAnswers.replace("-4-", "-4v-");

                    }
                    if (position == 5) {
                        previousAnswers = previousAnswers.replace("-5-", "-5v-");

                    }
                    if (position == 6) {
                        previousAnswers = previousAnswers.replace("-6-", "-6v-");

                    }
                    if (position == 7) {
                        previousAnswers = previousAnswers.replace("-7-", "-7v-");

                    }
                    if (position == 8) {
                        previousAnswers = previousAnswers.replace("-8-", "-8v-");

                    }
                    if (position == 9) {
                        previousAnswers = previousAnswers.replace("-9-", "-9v-");

                    }
                    if (position == 10) {
                        previousAnswers = previousAnswers.replace("-10-", "-10v-");

                    }
                    if (position == 11) {
                        previousAnswers = previousAnswers.replace("-11-", "-11v-");

                    }
                    if (position == 12) {
                        previousAnswers = previousAnswers.replace("-12-", "-12v-");

                    }
                    if (position == 13) {
                        previousAnswers = previousAnswers.replace("-13-", "-13v-");

                    }
                    if (position == 14) {
                        previousAnswers = previousAnswers.replace("-14-", "-14v-");

                    }
                    if (position == 15) {
                        previousAnswers = previousAnswers.replace("-15-", "-15v-");

                    }
                    if (position == 16) {
                        previousAnswers = previousAnswers.replace("-16-", "-16v-");

                    }
                    if (position == 17) {
                        previousAnswers = previousAnswers.replace("-17-", "-17v-");

                    }
                    if (position == 18) {
                        previousAnswers = previousAnswers.replace("-18-", "-18v-");

                    }
                    if (position == 19) {
                        previousAnswers = previousAnswers.replace("-19-", "-19v-");

                    }
                    if (position == 20) {
                        previousAnswers = previousAnswers.replace("-20-", "-20v-");

                    }
                    if (position == 21) {
                        previousAnswers = previousAnswers.replace("-21-", "-21v-");

                    }
                    if (position == 22) {
                        previousAnswers = previousAnswers.replace("-22-", "-22v-");

                    }
                    if (position == 23) {
                        previousAnswers = previousAnswers.replace("-23-", "-23v-");

                    }
                    if (position == 24) {
                        previousAnswers = previousAnswers.replace("-24-", "-24v-");

                    }
                    if (position == 25) {
                        previousAnswers = previousAnswers.replace("-25-", "-25v-");

                    }
                    if (position == 26) {
                        previousAnswers = previousAnswers.replace("-26-", "-26v-");

                    }

                    // When the first choice holds "xx", this tap is right: choice 1 gets the tick,
                    // a green background and the code "v".
                    if (questions.get(position).choice1.contains("xx")) {

                        choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice1Mark.setVisibility(View.VISIBLE);
                        choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice1Color = "v";


                        // An index sitting on the last entry is moved back to 3 first, so the step
                        // below lands on 4 instead of beyond the array.
                        if (encouragementIndex == encouragements.length - 1) {
                            encouragementIndex = 3;

                        }
                        encouragementIndex = addInteger(encouragementIndex, 1);
                        // Shows the selected encouragement in bold green. showHtmlPair receives
                        // the opening tags, the entry and the closing tags.
                        showHtmlPair(newBuilder("<b>  <font color='#85C441'>"), encouragements[(encouragementIndex)], "</font></b>", answerFeedback);
                        // If the index lies outside the array, the lookup throws before speak
                        // runs. The catch then speaks entry 2 and leaves the index at 2.
                        try {
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        }

                        // Only correct branches raise the score. Wrong branches only print it.
                        score = addInteger(score, 1);
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        // A second step after speaking. From the default 3, the first correct
                        // answer speaks entry 4 and leaves 5, and the next speaks entry 6 and
                        // leaves 7.
                        encouragementIndex = addInteger(encouragementIndex, 1);
                        // The feedback line is styled red at text size 20 after a correct answer.
                        answerFeedback.setTextColor(Color.RED);
                        answerFeedback.setTextSize(20);


                    } else if (questions.get(position).choice2.contains("xx")) {

                        choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                        choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);

                        choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice2Mark.setVisibility(View.VISIBLE);

                        choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice1Mark.setVisibility(View.VISIBLE);
                        choice1Color = "r";
                        choice2Color = "v";


                        answerFeedback.setText(" The answer is wrong.");
                        // Wrong answers speak entry 0 or 1, chosen by noAnswerCount.
                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        // After entry 0 has been spoken the counter moves to 1, so the next wrong
                        // answer speaks entry 1.
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        // Wraps to 0 after 1, so the spoken index stays within 0 and 1.
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;

                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);

                        // A wrong answer adds the question's id to the list chosen by
                        // wrongAnswerCondition.
                        if (wrongAnswerCondition.equals("0")) {

                            if (!wrongAnswers1.isEmpty()) {
                                // The first id is stored on its own. Later ids are handed to
                                // appendInt after the existing list and a comma, so an empty list
                                // takes "12", and a later wrong answer builds on "12,".
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse2 :"), wrongAnswers2, System.out);
                            } else {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                            }

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse :"), wrongAnswers1, System.out);
                            }
                        }


                    } else if (questions.get(position).choice3.contains("xx")) {

                        choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                        choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice1Color = "r";
                        choice3Color = "v";

                        answerFeedback.setText(" The answer is wrong.");
                        choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice3Mark.setVisibility(View.VISIBLE);
                        choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice1Mark.setVisibility(View.VISIBLE);

                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;
                        }

                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);

                        if (wrongAnswerCondition.equals("0")) {

                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
                            }

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
                            }

                        }

                    }

                    // Set after grading on every branch. Even when no choice holds "xx", nothing
                    // is drawn but the lock still closes.
                    answerChosen = 1;
                }
            }
        });

        // Grades a tap on the second choice in the same order as the first listener: hint button,
        // answered marker, right or wrong branch, then the lock.
        choice2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if (!questions.get(position).explanation.trim().equals("") && !questions.get(position).explanation.trim().isEmpty()) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }

                if (answerChosen == 0) {
                    // flag the current rank as answered, e.g. "-2-" becomes "-2v-"
                    if (position == 0) {
                        previousAnswers = previousAnswers.replace("-0", "-0v");

                    }
                    if (position == 1) {
                        previousAnswers = previousAnswers.replace("-1-", "-1v-");

                    }
                    if (position == 2) {
                        previousAnswers = previousAnswers.replace("-2-", "-2v-");

                    }
                    if (position == 3) {
                        previousAnswers = previousAnswers.replace("-3-", "-3v-");

                    }
                    if (position == 4) {
                        previousAnswers = previousAnswers.replace("-4-", "-4v-");

                    }
                    if (position == 5) {
                        previousAnswers = previousAnswers.replace("-5-", "-5v-");

                    }
                    if (position == 6) {
                        previousAnswers = previousAnswers.replace("-6-", "-6v-");

                    }
                    if (position == 7) {
                        previousAnswers = previousAnswers.replace("-7-", "-7v-");

                    }
                    if (position == 8) {
                        previousAnswers = previousAnswers.replace("-8-", "-8v-");

                    }
                    if (position == 9) {
                        previousAnswers = previousAnswers.replace("-9-", "-9v-");

                    }
                    if (position == 10) {
                        previousAnswers = previousAnswers.replace("-10-", "-10v-");

                    }
                    if (position == 11) {
                        previousAnswers = previousAnswers.replace("-11-", "-11v-");

                    }
                    if (position == 12) {
                        previousAnswers = previousAnswers.replace("-12-", "-12v-");

                    }
                    if (position == 13) {
                        previousAnswers = previousAnswers.replace("-13-", "-13v-");

                    }
                    if (position == 14) {
                        previousAnswers = previousAnswers.replace("-14-", "-14v-");

                    }
                    if (position == 15) {
                        previousAnswers = previousAnswers.replace("-15-", "-15v-");

                    }
                    if (position == 16) {
                        previousAnswers = previousAnswers.replace("-16-", "-16v-");

                    }
                    if (position == 17) {
                        previousAnswers = previousAnswers.replace("-17-", "-17v-");

                    }
                    if (position == 18) {
                        previousAnswers = previousAnswers.replace("-18-", "-18v-");

                    }
                    if (position == 19) {
                        previousAnswers = previousAnswers.replace("-19-", "-19v-");

                    }
                    if (position == 20) {
                        previousAnswers = previousAnswers.replace("-20-", "-20v-");

                    }
                    if (position == 21) {
                        previousAnswers = previousAnswers.replace("-21-", "-21v-");

                    }
                    if (position == 22) {
                        previousAnswers = previousAnswers.replace("-22-", "-22v-");

                    }
                    if (position == 23) {
                        previousAnswers = previousAnswers.replace("-23-", "-23v-");

                    }
                    if (position == 24) {
                        previousAnswers = previousAnswers.replace("-24-", "-24v-");

                    }
                    if (position == 25) {
                        previousAnswers = previousAnswers.replace("-25-", "-25v-");

                    }
                    if (position == 26) {
                        previousAnswers = previousAnswers.replace("-26-", "-26v-");

                    }

                    // When the first choice holds "xx", this tap on the second is wrong: choice 2
                    // gets the cross and choice 1 gets the tick.
                    if (questions.get(position).choice1.contains("xx")) {

                        choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);

                        answerFeedback.setText(" The answer is wrong.");
                        choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice1Mark.setVisibility(View.VISIBLE);
                        choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice2Mark.setVisibility(View.VISIBLE);

                        choice1Color = "v";
                        choice2Color = "r";

                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;

                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        // The id goes to the list selected by wrongAnswerCondition, stored alone
                        // when that list is empty.
                        if (wrongAnswerCondition.equals("0")) {

                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }
                        }


                    } else if (questions.get(position).choice2.contains("xx")) {

                        choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        answerFeedback.setText("Bonne r\u00e9ponse...");
                        choice2Color = "v";

                        score = addInteger(score, 1);

                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        // Same wrap as in the first listener: the last entry moves back to 3
                        // before the step.
                        if (encouragementIndex == encouragements.length - 1) {
                            encouragementIndex = 3;
                        }
                        encouragementIndex = addInteger(encouragementIndex, 1);


                        showHtmlPair(newBuilder("<b>  <font color='#85C441'>"), encouragements[(encouragementIndex)], "</font></b>", answerFeedback);
                        try {
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        }
                        encouragementIndex = addInteger(encouragementIndex, 1);
                        answerFeedback.setTextColor(Color.RED);
                        answerFeedback.setTextSize(20);

                        choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice2Mark.setVisibility(View.VISIBLE);


                    } else if (questions.get(position).choice3.contains("xx")) {
                        choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);

                        choice2Color = "r";
                        choice3Color = "v";

                        answerFeedback.setText(" The answer is wrong.");
                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        if (wrongAnswerCondition.equals("0")) {

                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));

                            }
                            // In this branch both lists are printed whether or not the id was the
                            // first one in its list.
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));

                            }
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                        }


                        choice2Color = "r";
                        choice3Color = "v";
                        choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice3Mark.setVisibility(View.VISIBLE);

                        choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice2Mark.setVisibility(View.VISIBLE);
                    }


                    answerChosen = 1;
                }
            }
        });

        // Grades a tap on the third choice. Unlike the other two listeners, its marker updates run
        // before the answerChosen check, so they also run on later taps. For ranks 1 to 26 a
        // repeat finds no "-n-" left and changes nothing.
        choice3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if (!questions.get(position).explanation.trim().equals("") && !questions.get(position).explanation.trim().isEmpty()) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }
                if (position == 0) {
                    previousAnswers = previousAnswers.replace("-0", "-0v");

                }
                if (position == 1) {
                    previousAnswers = previousAnswers.replace("-1-", "-1v-");

                }
                if (position == 2) {
                    previousAnswers = previousAnswers.replace("-2-", "-2v-");

                }
                if (position == 3) {
                    previousAnswers = previousAnswers.replace("-3-", "-3v-");

                }
                if (position == 4) {
                    previousAnswers = previousAnswers.replace("-4-", "-4v-");

                }
                if (position == 5) {
                    previousAnswers = previousAnswers.replace("-5-", "-5v-");

                }
                if (position == 6) {
                    previousAnswers = previousAnswers.replace("-6-", "-6v-");

                }
                if (position == 7) {
                    previousAnswers = previousAnswers.replace("-7-", "-7v-");

                }
                if (position == 8) {
                    previousAnswers = previousAnswers.replace("-8-", "-8v-");

                }
                if (position == 9) {
                    previousAnswers = previousAnswers.replace("-9-", "-9v-");

                }
                if (position == 10) {
                    previousAnswers = previousAnswers.replace("-10-", "-10v-");

                }
                if (position == 11) {
                    previousAnswers = previousAnswers.replace("-11-", "-11v-");

                }
                if (position == 12) {
                    previousAnswers = previousAnswers.replace("-12-", "-12v-");

                }
                if (position == 13) {
                    previousAnswers = previousAnswers.replace("-13-", "-13v-");

                }
                if (position == 14) {
                    previousAnswers = previousAnswers.replace("-14-", "-14v-");

                }
                if (position == 15) {
                    previousAnswers = previousAnswers.replace("-15-", "-15v-");

                }
                if (position == 16) {
                    previousAnswers = previousAnswers.replace("-16-", "-16v-");

                }
                if (position == 17) {
                    previousAnswers = previousAnswers.replace("-17-", "-17v-");

                }
                if (position == 18) {
                    previousAnswers = previousAnswers.replace("-18-", "-18v-");

                }
                if (position == 19) {
                    previousAnswers = previousAnswers.replace("-19-", "-19v-");

                }
                if (position == 20) {
                    previousAnswers = previousAnswers.replace("-20-", "-20v-");

                }
                if (position == 21) {
                    previousAnswers = previousAnswers.replace("-21-", "-21v-");

                }
                if (position == 22) {
                    previousAnswers = previousAnswers.replace("-22-", "-22v-");

                }
                if (position == 23) {
                    previousAnswers = previousAnswers.replace("-23-", "-23v-");

                }
                if (position == 24) {
                    previousAnswers = previousAnswers.replace("-24-", "-24v-");

                }
                if (position == 25) {
                    previousAnswers = previousAnswers.replace("-25-", "-25v-");

                }
                if (position == 26) {
                    previousAnswers = previousAnswers.replace("-26-", "-26v-");

                }
                // The grading itself is still guarded by answerChosen, as in the other listeners.
                if (answerChosen == 0) {
                    // When this check returns early, answerChosen stays 0 and the question can
                    // still be answered with another choice.
                    if (choice3Text.getText().equals("")) {
                        return;
                    }

                    // When the first choice holds "xx", choice 3 gets the cross and choice 1 gets
                    // the tick.
                    if (questions.get(position).choice1.contains("xx")) {

                        choice1Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);
                        choice1Color = "v";
                        choice3Color = "r";

                        answerFeedback.setText(" The answer is wrong.");
                        choice1Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice1Mark.setVisibility(View.VISIBLE);
                        choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice3Mark.setVisibility(View.VISIBLE);

                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;

                        }

                        if (wrongAnswerCondition.equals("0")) {

                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }

                        }

                    } else if (questions.get(position).choice2.contains("xx")) {

                        choice2Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);
                        choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorGrenat);


                        choice2Color = "v";
                        choice3Color = "r";

                        speech.speak(encouragements[(noAnswerCount)], TextToSpeech.QUEUE_FLUSH, null);
                        noAnswerCount = addInteger(noAnswerCount, 1);
                        if (noAnswerCount >= 2) {
                            noAnswerCount = 0;
                        }
                        answerFeedback.setText(" The answer is wrong.");
                        if (wrongAnswerCondition.equals("0")) {

                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);

                            } else {
                                wrongAnswers1 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }

                        } else if (wrongAnswerCondition.equals("1")) {

                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = appendInt(questions.get(position).id, new StringBuilder().append(wrongAnswers2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);

                            }

                        }


                        choice2Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice2Mark.setVisibility(View.VISIBLE);

                        choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                        choice3Mark.setVisibility(View.VISIBLE);
                        choice2Color = "v";
                        choice3Color = "r";


                    } else if (questions.get(position).choice3.contains("xx")) {


                        choice3Text.setBackgroundResource(norrovik.math.sixen.R.color.colorVertMilitaire);

                        answerFeedback.setTextColor(Color.RED);
                        answerFeedback.setTextSize(20);
                        score = addInteger(score, 1);

                        encouragementIndex = addInteger(encouragementIndex, 1);
                        try {
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            speech.speak(encouragements[(encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        printInteger(newBuilder("SCORE :"), score, System.out);
                        encouragementIndex = addInteger(encouragementIndex, 1);


                        choice3Mark.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                        choice3Mark.setVisibility(View.VISIBLE);

                        choice3Color = "v";
                    }

                    // Closes grading until Next or Previous.
                    answerChosen = 1;
                }
            }
        });

        // Moves to the next question. It clears the colour codes, records the question as skipped
        // if it was not answered, and either steps the rank or starts the next pass with the
        // skipped ids. It then loads the new image and starts the screen for the next question's
        // type with all state in extras, and finally resets this screen's marks and lock.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before routing, so the type 5 and 6 routes receive empty colour codes.
                choice1Color = "";
                choice2Color = "";
                choice3Color = "";
                // Any sound player is released before leaving the question.
                if (player != null) {
                    player.release();
                    player = null;
                }
                hintButton.setVisibility(View.INVISIBLE);
                // An empty list means there is nothing left to ask, so the score screen receives
                // the final state, including the query.
                if (questions.size() == 0) {
                    Intent myintent = new Intent(getApplicationContext(), ScoreActivity.class);
                    myintent.putExtra("PASSE_RANG", " passe.toString()");
                    myintent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myintent.putExtra("Encouragement", encouragementIndex.toString());
                    myintent.putExtra("Score", score.toString());
                    myintent.putExtra("TOUT_REPONDU", allAnswered);
                    myintent.putExtra("fausseRep1", wrongAnswers1);
                    myintent.putExtra("fausseRep2", wrongAnswers2);
                    myintent.putExtra("condFausseRep", wrongAnswerCondition);
                    myintent.putExtra("DISCIPLINE", discipline);
                    myintent.putExtra("condFausseRep", wrongAnswerCondition);
                    myintent.putExtra("REQUETE", query);
                    startActivity(myintent);
                }
                // a question left without answer is kept for the next pass
                if (questions.size() > 0) {
                    // Only a question left without a graded tap is recorded, and its bucket
                    // depends on the current pass.
                    if (answerChosen == 0) {
                        // Passes "0" and "3" fill unanswered1, pass "1" fills unanswered2, pass
                        // "2" fills unanswered3 and pass "4" fills unanswered5. The first id in a
                        // bucket is stored alone, and later ones are appended after a comma.
                        if (allAnswered.equals("0")) {
                            if (!unanswered1.isEmpty()) {
                                unanswered1 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered1).append(","));
                            } else {

                                unanswered1 = String.valueOf(questions.get(position).id);
                            }
                        } else if (allAnswered.equals("1")) {
                            if (unanswered2.isEmpty()) {
                                unanswered2 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered2 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered2).append(","));
                            }
                        } else if (allAnswered.equals("2")) {
                            if (unanswered3.isEmpty()) {
                                unanswered3 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered3 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered3).append(","));

                            }
                        } else if (allAnswered.equals("3")) {
                            if (!unanswered1.isEmpty()) {
                                unanswered1 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered1).append(","));

                            } else {

                                unanswered1 = String.valueOf(questions.get(position).id);
                            }
                        } else if (allAnswered.equals("4")) {
                            if (unanswered5.isEmpty()) {
                                unanswered5 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered5 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered5).append(","));

                            }
                        }
                    }
                }
                // Reaching the last rank ends the pass. Because the skipped question was recorded
                // above, it is already in its bucket: in pass "0", with id 4 skipped earlier and
                // id 9 skipped last, the next pass reloads 4 and 9 from rank 0.
                if (position + 1 == questions.size()) {
                    position = 0;
                    query = "";

                    // Passes cycle 0, 1, 2, 3, 1. Each switch loads the bucket of the pass just
                    // finished and clears the buckets that do not feed the new pass. A pass of "4"
                    // matches no branch and leaves the query empty.
                    if (!allAnswered.equals("0")) {
                        if (allAnswered.equals("1")) {
                            allAnswered = "2";
                            unanswered1 = "";
                            unanswered3 = "";
                            if (!unanswered2.isEmpty()) {
                                // Both branches leave query equal to unanswered2, since query was
                                // just emptied. The split only decides whether the state is
                                // printed.
                                query = query + unanswered2;
                                System.out.println("***************************************************************************** :");
                                printBuilder(newBuilder("Requete :"), query, System.out);
                                printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                                printListSize(questions, newBuilder("SIZZZZZZZZZZZZe   APPPPPPPPRES :"), System.out);
                                printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                                printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                                printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                                printListSize(questions, newBuilder("SIZE :"), System.out);
                                System.out.println("PASSE :" + position);
                                System.out.println("***************************************************************************** :");
                            } else {
                                query = unanswered2;

                            }
                        } else if (allAnswered.equals("2")) {
                            allAnswered = "3";
                            unanswered1 = "";
                            unanswered2 = "";
                            // Either branch leaves query equal to unanswered3, because query is
                            // empty when this runs.
                            if (unanswered3.isEmpty()) {
                                query = unanswered3;
                            } else {
                                query = query + unanswered3;
                            }

                            System.out.println("***************************************************************************** :");
                            printBuilder(newBuilder("Requete :"), query, System.out);
                            printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                            printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                            printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                            printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                            printListSize(questions, newBuilder("SIZE :"), System.out);
                            printInteger(newBuilder("PASSE :"), position, System.out);
                            System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + questions.size());
                            System.out.println("***************************************************************************** :");


                        } else if (allAnswered.equals("3")) {
                            // After pass "3" the cycle returns to "1", loading the ids skipped
                            // during pass "3" from unanswered1.
                            allAnswered = "1";
                            unanswered2 = "";
                            unanswered3 = "";
                            if (unanswered1.isEmpty()) {
                                query = unanswered1;
                            } else {
                                query = query + unanswered1;
                            }

                        }

                    } else if (allAnswered.equals("0")) {
                        // The first pass hands over to "1" with the ids skipped during pass "0".
                        allAnswered = "1";
                        unanswered2 = "";
                        unanswered3 = "";
                        if (unanswered1.isEmpty()) {
                            query = unanswered1;

                        } else {
                            query = query + unanswered1;
                        }
                        System.out.println("***************************************************************************** :");
                        printListSize(questions, newBuilder("SIZZZZZZZZZZZZe   APPPPPPPPRES :"), System.out);
                        printBuilder(newBuilder("Requete :"), query, System.out);
                        printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                        printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                        printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                        printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                        printListSize(questions, newBuilder("SIZE :"), System.out);
                        System.out.println("PASSE :" + position);
                        System.out.println("***************************************************************************** :");

                    }

                    // Reloads the questions from the new id list. idList turns a malformed list
                    // into "". A reload that returns no rows leads to the score screen below.
                    questions = queryWithBuilder(newBuilder("select * from lesquestions where id in("), idList(query), ")", db);


                } else {
                    // When this is not the last rank, the rank simply moves one ahead, for example
                    // from 3 to 4.
                    position = addInteger(position, 1);
                }

                if (questions.size() > 0) {

                    // The next question's image is loaded into this screen before the next screen
                    // is started.
                    String image = questions.get(position).image;
                    String PACKAGE_NAME1 = getApplicationContext().getPackageName();

                    int imgId = getResources().getIdentifier(concatThree(PACKAGE_NAME1, ":drawable/", image), null, null);
                    System.out.println("*********************************************************************** ");
                    System.out.println("IMG ID :: " + imgId);
                    System.out.println("PACKAGE_NAME :: " + PACKAGE_NAME1);

                    questionImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), imgId));
                }

                // open the screen matching the type of the next question
                if (questions.size() == 0) {
                    // Like the empty-list case at the top of the handler, but this one passes
                    // noAnswerCount and does not pass the query.
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", allAnswered);
                    intent.putExtra("fausseRep1", wrongAnswers1);
                    intent.putExtra("fausseRep2", wrongAnswers2);
                    intent.putExtra("condFausseRep", wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE", discipline);
                    intent.putExtra("non", noAnswerCount);
                    startActivity(intent);
                } else if (questions.size() > 0) {
                    // Each question type has its own screen. The rank and the whole series state
                    // go with it, so that screen can carry on the series.
                    if (questions.get(position).type.equals("0")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // Here the rank is put as an Integer, while the other routes put its
                        // string form.
                        intent.putExtra("PASSE_RANG", position);
                        // Types 0, 1, 2 and 3 take COURS from the next question's note. Types 100,
                        // 5 and 6 forward the incoming COURS extra.
                        intent.putExtra("COURS", questions.get(position).note);
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());

                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);

                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("non", noAnswerCount);
                        startActivity(intent);
                    } else if (questions.get(position).type.equals("1")) {
                        // Same state as the type 0 route, with the rank as a string.
                        Intent intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).note);
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("non", noAnswerCount);
                        startActivity(intent);
                    } else if (questions.get(position).type.equals("2")) {
                        Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).note);
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("non", noAnswerCount);
                        startActivity(intent);
                    } else if (questions.get(position).type.equals("100")) {
                        // The long-choice screen also receives the next question's image name
                        // under "ImgchoixInit".
                        Intent intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("ImgchoixInit", questions.get(position).image);
                        intent.putExtra("non", noAnswerCount);

                        startActivity(intent);
                    } else if (questions.get(position).type.equals("3")) {
                        Intent intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).note);
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("non", noAnswerCount);
                        startActivity(intent);
                    } else if (questions.get(position).type.equals("5")) {
                        Intent intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        // Carries the lock state of the question being left, since answerChosen is
                        // reset only after routing.
                        intent.putExtra("reponsechoisie", answerChosen);
                        intent.putExtra("choix1couleur", choice1Color);
                        intent.putExtra("choix2couleur", choice2Color);
                        intent.putExtra("choix3couleur", choice3Color);
                        intent.putExtra("non", noAnswerCount);
                        startActivity(intent);
                    } else if (questions.get(position).type.equals("6")) {
                        // Type 6 starts this same screen again for the next question, with its
                        // image and the answered markers. In Next, "Precedent" is passed only on
                        // this route.
                        Intent intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);
                        intent.putExtra("reponsechoisie", answerChosen);
                        intent.putExtra("choix1couleur", choice1Color);
                        intent.putExtra("choix2couleur", choice2Color);
                        intent.putExtra("choix3couleur", choice2Color);
                        intent.putExtra("ImgchoixInit", questions.get(position).getImage());
                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else {
                        if ((position < questions.size()) || (questions.get(position).getType().equals("1"))) {


                            questionText2.setText(questions.get(position).getQuestion() + "\n");
                            choice1Text.setText(questions.get(position).getChoice1().replace("xx", ""));
                            choice2Text.setText(questions.get(position).getChoice2().replace("xx", ""));
                            choice3Text.setText(questions.get(position).getChoice3().replace("xx", ""));
                            questionText.setText(questions.get(position).getQuestion());

                            if (questions.get(position).getExplanation() != null) {
                                if (!questions.get(position).getExplanation().trim().equals("")) {

                                }
                            }
                        }
                    }
                }
                // Clears backgrounds, feedback and marks, so this screen, left beneath the started
                // one, no longer shows the old answer.
                choice1Text.setBackgroundColor(Color.TRANSPARENT);
                choice2Text.setBackgroundColor(Color.TRANSPARENT);
                choice3Text.setBackgroundColor(Color.TRANSPARENT);
                answerFeedback.setText("");
                choice1Mark.setVisibility(View.INVISIBLE);
                choice2Mark.setVisibility(View.INVISIBLE);
                choice3Mark.setVisibility(View.INVISIBLE);

                // Reopens grading for whatever is shown next.
                answerChosen = 0;

                // The visibility of the third choice is recomputed for the refreshed texts.
                if (choice3Text.getText().toString().trim().isEmpty()) {
                    choice3Text.setVisibility(View.INVISIBLE);
                    choice2cText.setVisibility(View.INVISIBLE);
                } else {
                    choice3Text.setVisibility(View.VISIBLE);
                    choice2cText.setVisibility(View.VISIBLE);
                }
                hintButton.setVisibility(View.INVISIBLE);

            }

        });

        // Mirrors Next but moves back one question. Only with no earlier question does it start a
        // new pass as Next does.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before routing, as in Next, so the type 5 and 6 routes receive empty
                // colour codes.
                choice1Color = "";
                choice2Color = "";
                choice3Color = "";
                if (player != null) {
                    player.release();
                    player = null;
                }
                hintButton.setVisibility(View.INVISIBLE);
                // Same as the empty case in Next, with the answered markers passed as well.
                if (questions.size() == 0) {
                    Intent myintent = new Intent(getApplicationContext(), ScoreActivity.class);
                    myintent.putExtra("PASSE_RANG", " passe.toString()");
                    myintent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myintent.putExtra("Encouragement", encouragementIndex.toString());
                    myintent.putExtra("Score", score.toString());
                    myintent.putExtra("TOUT_REPONDU", allAnswered);
                    myintent.putExtra("fausseRep1", wrongAnswers1);
                    myintent.putExtra("fausseRep2", wrongAnswers2);
                    myintent.putExtra("condFausseRep", wrongAnswerCondition);
                    myintent.putExtra("DISCIPLINE", discipline);
                    myintent.putExtra("condFausseRep", wrongAnswerCondition);
                    myintent.putExtra("REQUETE", query);
                    myintent.putExtra("Precedent", previousAnswers);
                    startActivity(myintent);
                }
                // A question left unanswered is recorded in the same pass buckets that Next uses.
                if (questions.size() > 0) {
                    if (answerChosen == 0) {


                        if (allAnswered.equals("0")) {
                            if (!unanswered1.isEmpty()) {
                                unanswered1 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered1).append(","));
                            } else {

                                unanswered1 = String.valueOf(questions.get(position).id);
                            }
                        } else if (allAnswered.equals("1")) {
                            if (unanswered2.isEmpty()) {
                                unanswered2 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered2 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered2).append(","));

                            }
                        } else if (allAnswered.equals("2")) {
                            if (unanswered3.isEmpty()) {
                                unanswered3 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered3 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered3).append(","));

                            }
                        } else if (allAnswered.equals("3")) {
                            if (!unanswered1.isEmpty()) {
                                unanswered1 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered1).append(","));

                            } else {

                                unanswered1 = String.valueOf(questions.get(position).id);
                            }
                        } else if (allAnswered.equals("4")) {
                            if (unanswered5.isEmpty()) {
                                unanswered5 = String.valueOf(questions.get(position).id);
                            } else {
                                unanswered5 = appendInt(questions.get(position).id, new StringBuilder().append(unanswered5).append(","));

                            }
                        }
                    }
                }
                // At rank 0 there is no earlier question, so a new pass starts exactly as it does
                // at the end of a pass in Next.
                if (position == 0) {
                    position = 0;
                    query = "";

                    if (!allAnswered.equals("0")) {
                        // Same pass cycle as in Next: "1" moves to "2" with unanswered2, "2" to
                        // "3" with unanswered3, "3" to "1" with unanswered1.
                        if (allAnswered.equals("1")) {
                            allAnswered = "2";
                            unanswered1 = "";
                            unanswered3 = "";
                            if (!unanswered2.isEmpty()) {
                                query = query + unanswered2;
                                System.out.println("***************************************************************************** :");
                                printBuilder(newBuilder("Requete :"), query, System.out);
                                printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                                printListSize(questions, newBuilder("SIZZZZZZZZZZZZe   APPPPPPPPRES :"), System.out);
                                printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                                printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                                printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                                printListSize(questions, newBuilder("SIZE :"), System.out);
                                System.out.println("PASSE :" + position);
                                System.out.println("***************************************************************************** :");
                            } else {
                                query = unanswered2;

                            }
                        } else if (allAnswered.equals("2")) {
                            allAnswered = "3";
                            unanswered1 = "";
                            unanswered2 = "";
                            if (unanswered3.isEmpty()) {
                                query = unanswered3;
                            } else {
                                query = query + unanswered3;
                            }

                            System.out.println("***************************************************************************** :");
                            printBuilder(newBuilder("Requete :"), query, System.out);
                            printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                            printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                            printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                            printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                            printListSize(questions, newBuilder("SIZE :"), System.out);
                            printInteger(newBuilder("PASSE :"), position, System.out);
                            System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + questions.size());
                            System.out.println("***************************************************************************** :");
                        } else if (allAnswered.equals("3")) {
                            allAnswered = "1";
                            unanswered2 = "";
                            unanswered3 = "";
                            if (unanswered1.isEmpty()) {
                                query = unanswered1;
                            } else {
                                query = query + unanswered1;
                            }

                        }

                    } else if (allAnswered.equals("0")) {
                        allAnswered = "1";
                        unanswered2 = "";
                        unanswered3 = "";
                        if (unanswered1.isEmpty()) {
                            query = unanswered1;

                        } else {
                            query = query + unanswered1;
                        }
                        System.out.println("***************************************************************************** :");
                        printListSize(questions, newBuilder("SIZZZZZZZZZZZZe   APPPPPPPPRES :"), System.out);
                        printBuilder(newBuilder("Requete :"), query, System.out);
                        printBuilder(newBuilder("nonRepondu1 :"), allAnswered, System.out);
                        printBuilder(newBuilder("nonRepondu1 :"), unanswered1, System.out);
                        printBuilder(newBuilder("nonRepondu2 :"), unanswered2, System.out);
                        printBuilder(newBuilder("nonRepondu3 :"), unanswered3, System.out);
                        printListSize(questions, newBuilder("SIZE :"), System.out);
                        System.out.println("PASSE :" + position);
                        System.out.println("***************************************************************************** :");

                    }

                    // Reloads the questions of the new pass from the checked id list.
                    questions = queryWithBuilder(newBuilder("select * from lesquestions where id in("), idList(query), ")", db);

                } else {
                    // Otherwise the rank moves one back, for example from 3 to 2.
                    position = addInteger(position, -1);
                }

                // The image of the question now at position is shown before routing.
                if (questions.size() > 0) {

                    String image = questions.get(position).image;

                    String PACKAGE_NAME2 = getApplicationContext().getPackageName();

                    int imgId = getResources().getIdentifier(concatThree(PACKAGE_NAME2, ":drawable/", image), null, null);
                    System.out.println("*********************************************************************** ");
                    System.out.println("IMG ID :: " + imgId);
                    System.out.println("PACKAGE_NAME :: " + PACKAGE_NAME2);

                    questionImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), imgId));
                }

                // A reload that returns no rows ends the series on the score screen.
                if (questions.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", allAnswered);
                    intent.putExtra("fausseRep1", wrongAnswers1);
                    intent.putExtra("fausseRep2", wrongAnswers2);
                    intent.putExtra("condFausseRep", wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE", discipline);

                    intent.putExtra("Precedent", previousAnswers);

                    intent.putExtra("non", noAnswerCount);

                    intent.putExtra("Precedent", previousAnswers);
                    startActivity(intent);

                } else if (questions.size() > 0) {
                    // Every route of Previous, including the score screen, passes the answered
                    // markers in "Precedent".
                    if (questions.get(position).type.equals("0")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("PASSE_RANG", position);
                        intent.putExtra("COURS", questions.get(position).getNote());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).getNote());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("2")) {
                        Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).getNote());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("100")) {
                        // As in Next, the long-choice screen gets the incoming COURS and the
                        // question's image name.
                        Intent intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("ImgchoixInit", questions.get(position).getImage());
                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("3")) {
                        Intent intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", questions.get(position).getNote());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("5")) {
                        // The type 5 route also carries the lock state and the cleared colour
                        // codes.
                        Intent intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("reponsechoisie", answerChosen);
                        intent.putExtra("choix1couleur", choice1Color);
                        intent.putExtra("choix2couleur", choice2Color);
                        intent.putExtra("choix3couleur", choice3Color);
                        intent.putExtra("non", noAnswerCount);
                        intent.putExtra("Precedent", previousAnswers);

                        startActivity(intent);
                    } else if (questions.get(position).getType().equals("6")) {
                        // Restarts this screen for the previous question, with its image and the
                        // answered markers.
                        Intent intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        intent.putExtra("PASSE_RANG", position.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestions);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);

                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);

                        intent.putExtra("non", noAnswerCount);

                        intent.putExtra("reponsechoisie", answerChosen);
                        intent.putExtra("choix1couleur", choice1Color);
                        intent.putExtra("choix2couleur", choice2Color);
                        intent.putExtra("choix3couleur", choice2Color);
                        intent.putExtra("ImgchoixInit", questions.get(position).getImage());
                        intent.putExtra("Precedent", previousAnswers);
                        startActivity(intent);
                    } else {
                        // Types with no screen of their own refresh the texts in place.
                        if ((position < questions.size()) || (questions.get(position).getType().equals("1"))) {

                            questionText2.setText(questions.get(position).getQuestion() + "\n");
                            choice1Text.setText(questions.get(position).getChoice1().replace("xx", ""));
                            choice2Text.setText(questions.get(position).getChoice2().replace("xx", ""));
                            choice3Text.setText(questions.get(position).getChoice3().replace("xx", ""));
                            questionText.setText(questions.get(position).getQuestion());

                            if (questions.get(position).getExplanation() != null) {
                                if (!questions.get(position).getExplanation().trim().equals("")) {

                                }
                            }
                        }
                    }
                }
                // Clears this screen's marks, feedback and lock, as Next does.
                choice1Text.setBackgroundColor(Color.TRANSPARENT);
                choice2Text.setBackgroundColor(Color.TRANSPARENT);
                choice3Text.setBackgroundColor(Color.TRANSPARENT);
                answerFeedback.setText("");
                choice1Mark.setVisibility(View.INVISIBLE);
                choice2Mark.setVisibility(View.INVISIBLE);
                choice3Mark.setVisibility(View.INVISIBLE);

                answerChosen = 0;

                if (choice3Text.getText().toString().trim().isEmpty()) {
                    choice3Text.setVisibility(View.INVISIBLE);
                    choice2cText.setVisibility(View.INVISIBLE);
                } else {
                    choice3Text.setVisibility(View.VISIBLE);
                    choice2cText.setVisibility(View.VISIBLE);
                }
                hintButton.setVisibility(View.INVISIBLE);
            }
        });


        // Opens the explanation screen for the current rank and passes the series state along with
        // it.
        hintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent myintent = new Intent(getApplicationContext(), IndiceActivity.class);
                // The rank is passed under three keys with the same value.
                myintent.putExtra("EXTRA_TEXT", position.toString());
                myintent.putExtra("PASSE_RANG", position.toString());
                myintent.putExtra("RANG_TEXT", position.toString());
                myintent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                myintent.putExtra("fausseRep1", wrongAnswers1);
                myintent.putExtra("fausseRep2", wrongAnswers2);
                myintent.putExtra("condFausseRep", wrongAnswerCondition);
                myintent.putExtra("DISCIPLINE", discipline);
                myintent.putExtra("REQUETE", query);

                myintent.putExtra("Precedent", previousAnswers);
                myintent.putExtra("Encouragement", encouragementIndex.toString());
                myintent.putExtra("Score", score.toString());
                myintent.putExtra("TOUT_REPONDU", allAnswered);
                myintent.putExtra("NonRepondu1", unanswered1);
                myintent.putExtra("NonRepondu2", unanswered2);
                myintent.putExtra("NonRepondu3", unanswered3);
                startActivity(myintent);
            }
        });

    }

    /** Returns the comma separated list of question ids, or "" if the text is not such a list. */
    private static String idList(String ids) {
        // Accepts only whole numbers, each optionally negative, separated by single commas.
        // "12,15" and "-3" pass, while "12,", "12 ,15" and "" give "". A null input also gives "".
        return ids != null && ids.matches("-?\\d+(,-?\\d+)*") ? ids : "";
    }

    /**
     * Shuts the speech engine down before the activity is destroyed. speech is null only when
     * onCreate did not reach its creation.
     */
    @Override
    protected void onDestroy() {
        if (speech != null) {
            speech.shutdown();
        }
        super.onDestroy();
    }
}
