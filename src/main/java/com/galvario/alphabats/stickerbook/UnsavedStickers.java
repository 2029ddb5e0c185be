/*
 * Gson data model holding one list of sticker keys per category; the serialized names match the
 * field names, including the spelling "vehicals". Fields stay null when a key is absent from the
 * parsed JSON.
 */
package com.galvario.alphabats.stickerbook;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnsavedStickers {
    @SerializedName("animals") ArrayList<String> animals;
    @SerializedName("foods") ArrayList<String> foods;
    @SerializedName("monsters") ArrayList<String> monsters;
    @SerializedName("specials") ArrayList<String> specials;
    @SerializedName("toys") ArrayList<String> toys;
    @SerializedName("vehicals") ArrayList<String> vehicals;

    /**
     * No-argument constructor lets Gson create the object before filling fields.
     */
    public UnsavedStickers() {
    }

    /**
     * Parameter order differs from field order, with toys and vehicals before specials, so callers
     * must pass lists in this order.
     */
    public UnsavedStickers(ArrayList<String> animals, ArrayList<String> foods, ArrayList<String> monsters, ArrayList<String> toys, ArrayList<String> vehicals, ArrayList<String> specials) {
        this.animals = animals;
        this.foods = foods;
        this.monsters = monsters;
        this.toys = toys;
        this.vehicals = vehicals;
        this.specials = specials;
    }

    /**
     * Getters and setters share the list itself rather than copying it, so changes made through a
     * returned list show up in this object.
     */
    public ArrayList<String> getAnimals() {
        return animals;
    }

    public ArrayList<String> getFoods() {
        return foods;
    }

    public ArrayList<String> getMonsters() {
        return monsters;
    }

    public ArrayList<String> getSpecials() {
        return specials;
    }

    public ArrayList<String> getToys() {
        return toys;
    }

    public ArrayList<String> getVehicals() {
        return vehicals;
    }

    public void setAnimals(ArrayList<String> animals) {
        this.animals = animals;
    }

    public void setFoods(ArrayList<String> foods) {
        this.foods = foods;
    }

    public void setMonsters(ArrayList<String> monsters) {
        this.monsters = monsters;
    }

    public void setSpecials(ArrayList<String> specials) {
        this.specials = specials;
    }

    public void setToys(ArrayList<String> toys) {
        this.toys = toys;
    }

    public void setVehicals(ArrayList<String> vehicals) {
        this.vehicals = vehicals;
    }
}
