/*
 * Shows a squad of TeamSquadData as RecyclerView rows: a player photo loaded by Glide from the
 * profile value, the player's name and their playing position. A row tap is forwarded to
 * SquadCallback with the row's index.
 */
package com.example.pc.prokabaddinew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.model.TeamSquadData;

import java.util.ArrayList;

public class TeamSquadAdapter extends RecyclerView.Adapter<TeamSquadAdapter.MyViewHolder>{

    Context context;
    ArrayList<TeamSquadData> list;
    SquadCallback callback;
    String teamIcon[];

    public TeamSquadAdapter(Context context, ArrayList<TeamSquadData> list, SquadCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.teamIcon = context.getResources().getStringArray(R.array.team_icon_name);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_squad, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position indexes straight into the constructor's list, so that list must not shrink
        // without the adapter being notified.
        TeamSquadData data = list.get(position);

        // Glide loads the image asynchronously using the adapter's context. Targeting the holder's
        // ImageView replaces any earlier request on that view, so a slow load for a previous row
        // does not land in a recycled row.
        Glide.with(context).load(data.getProfile()).into(holder.ivPlayer);
        holder.tvName.setText(data.getName());
        holder.tvPosition.setText(data.getPosition());

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position fixed at bind time. The listener is replaced on each bind,
                // so the index follows the row currently shown.
                callback.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout, so binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlayer;
        TextView tvName;
        TextView tvPosition;
        LinearLayout llMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivPlayer = itemView.findViewById(R.id.ivPlayer);
            tvName = itemView.findViewById(R.id.tvName);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            llMain = itemView.findViewById(R.id.llMain);

        }
    }

    public interface SquadCallback{

        public void onItemClicked(int index);
    }
}
