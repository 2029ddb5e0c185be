/*
 * Holds one pair of items for a pairing exercise: a main image resource with its sound, and a
 * counterpart given either as an image resource or as text, with its own sound. The first
 * constructor fills the counterpart image and leaves the text null. The second fills the text and
 * leaves the counterpart image at 0.
 */
package com.galvario.alphabats;

public class AntoImgModel {
    public int ano_img;
    public int ano_o_img;
    public int ano_sounds;
    public int ano_o_sounds;

    public String ano_o_str;

    public AntoImgModel(int ano_img, int ano_o_img, int ano_sounds, int ano_o_sounds) {
        this.ano_img = ano_img;
        this.ano_o_img = ano_o_img;
        this.ano_sounds = ano_sounds;
        this.ano_o_sounds = ano_o_sounds;
    }

    public AntoImgModel(int ano_img, String ano_o_str, int ano_sounds, int ano_o_sounds) {
        this.ano_img = ano_img;
        this.ano_o_str = ano_o_str;
        this.ano_sounds = ano_sounds;
        this.ano_o_sounds = ano_o_sounds;
    }

    public int getAno_img() {
        return ano_img;
    }

    public void setAno_img(int ano_img) {
        this.ano_img = ano_img;
    }


    public int getAno_sounds() {
        return ano_sounds;
    }

    public void setAno_sounds(int ano_sounds) {
        this.ano_sounds = ano_sounds;
    }

    public int getAno_o_img() {
        return ano_o_img;
    }

    public void setAno_o_img(int ano_o_img) {
        this.ano_o_img = ano_o_img;
    }

    public String getAno_o_str() {
        return ano_o_str;
    }

    public void setAno_o_str(int ano_o_str) {
        // The int value is not stored; the text keeps its current value
    }

    public int getAno_o_sounds() {
        return ano_o_sounds;
    }

    public void setAno_o_sounds(int ano_o_sounds) {
        this.ano_o_sounds = ano_o_sounds;
    }
}
