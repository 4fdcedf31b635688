/*
 * Holds one question's text and its four answer options, A to D, as public fields set by the
 * constructor and open to direct change.
 */
package app.data;

public class Question {
    public String text;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;

    public Question(String text, String optionA, String optionB, String optionC, String optionD) {
        this.text = text;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
    }
}
