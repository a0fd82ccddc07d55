/*
 * Binds upcoming matches into item_schedule cards. Index 0 is taken for a native ad through
 * InterAd, and the other rows show crests, date, time, status, teams and venue, with no scores. A
 * crest comes from finding the team name in team_icon_name and using the same index in
 * Const.teamImgRes. A tap anywhere on the row's llMain sends its position to ScheduleCallback.
 */
package com.example.pc.prokabaddinew.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.model.LiveMatchScoreData;
import com.example.pc.prokabaddinew.util.Const;
import com.example.pc.prokabaddinew.util.InterAd;

import java.util.ArrayList;

public class MatchScheduleAdapter extends RecyclerView.Adapter<MatchScheduleAdapter.MyViewHolder> {
    Context context;
    /**
     * The caller's list is kept as a reference, so the caller must notify the adapter after
     * changing it.
     */
    ArrayList<LiveMatchScoreData> list;
    ScheduleCallback callback;
    public interface ScheduleCallback{
        void onItemClicked(int position);
    }
    String[] teamIcon;
    public MatchScheduleAdapter(Context context, ArrayList<LiveMatchScoreData> list, ScheduleCallback callback) {
        this.context = context;
        this.list = list;
        this.callback=callback;
        // This must have the same order as Const.teamImgRes, because a match found at index i
        // shows image i.
        teamIcon=context.getResources().getStringArray(R.array.team_icon_name);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The ad slot is at index 0 here, not 1 as in the fixture and live lists, so the first
        // entry's match details are never shown.
        LiveMatchScoreData data=list.get(position);
        // The first row is used as a native ad slot instead of a match card
        if (position == 0) {
            holder.framelayout.setVisibility(View.VISIBLE);
            holder.cardMain.setVisibility(View.GONE);
            // This cast needs an Activity context.
            InterAd.getInstance().showNative((Activity) context, holder.framelayout, 230);
        }else{
            holder.framelayout.setVisibility(View.GONE);
            holder.cardMain.setVisibility(View.VISIBLE);
            // A name with no icon entry leaves no crest from a row shown before.
            holder.ivTeam1.setImageDrawable(null);
            holder.ivTeam2.setImageDrawable(null);
            // With no break, each name is checked against every entry, and a later duplicate name
            // would win.
            for(int i=0;i<teamIcon.length;i++){
                if(data.getTeam1().equals(teamIcon[i])){
                    holder.ivTeam1.setImageResource(Const.teamImgRes[i]);
                }
                if(data.getTeam2().equals(teamIcon[i])){
                    holder.ivTeam2.setImageResource(Const.teamImgRes[i]);
                }
            }
        // Only the date is shown, without the match name that the other match lists put in front
        // of it.
        holder.tvDate.setText(data.getDate());
        holder.tvTime.setText(data.getTime()+" (IST)");
        holder.tvStatus.setText(data.getMatchStatus());
        holder.tvTeam1.setText(data.getTeam1());
        holder.tvTeam2.setText(data.getTeam2());
        holder.tvVenue.setText(data.getVenue());
    }
        // The whole row is clickable, including the ad row at index 0, which reports position 0.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one card's views, found once when the card is inflated; the ad frame and match card
     * sit in the same layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime,tvStatus,tvTeam1,tvTeam2,tvVenue;
        ImageView ivTeam1,ivTeam2;
        LinearLayout llMain;
        private FrameLayout framelayout;
        CardView cardMain;
        public MyViewHolder(View view) {
            super(view);
            tvDate =  view.findViewById(R.id.tvDate);
            tvTime =  view.findViewById(R.id.tvTime);
            tvStatus=view.findViewById(R.id.tvStatus);
            ivTeam1=view.findViewById(R.id.ivTeam1);
            ivTeam2=view.findViewById(R.id.ivTeam2);
            tvTeam1=view.findViewById(R.id.tvTeam1);
            tvTeam2=view.findViewById(R.id.tvTeam2);
            tvVenue=view.findViewById(R.id.tvVenue);
            llMain=view.findViewById(R.id.llMain);
            framelayout=view.findViewById(R.id.framelayout);
            cardMain=view.findViewById(R.id.cardMain);
        }
    }
}
