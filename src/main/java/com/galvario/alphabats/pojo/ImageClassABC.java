/*
 * Carries every value a letter card needs. The values are fixed by the constructor and read
 * through getters; there are no setters. The fields line up with the parameters of
 * MyImageFragmentABC.newInstance, except bigletterId and smalletterId, which that fragment does
 * not take.
 */
package com.galvario.alphabats.pojo;

/**
 * One letter card: its letter and picture drawables, sounds, name, colour resource and layout.
 */
public class ImageClassABC {
    private int imageResourceId;
    private int bigletterId;
    private int smalletterId;
    private int imageResourceForId;
    /**
     * In MyImageFragmentABC this flag gates the picture tap's imageSoundId, and
     * imageNameSoundIDFlag gates the letter tap's imageNameSoundID. When a flag is false, the tap
     * plays no sound and no zoom.
     */
    private boolean imageSoundIdFlag;
    private int imageSoundId;
    private boolean imageNameSoundIDFlag;
    private int imageNameSoundID;
    /**
     * The fragment passes this to TextView.setText(int), so it is a string resource id.
     */
    private int imageName;
    /**
     * The fragment passes this to setBackgroundResource, so it holds a resource id, not a colour
     * value.
     */
    private int imageBackgroundColor;
    /**
     * In degrees. The fragment applies this angle to the picture and imageAlphaRoation to the
     * letter.
     */
    private int imageRotation;
    private int imageAlphaRoation;
    private int pos;
    private int imageType;

    public ImageClassABC(int imageResourceId, int bigletterId, int smalletterId, int imageResourceForId,
                         boolean imageSoundIdFlag, int imageSoundId, boolean imageNameSoundIDFlag,
                         int imageNameSoundID, int imageName, int imageBackgroundColor, int imageRotation,
                         int imageAlphaRoation, int pos, int imageType) {
        this.imageResourceId = imageResourceId;
        this.bigletterId = bigletterId;
        this.smalletterId = smalletterId;
        this.imageResourceForId = imageResourceForId;
        this.imageSoundIdFlag = imageSoundIdFlag;
        this.imageSoundId = imageSoundId;
        this.imageNameSoundIDFlag = imageNameSoundIDFlag;
        this.imageNameSoundID = imageNameSoundID;
        this.imageName = imageName;
        this.imageBackgroundColor = imageBackgroundColor;
        this.imageRotation = imageRotation;
        this.imageAlphaRoation = imageAlphaRoation;
        this.pos = pos;
        this.imageType = imageType;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getBigletterId() {
        return bigletterId;
    }

    public int getSmalletterId() {
        return smalletterId;
    }

    public int getImageResourceForId() {
        return imageResourceForId;
    }

    public boolean isImageSoundIdFlag() {
        return imageSoundIdFlag;
    }

    public int getImageSoundId() {
        return imageSoundId;
    }

    public boolean isImageNameSoundIDFlag() {
        return imageNameSoundIDFlag;
    }

    public int getImageNameSoundID() {
        return imageNameSoundID;
    }

    public int getImageName() {
        return imageName;
    }

    public int getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    public int getImageRotation() {
        return imageRotation;
    }

    public int getImageAlphaRoation() {
        return imageAlphaRoation;
    }

    public int getPos() {
        return pos;
    }

    public int getImageType() {
        return imageType;
    }
}
