/*
 * Binds a list of TeamData into RecyclerView rows, each showing a team name and a logo, and
 * reports a tapped row through the TeamCallback passed to the constructor. The constructor reads
 * the team_icon_name string array once. Each bind then looks up the row's team string in that
 * array and uses the same index in Const.teamImgRes, so both arrays must stay in the same order.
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

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.model.TeamData;
import com.example.pc.prokabaddinew.util.Const;

import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder>{

    Context context;
    ArrayList<TeamData> list;
    TeamCallback callback;
    String teamIcon[];

    public TeamAdapter(Context context, ArrayList<TeamData> list, TeamCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.teamIcon = context.getResources().getStringArray(R.array.team_icon_name);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TeamData data = list.get(position);

        // Every entry is checked with no early exit, so if a name appeared twice the last index
        // would win. A team with no match never calls setImageResource, so the view keeps whatever
        // image a recycled holder last showed.
        for (int i = 0; i < teamIcon.length; i++) {
            // getTeam() must not be null, because equals is called on it.
            if (data.getTeam().equals(teamIcon[i])){
                holder.ivTeam.setImageResource(Const.teamImgRes[i]);
            }
        }

        holder.tvTeam.setText(data.getTeam());

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound. A new listener is set on
                // every bind, so a recycled holder reports its current row.
                callback.onItemClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTeam;
        TextView tvTeam;
        LinearLayout rlMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivTeam = itemView.findViewById(R.id.ivTeam);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            rlMain = itemView.findViewById(R.id.rlMain);

        }
    }

    /**
     * Implemented by the list's owner to learn which index of the constructor's list was tapped.
     */
    public interface TeamCallback{

        public void onItemClicked(int index);
    }
}
