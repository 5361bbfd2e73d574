/*
 * Keeps a running quiz score that each answer adds to or subtracts from, and returns the change as
 * text for display. Unlisted modes or levels score 0, and the total has no lower bound.
 */
package net.prirenia.foodquiz;

public class Score {

    private int value = 0;

    public void reset() {
        value = 0;
    }

    public int getValue() {
        return value;
    }

    public String correctAnswer(GameMode gameMode/*CLASSIC or YES/NO*/) {
        // Any mode other than CLASSIC or YESNO adds nothing, and the returned text is then "+0".
        int points = (gameMode == GameMode.CLASSIC || gameMode == GameMode.YESNO) ? 100 : 0;

        value += points;

        return "+" + points;
    }

    public String correctAnswer(GameMode gameMode/*ARCADE*/, int level) {
        // In ARCADE a correct answer is worth less at higher levels: level 1 gives 100 and level 4
        // gives 20, while level 0 or above 4 gives 0.
        int points = (gameMode == GameMode.ARCADE) ?
                (
                        (level == 0) ? 0 :
                        ((level == 1) ? 100 :
                        ((level == 2) ? 60 :
                        ((level == 3) ? 40 :
                        ((level == 4) ? 20 : 0)))))
        :
        0;
        value += points;

        return "+" + points;
    }

    public String wrongAnswer(GameMode gameMode/*CLASSIC or YES/NO*/) {
        int penalties = (gameMode == GameMode.CLASSIC) ? -60 : ((gameMode == GameMode.YESNO) ? -80 : 0);

        value += penalties;

        // valueOf keeps the minus sign, so the text reads "-60"; a zero penalty yields "0" with no
        // plus sign.
        return String.valueOf(penalties);
    }

    public String wrongAnswer(GameMode gameMode/*ARCADE*/, int level) {
        // In ARCADE the penalty grows with level, from -20 at level 1 to -50 at level 4, while
        // level 0 costs -100; for example, a correct then a wrong answer at level 2 nets 60 - 30 =
        // 30.
        int penalties = (gameMode == GameMode.ARCADE) ?
                (
                        (level == 0) ? -100 :
                        ((level == 1) ? -20 :
                        ((level == 2) ? -30 :
                        ((level == 3) ? -40 :
                        ((level == 4) ? -50 : 0))))
                )
        :
        0;
        value += penalties;

        return String.valueOf(penalties);
    }
}
