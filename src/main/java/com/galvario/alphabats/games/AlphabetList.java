/*
 * Holds one letter's text together with the resource id of its sound, both readable and
 * replaceable through getters and setters.
 */
package com.galvario.alphabats.games;

public class AlphabetList  {

    String alphaText;


    public AlphabetList( String alphaText, int alphSound ){

        this.alphaText = alphaText;
        this.alphSound = alphSound;
    }
    int alphSound;

    public int getAlphSound() {
        return alphSound;
    }
    public String getAlphaText() {
        return alphaText;
    }

    public void setAlphSound(int alphSound) {
        this.alphSound = alphSound;
    }
    public void setAlphaText(String alphaText) {
        this.alphaText = alphaText;
    }

}
