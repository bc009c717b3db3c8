/*
 * Runs one long-division quiz question: it shows the dividend, divisor and remainder from the
 * current question record, checks the typed quotient against the record's choice6, and gives
 * spoken feedback. All quiz progress (position, score, comma-separated id lists of wrong and
 * unanswered questions, round state) is read from intent extras in onCreate, kept in public
 * fields, and written back into extras for the next screen. The validate button and the keyboard
 * GO action run the same checks. The next button advances the position, or at the end of the list
 * starts a round of the questions left blank, and then opens the screen for the next question's
 * type or the score screen.
 */
package norrovik.math.sixen;

import android.content.Intent;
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

import java.util.List;
import java.util.Locale;

/**
 * Each question is shown by a new activity, so every field that must survive from one question to
 * the next is copied into the outgoing Intent. The three launch paths (hint, next question, score)
 * each copy their own subset of these fields.
 */
public class Division4 extends AppCompatActivity {
    /**
     * Filled in onCreate, either by course or from the id list in requestQuery. The next handler
     * clears and replaces it when a round ends.
     */
    public List<Question> questions;
    /**
     * This instance is built before onCreate runs, and onCreate replaces it with a new one.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    /**
     * Position in questions of the question on screen. onCreate resets it to 0 when the incoming
     * value is past the end of the list.
     */
    public Integer passIndex = 0;
    public TextView questionText, resultText,correctionText;
    public EditText quotientInput;
    public TextView dividendView,divisorView,remainderView;
    public Button validateButton, hintButton;
    public ImageView nextImage, okImage,okRestImage;
    /**
     * Raised by one for each validation that matches choice6; it is never lowered.
     */
    public Integer score = 0;
    /**
     * "0" sends the id of a wrongly answered question to wrongAnswer1 and "1" sends it to
     * wrongAnswer2. Any other value records it in neither list.
     */
    public String wrongAnswerMode= "0";
    public String wrongAnswer1= "";
    public String wrongAnswer2= "";
    /**
     * Comma-separated ids, not read from extras, so it starts empty on every screen. The next
     * handler appends to it and a correct validation removes the current id from it. Only the
     * score and type-"1" launches pass it on.
     */
    public String wrongAnswers= "";
    public String unansweredQuestion= "";
    /**
     * Selects which unanswered list takes blank questions. At the end of a round it moves
     * 0→1→2→3→1, and 4→5.
     */
    public String answeredState= "0";
    /**
     * Comma-separated question ids. When empty, onCreate loads questions by course; otherwise only
     * these ids are loaded.
     */
    public String requestQuery= "";
    /**
     * unanswered1 to unanswered5 hold comma-separated ids of questions skipped with an empty
     * input, one list per answeredState. Only the first three are passed on to the next screen.
     */
    public String unanswered1= "";
    public String unanswered2= "";
    public String unanswered3= "";
    public String unanswered4= "";
    public String unanswered5= "";
    /**
     * Stays 0 here. As a result setEnabled(answerLocked != 0) disables the input after an answer
     * and setEnabled(answerLocked == 0) enables it again on next.
     */
    public Integer answerLocked=0;
    public String discipline= "";
    /**
     * Spoken feedback texts. Indexes 0 and 1 are used for wrong answers through wrongCounter;
     * correct answers use encouragementIndex.
     */
    public String[] encouragementMessages = null;
    /**
     * onCreate overwrites this default: it uses the incoming extra, or 2 when that is missing.
     */
    public Integer encouragementIndex = 3;
    /**
     * Index of the message spoken for a wrong answer. It cycles 0, 1, 0, 1 and is passed in
     * through the "non" extra.
     */
    public Integer wrongCounter = 0;
    /**
     * Only released and cleared here; the next handler releases it before leaving the question.
     */
    public MediaPlayer mediaPlayer ;
    /**
     * Created in onCreate and shut down in onDestroy; both answer paths speak through it.
     */
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before the content view is attached, so the layout is shown without the status
        // bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Enable full screen
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division4);
        database = new QuestionDatabase(this);
        // Forces French as the default locale and pushes it into the base context's resources.
        // Resources loaded afterwards then resolve for "fr".
        Locale locale= new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale=locale;
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        TextView textView;
        textView = findViewById(R.id.btnEntete);
        dividendView=findViewById(R.id.makssoum);
        divisorView=findViewById(R.id.maksoumalih);
        quotientInput = findViewById( R.id.kharij);
        remainderView = findViewById( R.id.reste);
        questionText = findViewById(R.id.textQuestion);
        validateButton = findViewById(R.id.btnValider);
        nextImage = findViewById( R.id.btnSuivant );
        resultText = findViewById(R.id.txtBonneRep);
        okImage = findViewById( R.id.imgOui );
        okRestImage = findViewById( R.id.imgOuireste );
        correctionText = findViewById( R.id.mytxtview );
        TextView resultValue = findViewById(R.id.quotientRep);
        hintButton= findViewById(R.id.btnIndice);
        // Hidden until a validation finds the current question has a non-blank explanation.
        hintButton.setVisibility( View.INVISIBLE);
        // getExtras() or get() can yield null. The resulting exception is caught, so a missing
        // REQUETE means "load by course". Each extra below is read the same way, with its own
        // default.
        try {
            requestQuery=getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            requestQuery="";
        }

        // The COURS extra has no fallback here: it must be present when REQUETE is missing or
        // empty.
        if (requestQuery.isEmpty()){
            questions = database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }
        else{
            requestQuery = getIntent().getExtras().get("REQUETE").toString();
            // The id list is passed to the helper between the select prefix and the closing
            // parenthesis. For example, "3,8" selects the questions with ids 3 and 8.
            questions = ActivityHelpers.queryWithBuilder(new StringBuilder("select * from lesquestions where id in("), requestQuery, ")", database);
        }
        // Length matters for wrapping: when encouragementIndex reaches the last index it goes back
        // to 3. Indexes 0 to 2 are reached only through wrongCounter or the starting default.
        encouragementMessages = new String[] { "More efforts ", "Pay atention to your mistakes", "Excellent job","Good", "well done !", "Good work", " Amazing","Excellent job", "Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellant","Good", "well done","Good work", " You are the best","Waw, You are right ","Perfect","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going","Excellent job","Good", "well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going" };
        try {
            // A missing or non-numeric "Score" extra leaves score at 0. The same rule applies to
            // PASSE_RANG, Encouragement and "non" below.
            score  = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        try {
            passIndex  = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            passIndex  = 0;
        }

        try {
            discipline=getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline="";
        }
        try {
            // Missing mode falls back to "0", so wrong answers then go to wrongAnswer1.
            wrongAnswerMode  = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {
            wrongAnswerMode = "0";
        }
        try {
            wrongAnswer1  = getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e) {
            wrongAnswer1 = "";
        }
        try {
            wrongAnswer2  = getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e) {
            wrongAnswer2 = "";
        }
        try {
            answeredState  = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            answeredState = "0";
        }
        try {
            unanswered1  = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {
            unanswered1 = "";
        }
        try {
            unanswered2  = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {
            unanswered2 = "";
        }
        try {
            unanswered3  = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {
            unanswered3 = "";
        }
        try {
            unanswered4  = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
            unanswered4 = "";
        }
        try {
            unanswered5  = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            unanswered5 = "";
        }
        try {
            // Falls back to 2 rather than the field's initial 3.
            encouragementIndex  = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 2;
        }
        try {
            wrongCounter  = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            wrongCounter = 0;
        }

        try {
            String connecté = getIntent().getExtras().get("Connected").toString();
        }
        catch (Exception e) {

        }


		// Initialisation is asynchronous: the language is set to US English only once onInit
		// reports a status other than ERROR.
		textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if(status != TextToSpeech.ERROR){
					textToSpeech.setLanguage(Locale.US);

				}
				else{

					Toast toastError = Toast.makeText(Division4.this, "ERROR", Toast.LENGTH_SHORT );
				}

			}
		});
        // Keeps the lookups below inside the list; for example passIndex 5 with 3 questions
        // becomes 0. The get(0) calls need at least one question.
        if (passIndex>=questions.size())
        {
            passIndex=0;
        }
        questionText.setText(questions.get(passIndex).question);
		// The division operands come from choice4 (dividend) and choice5 (divisor), the remainder
		// from wrong1. The expected quotient is choice6.
		dividendView.setText(questions.get(passIndex).choice4);
		divisorView.setText(questions.get(passIndex).choice5);
		remainderView.setText(questions.get(passIndex).wrong1);

        String img     = questions.get(passIndex).image;
        String PACKAGE_NAME = getApplicationContext().getPackageName();

        // Resolves the drawable whose name is stored in the question's image field. getIdentifier
        // returns 0 when no drawable has that name, and the id is only printed.
        int imgId = getResources().getIdentifier(PACKAGE_NAME+":drawable/"+img , null , null);
        System.out.println("*********************************************************************** ");
        System.out.println("IMG ID :: "+imgId);
        System.out.println("PACKAGE_NAME :: "+PACKAGE_NAME);
        // Opens IndiceActivity with the current position under three keys, plus the quiz state, so
        // that screen can return to the same question. Only NonRepondu1 to NonRepondu3 are passed;
        // wrongAnswers, the "non" counter and the last two unanswered lists are not.
        hintButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( getApplicationContext(), IndiceActivity.class );
                intent.putExtra( "EXTRA_TEXT", passIndex.toString() );
                intent.putExtra( "PASSE_RANG", passIndex.toString() );
                intent.putExtra( "RANG_TEXT", passIndex.toString() );
                // COURS is read again from this activity's intent, so it must still be present.
                intent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString() );
                intent.putExtra("fausseRep1",wrongAnswer1);
                intent.putExtra("fausseRep2",wrongAnswer2);
                intent.putExtra("condFausseRep",wrongAnswerMode);
                intent.putExtra("DISCIPLINE",discipline);
                intent.putExtra("CORRECTION","1");
                intent.putExtra("REQUETE",requestQuery);

                intent.putExtra( "Encouragement", encouragementIndex.toString() );
                intent.putExtra( "Score", score.toString() );
                intent.putExtra( "TOUT_REPONDU", answeredState );
                intent.putExtra( "NonRepondu1", unanswered1 );
                intent.putExtra( "NonRepondu2", unanswered2 );
                intent.putExtra( "NonRepondu3", unanswered3 );
                startActivity( intent );
            }
        } );

        // The keyboard GO action repeats the validate logic through editorActionListener.
        quotientInput.setOnEditorActionListener( editorActionListener );
        validateButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast. Score, lists and enabled state stay unchanged,
                // so the user can type and try again.
                if (ActivityHelpers.isTextEmpty( quotientInput )) {
                    Toast msgErr = Toast.makeText( Division4.this, " Please enter your answers ... ", Toast.LENGTH_SHORT );
                    msgErr.show();
                } else {
                    // The hint becomes visible only for a non-null explanation that is not blank
                    // after trimming. Both null and whitespace-only explanations hide it.
                    if (passIndex < questions.size()) {
                        if (questions.get(passIndex).explanation != null  ){

                            if (!questions.get(passIndex).explanation.trim().equals("")){
                                if (!questions.get(passIndex).explanation.trim().isEmpty()){
                                    hintButton.setVisibility(View.VISIBLE);
                                }
                                else
                                    hintButton.setVisibility(View.INVISIBLE);
                            }
                            else
                                hintButton.setVisibility(View.INVISIBLE);
                        }
                        else
                            hintButton.setVisibility(View.INVISIBLE);
                    }
                    resultText.toString().replaceAll("  "," ");
                    resultText.toString().trim();
                    // Each pair of spaces becomes one before trimming. For example, "12  " becomes
                    // "12 " and then "12".
                    String userInput = quotientInput.getText().toString().replaceAll("  "," ").trim();
                    if (ActivityHelpers.equalsIgnoreCaseText( questions.get( passIndex ).choice6, userInput )) {
                        try {
                            okImage.setImageResource( R.drawable.ok1 );
                            okRestImage.setImageResource( R.drawable.ok1 );
                            // With answerLocked at 0 these disable the input, the button and the
                            // remainder, so a question cannot be scored twice. The next handler
                            // enables them again.
                            quotientInput.setEnabled( answerLocked != 0 );
                            validateButton.setEnabled( answerLocked != 0 );
                            remainderView.setEnabled( answerLocked != 0 );
                            // Wraps before the lookup: at the last index the message used is index
                            // 3.
                            if (encouragementIndex ==(encouragementMessages.length-1)) {
                                encouragementIndex =3;
                            }

							// The score is raised before speaking, so a failure in the speech step
							// still counts the answer.
							score ++;
							try {
                                // An index outside the array throws here. The catch resets it to 3
                                // and shows that message as green text instead of speaking it.
                                textToSpeech.speak( encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null );
                            } catch (Exception e) {
							    encouragementIndex =3 ;
								String myEncouragementMsg="<b>  <font color='#85C441'>" + encouragementMessages[encouragementIndex] + "</font></b>";
								resultText.setText( Html.fromHtml( myEncouragementMsg ) );
							}
                            // Removes the current id from the comma list in whichever position it
                            // sits. For example, with id 7, "4,7,9" loses "7," and becomes "4,9".
                            // With "9,7" the ",7" check gives "9". A lone "7" has no comma and is
                            // replaced by "".
                            if (wrongAnswers.contains( questions.get(passIndex).id +"," ))
                            {
                                wrongAnswers = wrongAnswers.replace( questions.get(passIndex).id+"," ,"" );
                            }
                            if (wrongAnswers.contains( ","+questions.get(passIndex).id ))
                            {
                                wrongAnswers = wrongAnswers.replace( "," + questions.get(passIndex).id ,"" );
                            }
                            if (!wrongAnswers.contains( "," ))
                            {  wrongAnswers = wrongAnswers.replace( questions.get(passIndex).id+"" ,"" );
                            }
                            // Moves to the next message for the next correct answer; the wrap
                            // check above keeps it inside the array.
                            encouragementIndex =encouragementIndex+1;
						} catch (Exception e) {
                        }
                    } else {
                        resultText.setText(questions.get( passIndex ).choice6.toString());
						correctionText.append ("");
                        // Shows the expected quotient (choice6) after "Q : " as the correction.
                        correctionText.setText( Html.fromHtml("Q : "+questions.get( passIndex ).choice6.toString()+"") );
                        // Puts the user's text back as red struck-through text. The next handler
                        // reads it back as plain text, without the markup.
                        quotientInput.setText(Html.fromHtml("<font color='red'><strike>"+quotientInput.getText().toString()+"</<strike></font>"));
                        resultText.setText( Html.fromHtml("<font color='red'> La r\u00e9ponse est fausse...  </font></b>") );
                        // Speaks message 0 or 1 and then advances the counter: 0 speaks index 0
                        // and becomes 1; 1 speaks index 1, becomes 2 and is reset to 0.
                        textToSpeech.speak( encouragementMessages[wrongCounter], TextToSpeech.QUEUE_FLUSH, null );
                        wrongCounter =wrongCounter+1;
						if (wrongCounter>=2){
                            wrongCounter = 0;
                        }

                        // Appends the id to the list chosen by the mode. For example, an empty
                        // wrongAnswer1 and id 12 give "12"; a later id 15 gives "12,15".
                        if (wrongAnswerMode.equals("0") )
                        {
                            if (wrongAnswer1.isEmpty() ){ wrongAnswer1 = String.valueOf(questions.get(passIndex).id) ;
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            } else
                            {
                                wrongAnswer1 = wrongAnswer1+","+questions.get(passIndex).id ;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            }
                        } else if (wrongAnswerMode.equals("1") ) {
                            if (wrongAnswer2.isEmpty() ) { wrongAnswer2 = String.valueOf(questions.get(passIndex).id) ;
                            } else
                            {
                                wrongAnswer2 = wrongAnswer2+","+questions.get(passIndex).id ;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            }
                        }
                        // Locks the question after a wrong answer as well, so the user moves on
                        // with next instead of retrying.
                        quotientInput.setEnabled( answerLocked != 0 );
                        validateButton.setEnabled( answerLocked != 0 );
                        remainderView.setEnabled( answerLocked != 0 );
                        try {
                            okImage.setImageResource( R.drawable.nnon1 );
                            okRestImage.setImageResource( R.drawable.nnon1 );
                            quotientInput.setEnabled( answerLocked != 0 );
                            validateButton.setEnabled( answerLocked != 0 );
                            quotientInput.setEnabled( answerLocked != 0 );
                            validateButton.setEnabled( answerLocked != 0 );
                            remainderView.setEnabled( answerLocked != 0 );
                        } catch (Exception e) {
                        }
                    }
                }
            }

        } );
        // Records the outcome of the current question, advances or starts a new round, and then
        // opens the screen for the question now at passIndex.
        nextImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When passIndex is 300 the tap does nothing.
                if (passIndex!=300)
                {
                    if (encouragementIndex ==(encouragementMessages.length-1)) {
                        encouragementIndex =3;
                    }

                    // Releases any player and drops the reference, so a released player is never
                    // used again.
                    if ((mediaPlayer != null)) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // With no questions at all, goes straight to the score screen with the state
                    // gathered so far.
                    if (questions.size() == 0) {
                        Intent nextIntent = new Intent( getApplicationContext(), ScoreActivity.class );
                        nextIntent.putExtra( "PASSE_RANG", " passe.toString()" );
                        nextIntent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString() );
                        nextIntent.putExtra( "Encouragement", encouragementIndex.toString() );
                        nextIntent.putExtra( "Score", score.toString() );
                        nextIntent.putExtra( "TOUT_REPONDU", answeredState );
                        nextIntent.putExtra( "fausseRep1", wrongAnswer1 );
                        nextIntent.putExtra( "fausseRep2", wrongAnswer2 );
                        nextIntent.putExtra( "condFausseRep", wrongAnswerMode );
                        nextIntent.putExtra( "DISCIPLINE", discipline );
                        startActivity( nextIntent );
                    }
                    if (questions.size() > 0) {
                        String newUserInput = quotientInput.getText().toString().replaceAll("  "," ").trim();
                        // This check compares the input with the answer field, while validation
                        // compares with choice6. If they differ, the id is added to wrongAnswers.
                        // An empty input also counts as wrong here unless answer is empty.
                        if (!ActivityHelpers.equalsIgnoreCaseText( questions.get( passIndex ).answer, newUserInput)){
                            if (wrongAnswers.isEmpty()) {
                                wrongAnswers = String.valueOf(questions.get(passIndex).id) ;}
                            else
                            {
                                wrongAnswers = wrongAnswers+","+questions.get(passIndex).id ;
                                System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse :"+wrongAnswers);
                            }
                        }
                        // A blank input adds the id to the unanswered list of the current state: 0
                        // and 3 use unanswered1, 1 uses unanswered2, 2 uses unanswered3 and 4 uses
                        // unanswered5. Any other state records nothing.
                        if (quotientInput.getText().toString().trim().equals("")){
                            if (answeredState.equals("0")) {
                                if (!unanswered1.isEmpty()) {unanswered1 = unanswered1+","+ questions.get(passIndex).id;}
                                    else unanswered1 = String.valueOf(questions.get(passIndex).id);
                            }
                            else if (answeredState.equals("1"))
                            {  if (unanswered2.isEmpty()) {unanswered2 = String.valueOf(questions.get(passIndex).id);}
                                else unanswered2 = unanswered2+","+ questions.get(passIndex).id ;
                            }
                            else if (answeredState.equals("2"))
                            {if (unanswered3.isEmpty()) { unanswered3 = String.valueOf(questions.get(passIndex).id);}
                                else unanswered3 = unanswered3+","+ questions.get(passIndex).id ;
                            }
                            else if (answeredState.equals("3")) { if (!unanswered1.isEmpty()) {unanswered1 = unanswered1+","+ questions.get(passIndex).id ;}
                            else unanswered1 = String.valueOf(questions.get(passIndex).id);
                            }
                            else if (answeredState.equals("4")){
                                if (unanswered5.isEmpty())unanswered5 = String.valueOf(questions.get(passIndex).getId());
                                else unanswered5 = unanswered5+","+questions.get( passIndex ).getId();
                            }
                        }

                        // At the last question of the list, the position restarts at 0 and the
                        // next round is built from the ids left blank in this round. For example,
                        // state "0" with unanswered1 "3,8" becomes state "1", requestQuery "3,8",
                        // and unanswered2 and unanswered3 are cleared.
                        if (passIndex+1 == questions.size()){
                            passIndex = 0;
                            // requestQuery is emptied first, so both branches below end with
                            // exactly the chosen unanswered list.
                            requestQuery="";
                            if (answeredState.equals("0")) {
                                answeredState = "1";
                                unanswered2 = "";
                                unanswered3 = "";
                                if (unanswered1.isEmpty()) requestQuery = unanswered1;
                                else requestQuery = requestQuery+unanswered1;
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :"+requestQuery);
                                System.out.println("nonRepondu1 :"+answeredState);
                                System.out.println("nonRepondu1 :"+unanswered1);
                                System.out.println("nonRepondu2 :"+unanswered2);
                                System.out.println("nonRepondu3 :"+unanswered3);
                                System.out.println("SIZE :"+questions.size());
                                System.out.println("PASSE :"+passIndex);
                                System.out.println("***************************************************************************** :");
                            } else if (answeredState.equals("1")) {
                                // The new state sends blanks to unanswered2, while unanswered2
                                // itself becomes the id list for the reload. unanswered1 and
                                // unanswered3 are emptied.
                                answeredState = "2";
                                unanswered1 = "";
                                unanswered3 = "";
                                if (unanswered2.isEmpty()) requestQuery =unanswered2 ;
                                else {
                                    requestQuery = requestQuery+unanswered2 ;

                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :"+requestQuery);
                                    System.out.println("nonRepondu1 :"+answeredState);
                                    System.out.println("nonRepondu1 :"+unanswered1);
                                    System.out.println("nonRepondu2 :"+unanswered2);
                                    System.out.println("nonRepondu3 :"+unanswered3);
                                    System.out.println("SIZE :"+questions.size());
                                    System.out.println("PASSE :"+passIndex);
                                    System.out.println("***************************************************************************** :");
                                }

                            } else if (answeredState.equals("2")) {
							// State 3 collects blanks in unanswered1 again, so the cycle continues
							// 3→1→2→3.
							answeredState = "3";
							unanswered1 = "";
							unanswered2 = "";
                            if (unanswered3.isEmpty()) requestQuery =unanswered3 ;
                            else requestQuery = requestQuery+unanswered3 ;
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :"+requestQuery);
                            System.out.println("nonRepondu1 :"+answeredState);
                            System.out.println("nonRepondu1 :"+unanswered1);
                            System.out.println("nonRepondu2 :"+unanswered2);
                            System.out.println("nonRepondu3 :"+unanswered3);
                            System.out.println("SIZE :"+questions.size());
                            System.out.println("PASSE :"+passIndex);
                            System.out.println("***************************************************************************** :");
                        }
                            else if (answeredState.equals("3")){
                                answeredState = "1";
                                unanswered2 = "" ;
                                unanswered3 = "" ;
                                if (unanswered1.isEmpty()) requestQuery =unanswered1 ;
                                else requestQuery = requestQuery+unanswered1 ;

                            }
                                else if (answeredState.equals("4")) {
                                // State 5 has no branch in the blank collection or here. In that
                                // state blanks are not recorded and requestQuery stays empty at
                                // the end of a round.
                                answeredState = "5";
                                unanswered2 = "" ;
                                unanswered3 = "" ;
                                unanswered1 = "" ;
                                if (unanswered5.isEmpty()) requestQuery =unanswered5 ;
                                else requestQuery = requestQuery+unanswered5 ;
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :"+requestQuery);
                                System.out.println("nonRepondu1 :"+answeredState);
                                System.out.println("nonRepondu1 :"+unanswered1);
                                System.out.println("nonRepondu2 :"+unanswered2);
                                System.out.println("nonRepondu3 :"+unanswered3);
                                System.out.println("nonRepondu4 :"+unanswered4);
                                System.out.println("nonRepondu5 :"+unanswered5);
                                System.out.println("SIZE :"+questions.size());
                                System.out.println("PASSE :"+passIndex);
                                System.out.println("***************************************************************************** :");

                            }
                            questions.clear();
                            // Reloads only the listed ids. An empty list gives an empty id list,
                            // and the size check below then sends the user to the score screen.
                            questions = ActivityHelpers.queryWithBuilder(new StringBuilder("select * from lesquestions where id in("), requestQuery, ")", database);
                        }
                        else{ passIndex = passIndex + 1;}
                    }

                    // A round that ends with no question left leads to the score screen, which
                    // also receives wrongAnswers under "fausseRep".
                    if (questions.size() == 0) {
                        if (questions.size() == 0) {
                            Intent nextIntent = new Intent( getApplicationContext(), ScoreActivity.class );
                            nextIntent.putExtra( "PASSE_RANG", " passe.toString()" );
                            nextIntent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString() );
                            nextIntent.putExtra( "fausseRep", wrongAnswers );
                            nextIntent.putExtra( "Encouragement", encouragementIndex.toString() );
                            nextIntent.putExtra( "Score", score.toString() );
                            nextIntent.putExtra( "TOUT_REPONDU", answeredState );
                            nextIntent.putExtra( "fausseRep1", wrongAnswer1 );
                            nextIntent.putExtra( "fausseRep2", wrongAnswer2 );
                            nextIntent.putExtra( "condFausseRep", wrongAnswerMode );
                            nextIntent.putExtra( "DISCIPLINE", discipline );
                            startActivity( nextIntent );
                        }
                    } else if (questions.size() > 0) {
                        // Stays null when the question type has no matching screen
                        Intent intent = null;
                        // The question type picks the next screen. Types "1" and "6" build their
                        // own intents with extra fields; the others only pick a class and share
                        // the extras block below. Type "24" opens this same activity again.
                        if (questions.get(passIndex).type.equals( "1" )){
                            Intent choiceIntent = new Intent( getApplicationContext(), ChoixActivity.class );
                            choiceIntent.putExtra( "PASSE_RANG", passIndex.toString() );
                            choiceIntent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString() );
                            choiceIntent.putExtra( "Encouragement", encouragementIndex.toString() );
                            choiceIntent.putExtra( "Score", score.toString() );
                            choiceIntent.putExtra( "TOUT_REPONDU", answeredState );
                            choiceIntent.putExtra( "QuestionNonRepondu", unansweredQuestion );
                            choiceIntent.putExtra( "NonRepondu1", unanswered1 );
                            choiceIntent.putExtra( "NonRepondu2", unanswered2 );
                            choiceIntent.putExtra( "NonRepondu3", unanswered3 );
                            choiceIntent.putExtra("REQUETE", requestQuery);
                            // Only the type-"1" screen receives wrongAnswers among the question
                            // screens.
                            choiceIntent.putExtra( "fausseRep", wrongAnswers );
                            choiceIntent.putExtra( "fausseRep1", wrongAnswer1 );
                            choiceIntent.putExtra( "fausseRep2", wrongAnswer2 );
                            choiceIntent.putExtra( "condFausseRep", wrongAnswerMode );
                            choiceIntent.putExtra( "DISCIPLINE", discipline );
                            startActivity( choiceIntent );
                        }
                        else if (questions.get(passIndex).type.equals( "2" )){
                            intent = new Intent( getApplicationContext(), SelectionActivity.class );

                        } else if (questions.get(passIndex).type.equals("3")) {
                            intent = new Intent( getApplicationContext(), SelectionMultipleActivity.class );

                        } else if (questions.get(passIndex).type.equals("6")) {
                            Intent imageChoiceIntent = new Intent( getApplicationContext(), ChoixImgActivity.class );
                            imageChoiceIntent.putExtra( "PASSE_RANG", passIndex.toString() );
                            imageChoiceIntent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString () );
                            imageChoiceIntent.putExtra( "Encouragement", encouragementIndex.toString() );
                            imageChoiceIntent.putExtra( "Score", score.toString() );
                            imageChoiceIntent.putExtra( "TOUT_REPONDU", answeredState );
                            imageChoiceIntent.putExtra( "QuestionNonRepondu", unansweredQuestion );
                            imageChoiceIntent.putExtra( "NonRepondu1", unanswered1 );
                            imageChoiceIntent.putExtra( "NonRepondu2", unanswered2 );
                            imageChoiceIntent.putExtra( "NonRepondu3", unanswered3 );
                            imageChoiceIntent.putExtra("REQUETE", requestQuery);
                            imageChoiceIntent.putExtra("fausseRep1",wrongAnswer1);
                            imageChoiceIntent.putExtra("fausseRep2",wrongAnswer2);
                            imageChoiceIntent.putExtra("condFausseRep",wrongAnswerMode);
                            imageChoiceIntent.putExtra("DISCIPLINE",discipline);
                            // Passes the question's image name so the image-choice screen can show
                            // it from the start.
                            imageChoiceIntent.putExtra("ImgchoixInit",questions.get(passIndex).image);
                            startActivity( imageChoiceIntent );


                        } else if (questions.get( passIndex ).type.equals( "5" )) {
                            intent = new Intent( getApplicationContext(), ImgMainActivity.class );

                        } else if (questions.get(passIndex).type.equals("0")) {
                            intent = new Intent(getApplicationContext(), MainActivity.class);

                        }
                        else if (questions.get(passIndex).type.equals("20")) {
                            intent = new Intent(getApplicationContext(), Division1.class);

                        }
                        else if (questions.get(passIndex).getType().equals("22")) {
                            intent = new Intent(getApplicationContext(), Division2.class);

                        }
                        else if (questions.get(passIndex).getType().equals("23")) {
                            intent = new Intent(getApplicationContext(), Division3.class);

                        }
                        else if (questions.get(passIndex).getType().equals("24")) {
                            intent = new Intent(getApplicationContext(), Division4.class);
                        }
                        // Shared extras for every type that set intent, carrying the same
                        // position, score and list state as the branches above.
                        if (intent != null) {
                            intent.putExtra( "PASSE_RANG", passIndex.toString() );
                            // COURS is read from this activity's intent again, so it must be
                            // present whenever a next screen is opened.
                            intent.putExtra( "COURS", getIntent().getExtras().get( "COURS" ).toString() );
                            intent.putExtra( "Encouragement", encouragementIndex.toString() );
                            intent.putExtra( "Score", score.toString() );
                            intent.putExtra( "TOUT_REPONDU", answeredState );
                            intent.putExtra( "QuestionNonRepondu", unansweredQuestion );
                            intent.putExtra( "NonRepondu1", unanswered1 );
                            intent.putExtra( "NonRepondu2", unanswered2 );
                            intent.putExtra( "NonRepondu3", unanswered3 );
                            intent.putExtra("REQUETE", requestQuery);
                            intent.putExtra("fausseRep1",wrongAnswer1);
                            intent.putExtra("fausseRep2",wrongAnswer2);
                            intent.putExtra("condFausseRep",wrongAnswerMode);
                            intent.putExtra( "DISCIPLINE", discipline );
                            startActivity( intent );
                        }
                    }

                    // With answerLocked at 0 these enable the input and button again and clear the
                    // feedback, undoing what validation locked.
                    quotientInput.setEnabled( answerLocked == 0 );
                    validateButton.setEnabled( answerLocked == 0 );
                    quotientInput.setText( "" );
                    resultText.setText( "" );
                    correctionText.setText( "" );
                    if (passIndex < questions.size()) {
                        // Shows the question at the new position when it exists in the current
                        // list.
                        questionText.setText( questions.get( passIndex ).question + "\n" );
                        if (questions.get(passIndex).explanation == null || ActivityHelpers.matchesTrimmed(questions.get( passIndex ),"" )) {
                            hintButton.setVisibility( View.INVISIBLE );
                        }
                        else
                            hintButton.setVisibility( View.VISIBLE);
                    }
                    // Whatever the check above chose, the hint ends hidden, and only a later
                    // validation shows it again.
                    hintButton.setVisibility( View.INVISIBLE );
                }
            } } );

    }

    /**
     * Built with the activity, so it exists before onCreate attaches it. It reacts only to
     * IME_ACTION_GO and repeats the validate steps with small differences in input cleaning and
     * correction text.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions, such as Done or Next, do not check the answer.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (ActivityHelpers.isTextEmpty( quotientInput )) {
                    Toast msgErr = Toast.makeText( Division4.this, " Please enter your answers ... ", Toast.LENGTH_SHORT );
                    msgErr.show();
                } else {
                    if (passIndex < questions.size()) {
                        if (questions.get(passIndex).explanation != null  ){

                            if (!questions.get(passIndex).explanation.trim().equals("")){
                                if (!questions.get(passIndex).explanation.trim().isEmpty()){
                                    hintButton.setVisibility(View.VISIBLE);
                                }
                                else
                                    hintButton.setVisibility(View.INVISIBLE);
                            }
                            else
                                hintButton.setVisibility(View.INVISIBLE);
                        }
                        else
                            hintButton.setVisibility(View.INVISIBLE);
                    }
                    resultText.toString().replace("  "," ");
                    resultText.toString().trim();
                    // The input is only trimmed here, without the double-space collapse of the
                    // button path. For example, " 12 " gives "12", while "1  2" keeps both inner
                    // spaces.
                    String userInput = quotientInput.getText().toString().trim();
                    // Both paths compare against choice6, so a given input scores the same way
                    // whichever way it is submitted.
                    if (ActivityHelpers.equalsIgnoreCaseText( questions.get( passIndex ).choice6, userInput )) {
                        try {
                            okImage.setImageResource( R.drawable.ok1 );
                            okRestImage.setImageResource( R.drawable.ok1 );
                            // Disables input, button and remainder so the answer cannot be
                            // submitted again from either path.
                            quotientInput.setEnabled( answerLocked != 0 );
                            validateButton.setEnabled( answerLocked != 0 );
                            remainderView.setEnabled( answerLocked != 0 );
                            if (encouragementIndex ==(encouragementMessages.length-1)) {
                                encouragementIndex =3;
                            }

							score ++;
							try {
                                // Unlike the button path, the fallback below both speaks message 3
                                // and shows it as green text when the index is out of range.
                                textToSpeech.speak( encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null );
                            } catch (Exception e) {
							    encouragementIndex =3 ;
							    textToSpeech.speak( encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null );
								String myEncouragementMsg="<b>  <font color='#85C441'>" + encouragementMessages[encouragementIndex] + "</font></b>";
								resultText.setText( Html.fromHtml( myEncouragementMsg ) );
							}
                            // Same comma-list removal as the button path. For example, "5,6" with
                            // id 5 becomes "6".
                            if (wrongAnswers.contains( questions.get(passIndex).id +"," ))
                            {
                                wrongAnswers = wrongAnswers.replace( questions.get(passIndex).id+"," ,"" );
                            }
                            if (wrongAnswers.contains( ","+questions.get(passIndex).id ))
                            {
                                wrongAnswers = wrongAnswers.replace( "," + questions.get(passIndex).id ,"" );
                            }
                            if (!wrongAnswers.contains( "," ))
                            {  wrongAnswers = wrongAnswers.replace( questions.get(passIndex).id+"" ,"" );
                            }
                            encouragementIndex =encouragementIndex+1;
						} catch (Exception e) {
                        }
                    } else {
                        resultText.setText(questions.get( passIndex ).answer.toString());
						correctionText.append ("The correct answer is: ");
                            // The final correction text is choice6 after "Q : "; the text set just
                            // before is replaced.
                            correctionText.setText( Html.fromHtml("Q : "+questions.get( passIndex ).choice6.toString()+"") );
                            quotientInput.setText(Html.fromHtml("<font color='red'><strike>"+quotientInput.getText().toString()+"</<strike></font>"));
							resultText.setText( Html.fromHtml("<span style='text-decoration: underline;'> La r\u00e9ponse est incorrecte. </span><span> <b>  <font color='red'></font></b>") );
                        // Shares wrongCounter with the button path, so the two wrong-answer
                        // messages alternate across both ways of submitting.
                        textToSpeech.speak( encouragementMessages[wrongCounter], TextToSpeech.QUEUE_FLUSH, null );
                        wrongCounter =wrongCounter+1;
						if (wrongCounter>=2){
                            wrongCounter = 0;
                        }

                        // The mode chosen from the incoming extras decides which wrong list grows,
                        // exactly as in the button path.
                        if (wrongAnswerMode.equals("0") )
                        {
                            if (wrongAnswer1.isEmpty() ){ wrongAnswer1 = String.valueOf(questions.get(passIndex).id) ;
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            } else
                            {
                                wrongAnswer1 = wrongAnswer1+","+questions.get(passIndex).id ;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            }
                        } else if (wrongAnswerMode.equals("1") ) {
                            if (wrongAnswer2.isEmpty() ) { wrongAnswer2 = String.valueOf(questions.get(passIndex).id) ;
                            } else
                            {
                                wrongAnswer2 = wrongAnswer2+","+questions.get(passIndex).id ;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :"+score);
                                System.out.println("Reponse Fausse1 :"+wrongAnswer1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+wrongAnswer2);
                            }
                        }
                        // Locks the question after a wrong answer; next enables it again.
                        quotientInput.setEnabled( answerLocked != 0 );
                        validateButton.setEnabled( answerLocked != 0 );
                        remainderView.setEnabled( answerLocked != 0 );
                        try {
                            okImage.setImageResource( R.drawable.nnon1 );
                            okRestImage.setImageResource( R.drawable.nnon1 );
                            quotientInput.setEnabled( answerLocked != 0 );
                            validateButton.setEnabled( answerLocked != 0 );
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // GO still runs after the check.
            return false;
        }

    };
    /**
     * Stops any speech in progress and releases the engine before the activity is torn down.
     * Clearing the reference means later null checks see the engine as gone.
     */
    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour: super is not called, and a discipline screen is started
     * instead. For example, "GRAMMAIRE" opens Grammaire. An empty or unknown discipline opens
     * PrincipalActivity.
     */
    @Override
    public void onBackPressed() {
        Intent intent ;
        if( discipline.equals("CONJUGAISON"))
        { intent = new Intent( getApplicationContext(), IndexActivity.class );}
        else if( discipline.equals("GRAMMAIRE"))
        { intent = new Intent( getApplicationContext(), Grammaire.class );}

        else if( discipline.equals("LEXIQUE"))
        { intent = new Intent( getApplicationContext(), LexiqueActivity.class );}

        else if( discipline.equals("ORTHOGRAPHE"))
        {
            // The match is exact and case-sensitive, so "orthographe" falls through to
            // PrincipalActivity.
            intent = new Intent( getApplicationContext(), OrthographeActivity.class );}
        else if( discipline.equals("ORTHOGRAPHE"))
        {
            intent = new Intent( getApplicationContext(), OrthographeActivity.class );}

        else {
            intent = new Intent( getApplicationContext(), PrincipalActivity.class );

        }
        // Starts the chosen screen. Quiz state is not passed along, so progress in this quiz is
        // not carried back.
        startActivity( intent );
    }
}
