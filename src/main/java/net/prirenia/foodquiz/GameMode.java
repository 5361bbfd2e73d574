/*
 * Game modes; YESNO reads its own pause preference, the others share the classic one.
 */
package net.prirenia.foodquiz;

enum GameMode {
    CLASSIC, YESNO, ARCADE;
}
