package net.prirenia.foodquiz;

import java.util.Random;

/**
 * Tells which alphabet the decoy letters of an answer come from, and draws them. Every letter is
 * drawn from the Random given to the constructor, so a seeded Random gives the same letters again.
 */
public class LanguageChecker {

    private static final String RUSSIAN_ALPHABET = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
    private static final String UKRAINIAN_ALPHABET = "АБВГҐДЕЄЖЗИІЇЙКЛМНОПРСТУФХЦЧШЩЬЮЯ";
    private static final String JAPANESE_ALPHABET = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン";
    private static final String KOREAN_ALPHABET = "가나다라마바사아자차카타파하고노도로모보소오조초코토포호구누두루무부수우주추쿠투푸후기니디리미비시이지치키티피히";
    private static final String ENGLISH_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Random random;

    public LanguageChecker(Random random) {
        this.random = random;
    }

    /**
     * True for a Russian game whose answer holds Cyrillic letters; an answer left in Latin letters
     * gets Latin decoys.
     */
    public static boolean isStringInRussian(String text, String language) {
        return language.equals("ru") && hasCyrillicLetters(text);
    }

    public boolean isStringInUkrainian(String text, String language) {
        return language.equals("uk") && hasCyrillicLetters(text);
    }

    public boolean isGameInJapanese(String language) {
        return language.equals("ja");
    }

    public boolean isGameInKorean(String language) {
        return language.equals("ko");
    }

    public String getRandomRussianUpperCasedLetter() {
        return getRandomLetter(RUSSIAN_ALPHABET);
    }

    public String getRandomUkrainianUpperCasedLetter() {
        return getRandomLetter(UKRAINIAN_ALPHABET);
    }

    public String getRandomJapaneseUpperCasedLetter() {
        return getRandomLetter(JAPANESE_ALPHABET);
    }

    public String getRandomKoreanUpperCasedLetter() {
        return getRandomLetter(KOREAN_ALPHABET);
    }

    public String getRandomEnglishUpperCasedLetter() {
        return getRandomLetter(ENGLISH_ALPHABET);
    }

    private String getRandomLetter(String alphabet) {
        return String.valueOf(alphabet.charAt(random.nextInt(alphabet.length())));
    }

    private static boolean hasCyrillicLetters(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.CYRILLIC) {
                return true;
            }
        }
        return false;
    }
}
