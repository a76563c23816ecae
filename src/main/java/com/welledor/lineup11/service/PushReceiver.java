/*
 * Handles Parse push messages by reading the JSON payload from the "com.parse.Data" extra and
 * building a ShirtsGroup or a StadiumGroup from its fields. The group is wrapped in an Intent for
 * the matching detail activity. The push icon is then loaded through the app's Volley ImageLoader,
 * and the loader's callbacks post the notification. Values pass from onPushReceive to those
 * callbacks through the instance fields, so the callbacks read whatever onPushReceive last stored.
 * Any push_type other than "SHIRTS" goes down the stadium path.
 */
package com.welledor.lineup11.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.ShirtsDetailActivity;
import com.welledor.lineup11.StadiumDetailActivity;
import com.welledor.lineup11.inapp.BillingProcessor;
import com.welledor.lineup11.inapp.SkuDetails;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.utils.NotificationUtils;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends ParsePushBroadcastReceiver {
	/**
	 * This field and the ones below hold state for the anonymous ImageListener, which runs after
	 * onPushReceive has set them.
	 */
	private Context mContext;
	private Intent parseIntent;
	private NotificationUtils notificationUtils;
	private Bitmap bitmap_icon;
	String type;
	String title;
	String message;
	String sub_message;
	String icon;
	BillingProcessor bp;
	
	@Override
	protected void onPushReceive(Context context, Intent intent) {
		super.onPushReceive(context, intent);
		mContext = context;
		bp = new BillingProcessor(mContext,
				"YOUR_GOOGLE_PLAY_LICENSE_KEY", null);

		// With no intent there is no payload to read, so nothing is built or shown.
		if (intent == null) {
			return;
		}

		// getString and getInt throw JSONException for any missing key. The catch at the end then
		// skips the rest, so a payload lacking one field produces no notification.
		try {
			JSONObject json = new JSONObject(intent.getExtras().getString(
					"com.parse.Data"));

			Log.d("pushJson", json.toString(4));

			// parseIntent is replaced by a detail-activity intent in both branches below. Its
			// extras are what showNotificationMessage later copies onto the notification's intent.
			parseIntent = intent;
			type = json.getString("push_type");
			title = json.getString("push_title");
			// The body texts come from string resources, not the payload. Only the title and the
			// icon URL are taken from the JSON here.
			message = mContext.getResources().getString(R.string.push_message);
			sub_message = mContext.getResources().getString(
					R.string.push_sub_message);
			icon = json.getString("push_icon");

			if (type.equals("SHIRTS")) {
				int league_id = json.getInt("league_id");
				int league_detail_id = json.getInt("league_detail_id");
				String league_detail_nm = json.getString("league_detail_nm");
				String season = json.getString("season");
				String icon_url = json.getString("icon_url");
				String icon_over_url = json.getString("icon_over_url");
				String field_url = json.getString("field_url");
				String google_inapp_id = json.getString("google_inapp_id");

				// Price stays "" when the in-app id is the text "null" or empty. Otherwise it is
				// the listing's price text, or "-" when the billing processor returns no listing
				// for that id.
				String price = "";
				if (google_inapp_id.equals("null") || google_inapp_id == null
						|| !(google_inapp_id.length() > 0)) {

				} else {
					SkuDetails skuDetail = bp
							.getPurchaseListingDetails(google_inapp_id);
					if (skuDetail != null) {
						price = skuDetail.getPriceText();
					} else {
						price = "-";
					}

				}

				ShirtsGroup group = new ShirtsGroup();
				group.setShirtsGroup(league_id, league_detail_id,
						league_detail_nm, season, icon_url, icon_over_url,
						field_url, 0, 0, google_inapp_id, price);
				parseIntent = new Intent(mContext, ShirtsDetailActivity.class);
				parseIntent.putExtra("ShirtsGroup", group);
				// is_notification tells the detail activity that it was opened from a
				// notification.
				parseIntent.putExtra("is_notification", true);

			} else {
				int stadium_group_id = json.getInt("stadium_group_id");
				String stadium_group_nm = json.getString("stadium_group_nm");
				String google_inapp_id = json.getString("google_inapp_id");
				int rand_stadium_id = json.getInt("rand_stadium_id");
				String pic_url = json.getString("pic_url");
				String icon_url = json.getString("icon_url");
				String icon_over_url = json.getString("icon_over_url");

				// Unlike the shirts branch, price starts as null here, so a stadium group with no
				// in-app id carries null rather than "".
				String price = null;
				if (google_inapp_id.equals("null") || google_inapp_id == null
						|| !(google_inapp_id.length() > 0)) {

				} else {
					SkuDetails skuDetail = bp
							.getPurchaseListingDetails(google_inapp_id);
					if (skuDetail != null) {
						price = skuDetail.getPriceText();
					} else {
						price = "-";
					}
				}

				StadiumGroup group = new StadiumGroup();
				group.setStadiumGroup(stadium_group_id, stadium_group_nm,
						google_inapp_id, 1, 1, rand_stadium_id, pic_url, price,
						icon_url, icon_over_url);
				parseIntent = new Intent(mContext, StadiumDetailActivity.class);
				parseIntent.putExtra("stadiumGroup", group);
				parseIntent.putExtra("is_notification", true);

			}

			ImageLoader imageLoader = AppController.getInstance()
					.getImageLoader();
			// The notification is posted only from these callbacks, so nothing appears until the
			// image request answers.
			imageLoader.get(icon, new ImageLoader.ImageListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// On a failed image load the notification is still posted, with bitmap_icon as
					// last stored (null unless an earlier response filled it).
					if (type.equals("SHIRTS")) {
						Intent intent = new Intent(mContext,
								ShirtsDetailActivity.class);
						showNotificationMessage(mContext, title, message,
								sub_message, bitmap_icon, intent);
					} else {
						Intent intent = new Intent(mContext,
								StadiumDetailActivity.class);
						showNotificationMessage(mContext, title, message,
								sub_message, bitmap_icon, intent);
					}

				}

				@Override
				public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
					// Volley's ImageLoader can call onResponse at once with a null bitmap while
					// the image is still loading, then again with the loaded bitmap. Only a
					// non-null bitmap posts the notification, so a shown notification has an icon.
					bitmap_icon = container.getBitmap();

					if (bitmap_icon != null) {
						Log.d("bitmap_icon", "not_null");
						if (type.equals("SHIRTS")) {
							Intent intent = new Intent(mContext,
									ShirtsDetailActivity.class);
							showNotificationMessage(mContext, title, message,
									sub_message, bitmap_icon, intent);
						} else {
							Intent intent = new Intent(mContext,
									StadiumDetailActivity.class);
							showNotificationMessage(mContext, title, message,
									sub_message, bitmap_icon, intent);
						}

					} else {
						Log.d("bitmap_icon", "null");

					}
				}
			
			});


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards to Parse's default handling with no extra work.
	 */
	@Override
	protected void onPushDismiss(Context context, Intent intent) {
		super.onPushDismiss(context, intent);
	}

	/**
	 * Forwards to Parse's default handling with no extra work.
	 */
	@Override
	protected void onPushOpen(Context context, Intent intent) {
		super.onPushOpen(context, intent);
	}

	private void showNotificationMessage(Context context, String title,
			String message, String sub_message, Bitmap bitmap_icon, Intent intent) {
		// A new NotificationUtils is built on every call, bound to the given context.
		notificationUtils = new NotificationUtils(context);
		// Copies the group and is_notification extras from parseIntent onto the fresh intent. This
		// needs onPushReceive to have set parseIntent first.
		intent.putExtras(parseIntent.getExtras());
		// set flag to restart/relaunch the app
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		notificationUtils.showNotificationMessage(title, message, sub_message,
				bitmap_icon, intent);
	}

}
