/*
 * Holds one quiz question as plain public fields: the prompt, an image reference, a type code, the
 * answer, an explanation, six choice slots, six wrong slots, a hint and a note. Values are set
 * through the positional constructor. They are then read either directly through the public
 * fields, as ScoreActivity does with type and image, or through the getters, which cover only some
 * of the fields.
 */
package app.quiz;

public class Question {
    public int id;

    public String question;
    public String image;
    /**
     * Type code kept as a string; ScoreActivity picks the next screen from the first retried
     * question's value, mapping "0", "1", "2", "3", "5" and "6" each to a different activity.
     */
    public String type;
    public String answer;
    public String explanation;

    public String choice1;
    public String choice2;
    public String choice3;
	public String choice4;
	public String choice5;
	public String choice6;

    public String wrong1;
    public String wrong2;
	public String wrong3;
	public String wrong4;
	public String wrong5;
	public String wrong6;

    public String hint;
    public String note;

    /**
     * Arguments are matched purely by position and nearly all are Strings, so a caller that shifts
     * one argument stores values in the wrong fields without a compile error; note that the
     * parameter after choice3 is extra, not choice4.
     */
    public Question(int id, String question,String image,String type,String answer, String explanation, String choice1,
                    String choice2, String choice3, String extra, String choice4, String choice5, String choice6,
                    String wrong1, String wrong2, String wrong3, String wrong4, String wrong5, String wrong6,
                    String hint, String note, String value) {
        this.id = id;
        this.question = question;
        this.image = image;
        this.type = type;
        this.answer = answer;
        this.explanation = explanation;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
		this.choice4 = choice4;
        this.choice5 = choice5;
        this.choice6 = choice6;

        this.wrong1 = wrong1;
        this.wrong2 = wrong2;
		this.wrong3 = wrong3;
		this.wrong4 = wrong4;
		this.wrong5 = wrong5;
		this.wrong6 = wrong6;

        this.hint = hint;
        this.note = note;
    }


    public String getAnswer() {
		return answer;
	}

	public String getChoice1() {
		return choice1;
	}
	public String getChoice2() {
		return choice2;
	}
	public String getChoice3() {
		return choice3;
	}

	public String getNote() {
		return note;
	}

	public int getId() {
		return id;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getHint() {
		return hint;
	}


	public String getWrong3() {
		return wrong3;
	}

	public String getWrong4() {
		return wrong4;
	}

	public String getWrong5() {
		return wrong5;
	}

	public String getWrong6() {
		return wrong6;
	}

	public String getQuestion() {
		return question;
	}

	public String getImage() {
		return image;
	}

	public String getType() {
		return type;
	}

}
