/*
 * Binds live match scores into item_livescore cards. Index 1 becomes a native ad slot filled
 * through InterAd, and each other row shows crests, match name with date, time, status, both
 * teams, both scores and venue. A crest is chosen by finding the team name in the team_icon_name
 * array and using that index in Const.teamImgRes, so the two arrays must stay in the same order.
 * Tapping "match centre" sends the row position to LiveScoreCallback.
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

public class LiveMatchScoreAdapter extends RecyclerView.Adapter<LiveMatchScoreAdapter.MyViewHolder> {

    Context context;
    LiveScoreCallback callback;

    public interface LiveScoreCallback{
        void onItemClicked(int position);
    }

    /**
     * This is the caller's list and it is not copied; after changing it, the caller must notify
     * this adapter.
     */
    ArrayList<LiveMatchScoreData> list;
    String[] teamIcon;

    public LiveMatchScoreAdapter(Context context, ArrayList<LiveMatchScoreData> list, LiveScoreCallback callback) {
        this.context = context;
        this.list = list;
        this.callback=callback;
        // The names are loaded once when the adapter is built, so changes to the resource take
        // effect only in a new adapter.
        teamIcon=context.getResources().getStringArray(R.array.team_icon_name);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livescore, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Index 1 is still read from the list, but its card is hidden behind the ad, so that entry
        // is not displayed.
        LiveMatchScoreData data=list.get(position);
        // The second row is used as a native ad slot instead of a match card
        if (position == 1) {
            holder.framelayout.setVisibility(View.VISIBLE);
            holder.cardMain.setVisibility(View.GONE);
            // This cast needs an Activity context; any other Context passed to the constructor
            // fails here when row 1 is bound.
            InterAd.getInstance().showNative((Activity) context, holder.framelayout, 230);
        }else{
            holder.framelayout.setVisibility(View.GONE);
            holder.cardMain.setVisibility(View.VISIBLE);
            // A name with no icon entry leaves no crest from a row shown before.
            holder.ivTeam1.setImageDrawable(null);
            holder.ivTeam2.setImageDrawable(null);
            // Every entry is compared with no break, so both crests can be found in one pass; a
            // name that matches no entry leaves its crest cleared.
            for(int i=0;i<teamIcon.length;i++){
                if(data.getTeam1().equals(teamIcon[i])){
                    holder.ivTeam1.setImageResource(Const.teamImgRes[i]);
                }
                if(data.getTeam2().equals(teamIcon[i])){
                    holder.ivTeam2.setImageResource(Const.teamImgRes[i]);
                }
            }
        holder.tvDate.setText(data.getMatchName()+",  "+data.getDate());
        // The activity gives the time in India's zone, hence the " (IST)" suffix.
        holder.tvTime.setText(data.getTime()+" (IST)");
        holder.tvStatus.setText(data.getMatchStatus());
        holder.tvTeam1.setText(data.getTeam1());
        holder.tvTeam2.setText(data.getTeam2());
        // Scores are shown exactly as given, including "0", unlike the fixture list, which hides a
        // 0–0 score.
        holder.tvTeam1Score.setText(data.getScore1());
        holder.tvTeam2Score.setText(data.getScore2());
        holder.tvVenue.setText(data.getVenue());
    }
        // This runs for the ad row too; the captured position is the index at bind time.
        holder.tvMatchCentre.setOnClickListener(new View.OnClickListener() {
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
     * Holds the card's views, found once when the card is inflated. The layout carries both the
     * match card and the ad frame, and onBindViewHolder switches between them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime,tvStatus,tvTeam1,tvTeam2,tvTeam1Score,tvTeam2Score,tvVenue,tvMatchCentre;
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
            tvTeam1Score=view.findViewById(R.id.tvTeam1Score);
            tvTeam2Score=view.findViewById(R.id.tvTeam2Score);
            tvVenue=view.findViewById(R.id.tvVenue);
            tvMatchCentre=view.findViewById(R.id.tvMatchCentre);
            llMain=view.findViewById(R.id.llMain);
            framelayout=view.findViewById(R.id.framelayout);
            cardMain=view.findViewById(R.id.cardMain);
        }
    }
}
