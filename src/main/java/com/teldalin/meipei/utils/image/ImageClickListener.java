/*
 * Opens an image viewer when a view is clicked. The listener is built with a context, an array of
 * image file names and a start index. On each click, onClick turns the non-blank names into full
 * URLs by prefixing App.getImageUrl() and a slash, and clamps the index to the resulting list. It
 * then hands both to DisplayFragmentWithBackBtnActivity.showSimpleBack in a Bundle, together with
 * IMAGEB_ROWSER. Only arrays of one to nine names produce any URLs, and a clamped index is written
 * back to the field, so the reset carries over to later clicks.
 */
package com.teldalin.meipei.utils.image;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.teldalin.meipei.App;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.util.ArrayList;

public class ImageClickListener implements View.OnClickListener
{
    /**
     * Context used only to start the viewer screen.
     */
    private Context mContext;
    /**
     * File names as passed in, and entries may be null or empty. The array is kept by reference,
     * so changes the caller makes after construction show up on the next click.
     */
    private String[] imageNames;
    /**
     * Index of the image to show first. It counts positions in the filtered URL list, not in
     * imageNames.
     */
    private int position;

    /**
     * Stores the arguments as given, with no checks. A null params array therefore fails only at
     * click time, when its length is read.
     */
    public ImageClickListener(Context context, String[] params, int position)
    {
        this.imageNames = params;
        this.position = position;
        this.mContext = context;
    }

    @Override
    public void onClick(View v)
    {
        // A fresh list on each click, so repeated clicks never pile up duplicate URLs.
        ArrayList<String> photos = new ArrayList<>();
        // Each case reads exactly imageNames.length entries, so no index goes past the array. An
        // entry is added only if it is non-null and non-empty, and order is kept. Example:
        // {"a.jpg", null, "c.jpg"} gives [base/a.jpg, base/c.jpg], so c.jpg moves from index 2 to
        // index 1.
        switch (imageNames.length)
        {
            case 1:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                break;
            case 2:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                break;
            case 3:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                break;
            case 4:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                break;
            case 5:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                if (imageNames[4] != null && !imageNames[4].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[4]);
                break;
            case 6:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                if (imageNames[4] != null && !imageNames[4].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[4]);
                if (imageNames[5] != null && !imageNames[5].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[5]);
                break;
            case 7:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                if (imageNames[4] != null && !imageNames[4].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[4]);
                if (imageNames[5] != null && !imageNames[5].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[5]);
                if (imageNames[6] != null && !imageNames[6].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[6]);
                break;
            case 8:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                if (imageNames[4] != null && !imageNames[4].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[4]);
                if (imageNames[5] != null && !imageNames[5].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[5]);
                if (imageNames[6] != null && !imageNames[6].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[6]);
                if (imageNames[7] != null && !imageNames[7].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[7]);
                break;
            case 9:
                if (imageNames[0] != null && !imageNames[0].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[0]);
                if (imageNames[1] != null && !imageNames[1].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[1]);
                if (imageNames[2] != null && !imageNames[2].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[2]);
                if (imageNames[3] != null && !imageNames[3].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[3]);
                if (imageNames[4] != null && !imageNames[4].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[4]);
                if (imageNames[5] != null && !imageNames[5].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[5]);
                if (imageNames[6] != null && !imageNames[6].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[6]);
                if (imageNames[7] != null && !imageNames[7].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[7]);
                if (imageNames[8] != null && !imageNames[8].equals(""))
                    photos.add(App.getImageUrl() + "/" + imageNames[8]);
                break;
            // Lengths of zero or above nine land here and leave photos empty, so the viewer
            // receives an empty list with position 0.
            default:

                break;
        }
        // Resets an index past the end to the first image. Example: three names with one blank
        // give two URLs, and position 2 is greater than 1, so it becomes 0. With an empty list,
        // size - 1 is -1, so any non-negative position becomes 0. Negative positions pass through
        // unchanged.
        if (position > photos.size() - 1)
        {
            position = 0;
        }
        // The list and index travel under the keys "photos" and "position".
        Bundle args = new Bundle();
        args.putStringArrayList("photos", photos);
        args.putInt("position", position);
        // Passes mContext, the IMAGEB_ROWSER value and the bundle, and what is shown is decided
        // inside showSimpleBack.
        DisplayFragmentWithBackBtnActivity.showSimpleBack(mContext, DisplayFragmentWithBackBtnEnum.IMAGEB_ROWSER, args);
    }
}
