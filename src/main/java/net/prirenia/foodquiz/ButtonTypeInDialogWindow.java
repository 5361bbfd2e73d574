package net.prirenia.foodquiz;

/**
 * The extra button that an information dialog shows; each plays a rewarded video for more coins.
 */
enum ButtonTypeInDialogWindow {
    DOUBLE_YOUR_BONUS, TRIPLE_YOUR_BONUS, WATCH_ADS_VIDEO_AGAIN;
}
