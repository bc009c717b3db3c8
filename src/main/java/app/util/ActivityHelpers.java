/*
 * Static helpers called by the quiz activities. They build strings with StringBuilder, show HTML
 * in TextViews, compare text with Question fields and copy activity fields into Intent extras as
 * strings. They also pick the current question from a list using an activity's index field and
 * read binder wrappers from a Parcel. No fields are kept, and the builder helpers append to the
 * caller's StringBuilder, so whatever it already holds becomes the prefix of the result.
 */
package app.util;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.text.Html;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.b.b.a.h.a.df;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import norrovik.math.sixen.ChoixActivity;
import norrovik.math.sixen.MainActivity;
import norrovik.math.sixen.Tableau;
import norrovik.math.sixen.TableauCapacite;
import norrovik.math.sixen.TableauDecimal;
import norrovik.math.sixen.TableauLongueur;
import norrovik.math.sixen.TableauMasse;
import norrovik.math.sixen.TableauSurface;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Small static helpers shared by the activities.
 */
public class ActivityHelpers {
	/**
	 * Appends the fragment's toString to the caller's builder and logs the whole text at debug
	 * level under tag.
	 */
	public static void print(StringBuilder sb, Fragment fragment, String tag) {Log.d(tag, sb.append(fragment).toString());}


	/**
	 * Reads a strong binder from parcel and converts it with a_3.a. Only after that read is reply
	 * passed to df.b.
	 */
	public static c.b.b.a.f.a_2 readWrapper(Parcel parcel, Parcel reply) {
		c.b.b.a.f.a_2 wrapper = c.b.b.a.f.a_2.a_3.a(parcel.readStrongBinder());
		df.b(reply);return wrapper;
	}



	/**
	 * The first replacement runs over the whole text before the second, then the result is
	 * trimmed. For example, " 3,5 " with "," to "." and " " to "" gives "3.5". Patterns and
	 * replacements follow replaceAll rules, so $ and backslash are special.
	 */
	public static String replaceTwiceAndTrim(EditText editText, String regex, String replacement, String regex2, String replacement2) {return  editText.getText().toString().replaceAll(regex, replacement).replaceAll(regex2, replacement2).trim();}

	public static String concat(String str, int a) {return str + a;}

	public static String concat(String str, String other) {return str + other;}

	public static String concatThree(String str, String second, String third) {return str + second + third;}

	public static StringBuilder newBuilder(String str) {return new StringBuilder().append(str);}

	public static StringBuilder newBuilder(String str, long value, String suffix) {return new StringBuilder().append(str).append(value).append(suffix);}
	/**
	 * For example ("Q", 3, "/", 10, "") gives "Q3/10".
	 */
	public static StringBuilder newBuilder(String str, int value, String middle, int value2, String suffix) {return new StringBuilder().append(str).append(value).append(middle).append(value2).append(suffix);}

	/**
	 * The builder must already hold the start of the query; str and suffix complete it, and the
	 * builder keeps the full text afterwards.
	 */
	public static ArrayList queryWithBuilder(StringBuilder stringBuilder, String str, String suffix, QuestionDatabase database) {
		stringBuilder.append(str);
		stringBuilder.append(suffix);
		return database.queryQuestions(stringBuilder.toString());
	}

	/**
	 * The four statements run in order outside any transaction, so if one throws, the earlier ones
	 * stay applied and the later ones never run.
	 */
	public static void execAll(SQLiteDatabase database, String sql1, String sql2, String sql3, String sql4) {
		database.execSQL(sql1);
		database.execSQL(sql2);
		database.execSQL(sql3);
		database.execSQL(sql4);
	}




	/**
	 * Reads textView's current text before appending, so textView and target may be the same view,
	 * growing its text each call.
	 */
	public static void setText(TextView textView, StringBuilder sb, String str, TextView target) {
		sb.append(textView.getText().toString());sb.append(str);target.setText(Html.fromHtml(sb.toString()));
	}

	/**
	 * Each put-extra helper stores the field's toString value, so the receiving activity must read
	 * it back as a String, not a number.
	 */
	public static void putStateExtra(MainActivity mainActivity, Intent intent, String key) {
		intent.putExtra(key, mainActivity.score.toString());
	}

	public static void putLabelExtra(MainActivity mainActivity, Intent intent, String key) {
		intent.putExtra(key, mainActivity.encouragementIndex.toString());
	}

	public static String buildValueText(Question question, StringBuilder stringBuilder) {return stringBuilder.append(String.valueOf(question.id)).toString();}

	/**
	 * Copies the source's previous state into the destination with one substring replaced.
	 */
	public static void replaceChoiceText(ChoixActivity choixActivity, String target, String replacement, ChoixActivity destination) {
		// Only the destination's field is written, so passing the same activity twice rewrites it
		// in place. String.replace swaps every occurrence, not just the first.
		destination.previousState = choixActivity.previousState.replace(target, replacement);
	}

	public static void showHtml(Question question, TextView textView) {
		textView.setText(Html.fromHtml(question.question));
	}

	public static void putCapacityExtra(TableauCapacite tableauCapacite, Intent intent, String key) {
		intent.putExtra(key, tableauCapacite.score.toString());
	}

	public static void putCapacityLabelExtra(TableauCapacite tableauCapacite, Intent intent, String key) {
		intent.putExtra(key, tableauCapacite.encouragementIndex.toString());
	}

	public static void putAttemptsExtra(MainActivity mainActivity, Intent intent, String key) {
		intent.putExtra(key, mainActivity.attempts.toString());
	}

	/**
	 * Linear remap; for example value 5, start 1, factor 2 and offset 10 give (5 - 1) * 2 + 10 =
	 * 18.
	 */
	public static float getScale(float value, float start, float factor, float offset) {
		return (value - start) * factor + offset;
	}

	public static void putScoreExtra(TableauLongueur tableauLongueur, Intent intent, String key) {
		intent.putExtra(key, tableauLongueur.score.toString());
	}

	public static void putScoreExtra(TableauSurface tableauSurface, Intent intent, String key) {
		intent.putExtra(key, tableauSurface.score.toString());
	}

	/**
	 * The overloads read a different counter field in each activity class (answeredCount,
	 * progress, dazjawab).
	 */
	public static void putAttemptsExtra(TableauCapacite tableauCapacite, Intent intent, String key) {
		intent.putExtra(key, tableauCapacite.answeredCount.toString());
	}

	public static void putAttemptsExtra(TableauLongueur tableauLongueur, Intent intent, String key) {
		intent.putExtra(key, tableauLongueur.progress.toString());
	}

	public static void putAttemptsExtra(TableauSurface tableauSurface, Intent intent, String key) {
		intent.putExtra(key, tableauSurface.dazjawab.toString());
	}

	/**
	 * Throws IndexOutOfBoundsException when the index is negative or not below the list size, for
	 * example index 10 on a 10-item list.
	 */
	public static Object getActivitySelectedItem(MainActivity mainActivity, List questions){return

			questions.get(mainActivity.questionIndex);}

	/**
	 * Each getter uses its own class's index field (passe, questionIndex, rank, currentIndex), so
	 * the overloads are not interchangeable.
	 */
	public static Object getQuestion(TableauSurface tableauSurface, List questions) {return

			questions.get(tableauSurface.passe);}

	public static Object getQuestion(Tableau tableau, List questions){return

			questions.get(tableau.questionIndex);}

	public static Object getDecimalItem(TableauDecimal tableauDecimal, List questions){return

			questions.get(tableauDecimal.rank);}

	public static Object getQuestion(TableauLongueur tableauLongueur, List questions){return

			questions.get(tableauLongueur.currentIndex);}

	public static Object getQuestion(TableauMasse tableauMasse, List questions){return

			questions.get(tableauMasse.rank);}

	public static Object getCapacityItem(TableauCapacite tableauCapacite, List questions){return

			questions.get(tableauCapacite.questionIndex);}

	/**
	 * Compares ignoring case with other as the receiver; for example "Km" and "km" match.
	 */
	public static boolean equalsIgnoreCaseText(String str, String other) { return

			other.equalsIgnoreCase(str.toString().toString());}

	/**
	 * Only the stored answer is trimmed, and the comparison is case-sensitive. For example, stored
	 * "12 " matches "12" but not " 12". The two helpers below follow the same rule for explanation
	 * and hint.
	 */
	public static boolean isAnswer(Question question, String str) {
		return question.answer.trim().equals(str);
	}

	public static boolean matchesTrimmed(Question question, String str) {
		return question.explanation.trim().equals(str);
	}

	public static boolean hintEquals(Question question, String str) {
		return question.hint.trim().equals(str);
	}

	/**
	 * Unlike the two-argument overload, this one recycles parcel after reading, so the caller must
	 * not touch it again.
	 */
	public static c.b.b.a.f.a_2 readWrapper(Parcel parcel) {
		c.b.b.a.f.a_2 wrapper = c.b.b.a.f.a_2.a_3.a(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	/**
	 * Unboxes value, so a null value throws NullPointerException; for example 4 and 3 give a boxed
	 * 7.
	 */
	public static Integer addInteger(Integer value, int amount) {return value.intValue() + amount;}

	public static String appendInt(int value, StringBuilder sb) {
		sb.append(String.valueOf(value));
		return sb.toString();
	}

	/**
	 * charAt throws when index is outside the text; for example text "abc", index 1 and suffix ")"
	 * append "b)".
	 */
	public static String appendCharAt(TextView textView, int index, StringBuilder sb, String suffix) {
		sb.append(textView.getText().charAt(index));
		sb.append(suffix);
		return sb.toString();
	}

	/**
	 * Throws NullPointerException if the starting intent has no extras or nothing stored at
	 * sourceKey; the two copyExtra overloads behave the same way.
	 */
	public static void putMainBundleExtra(MainActivity mainActivity, String sourceKey, Intent intent, String key) {
		intent.putExtra(key, mainActivity.getIntent().getExtras().get(sourceKey).toString());
	}

	public static void copyExtra(TableauLongueur tableauLongueur, String sourceKey, Intent intent, String key) {
		intent.putExtra(key, tableauLongueur.getIntent().getExtras().get(sourceKey).toString());
	}

	public static void copyExtra(TableauSurface tableauSurface, String sourceKey, Intent intent, String key) {
		intent.putExtra(key, tableauSurface.getIntent().getExtras().get(sourceKey).toString());
	}

	/**
	 * Prints the builder's whole contents, including anything appended before this call; the other
	 * print helpers do the same.
	 */
	public static void printInteger(StringBuilder sb, Integer value, PrintStream stream) {
		sb.append(value);
		stream.println(sb.toString());
	}

	public static void append(StringBuilder sb, String str, long value, String suffix) {
		sb.append(str);
		sb.append(value);
		sb.append(suffix);
	}

	public static void printBuilder(StringBuilder sb, String str, PrintStream stream) {
		sb.append(str);
		stream.println(sb.toString());
	}

	public static void showHtmlPair(StringBuilder sb, String str, String suffix, TextView textView) {
		sb.append(str);
		sb.append(suffix);
		textView.setText(Html.fromHtml(sb.toString()));
	}

	public static void printListSize(ArrayList list, StringBuilder sb, PrintStream stream) {
		sb.append(list.size());
		stream.println(sb.toString());
	}

	public static void printCollectionSize(List list, StringBuilder sb, PrintStream stream) {
		sb.append(list.size());
		stream.println(sb.toString());
	}

	/**
	 * True only for zero-length text; a field holding only spaces counts as non-empty.
	 */
	public static boolean isTextEmpty(EditText editText) {
		return editText.getText().toString().isEmpty();
	}
}
