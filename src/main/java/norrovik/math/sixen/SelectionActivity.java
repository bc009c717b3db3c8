/*
 * Shows one quiz question with ten tappable answer boxes, grades only the first tap, speaks
 * feedback through text-to-speech and keeps a running score. All quiz progress lives in fields
 * that are read from the launching Intent's extras in onCreate and written back into the extras of
 * the next activity the Next button starts, so every question screen hands the same state along.
 * Ids of wrong answers and of questions left without a tap build up as comma-separated strings.
 * When a round ends, the skipped ids become the next round's query, the question list is reloaded
 * from the database, and the next screen is picked by the question's type; an empty list leads to
 * ScoreActivity.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.List;
import java.util.Locale;

/**
 * One question per screen: the question at passIndex in questions is shown, graded by the ten
 * choice listeners and left through the Next button or the back key.
 */
public class SelectionActivity extends AppCompatActivity {
   /**
    * The ten choice views are not shown in field order: choice1View to choice3View show choice4 to
    * choice6, choice4View to choice9View show wrong1 to wrong6, and choice10View shows hint.
    */
   public TextView headerView,questionView,feedbackView,
        choice1View,choice2View,choice3View,
        choice4View,choice5View,choice6View,
        choice7View,choice8View,choice9View,
        choice10View;
    /**
     * Its listener does all navigation: it records a skip, ends or advances the round and starts
     * the next screen.
     */
    public Button nextButton;
    /**
     * Loaded in onCreate either by course or by an id list, and replaced at the end of each round;
     * passIndex must stay a valid index into it.
     */
    public List<Question> questions;
    /**
     * Built in onCreate; the listener is called later, so speak calls made before init has
     * finished may not be heard.
     */
    public TextToSpeech textToSpeech;
    /**
     * Released and set to null at the start of each Next click.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Built when the field is initialised, with the activity as its context.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    /**
     * Indexes 0 and 1 hold the two wrong-answer lines that messageIndex cycles through; index 2
     * onward holds the praise lines that encouragementIndex walks for right answers.
     */
    public String[] encouragementMessages = null;
    /**
     * encouragementIndex picks the praise line for a right answer and defaults to 3 when the extra
     * is missing; messageIndex picks the wrong-answer line and stays in 0..1.
     */
    public Integer   encouragementIndex = 3 , messageIndex = 0;
    /**
     * wrongAnswerCondition chooses the list a wrong answer is filed in: "0" means wrongAnswer1,
     * "1" means wrongAnswer2, any other value records nothing. answeredState is the round marker
     * ("0" to "5") the Next button uses to choose the unanswered list and the next round, and
     * query is the id list of the current round.
     */
    public String  unansweredQuestion ="", wrongAnswerCondition = "0", wrongAnswer1 = "", wrongAnswer2 ="", wrongAnswer = "", answeredState = "0", query ="";
    /**
     * Comma-separated ids of questions left without a tap, one list per round marker; a first
     * entry is the bare id, e.g. "12".
     */
    public String unanswered1  = "" , unanswered2 =  "" , unanswered3 ="" , unanswered4 ="" , unanswered5 ="" ;
    /**
     * clickCount counts taps on choices for the current question; only a tap made while it is 0 is
     * graded, and Next resets it to 0.
     */
    public Integer passIndex = 0,clickCount = 0;
    /**
     * Incremented once per correctly graded question and passed on as a string in the "Score"
     * extra.
     */
    public Integer score = 0;
    /**
     * Only used to choose the screen in onBackPressed and passed on unchanged.
     */
    public String discipline ="";
    /**
     * Reads the carried state, loads the questions, fills the views and installs every listener;
     * the Intent fields are read before the layout, because the layout text is taken straight from
     * questions.get(passIndex).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Full screen and landscape are set here, before the content view is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // French becomes the default locale for resources, while speech is set separately to
        // Locale.UK in the text-to-speech listener.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The order matters: wrong answers only use indexes 0 and 1, and a right answer that goes
        // out of range falls back to index 2.
        encouragementMessages = new String[]{"More efforts ","Pay atention to your mistakes","Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellant","Good","well done","Good work"," You are the best","Waw, You are right ","Perfect", "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going", "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going"};

        // Each read sits in its own try: a missing extras bundle, a missing key (get returns null,
        // so toString throws) or a bad number all fall back to the default in the catch. For
        // example, no "PASSE_RANG" gives passIndex 0.
        try {passIndex = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString()) ;} catch (Exception e) {passIndex = 0;}
        try {encouragementIndex =Integer.parseInt(getIntent().getExtras().get("Encouragement").toString()) ; } catch (Exception e) {encouragementIndex =3;}
        try {messageIndex= Integer.parseInt(getIntent().getExtras().get("non").toString()) ;} catch (Exception e) {messageIndex = 0;}
        try {score=Integer.parseInt(getIntent().getExtras().get("Score").toString()) ; } catch (Exception e) {score =0;}
        try {discipline=getIntent().getExtras().get("DISCIPLINE").toString() ; } catch (Exception e) {discipline ="";}
        // String extras keep their text as-is; only the five numeric ones above go through
        // Integer.parseInt.
        try {wrongAnswerCondition= getIntent().getExtras().get("condFausseRep").toString() ;} catch (Exception e) {wrongAnswerCondition = "0";}
        try {wrongAnswer1= getIntent().getExtras().get("fausseRep1").toString() ;} catch (Exception e) {wrongAnswer1 = "";}
        try {wrongAnswer2= getIntent().getExtras().get("fausseRep2").toString() ;} catch (Exception e) {wrongAnswer2 = "";}
        // answeredState "0" is the default, meaning the first round of the course.
        try {answeredState= getIntent().getExtras().get("TOUT_REPONDU").toString() ;} catch (Exception e) {answeredState = "0";}
        // NonRepondu4 and NonRepondu5 are read the same way, though the Next button does not send
        // them on.
        try {unanswered1= getIntent().getExtras().get("NonRepondu1").toString() ;} catch (Exception e) {unanswered1 = "";}
        try {unanswered2= getIntent().getExtras().get("NonRepondu2").toString() ;} catch (Exception e) {unanswered2 = "";}
        try {unanswered3= getIntent().getExtras().get("NonRepondu3").toString() ;} catch (Exception e) {unanswered3 = "";}
        try {unanswered4= getIntent().getExtras().get("NonRepondu4").toString() ;} catch (Exception e) {unanswered4 = "";}
        try {unanswered5= getIntent().getExtras().get("NonRepondu5").toString() ;} catch (Exception e) {unanswered5 = "";}
        // An empty REQUETE, or none, means the course list is loaded; otherwise the round is
        // limited to the listed ids.
        try {query= getIntent().getExtras().get("REQUETE").toString() ;} catch (Exception e) {query  ="";}
        // This path has no fallback: the "COURS" extra must be present here, or toString throws a
        // NullPointerException.
        if (query.isEmpty()) {
            questions = database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }else {
            // Reads REQUETE again; the value matches the one read in the try above.
            query     = getIntent().getExtras().get("REQUETE").toString() ;
            // idList keeps only parsable numbers from query, so the SQL text gets a plain list
            // such as "12,7" between "id in(" and ")".
            questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), idList(query),")", database);
        }
        // Getting the engine ready runs asynchronously, and the callback receives the status.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as success and selects British English for
                // speaking; on ERROR a short toast is shown and no language is set.
                if (status != TextToSpeech.ERROR) {textToSpeech.setLanguage(Locale.UK);}
                else { Toast.makeText(SelectionActivity.this,"ERROR",Toast.LENGTH_SHORT).show(); }
            }
        });

        // super.onCreate runs only after the Intent and database work above; setContentView must
        // follow it and come before any findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        getIntent();

        // The part1 to part10 ids are the ten answer boxes; each gets its own listener further
        // down.
        choice1View = findViewById(R.id.part1);
        choice2View = findViewById(R.id.part2);
        choice3View = findViewById(R.id.part3);
        choice4View = findViewById(R.id.part4);
        choice5View = findViewById(R.id.part5);
        choice6View = findViewById(R.id.part6);
        choice7View = findViewById(R.id.part7);
        choice8View = findViewById(R.id.part8);
        choice9View = findViewById(R.id.part9);
        choice10View =findViewById(R.id.part10);

        // Looked up but not stored or used later.
        TextView textRead =findViewById(R.id.textread);
        nextButton= findViewById(R.id.btnSuivantSelection);
        feedbackView = findViewById(R.id.txtBonneReponseSelection);
        headerView = findViewById(R.id.btnEntete);
        questionView = findViewById(R.id.txtQuestion3);

        // The header shows the question's note, the same field sent as "COURS" to non-image
        // screens. passIndex must be below questions.size(), or get throws.
        headerView.setText(questions.get(passIndex).note);
        // Each box shows one Question field, and its listener compares that same field with
        // answer.
        choice1View.setText(questions.get(passIndex).choice4);
        choice2View.setText(questions.get(passIndex).choice5);
        choice3View.setText(questions.get(passIndex).choice6);
        // The six wrong fields fill boxes four to nine in order.
        choice4View.setText(questions.get(passIndex).wrong1);
        choice5View.setText(questions.get(passIndex).wrong2);
        choice6View.setText(questions.get(passIndex).wrong3);
        choice7View.setText(questions.get(passIndex).wrong4);
        choice8View.setText(questions.get(passIndex).wrong5);
        choice9View.setText(questions.get(passIndex).wrong6);
        // The tenth box shows hint, which can also be the answer; the choice10View listener grades
        // it like any other choice.
        choice10View.setText(questions.get(passIndex).hint);
        questionView.setText(questions.get(passIndex).question);

        // Next click sequence: clear the screen, record a skip if no choice was tapped, move to
        // the next index or rebuild the list at the end of a round, then start the screen that
        // fits the next question's type or ScoreActivity.
        nextButton.setOnClickListener(new OnClickListener() {@Override public void onClick(View view) {

            // Releasing and nulling first means a second click cannot release the same player
            // twice.
            if (mediaPlayer != null) {mediaPlayer.release();mediaPlayer = null;}
            // Resets every box to white so the colours from grading do not carry over.
            choice1View.setBackgroundColor(Color.WHITE);choice2View.setBackgroundColor(Color.WHITE);
            choice3View.setBackgroundColor(Color.WHITE);choice4View.setBackgroundColor(Color.WHITE);choice5View.setBackgroundColor(Color.WHITE);choice6View.setBackgroundColor(Color.WHITE);
            choice7View.setBackgroundColor(Color.WHITE);choice8View.setBackgroundColor(Color.WHITE);choice9View.setBackgroundColor(Color.WHITE);choice10View.setBackgroundColor(Color.WHITE);
            // A single space rather than empty text clears the feedback line.
            feedbackView.setText(" ");

            // An empty list at click time goes straight to ScoreActivity with the score and the
            // wrong-answer lists.
            if (questions.size() == 0) {
                Intent i;
                i =new Intent(getApplicationContext(),ScoreActivity.class);
                i.putExtra("PASSE_RANG", " passe.toString()");
                i.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                i.putExtra("Encouragement", encouragementIndex.toString());
                i.putExtra("Score", score.toString());
                i.putExtra("TOUT_REPONDU",answeredState);
                i.putExtra("fausseRep", wrongAnswer);
                i.putExtra("fausseRep1", wrongAnswer1);
                i.putExtra("fausseRep2", wrongAnswer2);
                i.putExtra("condFausseRep",wrongAnswerCondition);
                i.putExtra("DISCIPLINE",discipline);
                startActivity(i);
            }

            // The main branch runs only while at least one question is loaded, so
            // questions.get(passIndex) is valid.
            if (questions.size() > 0){
                // clickCount 0 means no choice was tapped, so the current id joins the unanswered
                // list of the current round marker; example: marker "0", unanswered1 empty and
                // question id 12 gives unanswered1 "12".
                if (clickCount == 0){
                    // Markers "0" and "3" both file into unanswered1, "1" into unanswered2, "2"
                    // into unanswered3 and "4" into unanswered5; any other marker records nothing.
                    if (answeredState.equals("0")) {
                        unanswered1 = unanswered1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(unanswered1).append(","));
                    } else if (answeredState.equals("1")) {
                        unanswered2 = unanswered2.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(unanswered2).append(","));
                    } else if (answeredState.equals("2")) {
                        unanswered3 = unanswered3.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(unanswered3).append(","));
                    } else if (answeredState.equals("3")) {
                        unanswered1 = unanswered1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(unanswered1).append(","));
                    }else if (answeredState.equals("4")) {
                        // unanswered4 is never written in this listener.
                        unanswered5 = unanswered5.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(unanswered5).append(","));
                    };
                }

                // Reset before the next question, so its first tap is graded.
                clickCount =0;
                // The skip check above runs first, so a skipped last question is included in the
                // list built here. Example: three questions and passIndex 2 gives 3 == size, which
                // ends the round.
                if (passIndex + 1 == questions.size()) {
                    // End of the round: the unanswered questions become the next round's query
                    passIndex =0;
                    // Cleared so each branch below sets query to exactly one unanswered list.
                    query     ="" ;
                    // Round marker moves 0→1, 1→2, 2→3, 3→1 and 4→5; each branch empties the other
                    // lists and uses its own as the next query.
                    if (answeredState.equals("0")) {
                        answeredState ="1";
                        unanswered2 = ""; unanswered3 ="";
                        // query was just cleared, so both outcomes leave query equal to
                        // unanswered1, e.g. "12,30".
                        query = unanswered1.isEmpty() ? unanswered1 : query+unanswered1;
                        // The printed block is console trace only and changes no state.
                        System.out.println("***************************************************************************** :");
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"),query,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),answeredState,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),unanswered1,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"),unanswered2,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"),unanswered3,System.out);
                        ActivityHelpers.printCollectionSize( questions,ActivityHelpers.newBuilder("SIZE :"),System.out);
                        ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"),passIndex,System.out);
                        System.out.println("***************************************************************************** :");
                    } else if (answeredState.equals("1")) {
                        answeredState ="2";
                        unanswered1 = ""; unanswered3 ="";
                        // Trace output is printed only when the list is not empty.
                        if (unanswered2.isEmpty()) {
                            query = unanswered2;
                        } else {
                            query = query + unanswered2;
                            System.out.println("***************************************************************************** :");
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"),query,System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),answeredState,System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),unanswered1,System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"),unanswered2,System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"),unanswered3,System.out);
                            ActivityHelpers.printCollectionSize( questions,ActivityHelpers.newBuilder("SIZE :"),System.out);
                            ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"),passIndex,System.out);
                            System.out.println("***************************************************************************** :");
                        }
                    } else if (answeredState.equals("2")){
                        answeredState ="3";
                        unanswered1 = ""; unanswered2 ="";
                        query = unanswered3.isEmpty() ? unanswered3 : query+unanswered3;
                        System.out.println("***************************************************************************** :");
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"),query,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),answeredState,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),unanswered1,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"),unanswered2,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"),unanswered3,System.out);
                        ActivityHelpers.printCollectionSize( questions,ActivityHelpers.newBuilder("SIZE :"),System.out);
                        ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"),passIndex,System.out);
                        System.out.println("***************************************************************************** :");
                    } else if (answeredState.equals("3")){
                        answeredState ="1";
                        unanswered2 ="";unanswered3 ="";
                        query = unanswered1.isEmpty() ? unanswered1 : query+unanswered1;
                    } else if (answeredState.equals("4")){
                        answeredState ="5";
                        unanswered2 ="";unanswered3 ="";unanswered1 ="";
                        query = unanswered5.isEmpty() ? unanswered5 : query+unanswered5;
                        System.out.println("***************************************************************************** :");
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"),query,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),answeredState,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"),unanswered1,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"),unanswered2,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"),unanswered3,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu4 :"),unanswered4,System.out);
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu5 :"),unanswered5,System.out);
                        ActivityHelpers.printCollectionSize( questions,ActivityHelpers.newBuilder("SIZE :"),System.out);
                        ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"),passIndex,System.out);
                        System.out.println("***************************************************************************** :");

                    }

                    // The old list is emptied in place before the field points to the reloaded
                    // list.
                    questions.clear();
                    // An empty query goes through idList as "" (no id parses), so the SQL gets an
                    // empty id list; whatever comes back decides, below, between ScoreActivity and
                    // another question.
                    questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), idList(query),")", database)  ;
                } else {
                    // Not at the end yet, so only the index advances and the same list is kept;
                    // e.g. passIndex 0 becomes 1.
                    passIndex = ActivityHelpers.addInteger(passIndex,1);
                }

           }
            // Checked again after a reload, so a round that yields no questions goes to
            // ScoreActivity.
            if (questions.size() == 0) {
                Intent i;
                i =new Intent(getApplicationContext(),ScoreActivity.class);
                i.putExtra("PASSE_RANG", " passe.toString()");
                i.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                i.putExtra("Encouragement", encouragementIndex.toString());
                i.putExtra("Score", score.toString());
                i.putExtra("TOUT_REPONDU",answeredState);
                i.putExtra("fausseRep", wrongAnswer);
                i.putExtra("fausseRep2", wrongAnswer2);
                i.putExtra("fausseRep1", wrongAnswer1);
                i.putExtra("condFausseRep",wrongAnswerCondition);
                i.putExtra("DISCIPLINE",discipline);
                // This ScoreActivity launch also passes messageIndex under "non", as an Integer;
                // the receiving side reads "non" through toString and parseInt.
                i.putExtra("non", messageIndex);
                startActivity(i);
            }
            // A non-empty list (continued or reloaded) leads to the screen for the question now at
            // passIndex.
            if (questions.size() > 0){

                // The question type string picks the screen: "0", "1", "2" (this activity again),
                // "3", "5" and "6" each map to one activity; any other value gives null.
                Intent i =questions.get(passIndex).type.equals("0") ? new Intent(getApplicationContext(),MainActivity.class):
                              questions.get(passIndex).type.equals("1") ? new Intent(getApplicationContext(),ChoixActivity.class)  :
                              questions.get(passIndex).type.equals("2") ? new Intent(getApplicationContext(),SelectionActivity.class) :
                              questions.get(passIndex).type.equals("3") ? new Intent(getApplicationContext(),SelectionMultipleActivity.class) :
                              questions.get(passIndex).type.equals("5") ? new Intent(getApplicationContext(),ImgMainActivity.class) :
                              questions.get(passIndex).type.equals("6") ? new Intent(getApplicationContext(),ChoixImgActivity.class) :null;
                // An unmapped type starts nothing, and the click ends with the boxes already
                // cleared.
                if (i == null) {
                    return;
                }

                // Image-choice questions (type "6") take a separate extra set that also carries
                // the image.
                if (!questions.get(passIndex).type.equals("6")){
                    i.putExtra("PASSE_RANG", passIndex.toString());
                    // For type "5" the incoming course name is passed on; other types send the
                    // question's note as "COURS".
                    i.putExtra("COURS",questions.get(passIndex).type.equals("5") ? getIntent().getExtras().get("COURS").toString() : questions.get(passIndex).note);
                    i.putExtra("Encouragement", encouragementIndex.toString());
                    i.putExtra("Score", score.toString());
                    i.putExtra("TOUT_REPONDU",answeredState);
                    i.putExtra("QuestionNonRepondu", unansweredQuestion);
                    i.putExtra("NonRepondu1", unanswered1);
                    i.putExtra("NonRepondu2", unanswered2);
                    i.putExtra("NonRepondu3", unanswered3);
                    i.putExtra("REQUETE",query);
                }else{
                    // Type "6" always forwards the incoming COURS and adds the question's image
                    // under "ImgchoixInit".
                    i.putExtra("PASSE_RANG", passIndex.toString());
                    i.putExtra("COURS",getIntent().getExtras().get("COURS").toString());
                    i.putExtra("Encouragement", encouragementIndex.toString());
                    i.putExtra("Score", score.toString());
                    i.putExtra("TOUT_REPONDU",answeredState);
                    i.putExtra("QuestionNonRepondu", unansweredQuestion);
                    i.putExtra("NonRepondu1", unanswered1);
                    i.putExtra("NonRepondu2", unanswered2);
                    i.putExtra("NonRepondu3", unanswered3);
                    i.putExtra("REQUETE",query);
                    i.putExtra("fausseRep1", wrongAnswer1);
                    i.putExtra("fausseRep2", wrongAnswer2);
                    i.putExtra("condFausseRep",wrongAnswerCondition);
                    i.putExtra("DISCIPLINE",discipline);
                    // Image is taken from the same question, at the passIndex chosen above.
                    i.putExtra("ImgchoixInit",questions.get(passIndex).image);

                }
                // Applied to every type; putExtra with an existing key replaces its value, so for
                // type "6" these lines rewrite the same values.
                i.putExtra("fausseRep1", wrongAnswer1);
                i.putExtra("fausseRep2", wrongAnswer2);
                i.putExtra("condFausseRep",wrongAnswerCondition);
                i.putExtra("DISCIPLINE",discipline);
                // messageIndex travels on, so the wrong-answer line keeps cycling across screens.
                i.putExtra("non", messageIndex);
                // A new activity is started for each question; this one is not finished here.
                startActivity(i);
            }

        }});

        // Choice listener pattern used by all ten boxes: grade only when clickCount is 0; on a
        // wrong tap colour this box grenat, speak a wrong-answer line, record the id and colour
        // the correct box green; on a right tap colour it green, add a point and speak praise.
        // Every tap increments clickCount.
        choice1View.setOnClickListener(new OnClickListener() {
            @Override
                public void onClick(View view) {
                // Only the first tap on a question is graded; later taps just raise clickCount.
                if (clickCount == 0){
                     // Here choice4 is trimmed before comparing with answer, so stray spaces
                     // around the stored choice do not make a correct choice fail.
                     if (!questions.get(passIndex).choice4.trim().equals(questions.get(passIndex).answer)) {
                         feedbackView.setText("The answer is wrong. the correct answer is in green");
                         choice1View.setBackgroundResource(R.color.colorGrenat);
                         // QUEUE_FLUSH drops any speech still playing and speaks this line at
                         // once.
                         textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                         // The wrong-answer line index cycles 0, 1, 0: after index 1 is spoken it
                         // becomes 2 and is reset to 0.
                         messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                         if (messageIndex == 2) {messageIndex = 0;}
                         // The id is filed into wrongAnswer1 or wrongAnswer2 depending on the
                         // carried condition; with any other condition value the wrong answer is
                         // not recorded.
                         if (wrongAnswerCondition.equals("0")){
                             wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(",")) ;
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                             System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                         } else if (wrongAnswerCondition.equals("1")){
                             if (wrongAnswer2.isEmpty()) {
                                 wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                             } else {
                                 wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(",")) ;
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                 System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                             }
                         }
                         // Each check compares one box's field with answer and colours the
                         // matching box green; several boxes turn green if their fields are equal
                         // to answer.
                         if (questions.get(passIndex).wrong1.trim().equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong3.trim().equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    }  else {

                        // A correct tap colours only the tapped box; no other box is checked.
                        choice1View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("The answer is correct");
                        // The score counts only first-tap correct answers and is sent on to every
                        // later screen.
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        // The toast shows the updated score straight away.
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        // Reaching the last index wraps the praise index back to 2, so the speak
                        // call below stays in range and skips the two wrong-answer lines.
                        if (encouragementIndex == encouragementMessages.length -1){encouragementIndex =2;}

                        // If the index is still out of range (for example a large "Encouragement"
                        // extra), the catch resets it to 2 and speaks that line.
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        System.out.println("********************* SCORE  ****************************************** :");
                        ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"),score,System.out);
                        // Advancing after speaking means the next right answer speaks the
                        // following line; e.g. 3 is spoken, then the index becomes 4.
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                // Runs on every tap, graded or not, so a second tap on any box is ignored until
                // Next resets the count.
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
       });

        // Same grading pattern for the second box, which shows choice5; that field is compared
        // untrimmed.
        choice2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                     // Without trim, a stored choice with trailing spaces counts as wrong even
                     // when the text otherwise matches.
                     if (!questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {
                         choice2View.setBackgroundResource(R.color.colorGrenat);
                         feedbackView.setText("The answer is wrong. The correct one is in green");
                         // The line is spoken before messageIndex advances, so the value carried
                         // in "non" is the next one to speak.
                         textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                         messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                         if (messageIndex == 2) { messageIndex = 0;}
                         System.out.println("********************* SCORE  ****************************************** :");
                         ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"),score,System.out);
                         // The score is printed to the console here without changing it.
                         if (wrongAnswerCondition.equals("0")){
                             wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(",")) ;
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                             System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                         } else if (wrongAnswerCondition.equals("1")){
                             if (wrongAnswer2.isEmpty()) {
                                 wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                             } else {
                                 wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(",")) ;
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                 System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                             }
                         }

                         // The tapped box is not checked again, as this branch already knows
                         // choice5 does not match.
                         if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                         if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                     } else {
                         // Right answer: green, one point, a toast with the new score.
                         choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                         feedbackView.setText("The answer is correct");
                         score = ActivityHelpers.addInteger(score,1);
                         System.out.println("***************************************************************************** :");
                         System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                         Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();

                         // Unlike the first box, there is no wrap check at the last index before
                         // speaking; an out-of-range index is handled by the catch, which falls
                         // back to 2.
                         try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                             encouragementIndex =2;
                             textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                            // Advanced on every right answer, so consecutive right answers speak
                            // consecutive praise lines.
                            encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                // Any tap, right or wrong, ends grading for this question.
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The third box shows choice6 and follows the same grading pattern.
        choice3View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                    if (!questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {
                        choice3View.setBackgroundResource(R.color.colorGrenat);
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                        if (wrongAnswerCondition.equals("0")){
                            wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(",")) ;
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                            System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(",")) ;
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                            }
                        }
                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View.setBackgroundResource(R.color.colorVertMilitaire);}
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);}
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();

                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                            encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);};
                }

                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The fourth box shows wrong1; despite the name, wrong1 is correct whenever it equals
        // answer.
        choice4View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                     // The comparison is exact and untrimmed.
                     if (!questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        choice4View.setBackgroundResource(R.color.colorGrenat);
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                        // This box prints a different console trace when the first id is recorded,
                        // but the lists change the same way as in the other boxes.
                        if (wrongAnswerCondition.equals("0")){
                            if (wrongAnswer1.isEmpty()) {
                                wrongAnswer1 = String.valueOf(questions.get(passIndex).id);
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(wrongAnswer1).toString());
                            } else {
                                wrongAnswer1 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse 2 :").append(wrongAnswer2).toString());
                            }
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse 2 :").append(wrongAnswer2).toString());
                            }
                        }


                        // choice4View itself is left grenat; the nine other boxes are checked for
                        // the answer.
                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice4View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();

                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}

                        // The praise index is advanced only after speaking, whichever way the
                        // speak call went.
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    };
                }

                // Incremented after grading, so the grading check above saw the count from before
                // this tap.
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The fifth box shows wrong2 and follows the same pattern.
        choice5View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                    // Compared untrimmed with answer.
                    if (!questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {
                        choice5View.setBackgroundResource(R.color.colorGrenat);
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                        // Only wrongAnswerCondition "0" and "1" record anything; the carried value
                        // decides which list the id lands in.
                        if (wrongAnswerCondition.equals("0")){
                            wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                            System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                            }
                        }

                        // Each of the other boxes is compared with answer and turns green if it
                        // matches.
                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);}
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice5View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();

                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);};
                }

                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The sixth box shows wrong3.
        choice6View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                     // Here wrong3 is compared untrimmed, while some other handlers trim wrong3
                     // when they look for the green box.
                     if (!questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {
                        choice6View.setBackgroundResource(R.color.colorGrenat);
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        // Spoken with the index before it changes.
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                         if (wrongAnswerCondition.equals("0")){
                             wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                             System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                         } else if (wrongAnswerCondition.equals("1")){
                             if (wrongAnswer2.isEmpty()) {
                                 wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                             } else {
                                 wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                 System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                             }
                         }

                        // Same green-marking sweep, leaving out this box.
                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice6View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("***************** Le Score est :  \" + score+ \"  *********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    };
                }
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The seventh box shows wrong4.
        choice7View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){

                    // A wrong tap here changes colour, speech and the lists but does not change
                    // the feedback text, which keeps the single space set by Next.
                    if (!questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {
                        choice7View.setBackgroundResource(R.color.colorGrenat);
                        // Same cycling of the wrong-answer line over indexes 0 and 1.
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                         if (wrongAnswerCondition.equals("0")){
                             wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                             System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                             ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                         } else if (wrongAnswerCondition.equals("1")){
                             if (wrongAnswer2.isEmpty()) {
                                 wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                             } else {
                                 wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                 System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                 ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                             }
                         }
                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice7View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The eighth box shows wrong5.
        choice8View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){
                     // Compared untrimmed; a wrong tap again leaves the feedback text as it was.
                     if (!questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {
                        choice8View.setBackgroundResource(R.color.colorGrenat);
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}
                        // Filing rules match the other boxes: condition "0" goes to wrongAnswer1,
                        // "1" to wrongAnswer2.
                        if (wrongAnswerCondition.equals("0")){
                            if (wrongAnswer1.isEmpty()) {
                                wrongAnswer1 = String.valueOf(questions.get(passIndex).id);
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(wrongAnswer1).toString());
                            } else {
                                wrongAnswer1 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse 2 :").append(wrongAnswer2).toString());
                            }
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse 2 :").append(wrongAnswer2).toString());
                            }
                        }

                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice8View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("Right answer...");
                        // Same last-index wrap as the first box, done before the score update and
                        // speech.
                        if (encouragementIndex == encouragementMessages.length -1) { encouragementIndex =2;}
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The ninth box shows wrong6.
        choice9View.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){
                    // wrong6 is trimmed before comparing, so surrounding spaces in the stored
                    // choice are ignored.
                    if (!questions.get(passIndex).wrong6.trim().equals(questions.get(passIndex).answer)) {
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        choice9View.setBackgroundResource(R.color.colorGrenat);
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                        if (wrongAnswerCondition.equals("0")){
                            wrongAnswer1 = wrongAnswer1.isEmpty() ? String.valueOf(questions.get(passIndex).id) : ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(","));
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                        } else if (wrongAnswerCondition.equals("1")){
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(passIndex).id);
                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"),wrongAnswer2,System.out);
                            }
                        }

                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        // wrong3 is trimmed here as well, matching how the first box looks for the
                        // green answer.
                        if (questions.get(passIndex).wrong3.trim().equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).hint.equals(questions.get(passIndex).answer)) {choice10View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice9View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("The answer is correct");
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println("*****************\"Le Score est :  \"+score*********************************************** :");
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });

        // The tenth box shows hint, graded like the other choices.
        choice10View.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 0){
                    // hint is trimmed before comparing with answer.
                    if (!questions.get(passIndex).hint.trim().equals(questions.get(passIndex).answer)) {
                        feedbackView.setText("The answer is wrong. the correct answer is in green");
                        choice10View.setBackgroundResource(R.color.colorGrenat);
                        textToSpeech.speak(encouragementMessages[messageIndex], TextToSpeech.QUEUE_FLUSH, null);
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}
                        messageIndex = ActivityHelpers.addInteger(messageIndex,1);
                        if (messageIndex == 2) {messageIndex = 0;}

                        // The branches are the other way round from the other boxes (non-empty
                        // first), but the result is the same: the first id alone, later ones
                        // passed to appendInt after a comma.
                        if (wrongAnswerCondition.equals("0")){
                            if (!wrongAnswer1.isEmpty()) {wrongAnswer1 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer1).append(",")) ;
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse2 :"),wrongAnswer2,System.out);
                            } else {wrongAnswer1 = String.valueOf(questions.get(passIndex).id);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"),wrongAnswer1,System.out);
                            }
                        } else if (wrongAnswerCondition.equals("1")){
                           if (!wrongAnswer2.isEmpty()) {wrongAnswer2 = ActivityHelpers.appendInt(questions.get(passIndex).id, new StringBuilder().append(wrongAnswer2).append(","));
                               System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                               ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse :"),wrongAnswer1,System.out);
                            }else {wrongAnswer2 = String.valueOf(questions.get(passIndex).id);}
                        }

                        if (questions.get(passIndex).choice4.equals(questions.get(passIndex).answer)) {choice1View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice5.equals(questions.get(passIndex).answer)) {choice2View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).choice6.equals(questions.get(passIndex).answer)) {choice3View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong1.equals(questions.get(passIndex).answer)) {choice4View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong2.equals(questions.get(passIndex).answer)) {choice5View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong3.trim().equals(questions.get(passIndex).answer)) {choice6View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong4.equals(questions.get(passIndex).answer)) {choice7View.setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong5.equals(questions.get(passIndex).answer)) {choice8View. setBackgroundResource(R.color.colorVertMilitaire);};
                        if (questions.get(passIndex).wrong6.equals(questions.get(passIndex).answer)) {choice9View.setBackgroundResource(R.color.colorVertMilitaire);};
                    } else {
                        choice10View.setBackgroundResource(R.color.colorVertMilitaire);
                        feedbackView.setText("R\u00e9ponse correcte");
                        // Wrap check at the last index before speaking, as in the first and eighth
                        // boxes.
                        if (encouragementIndex == encouragementMessages.length -1) {encouragementIndex =2;}
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("***************************************************************************** :");
                        System.out.println(ActivityHelpers.newBuilder("*****************\"Le Score est :  ").append(score).append("*********************************************** :").toString());
                        Toast.makeText(SelectionActivity.this, ActivityHelpers.newBuilder("Le Score  EST : ").append(score).toString() , Toast.LENGTH_SHORT).show();
                        try {textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);} catch (Exception e) {
                            encouragementIndex =2;
                            textToSpeech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);}
                        encouragementIndex = ActivityHelpers.addInteger(encouragementIndex,1);
                    }
                }
                clickCount = ActivityHelpers.addInteger(clickCount,1);
            }
        });
    }

    /**
     * Rebuilds a comma-separated id list, keeping only parts that parse as long after trimming.
     * Example: "12, 7,x,30" gives "12,7,30"; "" gives "". Duplicates are kept, and a number too
     * large for a long is dropped because parsing throws.
     */
    private static String idList(String value) {
        // The builder collects the numbers that parse; the length check below puts commas only
        // between kept ids.
        StringBuilder ids = new StringBuilder();
        // split(",") drops trailing empty parts, and any empty part left in the middle fails to
        // parse and is skipped.
        for (String part : value.split(",")) {
            try {
                // Trimming lets lists such as "12, 7" parse, and Long.parseLong accepts a leading
                // sign, so "-3" is kept as -3.
                long id = Long.parseLong(part.trim());
                // A comma is added only once an id is already in the builder, so the result never
                // starts or ends with a comma.
                if (ids.length() > 0) {ids.append(",");}
                ids.append(id);
            } catch (NumberFormatException e) {
                // not a question id
            }
        }
        // The string goes between "id in(" and ")" in the caller's SQL.
        return ids.toString();
    }

    /**
     * The back key sends the user to the screen that matches discipline, with PrincipalActivity
     * for any other value.
     */
    @Override
    public void onBackPressed() {
        // Exact, case-sensitive matches on the carried "DISCIPLINE" text; an empty discipline (the
        // default when the extra is missing) falls through to PrincipalActivity.
        Intent i =discipline.equals("CONJUGAISON") ? new Intent(getApplicationContext(), IndexActivity.class)         :
                   discipline.equals("GRAMMAIRE")  ? new Intent(getApplicationContext(), Grammaire.class)             :
                   discipline.equals("LEXIQUE") ?    new Intent(getApplicationContext(), LexiqueActivity.class)       :
                   discipline.equals("ORTHOGRAPHE") ? new Intent(getApplicationContext(), OrthographeActivity.class):
                   discipline.equals("ORTHOGRAPHE") ?new Intent(getApplicationContext(), OrthographeActivity.class)        :
                   discipline.equals("UNITE5") ?     new Intent(getApplicationContext(), Unite5.class)                    :
                   discipline.equals("UNITE6") ?    new Intent(getApplicationContext(), Unite6.class)                     :
                   new Intent(getApplicationContext(),PrincipalActivity.class);
        // Only the chosen activity is started; super.onBackPressed is not called, so the default
        // finishing step does not run here.
        startActivity(i);
    }

    /**
     * Frees the text-to-speech engine when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            // The null check covers a destroy that happens before the engine was created in
            // onCreate.
            textToSpeech.shutdown();
        }
        // Called after the shutdown, once this class's own cleanup is done.
        super.onDestroy();
    }
}
