/*
 * RecyclerView holder for a plain view that is sized to fill its parent in both directions.
 */
package app.upload.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

public class EmptyViewHolder extends RecyclerView.ViewHolder{


    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        // Sizing is applied once, when the holder is created.
        Utils.setViewSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,itemView);
    }

}
