/*
 * Contract for something that supplies chosen photo paths and receives activity results.
 */
package com.dl.ling.em;

import android.content.Intent;

import java.util.ArrayList;

public interface PicChosenListInterface {
    public ArrayList<String> getPhotos();

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
