package norrovik.math.sixen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.quiz.QuestionDatabase;
import b.b.k.i;

public class TableauLongueur extends i {

    /**
     * Built while the activity object is constructed, before onCreate runs, with this activity
     * passed as its context.
     */
    public QuestionDatabase helper = new QuestionDatabase(this);
    /**
     * These are boxed Integers that start as null, so unboxing one before it is first set throws
     * NullPointerException.
     */
    public Integer attempts, currentIndex, encouragementIndex, score;
    public String answeredIds, query, response, explanation, markedAnswer, hintText, activityType, categoryName, category, expectedAnswer, selectedOption;
    public String[] answerChoices;
    public ImageView feedbackImage;
    public Button hintButton, nextButton,nextButton2;
    public EditText answerInput;
    public MediaPlayer mediaPlayer;
    public TextToSpeech mTTS;
    public Integer maxSteps, activeFlag;
    public String firstWord, secondWord, thirdWord;
    public TextView answerView,correctAnswerView, feedbackView, questionView;


    // Returns to the menu that matches the type of the current exercise.
    @Override
    public void onBackPressed() {
        Intent previousScreen;

        // activityType must be set before back is pressed: calling equals on a null activityType
        // throws NullPointerException instead of reaching the fallback branch.
        if (activityType.equals("CONJUGAISON")) {

            previousScreen = new Intent(getApplicationContext(), IndexActivity.class);

        } else if (activityType.equals("GRAMMAIRE")) {

            previousScreen = new Intent(getApplicationContext(), Grammaire.class);

        } else if (activityType.equals("LEXIQUE")) {

            previousScreen = new Intent(getApplicationContext(), LexiqueActivity.class);

        } else if (activityType.equals("ORTHOGRAPHE")) {

            previousScreen = new Intent(getApplicationContext(), OrthographeActivity.class);

        } else if (activityType.equals("UNITE5")) {

            previousScreen = new Intent(getApplicationContext(), Unite5.class);

        } else if (activityType.equals("UNITE6")) {

            previousScreen = new Intent(getApplicationContext(), Unite6.class);

        } else if (activityType.equals("ORTHOGRAPHE")) {

            previousScreen = new Intent(getApplicationContext(), OrthographeActivity.class);

        } else {

            // Any type that matches no branch opens PrincipalActivity.
            previousScreen = new Intent(getApplicationContext(), PrincipalActivity.class);

        }

        // The super method is not called, so the default back handling is replaced; the chosen
        // menu is started on top of this screen.
        startActivity(previousScreen);
    }

    /**
     * These static accessors take the activity as an argument so other classes can read and write
     * its public fields. Each pair shares one field, whatever the method name says.
     */
    public static Button getNextButton(TableauLongueur activity) {
        return activity.nextButton;
    }

    /**
     * Each setter returns the value it stored, so a caller can use the call inside an expression
     * or chain it.
     */
    public static String setSelectedOption(TableauLongueur activity, String value) {
        activity.selectedOption = value;
        return value;
    }

    public static Integer getCurrentIndex(TableauLongueur activity) {
        return activity.currentIndex;
    }

    public static Integer setCurrentIndex(TableauLongueur activity, Integer value) {
        activity.currentIndex = value;
        return value;
    }

    /**
     * Reads categoryName, the same field setCorrectAnswer writes.
     */
    public static String getCorrectAnswer(TableauLongueur activity) {
        return activity.categoryName;
    }

    public static String setExpectedAnswer(TableauLongueur activity, String value) {
        activity.expectedAnswer = value;
        return value;
    }

    /**
     * Writes encouragementIndex, the field getStepCount reads.
     */
    public static Integer setStepCount(TableauLongueur activity, Integer value) {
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

    /**
     * Returns correctAnswerView.
     */
    public static TextView getTitleView(TableauLongueur activity) {
        return activity.correctAnswerView;
    }

    /**
     * Writes attempts, the field getErrorCount reads.
     */
    public static Integer setErrorCount(TableauLongueur activity, Integer value) {
        activity.attempts = value;
        return value;
    }

    public static String setCorrectAnswer(TableauLongueur activity, String value) {
        activity.categoryName = value;
        return value;
    }

    public static ImageView getImageView(TableauLongueur activity) {
        return activity.feedbackImage;
    }

    public static String setHintText(TableauLongueur activity, String value) {
        activity.hintText = value;
        return value;
    }

    /**
     * Reads activeFlag; no method in this class writes it.
     */
    public static Integer getAttemptCount(TableauLongueur activity) {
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
     * Writes query, the field getUserAnswer reads.
     */
    public static String setUserAnswer(TableauLongueur activity, String value) {
        activity.query = value;
        return value;
    }

    public static EditText getAnswerInput(TableauLongueur activity) {
        return  activity.answerInput;
    }

    /**
     * Returns hintButton.
     */
    public static Button getValidateButton(TableauLongueur activity) {
        return  activity.hintButton;
    }

    public static String getCategory(TableauLongueur activity) {
        return activity.category;
    }

    /**
     * Reads score.
     */
    public static Integer getTotalCount(TableauLongueur activity) {
        return activity.score;
    }

    public static String getFirstWord(TableauLongueur activity) {
        return activity.firstWord;
    }

    /**
     * Reads answeredIds.
     */
    public static String getQuestionText(TableauLongueur activity) {
        return activity.answeredIds;
    }

    public static String getUserAnswer(TableauLongueur activity) {
        return activity.query;
    }

    public static String getHintText(TableauLongueur activity) {
        return activity.hintText;
    }

    /**
     * Reads markedAnswer.
     */
    public static String getUnitKey(TableauLongueur activity) {
        return activity.markedAnswer;
    }

    public static String[] getAnswerChoices(TableauLongueur activity) {
        return activity.answerChoices;
    }

    public static String getExpectedAnswer(TableauLongueur activity) {
        return activity.expectedAnswer;
    }

    public static Integer getStepCount(TableauLongueur activity) {
        return activity.encouragementIndex;
    }

    public static Integer getErrorCount(TableauLongueur activity) {
        return activity.attempts;
    }

    public static String getExplanation(TableauLongueur activity) {
        return activity.explanation;
    }

    /**
     * Reads maxSteps; no method in this class writes it.
     */
    public static Integer getMaxSteps(TableauLongueur activity) {
        return activity.maxSteps;
    }

    public static String getActivityType(TableauLongueur activity) {
        return activity.activityType;
    }

    public static TextView getFeedbackView(TableauLongueur activity){
        return  activity.feedbackView;
    }

    /**
     * Returns answerView.
     */
    public static TextView getHintView(TableauLongueur activity){
        return  activity.answerView;
    }

    public static String getSelectedOption(TableauLongueur activity) {
        return  activity.selectedOption;
    }
}
