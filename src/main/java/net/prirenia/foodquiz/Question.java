package net.prirenia.foodquiz;

public class Question {
    public Question(int id, int number, boolean isGuessed) {}
}
