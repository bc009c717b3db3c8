/*
 * Shows one multiple-answer question taken from a list that is loaded either by course or by a
 * comma-separated id list, lets the user toggle up to ten propositions, grades them on validation,
 * and then opens the screen that matches the next question's type. All quiz progress travels
 * through Intent extras: onCreate reads the index PASSE_RANG, the score, the phrase counters, the
 * skipped-id lists and the wrong-answer lists, the click handlers update those fields, and the two
 * Next handlers write them into a new Intent. A proposition counts as correct when its stored text
 * contains the marker "xx", which is stripped before display. When the last question of the list
 * is passed, a new round is built from the ids skipped during the round that just ended, and an
 * empty list sends the user to ScoreActivity.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.List;
import java.util.Locale;

public class SelectionMultipleActivity extends AppCompatActivity {
	/**
	 * Precedent comes from the "Precedent" extra and is only rewritten at the end of onCreate.
	 * discipline selects the screen that onBackPressed opens and is forwarded to every following
	 * activity.
	 */
	public String Precedent = "", discipline = "";
	public Button nextButton, validateButton;
	/**
	 * previousButton is hidden on the first question. No click handler is attached to it in this
	 * class.
	 */
	public ImageView nextImageButton, previousButton;

	/**
	 * Phrases spoken by the text-to-speech engine. nonEncouragement indexes them after a right
	 * answer and nonValue after a wrong one.
	 */
	public String[] Encouragement = null;
	public List<Question> questions;
	/**
	 * nonEncouragement starts at 3 and moves up after each right answer. nonValue alternates
	 * between 0 and 1 after each wrong answer. score counts correctly validated questions and is
	 * passed from screen to screen.
	 */
	public Integer nonEncouragement = 3, nonValue = 0, score = 0;
	/**
	 * passe is the index of the displayed question in questions. Each ChoixStateN tracks
	 * proposition N: 0 means unselected, 1 means selected, and 4 means locked after validation.
	 */
	public Integer passe = 0, action, ChoixState1 = 0, ChoixState2 = 0, ChoixState3 = 0,
			ChoixState4 = 0, ChoixState5 = 0, ChoixState6 = 0,ChoixState7 = 0,ChoixState8 = 0,ChoixState9 = 0,ChoixState10 = 0;
	public TextView headerInfo, question, choice1, choice2, choice3, choice4, choice5,
			choice6,choice7, choice8, choice9, choice10, reading;
	/**
	 * Created in onCreate and shut down in onDestroy.
	 */
	public TextToSpeech tts;
	/**
	 * Only released here before navigation. Nothing in this class assigns it a player.
	 */
	public MediaPlayer mp;
	/**
	 * Selects which wrong-answer list receives the current question's id when validation fails:
	 * "0" selects fausseRep1 and "1" selects fausseRep2.
	 */
	public String condFausseRep = "0";
	/**
	 * Forwarded under the key "QuestionNonRepondu" and never modified in this class.
	 */
	public String unansweredQuestion = "";
	/**
	 * Round phase, received and forwarded as TOUT_REPONDU. It chooses which NonRepondu list
	 * collects skipped ids and advances each time a round ends.
	 */
	public String QuestionNonRepondu = "0";
	/**
	 * Comma-separated question ids. When it is non-empty, questions are loaded by these ids
	 * instead of by course.
	 */
	public String REQUETE = "";
	/**
	 * Comma-separated ids of questions left with nothing selected, one list per round phase.
	 */
	public String NonRepondu1 = "";
	public String NonRepondu2 = "";
	public String NonRepondu3 = "";
	public String NonRepondu4 = "";
	public String NonRepondu5 = "";
	/**
	 * Comma-separated ids of wrongly answered questions, appended during validation according to
	 * condFausseRep.
	 */
	public String fausseRep1 ="";
	public String fausseRep2 = "";
	/**
	 * Built at field initialisation with this activity, then replaced by a new instance in
	 * onCreate after the layout is set.
	 */
	public QuestionDatabase mydb = new QuestionDatabase(this);

	/**
	 * Keeps only the comma-separated tokens that are whole integers, optionally negative, after
	 * trimming, and joins them again with single commas. For example, " 12, abc,-3,4.5, 7 "
	 * becomes "12,-3,7". Empty input, or input with no valid token, gives "". Because the result
	 * is placed inside an SQL in-list, only digits, minus signs and commas can come from these
	 * extras.
	 */
	private static String idList(String raw) {
		StringBuilder ids = new StringBuilder();
		for (String part : raw.split(",")) {
			String token = part.trim();
			// matches requires the whole token to fit, so "4.5", "1e3" and "" are dropped.
			if (token.matches("-?\\d+")) {
				// A comma is written only before the second and later tokens, so the result never
				// starts with a comma or contains doubled commas.
				if (ids.length() > 0) {
					ids.append(',');
				}
				ids.append(token);
			}
		}
		return ids.toString();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.getInt("passemoi");
	}

	/**
	 * Chooses the parent screen from discipline. Any value not listed, including the "" used when
	 * the extra is missing, leads to PrincipalActivity. super is not called, so the default back
	 * behaviour does not finish this activity; it only starts the chosen one.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = discipline.equals("CONJUGAISON") ? new Intent(
				getApplicationContext(), IndexActivity.class) :
			 discipline.equals("GRAMMAIRE") ? new Intent(
			getApplicationContext(),Grammaire.class):
			discipline.equals("LEXIQUE") ? new Intent(
						getApplicationContext(),LexiqueActivity.class) :
			discipline.equals("ORTHOGRAPHE") ? new Intent(
					getApplicationContext(), OrthographeActivity.class)
			 :discipline.equals("ORTHOGRAPHE") ? new Intent(
					getApplicationContext(), OrthographeActivity.class):
			 discipline.equals("UNITE5") ? new Intent(
					getApplicationContext(), Unite5.class):
			 discipline.equals("UNITE6") ? new Intent(
				getApplicationContext(), Unite6.class)
			: new Intent(getApplicationContext(), PrincipalActivity.class);
			startActivity(intent);
	}

	/**
	 * Order matters here: the window flags and locale are set before super.onCreate, extras are
	 * parsed and questions are loaded before the layout exists, and views are looked up only after
	 * setContentView. The Next and toggle listeners all share the fields read here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Full-screen flags are applied before the window content is created.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Forces French as the process default locale and as the resource configuration before
		// inflation, so French resources are chosen. The speech engine later uses US English on
		// its own.
		final Locale localeFrench = new Locale("fr");
		Locale.setDefault(localeFrench);
		final Configuration config = new Configuration();
		config.locale = localeFrench;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());

		// Indexes 0 and 1 are the phrases spoken after a wrong answer, because nonValue only takes
		// those values. Right answers start from index 3.
		Encouragement = new String[] { "More efforts ",
				"Pay atention to your mistakes", "Excellent job", "Good",
				"well done !", "Good work", " Amazing", "Excellent job",
				"Fantastic ", "Perfect", "So Good", "Perfect work",
				"Very good", " Keep going", "Excellent job", "Good",
				"well done !", "Good work", " Amazing", "Fantastic ",
				"Perfect", "So GOOD", "Perfect work", "Very good",
				"Awesome ! Keep going", "Excellant", "Good", "well done",
				"Good work", " You are the best", "Waw, You are right ",
				"Perfect", "Excellent job", "Good", "well done !",
				"Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going",
				"Excellent job", "Good", "well done !", "Good work",
				" Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going",
				"Excellent job", "Good", "well done !", "Good work",
				" Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going",
				"Excellent job", "Good", "well done !", "Good work",
				" Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going",
				"Excellent job", "Good", "well done !", "Good work",
				" Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going",
				"Excellent job", "Good", "well done !", "Good work",
				" Amazing", "Fantastic ", "Perfect", "So GOOD",
				"Perfect work", "Very good", "Awesome ! Keep going", };

		// Every extra is read inside its own try: a null extras bundle, a missing key or a
		// non-numeric value throws, and the catch puts a default in its place.
		try {
			nonEncouragement = Integer.parseInt(getIntent().getExtras()
					.get("Encouragement").toString());
		} catch (Exception e) {
			nonEncouragement = 3;
		}

		try {
			Precedent = getIntent().getExtras().get("Precedent").toString();
		} catch (Exception e) {
			Precedent = "";
		}
		try {
			nonValue = Integer.parseInt(getIntent().getExtras().get("non")
					.toString());
		} catch (Exception e) {
			nonValue = 0;
		}
		try {
			score = Integer.parseInt(getIntent().getExtras().get("Score")
					.toString());
		} catch (Exception e) {
			score = 0;
		}

		try {
			discipline = getIntent().getExtras().get("DISCIPLINE").toString();
		} catch (Exception e) {
			discipline = "";
		}

		// condFausseRep defaults to "0", so fausseRep1 collects wrong ids unless the caller says
		// otherwise.
		try {
			condFausseRep = getIntent().getExtras().get("condFausseRep").toString();
		} catch (Exception e) {
			condFausseRep = "0";
		}
		try {
			fausseRep1 = getIntent().getExtras().get("fausseRep1").toString();
		} catch (Exception e) {
			fausseRep1 = "";
		}
try {
	fausseRep2 = getIntent().getExtras().get("fausseRep2").toString();
} catch (Exception e) {
	fausseRep2 = "";
}


try {
	getIntent().getExtras().get("fausseRep").toString();
} catch (Exception e) {
}



		// The phase defaults to "0" on the first screen of a quiz.
		try {
			QuestionNonRepondu = getIntent().getExtras()
					.get("TOUT_REPONDU").toString();
		} catch (Exception e) {
			QuestionNonRepondu = "0";
		}

		// Incoming skipped-id lists pass through idList, so a stray token such as "a" or "1.5" is
		// removed before the ids reach a query.
		try {
			NonRepondu1 = idList(getIntent().getExtras().get("NonRepondu1").toString());
		} catch (Exception e) {
			NonRepondu1 = "";
		}
		try {
			NonRepondu2 = idList(getIntent().getExtras().get("NonRepondu2").toString());
		} catch (Exception e) {
			NonRepondu2 = "";
		}
		try {
			NonRepondu3 = idList(getIntent().getExtras().get("NonRepondu3").toString());
		} catch (Exception e) {
			NonRepondu3 = "";
		}
		try {
			NonRepondu4 = idList(getIntent().getExtras().get("NonRepondu4").toString());
		} catch (Exception e) {
			NonRepondu4 = "";
		}
		try {
			NonRepondu5 = idList(getIntent().getExtras().get("NonRepondu5").toString());
		} catch (Exception e) {
			NonRepondu5 = "";
		}

		try {
			nonEncouragement = Integer.parseInt(getIntent().getExtras()
					.get("Encouragement").toString());
		} catch (Exception e) {
			nonEncouragement = 3;
		}

		try {
			REQUETE = idList(getIntent().getExtras().get("REQUETE").toString());
		} catch (Exception e) {
			REQUETE = "";
		}

		// With no id list, questions are loaded by the COURS extra. This read is not wrapped in
		// try, so a missing COURS throws here.
		if (REQUETE.isEmpty()) {
			questions = mydb.getQuestionsByCourse(getIntent().getExtras()
					.get("COURS").toString());
			} else {

			// Reads and filters the same extra again, which yields the value already held in
			// REQUETE.
			REQUETE = idList(getIntent().getExtras()
					.get("REQUETE").toString());
			// Prefix of the in-list query. The helper receives it with the filtered ids and the
			// closing ")". For ids "12,7" the text becomes select * from lesquestions where id
			// in(12,7).
			final String Sql = "select * from lesquestions where id in(";

			questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder(Sql), REQUETE, ")", mydb);
						 }
		// l'étape initiale ( création et configuration de la synthese vocale)

		tts = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						// Runs when the engine finishes initialising. Any status other than ERROR
						// sets US English for the spoken phrases. On ERROR only a short toast
						// appears, since duration 0 is Toast.LENGTH_SHORT.
						if (status != TextToSpeech.ERROR) {
							tts.setLanguage(Locale.US);

						} else {
							Toast.makeText(SelectionMultipleActivity.this,
								"ERROR", 0).show();
						}

					}

				});
		// super.onCreate runs after the window and locale setup and before setContentView.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_selection_multiple);
		getIntent();



		// All view lookups depend on setContentView having run just above.
		validateButton = findViewById(R.id.btnValiderChoix);

		choice1 = findViewById(R.id.mapart1);
		choice2 = findViewById(R.id.mapart2);
		choice3 = findViewById(R.id.mapart3);
		choice4 = findViewById(R.id.mapart4);
		choice5 = findViewById(R.id.mapart5);
		choice6 = findViewById(R.id.mapart6);
		choice7 = findViewById(R.id.mapart7);
		choice8 = findViewById(R.id.mapart8);
		choice9 = findViewById(R.id.mapart9);
		choice10= findViewById(R.id.mapart10);
		reading = findViewById(R.id.mytextread);
		previousButton= findViewById(R.id.btnPrecedent);
		nextButton = findViewById(R.id.btnSuivantSelectionMultiple);
		nextImageButton = findViewById(R.id.btnSuivantSelectionMultiple2);

		headerInfo = findViewById(R.id.btnEntete);
		question = findViewById(R.id.txtQuestion4);

		mydb = new QuestionDatabase(this);

		// Parsed without try: a missing or non-numeric PASSE_RANG throws, and a value outside
		// 0..questions.size()-1 makes the get calls below throw.
		passe = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG")
				.toString());

		// Fills the header and question text for the current index.
		headerInfo.setText(questions.get(passe).note);
		question.setText(questions.get(passe).question);
		question.setText(questions.get(passe).question);
		// Propositions 1 to 10 show choice4, choice5, choice6, wrong1 to wrong6 and hint, in that
		// order. The "xx" correctness marker is removed only from the displayed text. The Question
		// objects keep it for validation.
		choice1.setText(questions.get(passe).choice4.replace("xx", ""));
		choice2.setText(questions.get(passe).choice5.replace("xx", ""));
		choice3.setText(questions.get(passe).choice6.replace("xx", ""));
		choice4.setText(questions.get(passe).wrong1.replace("xx", ""));
		choice5.setText(questions.get(passe).wrong2.replace("xx", ""));
		choice6.setText(questions.get(passe).wrong3.replace("xx", ""));
		choice7.setText(questions.get(passe).wrong4.replace("xx", ""));
		choice8.setText(questions.get(passe).wrong5.replace("xx", ""));
		choice9.setText(questions.get(passe).wrong6.replace("xx", ""));
		choice10.setText(questions.get(passe).hint.replace("xx", ""));

	// On the first question there is no earlier one to return to.
	if (passe == 0) {
		previousButton.setVisibility(View.INVISIBLE);

		}

		// Next handler. It releases media, goes to the score screen if no questions remain,
		// records the question as skipped when nothing was selected, either moves passe forward or
		// builds the next round, and then starts the activity for the new question's type.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The player is released before leaving so its resources are not held by a screen
				// that is no longer shown.
				if (mp != null) { // to release the mediaPlayer
									// resource
					mp.release();
					mp = null;

				}

				// An empty list means there is nothing left to show, so the counters and
				// wrong-answer lists go to ScoreActivity.
				if (questions.size() == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ScoreActivity.class);
					intent.putExtra("PASSE_RANG", " passe.toString()");
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu );
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					startActivity(intent);

				}

				if (questions.size() > 0) {


					// All ten states at 0 means the user moves on without selecting anything. A
					// validated question has every state at 4, so it is never counted as skipped.
					if (ChoixState1 == 0 && ChoixState2 == 0
							&& ChoixState3 == 0  && ChoixState4 == 0
							&& ChoixState5 == 0 && ChoixState6 == 0
							&& ChoixState7 == 0 && ChoixState8 == 0
							&& ChoixState9 == 0 && ChoixState10 == 0

							 ) {


						   // Phases "0" and "3" append to NonRepondu1, "1" to NonRepondu2, "2" to
						   // NonRepondu3 and "4" to NonRepondu5. Any other phase records nothing.
						   // For example, in phase "0" with NonRepondu1 "5" and question id 9, the
						   // helper receives a builder holding "5," and the id 9, and its result
						   // replaces the list.
						   if (QuestionNonRepondu.equals("0")){

						   if (NonRepondu1.isEmpty()) {
								NonRepondu1 = String.valueOf(questions.get(passe).id);
						    }

							else {
													NonRepondu1 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu1).append(","));
															}

								  }

						   else if (QuestionNonRepondu.equals("1")){

						   if (NonRepondu2.isEmpty()) {
								NonRepondu2 = String.valueOf(questions.get(passe).id);
						   }

							else {
													NonRepondu2 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu2).append(","));
															}

								  }

						   else if (QuestionNonRepondu.equals("2")){

						   if (NonRepondu3.isEmpty()) {
								NonRepondu3 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu3 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu3).append(","));
															}

								  }
						   
						   else if (QuestionNonRepondu.equals("3")){
						   
						   if (NonRepondu1.isEmpty()) {
								NonRepondu1 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu1 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu1).append(","));
															}
						   
								  }
						   
						   else if (QuestionNonRepondu.equals("4")){
						   
						   if (NonRepondu5.isEmpty()) {
								NonRepondu5 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu5 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu5).append(","));
															}
							}
						   

								  }

					// Clears the selection highlights and the feedback text before leaving the
					// question.
					choice1.setBackgroundColor(Color.WHITE);
					choice2.setBackgroundColor(Color.WHITE);
					choice3.setBackgroundColor(Color.WHITE);
					choice4.setBackgroundColor(Color.WHITE);
					choice5.setBackgroundColor(Color.WHITE);
					choice6.setBackgroundColor(Color.WHITE);
					choice7.setBackgroundColor(Color.WHITE);
					choice8.setBackgroundColor(Color.WHITE);
					choice9.setBackgroundColor(Color.WHITE);
					choice10.setBackgroundColor(Color.WHITE);
					reading.setText("");

					// Only proposition 2's state is reset here. The other states keep their values
					// until a new instance starts them at 0.
					ChoixState2 = 0;
					
					// Round end: passe points at the last question. For example, with 4 questions
					// and passe 3, 3+1 equals 4, so a new round starts at index 0. With passe 1,
					// the else branch moves it to 2.
					if ((passe + 1) == questions.size()) {
						passe = 0;
						REQUETE= "";
												
			// Phase transitions: "0" to "1" using NonRepondu1, "1" to "2" using NonRepondu2, "2"
			// to "3" using NonRepondu3, "3" to "1" using NonRepondu1, and "4" to "5" using
			// NonRepondu5. The other lists are cleared so that the new round collects its skipped
			// ids from empty.
			if (QuestionNonRepondu.equals("0")){
				QuestionNonRepondu = "1";
				NonRepondu2 = "";
				NonRepondu3 = "";
				
				// REQUETE was just set to "", so both branches assign exactly the collected list.
				if (NonRepondu1.isEmpty()) {
					REQUETE = NonRepondu1;
					}
					
				else {REQUETE = REQUETE + NonRepondu1;
									}
				
				
				// Debug trace of the round switch, printed to standard output.
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
					
					}
					
			
			else if(QuestionNonRepondu.equals("1")){
				// Phase "1" becomes "2". Only the round's REQUETE comes from NonRepondu2; the
				// trace below prints only when that list is non-empty.
				QuestionNonRepondu = "2";
				NonRepondu1 = "";
				NonRepondu3 = "";
				
				if (NonRepondu2.isEmpty()) {
					REQUETE = NonRepondu2;
					}
					
				else {REQUETE = REQUETE + NonRepondu2;
				
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
					}
					
					}
					
					
			else if (QuestionNonRepondu.equals("2")){
				// Phase "2" becomes "3". The next round is built from the ids skipped in phase
				// "2".
				QuestionNonRepondu = "3";
				NonRepondu1 = "";
				NonRepondu2 = "";
				
				
				if (NonRepondu3.isEmpty()) {
					REQUETE = NonRepondu3;
					}
					
				else {REQUETE = REQUETE + NonRepondu3;
					}
				
								System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
	
					}
						
			else if (QuestionNonRepondu.equals("3")){
				// Phase "3" goes back to "1", reusing NonRepondu1 as the source of the next round.
				QuestionNonRepondu = "1";
				NonRepondu2 = "";
				NonRepondu3 = "";
				
				if (NonRepondu1.isEmpty()) {
					REQUETE = NonRepondu1;
					}
					
				else {REQUETE = REQUETE + NonRepondu1;
									}
				
			}
					 
			else if (QuestionNonRepondu.equals("4")){
									
				// Phase "4" becomes "5" and clears the first three lists, so only NonRepondu5
				// feeds the next round.
				QuestionNonRepondu = "5";
				NonRepondu2 = "";
				NonRepondu3 = "";
				NonRepondu1 = "";
				
									
					if (NonRepondu5.isEmpty()) {
						REQUETE = NonRepondu5;
						}
						
					else {REQUETE = REQUETE + NonRepondu5;
					
							}
					
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("nonRepondu4 :" + NonRepondu4);
				System.out.println("nonRepondu5 :" + NonRepondu5);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
							}
					
						 
					

					// The list is replaced by the questions whose ids were skipped in the finished
					// round. If the helper returns an empty list, the check below sends the user
					// to ScoreActivity.
					questions.clear();
					final String Sql = "select * from lesquestions where id in(";
				questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder(Sql), REQUETE, ")", mydb);
															

					} else {
							// Not at round end, so the next question in the same list is shown.
							passe = ActivityHelpers.addInteger(passe, 1);
						}

							}



				// Runs after the round switch, so a round with no skipped questions ends the quiz
				// here.
				if (questions.size() == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ScoreActivity.class);
					intent.putExtra("PASSE_RANG", " passe.toString()");
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu );
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					startActivity(intent);

				}

				else if (questions.size() > 0) {

							// The target activity depends on the type of the question now at
							// passe.
							Intent intent;

					// Types "1" and "6" fill and start their own Intent and return. Types "2", "3"
					// and "5" fall through to the shared extras below. Type "0" opens
					// MainActivity. Any other type returns without navigating. Type "3" reopens
					// this activity at the new index.
					if (!questions.get(passe).type.equals("0")) {

					if (questions.get(passe).type.equals("1")) {
						intent = new Intent(getApplicationContext(),
								ChoixActivity.class);
						intent.putExtra("PASSE_RANG", passe.toString());
						intent.putExtra("COURS", getIntent().getExtras()
								.get("COURS").toString());
						intent.putExtra("Encouragement", nonEncouragement.toString());
						intent.putExtra("Score", score.toString());
						intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
						// TOUT_REPONDU carries the round phase, while the "QuestionNonRepondu" key
						// carries unansweredQuestion.
						intent.putExtra("QuestionNonRepondu", unansweredQuestion);
						intent.putExtra("NonRepondu1", NonRepondu1);
						intent.putExtra("NonRepondu2", NonRepondu2);
						intent.putExtra("NonRepondu3", NonRepondu3);
						intent.putExtra("fausseRep1", fausseRep1);
						intent.putExtra("fausseRep2", fausseRep2);
						intent.putExtra("REQUETE", REQUETE);
						intent.putExtra("DISCIPLINE", discipline);
						intent.putExtra("condFausseRep", condFausseRep);
						intent.putExtra("non", nonValue);
						startActivity(intent);
						action = 0;
						return;
					}

					else if (questions.get(passe).type.equals("2")) {
						intent = new Intent(getApplicationContext(),
								SelectionActivity.class);
					}

					else if (questions.get(passe).type.equals("3")) {
						intent = new Intent(getApplicationContext(),
								SelectionMultipleActivity.class);
					}
					
					else if (questions.get(passe).type.equals("5")) {
						intent = new Intent(getApplicationContext(),
								ImgMainActivity.class);
					}
					
					else if (questions.get(passe).type.equals("6")) {
						intent = new Intent(getApplicationContext(),
								ChoixImgActivity.class);
						intent.putExtra("PASSE_RANG", passe.toString());
						intent.putExtra("COURS", getIntent().getExtras()
						.get("COURS").toString());
			intent.putExtra("Encouragement", nonEncouragement.toString());
			intent.putExtra("Score", score.toString());
			intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
			intent.putExtra("QuestionNonRepondu", unansweredQuestion);
			intent.putExtra("NonRepondu1", NonRepondu1);
			intent.putExtra("NonRepondu2", NonRepondu2);
			intent.putExtra("NonRepondu3", NonRepondu3);
			intent.putExtra("REQUETE", REQUETE);
			intent.putExtra("fausseRep1", fausseRep1);
			intent.putExtra("fausseRep2", fausseRep2);
			intent.putExtra("condFausseRep", condFausseRep);
			intent.putExtra("DISCIPLINE", discipline);
			// The image question additionally receives its initial image from the Question.
			intent.putExtra("ImgchoixInit", questions.get(passe).image);
			intent.putExtra("non", nonValue);
			startActivity(intent);
			action = 0;				
				return;
					}
					
					else{	
						// Unknown types leave the user on this screen.
						action = 0;
						return;
					}

					}

					else {
						intent = new Intent(getApplicationContext(),
								MainActivity.class);
					}
					
					

					// Shared extras for types "2", "3", "5" and "0". The receiving screen reads
					// the same keys as onCreate here.
					intent.putExtra("PASSE_RANG", passe.toString());
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
					intent.putExtra("QuestionNonRepondu", unansweredQuestion);
					intent.putExtra("NonRepondu1", NonRepondu1);
					intent.putExtra("NonRepondu2", NonRepondu2);
					intent.putExtra("NonRepondu3", NonRepondu3);
					intent.putExtra("REQUETE", REQUETE);
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					intent.putExtra("non", nonValue);

					startActivity(intent);

				}

				action = 0;

			}

		});
		
		
		
		// The image Next button runs the same steps as nextButton, line for line. A change to one
		// handler needs the same change in the other.
		nextImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mp != null) { // to release the mediaPlayer
									// resource
					mp.release();
					mp = null;

				}

				// Same early exit to ScoreActivity when no questions remain.
				if (questions.size() == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ScoreActivity.class);
					intent.putExtra("PASSE_RANG", " passe.toString()");
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu );
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					startActivity(intent);

				}

				if (questions.size() > 0) {


					// Same skip recording: nothing selected adds the current id to the list for
					// the active phase.
					if (ChoixState1 == 0 && ChoixState2 == 0
							&& ChoixState3 == 0  && ChoixState4 == 0
							&& ChoixState5 == 0 && ChoixState6 == 0
							&& ChoixState7 == 0 && ChoixState8 == 0
							&& ChoixState9 == 0 && ChoixState10 == 0

							 ) {


						   if (QuestionNonRepondu.equals("0")){

						   if (NonRepondu1.isEmpty()) {
								NonRepondu1 = String.valueOf(questions.get(passe).id);
						    }

							else {
													NonRepondu1 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu1).append(","));
															}

								  }

						   else if (QuestionNonRepondu.equals("1")){

						   if (NonRepondu2.isEmpty()) {
								NonRepondu2 = String.valueOf(questions.get(passe).id);
						   }

							else {
													NonRepondu2 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu2).append(","));
															}

								  }

						   else if (QuestionNonRepondu.equals("2")){

						   if (NonRepondu3.isEmpty()) {
								NonRepondu3 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu3 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu3).append(","));
															}

								  }
						   
						   else if (QuestionNonRepondu.equals("3")){
						   
						   if (NonRepondu1.isEmpty()) {
								NonRepondu1 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu1 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu1).append(","));
															}
						   
								  }
						   
						   else if (QuestionNonRepondu.equals("4")){
						   
						   if (NonRepondu5.isEmpty()) {
								NonRepondu5 = String.valueOf(questions.get(passe).id);
						   }
							else {
													NonRepondu5 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(NonRepondu5).append(","));
															}
							}
						   

								  }

					choice1.setBackgroundColor(Color.WHITE);
					choice2.setBackgroundColor(Color.WHITE);
					choice3.setBackgroundColor(Color.WHITE);
					choice4.setBackgroundColor(Color.WHITE);
					choice5.setBackgroundColor(Color.WHITE);
					choice6.setBackgroundColor(Color.WHITE);
					choice7.setBackgroundColor(Color.WHITE);
					choice8.setBackgroundColor(Color.WHITE);
					choice9.setBackgroundColor(Color.WHITE);
					choice10.setBackgroundColor(Color.WHITE);
					reading.setText("");

					ChoixState2 = 0;
					
					// Same round-end test and phase switch as the text Next button.
					if ((passe + 1) == questions.size()) {
						passe = 0;
						REQUETE= "";
												
			if (QuestionNonRepondu.equals("0")){
				QuestionNonRepondu = "1";
				NonRepondu2 = "";
				NonRepondu3 = "";
				
				if (NonRepondu1.isEmpty()) {
					REQUETE = NonRepondu1;
					}
					
				else {REQUETE = REQUETE + NonRepondu1;
									}
				
				
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
					
					}
					
			
			else if(QuestionNonRepondu.equals("1")){
				QuestionNonRepondu = "2";
				NonRepondu1 = "";
				NonRepondu3 = "";
				
				if (NonRepondu2.isEmpty()) {
					REQUETE = NonRepondu2;
					}
					
				else {REQUETE = REQUETE + NonRepondu2;
				
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
					}
					
					}
					
					
			else if (QuestionNonRepondu.equals("2")){
				QuestionNonRepondu = "3";
				NonRepondu1 = "";
				NonRepondu2 = "";
				
				
				if (NonRepondu3.isEmpty()) {
					REQUETE = NonRepondu3;
					}
					
				else {REQUETE = REQUETE + NonRepondu3;
					}
				
								System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
	
					}
						
			else if (QuestionNonRepondu.equals("3")){
				QuestionNonRepondu = "1";
				NonRepondu2 = "";
				NonRepondu3 = "";
				
				if (NonRepondu1.isEmpty()) {
					REQUETE = NonRepondu1;
					}
					
				else {REQUETE = REQUETE + NonRepondu1;
									}
				
			}
					 
			else if (QuestionNonRepondu.equals("4")){
									
				QuestionNonRepondu = "5";
				NonRepondu2 = "";
				NonRepondu3 = "";
				NonRepondu1 = "";
				
									
					if (NonRepondu5.isEmpty()) {
						REQUETE = NonRepondu5;
						}
						
					else {REQUETE = REQUETE + NonRepondu5;
					
							}
					
				System.out.println("***************************************************************************** :");
				System.out.println("Requete :" + REQUETE);
				System.out.println("nonRepondu1 :" + QuestionNonRepondu);
				System.out.println("nonRepondu1 :" + NonRepondu1);
				System.out.println("nonRepondu2 :" + NonRepondu2);
				System.out.println("nonRepondu3 :" + NonRepondu3);
				System.out.println("nonRepondu4 :" + NonRepondu4);
				System.out.println("nonRepondu5 :" + NonRepondu5);
				System.out.println("SIZE :" + questions.size());
				System.out.println("PASSE :" + passe);
				System.out.println("***************************************************************************** :");
							}
					
						 
					

					// The new round's questions are loaded from the collected ids, exactly as in
					// the other handler.
					questions.clear();
					final String Sql = "select * from lesquestions where id in(";
				questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder(Sql), REQUETE, ")", mydb);
															

					} else {
							passe = ActivityHelpers.addInteger(passe, 1);
						}

							}



				if (questions.size() == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ScoreActivity.class);
					intent.putExtra("PASSE_RANG", " passe.toString()");
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu );
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					startActivity(intent);

				}

				else if (questions.size() > 0) {

							Intent intent;

					// Same dispatch by question type, with the same extras per target.
					if (!questions.get(passe).type.equals("0")) {

					if (questions.get(passe).type.equals("1")) {
						intent = new Intent(getApplicationContext(),
								ChoixActivity.class);
						intent.putExtra("PASSE_RANG", passe.toString());
						intent.putExtra("COURS", getIntent().getExtras()
								.get("COURS").toString());
						intent.putExtra("Encouragement", nonEncouragement.toString());
						intent.putExtra("Score", score.toString());
						intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
						intent.putExtra("QuestionNonRepondu", unansweredQuestion);
						intent.putExtra("NonRepondu1", NonRepondu1);
						intent.putExtra("NonRepondu2", NonRepondu2);
						intent.putExtra("NonRepondu3", NonRepondu3);
						intent.putExtra("fausseRep1", fausseRep1);
						intent.putExtra("fausseRep2", fausseRep2);
						intent.putExtra("REQUETE", REQUETE);
						intent.putExtra("DISCIPLINE", discipline);
						intent.putExtra("condFausseRep", condFausseRep);
						intent.putExtra("non", nonValue);
						startActivity(intent);
						action = 0;
						return;
					}

					else if (questions.get(passe).type.equals("2")) {
						intent = new Intent(getApplicationContext(),
								SelectionActivity.class);
					}

					else if (questions.get(passe).type.equals("3")) {
						intent = new Intent(getApplicationContext(),
								SelectionMultipleActivity.class);
					}
					
					else if (questions.get(passe).type.equals("5")) {
						intent = new Intent(getApplicationContext(),
								ImgMainActivity.class);
					}
					
					else if (questions.get(passe).type.equals("6")) {
						intent = new Intent(getApplicationContext(),
								ChoixImgActivity.class);
						intent.putExtra("PASSE_RANG", passe.toString());
						intent.putExtra("COURS", getIntent().getExtras()
						.get("COURS").toString());
			intent.putExtra("Encouragement", nonEncouragement.toString());
			intent.putExtra("Score", score.toString());
			intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
			intent.putExtra("QuestionNonRepondu", unansweredQuestion);
			intent.putExtra("NonRepondu1", NonRepondu1);
			intent.putExtra("NonRepondu2", NonRepondu2);
			intent.putExtra("NonRepondu3", NonRepondu3);
			intent.putExtra("REQUETE", REQUETE);
			intent.putExtra("fausseRep1", fausseRep1);
			intent.putExtra("fausseRep2", fausseRep2);
			intent.putExtra("condFausseRep", condFausseRep);
			intent.putExtra("DISCIPLINE", discipline);
			intent.putExtra("ImgchoixInit", questions.get(passe).image);
			intent.putExtra("non", nonValue);
			startActivity(intent);
			action = 0;				
				return;
					}
					
					else{	
						action = 0;
						return;
					}

					}

					else {
						intent = new Intent(getApplicationContext(),
								MainActivity.class);
					}
					
					

					intent.putExtra("PASSE_RANG", passe.toString());
					intent.putExtra("COURS", getIntent().getExtras()
							.get("COURS").toString());
					intent.putExtra("Encouragement", nonEncouragement.toString());
					intent.putExtra("Score", score.toString());
					intent.putExtra("TOUT_REPONDU", QuestionNonRepondu);
					intent.putExtra("QuestionNonRepondu", unansweredQuestion);
					intent.putExtra("NonRepondu1", NonRepondu1);
					intent.putExtra("NonRepondu2", NonRepondu2);
					intent.putExtra("NonRepondu3", NonRepondu3);
					intent.putExtra("REQUETE", REQUETE);
					intent.putExtra("fausseRep1", fausseRep1);
					intent.putExtra("fausseRep2", fausseRep2);
					intent.putExtra("condFausseRep", condFausseRep);
					intent.putExtra("DISCIPLINE", discipline);
					intent.putExtra("non", nonValue);

					startActivity(intent);

				}

				action = 0;

			}

		});
		
		

		// Toggles proposition 1: state 0 highlights it and sets 1, and state 1 restores white and
		// sets 0. State 4, set after validation, is ignored, so answers cannot change once graded.
		choice1.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState1 == 0) {
					choice1.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState1 = 1;
				} else if (ChoixState1 == 1) {
					choice1.setBackgroundColor(Color.WHITE);
					ChoixState1 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 2. ChoixState2 is also the one state the Next handlers
		// reset.
		choice2.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState2 == 0) {
					choice2.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState2 = 1;
				} else if (ChoixState2 == 1) {
					choice2.setBackgroundColor(Color.WHITE);
					ChoixState2 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 3.
		choice3.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState3 == 0) {
					choice3.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState3 = 1;
				} else if (ChoixState3 == 1) {
					choice3.setBackgroundColor(Color.WHITE);
					ChoixState3 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 4.
		choice4.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState4 == 0) {
					choice4.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState4 = 1;
				} else if (ChoixState4 == 1) {
					choice4.setBackgroundColor(Color.WHITE);
					ChoixState4 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 5.
		choice5.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState5 == 0) {
					choice5.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState5 = 1;
				} else if (ChoixState5 == 1) {
					choice5.setBackgroundColor(Color.WHITE);
					ChoixState5 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 6.
		choice6.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState6 == 0) {
					choice6.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState6 = 1;
				} else if (ChoixState6 == 1) {
					choice6.setBackgroundColor(Color.WHITE);
					ChoixState6 = 0;
				} else {
					return;
				}

			}
		});

		// Same toggle for proposition 7.
		choice7.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState7 == 0) {
					choice7.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState7 = 1;
				} else if (ChoixState7 == 1) {
					choice7.setBackgroundColor(Color.WHITE);
					ChoixState7 = 0;
				} else {
					return;
				}

			}
		});
		
		
		// Same toggle for proposition 8.
		choice8.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState8 == 0) {
					choice8.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState8 = 1;
				} else if (ChoixState8 == 1) {
					choice8.setBackgroundColor(Color.WHITE);
					ChoixState8 = 0;
				} else {
					return;
				}

			}
		});
		
		// Same toggle for proposition 9.
		choice9.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState9 == 0) {
					choice9.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState9 = 1;
				} else if (ChoixState9 == 1) {
					choice9.setBackgroundColor(Color.WHITE);
					ChoixState9 = 0;
				} else {
					return;
				}

			}
		});
		
		// Same toggle for proposition 10.
		choice10.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {
				if (ChoixState10 == 0) {
					choice10.setBackgroundResource(R.color.colorBlancCasse);
					ChoixState10 = 1;
				} else if (ChoixState10 == 1) {
					choice10.setBackgroundColor(Color.WHITE);
					ChoixState10 = 0;
				} else {
					return;
				}

			}
		});
		
		
		// Grades all ten propositions against the "xx" marker, colours the result, speaks a
		// phrase, updates the score or the wrong-answer lists, and locks the question.
		validateButton.setOnClickListener(new View.OnClickListener() { // processe lors d'un click
			@Override
			public void onClick(View v) {

					// With no proposition selected the click does nothing. After grading every
					// state is 4, so a second click also does nothing.
					if ((ChoixState1 == 1 || ChoixState2 == 1
							|| ChoixState3 == 1 || ChoixState4 == 1
							|| ChoixState5 == 1 || ChoixState6 == 1
							|| ChoixState7 == 1 || ChoixState8 == 1
							|| ChoixState9 == 1 || ChoixState10 == 1
							
										)) {

						// "faux" once any proposition is answered wrongly
						String selected = "";
									
						/* *******************************************	
						 * Proposition 1 ************************************************		 
						 * ************************************************************* */

						 if (!questions.get(passe).choice4.contains("xx")) {
							// Unmarked proposition: selecting it colours it and makes the verdict
							// "faux". Leaving it unselected is correct and changes nothing.
							if (ChoixState1 == 1) {

								choice1.setBackgroundResource(R.color.colorGrenat);
																			
								selected = "faux";

							} 

						}

						else {
							// Marked proposition: selecting it colours it and underlines it in
							// white. Missing it underlines it to show the answer and makes the
							// verdict "faux". One miss or one extra pick fails the whole question.
							// For example, with correct set {1,3}, picking {1} underlines 3, and
							// picking {1,2,3} colours 2; both are wrong.
							if (ChoixState1 == 1) {

								choice1.setBackgroundResource(R.color.colorVertMilitaire);
								// Proposition 1 is graded first, so the verdict is still empty
								// here and this assignment does not change it.
								selected = "";
								// The shown text already has the marker removed. It is wrapped in
								// HTML so the underline and white font appear on the coloured
								// background.
								choice1.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice1.getText().toString() + "</u></font>"));
												
								

							} else {

								choice1.setText(Html.fromHtml("<u>"
										+ choice1.getText().toString() + "</u>"));
								selected = "faux";

							}
						}
						
												
						/* *******************************************	
						 * Proposition 2 ************************************************		 
						 * ************************************************************* */

						if (!questions.get(passe).choice5.contains("xx")) {
							// Proposition 2 follows the same rules as proposition 1, using the
							// choice5 field.
							if (ChoixState2 == 1) {
								choice2.setBackgroundResource(R.color.colorGrenat);
								selected = "faux";

							
							}
						} 
						
						else {
							if (ChoixState2 == 1) {

								choice2.setBackgroundResource(R.color.colorVertMilitaire);
								choice2.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice2.getText().toString() + "</u></font>"));

							} else {
								choice2.setText(Html.fromHtml("<u>"
										+ choice2.getText().toString() + "</u>"));
								selected = "faux";
								

							}

						}
						
						




/* *******************************************	
 * Proposition 3 ************************************************		 
 * ************************************************************* */

						if (!questions.get(passe).choice6.contains("xx")) {
							
							// Proposition 3 is graded from choice6.
							if (ChoixState3 == 1) {
								choice3.setBackgroundResource(R.color.colorGrenat);
								selected = "faux";

								
							}
						} 
					
									
						else {
							if (ChoixState3 == 1) {

								choice3.setBackgroundResource(R.color.colorVertMilitaire);
								choice3.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice3.getText().toString() + "</u></font>"));

							} else {
								choice3.setText(Html.fromHtml("<u>"
										+ choice3.getText().toString() + "</u>"));
								selected = "faux";
								

							}

						}

						
									
						/* *******************************************	
						 * Proposition 4 ************************************************		 
						 * ************************************************************* */

						if (!questions.get(passe).wrong1.contains("xx")) {
							// Proposition 4 is graded from wrong1. The field name does not decide
							// correctness; only the marker does.
							if (ChoixState4 == 1) {

								choice4.setBackgroundResource(R.color.colorGrenat);
								selected = "faux";
								

								
							}

						} else {
							if (ChoixState4 == 1) {

								choice4.setBackgroundResource(R.color.colorVertMilitaire);
								choice4.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice4.getText().toString() + "</u></font"));

							} else {
								choice4.setText(Html.fromHtml("<u>"
										+ choice4.getText().toString() + "</u>"));
								selected = "faux";
								

							}

						}

						
						
						/* *******************************************	
						 * Proposition 5 ************************************************		 
						 * ************************************************************* */

						if (!questions.get(passe).wrong2.contains("xx")) {
							// Proposition 5 is graded from wrong2.
							if (ChoixState5 == 1) {

								choice5.setBackgroundResource(R.color.colorGrenat);
								selected = "faux";

								
							}

						} else {
							if (ChoixState5 == 1) {

								choice5.setBackgroundResource(R.color.colorVertMilitaire);
								choice5.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice5.getText().toString() + "</u></font>"));

							} else {
								choice5.setText(Html.fromHtml("<u>"
										+ choice5.getText().toString() + "</u>"));
								selected = "faux";
								

							}

						}
						
						


						/* *******************************************	
						 * Proposition 6 ************************************************		 
						 * ************************************************************* */
			

						if (!questions.get(passe).wrong3.contains("xx")) {
							// Proposition 6 is graded from wrong3.
							if (ChoixState6 == 1) {

								choice6.setBackgroundResource(R.color.colorGrenat);
								selected = "faux";

								
							}

						} else {
							if (ChoixState6 == 1) {

								choice6.setBackgroundResource(R.color.colorVertMilitaire);
								choice6.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice6.getText().toString() + "</u></font>"));

							} else {
								choice6.setText(Html.fromHtml("<u>"
										+ choice6.getText().toString() + "</u>"));
								selected ="faux";
								

							}

						}


/* *******************************************	
	 * Proposition 7 ************************************************		 
	 * ************************************************************* */						

						if (!questions.get(passe).wrong4.contains("xx")) {
							// Proposition 7 is graded from wrong4.
							if (ChoixState7 == 1) {

								choice7.setBackgroundResource(R.color.colorGrenat);
								selected ="faux";

								
							}

						} else {
							if (ChoixState7 == 1) {

								choice7.setBackgroundResource(R.color.colorVertMilitaire);
								choice7.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice7.getText().toString() + "</u></font>"));

							} else {
								choice7.setText(Html.fromHtml("<u>"
										+ choice7.getText().toString() + "</u>"));
								selected ="faux";
								

							}

						}



/* *******************************************	
 * Proposition 8 ************************************************		 
 * ************************************************************* */						

					if (!questions.get(passe).wrong5.contains("xx")) {
						// Proposition 8 is graded from wrong5.
						if (ChoixState8 == 1) {

							choice8.setBackgroundResource(R.color.colorGrenat);
							selected ="faux";

							
						}

					} else {
						if (ChoixState8 == 1) {

							choice8.setBackgroundResource(R.color.colorVertMilitaire);
							choice8.setText(Html
									.fromHtml("<font color='#ffffff'><u>"
											+ choice8.getText().toString() + "</u></font>"));

						} else {
							choice8.setText(Html.fromHtml("<u>"
									+ choice8.getText().toString() + "</u>"));
							selected ="faux";
							

						}

					}




/* *******************************************	
	 * Proposition 9 ************************************************		 
	 * ************************************************************* */						

						if (!questions.get(passe).wrong6.contains("xx")) {
							// Proposition 9 is graded from wrong6.
							if (ChoixState9 == 1) {

								choice9.setBackgroundResource(R.color.colorGrenat);
								selected ="faux";

								
							}

						} else {
							if (ChoixState9 == 1) {

								choice9.setBackgroundResource(R.color.colorVertMilitaire);
								choice9.setText(Html
										.fromHtml("<font color='#ffffff'><u>"
												+ choice9.getText().toString() + "</u></font>"));

							} else {
								choice9.setText(Html.fromHtml("<u>"
										+ choice9.getText().toString() + "</u>"));
								selected ="faux";
								

							}

						}




/* *******************************************	
	 * Proposition 10 ************************************************		 
	 * ************************************************************* */						

							if (!questions.get(passe).hint.contains("xx")) {
								// Proposition 10 is graded from hint, matching what onCreate
								// displays in choice10.
								if (ChoixState10 == 1) {

									choice10.setBackgroundResource(R.color.colorGrenat);
									selected ="faux";

									
								}

							} else {
								if (ChoixState10 == 1) {

									choice10.setBackgroundResource(R.color.colorVertMilitaire);
									choice10.setText(Html
											.fromHtml("<font color='#ffffff'><u>"
													+ choice10.getText().toString() + "</u></font>"));

								} else {
									choice10.setText(Html.fromHtml("<u>"
											+ choice10.getText().toString() + "</u>"));
									selected ="faux";
									

								}

							}


						
						
						// Locks every proposition at 4. The toggles then ignore clicks, and
						// validation no longer finds a selected state.
						ChoixState1 = 4;
						ChoixState2 = 4;
						ChoixState3 = 4;
						ChoixState4 = 4;
						ChoixState5 = 4;
						ChoixState6 = 4;
						ChoixState7 = 4;
						ChoixState8 = 4;
						ChoixState9 = 4;
						ChoixState10 = 4;
						

						// Any wrong pick or missed correct proposition leads here.
						if (selected.contains("faux")) {
							
							reading.setText("");
					
							reading.setText(Html.fromHtml(" <font color='#D81A60'>Incorrect answer...<br/>"
									+ "The correct answer is underlined</u></font>"));

							// Keeps nonValue in {0,1}: it is wrapped before speaking, then
							// advanced and wrapped again. Starting at 0, the first wrong answer
							// speaks phrase 0 and leaves 1. The next speaks phrase 1 and leaves 2,
							// which becomes 0.
							if (nonValue == 2) {
								nonValue = 0;
							}
							
							// QUEUE_FLUSH drops any phrase still being spoken so that only the
							// latest feedback is heard.
							tts.speak(Encouragement[nonValue], TextToSpeech.QUEUE_FLUSH, null);

							nonValue = ActivityHelpers.addInteger(nonValue, 1);
							if (nonValue == 2) {
								nonValue = 0;
							}
							
							System.out.println("********************* SCORE  ****************************************** :");
							System.out.println("SCORE :" + score);
						
							
							// With condFausseRep "0" the id goes to fausseRep1, with "1" to
							// fausseRep2, and any other value returns before the final print. An
							// empty list takes the id alone; otherwise the helper receives the
							// list followed by a comma and the id.
							if (condFausseRep.equals("0")) {
								
								if(fausseRep1.isEmpty()){
									
									fausseRep1 = String.valueOf(questions.get(passe).id);

									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("SCORE :" + score);
									System.out.println("Reponse Fausse1 :" + fausseRep1);
									
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									
								}
								
								
								
								
								else{
																		fausseRep1 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(fausseRep1).append(","));

										System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
										System.out.println("Reponse Fausse1 :" + fausseRep1);
										
										System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
										}}

							
							
							else {
								
								if (!condFausseRep.equals("1")) {
									return;
								}
								
								if(fausseRep2.isEmpty()){

									fausseRep2 = String.valueOf(questions.get(passe).id);

									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("Reponse Fausse1 :" + fausseRep1);
									
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									
								}else{
									
									fausseRep2 = ActivityHelpers.appendInt(questions.get(passe).id, new StringBuilder().append(fausseRep2).append(","));
									System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
									System.out.println("Reponse Fausse1 :" + fausseRep1);
									System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
									}
								
								
								
							}

							
							System.out.println("Reponse Fausse 2 :" + fausseRep2);

						
  

						} else {

							// Every marked proposition was picked and no unmarked one was, so the
							// answer is right.
							reading.setText(Html.fromHtml(" <font color='#85C441'>"
									+ "Right answer...</u></font>"));

							// When nonEncouragement reaches the last index it restarts at 3,
							// cycling the right-answer phrases without reaching the final entry.
							if (nonEncouragement == Encouragement.length - 1) {
								nonEncouragement = 3;
							}
							
						
							// An index still outside the array, for example a negative value from
							// the Encouragement extra, throws, and phrase 2 is spoken instead.
							try {
								tts.speak(Encouragement[nonEncouragement],TextToSpeech.QUEUE_FLUSH, null);

							} catch (Exception e) {

								nonEncouragement = 2;
								tts.speak(Encouragement[nonEncouragement],TextToSpeech.QUEUE_FLUSH, null);

							}

							// One point per correctly validated question. The phrase index then
							// moves on so consecutive right answers hear different phrases.
							score = ActivityHelpers.addInteger(score, 1);
							nonEncouragement = ActivityHelpers.addInteger(nonEncouragement, 1);
							
							
							
							System.out.println("SCORE :" + score);
							
 							System.out.println("***************************************************************************** :");

							System.out.println("SCORE :" + score);

							System.out.println("*****************\"Le Score est :  " + score
									+ "*********************************************** :");

}
												}
					
					
					

					}

				
			
			});
			
			
		// Marks the current position in Precedent: for index N, every "-N-" becomes "-Nv-". For
		// example, at passe 3, "a-2-3-4-" becomes "a-2-3v-4-". Index 0 matches "-0" without the
		// trailing dash, and indexes above 26 leave Precedent unchanged.
		if (passe == 0) {
			Precedent = Precedent.replace("-0", "-0v");
		}
		if (passe == 1) {
			Precedent = Precedent.replace("-1-", "-1v-");
		}
		if (passe == 2) {
			Precedent = Precedent.replace("-2-", "-2v-");
		}
		if (passe == 3) {
			Precedent = Precedent.replace("-3-", "-3v-");
		}
		if (passe == 4) {
			Precedent = Precedent.replace("-4-", "-4v-");
		}
		if (passe == 5) {
			Precedent = Precedent.replace("-5-", "-5v-");
		}
		if (passe == 6) {
			Precedent = Precedent.replace("-6-", "-6v-");
		}
		if (passe == 7) {
			Precedent = Precedent.replace("-7-", "-7v-");
		}
		if (passe == 8) {
			Precedent = Precedent.replace("-8-", "-8v-");
		}
		if (passe == 9) {
			Precedent = Precedent.replace("-9-", "-9v-");
		}
		if (passe == 10) {
			Precedent = Precedent.replace("-10-", "-10v-");
		}
		if (passe == 11) {
			Precedent = Precedent.replace("-11-", "-11v-");
		}
		if (passe == 12) {
			Precedent = Precedent.replace("-12-", "-12v-");
		}
		if (passe == 13) {
			Precedent = Precedent.replace("-13-", "-13v-");
		}
		if (passe == 14) {
			Precedent = Precedent.replace("-14-", "-14v-");
		}
		if (passe == 15) {
			Precedent = Precedent.replace("-15-", "-15v-");
		}
		if (passe == 16) {
			Precedent = Precedent.replace("-16-", "-16v-");
		}
		if (passe == 17) {
			Precedent = Precedent.replace("-17-", "-17v-");
		}
		if (passe == 18) {
			Precedent = Precedent.replace("-18-", "-18v-");
		}
		if (passe == 19) {
			Precedent = Precedent.replace("-19-", "-19v-");
		}
		if (passe == 20) {
			Precedent = Precedent.replace("-20-", "-20v-");
		}
		if (passe == 21) {
			Precedent = Precedent.replace("-21-", "-21v-");
		}
		if (passe == 22) {
			Precedent = Precedent.replace("-22-", "-22v-");
		}
		if (passe == 23) {
			Precedent = Precedent.replace("-23-", "-23v-");
		}
		if (passe == 24) {
			Precedent = Precedent.replace("-24-", "-24v-");
		}
		if (passe == 25) {
			Precedent = Precedent.replace("-25-", "-25v-");
		}
		if (passe == 26) {
			Precedent = Precedent.replace("-26-", "-26v-");
		}

		


	}

	/**
	 * Shuts down the speech engine so it does not stay bound after the activity is gone, then
	 * completes the normal teardown.
	 */
	@Override
	protected void onDestroy() {
		if (tts != null) {
			tts.shutdown();
		}
		super.onDestroy();
	}
}
