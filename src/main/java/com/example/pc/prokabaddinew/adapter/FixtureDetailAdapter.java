/*
 * Binds fixture rows, each a LiveMatchScoreData, into item_fixture cards. Index 1 is turned into a
 * native ad slot through InterAd; every other row shows team crests, date, time, status, venue,
 * and either the two scores or a fixture label. Crests are found by matching each team name
 * against the team_icon_name string array and using the same index in Const.teamImgRes. The "match
 * centre" tap reports the row position through FixtureCallback, and the owning component decides
 * what happens next.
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

public class FixtureDetailAdapter extends RecyclerView.Adapter<FixtureDetailAdapter.MyViewHolder> {
    Context context;
    /**
     * This is the caller's list instance; the adapter reads it directly, so the caller must notify
     * the adapter after changing it.
     */
    ArrayList<LiveMatchScoreData> list;
    FixtureCallback callback;
    public interface FixtureCallback{
        void onItemClicked(int position);
    }
    public FixtureDetailAdapter(Context context, ArrayList<LiveMatchScoreData> list, FixtureCallback callback) {
        this.context = context;
        this.list = list;
        this.callback=callback;
        // The names are loaded once per adapter; their order must match Const.teamImgRes, because
        // a match at index i selects image i.
        teamIcon=context.getResources().getStringArray(R.array.team_icon_name);
    }
    String[] teamIcon;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The entry is read even for the ad row, so the list entry at index 1 is never shown as a
        // card.
        LiveMatchScoreData data=list.get(position);

        // The second row is used as a native ad slot instead of a match card
        if (position == 1) {
            holder.framelayout.setVisibility(View.VISIBLE);
            holder.cardMain.setVisibility(View.GONE);
            // The context is cast to Activity here, so this adapter must be built with an Activity
            // context.
            InterAd.getInstance().showNative((Activity) context, holder.framelayout, 230);
        }else{
          holder.framelayout.setVisibility(View.GONE);
          holder.cardMain.setVisibility(View.VISIBLE);
          // A name with no icon entry leaves no crest from a row shown before.
          holder.ivTeam1.setImageDrawable(null);
          holder.ivTeam2.setImageDrawable(null);

          // The whole array is scanned and no loop exits early, so if a name appeared twice the
          // later index would set the crest.
          for(int i=0;i<teamIcon.length;i++){
            if(data.getTeam1().equals(teamIcon[i])){
                holder.ivTeam1.setImageResource(Const.teamImgRes[i]);
            }
            if(data.getTeam2().equals(teamIcon[i])){
                holder.ivTeam2.setImageResource(Const.teamImgRes[i]);
            }
        }

        // The match name and date share one line, separated by a comma and two spaces.
        holder.tvDate.setText(data.getMatchName()+",  "+data.getDate());
        holder.tvTime.setText(data.getTime()+" (IST)");
        holder.tvStatus.setText(data.getMatchStatus());
        holder.tvSubStatus.setText(data.getMatchSubStatus());
        holder.tvTeam1.setText(data.getTeam1());
        holder.tvTeam2.setText(data.getTeam2());
        holder.tvVenue.setText(data.getVenue());


        // An empty sub-status hides its view, and it is made visible again otherwise, because
        // recycled holders keep the visibility from earlier rows.
        if(data.getMatchSubStatus().equals("")){
            holder.tvSubStatus.setVisibility(View.GONE);
        }else{
            holder.tvSubStatus.setVisibility(View.VISIBLE);
        }

        // Scores "0" and "0" are read as a match not yet played and show the fixture label; "0"
        // and "15" show both scores with the dash. Each branch sets all four views so recycled
        // rows stay consistent.
        if(data.getScore1().equals("0") && data.getScore2().equals("0")) {
            holder.tvTeam1Score.setVisibility(View.GONE);
            holder.tvTeam2Score.setVisibility(View.GONE);
            holder.tvDash.setVisibility(View.GONE);
            holder.tvFixture.setVisibility(View.VISIBLE);
        }else{
            holder.tvTeam1Score.setVisibility(View.VISIBLE);
            holder.tvTeam2Score.setVisibility(View.VISIBLE);
            holder.tvDash.setVisibility(View.VISIBLE);
            holder.tvFixture.setVisibility(View.GONE);
            holder.tvTeam1Score.setText(data.getScore1());
            holder.tvTeam2Score.setText(data.getScore2());
        }
    }
        // The listener is attached on every row, including the ad row, and passes the adapter
        // position captured at bind time.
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
     * Holds one card's views, found once when the card is inflated so binding only sets values.
     * The same layout holds both the match card and the ad frame.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime,tvStatus,tvSubStatus,tvTeam1,tvTeam2,tvTeam1Score,tvTeam2Score,tvVenue,tvDash,tvFixture,tvMatchCentre;
        ImageView ivTeam1,ivTeam2;
        LinearLayout llMain;
        FrameLayout framelayout;
        CardView cardMain;
        public MyViewHolder(View view) {
            super(view);
            tvDate =  view.findViewById(R.id.tvDate);
            tvTime =  view.findViewById(R.id.tvTime);
            tvStatus=view.findViewById(R.id.tvStatus);
            tvSubStatus=view.findViewById(R.id.tvSubStatus);
            ivTeam1=view.findViewById(R.id.ivTeam1);
            ivTeam2=view.findViewById(R.id.ivTeam2);
            tvTeam1=view.findViewById(R.id.tvTeam1);
            tvTeam2=view.findViewById(R.id.tvTeam2);
            tvTeam1Score=view.findViewById(R.id.tvTeam1Score);
            tvTeam2Score=view.findViewById(R.id.tvTeam2Score);
            tvVenue=view.findViewById(R.id.tvVenue);
            tvDash=view.findViewById(R.id.tvDash);
            tvFixture=view.findViewById(R.id.tvFixture);

            tvMatchCentre=view.findViewById(R.id.tvMatchCentre);
            llMain=view.findViewById(R.id.llMain);
            framelayout=view.findViewById(R.id.framelayout);
            cardMain=view.findViewById(R.id.cardMain);
        }
    }
}
