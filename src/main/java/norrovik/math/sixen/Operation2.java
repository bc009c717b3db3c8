/*
 * Runs a quiz screen whose answer is split into up to 45 tappable parts, where the learner must
 * select exactly the parts that carry a marker. onCreate reads progress state from intent extras,
 * loads the question list by course or by an id list, and fills the parts from the current
 * question. Tapping a part toggles its flag between 0 and 1. Validation compares flags with
 * markers, colours the parts, plays a sound, updates the score or the wrong-answer lists, and then
 * locks all flags at 4. The next button logs skipped questions, advances or starts a new round
 * over skipped ids, and forwards state to the next screen.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

/**
 * All state lives in public instance fields, so the anonymous listeners created in onCreate share
 * it through Operation2.this. Nothing here saves it in a Bundle. The incoming intent is its only
 * source, and each outgoing intent is the only place it goes. Each field is either read from an
 * extra with a default or set while binding views. After that, only the three listeners change it.
 */
public class Operation2 extends AppCompatActivity {
    /**
     * Key for the incoming discipline extra. The next button writes the literal "DISCIPLINE" into
     * every outgoing intent, so this constant and those literals must stay identical for the value
     * to travel between screens.
     */
    private static final  String DISCIPLINE="DISCIPLINE";
    /**
     * discipline is copied unchanged from the incoming extra to every outgoing intent.
     * encouragementTab1 is filled in onCreate, and only its length is used on this screen, as the
     * point where encouragement wraps back to 3.
     */
    public  String discipline="" ; public  String[] encouragementTab1 =null;
    /**
     * Each static accessor like this one takes the activity explicitly and reads or writes its
     * public field. The validation listener goes through these accessors with Operation2.this,
     * while the next button and the toggles touch the same fields directly. Both paths therefore
     * see one shared state, and a change made through either is visible to the other.
     */
    public static String[] getEncouragementTab(Operation2 activity) { return activity.encouragementTab1; }
    /**
     * Selects the sound played for a correct answer. It starts at 3 unless the "Encouragement"
     * extra says otherwise. It rises by one per correct validation, and it falls back to 3 when it
     * equals the last index of encouragementTab1 or when playing the sound throws.
     */
    public  Integer encouragement =3;
    public static Integer getEncouragement(Operation2 activity) { return activity.encouragement; }
    /**
     * Like the other setters, this stores the value and returns it.
     */
    public static Integer setEncouragement(Operation2 activity, Integer value) { activity.encouragement = value; return value; }
    /**
     * Selects which of three sounds plays for a wrong answer. After each wrong validation it is
     * incremented and then reset to 0 once it reaches 2. Starting from 0, the value played with
     * goes 0, 1, 0, 1, and so on.
     */
    public Integer non;
    public static Integer getNon(Operation2 activity) { return activity.non; }
    public static Integer setNon(Operation2 activity, Integer value) { activity.non = value; return value; }
    /**
     * Count of correct validations, carried between screens as a string in the "Score" extra. It
     * rises by one per correct validation and is never lowered on this screen.
     */
    public  Integer score;
    public static Integer getScore(Operation2 activity) { return activity.score; }
    public static Integer setScore(Operation2 activity, Integer value) { activity.score = value; return value; }
    /**
     * Selection flag of part 1, and the pattern for every flag up to partie45Selected: 0 means not
     * selected, 1 means selected, 4 means locked by validation. The toggles act only on 0 or 1, so
     * a flag of 4 turns taps on that part into no-ops.
     */
    public Integer partie1Selected = 0;
    public static Integer getPart1Selected(Operation2 activity) { return activity.partie1Selected; }
    public static Integer setPart1Selected(Operation2 activity, Integer value) { activity.partie1Selected = value; return value; }
    /**
     * The only flag the next button sets back to 0. After validation and next, part 2 can be
     * toggled again, while every other part stays locked at 4.
     */
    public Integer partie2Selected = 0;
    public static Integer getPart2Selected(Operation2 activity) { return activity.partie2Selected; }
    public static Integer setPart2Selected(Operation2 activity, Integer value) { activity.partie2Selected = value; return value; }
    public Integer partie3Selected = 0;
    public static Integer getPart3Selected(Operation2 activity) { return activity.partie3Selected; }
    public static Integer setPart3Selected(Operation2 activity, Integer value) { activity.partie3Selected = value; return value; }
    public Integer partie4Selected = 0;
    public static Integer getPart4Selected(Operation2 activity) { return activity.partie4Selected; }
    public static Integer setPart4Selected(Operation2 activity, Integer value) { activity.partie4Selected = value; return value; }
    public Integer partie5Selected = 0;
    public static Integer getPart5Selected(Operation2 activity) { return activity.partie5Selected; }
    public static Integer setPart5Selected(Operation2 activity, Integer value) { activity.partie5Selected = value; return value; }
    public Integer partie6Selected = 0;
    public static Integer getPart6Selected(Operation2 activity) { return activity.partie6Selected; }
    public static Integer setPart6Selected(Operation2 activity, Integer value) { activity.partie6Selected = value; return value; }
    public Integer partie7Selected = 0;
    public static Integer getPart7Selected(Operation2 activity) { return activity.partie7Selected; }
    public static Integer setPart7Selected(Operation2 activity, Integer value) { activity.partie7Selected = value; return value; }
    public Integer partie8Selected = 0;
    public static Integer getPart8Selected(Operation2 activity) { return activity.partie8Selected; }
    public static Integer setPart8Selected(Operation2 activity, Integer value) { activity.partie8Selected = value; return value; }
    public Integer partie9Selected = 0;
    public static Integer getPart9Selected(Operation2 activity) { return activity.partie9Selected; }
    public static Integer setPart9Selected(Operation2 activity, Integer value) { activity.partie9Selected = value; return value; }
    public Integer partie10Selected = 0;
    public static Integer getPart10Selected(Operation2 activity) { return activity.partie10Selected; }
    public static Integer setPart10Selected(Operation2 activity, Integer value) { activity.partie10Selected = value; return value; }
    public Integer partie11Selected = 0;
    public static Integer getPart11Selected(Operation2 activity) { return activity.partie11Selected; }
    public static Integer setPart11Selected(Operation2 activity, Integer value) { activity.partie11Selected = value; return value; }
    public Integer partie12Selected = 0;
    public static Integer getPart12Selected(Operation2 activity) { return activity.partie12Selected; }
    public static Integer setPart12Selected(Operation2 activity, Integer value) { activity.partie12Selected = value; return value; }
    public Integer partie13Selected = 0;
    public static Integer getPart13Selected(Operation2 activity) { return activity.partie13Selected; }
    public static Integer setPart13Selected(Operation2 activity, Integer value) { activity.partie13Selected = value; return value; }
    public Integer partie14Selected = 0;
    public static Integer getPart14Selected(Operation2 activity) { return activity.partie14Selected; }
    public static Integer setPart14Selected(Operation2 activity, Integer value) { activity.partie14Selected = value; return value; }
    public Integer partie15Selected = 0;
    public static Integer getPart15Selected(Operation2 activity) { return activity.partie15Selected; }
    public static Integer setPart15Selected(Operation2 activity, Integer value) { activity.partie15Selected = value; return value; }
    public Integer partie16Selected = 0;
    public static Integer getPart16Selected(Operation2 activity) { return activity.partie16Selected; }
    public static Integer setPart16Selected(Operation2 activity, Integer value) { activity.partie16Selected = value; return value; }
    public Integer partie17Selected = 0;
    public static Integer getPart17Selected(Operation2 activity) { return activity.partie17Selected; }
    public static Integer setPart17Selected(Operation2 activity, Integer value) { activity.partie17Selected = value; return value; }
    public Integer partie18Selected = 0;
    public static Integer getPart18Selected(Operation2 activity) { return activity.partie18Selected; }
    public static Integer setPart18Selected(Operation2 activity, Integer value) { activity.partie18Selected = value; return value; }
    public Integer partie19Selected = 0;
    public static Integer getPart19Selected(Operation2 activity) { return activity.partie19Selected; }
    public static Integer setPart19Selected(Operation2 activity, Integer value) { activity.partie19Selected = value; return value; }
    public Integer partie20Selected = 0;
    public static Integer getPart20Selected(Operation2 activity) { return activity.partie20Selected; }
    public static Integer setPart20Selected(Operation2 activity, Integer value) { activity.partie20Selected = value; return value; }
    public Integer partie21Selected = 0;
    public static Integer getPart21Selected(Operation2 activity) { return activity.partie21Selected; }
    public static Integer setPart21Selected(Operation2 activity, Integer value) { activity.partie21Selected = value; return value; }
    public Integer partie22Selected = 0;
    public static Integer getPart22Selected(Operation2 activity) { return activity.partie22Selected; }
    public static Integer setPart22Selected(Operation2 activity, Integer value) { activity.partie22Selected = value; return value; }
    public Integer partie23Selected = 0;
    public static Integer getPart23Selected(Operation2 activity) { return activity.partie23Selected; }
    public static Integer setPart23Selected(Operation2 activity, Integer value) { activity.partie23Selected = value; return value; }
    public Integer partie24Selected = 0;
    public static Integer getPart24Selected(Operation2 activity) { return activity.partie24Selected; }
    public static Integer setPart24Selected(Operation2 activity, Integer value) { activity.partie24Selected = value; return value; }
    public Integer partie25Selected = 0;
    public static Integer getPart25Selected(Operation2 activity) { return activity.partie25Selected; }
    public static Integer setPart25Selected(Operation2 activity, Integer value) { activity.partie25Selected = value; return value; }
    public Integer partie26Selected = 0;
    public static Integer getPart26Selected(Operation2 activity) { return activity.partie26Selected; }
    public static Integer setPart26Selected(Operation2 activity, Integer value) { activity.partie26Selected = value; return value; }
    public Integer partie27Selected = 0;
    public static Integer getPart27Selected(Operation2 activity) { return activity.partie27Selected; }
    public static Integer setPart27Selected(Operation2 activity, Integer value) { activity.partie27Selected = value; return value; }
    public Integer partie28Selected = 0;
    public static Integer getPart28Selected(Operation2 activity) { return activity.partie28Selected; }
    public static Integer setPart28Selected(Operation2 activity, Integer value) { activity.partie28Selected = value; return value; }
    public Integer partie29Selected = 0;
    public static Integer getPart29Selected(Operation2 activity) { return activity.partie29Selected; }
    public static Integer setPart29Selected(Operation2 activity, Integer value) { activity.partie29Selected = value; return value; }
    public Integer partie30Selected = 0;
    public static Integer getPart30Selected(Operation2 activity) { return activity.partie30Selected; }
    public static Integer setPart30Selected(Operation2 activity, Integer value) { activity.partie30Selected = value; return value; }
    public Integer partie31Selected = 0;
    public static Integer getPart31Selected(Operation2 activity) { return activity.partie31Selected; }
    public static Integer setPart31Selected(Operation2 activity, Integer value) { activity.partie31Selected = value; return value; }
    public Integer partie32Selected = 0;
    public static Integer getPart32Selected(Operation2 activity) { return activity.partie32Selected; }
    public static Integer setPart32Selected(Operation2 activity, Integer value) { activity.partie32Selected = value; return value; }
    public Integer partie33Selected = 0;
    public static Integer getPart33Selected(Operation2 activity) { return activity.partie33Selected; }
    public static Integer setPart33Selected(Operation2 activity, Integer value) { activity.partie33Selected = value; return value; }
    public Integer partie34Selected = 0;
    public static Integer getPart34Selected(Operation2 activity) { return activity.partie34Selected; }
    public static Integer setPart34Selected(Operation2 activity, Integer value) { activity.partie34Selected = value; return value; }
    public Integer partie35Selected = 0;
    public static Integer getPart35Selected(Operation2 activity) { return activity.partie35Selected; }
    public static Integer setPart35Selected(Operation2 activity, Integer value) { activity.partie35Selected = value; return value; }
    public Integer partie36Selected = 0;
    public static Integer getPart36Selected(Operation2 activity) { return activity.partie36Selected; }
    public static Integer setPart36Selected(Operation2 activity, Integer value) { activity.partie36Selected = value; return value; }
    public Integer partie37Selected = 0;
    public static Integer getPart37Selected(Operation2 activity) { return activity.partie37Selected; }
    public static Integer setPart37Selected(Operation2 activity, Integer value) { activity.partie37Selected = value; return value; }
    public Integer partie38Selected = 0;
    public static Integer getPart38Selected(Operation2 activity) { return activity.partie38Selected; }
    public static Integer setPart38Selected(Operation2 activity, Integer value) { activity.partie38Selected = value; return value; }
    public Integer partie39Selected = 0;
    public static Integer getPart39Selected(Operation2 activity) { return activity.partie39Selected; }
    public static Integer setPart39Selected(Operation2 activity, Integer value) { activity.partie39Selected = value; return value; }
    public Integer partie40Selected = 0;
    public static Integer getPart40Selected(Operation2 activity) { return activity.partie40Selected; }
    public static Integer setPart40Selected(Operation2 activity, Integer value) { activity.partie40Selected = value; return value; }
    /**
     * Flags 41 to 45 have getters but no static setters. The validation listener therefore assigns
     * these five fields directly when it locks them.
     */
    public Integer partie41Selected = 0;
    public static Integer getPart41Selected(Operation2 activity) { return activity.partie41Selected; }
    public Integer partie42Selected = 0;
    public static Integer getPart42Selected(Operation2 activity) { return activity.partie42Selected; }
    public Integer partie43Selected = 0;
    public static Integer getPart43Selected(Operation2 activity) { return activity.partie43Selected; }
    public Integer partie44Selected = 0;
    public static Integer getPart44Selected(Operation2 activity) { return activity.partie44Selected; }
    public Integer partie45Selected = 0;
    public static Integer getPart45Selected(Operation2 activity) { return activity.partie45Selected; }
    /**
     * Bound in onCreate. Its listener judges the current selections against the markers in
     * Question.
     */
    public Button btnValiderSelection;
    public Button btnSuivant;
    /**
     * Although named like a button, this is a TextView. onCreate puts the note of the current
     * question in it as a heading.
     */
    public TextView btnEntete;
    /**
     * Shows the image field of the current question as text. onCreate parses it as HTML only when
     * it contains one of a few tags or the note matches one of two fixed values.
     */
    public TextView txtQuestion4;
    /**
     * Parts 1 to 10 are TextViews filled from Question[0] to Question[9] with the marker removed.
     * Their flags are also the only ones the next button looks at when deciding whether a question
     * was skipped.
     */
    public TextView mapartie1;
    /**
     * Static view accessors like this one return the bound view. They return null before onCreate
     * has run findViewById, and the validation listener uses them to recolour and rewrite parts.
     */
    public static TextView getPart1View(Operation2 activity) { return activity.mapartie1; }
    public TextView mapartie2;
    public static TextView getPart2View(Operation2 activity) { return activity.mapartie2; }
    public TextView mapartie3;
    public static TextView getPart3View(Operation2 activity) { return activity.mapartie3; }
    public TextView mapartie4;
    public static TextView getPart4View(Operation2 activity) { return activity.mapartie4; }
    public TextView mapartie5;
    public static TextView getPart5View(Operation2 activity) { return activity.mapartie5; }
    public TextView mapartie6;
    public static TextView getPart6View(Operation2 activity) { return activity.mapartie6; }
    public TextView mapartie7;
    public static TextView getPart7View(Operation2 activity) { return activity.mapartie7; }
    public TextView mapartie8;
    public static TextView getPart8View(Operation2 activity) { return activity.mapartie8; }
    public TextView mapartie9;
    public static TextView getPart9View(Operation2 activity) { return activity.mapartie9; }
    public TextView mapartie10;
    public static TextView getPart10View(Operation2 activity) { return activity.mapartie10; }
    /**
     * Parts 11 to 15 are EditText fields. onCreate never writes Question[10] to Question[14] into
     * them. Validation still checks those entries for the marker and wraps whatever text the field
     * holds at that moment.
     */
    public EditText mapartie11;
    public static EditText getPart11View(Operation2 activity) { return activity.mapartie11; }
    public EditText mapartie12;
    public static EditText getPart12View(Operation2 activity) { return activity.mapartie12; }
    public EditText mapartie13;
    public static EditText getPart13View(Operation2 activity) { return activity.mapartie13; }
    public EditText mapartie14;
    public static EditText getPart14View(Operation2 activity) { return activity.mapartie14; }
    public EditText mapartie15;
    public static EditText getPart15View(Operation2 activity) { return activity.mapartie15; }
    /**
     * Parts 16 to 45 are TextViews again. From part 20 upward, onCreate can hide them when
     * Question[15], Question[25] or Question[40] is empty.
     */
    public TextView mapartie16;
    public static TextView getPart16View(Operation2 activity) { return activity.mapartie16; }
    public TextView mapartie17;
    public static TextView getPart17View(Operation2 activity) { return activity.mapartie17; }
    public TextView mapartie18;
    public static TextView getPart18View(Operation2 activity) { return activity.mapartie18; }
    public TextView mapartie19;
    public static TextView getPart19View(Operation2 activity) { return activity.mapartie19; }
    public TextView mapartie20;
    public static TextView getPart20View(Operation2 activity) { return activity.mapartie20; }
    public TextView mapartie21;
    public static TextView getPart21View(Operation2 activity) { return activity.mapartie21; }
    public TextView mapartie22;
    public static TextView getPart22View(Operation2 activity) { return activity.mapartie22; }
    public TextView mapartie23;
    public static TextView getPart23View(Operation2 activity) { return activity.mapartie23; }
    public TextView mapartie24;
    public static TextView getPart24View(Operation2 activity) { return activity.mapartie24; }
    public TextView mapartie25;
    public static TextView getPart25View(Operation2 activity) { return activity.mapartie25; }
    public TextView mapartie26;
    public static TextView getPart26View(Operation2 activity) { return activity.mapartie26; }
    public TextView mapartie27;
    public static TextView getPart27View(Operation2 activity) { return activity.mapartie27; }
    public TextView mapartie28;
    public static TextView getPart28View(Operation2 activity) { return activity.mapartie28; }
    public TextView mapartie29;
    public static TextView getPart29View(Operation2 activity) { return activity.mapartie29; }
    public TextView mapartie30;
    public static TextView getPart30View(Operation2 activity) { return activity.mapartie30; }
    public TextView mapartie31;
    public static TextView getPart31View(Operation2 activity) { return activity.mapartie31; }
    public TextView mapartie32;
    public static TextView getPart32View(Operation2 activity) { return activity.mapartie32; }
    public TextView mapartie33;
    public static TextView getPart33View(Operation2 activity) { return activity.mapartie33; }
    public TextView mapartie34;
    public static TextView getPart34View(Operation2 activity) { return activity.mapartie34; }
    public TextView mapartie35;
    public static TextView getPart35View(Operation2 activity) { return activity.mapartie35; }
    public TextView mapartie36;
    public static TextView getPart36View(Operation2 activity) { return activity.mapartie36; }
    public TextView mapartie37;
    public static TextView getPart37View(Operation2 activity) { return activity.mapartie37; }
    public TextView mapartie38;
    public static TextView getPart38View(Operation2 activity) { return activity.mapartie38; }
    public TextView mapartie39;
    public static TextView getPart39View(Operation2 activity) { return activity.mapartie39; }
    public TextView mapartie40;
    public static TextView getPart40View(Operation2 activity) { return activity.mapartie40; }
    public TextView mapartie41;
    public static TextView getPart41View(Operation2 activity) { return activity.mapartie41; }
    public TextView mapartie42;
    public static TextView getPart42View(Operation2 activity) { return activity.mapartie42; }
    public TextView mapartie43;
    public static TextView getPart43View(Operation2 activity) { return activity.mapartie43; }
    public TextView mapartie44;
    public static TextView getPart44View(Operation2 activity) { return activity.mapartie44; }
    public TextView mapartie45;
    public static TextView getPart45View(Operation2 activity) { return activity.mapartie45; }
    /**
     * Entries from splitting the choice1 field of the current question; entry n-1 belongs to part
     * n, so the array must hold at least 45 entries. The field shares its name with the imported
     * Question type. Java keeps type names and variable names apart, so List<Question> below still
     * refers to app.quiz.Question.
     */
    public String[] Question;
    /**
     * Index of the current question in items. It is read from PASSE_RANG, raised by one on each
     * next tap within a round, and set back to 0 when a round ends. Every items.get(passe) call
     * needs it to be below items.size().
     */
    public Integer passe;
    /**
     * Used by validation to find the id of the current question when recording a wrong answer.
     */
    public static Integer getPasse(Operation2 activity) { return activity.passe; }
    public Integer choiceIndex;

    /**
     * Feedback line below the parts. The next button clears it, and validation fills it with a
     * coloured HTML message.
     */
    public TextView readText;
    /**
     * Read by validation to set the feedback text for both the wrong and the correct path.
     */
    public static TextView getReadTextView(Operation2 activity) { return activity.readText; }
    public String unansweredQuestion;
    /**
     * Questions of the current round. onCreate loads them by course or by id list. At the end of a
     * round they are cleared and replaced by a query over that round's skipped ids, and an empty
     * result sends next to ScoreActivity.
     */
    public List<Question> items;


    /**
     * Player for the most recent feedback sound. Validation assigns a new player each time it
     * plays a sound, and the next button releases it and sets the field to null before leaving.
     */
    public MediaPlayer mp;
    /**
     * Built during construction, with this activity as its argument, before onCreate runs.
     * onCreate uses this instance to load items and then replaces it with a new one, which all
     * later round queries use.
     */
    public QuestionDatabase mDatabase = new QuestionDatabase(this);
    /**
     * Decides where the id of a wrongly answered question goes. "0" appends it to faussereponse1
     * and "1" appends it to faussereponse2. Any other value records nothing. It defaults to "0"
     * when the extra is missing.
     */
    public String conditionerFaussereponse;
    /**
     * Read only by the wrong-answer path of validation.
     */
    public static String getConditionerFaussereponse(Operation2 activity) { return activity.conditionerFaussereponse; }
    /**
     * Comma-separated ids of questions skipped with no part 1 to 10 selected. The round marker
     * toutRepondu picks which of these lists grows, and at the end of a round one list becomes the
     * id query for the next round.
     */
    public String nonRepondu1;
    public String nonRepondu2;
    public String nonRepondu3;
    public String nonRepondu4;
    public String nonRepondu5;
    /**
     * Comma-separated ids of wrong answers while condFausseRep is "0", growing as "" then "12"
     * then "12,15". The next button forwards it unchanged.
     */
    public String faussereponse1;
    /**
     * Used by validation to test whether the list is empty before appending the current id.
     */
    public static String getFaussereponse1(Operation2 activity) { return activity.faussereponse1; }
    /**
     * Stores and returns the grown list. Validation calls it with either the first id alone or the
     * old list plus a comma and the new id.
     */
    public static String setFaussereponse1(Operation2 activity, String value) { activity.faussereponse1 = value; return value; }
    /**
     * Same role as faussereponse1, filled only while condFausseRep is "1".
     */
    public String faussereponse2;
    public static String getFaussereponse2(Operation2 activity) { return activity.faussereponse2; }
    public static String setFaussereponse2(Operation2 activity, String value) { activity.faussereponse2 = value; return value; }
    /**
     * Round marker kept as text. It starts at "0", and each round end moves it from 0 to 1, 1 to
     * 2, 2 to 3, 3 back to 1, and 4 to 5. It picks which skipped list grows on next and which list
     * becomes the next query.
     */
    public String toutRepondu;
    /**
     * Id list behind the current round's query. An empty value means items came from the course.
     * It is passed through idList before it is used in a query.
     */
    public String requette;






    /**
     * The order here matters. Window flags and the locale are set and items are loaded before
     * super.onCreate. The layout is then inflated and the views bound, and only then is the
     * current question shown and the listeners attached. Every extra has a fallback except COURS,
     * which is read outside any try when there is no valid REQUETE.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested on the window before any content is set, so the screen is laid
        // out without the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Locale.setDefault changes the default for the whole process. After this screen opens,
        // locale-sensitive formatting elsewhere in the app also uses fr.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        // A fresh Configuration carrying only the fr locale is applied to the base context's
        // resources. Resources looked up after this, including the layout inflated below, resolve
        // with that locale.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


        // None of these strings is shown on this screen. Only the length of the array matters, as
        // the wrap point for encouragement in the correct-answer path.
        encouragementTab1 = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !",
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
        // Each extra is read in its own try. A null bundle, a missing key (toString on null) or a
        // value that is not a number falls back to the default without affecting the other reads.
        // For example, a missing or "abc" Encouragement both give 3.
        try {

            encouragement=Integer.parseInt(getIntent().getExtras().get("Encouragement").toString()) ;
        } catch (Exception e) {
            encouragement=3;
        }


        try {

            // The value is turned into text before parsing, so an Integer extra works as well as a
            // String one. The next button sends non as an Integer.
            non=Integer.parseInt(getIntent().getExtras().get("non").toString()) ;
        } catch (Exception e) {
            non=0;
        }


        try {

            // Score is sent as text by the next button, and it starts at 0 when the extra is
            // absent.
            score=Integer.parseInt(getIntent().getExtras().get("Score").toString()) ;
        } catch (Exception e) {
            score=0;
        }



        // Read so it can be forwarded unchanged, with an empty default.
        try {
            discipline =  getIntent().getExtras().get(DISCIPLINE).toString() ;
        } catch (Exception e) {
            discipline="";
        }

        try {
            // A missing value gives "0", which routes wrong answers to faussereponse1.
            conditionerFaussereponse =  getIntent().getExtras().get("condFausseRep").toString() ;
        } catch (Exception e) {
            conditionerFaussereponse= "0";
        }



        try {
            // Each wrong-answer list defaults to empty. Validation treats an empty list as the
            // start of a new list and stores the first id without a comma.
            faussereponse1 =  getIntent().getExtras().get("fausseRep1").toString() ;
        } catch (Exception e) {
            faussereponse1 = "";
        }

        try {

            faussereponse2 =  getIntent().getExtras().get("fausseRep2").toString() ;
        } catch (Exception e) {
            faussereponse2= "";

        }


        try {

            getIntent().getExtras().get("fausseRep").toString() ;
        } catch (Exception e) {
        }

        try {

            // A missing marker gives "0", the value that the next button treats as the first
            // round.
            toutRepondu=  getIntent().getExtras().get("TOUT_REPONDU").toString() ;
        } catch (Exception e) {
            toutRepondu="0";
        }

        try {

            // The skipped lists default to empty. The next button treats an empty list as the
            // start of a new one, and an empty list at the end of a round gives an empty query.
            nonRepondu1= getIntent().getExtras().get("NonRepondu1").toString() ;
        } catch (Exception e) {
            nonRepondu1= "";
        }

        try {

            nonRepondu2=  getIntent().getExtras().get("NonRepondu2").toString() ;
        } catch (Exception e) {
            nonRepondu2= "";
        }

        try {

            nonRepondu3 = getIntent().getExtras().get("NonRepondu3").toString() ;
        } catch (Exception e) {
            nonRepondu3= "";
        }
        try {

            nonRepondu4 =  getIntent().getExtras().get("NonRepondu4").toString() ;
        } catch (Exception e) {
            nonRepondu4= "";
        }

        try {

            nonRepondu5 =  getIntent().getExtras().get("NonRepondu5").toString() ;
        } catch (Exception e) {
            nonRepondu5= "";
        }




        try {

            encouragement=Integer.parseInt(getIntent().getExtras().get("Encouragement").toString()) ;
        } catch (Exception e) {
            encouragement=3;
        }

        try {

            // REQUETE is filtered through idList, so only a comma-separated run of digits is kept.
            // For example, "3,8" stays "3,8", while "3,8)" or a missing extra becomes empty and
            // leads to a course load below.
            requette = idList(getIntent().getExtras().get("REQUETE").toString());
        } catch (Exception e) {
            requette = "";
        }

        // An empty id list means a load by course. COURS is read outside any try here, so if that
        // extra is also absent, get returns null and toString throws before the screen is built.
        if (requette.isEmpty()) {
            items = mDatabase.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            QuestionDatabase database = mDatabase;
            // The id list is placed between the shown prefix and the closing parenthesis, and
            // ActivityHelpers.queryWithBuilder receives them together with the database. Its
            // result becomes items for this round.
            items = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), requette, ")", database);
        }

        // super.onCreate runs only after the data load. Nothing before this point touches views,
        // which do not exist until setContentView below.
        super.onCreate(savedInstanceState);
        // Inflates the layout that every findViewById below searches. An id missing from it leaves
        // the field null, and that field then throws at its first use.
        setContentView(R.layout.activity_operation2);
        getIntent();

        // Views are bound only after setContentView. The assignments below fix the mapping: layout
        // id mapartN goes to field mapartieN, and that part is judged against Question[N-1].
        btnValiderSelection = findViewById(R.id.btnValiderSelection);
        mapartie1 = findViewById(R.id.mapart1);
        mapartie2 = findViewById(R.id.mapart2);
        mapartie3 = findViewById(R.id.mapart3);
        mapartie4 = findViewById(R.id.mapart4);
        mapartie5 = findViewById(R.id.mapart5);
        mapartie6 = findViewById(R.id.mapart6);
        mapartie7 = findViewById(R.id.mapart7);
        mapartie8 = findViewById(R.id.mapart8);
        mapartie9 = findViewById(R.id.mapart9);
        mapartie10 = findViewById(R.id.mapart10);
        // These ids are assigned to EditText fields. findViewById infers its return type from the
        // field, so the layout must declare mapart11 to mapart15 as EditText or a subclass, or a
        // ClassCastException is thrown here.
        mapartie11 = findViewById(R.id.mapart11);
        mapartie12 = findViewById(R.id.mapart12);
        mapartie13 = findViewById(R.id.mapart13);
        mapartie14 = findViewById(R.id.mapart14);
        mapartie15 = findViewById(R.id.mapart15);
        mapartie16 = findViewById(R.id.mapart16);
        mapartie17 = findViewById(R.id.mapart17);
        mapartie18 = findViewById(R.id.mapart18);
        mapartie19 = findViewById(R.id.mapart19);
        mapartie20 = findViewById(R.id.mapart20);
        mapartie21 = findViewById(R.id.mapart21);
        mapartie22 = findViewById(R.id.mapart22);
        mapartie23 = findViewById(R.id.mapart23);
        mapartie24 = findViewById(R.id.mapart24);
        mapartie25 = findViewById(R.id.mapart25);
        mapartie26 = findViewById(R.id.mapart26);
        mapartie27 = findViewById(R.id.mapart27);
        mapartie28 = findViewById(R.id.mapart28);
        mapartie29 = findViewById(R.id.mapart29);
        mapartie30 = findViewById(R.id.mapart30);
        mapartie31 = findViewById(R.id.mapart31);
        mapartie32 = findViewById(R.id.mapart32);
        mapartie33 = findViewById(R.id.mapart33);
        mapartie34 = findViewById(R.id.mapart34);
        mapartie35 = findViewById(R.id.mapart35);
        mapartie36 = findViewById(R.id.mapart36);
        mapartie37 = findViewById(R.id.mapart37);
        mapartie38 = findViewById(R.id.mapart38);
        mapartie39 = findViewById(R.id.mapart39);
        mapartie40 = findViewById(R.id.mapart40);
        mapartie41 = findViewById(R.id.mapart41);
        mapartie42 = findViewById(R.id.mapart42);
        mapartie43 = findViewById(R.id.mapart43);
        mapartie44 = findViewById(R.id.mapart44);
        mapartie45 = findViewById(R.id.mapart45);
        // Bound here so the next button and validation can write feedback into it.
        readText = findViewById(R.id.mytextread);



        // The next button is bound from btnSuivantSelectionMultiple.
        btnSuivant = findViewById(R.id.btnSuivantSelectionMultiple);
        btnEntete = findViewById(R.id.btnEntete);

        // Holds the image text of the question, set just below.
        txtQuestion4 = findViewById(R.id.txtQuestion4);


        // Replaces the database built during construction. Every query the next button runs later
        // goes through this new instance.
        mDatabase = new QuestionDatabase(this);

        try {

            // passe must be a valid index into items. With 3 items, a PASSE_RANG of "3" makes
            // items.get throw IndexOutOfBoundsException just below, and an empty items list fails
            // even at the default of 0.
            passe=Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString()) ;
        } catch (Exception e) {
            passe=0;
        }

        // The heading shows the note of the current question.
        btnEntete.setText(items.get(passe).getNote());

        txtQuestion4.setText(items.get(passe).getImage());

            txtQuestion4.setText(items.get(passe).getImage());
            // The image text is rendered as HTML only when it contains "<br/>", "<u>" or "<b>", or
            // when the note equals either of two fixed values. Otherwise it stays plain text, so
            // any other markup would show literally.
            if (items.get(passe).getImage().contains("<br/>")
                    || items.get(passe).getImage().contains("<u>")
                    || items.get(passe).getImage().contains("<b>")
                    || items.get(passe).getNote().equals("وحدات قياس الحجوم و السعات")
                    || items.get(passe).getNote().equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة")){
                // Html.fromHtml turns tags into styled spans. For example, "a<br/>b" is shown on
                // two lines instead of showing the tag.
                txtQuestion4.setText(Html.fromHtml(items.get(passe).getImage()));
            }
        // the parts are separated by "///"; the "ظظ" marker flags the parts to select and is not shown
        Question=items.get(passe).getChoice1().split("///", -1);
        // split with limit -1 keeps trailing empty strings, so "x///y///" yields three entries,
        // the last one empty. Reaching 45 entries takes at least 44 separators; otherwise the
        // first index past the end throws ArrayIndexOutOfBoundsException here or below. The marker
        // is removed only from the shown text and stays in Question for validation.
        mapartie1.setText(Question[0].replace("ظظ",""));
        mapartie2.setText(Question[1].replace("ظظ",""));
        mapartie3.setText(Question[2].replace("ظظ",""));
        mapartie4.setText(Question[3].replace("ظظ",""));
        mapartie5.setText(Question[4].replace("ظظ",""));
        mapartie6.setText(Question[5].replace("ظظ",""));
        mapartie7.setText(Question[6].replace("ظظ",""));
        mapartie8.setText(Question[7].replace("ظظ",""));
        mapartie9.setText(Question[8].replace("ظظ",""));
        mapartie10.setText(Question[9].replace("ظظ",""));
        // Entries 10 to 14 are skipped, so the EditText parts 11 to 15 keep whatever text the
        // layout gives them. Filling resumes with part 16 from entry 15.
        mapartie16.setText(Question[15].replace("ظظ",""));
        mapartie17.setText(Question[16].replace("ظظ",""));
        mapartie18.setText(Question[17].replace("ظظ",""));
        mapartie19.setText(Question[18].replace("ظظ",""));
        mapartie20.setText(Question[19].replace("ظظ",""));
        mapartie21.setText(Question[20].replace("ظظ",""));
        mapartie22.setText(Question[21].replace("ظظ",""));
        mapartie23.setText(Question[22].replace("ظظ",""));
        mapartie24.setText(Question[23].replace("ظظ",""));
        mapartie25.setText(Question[24].replace("ظظ",""));
        mapartie26.setText(Question[25].replace("ظظ",""));
        mapartie27.setText(Question[26].replace("ظظ",""));
        mapartie28.setText(Question[27].replace("ظظ",""));
        mapartie29.setText(Question[28].replace("ظظ",""));
        mapartie30.setText(Question[29].replace("ظظ",""));
        mapartie31.setText(Question[30].replace("ظظ",""));
        mapartie32.setText(Question[31].replace("ظظ",""));
        mapartie33.setText(Question[32].replace("ظظ",""));
        mapartie34.setText(Question[33].replace("ظظ",""));
        mapartie35.setText(Question[34].replace("ظظ",""));
        mapartie36.setText(Question[35].replace("ظظ",""));
        mapartie37.setText(Question[36].replace("ظظ",""));
        mapartie38.setText(Question[37].replace("ظظ",""));
        mapartie39.setText(Question[38].replace("ظظ",""));
        mapartie40.setText(Question[39].replace("ظظ",""));
        mapartie41.setText(Question[40].replace("ظظ",""));
        mapartie42.setText(Question[41].replace("ظظ",""));
        mapartie43.setText(Question[42].replace("ظظ",""));
        mapartie44.setText(Question[43].replace("ظظ",""));
        mapartie45.setText(Question[44].replace("ظظ",""));

        // An empty entry 15 hides parts 20 to 45. Part 16, which shows that entry, stays visible,
        // as do parts 1 to 19. Hidden parts cannot be tapped, so their flags stay 0, and an empty
        // entry holds no marker, so validation leaves them out of the verdict.
        if (Question[15].toString().isEmpty()){
            mapartie20.setVisibility(View.GONE);
            mapartie21.setVisibility(View.GONE);
            mapartie22.setVisibility(View.GONE);
            mapartie23.setVisibility(View.GONE);
            mapartie24.setVisibility(View.GONE);
            mapartie25.setVisibility(View.GONE);
            mapartie26.setVisibility(View.GONE);
            mapartie27.setVisibility(View.GONE);
            mapartie28.setVisibility(View.GONE);
            mapartie29.setVisibility(View.GONE);
            mapartie30.setVisibility(View.GONE);
            mapartie31.setVisibility(View.GONE);
            mapartie32.setVisibility(View.GONE);
            mapartie33.setVisibility(View.GONE);
            mapartie34.setVisibility(View.GONE);
            mapartie35.setVisibility(View.GONE);
            mapartie36.setVisibility(View.GONE);
            mapartie37.setVisibility(View.GONE);
            mapartie38.setVisibility(View.GONE);
            mapartie39.setVisibility(View.GONE);
            mapartie40.setVisibility(View.GONE);
            mapartie41.setVisibility(View.GONE);
            mapartie42.setVisibility(View.GONE);
            mapartie43.setVisibility(View.GONE);
            mapartie44.setVisibility(View.GONE);
            mapartie45.setVisibility(View.GONE);

        }

        // An empty entry 25 hides parts 30 to 45, leaving at most parts 1 to 29 visible.
        if (Question[25].toString().isEmpty()){
            mapartie30.setVisibility(View.GONE);
            mapartie31.setVisibility(View.GONE);
            mapartie32.setVisibility(View.GONE);
            mapartie33.setVisibility(View.GONE);
            mapartie34.setVisibility(View.GONE);
            mapartie35.setVisibility(View.GONE);
            mapartie36.setVisibility(View.GONE);
            mapartie37.setVisibility(View.GONE);
            mapartie38.setVisibility(View.GONE);
            mapartie39.setVisibility(View.GONE);
            mapartie40.setVisibility(View.GONE);
            mapartie41.setVisibility(View.GONE);
            mapartie42.setVisibility(View.GONE);
            mapartie43.setVisibility(View.GONE);
            mapartie44.setVisibility(View.GONE);
            mapartie45.setVisibility(View.GONE);

        }
        // An empty entry 40 hides parts 35 to 45, including part 41, which shows that same entry.
        // The three checks only ever hide, so the result is their union. For example, entry 15
        // filled, entry 25 empty and entry 40 filled leaves parts 1 to 29 shown. A marker must
        // never sit in an entry whose part ends up hidden, because that part can never be
        // selected.
        if (Question[40].toString().isEmpty()){
            mapartie35.setVisibility(View.GONE);
            mapartie36.setVisibility(View.GONE);
            mapartie37.setVisibility(View.GONE);
            mapartie38.setVisibility(View.GONE);
            mapartie39.setVisibility(View.GONE);
            mapartie40.setVisibility(View.GONE);
            mapartie41.setVisibility(View.GONE);
            mapartie42.setVisibility(View.GONE);
            mapartie43.setVisibility(View.GONE);
            mapartie44.setVisibility(View.GONE);
            mapartie45.setVisibility(View.GONE);

        }


///// Partie suivant (bouton Suivant)

        btnSuivant.setOnClickListener(new View.OnClickListener() {
            // Next handler with two stages. The first logs a skip, resets some views and either
            // advances passe or ends the round with a new query. The second opens the screen for
            // the question now at passe. Everything the first stage changes is what the second
            // stage forwards in the extras.
            @Override
            public void onClick(View view) {
                // Releasing the player frees its native resources before leaving. Setting the
                // field to null keeps this release from running twice on a later tap.
                if (mp != null) {
                    mp.release();
                    mp = null;
                }

                // With no questions loaded, the session moves to ScoreActivity, carrying the
                // score, the round marker and both wrong-answer lists.
                if(items.size()==0){
                    Intent myIntent = new Intent(getApplicationContext(), ScoreActivity.class);
                    myIntent.putExtra("PASSE_RANG", " passe.toString()");

                    // COURS is copied from the incoming intent. A missing key makes toString throw
                    // here.
                    myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myIntent.putExtra("Encouragement", encouragement.toString());
                    myIntent.putExtra("Score", score.toString());



                    myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                    myIntent.putExtra("fausseRep1", faussereponse1);
                    myIntent.putExtra("fausseRep2", faussereponse2);
                    myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                    myIntent.putExtra("DISCIPLINE",discipline);
                    startActivity(myIntent);

                }

                // A question counts as skipped only when all of parts 1 to 10 have flag 0. After
                // validation every flag is 4, and a pending selection is 1, so neither case is
                // logged. Parts 11 to 45 are not looked at, so a selection among them alone still
                // counts as a skip.
                if(items.size()>0){
                    if (

                            (partie1Selected == 0)
                                    && (partie2Selected == 0)
                                    && (partie3Selected == 0)
                                    && (partie4Selected == 0)
                                    && (partie5Selected == 0)
                                    && (partie6Selected == 0)
                                    && (partie7Selected == 0)
                                    && (partie8Selected == 0)
                                    && (partie9Selected == 0)
                                    && (partie10Selected == 0)

                            ) {

                        // The round marker picks the list: "0" and "3" add to nonRepondu1, "1" to
                        // nonRepondu2, "2" to nonRepondu3, and "4" to nonRepondu5. An empty list
                        // takes the bare id, so id 7 gives "7". Otherwise the builder already
                        // holds the old list and a comma, for example "7,", and
                        // ActivityHelpers.appendInt receives the id along with it.
                        if (toutRepondu.equals("0")) {
                            nonRepondu1 =
                                    nonRepondu1.isEmpty() ?
                                            String.valueOf(items.get(passe).id) :
                                            ActivityHelpers.appendInt(items.get(passe).id, new StringBuilder().append(nonRepondu1).append(","));

                        } else if (toutRepondu.equals("1")) {
                            nonRepondu2 =
                                    nonRepondu2.isEmpty() ?
                                            String.valueOf(items.get(passe).id) :
                                            ActivityHelpers.appendInt(items.get(passe).id, new StringBuilder().append(nonRepondu2).append(","));

                        } else if (toutRepondu.equals("2")) {
                            nonRepondu3 =
                                    nonRepondu3.isEmpty() ?
                                            String.valueOf(items.get(passe).id) :
                                            ActivityHelpers.appendInt(items.get(passe).id, new StringBuilder().append(nonRepondu3).append(","));
                        } else if (toutRepondu.equals("3")) {
                            nonRepondu1 =
                                    nonRepondu1.isEmpty() ?
                                            String.valueOf(items.get(passe).id) :
                                            ActivityHelpers.appendInt(items.get(passe).id, new StringBuilder().append(nonRepondu1).append(","));

                        } else if (toutRepondu.equals("4")) {
                            nonRepondu5 =
                                    nonRepondu5.isEmpty() ?
                                            String.valueOf(items.get(passe).id) :
                                            ActivityHelpers.appendInt(items.get(passe).id, new StringBuilder().append(nonRepondu5).append(","));
                        }

                    }


                    // Backgrounds of parts 1 to 20 go back to white. Parts 21 to 45 keep the
                    // colours validation gave them, and every flag except partie2Selected keeps
                    // its value.
                    mapartie1.setBackgroundColor(Color.WHITE);
                    mapartie2.setBackgroundColor(Color.WHITE);
                    mapartie3.setBackgroundColor(Color.WHITE);
                    mapartie4.setBackgroundColor(Color.WHITE);
                    mapartie5.setBackgroundColor(Color.WHITE);
                    mapartie6.setBackgroundColor(Color.WHITE);
                    mapartie7.setBackgroundColor(Color.WHITE);
                    mapartie8.setBackgroundColor(Color.WHITE);
                    mapartie9.setBackgroundColor(Color.WHITE);
                    mapartie10.setBackgroundColor(Color.WHITE);

                    mapartie11.setBackgroundColor(Color.WHITE);
                    mapartie12.setBackgroundColor(Color.WHITE);
                    mapartie13.setBackgroundColor(Color.WHITE);
                    mapartie14.setBackgroundColor(Color.WHITE);
                    mapartie15.setBackgroundColor(Color.WHITE);
                    mapartie16.setBackgroundColor(Color.WHITE);
                    mapartie17.setBackgroundColor(Color.WHITE);
                    mapartie18.setBackgroundColor(Color.WHITE);
                    mapartie19.setBackgroundColor(Color.WHITE);
                    mapartie20.setBackgroundColor(Color.WHITE);

                    // Removes the feedback message left by validation.
                    readText.setText("");
                    partie2Selected=0;


                    // At the last index the round ends. For example, with 5 items and passe 4, 4+1
                    // equals 5, so passe returns to 0 and a new query runs. With passe 2, the else
                    // branch below moves it to 3 instead.
                    if     ((passe+1)==items.size()){
                        passe=Integer.valueOf(0);
                        // requette is cleared first, so in each branch below requette plus the
                        // list is simply the list. The new round asks for exactly the previous
                        // round's skipped ids, or for an empty list when there were none.
                        requette="";
                        // Round "0" becomes "1" and queries nonRepondu1. Lists 2 and 3 are emptied
                        // so the new round collects its own skips from scratch.
                        if (toutRepondu.equals("0")) {
                            toutRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";


                            // For example, nonRepondu1 "7,9" makes the next round contain
                            // questions 7 and 9, and an empty nonRepondu1 leaves requette empty.
                            requette = (nonRepondu1.isEmpty()) ? nonRepondu1 : requette + nonRepondu1;

                            // Prints the new round state to standard output. The flow does not
                            // depend on it.
                            System.out.println("***************************************************************************** :");

                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), requette, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), toutRepondu, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), nonRepondu1, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), nonRepondu2, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), nonRepondu3, System.out);
                            ActivityHelpers.printCollectionSize(items, ActivityHelpers.newBuilder("SIZE :"), System.out);
                            ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"), passe, System.out);
                            System.out.println("***************************************************************************** :");

                        } else if (toutRepondu.equals("1")) {
                            // Round "1" becomes "2" and queries nonRepondu2, which holds the skips
                            // made during round "1". Lists 1 and 3 are emptied.
                            toutRepondu = "2";
                            nonRepondu1 = "";
                            nonRepondu3 = "";


                            // Only a non-empty list is traced. Either way, requette ends up equal
                            // to nonRepondu2.
                            if (nonRepondu2.isEmpty()) {
                                requette = nonRepondu2;
                            } else {
                                requette = requette + nonRepondu2;
                                System.out.println("***************************************************************************** :");

                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), requette, System.out);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), toutRepondu, System.out);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), nonRepondu1, System.out);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), nonRepondu2, System.out);
                                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), nonRepondu3, System.out);
                                ActivityHelpers.printCollectionSize(items, ActivityHelpers.newBuilder("SIZE :"), System.out);
                                ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"), passe, System.out);
                                System.out.println("***************************************************************************** :");
                            }

                        } else if (toutRepondu.equals("2")) {
                            // Round "2" becomes "3" and queries nonRepondu3, which holds the skips
                            // made during round "2". Lists 1 and 2 are emptied.
                            toutRepondu = "3";
                            nonRepondu1 = "";
                            nonRepondu2 = "";

                            if (nonRepondu3.isEmpty()) {
                                requette = nonRepondu3;
                            } else {
                                requette = requette + nonRepondu3;
                            }
                            System.out.println("***************************************************************************** :");

                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), requette, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), toutRepondu, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), nonRepondu1, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), nonRepondu2, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), nonRepondu3, System.out);
                            ActivityHelpers.printCollectionSize(items, ActivityHelpers.newBuilder("SIZE :"), System.out);
                            ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"), passe, System.out);
                            System.out.println("***************************************************************************** :");

                        } else if (toutRepondu.equals("3")) {
                            // Round "3" goes back to "1" and queries nonRepondu1, the list that
                            // round "3" added its skips to. Rounds 1, 2 and 3 therefore repeat in
                            // a cycle, which leaves only through the empty-items path below.
                            toutRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";

                            requette =
                                    nonRepondu1.isEmpty() ?
                                            nonRepondu1 :
                                            requette + nonRepondu1;

                        } else if (toutRepondu.equals("4")) {
                            // Nothing on this screen sets "4", so this branch runs only when "4"
                            // arrives as an extra. It moves to "5", which no branch here handles,
                            // and queries nonRepondu5.
                            toutRepondu = "5";
                            nonRepondu2 = "";
                            nonRepondu3 = "";
                            nonRepondu1 = "";

                            requette =
                                    nonRepondu5.isEmpty() ?
                                            nonRepondu5 :
                                            requette + nonRepondu5;

                            System.out.println("***************************************************************************** :");

                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), requette, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), toutRepondu, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), nonRepondu1, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), nonRepondu2, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), nonRepondu3, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu4 :"), nonRepondu4, System.out);
                            ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu5 :"), nonRepondu5, System.out);
                            ActivityHelpers.printCollectionSize(items, ActivityHelpers.newBuilder("SIZE :"), System.out);
                            ActivityHelpers.printInteger(new StringBuilder().append("PASSE :"), passe, System.out);
                            System.out.println("***************************************************************************** :");
                        }
                        // The old list is cleared and then replaced by the query result for
                        // idList(requette). The same filter as in onCreate turns anything that is
                        // not a comma-separated id run into an empty string.
                        items.clear();
                        items=ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("),
                                idList(requette), ")", mDatabase);
                    }
                    else{
                        // Within a round, passe moves to the next index through
                        // ActivityHelpers.addInteger.
                        passe=ActivityHelpers.addInteger(passe,1);}}


                // Dispatches on the type of the question now at passe. Types "0", "1", "2", "3",
                // "5", "6" and "33" each open their own activity with the same state extras, and
                // any other type opens nothing. An empty items list, for example after a round
                // query that found nothing, ends on ScoreActivity instead.
                if (items.size()!=0){
                if (items.size()>0) {
                    // Every branch forwards NonRepondu1 to NonRepondu3 but not NonRepondu4 or
                    // NonRepondu5. An Operation2 started this way falls back to empty for those
                    // two.
                    if (items.get(passe).type.equals("0")) {
                        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                        // The index is sent as text, the form this class's onCreate parses back
                        // into passe.
                        myIntent.putExtra("PASSE_RANG", passe.toString());

                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());

                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);

                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);
                        // Sending the current id list lets a receiver rebuild the same round. This
                        // class's onCreate does that whenever REQUETE passes idList.
                        myIntent.putExtra("REQUETE", requette);

                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        // non is sent as an Integer. The read in onCreate turns it into text
                        // before parsing, so both forms are accepted.
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("1")) {

                        // Type "1" opens ChoixActivity with the same set of extras as type "0".
                        Intent myIntent = new Intent(getApplicationContext(), ChoixActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);

                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("2")) {
                        // Type "2" opens SelectionActivity with the same extras.
                        Intent myIntent = new Intent(getApplicationContext(), SelectionActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);

                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("3")) {
                        // Type "3" opens SelectionMultipleActivity with the same extras.
                        Intent myIntent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);

                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("5")) {
                        // Type "5" opens ImgMainActivity with the same extras.
                        Intent myIntent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);
                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("6")) {
                        // Type "6" opens ChoixImgActivity. It is the only branch that also sends
                        // ImgchoixInit.
                        Intent myIntent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        // Carries the image field of the question at passe.
                        myIntent.putExtra("ImgchoixInit", items.get(passe).image);
                        myIntent.putExtra("non", non);
                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else if (items.get(passe).type.equals("33")) {
                        // Type "33" reopens this same activity for the question at passe. COURS
                        // becomes that item's note instead of the incoming COURS, and non is not
                        // sent, so the new instance starts non at 0.
                        Intent myIntent = new Intent(getApplicationContext(), Operation2.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());


                        myIntent.putExtra("COURS", items.get(passe).note);
                        myIntent.putExtra("Encouragement", encouragement.toString());
                        myIntent.putExtra("Score", score.toString());
                        myIntent.putExtra("TOUT_REPONDU", toutRepondu);
                        myIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);

                        // REQUETE lets the new instance reload this round's ids in its onCreate,
                        // provided the value is a valid id list.
                        myIntent.putExtra("REQUETE", requette);
                        myIntent.putExtra("fausseRep1", faussereponse1);
                        myIntent.putExtra("fausseRep2", faussereponse2);
                        myIntent.putExtra("condFausseRep", conditionerFaussereponse);
                        myIntent.putExtra("DISCIPLINE", discipline);

                        startActivity(myIntent);
                        choiceIndex = Integer.valueOf(0);
                    } else {
                        choiceIndex = Integer.valueOf(0);
                    }
                } else {
                    choiceIndex = Integer.valueOf(0);
                }
                    } else {
                    // Reached when items is empty, for example after a round query that returned
                    // no rows. The session ends on ScoreActivity with the score and both
                    // wrong-answer lists.
                    Intent myIntent1 = new Intent(getApplicationContext(), ScoreActivity.class);
                    myIntent1.putExtra("PASSE_RANG", " passe.toString()");
                    // As in the other branches, a missing COURS extra makes toString throw here.
                    myIntent1.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myIntent1.putExtra("Encouragement", encouragement.toString());
                    myIntent1.putExtra("Score", score.toString());
                    myIntent1.putExtra("TOUT_REPONDU", toutRepondu);
                    myIntent1.putExtra("fausseRep1", faussereponse1);
                    myIntent1.putExtra("fausseRep2", faussereponse2);
                    myIntent1.putExtra("condFausseRep", conditionerFaussereponse);
                    myIntent1.putExtra("DISCIPLINE",discipline);

                    startActivity(myIntent1);
                    choiceIndex = Integer.valueOf(0);
                }
            }
        });


        //// Bouton 1

        mapartie1.setOnClickListener(new View.OnClickListener() {
            // Part 1 is judged against Question[0]. Selected is shown with the colorBlancCasse
            // resource and unselected with plain white. A flag of 4, set by validation, matches
            // neither test, so taps after validation change nothing.
            @Override
            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie1Selected==0){
                    // setBackgroundResource looks up the colour resource, while deselecting uses
                    // the fixed Color.WHITE that the next button also restores.
                    mapartie1.setBackgroundResource(R.color.colorBlancCasse);
                    partie1Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie1Selected==1){
                    mapartie1.setBackgroundColor(Color.WHITE);
                    partie1Selected=0;
                }

            }
        });

        //// Bouton 2
        mapartie2.setOnClickListener(new View.OnClickListener() {
            // Part 2 is judged against Question[1]. The next button resets this flag alone to 0,
            // so after validation and next this part is the only one whose toggle works again.
            @Override

            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie2Selected==0){
                    mapartie2.setBackgroundResource(R.color.colorBlancCasse);
                    partie2Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie2Selected==1){
                    mapartie2.setBackgroundColor(Color.WHITE);
                    partie2Selected=0;
                }

            }
        });

        //// Bouton 3

        mapartie3.setOnClickListener(new View.OnClickListener() {
            // Part 3 is judged against Question[2]. Its flag is one of the ten the next button
            // checks, and a 1 left here when next is tapped keeps the question off the skipped
            // list.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie3Selected==0){
                    mapartie3.setBackgroundResource(R.color.colorBlancCasse);
                    partie3Selected=1;

                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie3Selected==1){
                    mapartie3.setBackgroundColor(Color.WHITE);
                    partie3Selected=0;
                }

            }
        });

        //// Bouton 4

        mapartie4.setOnClickListener(new View.OnClickListener() {
            // Part 4 is judged against Question[3]. If it is selected but never validated, the
            // next button sees a 1 and does not log the question as skipped.
            @Override
            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie4Selected==0){
                    mapartie4.setBackgroundResource(R.color.colorBlancCasse);
                    partie4Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie4Selected==1){
                    mapartie4.setBackgroundColor(Color.WHITE);
                    partie4Selected=0;
                }

            }
        });

        //// Bouton 5
        mapartie5.setOnClickListener(new View.OnClickListener() {
            // Part 5 is judged against Question[4]. It is the first part validation examines,
            // though the order of checks does not change the verdict.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie5Selected==0){
                    mapartie5.setBackgroundResource(R.color.colorBlancCasse);
                    partie5Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie5Selected==1){
                    mapartie5.setBackgroundColor(Color.WHITE);
                    partie5Selected=0;
                }

            }
        });
        //// Bouton 6

        mapartie6.setOnClickListener(new View.OnClickListener() {
            // Part 6 is judged against Question[5]. The next button resets its background to white
            // along with parts 1 to 20, but leaves its flag as it is.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie6Selected==0){
                    mapartie6.setBackgroundResource(R.color.colorBlancCasse);
                    partie6Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie6Selected==1){
                    mapartie6.setBackgroundColor(Color.WHITE);
                    partie6Selected=0;
                }
            }
        });

        //// Bouton 7
        mapartie7.setOnClickListener(new View.OnClickListener() {
            // Part 7 is judged against Question[6]. Like parts 1 to 10, it is never hidden by
            // onCreate.
            @Override
            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie7Selected==0){
                    mapartie7.setBackgroundResource(R.color.colorBlancCasse);
                    partie7Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie7Selected==1){
                    mapartie7.setBackgroundColor(Color.WHITE);
                    partie7Selected=0;
                }


            }
        });
        //// Bouton 8
        mapartie8.setOnClickListener(new View.OnClickListener() {
            // Part 8 is judged against Question[7]. A tap while the flag is 4 falls through both
            // tests and leaves the colour validation gave it.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie8Selected==0){
                    mapartie8.setBackgroundResource(R.color.colorBlancCasse);
                    partie8Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie8Selected==1){
                    mapartie8.setBackgroundColor(Color.WHITE);
                    partie8Selected=0;
                }



            }
        });

        //// Bouton 9
        mapartie9.setOnClickListener(new View.OnClickListener() {
            // Part 9 is judged against Question[8]. Its flag counts toward the skip check on next.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie9Selected==0){
                    mapartie9.setBackgroundResource(R.color.colorBlancCasse);
                    partie9Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie9Selected==1){
                    mapartie9.setBackgroundColor(Color.WHITE);
                    partie9Selected=0;
                }



            }
        });

        //// Bouton 10
        mapartie10.setOnClickListener(new View.OnClickListener() {
            // Part 10 is judged against Question[9]. It is the last part whose flag the next
            // button checks when deciding whether a question was skipped.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie10Selected==0){
                    mapartie10.setBackgroundResource(R.color.colorBlancCasse);
                    partie10Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie10Selected==1){
                    mapartie10.setBackgroundColor(Color.WHITE);
                    partie10Selected=0;
                }
            }
        });



        //// Bouton 11
        mapartie11.setOnClickListener(new View.OnClickListener() {
            // Part 11 is an EditText and is judged against Question[10], which is never shown in
            // it. Tapping still toggles the flag and the background, and validation later replaces
            // the field's content with an underlined HTML version of its current text.
            @Override
            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie11Selected==0){
                    mapartie11.setBackgroundResource(R.color.colorBlancCasse);
                    partie11Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie11Selected==1){
                    mapartie11.setBackgroundColor(Color.WHITE);
                    partie11Selected=0;
                }
            }
        });

        //// Bouton 12
        mapartie12.setOnClickListener(new View.OnClickListener() {
            // Part 12 is an EditText judged against Question[11]. Its flag is not part of the skip
            // check on next.
            @Override
            public void onClick(View view) {

                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie12Selected==0){
                    mapartie12.setBackgroundResource(R.color.colorBlancCasse);
                    partie12Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie12Selected==1){
                    mapartie12.setBackgroundColor(Color.WHITE);
                    partie12Selected=0;
                }
            }
        });

        //// Bouton 13
        mapartie13.setOnClickListener(new View.OnClickListener() {
            // Part 13 is an EditText judged against Question[12]. A marker in that entry requires
            // a selection here even though the entry's text is never displayed.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie13Selected==0){
                    mapartie13.setBackgroundResource(R.color.colorBlancCasse);
                    partie13Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie13Selected==1){
                    mapartie13.setBackgroundColor(Color.WHITE);
                    partie13Selected=0;
                }

            }
        });

        //// Bouton 14
        mapartie14.setOnClickListener(new View.OnClickListener() {
            // Part 14 is an EditText judged against Question[13]. Selecting only parts 11 to 15
            // still lets next log the question as skipped, because only parts 1 to 10 are checked.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie14Selected==0){
                    mapartie14.setBackgroundResource(R.color.colorBlancCasse);
                    partie14Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie14Selected==1){
                    mapartie14.setBackgroundColor(Color.WHITE);
                    partie14Selected=0;
                }


            }
        });

        //// Bouton 15
        mapartie15.setOnClickListener(new View.OnClickListener() {
            // Part 15 is an EditText judged against Question[14], the last of the five EditText
            // parts.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie15Selected==0){
                    mapartie15.setBackgroundResource(R.color.colorBlancCasse);
                    partie15Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie15Selected==1){
                    mapartie15.setBackgroundColor(Color.WHITE);
                    partie15Selected=0;
                }


            }
        });


        //// Bouton 16
        mapartie16.setOnClickListener(new View.OnClickListener() {
            // Part 16 shows Question[15], the entry whose emptiness hides parts 20 to 45. Part 16
            // itself always stays visible.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie16Selected==0){
                    mapartie16.setBackgroundResource(R.color.colorBlancCasse);
                    partie16Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie16Selected==1){
                    mapartie16.setBackgroundColor(Color.WHITE);
                    partie16Selected=0;
                }
            }
        });

        //// Bouton 17
        mapartie17.setOnClickListener(new View.OnClickListener() {
            // Part 17 is judged against Question[16] and is never hidden by onCreate.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie17Selected==0){
                    mapartie17.setBackgroundResource(R.color.colorBlancCasse);
                    partie17Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie17Selected==1){
                    mapartie17.setBackgroundColor(Color.WHITE);
                    partie17Selected=0;
                }



            }
        });

        //// Bouton 18
        mapartie18.setOnClickListener(new View.OnClickListener() {
            // Part 18 is judged against Question[17] and is never hidden by onCreate.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie18Selected==0){
                    mapartie18.setBackgroundResource(R.color.colorBlancCasse);
                    partie18Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie18Selected==1){
                    mapartie18.setBackgroundColor(Color.WHITE);
                    partie18Selected=0;
                }


            }
        });

        //// Bouton 19
        mapartie19.setOnClickListener(new View.OnClickListener() {
            // Part 19 is judged against Question[18]. It is the last part that stays visible
            // whatever entries are empty.
            @Override
            public void onClick(View view) {


                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie19Selected==0){
                    mapartie19.setBackgroundResource(R.color.colorBlancCasse);
                    partie19Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie19Selected==1){
                    mapartie19.setBackgroundColor(Color.WHITE);
                    partie19Selected=0;
                }




            }
        });


        //// Bouton 20
        mapartie20.setOnClickListener(new View.OnClickListener() {
            // Part 20 is judged against Question[19]. It is hidden when Question[15] is empty, and
            // it is the last part whose background the next button whitens.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie20Selected==0){
                    mapartie20.setBackgroundResource(R.color.colorBlancCasse);
                    partie20Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie20Selected==1){
                    mapartie20.setBackgroundColor(Color.WHITE);
                    partie20Selected=0;
                }





            }
        });

        //// Bouton 21
        mapartie21.setOnClickListener(new View.OnClickListener() {
            // Part 21 is judged against Question[20] and is hidden when Question[15] is empty. The
            // next button does not whiten it, so a colour from validation stays.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie21Selected==0){
                    mapartie21.setBackgroundResource(R.color.colorBlancCasse);
                    partie21Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie21Selected==1){
                    mapartie21.setBackgroundColor(Color.WHITE);
                    partie21Selected=0;
                }




            }
        });


        //// Bouton 22
        mapartie22.setOnClickListener(new View.OnClickListener() {
            // Part 22 is judged against Question[21] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie22Selected==0){
                    mapartie22.setBackgroundResource(R.color.colorBlancCasse);
                    partie22Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie22Selected==1){
                    mapartie22.setBackgroundColor(Color.WHITE);
                    partie22Selected=0;
                }


            }
        });

        //// Bouton 23
        mapartie23.setOnClickListener(new View.OnClickListener() {
            // Part 23 is judged against Question[22] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie23Selected==0){
                    mapartie23.setBackgroundResource(R.color.colorBlancCasse);
                    partie23Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie23Selected==1){
                    mapartie23.setBackgroundColor(Color.WHITE);
                    partie23Selected=0;
                }



            }
        });

        //// Bouton 24
        mapartie24.setOnClickListener(new View.OnClickListener() {
            // Part 24 is judged against Question[23] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie24Selected==0){
                    mapartie24.setBackgroundResource(R.color.colorBlancCasse);
                    partie24Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie24Selected==1){
                    mapartie24.setBackgroundColor(Color.WHITE);
                    partie24Selected=0;
                }



            }
        });

        //// Bouton 25
        mapartie25.setOnClickListener(new View.OnClickListener() {
            // Part 25 is judged against Question[24] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie25Selected==0){
                    mapartie25.setBackgroundResource(R.color.colorBlancCasse);
                    partie25Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie25Selected==1){
                    mapartie25.setBackgroundColor(Color.WHITE);
                    partie25Selected=0;
                }


            }
        });

        //// Bouton 26
        mapartie26.setOnClickListener(new View.OnClickListener() {
            // Part 26 shows Question[25], the entry whose emptiness hides parts 30 to 45. Part 26
            // itself is hidden only by an empty Question[15].
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie26Selected==0){
                    mapartie26.setBackgroundResource(R.color.colorBlancCasse);
                    partie26Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie26Selected==1){
                    mapartie26.setBackgroundColor(Color.WHITE);
                    partie26Selected=0;
                }



            }
        });


        //// Bouton 27
        mapartie27.setOnClickListener(new View.OnClickListener() {
            // Part 27 is judged against Question[26] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie27Selected==0){
                    mapartie27.setBackgroundResource(R.color.colorBlancCasse);
                    partie27Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie27Selected==1){
                    mapartie27.setBackgroundColor(Color.WHITE);
                    partie27Selected=0;
                }



            }
        });

        //// Bouton 28
        mapartie28.setOnClickListener(new View.OnClickListener() {
            // Part 28 is judged against Question[27] and is hidden when Question[15] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie28Selected==0){
                    mapartie28.setBackgroundResource(R.color.colorBlancCasse);
                    partie28Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie28Selected==1){
                    mapartie28.setBackgroundColor(Color.WHITE);
                    partie28Selected=0;
                }

            }
        });

        //// Bouton 29
        mapartie29.setOnClickListener(new View.OnClickListener() {
            // Part 29 is judged against Question[28]. It is the last part that only an empty
            // Question[15] can hide.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie29Selected==0){
                    mapartie29.setBackgroundResource(R.color.colorBlancCasse);
                    partie29Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie29Selected==1){
                    mapartie29.setBackgroundColor(Color.WHITE);
                    partie29Selected=0;
                }

            }
        });

        //// Bouton 30
        mapartie30.setOnClickListener(new View.OnClickListener() {
            // Part 30 is judged against Question[29]. It is hidden when either Question[15] or
            // Question[25] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie30Selected==0){
                    mapartie30.setBackgroundResource(R.color.colorBlancCasse);
                    partie30Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie30Selected==1){
                    mapartie30.setBackgroundColor(Color.WHITE);
                    partie30Selected=0;
                }

            }
        });

        //// Bouton 31
        mapartie31.setOnClickListener(new View.OnClickListener() {
            // Part 31 is judged against Question[30]. It is hidden when Question[15] or
            // Question[25] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie31Selected==0){
                    mapartie31.setBackgroundResource(R.color.colorBlancCasse);
                    partie31Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie31Selected==1){
                    mapartie31.setBackgroundColor(Color.WHITE);
                    partie31Selected=0;
                }

            }
        });


        //// Bouton 32
        mapartie32.setOnClickListener(new View.OnClickListener() {
            // Part 32 is judged against Question[31]. It is hidden when Question[15] or
            // Question[25] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie32Selected==0){
                    mapartie32.setBackgroundResource(R.color.colorBlancCasse);
                    partie32Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie32Selected==1){
                    mapartie32.setBackgroundColor(Color.WHITE);
                    partie32Selected=0;
                }

            }
        });

        //// Bouton 33
        mapartie33.setOnClickListener(new View.OnClickListener() {
            // Part 33 is judged against Question[32]. It is hidden when Question[15] or
            // Question[25] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie33Selected==0){
                    mapartie33.setBackgroundResource(R.color.colorBlancCasse);
                    partie33Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie33Selected==1){
                    mapartie33.setBackgroundColor(Color.WHITE);
                    partie33Selected=0;
                }


            }
        });

        //// Bouton 34
        mapartie34.setOnClickListener(new View.OnClickListener() {
            // Part 34 is judged against Question[33]. It is the last part that an empty
            // Question[40] does not hide.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie34Selected==0){
                    mapartie34.setBackgroundResource(R.color.colorBlancCasse);
                    partie34Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie34Selected==1){
                    mapartie34.setBackgroundColor(Color.WHITE);
                    partie34Selected=0;
                }

            }
        });

        //// Bouton 35
        mapartie35.setOnClickListener(new View.OnClickListener() {
            // Part 35 is judged against Question[34]. It is hidden when any of Question[15],
            // Question[25] or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie35Selected==0){
                    mapartie35.setBackgroundResource(R.color.colorBlancCasse);
                    partie35Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie35Selected==1){
                    mapartie35.setBackgroundColor(Color.WHITE);
                    partie35Selected=0;
                }

            }
        });

        //// Bouton 36
        mapartie36.setOnClickListener(new View.OnClickListener() {
            // Part 36 is judged against Question[35]. It is hidden when Question[15], Question[25]
            // or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie36Selected==0){
                    mapartie36.setBackgroundResource(R.color.colorBlancCasse);
                    partie36Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie36Selected==1){
                    mapartie36.setBackgroundColor(Color.WHITE);
                    partie36Selected=0;
                }

            }
        });


        //// Bouton 37
        mapartie37.setOnClickListener(new View.OnClickListener() {
            // Part 37 is judged against Question[36]. It is hidden when Question[15], Question[25]
            // or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie37Selected==0){
                    mapartie37.setBackgroundResource(R.color.colorBlancCasse);
                    partie37Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie37Selected==1){
                    mapartie37.setBackgroundColor(Color.WHITE);
                    partie37Selected=0;
                }

            }
        });

        //// Bouton 38
        mapartie38.setOnClickListener(new View.OnClickListener() {
            // Part 38 is judged against Question[37]. It is hidden when Question[15], Question[25]
            // or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie38Selected==0){
                    mapartie38.setBackgroundResource(R.color.colorBlancCasse);
                    partie38Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie38Selected==1){
                    mapartie38.setBackgroundColor(Color.WHITE);
                    partie38Selected=0;
                }

            }
        });

        //// Bouton 39
        mapartie39.setOnClickListener(new View.OnClickListener() {
            // Part 39 is judged against Question[38]. It is hidden when Question[15], Question[25]
            // or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie39Selected==0){
                    mapartie39.setBackgroundResource(R.color.colorBlancCasse);
                    partie39Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie39Selected==1){
                    mapartie39.setBackgroundColor(Color.WHITE);
                    partie39Selected=0;
                }


            }
        });


        //// Bouton 40
        mapartie40.setOnClickListener(new View.OnClickListener() {
            // Part 40 is judged against Question[39]. It is hidden when Question[15], Question[25]
            // or Question[40] is empty.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie40Selected==0){
                    mapartie40.setBackgroundResource(R.color.colorBlancCasse);
                    partie40Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie40Selected==1){
                    mapartie40.setBackgroundColor(Color.WHITE);
                    partie40Selected=0;
                }


            }
        });

        //// Bouton 41
        mapartie41.setOnClickListener(new View.OnClickListener() {
            // Part 41 shows Question[40], and an empty Question[40] hides part 41 itself along
            // with parts 35 to 45. Validation locks this flag by direct assignment.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie41Selected==0){
                    mapartie41.setBackgroundResource(R.color.colorBlancCasse);
                    partie41Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie41Selected==1){
                    mapartie41.setBackgroundColor(Color.WHITE);
                    partie41Selected=0;
                }


            }
        });

        //// Bouton 42
        mapartie42.setOnClickListener(new View.OnClickListener() {
            // Part 42 is judged against Question[41]. It is hidden under the same three conditions
            // as parts 35 to 45, and it is locked directly by validation.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie42Selected==0){
                    mapartie42.setBackgroundResource(R.color.colorBlancCasse);
                    partie42Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie42Selected==1){
                    mapartie42.setBackgroundColor(Color.WHITE);
                    partie42Selected=0;
                }


            }
        });

        //// Bouton 43
        mapartie43.setOnClickListener(new View.OnClickListener() {
            // Part 43 is judged against Question[42]. It is hidden with parts 35 to 45, and it is
            // locked directly by validation.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie43Selected==0){
                    mapartie43.setBackgroundResource(R.color.colorBlancCasse);
                    partie43Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie43Selected==1){
                    mapartie43.setBackgroundColor(Color.WHITE);
                    partie43Selected=0;
                }

            }
        });

        //// Bouton 44
        mapartie44.setOnClickListener(new View.OnClickListener() {
            // Part 44 is judged against Question[43]. It is hidden with parts 35 to 45, and it is
            // locked directly by validation.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie44Selected==0){
                    mapartie44.setBackgroundResource(R.color.colorBlancCasse);
                    partie44Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie44Selected==1){
                    mapartie44.setBackgroundColor(Color.WHITE);
                    partie44Selected=0;
                }

            }
        });

        //// Bouton 45
        mapartie45.setOnClickListener(new View.OnClickListener() {
            // Part 45 is judged against Question[44], the last entry this screen reads from the
            // split. It is hidden with parts 35 to 45.
            @Override
            public void onClick(View view) {



                // ************************************************************
                // si mon Bouton n'est pas séléctionné.je le passe à selected
                // ************************************************************
                if(partie45Selected==0){
                    mapartie45.setBackgroundResource(R.color.colorBlancCasse);
                    partie45Selected=1;
                }
                // ************************************************************
                // si mon Bouton est déja séléctionné.je enslève la selection
                // ************************************************************
                else if (partie45Selected==1){
                    mapartie45.setBackgroundColor(Color.WHITE);
                    partie45Selected=0;
                }

            }
        });




        //// Bouton valider/////////////////////////////////////////////////////
        // btnValiderSelection
        //////////////////////////////////////////////////////////

        btnValiderSelection.setOnClickListener(new View.OnClickListener() {
            // Validate handler. It acts only when at least one flag is 1. Once it has run, every
            // flag is 4, so a second tap finds none at 1 and does nothing, and each question is
            // judged once.
            @Override
            public void onClick(View v) {

                // Any single part at 1 enables validation, so a question cannot be judged with
                // nothing selected. The order of the tests has no effect on the result.
                if((getPart5Selected(Operation2.this)==1)||(getPart4Selected(Operation2.this)==1)
                        ||(getPart3Selected(Operation2.this)==1)
                        ||(getPart2Selected(Operation2.this)==1)
                        ||(getPart1Selected(Operation2.this)==1)
                        ||(getPart10Selected(Operation2.this)==1)
                        ||(getPart9Selected(Operation2.this)==1)
                        ||(getPart8Selected(Operation2.this)==1)
                        ||(getPart7Selected(Operation2.this)==1)
                        ||(getPart6Selected(Operation2.this)==1)
                        ||(getPart15Selected(Operation2.this)==1)
                        ||(getPart14Selected(Operation2.this)==1)
                        ||(getPart13Selected(Operation2.this)==1)
                        ||(getPart12Selected(Operation2.this)==1)
                        ||(getPart11Selected(Operation2.this)==1)
                        ||(getPart20Selected(Operation2.this)==1)
                        ||(getPart19Selected(Operation2.this)==1)
                        ||(getPart18Selected(Operation2.this)==1)
                        ||(getPart17Selected(Operation2.this)==1)
                        ||(getPart16Selected(Operation2.this)==1)
                        ||(getPart25Selected(Operation2.this)==1)
                        ||(getPart24Selected(Operation2.this)==1)
                        ||(getPart23Selected(Operation2.this)==1)
                        ||(getPart22Selected(Operation2.this)==1)
                        ||(getPart21Selected(Operation2.this)==1)
                        ||(getPart30Selected(Operation2.this)==1)
                        ||(getPart29Selected(Operation2.this)==1)
                        ||(getPart28Selected(Operation2.this)==1)
                        ||(getPart27Selected(Operation2.this)==1)
                        ||(getPart26Selected(Operation2.this)==1)
                        ||(getPart26Selected(Operation2.this)==1)
                        ||(getPart35Selected(Operation2.this)==1)
                        ||(getPart34Selected(Operation2.this)==1)
                        ||(getPart33Selected(Operation2.this)==1)
                        ||(getPart32Selected(Operation2.this)==1)
                        ||(getPart31Selected(Operation2.this)==1)
                        ||(getPart40Selected(Operation2.this)==1)
                        ||(getPart39Selected(Operation2.this)==1)
                        ||(getPart38Selected(Operation2.this)==1)
                        ||(getPart37Selected(Operation2.this)==1)
                        ||(getPart36Selected(Operation2.this)==1)
                        ||(getPart45Selected(Operation2.this)==1)
                        ||(getPart44Selected(Operation2.this)==1)
                        ||(getPart43Selected(Operation2.this)==1)
                        ||(getPart42Selected(Operation2.this)==1)
                        ||(getPart41Selected(Operation2.this)==1)
                        )
                {

                    // faux starts empty and becomes "faux" at the first mismatch, and later checks
                    // can only set it again. For example, with markers on parts 2 and 5 and
                    // selections on 2 and 3, the unselected part 5 and the selected part 3 each
                    // set faux, and the answer counts as wrong.
                    String faux="";

                    // a part carrying the "ظظ" marker must be selected, any other part must not

                    if (Question[4].contains("ظظ")) {
                        // There are three outcomes. A marked, selected part turns
                        // colorVertMilitaire with white underlined text. A marked but unselected
                        // part is only underlined, which reveals the expected answer, and it
                        // counts as a mistake. An unmarked, selected part turns colorGrenat and
                        // counts as a mistake. An unmarked, unselected part is left untouched.
                        if (getPart5Selected(Operation2.this) == 1) {
                            getPart5View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart5View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart5View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart5View(Operation2.this).setText(Html.fromHtml("<u>" + getPart5View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart5Selected(Operation2.this) == 1) {
                        getPart5View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 4. The text is read back from the view, where onCreate put it without
                    // the marker, so the underline wraps exactly what the learner saw.
                    if (Question[3].contains("ظظ")) {
                        if (getPart4Selected(Operation2.this) == 1) {
                            getPart4View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart4View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart4View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart4View(Operation2.this).setText(Html.fromHtml("<u>" + getPart4View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart4Selected(Operation2.this) == 1) {
                        getPart4View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 3. Here the background is set before the text, the reverse of parts 4
                    // and 5. The two calls are independent, so the order makes no visible
                    // difference.
                    if (Question[2].contains("ظظ")) {
                        if (getPart3Selected(Operation2.this) == 1) {
                            getPart3View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart3View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart3View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart3View(Operation2.this).setText(Html.fromHtml("<u>" + getPart3View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart3Selected(Operation2.this) == 1) {
                        getPart3View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 2 follows the same three outcomes, using Question[1] for the marker.
                    if (Question[1].contains("ظظ")) {
                        if (getPart2Selected(Operation2.this) == 1) {
                            getPart2View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart2View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart2View(Operation2.this).getText().toString() + "</u></font"));
                        } else {
                            getPart2View(Operation2.this).setText(Html.fromHtml("<u>" + getPart2View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart2Selected(Operation2.this) == 1) {
                        getPart2View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 1 closes the first group of five, which is checked from part 5 down to
                    // part 1.
                    if (Question[0].contains("ظظ")) {
                        if (getPart1Selected(Operation2.this) == 1) {
                            getPart1View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart1View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart1View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart1View(Operation2.this).setText(Html.fromHtml("<u>" + getPart1View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart1Selected(Operation2.this) == 1) {
                        getPart1View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Parts 6 to 10 are checked from 10 down to 6, the same reverse order as each
                    // other group of five.
                    if (Question[9].contains("ظظ")) {
                        if (getPart10Selected(Operation2.this) == 1) {
                            getPart10View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart10View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart10View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart10View(Operation2.this).setText(Html.fromHtml("<u>" + getPart10View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart10Selected(Operation2.this) == 1) {
                        getPart10View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 9. A selected part without the marker is coloured colorGrenat but keeps
                    // its text unchanged.
                    if (Question[8].contains("ظظ")) {
                        if (getPart9Selected(Operation2.this) == 1) {
                            getPart9View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart9View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart9View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart9View(Operation2.this).setText(Html.fromHtml("<u>" + getPart9View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart9Selected(Operation2.this) == 1) {
                        getPart9View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 8. A marked part the learner missed keeps its white background and
                    // gains only the underline.
                    if (Question[7].contains("ظظ")) {
                        if (getPart8Selected(Operation2.this) == 1) {
                            getPart8View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart8View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart8View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart8View(Operation2.this).setText(Html.fromHtml("<u>" + getPart8View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart8Selected(Operation2.this) == 1) {
                        getPart8View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 7 follows the same three outcomes, using Question[6].
                    if (Question[6].contains("ظظ")) {
                        if (getPart7Selected(Operation2.this) == 1) {
                            getPart7View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart7View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart7View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart7View(Operation2.this).setText(Html.fromHtml("<u>" + getPart7View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart7Selected(Operation2.this) == 1) {
                        getPart7View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 6 ends the second group. Whether a part is marked depends only on
                    // Question, not on what the view shows.
                    if (Question[5].toString().contains("ظظ")) {
                        if (getPart6Selected(Operation2.this) == 1) {
                            getPart6View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart6View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart6View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart6View(Operation2.this).setText(Html.fromHtml("<u>" + getPart6View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart6Selected(Operation2.this) == 1) {
                        getPart6View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 15 is an EditText. A marker in Question[14] makes it required even
                    // though that entry was never shown, and either outcome rewrites the field
                    // with the underlined HTML of its current text.
                    if (Question[14].toString().contains("ظظ")) {
                        if (getPart15Selected(Operation2.this) == 1) {
                            getPart15View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart15View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart15View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart15View(Operation2.this).setText(Html.fromHtml("<u>" + getPart15View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart15Selected(Operation2.this) == 1) {
                        getPart15View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 14 is an EditText, judged on the same rules as the text parts.
                    if (Question[13].toString().contains("ظظ")) {
                        if (getPart14Selected(Operation2.this) == 1) {
                            getPart14View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart14View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart14View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart14View(Operation2.this).setText(Html.fromHtml("<u>" + getPart14View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart14Selected(Operation2.this) == 1) {
                        getPart14View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 13 is an EditText, and whatever was typed into it is what gets
                    // underlined.
                    if (Question[12].toString().contains("ظظ")) {
                        if (getPart13Selected(Operation2.this) == 1) {
                            getPart13View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart13View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart13View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart13View(Operation2.this).setText(Html.fromHtml("<u>" + getPart13View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart13Selected(Operation2.this) == 1) {
                        getPart13View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 12 is an EditText, checked against Question[11].
                    if (Question[11].toString().contains("ظظ")) {
                        if (getPart12Selected(Operation2.this) == 1) {
                            getPart12View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart12View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart12View(Operation2.this).getText().toString() + "</u></font"));
                        } else {
                            getPart12View(Operation2.this).setText(Html.fromHtml("<u>" + getPart12View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart12Selected(Operation2.this) == 1) {
                        getPart12View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 11 is the first EditText part, checked against Question[10]. It closes
                    // the third group.
                    if (Question[10].contains("ظظ")) {
                        if (getPart11Selected(Operation2.this) == 1) {
                            getPart11View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart11View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart11View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart11View(Operation2.this).setText(Html.fromHtml("<u>" + getPart11View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart11Selected(Operation2.this) == 1) {
                        getPart11View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 20. If onCreate hid it, its flag is still 0, and if its entry is also
                    // empty it has no marker, so it stays neutral.
                    if (Question[19].contains("ظظ")) {
                        if (getPart20Selected(Operation2.this) == 1) {
                            getPart20View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart20View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart20View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart20View(Operation2.this).setText(Html.fromHtml("<u>" + getPart20View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart20Selected(Operation2.this) == 1) {
                        getPart20View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 19 is always visible, so a marker in Question[18] can always be
                    // satisfied.
                    if (Question[18].contains("ظظ")) {
                        if (getPart19Selected(Operation2.this) == 1) {
                            getPart19View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart19View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart19View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart19View(Operation2.this).setText(Html.fromHtml("<u>" + getPart19View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart19Selected(Operation2.this) == 1) {
                        getPart19View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 18 follows the same three outcomes, using Question[17].
                    if (Question[17].contains("ظظ")) {
                        if (getPart18Selected(Operation2.this) == 1) {
                            getPart18View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart18View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart18View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart18View(Operation2.this).setText(Html.fromHtml("<u>" + getPart18View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart18Selected(Operation2.this) == 1) {
                        getPart18View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 17 follows the same three outcomes, using Question[16].
                    if (Question[16].contains("ظظ")) {
                        if (getPart17Selected(Operation2.this) == 1) {
                            getPart17View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart17View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart17View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart17View(Operation2.this).setText(Html.fromHtml("<u>" + getPart17View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart17Selected(Operation2.this) == 1) {
                        getPart17View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 16 shows Question[15]. An empty entry here hides parts 20 to 45, and
                    // with no marker it leaves part 16 neutral unless it is selected.
                    if (Question[15].contains("ظظ")) {
                        if (getPart16Selected(Operation2.this) == 1) {
                            getPart16View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart16View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart16View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart16View(Operation2.this).setText(Html.fromHtml("<u>" + getPart16View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart16Selected(Operation2.this) == 1) {
                        getPart16View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 25 opens a group where part 23 is checked before part 24. Order still
                    // has no effect, since faux only ever becomes "faux".
                    if (Question[24].contains("ظظ")) {
                        if (getPart25Selected(Operation2.this) == 1) {
                            getPart25View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart25View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart25View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart25View(Operation2.this).setText(Html.fromHtml("<u>" + getPart25View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart25Selected(Operation2.this) == 1) {
                        getPart25View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 23 is checked ahead of part 24 in this group.
                    if (Question[22].contains("ظظ")) {
                        if (getPart23Selected(Operation2.this) == 1) {
                            getPart23View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart23View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart23View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart23View(Operation2.this).setText(Html.fromHtml("<u>" + getPart23View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart23Selected(Operation2.this) == 1) {
                        getPart23View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 24 follows the same three outcomes, using Question[23].
                    if (Question[23].contains("ظظ")) {
                        if (getPart24Selected(Operation2.this) == 1) {
                            getPart24View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart24View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart24View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart24View(Operation2.this).setText(Html.fromHtml("<u>" + getPart24View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart24Selected(Operation2.this) == 1) {
                        getPart24View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 22 follows the same three outcomes, using Question[21].
                    if (Question[21].contains("ظظ")) {
                        if (getPart22Selected(Operation2.this) == 1) {
                            getPart22View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart22View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart22View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart22View(Operation2.this).setText(Html.fromHtml("<u>" + getPart22View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart22Selected(Operation2.this) == 1) {
                        getPart22View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 21 closes the fifth group. Its colour survives the next button, which
                    // whitens only parts 1 to 20.
                    if (Question[20].contains("ظظ")) {
                        if (getPart21Selected(Operation2.this) == 1) {
                            getPart21View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart21View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart21View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart21View(Operation2.this).setText(Html.fromHtml("<u>" + getPart21View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart21Selected(Operation2.this) == 1) {
                        getPart21View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 30 can be hidden by an empty Question[15] or Question[25]. A marker in
                    // its entry while it is hidden could never be met.
                    if (Question[29].contains("ظظ")) {
                        if (getPart30Selected(Operation2.this) == 1) {
                            getPart30View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart30View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart30View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart30View(Operation2.this).setText(Html.fromHtml("<u>" + getPart30View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart30Selected(Operation2.this) == 1) {
                        getPart30View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 29 follows the same three outcomes, using Question[28].
                    if (Question[28].contains("ظظ")) {
                        if (getPart29Selected(Operation2.this) == 1) {
                            getPart29View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart29View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart29View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart29View(Operation2.this).setText(Html.fromHtml("<u>" + getPart29View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart29Selected(Operation2.this) == 1) {
                        getPart29View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 28 follows the same three outcomes, using Question[27].
                    if (Question[27].contains("ظظ")) {
                        if (getPart28Selected(Operation2.this) == 1) {
                            getPart28View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart28View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart28View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart28View(Operation2.this).setText(Html.fromHtml("<u>" + getPart28View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart28Selected(Operation2.this) == 1) {
                        getPart28View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 27 follows the same three outcomes, using Question[26].
                    if (Question[26].contains("ظظ")) {
                        if (getPart27Selected(Operation2.this) == 1) {
                            getPart27View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart27View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart27View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart27View(Operation2.this).setText(Html.fromHtml("<u>" + getPart27View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart27Selected(Operation2.this) == 1) {
                        getPart27View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 26 reads Question[25], whose emptiness hid parts 30 to 45. This part
                    // closes the sixth group.
                    if (Question[25].contains("ظظ")) {
                        if (getPart26Selected(Operation2.this) == 1) {
                            getPart26View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart26View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart26View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart26View(Operation2.this).setText(Html.fromHtml("<u>" + getPart26View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart26Selected(Operation2.this) == 1) {
                        getPart26View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 35 is the first part an empty Question[40] hides. Here the text is set
                    // before the background.
                    if (Question[34].contains("ظظ")) {
                        if (getPart35Selected(Operation2.this) == 1) {
                            getPart35View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart35View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart35View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart35View(Operation2.this).setText(Html.fromHtml("<u>" + getPart35View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart35Selected(Operation2.this) == 1) {
                        getPart35View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 34 follows the same three outcomes, using Question[33].
                    if (Question[33].contains("ظظ")) {
                        if (getPart34Selected(Operation2.this) == 1) {
                            getPart34View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart34View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart34View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart34View(Operation2.this).setText(Html.fromHtml("<u>" + getPart34View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart34Selected(Operation2.this) == 1) {
                        getPart34View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 33 follows the same three outcomes, using Question[32].
                    if (Question[32].contains("ظظ")) {
                        if (getPart33Selected(Operation2.this) == 1) {
                            getPart33View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart33View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart33View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart33View(Operation2.this).setText(Html.fromHtml("<u>" + getPart33View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart33Selected(Operation2.this) == 1) {
                        getPart33View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 32 follows the same three outcomes, using Question[31].
                    if (Question[31].contains("ظظ")) {
                        if (getPart32Selected(Operation2.this) == 1) {
                            getPart32View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart32View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart32View(Operation2.this).getText().toString() + "</u></font"));
                        } else {
                            getPart32View(Operation2.this).setText(Html.fromHtml("<u>" + getPart32View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart32Selected(Operation2.this) == 1) {
                        getPart32View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 31 closes the seventh group, checked against Question[30].
                    if (Question[30].contains("ظظ")) {
                        if (getPart31Selected(Operation2.this) == 1) {
                            getPart31View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart31View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart31View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart31View(Operation2.this).setText(Html.fromHtml("<u>" + getPart31View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart31Selected(Operation2.this) == 1) {
                        getPart31View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 40 follows the same three outcomes, using Question[39].
                    if (Question[39].contains("ظظ")) {
                        if (getPart40Selected(Operation2.this) == 1) {
                            getPart40View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart40View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart40View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart40View(Operation2.this).setText(Html.fromHtml("<u>" + getPart40View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart40Selected(Operation2.this) == 1) {
                        getPart40View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 39 follows the same three outcomes, using Question[38].
                    if (Question[38].contains("ظظ")) {
                        if (getPart39Selected(Operation2.this) == 1) {
                            getPart39View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart39View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart39View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart39View(Operation2.this).setText(Html.fromHtml("<u>" + getPart39View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart39Selected(Operation2.this) == 1) {
                        getPart39View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 38 follows the same three outcomes, using Question[37].
                    if (Question[37].contains("ظظ")) {
                        if (getPart38Selected(Operation2.this) == 1) {
                            getPart38View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart38View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart38View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart38View(Operation2.this).setText(Html.fromHtml("<u>" + getPart38View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart38Selected(Operation2.this) == 1) {
                        getPart38View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 37 follows the same three outcomes, using Question[36].
                    if (Question[36].contains("ظظ")) {
                        if (getPart37Selected(Operation2.this) == 1) {
                            getPart37View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart37View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart37View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart37View(Operation2.this).setText(Html.fromHtml("<u>" + getPart37View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart37Selected(Operation2.this) == 1) {
                        getPart37View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 36 closes the eighth group, checked against Question[35].
                    if (Question[35].contains("ظظ")) {
                        if (getPart36Selected(Operation2.this) == 1) {
                            getPart36View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart36View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart36View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart36View(Operation2.this).setText(Html.fromHtml("<u>" + getPart36View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart36Selected(Operation2.this) == 1) {
                        getPart36View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 45 reads Question[44], the last entry the split must provide.
                    if (Question[44].contains("ظظ")) {
                        if (getPart45Selected(Operation2.this) == 1) {
                            getPart45View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart45View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart45View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart45View(Operation2.this).setText(Html.fromHtml("<u>" + getPart45View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart45Selected(Operation2.this) == 1) {
                        getPart45View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 44 follows the same three outcomes, using Question[43].
                    if (Question[43].contains("ظظ")) {
                        if (getPart44Selected(Operation2.this) == 1) {
                            getPart44View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart44View(Operation2.this).getText().toString() + "</u></font>"));
                            getPart44View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                        } else {
                            getPart44View(Operation2.this).setText(Html.fromHtml("<u>" + getPart44View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart44Selected(Operation2.this) == 1) {
                        getPart44View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 43 follows the same three outcomes, using Question[42].
                    if (Question[42].contains("ظظ")) {
                        if (getPart43Selected(Operation2.this) == 1) {
                            getPart43View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart43View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart43View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart43View(Operation2.this).setText(Html.fromHtml("<u>" + getPart43View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart43Selected(Operation2.this) == 1) {
                        getPart43View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 42 follows the same three outcomes, using Question[41].
                    if (Question[41].contains("ظظ")) {
                        if (getPart42Selected(Operation2.this) == 1) {
                            getPart42View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart42View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart42View(Operation2.this).getText().toString() + "</u></font"));
                        } else {
                            getPart42View(Operation2.this).setText(Html.fromHtml("<u>" + getPart42View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart42Selected(Operation2.this) == 1) {
                        getPart42View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Part 41 reads Question[40]. When that entry is empty the part is hidden and
                    // has no marker, so it can never set faux.
                    if (Question[40].contains("ظظ")) {
                        if (getPart41Selected(Operation2.this) == 1) {
                            getPart41View(Operation2.this).setBackgroundResource(R.color.colorVertMilitaire);
                            getPart41View(Operation2.this).setText(Html.fromHtml("<font color='#ffffff'><u>" + getPart41View(Operation2.this).getText().toString() + "</u></font>"));
                        } else {
                            getPart41View(Operation2.this).setText(Html.fromHtml("<u>" + getPart41View(Operation2.this).getText().toString() + "</u>"));
                            faux = "faux";
                        }
                    } else if (getPart41Selected(Operation2.this) == 1) {
                        getPart41View(Operation2.this).setBackgroundResource(R.color.colorGrenat);
                        faux = "faux";
                    }

                    // Locks every part at 4 once judging is done. The toggles then ignore taps,
                    // another validation finds no 1, and next does not log the question as
                    // skipped. This must come after the checks above, which read the flags before
                    // they are overwritten.
                    setPart5Selected(Operation2.this, 4);
                    setPart4Selected(Operation2.this, 4);
                    setPart3Selected(Operation2.this, 4);
                    setPart2Selected(Operation2.this, 4);
                    setPart1Selected(Operation2.this, 4);
                    setPart10Selected(Operation2.this, 4);
                    setPart9Selected(Operation2.this, 4);
                    setPart8Selected(Operation2.this, 4);
                    setPart7Selected(Operation2.this, 4);
                    setPart6Selected(Operation2.this, 4);
                    setPart15Selected(Operation2.this, 4);
                    setPart14Selected(Operation2.this, 4);
                    setPart13Selected(Operation2.this, 4);
                    setPart12Selected(Operation2.this, 4);
                    setPart11Selected(Operation2.this, 4);
                    setPart20Selected(Operation2.this, 4);
                    setPart19Selected(Operation2.this, 4);
                    setPart18Selected(Operation2.this, 4);
                    setPart17Selected(Operation2.this, 4);
                    setPart16Selected(Operation2.this, 4);
                    setPart25Selected(Operation2.this, 4);
                    setPart24Selected(Operation2.this, 4);
                    setPart23Selected(Operation2.this, 4);
                    setPart22Selected(Operation2.this, 4);
                    setPart21Selected(Operation2.this, 4);
                    setPart30Selected(Operation2.this, 4);
                    setPart29Selected(Operation2.this, 4);
                    setPart28Selected(Operation2.this, 4);
                    setPart27Selected(Operation2.this, 4);
                    setPart26Selected(Operation2.this, 4);
                    setPart35Selected(Operation2.this, 4);
                    setPart34Selected(Operation2.this, 4);
                    setPart33Selected(Operation2.this, 4);
                    setPart32Selected(Operation2.this, 4);
                    setPart31Selected(Operation2.this, 4);
                    setPart40Selected(Operation2.this, 4);
                    setPart39Selected(Operation2.this, 4);
                    setPart38Selected(Operation2.this, 4);
                    setPart37Selected(Operation2.this, 4);
                    setPart36Selected(Operation2.this, 4);
                    // Flags 41 to 45 have no static setters, so they are locked by direct
                    // assignment.
                    partie41Selected = 4;
                    partie42Selected = 4;
                    partie43Selected = 4;
                    partie44Selected = 4;
                    partie45Selected = 4;

                    // Wrong-answer path. It shows a fixed message, plays a sound chosen by non,
                    // advances non, and appends the question id to the list that condFausseRep
                    // selects.
                    if (faux.contains("faux")) {
                        getReadTextView(Operation2.this).setText("");
                        // Shows a fixed coloured HTML message built from escaped characters,
                        // replacing the text cleared just above.
                        getReadTextView(Operation2.this).setText(Html.fromHtml(" <font color='#D81A60'>\u0627\u0644\u062c\u0648\u0627\u0628 \u062e\u0637\u0623. <br/>\u0627\u0644\u062c\u0648\u0627\u0628 \u0627\u0644\u0635\u062d\u064a\u062d \u062a\u062d\u062a\u0647 \u062e\u0637...</u></font>"));
                        // non values 0, 1 and 2 each pick one sound. Any other value plays nothing
                        // and leaves mp as it was.
                        if (getNon(Operation2.this) == 0) {
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mp.start();
                        } else if (getNon(Operation2.this) == 1) {
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mp.start();
                        } else if (getNon(Operation2.this) == 2) {
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mp.start();
                        }
                        // non advances by one and is reset to 0 when it reaches 2. Starting from
                        // 0, wrong answers play with 0, 1, 0, 1, and so on, so the third sound
                        // needs an incoming non of 2.
                        setNon(Operation2.this, getNon(Operation2.this) + 1);
                        if (getNon(Operation2.this) == 2) {
                            setNon(Operation2.this, 0);
                        }
                        // A wrong answer leaves the score unchanged. These lines only print it.
                        System.out.println(ActivityHelpers.newBuilder("SCORE :").append(getScore(Operation2.this)).toString());
                        System.out.println(ActivityHelpers.newBuilder("SCORE :").append(getScore(Operation2.this)).toString());
                        // With condFausseRep "0", the id goes to faussereponse1. For example, ""
                        // becomes "12", then "12,15" after another wrong answer.
                        if (getConditionerFaussereponse(Operation2.this).equals("0")) {
                            if (getFaussereponse1(Operation2.this).isEmpty()) {
                                // The first id is stored without a comma, which keeps the list a
                                // valid id list.
                                setFaussereponse1(Operation2.this, String.valueOf(items.get(getPasse(Operation2.this)).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("SCORE :").append(getScore(Operation2.this)).toString());
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(getFaussereponse1(Operation2.this)).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            } else {
                                // Later ids are joined with a comma, so the list stays in the
                                // comma-separated form that idList accepts.
                                setFaussereponse1(Operation2.this, getFaussereponse1(Operation2.this) + ","
                                        + String.valueOf(items.get(getPasse(Operation2.this)).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(getFaussereponse1(Operation2.this)).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            }
                        } else {
                            // Any value other than "0" or "1" returns here. Nothing is recorded
                            // and the trace below is skipped, though the flags are already locked
                            // and the message is already shown.
                            if (!getConditionerFaussereponse(Operation2.this).equals("1")) {
                                return;
                            }
                            // With condFausseRep "1", the id is appended to faussereponse2 in the
                            // same way.
                            if (getFaussereponse2(Operation2.this).isEmpty()) {
                                setFaussereponse2(Operation2.this, String.valueOf(items.get(getPasse(Operation2.this)).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(getFaussereponse1(Operation2.this)).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            } else {
                                setFaussereponse2(Operation2.this, getFaussereponse2(Operation2.this) + ","
                                        + String.valueOf(items.get(getPasse(Operation2.this)).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(ActivityHelpers.newBuilder("Reponse Fausse1 :").append(getFaussereponse1(Operation2.this)).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            }
                        }
                        // Prints the second list after either branch. The flow does not depend on
                        // it.
                        ActivityHelpers.printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), getFaussereponse2(Operation2.this), System.out);
                    } else {
                        // Correct-answer path. It shows a fixed coloured message, plays a sound
                        // chosen by encouragement, then raises score and encouragement by one
                        // each.
                        getReadTextView(Operation2.this).setText(Html.fromHtml(" <font color='#85C441'>\u062c\u0648\u0627\u0628\u0643 \u0635\u062d\u064a\u062d...</u></font>"));
                        // The wrap check runs before playing. When encouragement equals the last
                        // index of encouragementTab1, it drops to 3 first, so that index itself
                        // never selects a sound.
                        if (getEncouragement(Operation2.this) == getEncouragementTab(Operation2.this).length - 1) {
                            setEncouragement(Operation2.this, 3);
                        }
                        // Values 3 to 27 each select a sound, and any other value plays none but
                        // still scores. MediaPlayer.create returns null when a resource cannot be
                        // prepared, and calling start on that null throws into the catch below.
                        try {
                            if (getEncouragement(Operation2.this) == 3) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 4) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 5) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 6) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 7) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 8) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 9) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 10) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 11) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 12) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 13) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 14) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 15) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix15);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 16) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 17) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 18) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix18);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 19) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix19);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 20) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix20);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 21) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix21);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 22) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix22);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 23) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix23);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 24) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 25) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix25);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 26) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix26);
                                mp.start();
                            } else if (getEncouragement(Operation2.this) == 27) {
                                mp = MediaPlayer.create(getApplicationContext(), R.raw.voix27);
                                mp.start();
                            }
                        } catch (Exception e) {
                            setEncouragement(Operation2.this, 3);
                            getReadTextView(Operation2.this).setText(Html.fromHtml(" <font color='#85C441'>\u062c\u0648\u0627\u0628\u0643 \u0635\u062d\u064a\u062d...</u></font>"));
                            mp = new MediaPlayer();
                        }
                        // The score rises only here, once per question, because the lock at 4
                        // prevents a second validation. For example, 5 becomes 6 and is forwarded
                        // as "6" by next.
                        setScore(Operation2.this, getScore(Operation2.this) + 1);
                        // For example, 26 becomes 27. The next correct answer then plays the sound
                        // for 27 and moves to 28.
                        setEncouragement(Operation2.this, getEncouragement(Operation2.this) + 1);
                        System.out.println(ActivityHelpers.newBuilder("SCORE :").append(getScore(Operation2.this)).toString());
                        System.out.println("***************************************************************************** :");
                        System.out.println(ActivityHelpers.newBuilder("SCORE :").append(getScore(Operation2.this)).toString());
                        // Prints the new score. The flow does not depend on it.
                        ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("*****************\"Le Score est :  ").append(getScore(Operation2.this)),
                                "*********************************************** :", System.out);
                    }
                }}});



    }

    // a list of question ids is a comma-separated run of numbers; anything else yields an empty list
    private static String idList(String ids) {
        // Java's \d matches only ASCII digits here, so "4,17,9" is returned unchanged. "4, 17",
        // "4,,9", "4;" and "" all give "", as does null. Every id list built or received on this
        // screen passes through here before it reaches a query.
        return ids != null && ids.matches("\\d+(,\\d+)*") ? ids : "";
    }



}
