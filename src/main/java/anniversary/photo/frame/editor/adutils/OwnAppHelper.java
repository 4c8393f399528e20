package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.model.AppInfo;

import com.bumptech.glide.Glide;

import core.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class OwnAppHelper {

    /**
     * Reads every value from appInfoList.get(position), so position must be a valid index. The
     * four click listeners are identical, so a tap on the install button, the banner image, the
     * icon or the name opens the same store page.
     */
    private static void bindAppItem(Activity activity, List<AppInfo> appInfoList, LinearLayout layout, int position) {

        ImageView imgapp = (ImageView) layout.findViewById(R.id.imgapp);
        ImageView imgappicon = (ImageView) layout.findViewById(R.id.imgappicon);
        TextView txtappname = (TextView) layout.findViewById(R.id.txtappname);
        TextView txtappdesc = (TextView) layout.findViewById(R.id.txtappdesc);

        Button button = (Button) layout.findViewById(R.id.btninstall);

        // No separator is inserted, so onAppUrlValue must supply its own trailing slash. For
        // example, a base ending in "/" with icon name a.png loads base + "image/icon/a.png".
        Glide.with(activity).load(RemoteConfig.onAppUrlValue + "image/icon/" + appInfoList.get(position).getIconName() ).into(imgappicon);
        Glide.with(activity).load(RemoteConfig.onAppUrlValue + "image/native/" + appInfoList.get(position).getNativeImageName() ).into(imgapp);
        txtappname.setText(appInfoList.get(position).getAppName());
        txtappdesc.setText(appInfoList.get(position).getAppDescription());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfoList.get(position).getPackageName()));
                if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    activity.startActivity(intent);
                }
            }
        });

        imgapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfoList.get(position).getPackageName()));
                if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    activity.startActivity(intent);
                }
            }
        });

        imgappicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfoList.get(position).getPackageName()));
                if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    activity.startActivity(intent);
                }
            }
        });

        txtappname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfoList.get(position).getPackageName()));
                if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    activity.startActivity(intent);
                }
            }
        });


    }

    /**
     * The four public entry points differ only in the layout resource they inflate.
     */
    public static void showOwnApps100Dp(Activity activity, LinearLayout root_ad_layout) {

        showOwnApps(activity, root_ad_layout, R.layout.ad_own_app_layout_100_dp);

    }

    public static void showOwnApps200Dp(Activity activity, LinearLayout root_ad_layout) {

        showOwnApps(activity, root_ad_layout, R.layout.ad_own_app_layout_200_dp);

    }

    public static void showOwnApps300Dp(Activity activity, LinearLayout root_ad_layout) {

        showOwnApps(activity, root_ad_layout, R.layout.ad_own_app_layout_300_dp);

    }

    public static void showOwnApps50Dp(Activity activity, LinearLayout root_ad_layout) {

        showOwnApps(activity, root_ad_layout, R.layout.ad_own_app_layout_50_dp);

    }

    private static void showOwnApps(Activity activity, LinearLayout root_ad_layout, int layout) {


        // If nothing is stored, the default "" is parsed; Gson returns null for empty input, so
        // the block below is skipped and the root layout stays untouched.
        AppInfo[] appInfoList = new com.google.gson.Gson().fromJson(PrefsHelper.getString("ALL_APPS", ""), AppInfo[].class);
        if (appInfoList != null) {
            try {
                // Arrays.asList gives a fixed-size view backed by the parsed array, so the list is
                // copied into a new ArrayList below.
                List<AppInfo> own_app_ids_list = Arrays.asList(appInfoList);

                // Replaces the shared RemoteConfig.ownApps list on every call, so it always
                // reflects the most recently parsed preference.
                RemoteConfig.ownApps = new ArrayList<AppInfo>();
                RemoteConfig.ownApps.addAll(own_app_ids_list);

                LinearLayout appItemView;

                // Inflates with a null parent, so the item receives its layout params only when it
                // is added to root_ad_layout.
                appItemView = (LinearLayout) LayoutInflater.from(activity).inflate(layout, null);

                // Picks an index across the whole list; for 5 apps, randomInRange(0, 4) returns 0
                // to 4. An empty array gives max -1, so nextInt(0) throws and the catch leaves the
                // root unchanged.
                int id = randomInRange(0, (own_app_ids_list.size() - 1));

                bindAppItem(activity, own_app_ids_list, appItemView, id);

                // The root is cleared and shown only after binding succeeds, so a failure above
                // keeps whatever it showed before.
                root_ad_layout.removeAllViews();
                root_ad_layout.setVisibility(View.VISIBLE);
                root_ad_layout.addView(appItemView);

            } catch (Exception ex) {
                // Any parse, inflate or bind failure ends up here and is only printed; the caller
                // is not told about it.
                ex.printStackTrace();
            }
        }


    }

    /**
     * Both ends are inclusive: for min 2 and max 4, nextInt(3) yields 0 to 2, and adding 2 gives 2
     * to 4. When max is less than min, the bound passed to nextInt is zero or less and nextInt
     * throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

}
