/*
 * Reports a match result as a flag, with separate callbacks for correct and wrong outcomes.
 */
package com.galvario.alphabats;

public interface OnMatchedListener {
    public void onMatched(boolean matched);

    public void onCorrect();

    public void onWrong();
}
