package anniversary.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.model.AppInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class SavedAppListAdapter extends RecyclerView.Adapter<SavedAppListAdapter.SavedAppViewHolder> {
    Context context;
    List<AppInfo> apps;

    public SavedAppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // Always reports one row, so only apps.get(0) is ever bound. The list must hold at least
        // one entry, or binding throws IndexOutOfBoundsException.
        return 1;
    }

    @Override
    public void onBindViewHolder(SavedAppViewHolder holder, int i) {
        // Kept final for the listeners, which read apps at click time.
        final int position = i;
        // No separator is added after onAppUrlValue; "image/icon/" and the icon name are appended
        // straight to it.
        Glide.with(context).load(RemoteConfig.onAppUrlValue + "image/icon/" + apps.get(i).getIconName()).into(holder.iconView);

        Glide.with(context).load(RemoteConfig.onAppUrlValue + "image/native/" + apps.get(i).getNativeImageName()).into(holder.nativeIcon);

        holder.nameView.setText(apps.get(i).getAppName());
        holder.descView.setText(apps.get(i).getAppDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + apps.get(position).getPackageName()));
                // Launches only if some activity can handle market: links, which avoids
                // ActivityNotFoundException on devices without a store.
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    context.startActivity(intent);
                }
            }
        });
        // Same intent as the row tap, so the button and the row behave alike.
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
    public SavedAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_app_list_saved, viewGroup, false);
        return new SavedAppViewHolder(v);
    }

    /**
     * Mirrors AppListAdapter's holder, except that installButton is a Button here, so btninstall
     * must be a Button in all_app_list_saved.
     */
    public class SavedAppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView nativeIcon;
        TextView nameView;
        TextView descView;
        Button installButton;

        public SavedAppViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.imgappicon);
            nativeIcon = itemView.findViewById(R.id.imgapp);
            nameView = itemView.findViewById(R.id.txtappname);
            descView = itemView.findViewById(R.id.txtappdesc);
            installButton = itemView.findViewById(R.id.btninstall);
        }
    }
}
