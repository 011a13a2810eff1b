package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services location's LocationServices (not served here): the fused location
 * client.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
