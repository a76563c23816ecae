/*
 * Scales pixel sizes from a 1080-pixel-wide design to the screen width, kept in static fields. For
 * a 540-pixel screen the ratio is 0.5, so size(30) returns 15.
 */
package com.welledor.lineup11.utils;

import android.content.Context;

public class Resize {
	public static int mDeviceWidth = 1080;
	public static int mDeviceHeight;
	public static double ratio = 1;
	int mBaseWidth = 1080;

	public Resize(Context context){
		mDeviceWidth = context.getResources().getDisplayMetrics().widthPixels;
		ratio = (double)mDeviceWidth / (double)mBaseWidth;
	}

	public Resize(){
		ratio = (double)mDeviceWidth / (double)mBaseWidth;
	}

	public int size(int val){
		return (int)Math.floor(val * ratio);
	}
	

}
