package net.prirenia.foodquiz;

public class Level {
    public int getLevelNumber() { return 0; }
    public int getNumberOfQuestions() { return 0; }
    public int getNumberOfGuessedQuestions() { return 0; }
    public boolean isAvailable() { return false; }
    public int getNumberOfQuestionsToUnlockLevel() { return 0; }
}
