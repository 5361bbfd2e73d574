/*
 * Behaviours; COMPETITIVE fixes the pause between questions at 500 ms.
 */
package net.prirenia.foodquiz;

enum GameBehaviour {
    COMPETITIVE, FREE;
}
