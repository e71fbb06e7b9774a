package com.brabeza.ribbon;

/**
 * A cell of the printed header band: a text (type 1) or a picture
 * (type 2) given by its file path.
 */
public class BandCell {

    private final int type;
    private final String text;
    private final String picture;

    BandCell(int type, String text, String picture) {
        this.type = type;
        this.text = text;
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getPicture() {
        return picture;
    }
}
