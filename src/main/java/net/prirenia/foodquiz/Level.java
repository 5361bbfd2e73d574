/*
 * A value object for one level card, built by the level list loader and handed to the level list
 * adapter. All fields are set once in the constructor and only have getters.
 */
package net.prirenia.foodquiz;

/**
 * One card of the level list: the level's number, its size, the player's progress in it and
 * whether it is open.
 */
public class Level {
    private int levelNumber;
    private int numberOfQuestions;
    private int numberOfGuessedQuestions;
    private boolean isAvailable;
    /**
     * The number of guessed questions still needed to open this level, as returned by
     * Game.getNumberOfQuestionsToUnlockLevel. The loader treats 0 as open.
     */
    private int numberOfQuestionsToUnlockLevel;

    public Level(int levelNumber, int numberOfQuestions, int numberOfGuessedQuestions, boolean isAvailable, int numberOfQuestionsToUnlockLevel) {
        this.levelNumber = levelNumber;
        this.numberOfQuestions = numberOfQuestions;
        this.numberOfGuessedQuestions = numberOfGuessedQuestions;
        this.isAvailable = isAvailable;
        this.numberOfQuestionsToUnlockLevel = numberOfQuestionsToUnlockLevel;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public int getNumberOfGuessedQuestions() {
        return numberOfGuessedQuestions;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public int getNumberOfQuestionsToUnlockLevel() {
        return numberOfQuestionsToUnlockLevel;
    }
}
