package com.example.pc.prokabaddinew.util;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;

public class Const {

    /**
     * News image address on the feed's site; {{image_path}} takes the item's image path, and the
     * callers append its file name.
     */
    public static final String LISTING_IMAGE_PATH = ApiClient.BASE_URL + "static-assets/images/{{image_path}}";

    /**
     * Crests in the order of the team_icon_name array.
     */
    public static final int[] teamImgRes = {
            R.drawable.bengal_warriors, R.drawable.bengaluru_bulls, R.drawable.dabang_delhi,
            R.drawable.gujarat_fortunegiants, R.drawable.haryana_steelers, R.drawable.jaipur_pink_panthers,
            R.drawable.patna_pirates, R.drawable.puneri_paltan, R.drawable.tamil_thalaivas,
            R.drawable.telugu_titans, R.drawable.u_mumba, R.drawable.up_yoddha
    };
}
