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

public class TableauSurface extends AppCompatActivity {
    public Button hintButton;
    public Button checkButton;
    public Button nextButton;
    public TextView headerView;
    public TextView counterView;
    public TextView answerView;
    public TextView correctAnswerView;
    public EditText answerInput;
    public ImageView feedbackImage;

    /**
     * Built during field initialisation, with the activity passed as its context before onCreate
     * has run.
     */
    public QuestionDatabase helper =new QuestionDatabase(this);
    public String lessonName;
    public String currentWord;
    public String currentWord2;
    public String firstWrongIds;


    public String codedSequence;

    public String userInput;

    public String feedback;

    public String hint;

    public String lastInput;

    public Integer activeFlag;

    public Integer attemptCount;

    public Integer encouragementIndex;

    public String correctAnswer;

    public String pendingIds;
    public String correctText;
    public String spokenText;
    public String expectedAnswer;
    public MediaPlayer mediaPlayer;
    public String[] choices;
    public Integer spokenIndex;
    public TextToSpeech textToSpeech;
    public Integer currentIndex;

    public Integer score;


    // Static accessors for the screen's state.
    public static EditText getInput(TableauSurface tableauSurface) {
        return tableauSurface.answerInput;
    }

    public static Button getActionButton(TableauSurface tableauSurface) {
        // Returns hintButton.
        return tableauSurface.hintButton;
    }

    public static Integer getScore(TableauSurface tableauSurface) {
        // Reads currentIndex, not score; setScore writes the same field.
        return tableauSurface.currentIndex;
    }

    public static Integer setScore(TableauSurface tableauSurface, Integer integer) {
        return tableauSurface.currentIndex = integer;
    }

    public static String setCurrentWord(TableauSurface tableauSurface, String str) {
        return tableauSurface.currentWord = str;
    }

    public static Integer setErrorCount(TableauSurface tableauSurface, Integer integer) {
        // Writes encouragementIndex; getErrorCount reads it back.
        return tableauSurface.encouragementIndex = integer;
    }

    public static String getUserAnswer(TableauSurface tableauSurface) {
        // Returns firstWrongIds.
        return tableauSurface.firstWrongIds;
    }

    public static String setUserInput(TableauSurface tableauSurface, String str) {
        return tableauSurface.userInput = str;
    }

    public static TextView getHeaderView(TableauSurface tableauSurface) {
        // Returns correctAnswerView, not headerView.
        return tableauSurface.correctAnswerView;
    }

    public static Integer setIndex(TableauSurface tableauSurface, Integer integer) {
        // Writes attemptCount, the same field getIndex reads.
        return tableauSurface.attemptCount = integer;
    }

    public static String setExpectedAnswer(TableauSurface tableauSurface, String str) {
        return tableauSurface.expectedAnswer = str;
    }

    public static ImageView getImageView(TableauSurface tableauSurface) {
        return tableauSurface.feedbackImage;
    }

    public static String setFeedback(TableauSurface tableauSurface, String str) {
        return tableauSurface.feedback = str;
    }

    public static Integer getLevel(TableauSurface tableauSurface) {
        // Returns activeFlag.
        return tableauSurface.activeFlag;
    }

    public static String setLastInput(TableauSurface tableauSurface, String str) {
        return tableauSurface.lastInput = str;
    }

    public static Button getCheckButton(TableauSurface tableauSurface) {
        return tableauSurface.checkButton;
    }

    public static String setTypedText(TableauSurface tableauSurface, String str) {
        // Writes spokenText; getTypedText reads the same field.
        return tableauSurface.spokenText = str;
    }

    public static Integer getErrorCount(TableauSurface tableauSurface) {
        return tableauSurface.encouragementIndex;
    }

    public static String setHint(TableauSurface tableauSurface, String str) {
        return tableauSurface.hint = str;
    }

    public static Integer getAttempts(TableauSurface tableauSurface) {
        // Returns score, the field getScore does not touch.
        return tableauSurface.score;
    }

    public static String[] getChoices(TableauSurface tableauSurface) {
        return tableauSurface.choices;
    }

    public static String getCurrentWord(TableauSurface tableauSurface) {
        return tableauSurface.currentWord;
    }

    public static TextView getHintView(TableauSurface tableauSurface) {
        // Returns answerView.
        return tableauSurface.answerView;
    }

    public static Integer getTotalCount(TableauSurface tableauSurface) {
        // Returns spokenIndex.
        return tableauSurface.spokenIndex;
    }

    public static String getCorrectAnswer(TableauSurface tableauSurface) {
        return tableauSurface.correctAnswer;
    }

    public static String getUserInput(TableauSurface tableauSurface) {
        return tableauSurface.userInput;
    }

    public static String getExpectedAnswer(TableauSurface tableauSurface) {
        return tableauSurface.expectedAnswer;
    }

    public static String getFeedback(TableauSurface tableauSurface) {
        return tableauSurface.feedback;
    }

    public static String getLastInput(TableauSurface tableauSurface) {
        return tableauSurface.lastInput;
    }

    public static String getTypedText(TableauSurface tableauSurface) {
        return tableauSurface.spokenText;
    }

    public static String getPrompt(TableauSurface tableauSurface) {
        // Returns correctText.
        return tableauSurface.correctText;
    }

    public static String getQuestionText(TableauSurface tableauSurface) {
        // Returns pendingIds.
        return tableauSurface.pendingIds;
    }

    public static TextView getScoreView(TableauSurface tableauSurface) {
        // Returns counterView.
        return tableauSurface.counterView;
    }

    public static String getTitle(TableauSurface tableauSurface) {
        // Returns codedSequence.
        return tableauSurface.codedSequence;
    }

    public static String getLessonName(TableauSurface tableauSurface) {
        return tableauSurface.lessonName;
    }

    public static String getSectionKey(TableauSurface tableauSurface) {
        // Returns currentWord2, the key onBackPressed uses to choose where to go back to.
        return tableauSurface.currentWord2;
    }

    public static String getHint(TableauSurface tableauSurface) {
        return tableauSurface.hint;
    }

    public static Integer getIndex(TableauSurface tableauSurface) {
        return tableauSurface.attemptCount;
    }
    @Override
    public void onBackPressed() {
        // Goes back to the section screen matching currentWord2, compared case-sensitively; any
        // other value opens PrincipalActivity. currentWord2 must be set before Back is pressed,
        // since calling equals on null throws. The current activity is not finished here, so it
        // stays on the back stack under the new one.
        startActivity(
                currentWord2.equals("CONJUGAISON")?new Intent(getApplicationContext(),IndexActivity.class):
                currentWord2.equals("GRAMMAIRE")?new Intent(getApplicationContext(), Grammaire.class):
                currentWord2.equals("LEXIQUE")? new Intent(getApplicationContext(),LexiqueActivity.class):
                currentWord2.equals("ORTHOGRAPHE")?new Intent(getApplicationContext(),OrthographeActivity.class):
                currentWord2.equals("UNITE5")? new Intent(getApplicationContext(),Unite5.class):
                currentWord2.equals("UNITE6")? new Intent(getApplicationContext(),Unite6.class):
                currentWord2.equals("ORTHOGRAPHE")?new Intent(getApplicationContext(),OrthographeActivity.class):
                        new Intent(getApplicationContext(),PrincipalActivity.class)
        );
    }
}
