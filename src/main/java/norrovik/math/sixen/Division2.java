/*
 * An Android quiz screen that shows one question, checks the typed answer, keeps score, gives
 * spoken feedback and then hands off to the screen for the next question. All progress moves
 * between screens as intent extras: onCreate reads the score, position, round marker and id lists,
 * and the next button writes them into the intent for the activity picked by the next question's
 * type. The question list is loaded either by course or from a comma-separated id list in
 * "REQUETE". After the last question, the round marker advances and the list is reloaded from the
 * ids recorded as unanswered. An empty list sends the user to ScoreActivity.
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
 * One question of a quiz run; its state lives in the public fields below and is rebuilt from
 * intent extras on each launch.
 */
public class Division2 extends AppCompatActivity
{

	public TextView questionText;
	public EditText answerInput;
	public TextView dividendView;
	public TextView quotientView;
	public TextView remainderView;
	public Button validateButton;
	public ImageView nextButton;
	public TextView resultText;
	public ImageView resultImage;
	public Button hintButton;
	public TextView detailText;


	/**
	 * Built here with the activity as context, then replaced by a fresh instance in onCreate
	 * before any query runs.
	 */
	public QuestionDatabase db = new QuestionDatabase(this);
	/**
	 * Questions of the current round, indexed by index; reloaded by id when a round ends.
	 */
	public List<Question> questions;
	/**
	 * Released and cleared in the next-button handler when it is non-null.
	 */
	public MediaPlayer player;
	/**
	 * Position in questions, taken from the "PASSE_RANG" extra and forwarded under the same key.
	 */
	public Integer index = 0;
	/**
	 * Count of correct answers; incremented on each correct validation and carried forward as
	 * "Score".
	 */
	public Integer score = 0;
	/**
	 * Chooses which wrong-answer list gets ids: "0" writes to wrongAnswers1, "1" to wrongAnswers2,
	 * and any other value records nothing.
	 */
	public String wrongCond= "0";
	public String wrongAnswers1 = "";
	public String wrongAnswers2 = "";
	/**
	 * Ids whose input differs from the question's answer field, built on the next click and sent
	 * only as "fausseRep".
	 */
	public String wrongAnswers="";
	/**
	 * Forwarded as "QuestionNonRepondu" and not changed by this screen.
	 */
	public String unansweredQuestion = "";
	/**
	 * Round marker, from "0" to "5", that picks which unanswered list collects ids and how the
	 * next round's query is built.
	 */
	public String allAnsweredState = "0";
	/**
	 * Comma-separated question ids for the current round; empty means the list was loaded by
	 * course.
	 */
	public String query="";
	/**
	 * Unanswered lists are comma-separated ids, one per round marker value; unanswered4 is only
	 * printed.
	 */
	public String unanswered1="";
	public String unanswered2="";
	public String unanswered3="";
	public String unanswered4="";
	public String unanswered5="";
	/**
	 * After an answer, inputs are set to enabled when lockFlag is non-zero, so the default 0 locks
	 * them; the next click applies the opposite.
	 */
	public Integer lockFlag = 0;
	public TextToSpeech speech ;
	public String discipline = "";

	/**
	 * Entries 0 and 1 are spoken for wrong answers, and entries from 3 on are spoken for correct
	 * ones.
	 */
	public String[] encouragements = null;
	/**
	 * Index of the next praise phrase; defaults to 2 when the extra is missing or not a number.
	 */
	public Integer encouragementIndex= 3;
	/**
	 * Index of the phrase spoken for a wrong answer, kept between 0 and 1 by the wrong-answer
	 * branches.
	 */
	public Integer wrongIndex=0;


	/**
	 * Opens the menu screen that matches discipline, falling back to PrincipalActivity. The
	 * default back handling in super is not called, so it does not run.
	 */
	@Override
	public void onBackPressed()
	{  
		Intent intent ;
		if (discipline.equals("CONJUGAISON")) {
			intent = new Intent(getApplicationContext(), IndexActivity.class);

		}
		else if (discipline.equals("GRAMMAIRE")) {
			intent = new Intent(getApplicationContext(), Grammaire.class);

		}
		else if (discipline.equals("LEXIQUE")) {
			intent = new Intent(getApplicationContext(), LexiqueActivity.class);

		}
		else if (discipline.equals("ORTHOGRAPHE")) {
			intent = new Intent(getApplicationContext(), OrthographeActivity.class);

		}
		else if (discipline.equals("ORTHOGRAPHE")) {
			intent = new Intent(getApplicationContext(), OrthographeActivity.class);

		}
		else {
			intent = new Intent(getApplicationContext(), PrincipalActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Order matters: window flags and the locale are set before views are looked up, every extra
	 * is read before the first question is shown, and listeners are attached last.
	 */
	@Override

	public void onCreate(Bundle savedInstanceState)

	{ 
		// Fullscreen is requested before the content view is set, so the layout is laid out
		// without the status bar.
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN
  	);     
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_division2);
		// Replaces the instance created at field initialisation, this time after super.onCreate
		// has run.
		db = new QuestionDatabase(this);

		// Forces French as the default locale and resource configuration, so resources resolve to
		// French regardless of the device setting.
		Locale locale = new Locale("fr");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		TextView header = findViewById(R.id.btnEntete);

		dividendView = findViewById(R.id.maksoumalih); 
		quotientView = findViewById(R.id.kharij);
		remainderView = findViewById(R.id.reste);
		answerInput = findViewById(R.id.makssoum);
		questionText= findViewById(R.id.textQuestion);
		validateButton = findViewById(R.id.btnValider);
		nextButton = findViewById(R.id.btnSuivant);
		resultText = findViewById(R.id.txtBonneRep);
		resultImage = findViewById(R.id.imgOui);	
		detailText = findViewById(R.id.mytxtview);	
		hintButton = findViewById(R.id.btnIndice);
		// The hint button stays hidden until an answer is validated and the question has a
		// non-blank explanation.
		hintButton.setVisibility(View.INVISIBLE);
		// A missing extras bundle or a missing key throws inside the try, and the catch turns
		// either case into an empty query.
		try {
			query= getIntent().getExtras().get("REQUETE").toString();
		}
		catch (Exception e) {
			query= "";
		}
		// With no id list, questions come from the "COURS" extra, which must be present or
		// toString on null throws out of onCreate.
		if (query.isEmpty()) {
			questions= db.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
		} else {
			query= getIntent().getExtras().get("REQUETE").toString();
			// Any other value goes through loadQuestionsByIds, which discards it unless it is a
			// plain comma-separated list of integers.
			questions= loadQuestionsByIds(query);
		}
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


		// A missing or non-numeric score starts at 0 rather than failing the screen.
		try {
			score =  Integer.parseInt( getIntent().getExtras().get("Score").toString());
		}
		catch (Exception e) { 
			score =  0 ;
		}
		// A missing or non-numeric position falls back to the first question.
		try {
			index =  Integer.parseInt( getIntent().getExtras().get("PASSE_RANG").toString());
		}
		catch (Exception e) { 
			index =  0;
		}

		try {
			discipline=   getIntent().getExtras().get("DISCIPLINE").toString();
		}catch(Exception e) {
			discipline =  "";
		}

		// Each state string below falls back to its neutral value ("0" or empty) when the extra is
		// absent.
		try {
			wrongCond=   getIntent().getExtras().get("condFausseRep").toString();
		}catch(Exception e) {
			wrongCond =  "0";
		}
		try {
			wrongAnswers1=   getIntent().getExtras().get("fausseRep1").toString();
		}catch(Exception e) {
			wrongAnswers1 =  "";
		}
		try {
			wrongAnswers2=   getIntent().getExtras().get("fausseRep2").toString();
		}catch(Exception e) {
			wrongAnswers2 =  "";
		}
		try {
			allAnsweredState=   getIntent().getExtras().get("TOUT_REPONDU").toString();
		}catch(Exception e) {
			allAnsweredState =  "0";
		}
		try {
			unanswered1=   getIntent().getExtras().get("NonRepondu1").toString();
		}catch(Exception e) {
			unanswered1 =  "";
		}
		try {
			unanswered2=   getIntent().getExtras().get("NonRepondu2").toString();
		}catch(Exception e) {
			unanswered2 =  "";
		}
		try {
			unanswered3=   getIntent().getExtras().get("NonRepondu3").toString();
		}catch(Exception e) {
			unanswered3 =  "";
		}
		try {
			unanswered4=   getIntent().getExtras().get("NonRepondu4").toString();
		}catch(Exception e) {
			unanswered4 =  "";
		}
		try {
			unanswered5=   getIntent().getExtras().get("NonRepondu5").toString();
		}catch(Exception e) {
			unanswered5 =  "";
		}

		// A missing value makes the first correct answer speak entry 2; later ones move up from
		// there.
		try {
			encouragementIndex =  Integer.parseInt( getIntent().getExtras().get("Encouragement").toString());
		}
		catch (Exception e) { 
			encouragementIndex =  2 ;
		}
		try {
			wrongIndex =  Integer.parseInt( getIntent().getExtras().get("non").toString());
		}
		catch (Exception e) { 
			wrongIndex =  0 ;
		}

		try {
			getIntent().getExtras().get("Connected").toString();
		}
		catch (Exception e){
			
		}

		// The engine starts asynchronously, so the US English voice is set in the callback once
		// initialisation reports success; otherwise a toast is shown.
		speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.ERROR) {
					speech.setLanguage(Locale.US);
				}
				else Toast.makeText(Division2.this, "ERROR", Toast.LENGTH_SHORT).show();
			}
		});


		// Clamps a stale position from an earlier, longer list, for example index 5 with three
		// questions becomes 0. An empty list still makes get(0) below throw.
		if(index>= questions.size()) index = 0; 

		// Fills the question and three operand views from the question's question, choice5,
		// choice6 and wrong1 fields.
		questionText.setText(questions.get(index).question);
		dividendView.setText(questions.get(index).choice5);
		quotientView.setText(questions.get(index).choice6);

		remainderView.setText(questions.get(index).wrong1);


		String imgName = questions.get(index).image;
		String packageName= getApplicationContext().getPackageName();
		// Resolves the image name as "package:drawable/name". getIdentifier returns 0 when no such
		// drawable exists, and the id is only printed here.
		int id = getResources().getIdentifier(ActivityHelpers.concatThree(packageName, ":drawable/", imgName), null, null);

		System.out.println("*********************************************************************** ");
		System.out.println("IMG ID :: "+id);
		System.out.println("PACKAGE_NAME :: "+packageName);


		// Opens IndiceActivity with the current state, so that screen can return into the same
		// run. Only the first three unanswered lists are passed.
		hintButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);

				// The same position is sent under three keys that the hint screen may read.
				intent.putExtra("EXTRA_TEXT", index.toString());
				intent.putExtra("PASSE_RANG", index.toString());
				intent.putExtra("RANG_TEXT", index.toString());
				intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
				intent.putExtra("fausseRep1", wrongAnswers1);
				intent.putExtra("fausseRep2", wrongAnswers2);
				intent.putExtra("condFausseRep",wrongCond);
				intent.putExtra("DISCIPLINE", discipline);
				intent.putExtra("CORRECTION", "1");
				intent.putExtra("REQUETE", query);
				intent.putExtra("Encouragement", encouragementIndex.toString());
				intent.putExtra("Score", score.toString());
				intent.putExtra("TOUT_REPONDU", allAnsweredState);
				intent.putExtra("NonRepondu1", unanswered1);
				intent.putExtra("NonRepondu2", unanswered2);
				intent.putExtra("NonRepondu3", unanswered3);
				startActivity(intent);
			}
		});

		// Pressing the keyboard's Go action runs the same check as the validate button, through
		// editorActionListener.
		answerInput.setOnEditorActionListener(editorActionListener);

		// Checks the typed answer against the question's choice4 field. Empty input only shows a
		// toast and changes no state.
		validateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ActivityHelpers.isTextEmpty(answerInput)) {
					Toast.makeText(Division2.this, "Please enter your answers... ", Toast.LENGTH_SHORT).show();
				}
				else {
					// Shows the hint button only when the explanation is non-null and not blank
					// after trimming; every other case hides it.
					if(index < questions.size()) {
						if (questions.get(index).explanation != null) {
							if (!(questions.get(index).explanation.trim().equals(""))) {
								if (!(questions.get(index).explanation.trim().isEmpty())) {
									hintButton.setVisibility(View.VISIBLE);
								} else {
									hintButton.setVisibility(View.INVISIBLE);
								}
							}else {
								hintButton.setVisibility(View.INVISIBLE);
							}
						} else {
							hintButton.setVisibility(View.INVISIBLE);
						} }
					String rslt = resultText.toString();
					rslt =   rslt.replaceAll("  ", " "); 
					rslt =   rslt.trim();
					// Each non-overlapping pair of spaces becomes one before trimming, so "  7
					// 3 " becomes "7  3": four spaces shrink to two, not one.
					String repOfApp = answerInput.getText().toString();
					repOfApp =   repOfApp.replaceAll("  ", " "); 
					repOfApp = repOfApp.trim();
					// The comparison is delegated to the helper and, going by its name, ignores
					// letter case.
					if (ActivityHelpers.equalsIgnoreCaseText(questions.get(index).choice4, repOfApp)) {
						try {
							resultImage.setImageResource(R.drawable.ok1);
							resultImage.setVisibility(View.VISIBLE);
							// With the default lockFlag of 0, both the field and the button are
							// disabled, so one question can be scored only once.
							answerInput.setEnabled(lockFlag != 0);
							validateButton.setEnabled(lockFlag != 0);
							// Wraps before speaking, so spoken praise cycles through indexes 3 to
							// length-2. For example, if the index is length-2, it is spoken, then
							// incremented to length-1, and the next correct answer resets it to 3.
							if(encouragementIndex== encouragements.length-1) encouragementIndex = 3;
							score=score+1;
							try {
							// An out-of-range index from the extras throws here. The catch resets
							// it to 3 and shows that phrase as green text instead of speaking it.
							speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
								 }catch(Exception ex)
								 {
									encouragementIndex=3;
								  resultText.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>")); 
								 }
							if (wrongAnswers.contains(String.valueOf(questions.get(index).id)+",")) wrongAnswers.replace(String.valueOf(questions.get(index).id)+",","");
							if (wrongAnswers.contains(","+String.valueOf(questions.get(index).id))) wrongAnswers.replace(String.valueOf(questions.get(index).id)+",","");
							if(!(wrongAnswers.contains(",")))wrongAnswers.replace(String.valueOf(questions.get(index).id) ,"");
							// Advances only after a successful path through the try, so the next
							// correct answer gets the following phrase.
							encouragementIndex++;
						}
						catch(Exception ex){   }
					}
					else {       
						// resultText briefly holds the correct answer so detailText can copy it
						// with the "D : " prefix, before the failure message overwrites it.
						resultText.setText(questions.get(index).choice4.toString()); 
						detailText.setText(ActivityHelpers.newBuilder("D : ").append(resultText.getText().toString()).append("").toString());
						// The user's input is redrawn in red with a strike-through and stays
						// visible next to the correct answer.
						answerInput.setText(Html.fromHtml("<font color='red'><strike>"+answerInput.getText().toString()+"</<strike></font>"));
						resultText.setText(Html.fromHtml("<font color='red'> La réponse est fausse.  </font></b>"));
						speech.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
						wrongIndex = ActivityHelpers.addInteger(wrongIndex, 1);
						// wrongIndex cycles through 0 and 1, so spoken feedback for a wrong
						// answer always comes from the first two encouragement entries.
						if(wrongIndex>=2) wrongIndex=0;
						// With wrongAnswers1 empty and id 12, the list becomes "12". Otherwise the
						// builder already ends with a comma before the id is appended, so ids stay
						// comma-separated.
						if (wrongCond.equals("0")) {
							if (wrongAnswers1.isEmpty()) {
								wrongAnswers1=(String.valueOf(questions.get(index).id));
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
								System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
								}
								else {  
									wrongAnswers1= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(wrongAnswers1).append(","));
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
								}
							}
						else if (wrongCond.equals("1")) {
							if (wrongAnswers2.isEmpty()) {
								wrongAnswers2 =(String.valueOf(questions.get(index).id));
							}
							else {
								wrongAnswers2= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(wrongAnswers2).append(","));
								System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
								System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
							}
						}

						// The field and button are locked with the same lockFlag rule as the
						// correct branch, and again after the failure image is set.
						answerInput.setEnabled(lockFlag != 0);
						validateButton.setEnabled(lockFlag != 0);
						try {
							resultImage.setImageResource(R.drawable.nnon1);
							answerInput.setEnabled(lockFlag != 0);
							validateButton.setEnabled(lockFlag != 0);
							} catch(Exception ex) { }
					}
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (index != 300) { 
					// Applies the same praise wrap as on validation before the index is forwarded
					// to the next screen.
					if(encouragementIndex== encouragements.length-1) encouragementIndex = 3;
					if (player != null) {
						player.release(); 
						player  = null; 
					}
					// An empty list goes straight to the score screen, with the current score and
					// wrong-answer lists.
					if(questions.size() ==0) { 
						Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
						intent.putExtra("PASSE_RANG", " passe.toString()");
						intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
						intent.putExtra("Encouragement", encouragementIndex.toString());
						intent.putExtra("Score", score.toString());
						intent.putExtra("TOUT_REPONDU", allAnsweredState);
						intent.putExtra("fausseRep1", wrongAnswers1);
						intent.putExtra("fausseRep2", wrongAnswers2);
						intent.putExtra("condFausseRep",wrongCond);
						intent.putExtra("DISCIPLINE", discipline);
						startActivity(intent);
					}

					if (questions.size() > 0) { 
						// Normalised the same way as on validation, but compared with the
						// question's answer field, not choice4.
						String repOfApp = answerInput.getText().toString();
						repOfApp =   repOfApp.replaceAll("  ", " "); 
						repOfApp = repOfApp.trim();
						if (!(ActivityHelpers.equalsIgnoreCaseText(questions.get(index).answer , repOfApp))) {
							// Starts the list with a bare id; later ids are appended after a
							// comma.
							if (wrongAnswers.isEmpty()) {
								wrongAnswers=(String.valueOf(questions.get(index).id));
							}
							else {
								wrongAnswers= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(wrongAnswers).append(","));
							System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse :"), wrongAnswers, System.out);
							}
							}

						//Aucune réponse
						if (answerInput.getText().toString().trim().equals("")) {
							// Blank input counts as unanswered. Round "0" or "3" records into
							// unanswered1, "1" into unanswered2, "2" into unanswered3, "4" into
							// unanswered5, and any other value records nothing.
							if (allAnsweredState.equals("0")) {
								if (!(unanswered1.isEmpty())) {
									unanswered1= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(unanswered1).append(","));
								} else {
								unanswered1=(String.valueOf(questions.get(index).id));
								}
							}
							else if  (allAnsweredState.equals("1")) {
								if (unanswered2.isEmpty()) {
									unanswered2= (String.valueOf(questions.get(index).id));
								}
								else {
									unanswered2= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(unanswered2).append(","));
								}
							}
							else if (allAnsweredState.equals("2")) {
								if (unanswered3.isEmpty()) {
									unanswered3= (String.valueOf(questions.get(index).id));
								}
								else {
									unanswered3= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(unanswered3).append(","));
								}
							}
							else if (allAnsweredState.equals("3")) {
								if (!(unanswered1.isEmpty())) {
									unanswered1= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(unanswered1).append(","));
								} else {
									unanswered1=(String.valueOf(questions.get(index).id));
								}
							}
							else if (allAnsweredState.equals("4")) {
								if (unanswered5.isEmpty()) {
									unanswered5= (String.valueOf(questions.get(index).getId()));
								}
								else {
									unanswered5= ActivityHelpers.buildValueText(questions.get(index), new StringBuilder().append(unanswered5).append(","));
								}
							}

						}

						// On the last question, the position resets and the round marker advances:
						// 0→1, 1→2, 2→3, 3→1, 4→5. The next query is the list collected for the
						// round that just ended, and the other lists are cleared for the new
						// round.
						if((index+1)==questions.size()){
							index = 0;
							query = "";
							// Because query was just emptied, both branches below set it to
							// unanswered1. For example, unanswered1 "4,9" gives query "4,9" and
							// round "1".
							if(allAnsweredState.equals("0")) {
								allAnsweredState = "1";
								unanswered2 = "";
								unanswered3= "";
								if (unanswered1.isEmpty()) {
									query=unanswered1;
								}
								else {
									query= query+""+unanswered1;
								}
								System.out.println("***************************************************************************** :");
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), query, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), allAnsweredState, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), unanswered1, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), unanswered2, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), unanswered3, System.out);
								ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("PASSE :"), index, System.out);
								System.out.println("***************************************************************************** :");
							} else if(allAnsweredState.equals("1")) {
								allAnsweredState = "2";
								unanswered1 = "";
								unanswered3= "";
								if (!(unanswered2.isEmpty())) {
									query = (query+""+unanswered2);
									System.out.println("***************************************************************************** :");
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), query, System.out);
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), allAnsweredState, System.out);
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), unanswered1, System.out);
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu2 :"), unanswered2, System.out);
									ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu3 :"), unanswered3, System.out);
									ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
									ActivityHelpers.printInteger(ActivityHelpers.newBuilder("PASSE :"), index, System.out);
									System.out.println("***************************************************************************** :");
								} else {
									query= unanswered2;
								}
							} else if(allAnsweredState.equals("2")) {
								allAnsweredState = "3";
								unanswered1 = "";
								unanswered2= "";
								if (unanswered3.isEmpty()) {
									query= unanswered3;
								}
								else {
									query= (query+""+unanswered3);
								}
								System.out.println("***************************************************************************** :");
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Requete :"), query, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("nonRepondu1 :"), allAnsweredState, System.out);
								System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(unanswered1).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(unanswered2).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(unanswered3).toString());
								ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("PASSE :"), index, System.out);
								System.out.println("***************************************************************************** :");
							} else if(allAnsweredState.equals("3")) {
								allAnsweredState = "1";
								unanswered2= "";
								unanswered3= "";
								if (unanswered1.isEmpty()) {
									query=unanswered1;
								}
								else {
									query= query+""+unanswered1;
								}
							} else if(allAnsweredState.equals("4")) {
								allAnsweredState = "5";
								unanswered2= "";
								unanswered3= "";
								unanswered1= "";
								if (unanswered5.isEmpty()) {
									query=unanswered5;
								}
								else {
									query= query+""+unanswered5;
								}
								System.out.println("***************************************************************************** :");
								System.out.println(ActivityHelpers.newBuilder("Requete :").append(query).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(allAnsweredState).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(unanswered1).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(unanswered2).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(unanswered3).toString());		
								System.out.println(ActivityHelpers.newBuilder("nonRepondu4 :").append(unanswered4).toString());
								System.out.println(ActivityHelpers.newBuilder("nonRepondu5 :").append(unanswered5).toString());
								ActivityHelpers.printCollectionSize(questions, ActivityHelpers.newBuilder("SIZE :"), System.out);
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("PASSE :"), index, System.out);
								System.out.println("***************************************************************************** :");
							}
							// The current list is emptied before being replaced by the questions
							// whose ids are in query. If no rows come back, the empty-list check
							// below opens the score screen.
							questions.clear();
							questions = loadQuestionsByIds(query);
						}
						else {
							// Not the last question, so the next one in the same list is shown.
							index = ActivityHelpers.addInteger(index, 1);
						}        
					}

					// Reached when the reload returned nothing. This path also forwards
					// "fausseRep" with the wrongAnswers list.
					if (questions.size()==0) { 
						if(questions.size() ==0) { 

							Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
							intent.putExtra("PASSE_RANG", " passe.toString()");
							intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
							intent.putExtra("fausseRep", wrongAnswers);
							intent.putExtra("Encouragement", encouragementIndex.toString());
							intent.putExtra("Score", score.toString());
							intent.putExtra("TOUT_REPONDU", allAnsweredState);
							intent.putExtra("fausseRep1", wrongAnswers1);
							intent.putExtra("fausseRep2", wrongAnswers2);
							intent.putExtra("condFausseRep",wrongCond);
							intent.putExtra("DISCIPLINE", discipline);
							startActivity(intent);
						}

					}


					else if (questions.size() > 0) {  
						// Chooses the next screen from the question's type string: "1"
						// ChoixActivity, "2" SelectionActivity, "3" SelectionMultipleActivity, "6"
						// ChoixImgActivity, and further types below. A null type throws on equals.
						Intent intent = null;
						String img="";
						if (questions.get(index).type.equals("1")){
							intent = new Intent(getApplicationContext(), ChoixActivity.class);
							intent.putExtra("PASSE_RANG", index.toString());
							intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
							intent.putExtra("Encouragement", encouragementIndex.toString());
							intent.putExtra("Score", score.toString());
							intent.putExtra("TOUT_REPONDU", allAnsweredState);
							intent.putExtra("QuestionNonRepondu", unansweredQuestion);
							intent.putExtra("NonRepondu1", unanswered1);
							intent.putExtra("NonRepondu2", unanswered2);
							intent.putExtra("NonRepondu3", unanswered3);
							intent.putExtra("REQUETE", query);
							intent.putExtra("fausseRep", wrongAnswers);
						} else if (questions.get(index).type.equals("2")){
							intent = new Intent(getApplicationContext(), SelectionActivity.class);
							intent.putExtra("PASSE_RANG", index.toString());
							intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
							intent.putExtra("Encouragement", encouragementIndex.toString());
							intent.putExtra("Score", score.toString());
							intent.putExtra("TOUT_REPONDU", allAnsweredState);
							intent.putExtra("QuestionNonRepondu", unansweredQuestion);
							intent.putExtra("NonRepondu1", unanswered1);
							intent.putExtra("NonRepondu2", unanswered2);
							intent.putExtra("NonRepondu3", unanswered3);
							intent.putExtra("REQUETE", query);
						} else if (questions.get(index).type.equals("3")){
							intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
							intent.putExtra("PASSE_RANG", index.toString());
							intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
							intent.putExtra("Encouragement", encouragementIndex.toString());
							intent.putExtra("Score", score.toString());
							intent.putExtra("TOUT_REPONDU", allAnsweredState);
							intent.putExtra("QuestionNonRepondu", unansweredQuestion);
							intent.putExtra("NonRepondu1", unanswered1);
							intent.putExtra("NonRepondu2", unanswered2);
							intent.putExtra("NonRepondu3", unanswered3);
							intent.putExtra("REQUETE", query);
						} else if (questions.get(index).type.equals("6")){
							// The image-choice screen also receives the question's image name as
							// "ImgchoixInit".
							intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
							intent.putExtra("PASSE_RANG", index.toString());
							intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
							intent.putExtra("Encouragement", encouragementIndex.toString());
							intent.putExtra("Score", score.toString());
							intent.putExtra("TOUT_REPONDU", allAnsweredState);
							intent.putExtra("QuestionNonRepondu", unansweredQuestion);
							intent.putExtra("NonRepondu1", unanswered1);
							intent.putExtra("NonRepondu2", unanswered2);
							intent.putExtra("NonRepondu3", unanswered3);
							intent.putExtra("REQUETE", query);
							intent.putExtra("fausseRep1", wrongAnswers1);
							intent.putExtra("fausseRep2", wrongAnswers2);
							intent.putExtra("condFausseRep",wrongCond);
							intent.putExtra("DISCIPLINE", discipline);
							img = questions.get(index).image;
							intent.putExtra("ImgchoixInit", img);
						} else {
							// Types "20" and "22" reopen this activity, while "23", "24", "5" and
							// "0" go to their own screens.
							if (questions.get(index).type.equals("5")){
								intent = new Intent(getApplicationContext(), ImgMainActivity.class);
							}
							else if (questions.get(index).type.equals("0")){
								intent = new Intent(getApplicationContext(), MainActivity.class);
							} else if (questions.get(index).type.equals("20")){
								intent = new Intent(getApplicationContext(), Division2.class);
							} else if (questions.get(index).getType().equals("22")){
								intent = new Intent(getApplicationContext(), Division2.class);
							} else if (questions.get(index).getType().equals("23")){
								intent = new Intent(getApplicationContext(), Division3.class);
							} else if (questions.get(index).getType().equals("24")){
								intent = new Intent(getApplicationContext(), Division4.class);
							}
							// Unknown question types do not navigate anywhere
							if (intent != null) {
								intent.putExtra("PASSE_RANG", index.toString());
								intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
								intent.putExtra("Encouragement", encouragementIndex.toString());
								intent.putExtra("Score", score.toString());
								intent.putExtra("TOUT_REPONDU", allAnsweredState);
								intent.putExtra("QuestionNonRepondu", unansweredQuestion);
								intent.putExtra("NonRepondu1", unanswered1);
								intent.putExtra("NonRepondu2", unanswered2);
								intent.putExtra("NonRepondu3", unanswered3);
								intent.putExtra("REQUETE", query);
							}
						}
						// Every chosen screen also receives the wrong-answer lists, their selector
						// and the discipline. An unknown type starts nothing.
						if (intent != null) {
							intent.putExtra("fausseRep1", wrongAnswers1);
							intent.putExtra("fausseRep2", wrongAnswers2);
							intent.putExtra("condFausseRep",wrongCond);
							intent.putExtra("DISCIPLINE", discipline);
							startActivity(intent);
						}
					}


					// Re-enables the input and button that answering locked, then clears the
					// answer and feedback texts for the question at the new position.
					answerInput.setEnabled(!(lockFlag != 0));
					validateButton.setEnabled(!(lockFlag != 0));  
					answerInput.setText("");
					resultText.setText("");
					detailText.setText("");
					// The guard avoids reading past the end when the reload produced a shorter
					// list.
					if(index<questions.size()) {         
						questionText.setText(questions.get(index).question+"\n");
						if (questions.get(index).explanation != null && !(ActivityHelpers.matchesTrimmed(questions.get(index), ""))) {
							hintButton.setVisibility(View.VISIBLE);
						} else {
							hintButton.setVisibility(View.INVISIBLE);
						}
					}
					// Hides the hint whatever the check above chose; it reappears only after the
					// next validation.
					hintButton.setVisibility(View.INVISIBLE);

				}
			}
		});
}


	/**
	 * Stops speech and shuts the engine down so its service connection is released with the
	 * activity; the field is nulled after shutdown.
	 */
	@Override
	protected void onDestroy() {
		if (speech != null) {
			speech.stop();
			speech.shutdown();
			speech = null;
		}
		super.onDestroy();
	}


	/**
	 * Accepts only optional whitespace, optionally negative integers and commas, for example "4,
	 * 9" or "". Any other text, or null, becomes "", so the id list placed between "in(" and ")"
	 * contains only numbers and commas.
	 */
	private List<Question> loadQuestionsByIds(String ids) {
		String idList = (ids != null && ids.matches("(\\s*-?\\d+\\s*(,\\s*-?\\d+\\s*)*)?")) ? ids : "";
		return ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), idList, ")", db);
	}


	/**
	 * Runs the same check as the validate button when the keyboard's Go action fires. Here the
	 * input is only trimmed, so "7  3" keeps both spaces, the success image is not made visible,
	 * and a different failure message is shown.
	 */
	public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Other editor actions fall straight through to the return false at the end.
			if (actionId == EditorInfo.IME_ACTION_GO) {

				if (ActivityHelpers.isTextEmpty(answerInput)) {
					Toast.makeText(Division2.this, " Please enter your answers ... ", Toast.LENGTH_SHORT).show();
				} else {
					if(index < questions.size()) {
						if (questions.get(index).explanation != null) {
							if (!(questions.get(index).explanation.trim().equals(""))) {
								if (!(questions.get(index).explanation.trim().isEmpty())) {
									hintButton.setVisibility(View.VISIBLE);
								} else {
									hintButton.setVisibility(View.INVISIBLE);
								}
							}else {
								hintButton.setVisibility(View.INVISIBLE);
							}
						} else {
							hintButton.setVisibility(View.INVISIBLE);
						} }
					String correctWord = resultText.toString();
					correctWord =   correctWord.replace("  ", " "); 
					correctWord =   correctWord.trim();
					String userWord = answerInput.getText().toString();  
					userWord = userWord.trim();
					// choice4 is the expected answer on both paths. The correct branch adds to
					// score and advances the praise index, with the same wrap as the button path.
					if (ActivityHelpers.equalsIgnoreCaseText(questions.get(index).choice4, userWord)) {
						try {
							resultImage.setImageResource(R.drawable.ok1);
							answerInput.setEnabled(lockFlag != 0);
							validateButton.setEnabled(lockFlag != 0);
							if(encouragementIndex== encouragements.length-1) encouragementIndex = 3;
							score=score+1;
							try {
							speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
							 } catch(Exception ex)
							 {
								encouragementIndex=3;
							  resultText.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>")); 
							 }
										
							if (wrongAnswers.contains(String.valueOf(questions.get(index).id)+",")) wrongAnswers.replace(String.valueOf(questions.get(index).id) +",","");
							if (wrongAnswers.contains(","+String.valueOf(questions.get(index).id))) wrongAnswers.replace(String.valueOf(questions.get(index).id) +",","");
							if(!(wrongAnswers.contains(",")))wrongAnswers.replace(String.valueOf(questions.get(index).id)  ,"");
							encouragementIndex++;
						}
						catch(Exception ex) { 
						} 
					}
					else {  
						resultText.setText(questions.get(index).choice4.toString()); 
						detailText.setText(ActivityHelpers.newBuilder("D : ").append(resultText.getText().toString()).append("").toString());
						answerInput.setText(Html.fromHtml("<font color='red'><strike>"+answerInput.getText().toString()+"</<strike></font>"));
						resultText.setText(Html.fromHtml("<span style='text-decoration: underline;'> La réponse est fausse. </span><span> <b>  <font color='red'></font></b>"));
						// Speaks entry 0 or 1 and advances wrongIndex, wrapping it back to 0 when
						// it reaches 2.
						speech.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
						wrongIndex = ActivityHelpers.addInteger(wrongIndex, 1);
						if(wrongIndex>=2) wrongIndex=0;
						// The wrong-answer id is recorded with the same wrongCond rule as the
						// button path.
						if (wrongCond.equals("0")) {
							if (wrongAnswers1.isEmpty()) {
								wrongAnswers1=(String.valueOf(questions.get(index).id));
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
								System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
								}
							else {  
								wrongAnswers1= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(wrongAnswers1).append(","));
								System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
								System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
								}
							}
						else if (wrongCond.equals("1")) {
							if (wrongAnswers2.isEmpty()) {
								wrongAnswers2 =(String.valueOf(questions.get(index).id));

							}
							else {
								wrongAnswers2= ActivityHelpers.appendInt(questions.get(index).id, new StringBuilder().append(wrongAnswers2).append(","));
								System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
								ActivityHelpers.printInteger(ActivityHelpers.newBuilder("SCORE :"), score, System.out);
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswers1, System.out);
								System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
								ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswers2, System.out);
							}
						}

						answerInput.setEnabled(lockFlag != 0);
						validateButton.setEnabled(lockFlag != 0);
						try {
							resultImage.setImageResource(R.drawable.nnon1);
							answerInput.setEnabled(lockFlag != 0);
							validateButton.setEnabled(lockFlag != 0);
							} catch(Exception ex) {
						}
					}
				}

			}
			// Returning false leaves the action unconsumed, so the default handling for the Go key
			// still runs after this check.
			return false;
		}
	};

}
