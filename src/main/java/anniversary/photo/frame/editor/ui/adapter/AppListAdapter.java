package anniversary.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.model.AppInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    Context context;
    List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // One row per app; an empty list shows nothing.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int i) {
        // Copied into a final local so the click listeners below keep the bound index; they read
        // apps at click time, so the list must still hold that index then.
        final int position = i;
        // No separator is added after onAppUrlValue: the path is base + "image/icon/" + icon name,
        // joined as plain text.
        Glide.with(context).load(RemoteConfig.onAppUrlValue + "image/icon/" + apps.get(i).getIconName()).into(holder.iconView);

        Glide.with(context).load(RemoteConfig.onAppUrlValue + "image/native/" + apps.get(i).getNativeImageName()).into(holder.nativeIcon);

        holder.nameView.setText(apps.get(i).getAppName());
        holder.descView.setText(apps.get(i).getAppDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + apps.get(position).getPackageName()));
                // The store opens only if some activity resolves the market: URI. Otherwise
                // startActivity would throw ActivityNotFoundException, so the tap does nothing.
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    context.startActivity(intent);
                }
            }
        });
        // Same store intent as the row tap, so the button and the row behave alike.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + apps.get(position).getPackageName()));
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_app_list, viewGroup, false);
        return new AppViewHolder(v);
    }

    /**
     * Looks up the five child views once per inflated row, so later binds reuse them.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView nativeIcon;
        TextView nameView;
        TextView descView;
        ImageView installButton;

        public AppViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.imgappicon);
            nativeIcon = itemView.findViewById(R.id.imgapp);
            nameView = itemView.findViewById(R.id.txtappname);
            descView = itemView.findViewById(R.id.txtappdesc);
            installButton = itemView.findViewById(R.id.btninstall);
        }
    }
}
