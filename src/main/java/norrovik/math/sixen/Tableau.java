/*
 * Runs one table-style quiz question: the learner types five values, and they are checked against
 * stored fields of the current Question. The whole session state is then handed to the screen for
 * the next question. onCreate rebuilds that state from Intent extras (score, position, wrong and
 * unanswered id lists, round marker, counters), loads the question list by course or by an id
 * list, and fills the table. The validate button and the keyboard GO action grade answers and
 * update score, phase, sounds and the id lists. The next button files the current question as
 * wrong or unanswered, moves to the next question or to a replay round, and opens the matching
 * screen or the score screen.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each instance handles a single question, because moving on always starts a fresh activity. All
 * the fields below are rebuilt from extras in onCreate and written back into the outgoing Intent.
 */
public class Tableau extends AppCompatActivity {

    /**
     * headerText shows the question's note. header2 to header6 are the table's column headings,
     * filled in onCreate from wrong2, wrong1, choice6, choice5 and choice4 in that order.
     */
    public TextView headerText,feedbackText,header2,header3,header4,header5,header6, questionText;
    /**
     * answerInput is graded by the keyboard GO action against the question's answer. answerField2
     * to answerField6 are the table cells, graded by the validate button against hint, wrong6,
     * wrong5, wrong4 and wrong3 respectively.
     */
    public EditText answerInput,answerField2,answerField3,answerField4,answerField5,answerField6;
    /**
     * These views sit in the correction row. onCreate fills them with the expected values, and
     * after a failed validation each one is rewritten in green or red underline, depending on
     * whether its matching field was right.
     */
    public TextView answerView2,answerView3,answerView4,answerView5,answerView6;
    /**
     * Shows the encouragement or wrong-answer text. The grading paths also use it briefly to hold
     * the correct answer while characters are compared.
     */
    public TextView answerFeedback;
    public ImageView okImage;
    public Button nextButton;
    public Button hintButton;
    /**
     * Holds the last clip started, and each new clip replaces the reference. The next button
     * releases whatever it holds before leaving.
     */
    public MediaPlayer player;
    /**
     * Read from the DISCIPLINE extra and forwarded unchanged. onBackPressed compares it with fixed
     * names to pick the screen to return to.
     */
    public String discipline;
    /**
     * Forwarded as the Connected extra to every screen this one opens; nothing in this class
     * changes it.
     */
    public String connected="Non";
    /**
     * The table row that holds answerView2 to answerView6. It is hidden at start and shown only
     * when a table validation fails.
     */
    public TableRow bonneRepRow;
    public Button validateButton;
    /**
     * Position of the current question in questions, taken from PASSE_RANG. The next button either
     * adds one or resets it to 0 when a round ends.
     */
    public Integer questionIndex=Integer.valueOf(0);
    /**
     * Running number of correct answers for the session, parsed from the Score extra and sent on
     * as text. Each fully correct answer adds exactly one.
     */
    public Integer score=Integer.valueOf(0);
    public String[] encouragements;
    /**
     * Index into encouragements, also used to pick the voice clip after a correct table answer. It
     * starts at 3 and is passed on as the Encouragement extra, so the sequence continues across
     * screens.
     */
    public Integer encouragementIndex=Integer.valueOf(3);
    /**
     * Selects which of three wrong-answer sounds plays next, cycling 0, 1, 2. It is passed on as
     * the non extra.
     */
    public Integer wrongSoundIndex=Integer.valueOf(0);
    public TextToSpeech textToSpeech;
    /**
     * Outcome of the current question: 0 until graded, 1 after a correct answer, 2 after a wrong
     * one. The next button uses it to file the id as wrong (2) or unanswered (0).
     */
    public Integer phase=Integer.valueOf(0);
    /**
     * Questions of the current round, indexed by questionIndex. The next button replaces it with
     * the replay list when a round ends.
     */
    public List<Question> questions = new ArrayList<Question>();
    /**
     * Chooses which list a wrong answer is added to: "0" appends to wrongAnswers1, "1" to
     * wrongAnswers2, and any other value to neither.
     */
    public String wrongAnswerCondition="0";
    /**
     * wrongAnswers1 and wrongAnswers2 are comma-separated ids of wrong answers. They are read from
     * fausseRep1 and fausseRep2 and forwarded under the same keys, so they keep growing across
     * screens.
     */
    public String wrongAnswers1="";
    public String wrongAnswers2="";
    /**
     * Comma-separated ids of questions left after a wrong answer, appended by the next button. The
     * correct-answer paths remove the current id from it if present.
     */
    public String wrongAnswers="";
    /**
     * Forwarded as QuestionNonRepondu; no code in this class assigns it.
     */
    public String unansweredQuestion="";
    /**
     * Round marker carried as TOUT_REPONDU. It decides which unanswered list collects skipped ids
     * and, at the end of the list, which list becomes the next round's query.
     */
    public String allAnswered="0";
    /**
     * Comma-separated question ids for the current round. When it is empty, onCreate loads
     * questions by course instead.
     */
    public String query="";
    /**
     * unanswered1, unanswered2, unanswered3 and unanswered5 collect the ids of questions left
     * ungraded, one list per round marker value. The next round is replayed from one of them.
     */
    public String unanswered1="";
    public String unanswered2="";
    public String unanswered3="";
    /**
     * onCreate replaces this instance with a new QuestionDatabase built while the activity is
     * being created.
     */
    public QuestionDatabase questionRepo = new QuestionDatabase(this);
    public String unanswered4="";
    public String unanswered5="";
    /**
     * Its columns are collapsed in onCreate for each of choice4, choice5 and choice6 that is
     * empty.
     */
    public TableLayout tableLayout;
    /**
     * Passed to every setEnabled call after grading. While it holds 0, and nothing in this class
     * changes it, those calls disable the inputs and the validate button. The next button's call
     * re-enables validation.
     */
    public Integer answerLocked=Integer.valueOf(0);
    private Integer pay=Integer.valueOf(0);
    /**
     * Keyboard path for answerInput. On the GO action an empty field only shows a short toast;
     * otherwise the trimmed text is compared with the question's answer, ignoring case, and the
     * screen switches to the correct or wrong-answer state.
     */
    private TextView.OnEditorActionListener onAnswerAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Both returns give false, so the event is never reported as consumed and the editor
            // still applies its default handling for the action.
            if(actionId == EditorInfo.IME_ACTION_GO){
                if (answerInput.getText().toString().isEmpty()) {
                    Toast.makeText(Tableau.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {
                    answerFeedback.toString().replace("  ", " ");
                    answerFeedback.toString().trim();
                    // trim strips only outer whitespace, so " 12 " matches an answer of "12" but
                    // "1 2" does not.
                    String myanswer = answerInput.getText().toString().trim();

                    if (questions.get(questionIndex).answer.equalsIgnoreCase(myanswer)) {

                        try {
                            okImage.setImageResource(R.drawable.ok1);
                            okImage.setVisibility(View.VISIBLE);
                            // With answerLocked at 0 this disables the field and the button, so
                            // the same question cannot be graded twice.
                            answerInput.setEnabled(answerLocked != 0);
                            phase = 1;
                            validateButton.setEnabled(answerLocked != 0);


                            // When the index sits at the last slot, it drops to 2 before display.
                            // This answer then shows encouragements[2], and the increment below
                            // leaves the index at 3.
                            if (encouragementIndex == encouragements.length - 1) {

                                encouragementIndex = 2;
                            }
                            score = score + 1;
                            try {

                                answerFeedback.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));
                            } catch (Exception ex) {
                                encouragementIndex = 3;
                                answerFeedback.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));

                            }
                            // Removes the current id from wrongAnswers. With "4,7,9" and id 7, the
                            // first replace gives "4,9" and the later checks change nothing. With
                            // "7" alone, neither comma pattern matches, and the last step, which
                            // runs only when no comma is left, empties the string.
                            if (wrongAnswers.contains(String.valueOf(questions.get(questionIndex).id) + ",")) {
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }
                            if (wrongAnswers.contains("," + String.valueOf(questions.get(questionIndex).id))) {
                                wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(questionIndex).id), "");
                            }
                            if (!wrongAnswers.contains(",")) {
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).id), "");
                            }
                            // Advances the index so the next correct answer shows the following
                            // encouragement.
                            encouragementIndex = encouragementIndex + 1;

                        } catch (Exception ex) {
                        }
                    } else {

                        // The correct answer is put into answerFeedback first so the loop below
                        // can walk its characters; its length bounds the loop.
                        answerFeedback.setText(questions.get(questionIndex).answer.toString());
                        phase = 2;
                        feedbackText.append("الجواب الصحيح هو : ");
                        // colour each character of the correct answer by whether the typed one matches
                        for (int i = 0; i < answerFeedback.length(); i++) {
                                   // Characters past the end of the typed text count as wrong.
                                   // With answer "abc" and input "ab", a and b turn green and c
                                   // turns red and underlined. The correct character is lowercased
                                   // before comparing but the typed one is not, so a typed "A"
                                   // against an answer of "A" shows red.
                                   if (i < answerInput.length())
                            if (answerFeedback.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i))
                                feedbackText.append("<font color='#85C441'>" + answerFeedback.getText().charAt(i) + "</font>");
                            else
                                feedbackText.append("<font color='red'><u>" + answerFeedback.getText().charAt(i) + "</u></font>");
                            else
                                feedbackText.append("<font color='red'><u>" + answerFeedback.getText().charAt(i) + "</u></font>");

                        }

                        // The appended pieces are plain text containing HTML tags. Parsing the
                        // whole text again here turns them into coloured spans.
                        feedbackText.setText(Html.fromHtml("" +feedbackText.getText() ));

                        answerFeedback.setText(Html.fromHtml("<span style='text-decoration: underline;'> الجواب الصحيح هو : </span>" +"<span> :" + "<b>  <font color='#85C441'>" + questions.get(questionIndex).answer.toString()+"</font></b>"));
                        // This text overwrites the correct-answer line set just above, so one of the
                        // two wrong-answer entries is what stays on screen.
                        answerFeedback.setText(Html.fromHtml("<b>  <font color='RED'>" + encouragements[wrongSoundIndex % 2] + "</font></b>"));

                        // On this path the index advances before a sound is chosen. 0 becomes 1
                        // and plays the second clip, and from 2 it wraps to 0 and plays the first.
                        wrongSoundIndex = wrongSoundIndex + 1;
                        if (wrongSoundIndex == 3)
                            wrongSoundIndex = 0;
                        if (wrongSoundIndex == 0) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            player.start();
                        } else if (wrongSoundIndex == 1) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            player.start();
                        } else if (wrongSoundIndex == 2) {
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            player.start();
                        }


                        // With condition "0", an empty wrongAnswers1 and question id 12, the list
                        // becomes "12"; a later wrong answer to id 15 makes it "12,15". Condition
                        // "1" builds wrongAnswers2 the same way.
                        if (wrongAnswerCondition.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).id);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + String.valueOf(questions.get(questionIndex).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");


                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            }
                        }
                        else if (wrongAnswerCondition.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).id);


                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + String.valueOf(questions.get(questionIndex).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");


                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }
                        answerInput.setEnabled(answerLocked != 0);
                        validateButton.setEnabled(answerLocked  != 0);

                        try {
                            // Swaps the tick image for the wrong-answer image. Failures here are
                            // caught, so the disabled state set above stays in place.
                            okImage.setImageResource(R.drawable.nnon1);
                            okImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(answerLocked != 0);
                            validateButton.setEnabled(answerLocked != 0);


                        } catch (Exception ex) {
                        }

                    }
                }

                return false;
            }
            return false;
        }
    };



    /**
     * Window flags and orientation are set before super.onCreate and the layout. The method then
     * forces the locale, binds views, reads extras with fallbacks, loads the question list, fills
     * the table and attaches the three listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make the device go into full screen mode
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // lock the screen in portrait orientation
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tableau);
        questionRepo = new QuestionDatabase(this);
        // Makes French the default locale and pushes it into the base context's resources through
        // Resources.updateConfiguration, so resources resolved afterwards follow it.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());


        headerText = findViewById(R.id.btnEntete);


        answerInput = findViewById(R.id.txtReponse);


        tableLayout= findViewById(R.id.montableau);
        bonneRepRow= findViewById(R.id.rowbonnerep);
        header2= findViewById(R.id.entete2);
        header3= findViewById(R.id.entete3);
        header4= findViewById(R.id.entete4);
        header5= findViewById(R.id.entete5);
        header6= findViewById(R.id.entete6);
        answerField2= findViewById(R.id.rep2);
        answerField3= findViewById(R.id.rep3);
        answerField4= findViewById(R.id.rep4);
        answerField5= findViewById(R.id.rep5);
        answerField6= findViewById(R.id.rep6);
        answerView2= findViewById(R.id.rep22);
        answerView3= findViewById(R.id.rep33);
        answerView4= findViewById(R.id.rep44);
        answerView5= findViewById(R.id.rep55);
        answerView6= findViewById(R.id.rep66);
        // The correction row stays hidden until a table validation fails.
        bonneRepRow.setVisibility(View.GONE);

        questionText = findViewById(R.id.textQuestion);
        validateButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        answerFeedback = findViewById(R.id.txtBonneRep);
        okImage = findViewById(R.id.imgOui);
        feedbackText = findViewById(R.id.mytxtview);
        hintButton = findViewById(R.id.btnIndice);
        // Hidden until a validation finds a non-blank explanation for the question.
        hintButton.setVisibility(View.INVISIBLE);
        // Only answerInput gets the keyboard grading listener; the table cells are graded only
        // through the validate button.
        answerInput.setOnEditorActionListener(onAnswerAction);
        // Entries 0 and 1 are the texts the keyboard path shows after a wrong answer. Correct
        // answers read from higher indices, starting at the default of 3 or after the resets to 2
        // or 3 elsewhere.
        encouragements=new String[]{"More efforts ","Pay atention to your mistakes","Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellant","Good","well done","Good work"," You are the best","Waw, You are right ","Perfect","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going"};

        // Each extra is read in its own try block. A missing Bundle or key makes toString throw,
        // and a non-numeric value makes parseInt throw; either way the catch puts the default in
        // place, so one bad extra never blocks the others.
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception ex) {
            score = 0;
        }
        try {
            questionIndex= Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception ex) {
            questionIndex=0;
        }
        try {
            discipline= getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception ex) {
            discipline="";
        }
        // condFausseRep defaults to "0", so without it wrong answers go to wrongAnswers1.
        try {
            wrongAnswerCondition= getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception ex) {
            wrongAnswerCondition="0";
        }
        try {
            wrongAnswers1= getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception ex) {
            wrongAnswers1="";
        }
        try {
            wrongAnswers2= getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception ex) {
            wrongAnswers2="";
        }
        // TOUT_REPONDU defaults to "0", the marker of a first round.
        try {
            allAnswered= getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception ex) {
            allAnswered="0";
        }
        try {
            unanswered1= getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception ex) {
            unanswered1="";
        }
        try {
            unanswered2= getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception ex) {
            unanswered2="";
        }
        try {
            unanswered3= getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception ex) {
            unanswered3="";
        }
        try {
            unanswered4= getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception ex) {
            unanswered4="";
        }
        try {
            unanswered5= getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception ex) {
            unanswered5="";
        }
        // Encouragement defaults to 3 and non to 0, the same starting points as the field
        // initializers.
        try {
            encouragementIndex= Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception ex) {
            encouragementIndex=3;
        }
        try {
            wrongSoundIndex= Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception ex) {
            wrongSoundIndex=0;
        }
        // When REQUETE is missing or empty, the list is loaded by course below.
        try {
            query= getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception ex) {
            query="";
        }

        // COURS is read here without a fallback, so a course-based launch must carry it. With a
        // REQUETE such as "7, 9", only the rows with ids 7 and 9 are loaded instead.
        if(query.isEmpty())
            questions = questionRepo.getQuestionsByCourse (getIntent().getExtras().get("COURS").toString() );
        else {
            query = getIntent().getExtras().get("REQUETE").toString();
            // The id text first goes through idList, so only comma-separated whole numbers reach
            // the SQL text.
            questions = questionRepo.queryQuestions("select * from lesquestions where id in(" + idList(query) + ")");
        }

        // A PASSE_RANG beyond the loaded list restarts at the first question before the list is
        // indexed.
        if( questionIndex >=questions.size() )
            questionIndex = 0 ;
        // Collapses the table columns whose choice text is empty: choice5 hides column 1, choice4
        // hides column 0 and choice6 hides column 2.
        if( questions.get(questionIndex).choice5.equals("") || questions.get(questionIndex).choice5 == "")
        tableLayout.setColumnCollapsed(1,true);
        if( questions.get(questionIndex).choice4.equals("") || questions.get(questionIndex).choice4.isEmpty())
        tableLayout.setColumnCollapsed(0,true);
        if( questions.get(questionIndex).choice6.equals("") || questions.get(questionIndex).choice6.isEmpty())
            tableLayout.setColumnCollapsed(2,true);


        // set TTS
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as success and sets US English for speech; an
                // ERROR status only shows a toast.
                if(status !=TextToSpeech.ERROR)
                {
                    textToSpeech.setLanguage(Locale.US);
                }
                else{
                    Toast.makeText(Tableau.this,"ERROR",Toast.LENGTH_SHORT).show();
                }
            }
        });
        if( questionIndex >=questions.size() )
            questionIndex = 0 ;

        // The question is set as plain text first. The condition below replaces it with rendered
        // HTML only when needed.
        questionText.setText(questions.get(questionIndex).question);
        // The correction cells must follow the same order as the validate listener's checks.
        // answerView2 holds hint, answerView3 holds wrong6, and so on down to answerView6 with
        // wrong3.
        header2.setText(questions.get(questionIndex).wrong2);
        header3.setText(questions.get(questionIndex).wrong1);
        header4.setText(questions.get(questionIndex).choice6);
        header5.setText(questions.get(questionIndex).choice5);
        header6.setText(questions.get(questionIndex).choice4);
        answerView2.setText(questions.get(questionIndex).hint);
        answerView3.setText(questions.get(questionIndex).wrong6);
        answerView4.setText(questions.get(questionIndex).wrong5);
        answerView5.setText(questions.get(questionIndex).wrong4);
        answerView6.setText(questions.get(questionIndex).wrong3);

        // HTML rendering applies when the question contains a <br/>, <u> or <b> tag, or when its
        // note equals one of the two fixed note texts. Other questions keep the plain text, tags
        // and all.
        if(questions.get(questionIndex).question.contains("<br/>") || questions.get(questionIndex).question.contains("<u>") || questions.get(questionIndex).question.contains("<b>")
                || questions.get(questionIndex).note.equals("وحدات قياس الحجوم و السعات")|| questions.get(questionIndex).note.equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة") )
        questionText.setText(Html.fromHtml((questions.get(questionIndex).question)));
        headerText.setText(questions.get(questionIndex).note);

        // Opens the explanation screen for the current question. It passes the position under
        // three keys together with the course, the wrong and unanswered lists, counters and score.
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);

                intent.putExtra("EXTRA_TEXT", questionIndex.toString());
                intent.putExtra("PASSE_RANG", questionIndex.toString());
                intent.putExtra("RANG_TEXT", questionIndex.toString());
                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                intent.putExtra("fausseRep1",wrongAnswers1);
                intent.putExtra("fausseRep2",wrongAnswers2);
                intent.putExtra("condFausseRep",wrongAnswerCondition);
                intent.putExtra("DISCIPLINE",discipline);
                intent.putExtra("REQUETE",query);
                intent.putExtra("Connected",connected);

                intent.putExtra("Encouragement", encouragementIndex.toString());
                intent.putExtra("Score", score.toString());
                intent.putExtra("TOUT_REPONDU", allAnswered);
                intent.putExtra("NonRepondu1", unanswered1);
                intent.putExtra("NonRepondu2", unanswered2);
                intent.putExtra("NonRepondu3", unanswered3);
                startActivity(intent);
            }
        });


        // Grades the table. Fields 2 and 3 must be non-empty, then the five fields are checked in
        // order. Only when all five match does the correct branch run and return; otherwise
        // control falls through to the correction steps.
        validateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if ((answerField2.getText().toString().isEmpty()) || (answerField3.getText().toString().isEmpty())) {
                    Toast.makeText(Tableau.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {

                   // The hint button becomes visible only when the explanation is non-null and not
                   // blank after trimming; null, "" and whitespace-only text all hide it.
                   if(questionIndex<questions.size()) {
                    if (questions.get(questionIndex).getExplanation() != null) {
                        if (!questions.get(questionIndex).getExplanation().equals("")) {
                            if (!questions.get(questionIndex).getExplanation().trim().isEmpty())
                                hintButton.setVisibility(View.VISIBLE);
                            else
                                hintButton.setVisibility(View.INVISIBLE);
                        } else
                            hintButton.setVisibility(View.INVISIBLE);
                    } else
                        hintButton.setVisibility(View.INVISIBLE);
                      }
                    answerField2.toString().replaceAll("  ", " ");
                     answerField2.toString().trim();


                        // Any wrongSoundIndex outside 0 to 2, such as 7 from the non extra, is
                        // reset to 0 before a sound is chosen.
                        if((wrongSoundIndex==0)||(wrongSoundIndex==1)||(wrongSoundIndex==2)) { }
                        else {wrongSoundIndex=0;}


                        // Each pair of spaces is removed rather than collapsed, then the ends are
                        // trimmed, so " 3  5 " becomes "35". The comparison ignores case.
                        String myanswer2 = answerField2.getText().toString().replaceAll("  ", "").trim();
                        // The checks are nested, so a mismatch in field 2 skips fields 3 to 6
                        // entirely; all five must match for the correct branch.
                        if (myanswer2.equalsIgnoreCase(questions.get(questionIndex).getHint())) {

                            String myanswer3 = answerField3.getText().toString().replaceAll("  ", "").trim();
                            if (myanswer3.equalsIgnoreCase(questions.get(questionIndex).getWrong6())) {

                                String myanswer4 = answerField4.getText().toString().replaceAll("  ", "").trim();
                                if (myanswer4.equalsIgnoreCase(questions.get(questionIndex).getWrong5())) {

                                    String myanswer5 = answerField5.getText().toString().replaceAll("  ", "").trim();
                                    if (myanswer5.equalsIgnoreCase(questions.get(questionIndex).getWrong4())) {
                                        String myanswer6 = answerField6.getText().toString().replaceAll("  ", "").trim();
                                        if (myanswer6.equalsIgnoreCase(questions.get(questionIndex).getWrong3())) {

                                            answerField2.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getHint() + "</u></font>"));
                                            answerField3.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong6() + "</u></font>"));
                                            answerField4.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong5() + "</u></font>"));
                                            try {
                                                okImage.setImageResource(R.drawable.ok1);
                                                okImage.setVisibility(View.VISIBLE);
                                                validateButton.setEnabled(answerLocked != 0);


                                                phase = 1;
                                                // The expected values, in bold green, replace
                                                // whatever the learner typed in all five fields.
                                                answerField2.setText(Html.fromHtml("<font color='#85C441'><b>" + questions.get(questionIndex).getHint() + "</b></font>"));
                                                answerField3.setText(Html.fromHtml("<font color='#85C441'><b>" + questions.get(questionIndex).getWrong6() + "</b></font>"));
                                                answerField4.setText(Html.fromHtml("<font color='#85C441'><b>" + questions.get(questionIndex).getWrong5() + "</b></font>"));
                                                answerField5.setText(Html.fromHtml("<font color='#85C441'><b>" + questions.get(questionIndex).getWrong4() + "</b></font>"));
                                                answerField6.setText(Html.fromHtml("<font color='#85C441'><b>" + questions.get(questionIndex).getWrong3() + "</b></font>"));
                                                // The clip chain below covers indices 3 to 35, so 36
                                                // wraps to 3. Any other index, for example 2 or 40
                                                // from the Encouragement extra, plays no clip.
                                                if (encouragementIndex == 36)
                                                    encouragementIndex = 3;

                                                score = score + 1;
                                                // each encouragement step plays its own voice clip
                                                try {


                                                    // Each index maps to one clip, and some indices
                                                    // share one: 3 and 28 both play voix28, and 7 and 13
                                                    // both play voix7.
                                                    if (encouragementIndex == 3) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                                        player.start();
                                                    } else if (encouragementIndex == 4) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                                        player.start();
                                                    } else if (encouragementIndex == 5) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                                        player.start();
                                                    } else if (encouragementIndex == 6) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                                                        player.start();
                                                    } else if (encouragementIndex == 7) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                                        player.start();
                                                    } else if (encouragementIndex == 8) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                                        player.start();
                                                    } else if (encouragementIndex == 9) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                                        player.start();
                                                    } else if (encouragementIndex == 10) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix);
                                                        player.start();
                                                    } else if (encouragementIndex == 11) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                                                        player.start();
                                                    } else if (encouragementIndex == 12) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                                                        player.start();
                                                    } else if (encouragementIndex == 13) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                                        player.start();
                                                    } else if (encouragementIndex == 14) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                                                        player.start();

                                                    } else if (encouragementIndex == 15) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix29);
                                                        player.start();
                                                    } else if (encouragementIndex == 16) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                                        player.start();
                                                    } else if (encouragementIndex == 17) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                                                        player.start();
                                                    } else if (encouragementIndex == 18) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix18);
                                                        player.start();
                                                    } else if (encouragementIndex == 19) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix19);
                                                        player.start();
                                                    } else if (encouragementIndex == 20) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix20);
                                                        player.start();
                                                    } else if (encouragementIndex == 21) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix21);
                                                        player.start();
                                                    } else if (encouragementIndex == 22) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix22);
                                                        player.start();
                                                    } else if (encouragementIndex == 23) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                                        player.start();
                                                    } else if (encouragementIndex == 24) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                                        player.start();
                                                    } else if (encouragementIndex == 25) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix25);
                                                        player.start();
                                                    } else if (encouragementIndex == 26) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix26);
                                                        player.start();
                                                    } else if (encouragementIndex == 27) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix27);
                                                        player.start();
                                                    } else if (encouragementIndex == 28) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                                        player.start();
                                                    } else if (encouragementIndex == 29) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix29);
                                                        player.start();
                                                    } else if (encouragementIndex == 30) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix30);
                                                        player.start();
                                                    } else if (encouragementIndex == 31) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix31);
                                                        player.start();
                                                    } else if (encouragementIndex == 32) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix32);
                                                        player.start();
                                                    } else if (encouragementIndex == 33) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix33);
                                                        player.start();
                                                    } else if (encouragementIndex == 34) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix34);
                                                        player.start();
                                                    } else if (encouragementIndex == 35) {
                                                        player = MediaPlayer.create(getApplicationContext(), R.raw.voix35);
                                                        player.start();
                                                    }

                                                } catch (Exception ex) {
                                                    // If creating or starting a clip throws, the index
                                                    // restarts at 3 and that encouragement is shown as
                                                    // text instead. player is given a fresh, unprepared
                                                    // MediaPlayer.
                                                    encouragementIndex = 3;
                                                    answerFeedback.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));
                                                    player = new MediaPlayer();
                                                }


                                                // Removes the current id from wrongAnswers by the
                                                // same three steps as the keyboard path.
                                                if (wrongAnswers.contains(String.valueOf(questions.get(questionIndex).getId()) + ",")) {
                                                    wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).getId()) + ",", "");
                                                }
                                                if (wrongAnswers.contains("," + String.valueOf(questions.get(questionIndex).getId()))) {
                                                    wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(questionIndex).getId()), "");
                                                }
                                                if (!wrongAnswers.contains(",")) {
                                                    wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(questionIndex).getId()), "");
                                                }
                                                // The increment comes after the clip is chosen, so
                                                // the next correct answer plays the following index.
                                                encouragementIndex = encouragementIndex + 1;

                                            } catch (Exception ex) {
                                            }
                                            // Ends the click here, so the correction steps below
                                            // run only when some field was wrong.
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        // at least one field is wrong: show the corrections
                        bonneRepRow.setVisibility(View.VISIBLE);
                        // Phase 2 makes the next button file this id as wrong.
                        phase = 2;
                        // answerFeedback briefly holds the expected answer so the character loop
                        // below can read it; it is blanked again further down.
                        answerFeedback.setText(questions.get(questionIndex).getAnswer().toString());
                        // Here a pair of spaces collapses to one before the trim, so "a  b" is
                        // compared as "a b". Each cell is judged on its own, so the learner sees
                        // exactly which values were wrong.
                        String myanswr = answerField2.getText().toString().replaceAll("  ", " ").trim();
                        if (!myanswr.equalsIgnoreCase(questions.get(questionIndex).getHint()))
                            answerView2.setText(Html.fromHtml("<font color='red'><u>" + questions.get(questionIndex).getHint() + "</u></font>"));
                        else
                            answerView2.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getHint() + "</u></font>"));
                        myanswr = answerField3.getText().toString().replaceAll("  ", " ").trim();
                        if (!myanswr.equalsIgnoreCase(questions.get(questionIndex).getWrong6()))
                            answerView3.setText(Html.fromHtml("<font color='red'><u>" + questions.get(questionIndex).getWrong6() + "</u></font>"));
                        else
                            answerView3.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong6() + "</u></font>"));
                        myanswr = answerField4.getText().toString().replaceAll("  ", " ").trim();
                        if (!myanswr.equalsIgnoreCase(questions.get(questionIndex).getWrong5()))
                            answerView4.setText(Html.fromHtml("<font color='red'><u>" + questions.get(questionIndex).getWrong5() + "</u></font>"));
                        else
                            answerView4.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong5() + "</u></font>"));
                        myanswr = answerField5.getText().toString().replaceAll("  ", " ").trim();
                        if (!myanswr.equalsIgnoreCase(questions.get(questionIndex).getWrong4()))
                            answerView5.setText(Html.fromHtml("<font color='red'><u>" + questions.get(questionIndex).getWrong4() + "</u></font>"));
                        else
                            answerView5.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong4() + "</u></font>"));
                        myanswr = answerField6.getText().toString().replaceAll("  ", " ").trim();
                        if (!myanswr.equalsIgnoreCase(questions.get(questionIndex).getWrong3()))
                            answerView6.setText(Html.fromHtml("<font color='red'><u>" + questions.get(questionIndex).getWrong3() + "</u></font>"));
                        else
                            answerView6.setText(Html.fromHtml("<font color='#85C441'><u>" + questions.get(questionIndex).getWrong3() + "</u></font>"));

                        // Same per-character colouring as the keyboard path, but compared against
                        // answerField2.
                        feedbackText.append("الجواب الصحيح هو : ");
                        for (int i = 0; i < answerFeedback.length(); i++) {
                            if (i < answerField2.length())
                                if (answerFeedback.getText().toString().toLowerCase().charAt(i) == answerField2.getText().charAt(i))
                                    feedbackText.append("<font color='#85C441'>" + answerFeedback.getText().charAt(i) + "</font>");
                                else
                                    feedbackText.append("<font color='red'><u>" + answerFeedback.getText().charAt(i) + "</u></font>");
                            else
                                feedbackText.append("<font color='red'><u>" + answerFeedback.getText().charAt(i) + "</u></font>");

                        }
                        feedbackText.setText(Html.fromHtml("" + feedbackText.getText()));

                        // This replaces the colouring built just above, so the fixed red text is
                        // the message that stays; answerFeedback is emptied on the next line.
                        feedbackText.setText(Html.fromHtml(" <font color='#D81A60'>الجواب خطأ. الجواب الصحيح تحته خط...</u></font>"));
                        answerFeedback.setText(Html.fromHtml("<b>  <font color='red'> </font></b>"));


                        try {

                            // On this path the sound is chosen before the index advances. 0 plays
                            // the first clip, 1 the second and 2 the third, and after 2 the index
                            // wraps to 0.
                            if (wrongSoundIndex == 0) {
                                player = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                                player.start();
                            } else if (wrongSoundIndex == 1) {
                                player = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                                player.start();
                            } else if (wrongSoundIndex == 2) {
                                player = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                                player.start();
                            }

                            wrongSoundIndex = wrongSoundIndex + 1;
                            if (wrongSoundIndex == 3)
                                wrongSoundIndex = 0;

                        } catch (Exception ex) {
                            // If a clip fails to load, the cycle restarts at 0 and player ends up
                            // holding a fresh MediaPlayer.
                            wrongSoundIndex = 0;
                            player = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            player = new MediaPlayer();
                        }

                        // Same filing by wrongAnswerCondition as the keyboard path: "0" adds to
                        // wrongAnswers1, "1" to wrongAnswers2.
                        if (wrongAnswerCondition.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).getId());
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + String.valueOf(questions.get(questionIndex).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");


                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            }
                        }
                        else if (wrongAnswerCondition.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).getId());


                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + String.valueOf(questions.get(questionIndex).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");


                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }
                        // With answerLocked at 0, these calls disable fields 2 to 5 and the
                        // validate button, so the same table cannot be resubmitted.
                        answerField2.setEnabled(answerLocked != 0);
                        answerField3.setEnabled(answerLocked != 0);
                        answerField4.setEnabled(answerLocked != 0);
                        answerField5.setEnabled(answerLocked != 0);
                        validateButton.setEnabled(answerLocked != 0);
                        try {
                            okImage.setImageResource(R.drawable.nnon1);
                            okImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(answerLocked != 0);
                            validateButton.setEnabled(answerLocked != 0 ? true : false);

                        } catch (Exception ex) {
                        }

                }
            }
        });
        // Moves on in a fixed order. It wraps the encouragement index, releases the clip and files
        // the current question by phase. It then advances or builds the next round, opens the
        // score screen or the screen for the next question type, and finally resets this screen's
        // feedback.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the last slot of encouragements, the index drops back to 3 before being
                // passed on.
                if (encouragementIndex == encouragements.length - 1) {

                    encouragementIndex = 3;
                }
               // Frees the native player before another screen starts. Clearing the reference
               // keeps it from being released twice.
               if (player != null) {
                    player.release();
                    player = null;
                }
                // An empty list at this point means there is nothing to show, so the score screen
                // opens with the session totals.
                if(questions.size()==0)
                {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", allAnswered);
                    intent.putExtra("fausseRep1",wrongAnswers1);
                    intent.putExtra("fausseRep2",wrongAnswers2);
                    intent.putExtra("condFausseRep",wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE",discipline);
                    intent.putExtra("non",wrongSoundIndex);
                    intent.putExtra("Connected",connected);

                    startActivity(intent);
                }
                if(questions.size()>0) {
                    // A wrong answer on question id 7 with wrongAnswers "4" gives "4,7". A correct
                    // answer (phase 1) is filed nowhere.
                    if (phase == 2)
                    {
                        if (wrongAnswers.isEmpty())
                        wrongAnswers = String.valueOf(questions.get(questionIndex).id);
                        else {
                        wrongAnswers = wrongAnswers + "," + String.valueOf(questions.get(questionIndex).id);
                        System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                        System.out.println("SCORE :" + score);
                        System.out.println("Reponse Fausse :" + wrongAnswers);
                        }
                    }
                    // an unanswered question is remembered in the list of the current round
                    if ((phase == 0)) {
                        if (allAnswered.equals("0")) {
                            if (!unanswered1.isEmpty())
                            unanswered1 = unanswered1 + "," + String.valueOf(questions.get(questionIndex).id);
                            else {
                                unanswered1 = String.valueOf(questions.get(questionIndex).id);
                            }

                        } else if (allAnswered.equals("1")) {
                            if (unanswered2.isEmpty())
                                unanswered2 = String.valueOf(questions.get(questionIndex).id);
                            else
                                unanswered2 = unanswered2 + "," + String.valueOf(questions.get(questionIndex).id);
                        } else if (allAnswered.equals("2")) {
                            if (unanswered3.isEmpty())
                                unanswered3 = String.valueOf(questions.get(questionIndex).id);
                            else
                                unanswered3 = unanswered3 + "," + String.valueOf(questions.get(questionIndex).id);

                        } else if (allAnswered.equals("3")) {
                            if (!unanswered1.isEmpty())
                                unanswered1 = unanswered1 + "," + String.valueOf(questions.get(questionIndex).id);
                            else
                                unanswered1 = String.valueOf(questions.get(questionIndex).id);
                        } else if (allAnswered.equals("4")) {
                            if (unanswered5.isEmpty())
                                unanswered5 = String.valueOf(questions.get(questionIndex).getId());
                            else
                                unanswered5 = unanswered5 + "," + String.valueOf(questions.get(questionIndex).getId());
                        }

                    }

                    // The skip filing above runs first, so the last question of the list is
                    // already in its list when the next round is built from it.
                    if (questionIndex + 1 == questions.size()) {
                        // end of the list: start the next round with the questions left unanswered
                        questionIndex = 0;
                        // query is emptied so each branch below sets it fresh. Because it is
                        // empty, query + unanswered3 and the like equal the list alone.
                        query = "";
                        if (!allAnswered.equals("0")) {
                            // Round rotation: "1" moves to "2" and replays unanswered2, "2" moves
                            // to "3" with unanswered3, "3" goes back to "1" with unanswered1, and
                            // "4" moves to "5" with unanswered5. Of unanswered1 to unanswered3,
                            // every list other than the one being replayed is cleared.
                            if (allAnswered.equals("1")) {
                                allAnswered = "2";
                                unanswered1 = "";
                                unanswered3 = "";
                                if (!unanswered2.isEmpty()) {
                                    query = unanswered2;

                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + query);
                                    System.out.println("nonRepondu1 :" + allAnswered);
                                    System.out.println("nonRepondu1 :" + unanswered1);
                                    System.out.println("nonRepondu2 :" + unanswered2);
                                    System.out.println("nonRepondu3 :" + unanswered3);
                                    System.out.println("SIZE :" + questions.size());
                                    System.out.println("PASSE :" + questionIndex);
                                    System.out.println("***************************************************************************** :");
                                }
                                else
                                    query = unanswered2;

                            } else if (allAnswered.equals("2")) {
                                allAnswered = "3";
                                unanswered1 = "";
                                unanswered2 = "";
                                if (unanswered3.isEmpty())
                                    query = unanswered3;
                                else
                                    query = query + unanswered3;

                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + query);
                                System.out.println("nonRepondu1 :" + allAnswered);
                                System.out.println("nonRepondu1 :" + unanswered1);
                                System.out.println("nonRepondu2 :" + unanswered2);
                                System.out.println("nonRepondu3 :" + unanswered3);
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + questionIndex);
                                System.out.println("***************************************************************************** :");
                            } else if (allAnswered.equals("3")) {
                                allAnswered = "1";
                                unanswered2 = "";
                                unanswered3 = "";
                                if (unanswered1.isEmpty())
                                    query = unanswered1;
                                else
                                    query = query + unanswered1;

                            } else if (allAnswered.equals("4")) {
                                allAnswered = "5";
                                unanswered2 = "";
                                unanswered3 = "";
                                unanswered1 = "";
                                if (unanswered5.isEmpty())
                                    query = unanswered5;
                                else
                                    query = query + unanswered5;
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + query);
                                System.out.println("nonRepondu1 :" + allAnswered);
                                System.out.println("nonRepondu1 :" + unanswered1);
                                System.out.println("nonRepondu2 :" + unanswered2);
                                System.out.println("nonRepondu3 :" + unanswered3);
                                System.out.println("nonRepondu4 :" + unanswered4);
                                System.out.println("nonRepondu5 :" + unanswered5);
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + questionIndex);
                                System.out.println("***************************************************************************** :");

                            }
                        } else {
                            // A first round (marker "0") with skipped ids "7,9" sets the marker to
                            // "1" and query to "7,9". The next round then replays questions 7 and
                            // 9 from position 0.
                            allAnswered = "1";
                            unanswered2 = "";
                            unanswered3 = "";
                            if (unanswered1.isEmpty())
                                query = unanswered1;
                            else
                                query = query + unanswered1;
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + query);
                            System.out.println("nonRepondu1 :" + allAnswered);
                            System.out.println("nonRepondu1 :" + unanswered1);
                            System.out.println("nonRepondu2 :" + unanswered2);
                            System.out.println("nonRepondu3 :" + unanswered3);
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + questionIndex);
                            System.out.println("***************************************************************************** :");
                        }

                        // The round's list is replaced by the questions whose ids are in query.
                        // When that comes back empty, the size check below opens the score screen.
                        questions.clear();
                        questions = questionRepo.queryQuestions("select * from lesquestions where id in(" + idList(query) + ")");
                    } else {
                        questionIndex = questionIndex + 1;
                    }

                }
                // After a round reload, this catches an empty list.
                if (questions.size() == 0)
                { Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("fausseRep", wrongAnswers);
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", allAnswered);
                    intent.putExtra("fausseRep1",wrongAnswers1);
                    intent.putExtra("fausseRep2",wrongAnswers2);
                    intent.putExtra("condFausseRep",wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE",discipline);
                    intent.putExtra("non",wrongSoundIndex);
                    intent.putExtra("Connected",connected);

                    startActivity(intent);
                }
                // Each outgoing intent carries the position, course, score, counters and id lists
                // so the next screen can rebuild this state. A type other than those listed opens
                // no screen.
                if(questions.size()>0) {
                    // open the screen that matches the type of the next question
                    Intent intent;
                    // Type codes select the screen: "1" ChoixActivity, "2" SelectionActivity, "0"
                    // MainActivity, "3" SelectionMultipleActivity, "5" ImgMainActivity, "122" this
                    // table screen again, and "6" ChoixImgActivity.
                    if ((questions.get(questionIndex).type.equals("1"))) {
                        intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep", wrongAnswers);
                         intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);
                        startActivity(intent);

                    } else if ((questions.get(questionIndex).type.equals("2"))) {
                        intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);
                        startActivity(intent);

                    }
                    else if ((questions.get(questionIndex).type.equals("0"))) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);
                        startActivity(intent);

                    }
                    else if ((questions.get(questionIndex).type.equals("3"))) {
                        intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);
                        startActivity(intent);

                    }
                    else if ((questions.get(questionIndex).type.equals("5"))) {
                        intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);
                        startActivity(intent);

                    }

                    else  if((questions.get(questionIndex).getType().equals("122"))){

                        // For another table question, COURS comes from the question's note rather
                        // than the incoming extra. No non extra is sent, so the new screen starts
                        // its wrong-sound cycle at 0.
                        intent = new Intent(getApplicationContext(), Tableau.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", questions.get(questionIndex).getNote());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());

                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("Connected",connected);

                        startActivity(intent);
                    }

                    else  if((questions.get(questionIndex).getType().equals("6"))){

                        // The image-choice screen also receives the question's image under
                        // ImgchoixInit.
                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        intent.putExtra("PASSE_RANG", questionIndex.toString());
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());

                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        intent.putExtra("NonRepondu1", unanswered1);
                        intent.putExtra("NonRepondu2", unanswered2);
                        intent.putExtra("NonRepondu3", unanswered3);
                        intent.putExtra("REQUETE", query);
                        intent.putExtra("fausseRep1",wrongAnswers1);
                        intent.putExtra("fausseRep2",wrongAnswers2);
                        intent.putExtra("condFausseRep",wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE",discipline);
                        intent.putExtra("ImgchoixInit",questions.get(questionIndex).getImage());
                        intent.putExtra("non",wrongSoundIndex);
                        intent.putExtra("Connected",connected);

                        startActivity(intent);
                    }
                }
                // With answerLocked at 0, this re-enables the validate button.
                validateButton.setEnabled(answerLocked == 0);
                answerFeedback.setText("");
                feedbackText.setText("");
                okImage.setVisibility(View.INVISIBLE);
                // The bounds check guards the case after a round reload where questionIndex is 0
                // but the list may be empty. For the listed notes, the question is rendered as
                // HTML.
                if(questionIndex<questions.size()) {
                    if (questions.get(questionIndex).note.equals("التناسبية(6): الكتلة الحجمية")
                            || questions.get(questionIndex).getNote().equals("وحدات قياس المساحة")
                            || questions.get(questionIndex).getNote().equals("الموشور القائم و الأسطوانة القائمة: الحجم")
                            || questions.get(questionIndex).getNote().equals("وحدات قياس الحجوم و السعات")
                            || questions.get(questionIndex).getNote().equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة")     )
                        questionText.setText(Html.fromHtml(questions.get(questionIndex).question));
                    if (questions.get(questionIndex).getExplanation() != null) {
                        if (!questions.get(questionIndex).getExplanation().equals(""))
                            hintButton.setVisibility(View.VISIBLE);
                        else
                            hintButton.setVisibility(View.INVISIBLE);
                    } else
                        hintButton.setVisibility(View.INVISIBLE);
                }
                // This runs last, so the hint button ends hidden whatever the branch above chose.
                hintButton.setVisibility(View.INVISIBLE);
               }
        });

}

    /**
     * Builds the id list for the SQL IN clause. It splits on commas, trims each part, skips blanks
     * and drops any part that is not a whole number, so " 12, ,x,7 " gives "12,7" and "" gives "".
     */
    private static String idList(String ids) {
        StringBuilder list = new StringBuilder();
        for (String part : ids.split(",")) {
            String token = part.trim();
            if (token.isEmpty())
                continue;
            try {
                // The parsed number is appended instead of the raw token, so "+5" goes out as "5"
                // and only digits and an optional minus sign reach the query.
                long id = Long.parseLong(token);
                // A comma goes in only between accepted ids, so skipped tokens leave no empty
                // slots: "4,,5" yields "4,5".
                if (list.length() > 0)
                    list.append(',');
                list.append(id);
            } catch (NumberFormatException ex) {
            }
        }
        return list.toString();
    }

    /**
     * Sets the same defaults as the field initializers. encouragements stays null until onCreate
     * fills it, so nothing may read it before onCreate.
     */
    public Tableau(){
        questionIndex=Integer.valueOf(0);
        score=Integer.valueOf(0);
        phase=Integer.valueOf(0);
        wrongAnswerCondition="0";
        wrongAnswers1="";
        wrongAnswers2="";
        wrongAnswers="";
        allAnswered="0";
        query="";
        unanswered1="";
        unanswered2="";
        unanswered3="";
        unanswered4="";
        unanswered5="";
        answerLocked=Integer.valueOf(0);
        pay=Integer.valueOf(0);
        discipline="";
           encouragements=null;
        encouragementIndex=Integer.valueOf(3);
        wrongSoundIndex=Integer.valueOf(0);
        questions = new ArrayList<Question>();
    }

    /**
     * Returns to a section screen chosen by discipline, or to PrincipalActivity for an empty or
     * unknown value. Without a call to super, the key does not finish this screen; the chosen
     * screen opens on top with the Connected extra.
     */
    @Override
   public void onBackPressed(){
    Intent intent;

    if(discipline.equals("CONJUGAISON")) {
     intent = new Intent(getApplicationContext(), IndexActivity.class);
        }
    else if(discipline.equals("GRAMMAIRE")) {
    intent = new Intent(getApplicationContext(), Grammaire.class);
     }

    else if(discipline.equals("LEXIQUE")) {
      intent = new Intent(getApplicationContext(), LexiqueActivity.class);
         }

    else if(discipline.equals("ORTHOGRAPHE")) {
     intent = new Intent(getApplicationContext(), OrthographeActivity.class);
     }
    else if(discipline.equals("ORTHOGRAPHE")) {
     intent = new Intent(getApplicationContext(), OrthographeActivity.class);
    }

    else {
        intent = new Intent(getApplicationContext(), PrincipalActivity.class);

}
  intent.putExtra("Connected",connected);
    startActivity(intent);
}

    /**
     * Shuts down the speech engine when the screen is destroyed. The null check covers the case
     * where onCreate stopped before creating it.
     */
    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
