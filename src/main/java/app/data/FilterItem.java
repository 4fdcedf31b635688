/*
 * Holds one question with its four options, the letter of the right option and an image address,
 * plus the fields the screens change as the user moves and answers. The grid adapter reads state
 * to pick a cell's look.
 */
package app.data;

/**
 * One question of a test or of the study mode, as the question tasks read it. state picks its
 * look in the numbered grid (1 to 6, see FilterAdapter); answered and userAnswer hold the pick.
 */
public class FilterItem {
    public String id;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String correctAnswer;
    public String imageUrl;

    /**
     * Starts at 1; AnswerClickListener sets 2 for the shown question, and NextListener sets 5 or 6
     * for a right or wrong answer.
     */
    public int state = 1;
    public boolean answered = false;
    public String userAnswer = "";

    public FilterItem(String id, String question, String optionA, String optionB, String optionC, String optionD, String correctAnswer, String imageUrl) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
        this.imageUrl = imageUrl;
    }
}
