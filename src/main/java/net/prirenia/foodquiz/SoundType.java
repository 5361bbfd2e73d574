package net.prirenia.foodquiz;

/**
 * The sounds that Game.playButtonSound plays, one raw resource each.
 */
enum SoundType {
    CLICK, RIGHT, WRONG, COINS, NOTIFICATION;
}
