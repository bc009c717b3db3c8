/*
 * Runs one typed-answer quiz question. onCreate restores the quiz state from intent extras, loads
 * questions by course or by an id list, and shows the one at index rank. The validate button and
 * the keyboard GO action compare the typed text with the stored answer. A match awards a point
 * with a praise clip; a mismatch colours the correct answer letter by letter and logs the question
 * id. The next button records wrong and blank answers, advances rank or reloads the blank-answered
 * ids at the end of a pass, and starts the activity for the next question's type, forwarding all
 * state as extras.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

/**
 * All quiz state lives in public fields that the handlers read and write either directly or
 * through the static accessors at the bottom. The values arrive in the launching intent and leave
 * again in the intents this screen starts, so any new field that must survive a question change
 * has to be added to both sides.
 */
public class TableauMasse extends AppCompatActivity {

    /**
     * Comma-separated question ids, appended on a wrong validation only while wrongCondition is
     * "1"; the first id is stored without a leading comma.
     */
    public String wrongAnswer2;
    /**
     * Comma-separated ids of questions whose answer did not match when next was pressed, sent on
     * as "fausseRep" to the next question screen and to ScoreActivity.
     */
    public String wrongIds;
    /**
     * Created in onCreate with an init listener and shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Count of correct validations, carried between screens through the "Score" extra as text.
     */
    public Integer score;
    /**
     * Questions of the current pass. rank indexes into it, and the next handler replaces it with a
     * reloaded subset when a pass ends.
     */
    public List<Question> questions;
    public QuestionDatabase db;
    /**
     * Zero-based position of the shown question in questions. onCreate resets it to 0 when it is
     * past the end of the list.
     */
    public Integer rank;
    /**
     * Hidden at start and shown after validation only when the current question has a non-blank
     * explanation.
     */
    public Button hintButton;
    public TextView questionView;
    public TextView correctAnswerView;
    /**
     * Receives the typed answer; its editor action listener runs the same check as the validate
     * button.
     */
    public EditText answerInput;
    /**
     * Collects the letter-by-letter HTML comparison after a wrong answer and is cleared by the
     * next handler.
     */
    public TextView feedbackView;
    public Button validateButton;
    public Button nextButton;
    /**
     * Shows ok1 after a right answer or nnon1 after a wrong one, and is hidden again on next.
     */
    public ImageView okImage;
    /**
     * Comma-separated ids of wrongly answered questions, appended only while wrongCondition is
     * "0".
     */
    public String wrongAnswer1;
    /**
     * Forwarded unchanged as the "QuestionNonRepondu" extra to the next question screen.
     */
    public String questionNonRepondu;
    /**
     * Pass marker held as a digit string. It chooses which nonRepondu list receives blank answers,
     * and at the end of a pass the next handler moves it 0→1→2→3→1 or 4→5.
     */
    public String answeredAll;
    /**
     * Ids left blank during a pass marked "0" or "3". At the end of that pass they become the next
     * id list to load.
     */
    public String nonRepondu1;
    public String nonRepondu5;
    /**
     * Read from the "DISCIPLINE" extra; onBackPressed uses it to pick the screen to return to.
     */
    public String discipline;
    /**
     * Clip currently playing. The next handler releases it before moving on, so every assignment
     * must replace a player that is either released or still in use.
     */
    public MediaPlayer player;
    /**
     * Feedback texts. Entries 0 and 1 are shown after wrong answers through nonIndex % 2; from
     * entry 2 or 3 upward they are shown after right answers through encouragementIndex.
     */
    public String[] encouragements;
    /**
     * Read from the "Connected" extra and defaulting to "Non"; together with rank it decides
     * whether next leaves for MainActivity.
     */
    public String connected;
    /**
     * Index into encouragements and into the praise-clip table. It starts at 3, grows by one per
     * right answer, and is wrapped back to a low index before it passes the array end.
     */
    public Integer encouragementIndex;
    /**
     * Cycles 0, 1, 2 on wrong answers. It chooses one of three rejection clips and, modulo 2, one
     * of the first two encouragement texts.
     */
    public Integer nonIndex = 0;
    public String nonRepondu3;
    public TextView headerView;
    /**
     * "0" routes wrong ids into wrongAnswer1 and "1" into wrongAnswer2. Any other value records
     * them in neither list.
     */
    public String wrongCondition;
    public String nonRepondu2;
    /**
     * Comma-separated ids of the questions to load. When it is empty, onCreate loads the whole
     * course instead.
     */
    public String requete;
    /**
     * Always 0 in this class. With 0, validation disables the input and the validate button, and
     * next enables them again, which gives one attempt per question.
     */
    public Integer editable;


    /**
     * Received as "NonRepondu4" but not set by this screen; it is only read through its accessor
     * and printed.
     */
    public String nonRepondu4;

    /**
     * Gives every field the same default that onCreate falls back to when an extra is missing, so
     * the handlers never see null strings or counters.
     */
    public TableauMasse() {
        // onCreate builds the database helper again once the activity is attached to its context,
        // and that later instance is the one used for loading.
        db = new QuestionDatabase(this);
        connected = "Non";
        rank = 0;
        score = 0;
        wrongCondition = "0";
        wrongAnswer1 = "";
        wrongAnswer2 = "";
        wrongIds = "";
        questionNonRepondu = "";
        answeredAll = "0";
        requete = "";
        nonRepondu1 = "";
        nonRepondu2 = "";
        nonRepondu3 = "";
        nonRepondu4 = "";
        nonRepondu5 = "";
        editable = 0;
        Integer.valueOf(0);
        discipline = "";
        encouragements = null;
        encouragementIndex = 3;
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and the orientation request are set before super.onCreate and
        // setContentView, so the first layout pass already runs full-screen and in portrait.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_masse);
        db = new QuestionDatabase(this);
        // Switches the JVM default locale and the base context's resource configuration to French.
        // Resources looked up after this use the French configuration; the layout above was
        // inflated before the switch.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        headerView = findViewById(R.id.btnEntete);
        answerInput = findViewById(R.id.txtReponse);
        questionView = findViewById(R.id.textQuestion);
        validateButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        correctAnswerView = findViewById(R.id.txtBonneRep);
        okImage = findViewById(R.id.imgOui);
        feedbackView = findViewById(R.id.mytxtview);
        hintButton = findViewById(R.id.btnIndice);
        // The hint stays hidden until the validate handler finds an explanation for the current
        // question.
        hintButton.setVisibility(View.INVISIBLE);
        // Lets the keyboard's GO action validate the answer without the button; see
        // answerEditorListener.
        answerInput.setOnEditorActionListener(answerEditorListener);
        // Entries 0 and 1 are the two texts for wrong answers. The praise texts start at index 2,
        // and the later rows repeat a fixed group so that encouragementIndex can keep growing
        // across many questions before it wraps.
        encouragements = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Excellent job",
                "Fantastic ", "Perfect", "So Good", "Perfect work", "Very good", " Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellant", "Good", "well done", "Good work", " You are the best", "Waw, You are right ", "Perfect", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",

                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        };
        // Each extra is read in its own try block. A missing extras bundle, a missing key (a null
        // toString) or a non-numeric value all land in the catch and give that field its default,
        // so one bad extra never blocks the others.
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;

        }
        try {
            this.connected = getIntent().getExtras().get("Connected").toString();
        } catch (Exception e) {
            this.connected = "Non";
        }


        // Position to resume at. For example, "4" restores rank 4, while " passe.toString()", sent
        // by other paths, fails parseInt and gives 0.
        try {
            rank = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            rank = 0;
        }

        try {
            discipline = (getIntent().getExtras().get("DISCIPLINE").toString());
        } catch (Exception e) {
            discipline = "";
        }

        try {
            wrongCondition = (getIntent().getExtras().get("condFausseRep").toString());
        } catch (Exception e) {
            wrongCondition = "0";
        }

        try {
            wrongAnswer1 = (getIntent().getExtras().get("fausseRep1").toString());
        } catch (Exception e) {
            wrongAnswer1 = "";
        }

        try {
            wrongAnswer2 = (getIntent().getExtras().get("fausseRep2").toString());
        } catch (Exception e) {
            wrongAnswer2 = "";
        }

        // Restores the pass marker so that blank answers keep going into the list of the current
        // pass.
        try {
            answeredAll = (getIntent().getExtras().get("TOUT_REPONDU").toString());
        } catch (Exception e) {
            answeredAll = "0";
        }

        try {
            nonRepondu1 = (getIntent().getExtras().get("NonRepondu1").toString());
        } catch (Exception e) {
            nonRepondu1 = "";
        }
        try {
            nonRepondu2 = (getIntent().getExtras().get("NonRepondu2").toString());
        } catch (Exception e) {
            nonRepondu2 = "";
        }
        try {
            nonRepondu3 = (getIntent().getExtras().get("NonRepondu3").toString());
        } catch (Exception e) {
            nonRepondu3 = "";
        }
        try {
            nonRepondu4 = (getIntent().getExtras().get("NonRepondu4").toString());
        } catch (Exception e) {
            nonRepondu4 = "";
        }
        try {
            nonRepondu5 = (getIntent().getExtras().get("NonRepondu5").toString());
        } catch (Exception e) {
            nonRepondu5 = "";
        }

        // Defaults to 3, the first praise index used by the clip table in the validate handler.
        try {
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }
        // Restores the position in the rejection-clip cycle; if it is missing, the cycle starts
        // again at 0.
        try {
            nonIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            nonIndex = 0;
        }

        try {
            requete = (getIntent().getExtras().get("REQUETE").toString());
        } catch (Exception e) {
            requete = "";
        }


        /* get the current questions */
        if (requete.isEmpty()) {
            questions = db.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            requete = (getIntent().getExtras().get("REQUETE").toString());
            // idList first strips non-numeric parts, so "12, x,7" becomes "12,7", and the pieces
            // then form an IN clause over those ids.
            questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), idList(requete), ")", db);
        }



        // Initialisation runs asynchronously. On success the engine language is set to US English;
        // on ERROR a short toast is shown and the engine keeps its default language.
        this.tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                } else {
                    Toast.makeText(TableauMasse.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // An out-of-range resume position falls back to the first question; for example, rank 5
        // with 3 questions gives 0. The list must hold at least one question, because the next
        // line reads index rank.
        if (rank >= questions.size()) {
            rank = 0;
        }

        questionView.setText(questions.get(rank).question);
        // For these course notes the question text is parsed as HTML, so tags stored in the
        // question render as formatting instead of showing as literal text.
        if (questions.get(rank).note.equals("الموشور القائم و الأسطوانة القائمة: الحجم") || questions.get(rank).note.equals("وحدات قياس الحجوم و السعات") || questions.get(rank).note.equals("وحدات قياس الحجوم و السعات") || questions.get(rank).note.equals("وحدات قياس المساحة") || questions.get(rank).note.equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة") || questions.get(rank).note.equals("التناسبية(6): الكتلة الحجمية")) {
            questionView.setText(Html.fromHtml(questions.get(rank).question));
        }
        // The header shows the question's note, with two long note names replaced by shorter
        // labels; every other note is shown as stored.
        headerView.setText(questions.get(rank).note.replace("وحدات قياس الحجوم و السعات", " قياس السعات").replace("وحدات قياس المساحة", "المتر المربع و مضاعفاته"));

        // Initialize Events & data
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint screen receives the current rank under three keys together with the
                // quiz state, so it can show the explanation and send the user back to the same
                // question.
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
                intent.putExtra("EXTRA_TEXT", rank.toString());
                intent.putExtra("PASSE_RANG", rank.toString());
                intent.putExtra("RANG_TEXT", rank.toString());
                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                intent.putExtra("fausseRep1", wrongAnswer1);
                intent.putExtra("fausseRep2", wrongAnswer2);
                intent.putExtra("condFausseRep", wrongCondition);
                intent.putExtra("DISCIPLINE", discipline);
                intent.putExtra("REQUETE", requete);
                intent.putExtra("Connected", connected);
                // The counters are sent as strings, which matches the toString parsing in onCreate
                // on the way back.
                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                startActivity(intent);
            }
        });

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a prompt and leaves the score, the lists and the controls
                // untouched.
                if (getAnswerInput(TableauMasse.this).getText().toString().isEmpty()) {
                    Toast.makeText(TableauMasse.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {
                    // The hint becomes visible only when the explanation is non-null, differs from
                    // "" under the helper's trimmed match, and is not blank after trimming.
                    if (getRank(TableauMasse.this) < questions.size()) {
                        if (questions.get(getRank(TableauMasse.this)).getExplanation() != null && !ActivityHelpers.matchesTrimmed(questions.get(getRank(TableauMasse.this)), "") && !questions.get(getRank(TableauMasse.this)).getExplanation().trim().isEmpty()) {
                            getHintButton(TableauMasse.this).setVisibility(View.VISIBLE);
                        } else {
                            getHintButton(TableauMasse.this).setVisibility(View.INVISIBLE);
                        }
                    }
                    String correctAnswer = getCorrectAnswerView(TableauMasse.this).toString().replaceAll("  ", " ");
                    String correctAns = getCorrectAnswerView(TableauMasse.this).toString().trim();
                    // Each pair of spaces is collapsed once, then the text is trimmed, before a
                    // case-insensitive comparison. For example, " 3  KG " becomes "3 kg"-equal,
                    // while four inner spaces shrink to two and still fail to match a single
                    // space.
                    String answer = getAnswerInput(TableauMasse.this).getText().toString().replaceAll("  ", " ").trim();
                    if (answer.equalsIgnoreCase(questions.get(getRank(TableauMasse.this)).getAnswer().toString().toString())) {
                        try {

                            // Right answer: show the tick image first, so that a later exception
                            // in this try block still leaves the visual result on screen.
                            getOkImage(TableauMasse.this).setImageResource(R.drawable.ok1);
                            getOkImage(TableauMasse.this).setVisibility(View.VISIBLE);

                            // With editable at 0, both calls disable the control, so the same
                            // question cannot be validated twice and score cannot grow twice.
                            getAnswerInput(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) != 0);
                            getValidateButton(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) == 0 ? false : true);
                            // Index 36 wraps back to 3 before the clip lookup; together with the
                            // increment below this keeps the index inside the 3–35 clip table.
                            if (getEncouragementIndex(TableauMasse.this) == 36) {
                                setEncouragementIndex(TableauMasse.this, 3);
                            }

                            // The point is counted before the clip is chosen, so a clip failure
                            // never cancels it.
                            setScore(TableauMasse.this, getScore(TableauMasse.this) + 1);
                            // The labelled block lets indexes without a clip skip the playback
                            // with a break, without touching player.
                            sound:
                            try {
                                MediaPlayer m;

                                // Maps the praise index to a raw clip. Several indexes share a
                                // clip, so indexes 3 and 28 both play voix28 and 15 and 29 both
                                // play voix29.
                                if (getEncouragementIndex(TableauMasse.this) == 3) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                } else if (getEncouragementIndex(TableauMasse.this) == 4) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                } else if (getEncouragementIndex(TableauMasse.this) == 5) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (getEncouragementIndex(TableauMasse.this) == 6) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                                } else if (getEncouragementIndex(TableauMasse.this) == 7) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (getEncouragementIndex(TableauMasse.this) == 8) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                } else if (getEncouragementIndex(TableauMasse.this) == 9) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if (getEncouragementIndex(TableauMasse.this) == 10) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                                } else if (getEncouragementIndex(TableauMasse.this) == 11) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                                } else if (getEncouragementIndex(TableauMasse.this) == 12) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                                } else if (getEncouragementIndex(TableauMasse.this) == 13) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (getEncouragementIndex(TableauMasse.this) == 14) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                                } else if (getEncouragementIndex(TableauMasse.this) == 15) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix29);
                                } else if (getEncouragementIndex(TableauMasse.this) == 16) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                                } else if (getEncouragementIndex(TableauMasse.this) == 17) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                                } else if (getEncouragementIndex(TableauMasse.this) == 18) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix18);
                                } else if (getEncouragementIndex(TableauMasse.this) == 19) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix19);
                                } else if (getEncouragementIndex(TableauMasse.this) == 20) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix20);
                                } else if (getEncouragementIndex(TableauMasse.this) == 21) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix21);
                                } else if (getEncouragementIndex(TableauMasse.this) == 22) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix22);
                                } else if (getEncouragementIndex(TableauMasse.this) == 23) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                } else if (getEncouragementIndex(TableauMasse.this) == 24) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                } else if (getEncouragementIndex(TableauMasse.this) == 25) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix25);
                                } else if (getEncouragementIndex(TableauMasse.this) == 26) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix26);
                                } else if (getEncouragementIndex(TableauMasse.this) == 27) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix27);
                                } else if (getEncouragementIndex(TableauMasse.this) == 28) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                } else if (getEncouragementIndex(TableauMasse.this) == 29) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix29);
                                } else if (getEncouragementIndex(TableauMasse.this) == 30) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix30);
                                } else if (getEncouragementIndex(TableauMasse.this) == 31) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix31);
                                } else if (getEncouragementIndex(TableauMasse.this) == 32) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix32);
                                } else if (getEncouragementIndex(TableauMasse.this) == 33) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix33);
                                } else if (getEncouragementIndex(TableauMasse.this) == 34) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix34);
                                } else if (getEncouragementIndex(TableauMasse.this) == 35) {
                                    m = MediaPlayer.create(getApplicationContext(), R.raw.voix35);
                                } else {
                                    // No sound for the other indexes
                                    break sound;
                                }


                                // Kept in the field so that the next handler can release it before
                                // leaving the screen.
                                player = m;
                                player.start();
                            } catch (Exception e) {
                                // If creating or starting the clip throws, the index falls back to
                                // 3 and entry 3 is written as green bold text. Only on this
                                // failure path does the button handler show an encouragement text.
                                setEncouragementIndex(TableauMasse.this, 3);
                                getCorrectAnswerView(TableauMasse.this).setText(Html.fromHtml("<b>  <font color='#85C441'>" + getEncouragements(TableauMasse.this)[getEncouragementIndex(TableauMasse.this)] + "</font></b>"));
                                // Leaves player holding a fresh instance, so the release in the
                                // next handler still has an object to release.
                                player = new MediaPlayer();
                            }

                            if (getWrongIds(TableauMasse.this).contains(String.valueOf(questions.get(getRank(TableauMasse.this)).getId()) + ",")) {
                                String rd = getWrongIds(TableauMasse.this).replace(String.valueOf(questions.get(getRank(TableauMasse.this)).getId()) + ",", "");
                            }
                            if (getWrongIds(TableauMasse.this).contains("," + String.valueOf(questions.get(getRank(TableauMasse.this)).getId()))) {
                                String rd = getWrongIds(TableauMasse.this).replace(String.valueOf(questions.get(getRank(TableauMasse.this)).getId()) + ",", "");
                            }
                            if (!getWrongIds(TableauMasse.this).contains(",")) {
                                String rd = getWrongIds(TableauMasse.this).replace(String.valueOf(questions.get(getRank(TableauMasse.this)).getId()), "");
                            }

                            // Moves to the next praise for the following right answer. For
                            // example, 35 becomes 36, which the wrap check above turns back into 3
                            // on the next success.
                            setEncouragementIndex(TableauMasse.this, getEncouragementIndex(TableauMasse.this) + 1);
                        } catch (Exception e) {


                        }
                    } else {
                        ////// Quiz take the correct answer witch appear to the student

                        getCorrectAnswerView(TableauMasse.this).setText(questions.get(getRank(TableauMasse.this)).getAnswer().toString());
                        // Wrong answer: the label is appended to whatever feedbackView already
                        // holds; the next handler clears it, so a single validation shows it once.
                        getFeedbackView(TableauMasse.this).append("الجواب الصحيح هو : ");
                        // Builds one coloured span per character of the correct answer. Only the
                        // correct text is lower-cased, so with correct answer "kg", typed "kx"
                        // gives a green k and a red g, and typed "Kg" marks k red because 'k'
                        // differs from 'K'.
                        for (int p = 0; p < getCorrectAnswerView(TableauMasse.this).length(); p++) {
                            if (p < getAnswerInput(TableauMasse.this).length()) {
                                if (getCorrectAnswerView(TableauMasse.this).getText().toString().toLowerCase().charAt(p) == getAnswerInput(TableauMasse.this).getText().charAt(p)) {
                                    getFeedbackView(TableauMasse.this).append("<font color='#85C441'>" + getCorrectAnswerView(TableauMasse.this).getText().charAt(p) + "</font>");
                                } else {
                                    getFeedbackView(TableauMasse.this).append("<font color='red'><u>" + getCorrectAnswerView(TableauMasse.this).getText().charAt(p) + "</u></font>");
                                }
                            } else {
                                // Characters past the end of the typed text are always marked red,
                                // so a short answer shows the missing tail as mistakes.
                                getFeedbackView(TableauMasse.this).append("<font color='red'><u>" + getCorrectAnswerView(TableauMasse.this).getText().charAt(p) + "</u></font>");
                            }
                        }

                        // The spans were appended as plain text, so the whole buffer is parsed as
                        // HTML only once, after the loop has finished.
                        getFeedbackView(TableauMasse.this).setText(Html.fromHtml(getFeedbackView(TableauMasse.this).getText() + ""));
                        String correctAnswer1 = "<span style='text-decoration: underline;'> الجواب الصحيح هو : </span><span> :<b>  <font color='#85C441'>" + questions.get(getRank(TableauMasse.this)).getAnswer().toString() + "</font></b>";
                        getCorrectAnswerView(TableauMasse.this).setText(Html.fromHtml(correctAnswer1));
                        // This second setText replaces the correct-answer line, so the view ends
                        // showing encouragements entry 0 or 1, chosen by nonIndex % 2.
                        getCorrectAnswerView(TableauMasse.this).setText(Html.fromHtml("<b>  <font color='#85C441'>" + getEncouragements(TableauMasse.this)[getNonIndex(TableauMasse.this) % 2] + "</font></b>"));

                        // The clip is chosen from nonIndex before it is advanced, so the first
                        // wrong answer plays non1; indexes other than 0–2 play nothing.
                        if (getNonIndex(TableauMasse.this) == 0) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            player.start();
                        } else if (getNonIndex(TableauMasse.this) == 1) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            player.start();
                        } else if (getNonIndex(TableauMasse.this) == 2) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            player.start();
                        }

                        // Advances the rejection cycle and wraps 3 back to 0, so it runs 0, 1, 2,
                        // 0 across wrong answers.
                        setNonIndex(TableauMasse.this, getNonIndex(TableauMasse.this) + 1);

                        if (getNonIndex(TableauMasse.this) == 3) {
                            setNonIndex(TableauMasse.this, 0);
                        }

                        // The first id is stored alone and later ids are prefixed with a comma.
                        // For example, "" plus id 12 gives "12", and then id 7 gives "12,7".
                        if (getWrongCondition(TableauMasse.this).equals("0")) {
                            if (getWrongAnswer1(TableauMasse.this).isEmpty()) {
                                setWrongAnswer1(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                System.out.println("Reponse Fausse1 :" + getWrongAnswer1(TableauMasse.this));
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + getScore(TableauMasse.this));
                                System.out.println("Reponse Fausse 2 :" + getWrongAnswer2(TableauMasse.this));
                            } else {
                                setWrongAnswer1(TableauMasse.this, getWrongAnswer1(TableauMasse.this) + "," + String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + getScore(TableauMasse.this));
                                System.out.println("Reponse Fausse1 :" + getWrongAnswer1(TableauMasse.this));
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + getWrongAnswer2(TableauMasse.this));
                            }

                        } else {
                            // With wrongCondition "1", ids go to wrongAnswer2 with the same
                            // first-id-without-comma rule.
                            if (getWrongCondition(TableauMasse.this).equals("1")) {
                                if (getWrongAnswer2(TableauMasse.this).isEmpty()) {
                                    setWrongAnswer2(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));

                                } else {
                                    setWrongAnswer2(TableauMasse.this, getWrongAnswer2(TableauMasse.this) + "," + String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    System.out.println("SCORE :" + getScore(TableauMasse.this));
                                    System.out.println("Reponse Fausse1 :" + getWrongAnswer1(TableauMasse.this));
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                    System.out.println("Reponse Fausse 2 :" + getWrongAnswer2(TableauMasse.this));
                                }
                            }
                        }

                        // Locks the input and the button after a wrong answer, as after a right
                        // one, so the user must press next.
                        getAnswerInput(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) != 0);
                        getValidateButton(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) == 0 ? false : true);
                        try {
                            // Swaps the tick image for the rejection image; an exception here is
                            // swallowed and leaves the rest of the feedback as it is.
                            getOkImage(TableauMasse.this).setImageResource(R.drawable.nnon1);
                            getOkImage(TableauMasse.this).setVisibility(View.VISIBLE);
                            getAnswerInput(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) != 0);
                            getValidateButton(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) == 0 ? false : true);
                        } catch (Exception e) {

                        }

                    }

                }


            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At rank 200 with connected equal to "Non", the user is sent to MainActivity with
                // the totals instead of the next question.
                if ((getRank(TableauMasse.this) == 200 && getConnected(TableauMasse.this).equals("Non")) || (getRank(TableauMasse.this) == 200 && getConnected(TableauMasse.this) == "Non")) {

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                    intent.putExtra("Score", getScore(TableauMasse.this).toString());
                    intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                    intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                    intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                    intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                    intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                    intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                    intent.putExtra("Connected", getConnected(TableauMasse.this));
                    startActivity(intent);
                } else {
                    // Once the index reaches the last encouragement entry it wraps back to 3,
                    // before the index is forwarded.
                    if (getEncouragementIndex(TableauMasse.this) == getEncouragements(TableauMasse.this).length - 1) setEncouragementIndex(TableauMasse.this, 3);
                    // Releases the clip of this question before another screen starts and clears
                    // the reference so that it is not released twice.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    /* Exit to score View */
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                        intent.putExtra("Score", getScore(TableauMasse.this).toString());
                        intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                        intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                        intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                        intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                        intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                        intent.putExtra("non", getNonIndex(TableauMasse.this));
                        intent.putExtra("Connected", getConnected(TableauMasse.this));
                        startActivity(intent);
                    }

                    if (questions.size() > 0) {
                        /*
                         *  get your  answer and correct answer
                         */
                        String brep = getAnswerInput(TableauMasse.this).getText().toString().replaceAll("  ", " ").trim();
                        // Not correct Answer
                        if (!brep.equalsIgnoreCase(questions.get(getRank(TableauMasse.this)).getAnswer().toString().toString())) {
                            // Save the number of wrong answer question
                            if (getWrongIds(TableauMasse.this).isEmpty()) {
                                setWrongIds(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                            } else {
                                setWrongIds(TableauMasse.this, getWrongIds(TableauMasse.this) + "," + String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("SCORE :" + getScore(TableauMasse.this));
                                System.out.println("Reponse Fausse :" + getWrongIds(TableauMasse.this));
                            }


                        }

                        // A blank answer is filed by pass marker: "0" and "3" into nonRepondu1,
                        // "1" into nonRepondu2, "2" into nonRepondu3, and "4" into nonRepondu5.
                        // Any other marker files it nowhere.
                        if (getAnswerInput(TableauMasse.this).getText().toString().trim().equals("")) {

                            if (getAnsweredAll(TableauMasse.this).equals("0")) {
                                if (nonRepondu1.isEmpty()) {
                                    setNonRepondu1(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                } else {
                                    // The helper receives the existing list with a trailing comma
                                    // and the question, and its result becomes the new list.
                                    setNonRepondu1(TableauMasse.this, ActivityHelpers.buildValueText(questions.get(getRank(TableauMasse.this)), new StringBuilder().append(nonRepondu1).append(",")));
                                }
                            } else if (getAnsweredAll(TableauMasse.this).equals("1")) {
                                if (nonRepondu2.isEmpty()) {
                                    setNonRepondu2(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                } else {
                                    setNonRepondu2(TableauMasse.this, ActivityHelpers.buildValueText(questions.get(getRank(TableauMasse.this)), new StringBuilder().append(nonRepondu2).append(",")));
                                }
                            } else if (getAnsweredAll(TableauMasse.this).equals("2")) {
                                if (nonRepondu3.isEmpty()) {
                                    setNonRepondu3(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                } else {
                                    setNonRepondu3(TableauMasse.this, ActivityHelpers.buildValueText(questions.get(getRank(TableauMasse.this)), new StringBuilder().append(nonRepondu3).append(",")));
                                }
                            } else if (getAnsweredAll(TableauMasse.this).equals("3")) {
                                if (nonRepondu1.isEmpty()) {
                                    setNonRepondu1(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                } else {
                                    setNonRepondu1(TableauMasse.this, ActivityHelpers.buildValueText(questions.get(getRank(TableauMasse.this)), new StringBuilder().append(nonRepondu1).append(",")));
                                }
                            } else if (getAnsweredAll(TableauMasse.this).equals("4")) {
                                if (nonRepondu5.isEmpty()) {
                                    setNonRepondu5(TableauMasse.this, String.valueOf(questions.get(getRank(TableauMasse.this)).getId()));
                                } else {
                                    setNonRepondu5(TableauMasse.this, ActivityHelpers.buildValueText(questions.get(getRank(TableauMasse.this)), new StringBuilder().append(nonRepondu5).append(",")));
                                }
                            }
                        }
                        // The last question of the pass was just answered. rank goes back to 0,
                        // requete is cleared, and the marker and the next id list are chosen
                        // below.
                        if ((getRank(TableauMasse.this) + 1) == questions.size()) {
                            setRank(TableauMasse.this, 0);
                            setRequete(TableauMasse.this, "");

                            // Pass "0" ends: the marker becomes "1", the lists of other passes are
                            // emptied, and requete becomes nonRepondu1. For example, blanks "4,9"
                            // give requete "4,9", so only those two questions return.
                            if (getAnsweredAll(TableauMasse.this).equals("0")) {
                                setAnsweredAll(TableauMasse.this, "1");
                                setNonRepondu2(TableauMasse.this, "");
                                setNonRepondu3(TableauMasse.this, "");
                                if (nonRepondu1.isEmpty()) {
                                    setRequete(TableauMasse.this, nonRepondu1);
                                } else {
                                    setRequete(TableauMasse.this, getRequete(TableauMasse.this) + nonRepondu1);
                                }
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + getAnsweredAll(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + nonRepondu1);
                                System.out.println("nonRepondu2 :" + nonRepondu2);
                                System.out.println("nonRepondu3 :" + nonRepondu3);
                                ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
                                System.out.println("PASSE :" + getRank(TableauMasse.this));
                                System.out.println("***************************************************************************** :");

                            } else if (getAnsweredAll(TableauMasse.this).equals("1")) {
                                setAnsweredAll(TableauMasse.this, "2");
                                setNonRepondu1(TableauMasse.this, "");
                                setNonRepondu3(TableauMasse.this, "");
                                if (!nonRepondu2.isEmpty()) {
                                    setRequete(TableauMasse.this, getRequete(TableauMasse.this) + nonRepondu2);
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + getRequete(TableauMasse.this));
                                    System.out.println("nonRepondu1 :" + getAnsweredAll(TableauMasse.this));
                                    System.out.println("nonRepondu1 :" + nonRepondu1);
                                    System.out.println("nonRepondu2 :" + nonRepondu2);
                                    System.out.println("nonRepondu3 :" + nonRepondu3);
                                    ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
                                    System.out.println("PASSE :" + getRank(TableauMasse.this));
                                    System.out.println("***************************************************************************** :");
                                } else {
                                    setRequete(TableauMasse.this, nonRepondu2);
                                }

                            } else if (getAnsweredAll(TableauMasse.this).equals("2")) {
                                setAnsweredAll(TableauMasse.this, "3");
                                setNonRepondu1(TableauMasse.this, "");
                                setNonRepondu2(TableauMasse.this, "");
                                if (nonRepondu3.isEmpty()) {
                                    setRequete(TableauMasse.this, nonRepondu3);
                                } else {
                                    setRequete(TableauMasse.this, getRequete(TableauMasse.this) + nonRepondu3);
                                }
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + getAnsweredAll(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + nonRepondu1);
                                System.out.println("nonRepondu2 :" + nonRepondu2);
                                System.out.println("nonRepondu3 :" + nonRepondu3);
                                ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
                                System.out.println("PASSE :" + getRank(TableauMasse.this));
                                System.out.println("***************************************************************************** :");
                            } else if (getAnsweredAll(TableauMasse.this).equals("3")) {
                                setAnsweredAll(TableauMasse.this, "1");
                                setNonRepondu2(TableauMasse.this, "");
                                setNonRepondu3(TableauMasse.this, "");
                                if (nonRepondu1.isEmpty()) {
                                    setRequete(TableauMasse.this, nonRepondu1);
                                } else {
                                    setRequete(TableauMasse.this, getRequete(TableauMasse.this) + nonRepondu1);
                                }
                            } else if (getAnsweredAll(TableauMasse.this).equals("4")) {
                                setAnsweredAll(TableauMasse.this, "5");
                                setNonRepondu2(TableauMasse.this, "");
                                setNonRepondu3(TableauMasse.this, "");
                                setNonRepondu1(TableauMasse.this, "");
                                if (nonRepondu5.isEmpty()) {
                                    setRequete(TableauMasse.this, nonRepondu5);
                                } else {
                                    setRequete(TableauMasse.this, getRequete(TableauMasse.this) + nonRepondu5);
                                }
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + getAnsweredAll(TableauMasse.this));
                                System.out.println("nonRepondu1 :" + nonRepondu1);
                                System.out.println("nonRepondu2 :" + nonRepondu2);
                                System.out.println("nonRepondu3 :" + nonRepondu3);
                                System.out.println("nonRepondu4 :" + nonRepondu4);
                                System.out.println("nonRepondu5 :" + nonRepondu5);
                                ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
                                System.out.println("PASSE :" + getRank(TableauMasse.this));
                                System.out.println("***************************************************************************** :");
                            }
                            // The old list is emptied and then replaced by the questions whose ids
                            // are in requete after idList cleaning. When no blanks were collected
                            // the id list is empty, and an empty result leads to ScoreActivity
                            // below.
                            questions.clear();
                            questions = db.queryQuestions(ActivityHelpers.newBuilder("select * from lesquestions where id in(").append(idList(getRequete(TableauMasse.this))).append(")").toString());
                        } else {
                            // Not at the end of the pass, so the list stays as it is and the next
                            // question is the following index.
                            setRank(TableauMasse.this, getRank(TableauMasse.this) + 1);
                        }


                    }


                    // No questions left, either from the start or after the reload, so the score
                    // screen receives the totals and all the wrong-answer lists.
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {

                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG", " passe.toString()");
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", getWrongIds(TableauMasse.this));
                            intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                            intent.putExtra("Score", getScore(TableauMasse.this).toString());
                            intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                            intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                            intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                            intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                            intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                            intent.putExtra("non", getNonIndex(TableauMasse.this));
                            intent.putExtra("Connected", getConnected(TableauMasse.this));
                            startActivity(intent);
                        }

                    } else {
                        if (questions.size() > 0) {

                            Intent intent;
                            // Decide Which view start here

                            if (questions.get(getRank(TableauMasse.this)).getType().equals("1")) {
                                intent = new Intent(getApplicationContext(), ChoixActivity.class);
                                intent.putExtra("PASSE_RANG", getRank(TableauMasse.this).toString());
                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                                intent.putExtra("QuestionNonRepondu", getQuestionNonRepondu(TableauMasse.this));
                                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                                intent.putExtra("REQUETE", getRequete(TableauMasse.this));
                                intent.putExtra("fausseRep", getWrongIds(TableauMasse.this));
                                intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                                intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                                intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                                intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                                intent.putExtra("non", getNonIndex(TableauMasse.this));
                                intent.putExtra("Connected", getConnected(TableauMasse.this));
                                startActivity(intent);

                            } else if (questions.get(getRank(TableauMasse.this)).getType().equals("2") || questions.get(getRank(TableauMasse.this)).getType().equals("0") || questions.get(getRank(TableauMasse.this)).getType().equals("3") || questions.get(getRank(TableauMasse.this)).getType().equals("5")) {
                                if (questions.get(getRank(TableauMasse.this)).getType().equals("2")) {
                                    intent = new Intent(getApplicationContext(), SelectionActivity.class);
                                } else if (questions.get(getRank(TableauMasse.this)).getType().equals("0")) {
                                    intent = new Intent(getApplicationContext(), MainActivity.class);
                                } else if (questions.get(getRank(TableauMasse.this)).getType().equals("3")) {
                                    intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), TableauLongueur.class);
                                }
                                intent.putExtra("PASSE_RANG", getRank(TableauMasse.this).toString());
                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                                intent.putExtra("QuestionNonRepondu", getQuestionNonRepondu(TableauMasse.this));
                                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                                intent.putExtra("REQUETE", getRequete(TableauMasse.this));
                                intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                                intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                                intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                                intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                                intent.putExtra("non", getNonIndex(TableauMasse.this));
                                intent.putExtra("Connected", getConnected(TableauMasse.this));
                                startActivity(intent);

                            } else if (questions.get(getRank(TableauMasse.this)).getType().equals("6")) {
                                intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                intent.putExtra("PASSE_RANG", getRank(TableauMasse.this).toString());
                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                                intent.putExtra("QuestionNonRepondu", getQuestionNonRepondu(TableauMasse.this));
                                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                                intent.putExtra("REQUETE", getRequete(TableauMasse.this));
                                intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                                intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                                intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                                intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                                // The image choice screen also receives the question's image as
                                // "ImgchoixInit".
                                intent.putExtra("ImgchoixInit", questions.get(getRank(TableauMasse.this)).getImage());
                                intent.putExtra("non", getNonIndex(TableauMasse.this));
                                intent.putExtra("Connected", getConnected(TableauMasse.this));
                                startActivity(intent);

                            } else if (questions.get(getRank(TableauMasse.this)).getType().equals("12") || questions.get(getRank(TableauMasse.this)).getType().equals("13") || questions.get(getRank(TableauMasse.this)).getType().equals("14") || questions.get(getRank(TableauMasse.this)).getType().equals("16")) {
                                if (questions.get(getRank(TableauMasse.this)).getType().equals("12")) {
                                    intent = new Intent(getApplicationContext(), TableauLongueur.class);
                                } else if (questions.get(getRank(TableauMasse.this)).getType().equals("13")) {
                                    intent = new Intent(getApplicationContext(), TableauMasse.class);
                                } else if (questions.get(getRank(TableauMasse.this)).getType().equals("14")) {
                                    intent = new Intent(getApplicationContext(), TableauSurface.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), TableauDecimal.class);
                                }
                                intent.putExtra("PASSE_RANG", getRank(TableauMasse.this).toString());
                                intent.putExtra("COURS", questions.get(getRank(TableauMasse.this)).getNote());
                                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                                intent.putExtra("QuestionNonRepondu", getQuestionNonRepondu(TableauMasse.this));
                                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                                intent.putExtra("REQUETE", getRequete(TableauMasse.this));
                                intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                                intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                                intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                                intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                                intent.putExtra("Connected", getConnected(TableauMasse.this));
                                startActivity(intent);

                            } else if (questions.get(getRank(TableauMasse.this)).getType().equals("20") || questions.get(getRank(TableauMasse.this)).getType().equals("22") || questions.get(getRank(TableauMasse.this)).getType().equals("23")) {
                                if (questions.get(getRank(TableauMasse.this)).getType().equals("20")) {
                                    intent = new Intent(getApplicationContext(), Division1.class);
                                } else if (questions.get(getRank(TableauMasse.this)).getType().equals("22")) {
                                    intent = new Intent(getApplicationContext(), Division2.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), Division3.class);
                                }
                                // The Division screens receive neither the "non" nor the
                                // "Connected" extra, so onCreate there cannot use the values from
                                // this screen.
                                intent.putExtra("PASSE_RANG", getRank(TableauMasse.this).toString());
                                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", getEncouragementIndex(TableauMasse.this).toString());
                                intent.putExtra("Score", getScore(TableauMasse.this).toString());
                                intent.putExtra("TOUT_REPONDU", getAnsweredAll(TableauMasse.this));
                                intent.putExtra("QuestionNonRepondu", getQuestionNonRepondu(TableauMasse.this));
                                intent.putExtra("NonRepondu1", getNonRepondu1(TableauMasse.this));
                                intent.putExtra("NonRepondu2", getNonRepondu2(TableauMasse.this));
                                intent.putExtra("NonRepondu3", getNonRepondu3(TableauMasse.this));
                                intent.putExtra("REQUETE", getRequete(TableauMasse.this));
                                intent.putExtra("fausseRep1", getWrongAnswer1(TableauMasse.this));
                                intent.putExtra("fausseRep2", getWrongAnswer2(TableauMasse.this));
                                intent.putExtra("condFausseRep", getWrongCondition(TableauMasse.this));
                                intent.putExtra("DISCIPLINE", getDiscipline(TableauMasse.this));
                                startActivity(intent);
                            }
                        }
                    }


                    // Resets the controls for the question now at rank. With editable 0 this
                    // enables the input and the validate button again after the lock set during
                    // validation.
                    getAnswerInput(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) == 0);
                    getValidateButton(TableauMasse.this).setEnabled(getEditable(TableauMasse.this) == 0);
                    getAnswerInput(TableauMasse.this).setText("");
                    getCorrectAnswerView(TableauMasse.this).setText("");
                    getFeedbackView(TableauMasse.this).setText("");
                    getOkImage(TableauMasse.this).setVisibility(View.INVISIBLE);


                    // The check guards the index, because after a reload rank is 0 and the list
                    // may be empty.
                    if (getRank(TableauMasse.this) < questions.size()) {
                        // Questions containing line-break, underline, bold or superscript tags are
                        // handed to the helper, which renders them into the question view.
                        if (questions.get(getRank(TableauMasse.this)).getQuestion().contains("<br/>") || questions.get(getRank(TableauMasse.this)).getQuestion().contains("<u>") || questions.get(getRank(TableauMasse.this)).getQuestion().contains("<b>") || questions.get(getRank(TableauMasse.this)).getQuestion().contains("<sup>")) {
                            ActivityHelpers.showHtml(questions.get(getRank(TableauMasse.this)), getQuestionViewById(TableauMasse.this));
                        }
                        if (questions.get(getRank(TableauMasse.this)).getExplanation() != null && !ActivityHelpers.matchesTrimmed(questions.get(getRank(TableauMasse.this)), "")) {
                            getHintButton(TableauMasse.this).setVisibility(View.VISIBLE);
                        } else {
                            getHintButton(TableauMasse.this).setVisibility(View.INVISIBLE);
                        }

                    }
                    // Runs after the check above, so the hint button always ends up hidden and
                    // appears again only after a validation.
                    getHintButton(TableauMasse.this).setVisibility(View.INVISIBLE);


                }
            }
        });


    }

    /**
     * The static accessors take the instance explicitly and read or write one field. Each setter
     * returns the value it stored, which lets a caller assign and use the value in one expression.
     */
    public static TextView getCorrectAnswerView(TableauMasse TableauMasse) {
        return TableauMasse.correctAnswerView;
    }

    public static Integer getRank(TableauMasse TableauMasse) {
        return TableauMasse.rank;
    }

    /**
     * No bounds check: callers must keep rank inside questions before it is used as an index.
     */
    public static Integer setRank(TableauMasse TableauMasse, Integer rank) {
        return TableauMasse.rank = rank;
    }

    /**
     * Handles only IME_ACTION_GO. It returns false in every case, so the event is never consumed
     * and the keyboard's default handling still runs.
     */
    public TextView.OnEditorActionListener answerEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if ((actionId == EditorInfo.IME_ACTION_GO)) {

                if (ActivityHelpers.isTextEmpty(TableauMasse.this.answerInput)) {
                    Toast.makeText(TableauMasse.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {
                    String correctAnswer = TableauMasse.this.correctAnswerView.toString().replace("  ", " ");
                    String correctAns = TableauMasse.this.correctAnswerView.toString().trim();
                    // Unlike the button handler, only trims the text and does not collapse double
                    // spaces, so "3  kg" can fail here yet pass with the button.
                    String answerPredence = TableauMasse.this.answerInput.getText().toString().trim();

                    if (ActivityHelpers.equalsIgnoreCaseText(TableauMasse.this.questions.get(TableauMasse.this.rank).answer, answerPredence)) {

                        /* in green Color */

                        try {
                            TableauMasse.this.okImage.setImageResource(R.drawable.ok1);
                            TableauMasse.this.okImage.setVisibility(View.VISIBLE);

                            // editable != 0 for both controls, so with 0 they are locked after a
                            // right answer, as with the button.
                            TableauMasse.this.answerInput.setEnabled(TableauMasse.this.editable != 0);
                            TableauMasse.this.validateButton.setEnabled(TableauMasse.this.editable != 0);
                            // Wraps at the last array index to 2, then shows entry 2, and the
                            // increment below moves on to 3.
                            if (TableauMasse.this.encouragementIndex == TableauMasse.this.encouragements.length - 1)
                                TableauMasse.this.encouragementIndex = 2;
                            TableauMasse.this.score = TableauMasse.this.score + 1;

                            try {
                                // The praise text is always shown here, unlike the button path. An
                                // out-of-range index is caught and replaced by entry 3.
                                TableauMasse.this.correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + TableauMasse.this.encouragements[TableauMasse.this.encouragementIndex] + "</font></b>"));
                            } catch (Exception e) {
                                TableauMasse.this.encouragementIndex = 3;
                                TableauMasse.this.correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + TableauMasse.this.encouragements[TableauMasse.this.encouragementIndex] + "</font></b>"));

                            }

                            if (TableauMasse.this.wrongIds.contains(String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id) + ",")) {
                                String rd = TableauMasse.this.wrongIds.replace(String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id) + ",", "");
                            }
                            if (TableauMasse.this.wrongIds.contains("," + String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id))) {
                                String rd = TableauMasse.this.wrongIds.replace(String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id) + ",", "");
                            }
                            if (!TableauMasse.this.wrongIds.contains(",")) {
                                String rd = TableauMasse.this.wrongIds.replace(String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id), "");
                            }

                            // Advances to the next praise text for the following right answer.
                            TableauMasse.this.encouragementIndex = TableauMasse.this.encouragementIndex + 1;
                        } catch (Exception e) {


                        }
                    } else {


                        // Wrong answer via the keyboard: the correct text goes into
                        // correctAnswerView first, because the letter loop reads it from that
                        // view.
                        TableauMasse.this.correctAnswerView.setText(TableauMasse.this.questions.get(TableauMasse.this.rank).answer.toString());
                        TableauMasse.this.feedbackView.append("الجواب الصحيح هو : ");
                        // Same character comparison as in the button handler, with the span built
                        // by the helper; typed characters are compared without lower-casing.
                        for (int p = 0; p < TableauMasse.this.correctAnswerView.length(); p++) {
                            if (p < TableauMasse.this.answerInput.length()) {
                                if (TableauMasse.this.correctAnswerView.getText().toString().toLowerCase().charAt(p) == TableauMasse.this.answerInput.getText().charAt(p)) {
                                    TableauMasse.this.feedbackView.append(ActivityHelpers.appendCharAt(TableauMasse.this.correctAnswerView, p, ActivityHelpers.newBuilder("<font color='#85C441'>"), "</font>"));
                                } else {
                                    TableauMasse.this.feedbackView.append(ActivityHelpers.appendCharAt(TableauMasse.this.correctAnswerView, p, new StringBuilder().append("<font color='red'><u>"), "</u></font>"));
                                }
                            } else {
                                TableauMasse.this.feedbackView.append(ActivityHelpers.appendCharAt(TableauMasse.this.correctAnswerView, p, new StringBuilder().append("<font color='red'><u>"), "</u></font>"));
                            }
                        }

                        // Parses the accumulated span markup as HTML once all characters have been
                        // appended.
                        TableauMasse.this.feedbackView.setText(Html.fromHtml(TableauMasse.this.feedbackView.getText() + ""));
                        String correctAnswer1 = ActivityHelpers.newBuilder("<span style='text-decoration: underline;'> الجواب الصحيح هو : </span><span> :<b>  <font color='#85C441'>").append(TableauMasse.this.questions.get(TableauMasse.this.rank).answer.toString()).append("</font></b>").toString();
                        TableauMasse.this.correctAnswerView.setText(Html.fromHtml(correctAnswer1));
                        // The text is chosen with nonIndex % 2 before nonIndex is advanced below.
                        ActivityHelpers.showHtmlPair(ActivityHelpers.newBuilder("<b>  <font color='#85C441'>"), TableauMasse.this.encouragements[TableauMasse.this.nonIndex % 2], "</font></b>", TableauMasse.this.correctAnswerView);

                        // Here nonIndex is advanced before the clip is chosen, so starting from 0
                        // the first wrong answer plays non2, and a wrap to 0 plays non1.
                        TableauMasse.this.nonIndex = ActivityHelpers.addInteger(TableauMasse.this.nonIndex, 1);

                        if (TableauMasse.this.nonIndex == 3) {
                            TableauMasse.this.nonIndex = 0;
                        }

                        if (TableauMasse.this.nonIndex == 0) {
                            TableauMasse.this.player = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            TableauMasse.this.player.start();
                        } else if (TableauMasse.this.nonIndex == 1) {
                            TableauMasse.this.player = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            TableauMasse.this.player.start();
                        } else if (TableauMasse.this.nonIndex == 2) {
                            TableauMasse.this.player = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            TableauMasse.this.player.start();
                        }

                        // Same routing as the button handler: "0" appends to wrongAnswer1, "1" to
                        // wrongAnswer2, with a comma only between ids.
                        if (TableauMasse.this.wrongCondition.equals("0")) {
                            if (TableauMasse.this.wrongAnswer1.isEmpty()) {
                                TableauMasse.this.wrongAnswer1 = String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), TableauMasse.this.wrongAnswer1, System.out);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), TableauMasse.this.score, System.out);
                                ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauMasse.this.wrongAnswer2, System.out);
                            } else {
                                // The helper receives the current list with a trailing comma and
                                // the question id, and its result replaces wrongAnswer1.
                                TableauMasse.this.wrongAnswer1 = ActivityHelpers.appendInt(TableauMasse.this.questions.get(TableauMasse.this.rank).id, new StringBuilder().append(TableauMasse.this.wrongAnswer1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), TableauMasse.this.score, System.out);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), TableauMasse.this.wrongAnswer1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauMasse.this.wrongAnswer2, System.out);
                            }

                        } else {
                            if (TableauMasse.this.wrongCondition.equals("1")) {
                                if (TableauMasse.this.wrongAnswer2.isEmpty()) {
                                    TableauMasse.this.wrongAnswer2 = String.valueOf(TableauMasse.this.questions.get(TableauMasse.this.rank).id);

                                } else {
                                    TableauMasse.this.wrongAnswer2 = ActivityHelpers.appendInt(TableauMasse.this.questions.get(TableauMasse.this.rank).id, new StringBuilder().append(TableauMasse.this.wrongAnswer2).append(","));
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), TableauMasse.this.score, System.out);
                                    ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), TableauMasse.this.wrongAnswer1, System.out);
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                    ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), TableauMasse.this.wrongAnswer2, System.out);
                                }
                            }
                        }

                        // Locks the input and the button after the wrong answer so that the user
                        // moves on with next.
                        TableauMasse.this.answerInput.setEnabled(TableauMasse.this.editable != 0);
                        TableauMasse.this.validateButton.setEnabled(TableauMasse.this.editable != 0);
                        try {

                            TableauMasse.this.okImage.setImageResource(R.drawable.nnon1);
                            TableauMasse.this.okImage.setVisibility(View.VISIBLE);
                            TableauMasse.this.answerInput.setEnabled(TableauMasse.this.editable != 0);
                            TableauMasse.this.validateButton.setEnabled(TableauMasse.this.editable == 0 ? false : true);
                        } catch (Exception e) {

                        }
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor may also run its default
            // GO behaviour.
            return false;
        }
    };

    public static Integer getScore(TableauMasse TableauMasse) {
        return TableauMasse.score;
    }

    public static Integer setScore(TableauMasse TableauMasse, Integer score) {
        return TableauMasse.score = score;
    }

    public static String setWrongAnswer1(TableauMasse TableauMasse, String wrongAnswer1) {
        return TableauMasse.wrongAnswer1 = wrongAnswer1;
    }

    public static String setWrongAnswer2(TableauMasse TableauMasse, String wrongAnswer2) {
        return TableauMasse.wrongAnswer2 = wrongAnswer2;
    }

    /**
     * Returns the shared array itself, so writes through it change the texts for every later
     * lookup.
     */
    public static String[] getEncouragements(TableauMasse TableauMasse) {
        return TableauMasse.encouragements;
    }

    public static ImageView getOkImage(TableauMasse TableauMasse) {
        return TableauMasse.okImage;
    }

    public static Integer getEncouragementIndex(TableauMasse TableauMasse) {
        return TableauMasse.encouragementIndex;
    }

    public static Integer setEncouragementIndex(TableauMasse TableauMasse, Integer encouragementIndex) {
        return TableauMasse.encouragementIndex = encouragementIndex;
    }


    /**
     * Replaces the whole list; callers build the appended string themselves.
     */
    public static String setWrongIds(TableauMasse TableauMasse, String wrongIds) {
        return TableauMasse.wrongIds = wrongIds;
    }

    public static String getWrongAnswer1(TableauMasse TableauMasse) {
        return TableauMasse.wrongAnswer1;
    }

    public static Integer getEditable(TableauMasse TableauMasse) {
        return TableauMasse.editable;
    }

    /**
     * The value must be one of the digit strings the next handler compares against, or blank
     * answers are no longer filed.
     */
    public static String setAnsweredAll(TableauMasse TableauMasse, String answeredAll) {
        return TableauMasse.answeredAll = answeredAll;
    }

    public static String setNonRepondu1(TableauMasse TableauMasse, String nonRepondu1) {
        return TableauMasse.nonRepondu1 = nonRepondu1;
    }

    public static String setNonRepondu2(TableauMasse TableauMasse, String nonRepondu2) {
        return TableauMasse.nonRepondu2 = nonRepondu2;
    }

    public static String setNonRepondu3(TableauMasse TableauMasse, String nonRepondu3) {
        return TableauMasse.nonRepondu3 = nonRepondu3;
    }

    public static String setNonRepondu5(TableauMasse TableauMasse, String nonRepondu5) {
        return TableauMasse.nonRepondu5 = nonRepondu5;
    }

    /**
     * Becomes the id list for the next load and is forwarded as "REQUETE"; idList drops any part
     * that is not a number.
     */
    public static String setRequete(TableauMasse TableauMasse, String requete) {
        return TableauMasse.requete = requete;
    }

    public static TextView getFeedbackView(TableauMasse TableauMasse) {
        return TableauMasse.feedbackView;
    }

    public static Integer getNonIndex(TableauMasse TableauMasse) {
        return TableauMasse.nonIndex;
    }

    public static Button getValidateButton(TableauMasse TableauMasse) {
        return TableauMasse.validateButton;
    }

    /**
     * No wrap here; callers reset the value to 0 when it reaches 3.
     */
    public static Integer setNonIndex(TableauMasse TableauMasse, Integer nonIndex) {
        return TableauMasse.nonIndex = nonIndex;
    }

    public static String getAnsweredAll(TableauMasse TableauMasse) {
        return TableauMasse.answeredAll;
    }

    public static String getNonRepondu1(TableauMasse TableauMasse) {
        return TableauMasse.nonRepondu1;
    }

    public static String getNonRepondu2(TableauMasse TableauMasse) {
        return TableauMasse.nonRepondu2;
    }

    public static String getNonRepondu3(TableauMasse TableauMasse) {
        return TableauMasse.nonRepondu3;
    }

    public static String getNonRepondu5(TableauMasse TableauMasse) {
        return TableauMasse.nonRepondu5;
    }

    public static String getNonRepondu4(TableauMasse TableauMasse) {
        return TableauMasse.nonRepondu4;
    }

    public static String getQuestionNonRepondu(TableauMasse TableauMasse) {
        return TableauMasse.questionNonRepondu;
    }

    public static TextView getQuestionViewById(TableauMasse TableauMasse) {
        return TableauMasse.questionView;
    }

    public static String getRequete(TableauMasse TableauMasse) {
        return TableauMasse.requete;
    }

    public static String getConnected(TableauMasse TableauMasse) {
        return TableauMasse.connected;
    }


    public static String getWrongCondition(TableauMasse TableauMasse) {
        return TableauMasse.wrongCondition;
    }

    public static EditText getAnswerInput(TableauMasse TableauMasse) {
        return TableauMasse.answerInput;
    }

    public static String getDiscipline(TableauMasse TableauMasse) {
        return TableauMasse.discipline;
    }

    public static String getWrongAnswer2(TableauMasse TableauMasse) {
        return TableauMasse.wrongAnswer2;
    }

    public static String getWrongIds(TableauMasse TableauMasse) {
        return TableauMasse.wrongIds;
    }

    public static Button getHintButton(TableauMasse TableauMasse) {
        return TableauMasse.hintButton;
    }

    /**
     * Splits on commas, trims each part and keeps only parts that parse as a long, joined with
     * single commas. For example, "3, 17,,abc, 42" gives "3,17,42", and "" or "x" gives an empty
     * string.
     */
    private static String idList(String ids) {
        StringBuilder list = new StringBuilder();
        for (String part : ids.split(",")) {
            String id = part.trim();
            try {
                // Only the parse result matters: numbers outside the long range or parts with
                // letters throw and are skipped, while "-5" is kept.
                Long.parseLong(id);
            } catch (NumberFormatException e) {
                continue;
            }
            // A comma is added only between kept ids, so skipped parts never leave empty slots or
            // a leading comma.
            if (list.length() > 0) {
                list.append(",");
            }
            list.append(id);
        }
        return list.toString();
    }

    /**
     * Back does not call super, so this activity stays on the stack. The discipline picks the menu
     * screen, with any other value going to PrincipalActivity, and only "Connected" is forwarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (discipline.equals("CONJUGAISON")) {
            intent = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            intent = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            intent = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            intent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            intent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        intent.putExtra("Connected", connected);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine, which may exist even if initialisation failed, before the
        // activity's own teardown.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
