package norrovik.math.sixen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.QuestionDatabase;

// Static field accessors of the activity, and the back navigation that chooses the previous screen from the current discipline.
public class TableauCapacite extends AppCompatActivity {

    public TextToSpeech tts;
    public TextView resultView;
    public ImageView image;
    public String level;
    public Button validate;
    public TextView scoreView;
    public MediaPlayer mp;
    public TextView questionView;
    public TextView titleView;
    public EditText editText;
    public Button checkButton;
    public Button cancel;
    /**
     * Built during field initialisation with this activity as its argument, before onCreate runs.
     */
    public QuestionDatabase db = new QuestionDatabase(this);
    public Integer index;
    public Integer count;
    public Integer attempts;
    public String section;
    public String question;
    public String label;
    public String userAnswer;
    public String prompt;
    public String expected;
    public String correction;
    public String feedback;
    public String explanation;
    public String hint;
    public String answer;
    public String status;
    public Integer total;
    public String discipline;
    public String[] options;
    public Integer score;
    public Integer limit;

    /**
     * Static accessors take the activity as a parameter and read or write its public fields
     * directly. Each setter returns the value it stored, so a call can be used inside a larger
     * expression.
     */
    public static EditText getAnswerField(TableauCapacite activity) {
        return activity.editText;
    }

    public static Button getValidateButton(TableauCapacite activity) {
        return activity.validate;
    }

    public static Integer getIndex(TableauCapacite activity) {
        return activity.index;
    }

    /**
     * Returns the Integer it was given. A caller that unboxes the result or the stored field gets
     * a NullPointerException when null was passed.
     */
    public static Integer setIndex(TableauCapacite activity, Integer index) {
        activity.index = index;
        return index;
    }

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

    public static String setExpected(TableauCapacite activity, String value) {
        activity.expected = value;
        return value;
    }

    public static TextView getResultView(TableauCapacite activity) {
        return activity.resultView;
    }

    public static Integer setAttempts(TableauCapacite activity, Integer value) {
        activity.attempts = value;
        return value;
    }

    public static String setFeedback(TableauCapacite activity, String value) {
        activity.feedback = value;
        return value;
    }

    public static ImageView getImageView(TableauCapacite activity) {
        return activity.image;
    }

    public static String setExplanation(TableauCapacite activity, String value) {
        activity.explanation = value;
        return value;
    }

    public static Integer getTotal(TableauCapacite activity) {
        return activity.total;
    }

    public static String setHint(TableauCapacite activity, String value) {
        activity.hint = value;
        return value;
    }

    public static Button getCheckButton(TableauCapacite activity) {
        return activity.checkButton;
    }

    public static String setStatus(TableauCapacite activity, String value) {
        activity.status = value;
        return value;
    }

    public static Integer getScore(TableauCapacite activity) {
        return activity.score;
    }

    public static String setCorrection(TableauCapacite activity, String value) {
        activity.correction = value;
        return value;
    }

    public static Integer getCount(TableauCapacite activity) {
        return activity.count;
    }

    /**
     * Returns the array reference itself, so changes made through the result show up in this
     * activity's options.
     */
    public static String[] getOptions(TableauCapacite activity) {
        return activity.options;
    }

    public static String getUserAnswer(TableauCapacite activity) {
        return activity.userAnswer;
    }

    public static TextView getScoreView(TableauCapacite activity) {
        return activity.scoreView;
    }

    public static Integer getLimit(TableauCapacite activity) {
        return activity.limit;
    }

    public static String getLabel(TableauCapacite activity) {
        return activity.label;
    }

    public static String getExpected(TableauCapacite activity) {
        return activity.expected;
    }

    public static String getFeedback(TableauCapacite activity) {
        return activity.feedback;
    }

    public static String getExplanation(TableauCapacite activity) {
        return activity.explanation;
    }

    public static String getHint(TableauCapacite activity) {
        return activity.hint;
    }

    public static String getStatus(TableauCapacite activity) {
        return activity.status;
    }

    public static String getAnswer(TableauCapacite activity) {
        return activity.answer;
    }

    public static String getPrompt(TableauCapacite activity) {
        return activity.prompt;
    }

    public static TextView getTitleView(TableauCapacite activity) {
        return activity.titleView;
    }

    public static String getLevel(TableauCapacite activity) {
        return activity.level;
    }

    public static String getSection(TableauCapacite activity) {
        return activity.section;
    }

    public static String getDiscipline(TableauCapacite activity) {
        return activity.discipline;
    }

    public static String getCorrection(TableauCapacite activity) {
        return activity.correction;
    }

    public static Integer getAttempts(TableauCapacite activity) {
        return activity.attempts;
    }

    /**
     * Picks the screen to return to from the current discipline, comparing with equals, so the
     * strings must match exactly in case and spelling. Any value not listed, including an empty
     * string, falls through to PrincipalActivity.
     */
    @Override
    public void onBackPressed() {

        // Every branch of the chain assigns this, so it is always set before startActivity runs.
        Intent intent;

        // The call is made on discipline, so a null discipline throws here before any screen is
        // chosen; the field has to be set before back is pressed.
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
                        intent = new Intent (getApplicationContext(), PrincipalActivity.class);
                    }
        // Only starts the chosen screen. This activity is not finished here and
        // super.onBackPressed is not called, so it stays on the back stack under the new screen.
        startActivity (intent);
    }
}
