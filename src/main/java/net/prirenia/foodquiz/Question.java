package net.prirenia.foodquiz;

/**
 * One picture of the question list: the dish's d_id, its global number in the quiz and whether
 * it is guessed.
 */
public class Question {
    private int id;
    private int number;
    private boolean isGuessed;

    public Question(int id, int number, boolean isGuessed) {
        this.id = id;
        this.number = number;
        this.isGuessed = isGuessed;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public boolean isGuessed() {
        return isGuessed;
    }
}
