/*
 * Callbacks a finished game uses to ask its host for the next game.
 */
package com.galvario.alphabats.phonical;

public interface CallBackInterface {
    void showBalloonGameNext();
    void showEggGameNext();
    void showCookieGameNext();
    void showLeafGameNext();
}
