package net.prirenia.foodquiz;

import java.util.Random;

public class LanguageChecker {
    public LanguageChecker(Random random) {}
    public static boolean isStringInRussian(String text, String language) { return false; }
    public boolean isStringInUkrainian(String text, String language) { return false; }
    public boolean isGameInJapanese(String language) { return false; }
    public boolean isGameInKorean(String language) { return false; }
    public String getRandomRussianUpperCasedLetter() { return "А"; }
    public String getRandomUkrainianUpperCasedLetter() { return "А"; }
    public String getRandomJapaneseUpperCasedLetter() { return "ア"; }
    public String getRandomKoreanUpperCasedLetter() { return "가"; }
    public String getRandomEnglishUpperCasedLetter() { return "A"; }
}
