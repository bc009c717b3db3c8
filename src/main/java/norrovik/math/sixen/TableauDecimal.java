/*
 * Runs one free-text question inside a multi-activity quiz session, then hands the session to the
 * activity that matches the next question's type. onCreate rebuilds the session from Intent
 * extras: score, rank, pass number and comma-separated id lists. It then loads the questions
 * either by course or by an id list and shows the question at the current rank. Validating, by
 * button or by the keyboard's GO action, compares the typed answer case-insensitively, updates the
 * score and the praise and failure counters, plays a sound and records wrong question ids. Next
 * records wrong and skipped ids, advances the rank or starts a new pass over the skipped ids, and
 * forwards every counter as extras. The listeners share this state through public fields, so
 * onCreate must fill them before any listener runs.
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

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each instance works on questions.get(rank). Moving on is done by starting another activity,
 * possibly of this same class, and carrying the state across in extras.
 */
public class TableauDecimal extends AppCompatActivity {
    public EditText answerInput;
    public TextView questionView, headerView, correctAnswerView;
    public Button hintButton,nextButton,validateButton;
    public ImageView resultImage;
    public MediaPlayer mediaPlayer;
    public TextToSpeech tts;
    /**
     * rank indexes questions. score counts correct validations across the session, because it
     * arrives and leaves as the "Score" extra. enabledFlag is never changed in this class, so with
     * its value 0, enabledFlag != 0 disables the answer box and button and enabledFlag == 0
     * enables them again.
     */
    public Integer rank =0,score=0,enabledFlag=0;
    /**
     * wrongAnswerCondition picks the list that receives a wrong answer's id: "0" appends to
     * wrongAnswers1, "1" appends to wrongAnswers2, and any other value records nothing.
     * wrongAnswerIds starts empty in every instance, gains the current id when Next leaves a wrong
     * answer, and loses it when a correct validation strips it out.
     */
    public String wrongAnswerCondition="0",wrongAnswers1 = "",wrongAnswers2="",wrongAnswerIds ="";
    /**
     * allAnswered is the pass number as a string, "0" for the first run through the course. The
     * unansweredN fields hold comma-separated ids of questions skipped with an empty box, and
     * allAnswered decides which one grows. At the end of a pass, the list of the finished pass
     * becomes request, the id list placed in the SQL in-clause for the next pass. connected
     * defaults to "Non"; it is passed along and also gates the rank 200 exit.
     */
    public String unansweredQuestion = "",allAnswered="0",request="",unanswered1="",unanswered2="",unanswered3="",unanswered4="",unanswered5="",discipline="",connected="Non";
    /**
     * Praise and consolation texts. A wrong answer uses entries 0 and 1 through nonIndex % 2; a
     * right answer uses higher entries through encouragementIndex.
     */
    public String[] encouragements = null;
    /**
     * encouragementIndex walks the praise entries upward from 3 and wraps back when it reaches a
     * limit. nonIndex cycles through 0, 1 and 2 to pick one of three failure sounds.
     */
    public Integer encouragementIndex  = 3, nonIndex=0;
    public List<Question> questions =  new ArrayList<>();
    public TextView feedbackView;

    /**
     * The database helper is built once when the field is initialised and again in onCreate; the
     * rest of the class uses the second instance.
     */
    public QuestionDatabase database = new QuestionDatabase(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and portrait are requested before super.onCreate and setContentView, so the
        // window is configured before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_decimal);
        database = new QuestionDatabase(this);
        // Makes French the JVM default locale and pushes it into the base context's resource
        // configuration, so later resource lookups in this process use French. The speech engine
        // below is set to US English separately.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        headerView = findViewById(R.id.btnEntete);
        answerInput = findViewById(R.id.txtReponse);
        questionView = findViewById(R.id.textQuestion);
        validateButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        correctAnswerView = findViewById(R.id.txtBonneRep);
        resultImage = findViewById(R.id.imgOui);
        feedbackView = findViewById(R.id.mytxtview);
        hintButton = findViewById(R.id.btnIndice);
        // The hint stays hidden until a validation finds a non-empty explanation for the current
        // question.
        hintButton.setVisibility(View.INVISIBLE);
        // Lets the keyboard's GO action validate through editorActionListener. It runs the same
        // checks as the Validate button, with the differences listed on that listener.
        answerInput.setOnEditorActionListener(editorActionListener);
        // Entries 0 and 1 are the consolation texts for wrong answers, and every entry from 2 on
        // is a praise text. The array length sets where the Next and GO handlers wrap
        // encouragementIndex.
        encouragements = new String[]{
                "More efforts ", "Pay atention to your mistakes","Excellent job","Good", "well done !","Good work", " Amazing", "Excellent job", "Fantastic ",
                "Perfect", "So Good", "Perfect work", "Very good", " Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ",
                "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellant","Good", "well done","Good work", " You are the best", "Waw, You are right ", "Perfect",
                "Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going","Excellent job","Good", "well done !","Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going"};
        // Each extra is read in its own try block because several things can fail: getExtras() may
        // be null, an absent key makes toString() throw, or a number may not parse. Each failure
        // falls back to that field's default without disturbing the others. For example, a missing
        // "Score" gives 0 while a "PASSE_RANG" of "4" still gives rank 4.
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        }catch(Exception e){
            score =0;
        }
        try {
            connected = getIntent().getExtras().get("Connected").toString();
        }catch(Exception e){
            connected ="Non";
        }
        try {
            rank = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        }catch(Exception e){
            rank =0;
        }
        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        }catch(Exception e){
            discipline="";
        }
        try {
            wrongAnswerCondition = getIntent().getExtras().get("condFausseRep").toString();
        }catch(Exception e){
            wrongAnswerCondition="0";
        }
        try {
            wrongAnswers1 = getIntent().getExtras().get("fausseRep1").toString();
        }catch(Exception e){
            wrongAnswers1="";
        }
        try {
            wrongAnswers2 = getIntent().getExtras().get("fausseRep2").toString();
        }catch(Exception e){
            wrongAnswers2="";
        }
        try {
            allAnswered = getIntent().getExtras().get("TOUT_REPONDU").toString();
        }catch(Exception e){
            allAnswered="0";
        }
        try {
            // The skipped-id lists pass through idList, so spaces are stripped. Any empty or
            // non-numeric entry makes the whole list fall back to "".
            unanswered1 = idList(getIntent().getExtras().get("NonRepondu1").toString());
        }catch(Exception e){
            unanswered1="";
        }
        try {
            unanswered2 = idList(getIntent().getExtras().get("NonRepondu2").toString());
        }catch(Exception e){
            unanswered2="";
        }
        try {
            unanswered3 = idList(getIntent().getExtras().get("NonRepondu3").toString());
        }catch(Exception e){
            unanswered3="";
        }
        try {
            unanswered4 = idList(getIntent().getExtras().get("NonRepondu4").toString());
        }catch(Exception e){
            unanswered4="";
        }
        try {
            unanswered5 = idList(getIntent().getExtras().get("NonRepondu5").toString());
        }catch(Exception e){
            unanswered5="";
        }
        try {
            // Defaults to 3, the first praise index used by the correct-answer paths.
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch(Exception e) {
            encouragementIndex = 3;
        }
        try {
            // Other activities send "non" as an Integer extra; toString() turns either an Integer
            // or a String into text that parseInt accepts.
            nonIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        }catch(Exception e){
            nonIndex=0;
        }
        try {
            // REQUETE is normalised the same way. An empty result means no id filter, which
            // selects the course query below.
            request = idList(getIntent().getExtras().get("REQUETE").toString());
        }catch(Exception e){
            request="";
        }
        // Unlike the extras above, COURS is read with no fallback, so this path needs the Intent
        // to carry it. The hint and Next handlers read it the same way.
        if (request.isEmpty()) {
            questions = database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            // Wraps the normalised id list in select * from lesquestions where id in(...). A
            // REQUETE of "4,9" therefore limits the session to questions 4 and 9.
            questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), request, ")", database);
        }
        // The engine initialises asynchronously. On success it is set to US English, and on
        // failure a short toast appears. onDestroy shuts it down.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                } else {
                    Toast.makeText(TableauDecimal.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A rank past the end wraps to the first question. The list must hold at least one
        // question, because get(rank) below is called without a size check.
        if (rank >= questions.size()) {
            rank = 0;
        }
        // Sets the plain text first. If the text contains one of the four tags tested next, the
        // parsed HTML replaces it; otherwise any markup is shown as written.
        questionView.setText(questions.get(rank).question);
        if (questions.get(rank).question.contains("<br/>") || questions.get(rank).question.contains("<u>") || questions.get(rank).question.contains("<b>") || questions.get(rank).question.contains("<sup>")) {
            questionView.setText(Html.fromHtml(questions.get(rank).question));
        }
        // The header shows the question's note, with two particular unit-topic titles replaced by
        // shorter ones. Any other note appears unchanged.
        headerView.setText(questions.get(rank).note.replace("وحدات قياس الحجوم و السعات", " قياس السعات").replace("وحدات قياس المساحة", "المتر المربع و مضاعفاته"));



        // Opens IndiceActivity with the current state so it can return to the same question. rank
        // travels under three keys. nonIndex, wrongAnswerIds and the fourth and fifth skipped
        // lists are not passed.
        hintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent view = new Intent(getApplicationContext(), IndiceActivity.class);
                view.putExtra("EXTRA_TEXT", rank.toString());
                view.putExtra("PASSE_RANG", rank.toString());
                view.putExtra("RANG_TEXT", rank.toString());
                view.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                view.putExtra("fausseRep1",wrongAnswers1);
                view.putExtra("fausseRep2",wrongAnswers2);
                view.putExtra("condFausseRep",wrongAnswerCondition);
                view.putExtra("DISCIPLINE",discipline);
                view.putExtra("REQUETE",request);
                view.putExtra("Connected",connected);
                view.putExtra("Encouragement", encouragementIndex.toString());
                view.putExtra("Score", score.toString());
                view.putExtra("TOUT_REPONDU", allAnswered);
                view.putExtra("NonRepondu1", unanswered1);
                view.putExtra("NonRepondu2", unanswered2);
                view.putExtra("NonRepondu3", unanswered3);
                startActivity(view);
            }
        });
        // Validate checks the typed answer once. Both result branches disable the input and the
        // button, and only Next enables them again.
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty box only shows a toast; the score, counters and id lists are untouched.
                if (answerInput.getText().toString().isEmpty()) {
                    Toast.makeText(TableauDecimal.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {
                    // The hint becomes visible only when three conditions hold: the current
                    // question's explanation is non-null, the matchesTrimmed check against ""
                    // fails, and the trimmed explanation is not empty. Every other case hides it.
                    if ( rank< questions.size()) {
                        if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getExplanation() != null) {
                            if (!ActivityHelpers.matchesTrimmed(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)),"")) {
                                if (!((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getExplanation().trim().isEmpty()) {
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
                    String response = correctAnswerView.toString().replaceAll("  ", " ");
                    response = correctAnswerView.toString().trim();
                    // Each pair of spaces becomes one and the ends are trimmed before comparing.
                    // replaceAll works on non-overlapping pairs, so a run of three spaces, as in
                    // "3   m", becomes two.
                    String answerText = answerInput.getText().toString().replaceAll("  ", " ").trim();
                    // The answer is compared with the question that ActivityHelpers.getDecimalItem
                    // returns for this activity, ignoring case. The GO path compares with
                    // questions.get(rank) instead.
                    if (answerText.equalsIgnoreCase(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getAnswer().toString().toString())) {
                        try {
                            // Shows the success image and disables the answer box and button,
                            // since enabledFlag is 0.
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(enabledFlag != 0);
                            validateButton.setEnabled(enabledFlag != 0);
                            // Wraps encouragementIndex from 36 back to 3 before the sound is
                            // chosen, so the clip table below, which covers 3 to 35, starts over.
                            if (encouragementIndex == 36) {
                                encouragementIndex = 3;
                            }
                            score = score + 1;
                            // indices without a recorded voice play nothing
                            voice:
                            try {
                                // Maps encouragementIndex onto a raw clip. Some clips serve two
                                // indices: 3 and 28 share voix28, 7 and 13 share voix7, and 15 and
                                // 29 share voix29, while 6 plays voix24 and 24 plays voix6. The
                                // labelled break leaves the try block before start(). If create()
                                // fails it returns null and start() throws. The catch then resets
                                // the index to 3, shows praise entry 3 as text, and leaves an idle
                                // player for Next to release.
                                if (encouragementIndex == 3) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                } else if (encouragementIndex == 4) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                } else if (encouragementIndex == 5) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (encouragementIndex == 6) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                                } else if (encouragementIndex == 7) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (encouragementIndex == 8) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                } else if (encouragementIndex == 9) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if (encouragementIndex == 10) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                                } else if (encouragementIndex == 11) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                                } else if (encouragementIndex == 12) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                                } else if (encouragementIndex == 13) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (encouragementIndex == 14) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                                } else if (encouragementIndex == 15) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix29);
                                } else if (encouragementIndex == 16) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                                } else if (encouragementIndex == 17) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                                } else if (encouragementIndex == 18) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix18);
                                } else if (encouragementIndex == 19) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix19);
                                } else if (encouragementIndex == 20) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix20);
                                } else if (encouragementIndex == 21) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix21);
                                } else if (encouragementIndex == 22) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix22);
                                } else if (encouragementIndex == 23) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                } else if (encouragementIndex == 24) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                } else if (encouragementIndex == 25) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix25);
                                } else if (encouragementIndex == 26) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix26);
                                } else if (encouragementIndex == 27) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix27);
                                } else if (encouragementIndex == 28) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.voix28);
                                } else if (encouragementIndex == 29) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.voix29);
                                } else if (encouragementIndex == 30) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix30);
                                } else if (encouragementIndex == 31) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix31);
                                } else if (encouragementIndex == 32) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix32);
                                } else if (encouragementIndex == 33) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix33);
                                } else if (encouragementIndex == 34) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix34);
                                } else if (encouragementIndex == 35) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix35);
                                } else {
                                    break voice;
                                }
                                mediaPlayer.start();
                            } catch (Exception e) {
                                encouragementIndex = 3;
                                correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));
                                mediaPlayer = new MediaPlayer();
                            }
                            // Removes this question's id from wrongAnswerIds in three steps: "id,"
                            // anywhere, then ",id", then the bare id once no comma is left. With
                            // "12,7,30" and id 7, the first step gives "12,30". With id 30, the
                            // second step gives "12,7". A lone "7" becomes "" at the third step.
                            if (wrongAnswerIds.contains(String.valueOf(questions.get(rank).getId()) + ",")) {
                                wrongAnswerIds = wrongAnswerIds.replace(String.valueOf(questions.get(rank).getId()) + ",", "");
                            }
                            if (wrongAnswerIds.contains("," + String.valueOf(questions.get(rank).getId()))) {
                                wrongAnswerIds = wrongAnswerIds.replace("," + String.valueOf(questions.get(rank).getId()), "");
                            }
                            if (!wrongAnswerIds.contains(",")) {
                                wrongAnswerIds = wrongAnswerIds.replace(String.valueOf(questions.get(rank).getId()), "");
                            }
                            // Advances after the sound, so the next correct answer uses the
                            // following clip. The value also leaves in the "Encouragement" extra.
                            encouragementIndex++;
                        } catch (Exception e) {
                            // ignored
                        }
                    } else {
                        // On a wrong answer, the correct answer is put into correctAnswerView
                        // first so the loop below can read its length and characters.
                        correctAnswerView.setText(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getAnswer().toString());
                        feedbackView.append("الجواب الصحيح هو : ");
                        // Builds HTML in feedbackView one character of the correct answer at a
                        // time. A character is green when its lower-cased form equals the typed
                        // character at the same position. It is red and underlined when it differs
                        // or when the typed text is shorter. Correct "12,5" against typed "12.5"
                        // gives 1, 2 and 5 green and the comma red. The comparison is positional,
                        // so one missing character turns everything after it red.
                        for (int i = 0; i < correctAnswerView.length(); i++) {
                            if (i < answerInput.length()) if (correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                feedbackView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
                            } else {
                                feedbackView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                            else {
                                feedbackView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                        }
                        // The appended tags stay plain text until this call parses the whole
                        // accumulated string, label included, into styled text.
                        feedbackView.setText(Html.fromHtml("" + feedbackView.getText()));
                        // Two assignments run in a row and the second replaces the first. The view
                        // therefore ends up showing consolation entry nonIndex % 2 in green.
                        correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'> الجواب الصحيح هو : </span><span> :<b>  <font color='#85C441'>" + ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getAnswer().toString() + "</font></b>"));
                        correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[nonIndex % 2] + "</font></b>"));

                        // nonIndex picks one of three failure sounds and is then advanced
                        // cyclically from 0 to 1 to 2 and back to 0. Repeated wrong answers in one
                        // instance therefore rotate through non1, non2 and non3.
                        if (nonIndex == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonIndex == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonIndex == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();
                        }
                        nonIndex = nonIndex + 1;
                        if (nonIndex == 3) {
                            nonIndex = 0;
                        }

                        // The id is comma-joined onto the list chosen by wrongAnswerCondition: an
                        // empty list becomes "14", and a list "14" becomes "14,22". Both lists
                        // travel on to the next activity.
                        if (wrongAnswerCondition.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        } else if (wrongAnswerCondition.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }
                        // Disables the answer box and button as the correct path does; the try
                        // block below adds the failure image.
                        answerInput.setEnabled(enabledFlag != 0);
                        validateButton.setEnabled(enabledFlag != 0);
                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(enabledFlag != 0);
                            validateButton.setEnabled(enabledFlag != 0);
                        } catch (Exception e) {
                            // ignored
                        }

                    }
                }
            }
        });


        // Next records the outcome of this question and then moves rank or starts a new pass. It
        // then launches the activity for the next question's type and resets this screen.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When connected is "Non" and rank is 200, the session totals go back to
                // MainActivity instead of advancing.
                if (rank == 200 && connected.equals("Non") || rank == 200 && connected == "Non") {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("PASSE_RANG"," passe.toString()");
                    intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score",score.toString());
                    intent.putExtra("TOUT_REPONDU",allAnswered);
                    intent.putExtra("fausseRep1",wrongAnswers1);
                    intent.putExtra("fausseRep2",wrongAnswers2);
                    intent.putExtra("condFausseRep",wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE",discipline);
                    intent.putExtra("condFausseRep",wrongAnswerCondition);
                    intent.putExtra("Connected",connected);
                    startActivity(intent);

                } else {
                    // Wraps encouragementIndex to 3 one entry before the end of the praise array.
                    if (encouragementIndex == (encouragements.length - 1)) {
                        encouragementIndex = 3;
                    }
                    // Frees the sound player before another activity starts. The field is nulled
                    // so the release is not repeated.
                    if (mediaPlayer!=null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // An empty question list has nothing to advance through, so the session goes
                    // to ScoreActivity with its totals.
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG"," passe.toString()");
                        intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragementIndex.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", allAnswered);
                        intent.putExtra("fausseRep1", wrongAnswers1);
                        intent.putExtra("fausseRep2", wrongAnswers2);
                        intent.putExtra("condFausseRep", wrongAnswerCondition);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("non", nonIndex);
                        intent.putExtra("Connected", connected);
                        startActivity(intent);
                    }
                    if (questions.size() > 0) {
                        // Uses the same normalisation and comparison as validation. Any mismatch,
                        // including an empty box, appends the current id to wrongAnswerIds in the
                        // comma-joined form.
                        String response = answerInput.getText().toString().replaceAll("  ", " ").trim();
                        if (!response.equalsIgnoreCase(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getAnswer().toString().toString())) {
                            if (wrongAnswerIds.isEmpty()) {
                                wrongAnswerIds = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                            } else {
                                wrongAnswerIds = wrongAnswerIds + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse :" + wrongAnswerIds);

                            }
                        }
                        // A blank box marks the question as skipped, and the pass number chooses
                        // the list. Passes "0" and "3" append to unanswered1, "1" to unanswered2,
                        // "2" to unanswered3 and "4" to unanswered5. Any other pass records
                        // nothing.
                        if (answerInput. getText().toString().trim().equals("")){
                            if (allAnswered.equals("0")) {
                                if (unanswered1.isEmpty()) {
                                    unanswered1 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal. this, questions)).getId());
                                } else {
                                    unanswered1 = unanswered1 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());

                                }
                            } else if (allAnswered.equals("1")) {
                                if (unanswered2.isEmpty()) {
                                    unanswered2 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                } else {
                                    unanswered2 = unanswered2 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                }
                            } else if (allAnswered.equals("2")) {
                                if (unanswered3.isEmpty()) {
                                    unanswered3 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                } else {
                                    unanswered3 = unanswered3 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                }
                            } else if (allAnswered.equals("3")) {
                                if (unanswered1.isEmpty()) {
                                    unanswered1 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                } else {
                                    unanswered1 = unanswered1 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                }
                            } else if (allAnswered.equals("4")) {
                                if (unanswered5.isEmpty()) {
                                    unanswered5 = String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                } else {
                                    unanswered5 = unanswered5 + "," + String.valueOf(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getId());
                                }
                            }
                        }
                        // After the last question of the list, the next pass starts: rank returns
                        // to 0, request is emptied, and the skipped list of the pass just ended
                        // becomes the new id filter. Passes move "0" to "1", "1" to "2", "2" to
                        // "3", "3" back to "1" and "4" to "5". Each move clears the lists that the
                        // new pass does not read.
                        if (rank + 1 == questions.size()) {
                            rank = 0;
                            // Because request is emptied first, both branches below leave request
                            // equal to the chosen skipped list. For example, "" + "4,9" is "4,9",
                            // and an empty list leaves "".
                            request = "";
                            if (!allAnswered.equals("0")) {
                                if (allAnswered.equals("1")) {
                                    allAnswered = "2";
                                    unanswered1 = "";
                                    unanswered3 = "";
                                    if (unanswered2.isEmpty()) {
                                        request = unanswered2;
                                    } else {
                                        request = request + unanswered2;
                                        System.out.println("***************************************************************************** :");
                                        System.out.println("Requete :" + request);
                                        System.out.println("nonRepondu1 :" + allAnswered);
                                        System.out.println("nonRepondu1 :" + unanswered1);
                                        System.out.println("nonRepondu2 :" + unanswered2);
                                        System.out.println("nonRepondu3 :" + unanswered3);
                                        System.out.println("SIZE :" + questions.size());
                                        System.out.println("PASSE :" + rank);
                                        System.out.println("***************************************************************************** :");
                                    }
                                } else if (allAnswered.equals("2")) {
                                    allAnswered = "3";
                                    unanswered1 = "";
                                    unanswered2 = "";
                                    if (unanswered3.isEmpty()) {
                                        request = unanswered3;
                                    } else {
                                        request = request + unanswered3;
                                    }
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + request);
                                    System.out.println("nonRepondu1 :" + allAnswered);
                                    System.out.println("nonRepondu1 :" + unanswered1);
                                    System.out.println("nonRepondu2 :" + unanswered2);
                                    System.out.println("nonRepondu3 :" + unanswered3);
                                    System.out.println("SIZE :" + questions.size());
                                    System.out.println("PASSE :" + rank);
                                    System.out.println("***************************************************************************** :");
                                } else if (allAnswered.equals("3")) {
                                    allAnswered = "1";
                                    unanswered2 = "";
                                    unanswered3 = "";
                                    if (unanswered1.isEmpty()) {
                                        request = unanswered1;
                                    } else {
                                        request = request + unanswered1;
                                    }
                                } else if (allAnswered.equals("4")) {
                                    allAnswered = "5";
                                    unanswered2 = "";
                                    unanswered3 = "";
                                    unanswered1 = "";
                                    if (unanswered5.isEmpty()) {
                                        request = unanswered5;
                                    } else {
                                        request = request + unanswered5;
                                    }
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + request);
                                    System.out.println("nonRepondu1 :" + allAnswered);
                                    System.out.println("nonRepondu1 :" + unanswered1);
                                    System.out.println("nonRepondu2 :" + unanswered2);
                                    System.out.println("nonRepondu3 :" + unanswered3);
                                    System.out.println("nonRepondu4 :" + unanswered4);
                                    System.out.println("nonRepondu5 :" + unanswered5);
                                    System.out.println("SIZE :" + questions.size());
                                    System.out.println("PASSE :" + rank);
                                    System.out.println("***************************************************************************** :");
                                }
                            } else {
                                // When the first pass ends, pass "1" reruns the questions in
                                // unanswered1. If unanswered1 is "4,9", request becomes "4,9" and
                                // the reload keeps only questions 4 and 9.
                                allAnswered = "1";
                                unanswered2 = "";
                                unanswered3 = "";
                                if (unanswered1.isEmpty()) {
                                    request = unanswered1;
                                } else {
                                    request = request + unanswered1;
                                }
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + request);
                                System.out.println("nonRepondu1 :" + allAnswered);
                                System.out.println("nonRepondu1 :" + unanswered1);
                                System.out.println("nonRepondu2 :" + unanswered2);
                                System.out.println("nonRepondu3 :" + unanswered3);
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + rank);
                                System.out.println("***************************************************************************** :");
                            }
                            // Replaces the list with the rows whose ids are in request. If none
                            // come back, the size check below sends the session to ScoreActivity.
                            questions.clear();
                            questions = database.queryQuestions(ActivityHelpers.newBuilder("select * from lesquestions where id in(").append(request).append(")").toString());

                        }else {
                            // Otherwise the session moves to the next question of the same list.
                            rank = rank + 1;
                        }
                    }

                    // ScoreActivity receives the session totals, including wrongAnswerIds under
                    // "fausseRep".
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {
                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG"," passe.toString()");
                            intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", wrongAnswerIds);
                            intent.putExtra("Encouragement", encouragementIndex.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", allAnswered);
                            intent.putExtra("fausseRep1", wrongAnswers1);
                            intent.putExtra("fausseRep2", wrongAnswers2);
                            intent.putExtra("condFausseRep", wrongAnswerCondition);
                            intent.putExtra("DISCIPLINE", discipline);
                            intent.putExtra("non", nonIndex);
                            intent.putExtra("Connected", connected);
                            startActivity(intent);
                        }
                    } else if (questions.size() > 0) {
                        Intent intent;
                        // Chooses the next activity by the question's type code: "1"
                        // ChoixActivity, "2" SelectionActivity, "0" MainActivity, "3"
                        // SelectionMultipleActivity, "5" this class, "6" ChoixImgActivity, "12"
                        // Tableau, "13" TableauMasse, and "20", "22", "23" Division1, Division2,
                        // Division3. Each target gets rank, score, pass number, id lists and
                        // REQUETE so it can rebuild the same question list. A type outside this
                        // set launches nothing.
                        if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("1")) {
                            intent = new Intent(getApplicationContext(), ChoixActivity.class);
                            intent.putExtra("PASSE_RANG",rank.toString());
                            intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", encouragementIndex.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", allAnswered);
                            // Among the type branches, only this one forwards wrongAnswerIds as
                            // "fausseRep".
                            intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                            intent.putExtra("NonRepondu1", unanswered1);
                            intent.putExtra("NonRepondu2", unanswered2);
                            intent.putExtra("NonRepondu3", unanswered3);
                            intent.putExtra("REQUETE",request);
                            intent.putExtra("fausseRep", wrongAnswerIds);
                            intent.putExtra("fausseRep1", wrongAnswers1);
                            intent.putExtra("fausseRep2", wrongAnswers2);
                            intent.putExtra("condFausseRep", wrongAnswerCondition);
                            intent.putExtra("DISCIPLINE", discipline);
                            intent.putExtra("non", nonIndex);
                            intent.putExtra("Connected",connected);
                            startActivity(intent);
                        }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("2")) {
                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                            intent.putExtra("PASSE_RANG",rank.toString());
                            intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", encouragementIndex.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", allAnswered);
                            intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                            intent.putExtra("NonRepondu1", unanswered1);
                            intent.putExtra("NonRepondu2", unanswered2);
                            intent.putExtra("NonRepondu3", unanswered3);
                            intent.putExtra("REQUETE",request);
                            intent.putExtra("fausseRep1", wrongAnswers1);
                            intent.putExtra("fausseRep2", wrongAnswers2);
                            intent.putExtra("condFausseRep", wrongAnswerCondition);
                            intent.putExtra("DISCIPLINE", discipline);
                            intent.putExtra("non", nonIndex);
                            intent.putExtra("Connected",connected);
                            startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("0")) {
                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", nonIndex);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("3")) {
                                intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", nonIndex);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);

                            } else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("5")) {
                                // For this same class, a fresh instance rebuilds all its state
                                // from these extras in onCreate.
                                intent = new Intent(getApplicationContext(), TableauDecimal.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", nonIndex);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("6")) {
                                intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                // Also passes the next question's image value under
                                // "ImgchoixInit".
                                intent.putExtra("ImgchoixInit", ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getImage());
                                intent.putExtra("non", nonIndex);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("12")) {
                                intent = new Intent(getApplicationContext(), Tableau.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                // For the two table types, COURS carries the next question's note
                                // rather than the incoming COURS.
                                intent.putExtra("COURS", ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("13")) {
                                intent = new Intent(getApplicationContext(), TableauMasse.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS", ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("Connected",connected);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("20")) {
                                // The division targets receive neither "non" nor "Connected".
                                intent = new Intent(getApplicationContext(), Division1.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("22")) {
                                intent = new Intent(getApplicationContext(), Division2.class);
                                intent.putExtra("PASSE_RANG",rank.toString());
                                intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                                intent.putExtra("Encouragement", encouragementIndex.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", allAnswered);
                                intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent.putExtra("NonRepondu1", unanswered1);
                                intent.putExtra("NonRepondu2", unanswered2);
                                intent.putExtra("NonRepondu3", unanswered3);
                                intent.putExtra("REQUETE",request);
                                intent.putExtra("fausseRep1", wrongAnswers1);
                                intent.putExtra("fausseRep2", wrongAnswers2);
                                intent.putExtra("condFausseRep", wrongAnswerCondition);
                                intent.putExtra("DISCIPLINE", discipline);
                                startActivity(intent);
                            }else if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getType().equals("23")) {
                            intent = new Intent(getApplicationContext(), Division3.class);
                            intent.putExtra("PASSE_RANG",rank.toString());
                            intent.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", encouragementIndex.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", allAnswered);
                            intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                            intent.putExtra("NonRepondu1", unanswered1);
                            intent.putExtra("NonRepondu2", unanswered2);
                            intent.putExtra("NonRepondu3", unanswered3);
                            intent.putExtra("REQUETE",request);
                            intent.putExtra("fausseRep1", wrongAnswers1);
                            intent.putExtra("fausseRep2", wrongAnswers2);
                            intent.putExtra("condFausseRep", wrongAnswerCondition);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                    }
                    // Resets this screen. enabledFlag == 0 is true, so the box and button are
                    // enabled again, and the texts and the result image are cleared.
                    answerInput.setEnabled(enabledFlag == 0);
                    validateButton.setEnabled(enabledFlag == 0);
                    answerInput.setText("");
                    correctAnswerView.setText("");
                    feedbackView.setText("");
                    resultImage.setVisibility(View.INVISIBLE);
                    if (rank< questions.size()) {
                        // For five particular course notes, the question text is rendered again
                        // through ActivityHelpers.showHtml. Other notes keep the text already
                        // shown.
                        if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote().equals("التناسبية(6): الكتلة الحجمية") || ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote().equals("وحدات قياس المساحة") || ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote().equals("الموشور القائم و الأسطوانة القائمة: الحجم") || ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote().equals("وحدات قياس الحجوم و السعات") || ((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getNote().equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة")) {
                            ActivityHelpers.showHtml(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)), questionView);
                        }
                        // Repeats the validation's explanation test without the trim check. The
                        // unconditional line after this block still leaves the hint hidden either
                        // way.
                        if (((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)).getExplanation() != null) {
                            if (!ActivityHelpers.matchesTrimmed(((Question) ActivityHelpers.getDecimalItem(TableauDecimal.this, questions)),"")) {
                                hintButton.setVisibility(View.VISIBLE);
                            } else {
                                hintButton.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    hintButton.setVisibility(View.INVISIBLE);
                }


            }
        });

    }
    /**
     * Handles only IME_ACTION_GO and mirrors the Validate button, with some differences. It does
     * not update the hint, and it compares through ActivityHelpers.equalsIgnoreCaseText with
     * questions.get(rank).answer. Spaces are trimmed but not collapsed, a correct answer shows a
     * praise text instead of a clip, and nonIndex advances before the failure sound is chosen.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_GO) {
                // An empty box, as judged by ActivityHelpers.isTextEmpty, only shows the toast.
                if (ActivityHelpers.isTextEmpty(answerInput)) {
                    Toast.makeText(TableauDecimal.this, " الرجاء كتابة إجابتكم.شكراً... ", Toast.LENGTH_SHORT).show();
                } else {
                    String response = correctAnswerView.toString().replace("  ", " ");
                    response = correctAnswerView.toString().trim();
                    String answerText = answerInput.getText().toString().trim();
                    if (ActivityHelpers.equalsIgnoreCaseText(questions.get(rank).answer, answerText)){
                        try {
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(enabledFlag != 0);
                            validateButton.setEnabled(enabledFlag != 0);
                            // Wraps encouragementIndex to 2 here, one entry before the end of the
                            // array.
                            if (encouragementIndex == (encouragements.length - 1)) {
                                encouragementIndex = 2;
                            }
                            score = score + 1;
                            try {
                                // Shows the praise entry at encouragementIndex. An index outside
                                // the array throws, and the catch falls back to entry 3.
                                correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));
                            } catch (Exception e) {
                                encouragementIndex = 3;
                                correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[encouragementIndex] + "</font></b>"));
                            }

                            // Performs the same three-step id removal as the Validate path,
                            // reading the id field directly.
                            if (wrongAnswerIds.contains(String.valueOf(questions.get(rank).id) + ",")) {
                                wrongAnswerIds = wrongAnswerIds.replace(String.valueOf(questions.get(rank).id) + ",", "");
                            }
                            if (wrongAnswerIds.contains("," + String.valueOf(questions.get(rank).id))) {
                                wrongAnswerIds = wrongAnswerIds.replace("," + String.valueOf(questions.get(rank).id), "");
                            }
                            if (!wrongAnswerIds.contains(",")) {
                                wrongAnswerIds = wrongAnswerIds.replace(String.valueOf(questions.get(rank).id), "");
                            }
                            encouragementIndex++;
                        } catch (Exception e) {
                            // ignored
                        }
                    } else {
                        // Builds the same per-character feedback as the Validate path.
                        correctAnswerView.setText(questions.get(rank).answer.toString());
                        feedbackView.append("الجواب الصحيح هو : ");
                        for (int i = 0; i < correctAnswerView.length(); i++) {
                            if (i < answerInput.length()) if (correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                feedbackView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
                            } else {
                                feedbackView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                            else {
                                feedbackView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                        }
                        feedbackView.setText(Html.fromHtml("" + feedbackView.getText()));
                        correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'> الجواب الصحيح هو : </span><span> :<b>  <font color='#85C441'>" + questions.get(rank).answer.toString() + "</font></b>"));
                        // As on the button path, this second assignment leaves the consolation
                        // text showing.
                        correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[nonIndex % 2] + "</font></b>"));

                        // Because nonIndex advances before the sound is chosen, this path runs one
                        // step ahead of the button path. From nonIndex 0 it plays non2, and from 2
                        // it wraps to 0 and plays non1.
                        nonIndex = nonIndex + 1;
                        if (nonIndex == 3) {
                            nonIndex = 0;
                        }
                        if (nonIndex == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonIndex == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonIndex == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();
                        }

                        // Records the wrong id in wrongAnswers1 or wrongAnswers2 by the same
                        // comma-joined rule as the Validate path.
                        if (wrongAnswerCondition.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(rank).id);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + String.valueOf(questions.get(rank).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(rank).id);
                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + String.valueOf(questions.get(rank).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }
                        // Disables the answer box and button; the try block below adds the failure
                        // image.
                        answerInput.setEnabled(enabledFlag != 0);
                        validateButton.setEnabled(enabledFlag != 0);
                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(enabledFlag != 0);
                            validateButton.setEnabled(enabledFlag != 0);
                        } catch (Exception e) {
                            // ignored
                        }

                    }
                }
            }

            // Returning false leaves the action unconsumed, so the system's default handling for
            // GO still applies.
            return false;
        }
    };

    /**
     * Normalises a comma-separated id list. Each entry is trimmed and parsed as a long, and the
     * numbers are rejoined with bare commas, so " 4, 09 ,12" becomes "4,9,12". A blank input gives
     * "". An empty or non-numeric entry, as in "4,,9", makes Long.parseLong throw
     * NumberFormatException, which reaches the caller's catch.
     */
    private static String idList(String value) {
        if (value.trim().isEmpty()) {
            return "";
        }
        StringBuilder list = new StringBuilder();
        for (String part : value.split(",")) {
            if (list.length() > 0) {
                list.append(',');
            }
            // Appending the parsed number rather than the text means each entry enters the result
            // in the decimal form of a long. The result is later placed inside an SQL in-clause.
            list.append(Long.parseLong(part.trim()));
        }
        return list.toString();
    }

    /**
     * Back opens a menu chosen by discipline and falls back to PrincipalActivity; only "Connected"
     * is forwarded. super.onBackPressed is not called, so the back press does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent view = null;
        if (discipline.equals("CONJUGAISON")) {
            view = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            view = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            view = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            view = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            view = new Intent(getApplicationContext(), OrthographeActivity.class);
        }else{
            view = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        view.putExtra("Connected",connected);
        startActivity(view);
    }

    @Override
    protected void onDestroy() {
        // tts is null only if onCreate stopped before creating it. shutdown releases the speech
        // engine before the activity is torn down.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
