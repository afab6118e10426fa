/*
 * Plain value holder for one radio station: a name, a description and a drawable resource id, all
 * set once in the constructor and then only read.
 */
package com.prisatra.radiohungary.Model;

public class Radio_Data {

    private String Radio_Name;
    private String Radio_Description;
    /**
     * A drawable resource id, passed straight to ImageView.setImageResource when a row is bound.
     */
    private int Image_ID;
    public Radio_Data(String Radio_Name,String Radio_Description, int Image_ID) {
        this.Radio_Name = Radio_Name;
        this.Radio_Description = Radio_Description;
        this.Image_ID = Image_ID;
    }

    public String getRadio_Name() {
        return Radio_Name;
    }

    public String getRadio_Description() {
        return Radio_Description;
    }


    public int getImage_ID() {
        return Image_ID;
    }
}
