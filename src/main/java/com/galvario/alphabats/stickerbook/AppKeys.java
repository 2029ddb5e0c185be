/*
 * A shared table of five cover drawables. Each cover's position here is the index ScratchCard's
 * cycle uses, so reordering the array changes which cover a card shows.
 */
package com.galvario.alphabats.stickerbook;

import com.galvario.alphabats.R;

/**
 * Cover images of the scratch cards. ScratchCard builds its three-cover cycles from indices 0 to 4.
 */
public interface AppKeys {
    int[] scratchCards = {R.drawable.scratch_card1, R.drawable.scratch_card2, R.drawable.scratch_card3,
            R.drawable.scratch_card4, R.drawable.scratch_card5};
}
