/*
 * RecyclerView holder that looks up a virus row's name, category, description, icon and delete
 * button once at construction, so binding code can set them without repeated findViewById calls.
 */
package app.scan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvenex.antivirus.R;

public final class VirusViewHolder extends RecyclerView.ViewHolder {

  public final TextView categoryText;
  public final TextView descText;
  public final ImageView appIcon;
  public final ImageView deleteButton;
  public final TextView nameText;

  public VirusViewHolder(View view) {
    super(view);
    this.nameText = (TextView) view.findViewById(R.id.virus_name);
    this.categoryText = (TextView) view.findViewById(R.id.virus_category);
    this.descText = (TextView) view.findViewById(R.id.virus_desc);
    this.appIcon = (ImageView) view.findViewById(R.id.app_icon);
    this.deleteButton = (ImageView) view.findViewById(R.id.anti_eaves_delete);
  }
}
